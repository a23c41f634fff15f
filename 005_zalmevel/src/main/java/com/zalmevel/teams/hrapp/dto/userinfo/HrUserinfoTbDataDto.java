package com.zalmevel.teams.hrapp.dto.userinfo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Map;

/**
 * @description: 花名册数据主体信息
 */
@Accessors(chain = true)
@Data
public class HrUserinfoTbDataDto implements Serializable {

    /**
     * 人员ID
     */
    private Long empId;

    /**
     * 字段标识和对应的值
     */
    private Map<String, Object> dataMap;
}
