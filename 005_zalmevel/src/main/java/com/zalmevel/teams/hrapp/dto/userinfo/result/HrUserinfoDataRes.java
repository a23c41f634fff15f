package com.zalmevel.teams.hrapp.dto.userinfo.result;

import com.zalmevel.teams.hrapp.dto.common.HrComColDto;
import com.zalmevel.teams.hrapp.dto.userinfo.HrUserinfoTbDataDto;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 花名册数据记录出参
 */
@Data
@Accessors(chain = true)
public class HrUserinfoDataRes implements Serializable {

    /**
     * 字段列表
     */
    private List<HrComColDto> columnList;

    /**
     * 花名册数据记录信息
     */
    private List<HrUserinfoTbDataDto> dataDtoList;
}
