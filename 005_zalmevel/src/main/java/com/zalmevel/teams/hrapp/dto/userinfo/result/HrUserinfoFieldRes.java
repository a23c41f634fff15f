package com.zalmevel.teams.hrapp.dto.userinfo.result;

import com.zalmevel.teams.hrapp.dto.userinfo.HrUserinfoFieldDto;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 花名册数据字段信息出参
 */
@Data
@Accessors(chain = true)
public class HrUserinfoFieldRes implements Serializable {

    /**
     * 字段信息
     */
    private List<HrUserinfoFieldDto> fieldList;
}
