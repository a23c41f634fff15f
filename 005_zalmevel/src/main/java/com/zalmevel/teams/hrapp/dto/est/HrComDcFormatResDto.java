/*
 * Wraps the list of dynamic roster field format rules returned to callers.
 */
package com.zalmevel.teams.hrapp.dto.est;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class HrComDcFormatResDto implements Serializable {

    /**
     * 动态花名册格式设置规则
     */
    private List<HrComEstDcFieldDto> formatDcFieldList;

}
