package com.zalmevel.teams.hrapp.dto.est;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 预占编制人员信息返回结果
 *
 */
@Data
@Accessors(chain = true)
public class HrComEstPreEmpQueryResDto implements Serializable {

    /**
     * 预占编制人员信息列表
     */
    private List<HrComEstPreEmpDto> preEmpDtoList;
}
