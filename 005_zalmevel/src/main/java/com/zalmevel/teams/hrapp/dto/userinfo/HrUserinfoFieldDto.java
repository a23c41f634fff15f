package com.zalmevel.teams.hrapp.dto.userinfo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * @description: 花名册字段信息
 */
@Accessors(chain = true)
@Data
public class HrUserinfoFieldDto implements Serializable {

    /**
     * 字段标识
     */
    private String fieldCode;

    /**
     * 字段中文名称
     */
    private String fieldName;

    /**
     * 是否为表单字段
     */
    private Boolean isFormField;
}
