package com.zalmevel.teams.hrapp.dto.est;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 入职申请校验返回结果
 *
 */
@Data
@Accessors(chain = true)
public class HrComEstOrgValResDto {
    /**
     * 是否校验成功
     */
    private boolean validateSuccess = true;

    /**
     * 错误提示内容
     */
    private String errContent;

    /**
     * 计划外控制
     */
    private String overCtrl;

    /**
     * 编制校验异常
     */
    private boolean businessErr = false;

}
