/*
 * Edit parameter holding a list of Long ids plus a status code; the chained Lombok setters allow
 * fluent construction.
 */
package com.zalmevel.teams.hrapp.dto.est.param;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class HrComEstPreSubEditParam implements Serializable {

    // 预入职员工id集合
    private List<Long> employeeIdList;

    // 预入职员工的处理状态
    private Integer preStatus;

}
