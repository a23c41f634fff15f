/*
 * Groups the custom-property data used when a document is created. There is one set for
 * document-level fields and one for folder-level fields, each with a form id, a map from field id
 * to key or name, and a list of FormFieldDto. It also holds the WeaForm component data and is
 * otherwise a plain serializable bean.
 */
package com.zalmevel.teams.client.doc.domain.field;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.component.form.WeaForm;
import com.zalmevel.common.form.dto.field.FormFieldDto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/***
 * 文档创建 自定义字段部分
 */
public class DocCustomField implements Serializable {
    /**
     * Fixed serialization id, so changing it breaks deserialization of instances written earlier.
     */
    private static final long serialVersionUID = -4217987152225167342L;

    /** 创建文档 自定义属性表单id */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long commonFieldId;
    /** 创建文档 自定义的属性字段id及其key/name集合 */
    private Map<Long, String> commonFileds;
    /** 创建文档 自定义属性部分表单字段集合 */
    private List<FormFieldDto> commonFieldDtos;

    /** 文件夹 自定义属性表单id*/
    @JsonSerialize(using = ToStringSerializer.class)
    private Long folderFieldId;
    /** 文件夹 自定义属性id及其key/name集合 */
    private Map<Long, String> folderFields;
    /** 文件夹 自定义属性部分表单字段集合 */
    private List<FormFieldDto> folderFieldDtos;

    /** 自定义属性部分表单组件数据 */
    private WeaForm propertyFrom;

    public WeaForm getPropertyFrom() {
        return propertyFrom;
    }

    public void setPropertyFrom(WeaForm propertyFrom) {
        this.propertyFrom = propertyFrom;
    }

    /**
     * commonFieldId and folderFieldId are written to JSON as strings through ToStringSerializer,
     * e.g. 1234567890123456789 becomes "1234567890123456789". This keeps ids above 2^53 exact in
     * JavaScript clients, while the getter still returns a Long.
     */
    public Long getCommonFieldId() {
        return commonFieldId;
    }

    public void setCommonFieldId(Long commonFieldId) {
        this.commonFieldId = commonFieldId;
    }

    /**
     * Jackson derives the JSON property name from this getter and its setter, so renaming either
     * changes the serialized key and breaks clients that send or read commonFileds.
     */
    public Map<Long, String> getCommonFileds() {
        return commonFileds;
    }

    public void setCommonFileds(Map<Long, String> commonFileds) {
        this.commonFileds = commonFileds;
    }

    public Long getFolderFieldId() {
        return folderFieldId;
    }

    public void setFolderFieldId(Long folderFieldId) {
        this.folderFieldId = folderFieldId;
    }

    public Map<Long, String> getFolderFields() {
        return folderFields;
    }

    public void setFolderFields(Map<Long, String> folderFields) {
        this.folderFields = folderFields;
    }

    /**
     * 文档自定义字段部分表单dto
     */
    public List<FormFieldDto> getCommonFieldDtos() {
        return commonFieldDtos;
    }

    public void setCommonFieldDtos(List<FormFieldDto> commonFieldDtos) {
        this.commonFieldDtos = commonFieldDtos;
    }

    public List<FormFieldDto> getFolderFieldDtos() {
        return folderFieldDtos;
    }

    public void setFolderFieldDtos(List<FormFieldDto> folderFieldDtos) {
        this.folderFieldDtos = folderFieldDtos;
    }

}
