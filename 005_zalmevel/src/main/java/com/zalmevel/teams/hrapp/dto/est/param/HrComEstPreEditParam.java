/*
 * Edit input for one entry: its busiId, a status code and a map of values to update.
 */
package com.zalmevel.teams.hrapp.dto.est.param;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Map;

@Data
@Accessors(chain = true)
public class HrComEstPreEditParam implements Serializable {
    private String busiId;
    private Integer preStatus;
    /**
     * Package-private rather than private, yet Lombok still generates its accessors.
     */
    Map<String, Object> updateEmpMap;
}
