/*
 * Parameters for a check over a list of employees, with a flag limiting the check and busiIds to
 * skip; setters chain.
 */
package com.zalmevel.teams.hrapp.dto.est.param;

import com.zalmevel.teams.hrapp.dto.est.HrComEstEmpDto;
import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * 编制检测接口参数
 *
 */
@Data
@Accessors(chain = true)
public class HrComEstCheckParam {
    /**
     * 是否只检测发布或入职互斥检测 true:只进行互斥操作检测
     */
    private boolean onlyCheckStrong = false;

    /**
     * Has no default, so it stays null unless set.
     */
    private List<HrComEstEmpDto> empList;
    /**
     * 预先忽略的传入busiId
     */
    private List<String> preIgnoreBusiIdList;
}
