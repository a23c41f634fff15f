/*
 * Query parameter holding a list of string ids and a status code; Lombok generates accessors, and
 * setters return this for chaining.
 */
package com.zalmevel.teams.hrapp.dto.est.param;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class HrComEstPreEmpQueryParam implements Serializable {

    // 预入职申请表id集合
    private List<String> busiIdList;

    // 预入职员工的处理状态
    private Integer preStatus;

}
