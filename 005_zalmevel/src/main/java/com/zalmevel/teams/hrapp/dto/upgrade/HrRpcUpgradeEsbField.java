/*
 * Serializable description of one field's settings: a selection flag defaulting to false, a type,
 * formula settings as key-value maps, a form field id, a field code, and a fixed value beside its
 * original value.
 */
package com.zalmevel.teams.hrapp.dto.upgrade;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
public class HrRpcUpgradeEsbField implements Serializable{

    /**是否选中*/
    private Boolean isSelect = false;
    /**类型*/
    private String type;
    /**公式设置*/
    private List<Map<String,Object>> formulaSwitchList;
    /**表单字段Id*/
    private Long formFieldId;
    /**字段编码*/
    private String fieldCode;
    /**固定值*/
    private Object fixValue;
    /**固定值的原始值*/
    private Object fixOriginValue;
}
