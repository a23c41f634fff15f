/*
 * Chainable serializable request carrying the ids of records to delete, scoped by tenant key and
 * employee id.
 */
package com.zalmevel.teams.hrapp.domain;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class HrFamilyDelReq implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible when fields are added or
     * reordered.
     */
    private static final long serialVersionUID = -6697328178507915482L;
    /**
     * 家庭信息id
     */
    private List<Long> ids;

    /**
     * 租户key
     */
    private String tenantKey;

    /**
     * 人员id
     */
    private Long employeeId;
}
