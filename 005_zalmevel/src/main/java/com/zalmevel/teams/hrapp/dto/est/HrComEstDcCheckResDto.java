/*
 * Result of checking dimension values; checkResult starts true, so an untouched instance reports a
 * pass.
 */
package com.zalmevel.teams.hrapp.dto.est;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 编制细分-维度值校验
 */
@Data
@Accessors(chain = true)
public class HrComEstDcCheckResDto {
    private boolean checkResult = true;
    /**
     * 示例：
     * 岗位：部门经理（重复设置）
     */
    private String errContent;
}
