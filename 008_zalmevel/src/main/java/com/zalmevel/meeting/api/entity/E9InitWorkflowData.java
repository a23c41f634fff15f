/*
 * Carries the data for starting a workflow: identifiers, names, a list of type ids and three
 * fastjson JSONObject payloads, each reached through a plain getter and setter pair. No method
 * validates, copies or links one field to another, so any field may be null and callers may set
 * them in any order. Because the class is Serializable, an instance stays serializable with Java
 * serialization only while the List given to typeIds is itself serializable.
 */
package com.zalmevel.meeting.api.entity;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel()
public class E9InitWorkflowData implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -45227618717663545L;
    @ApiModelProperty(value = "workflowId")
    private Long workflowId;
    @ApiModelProperty(value = "formId")
    private Long formId;
    @ApiModelProperty(value = "workflowName")
    private String workflowName;
    @ApiModelProperty(value = "sourceId")
    private Long sourceId;
    /**
     * JSONObject is a mutable map, and getFieldsData returns the stored reference itself, so edits
     * made through it change this object's data; the same holds for the two setting payloads.
     */
    @ApiModelProperty(value = "fieldsData")
    private JSONObject fieldsData;
    @ApiModelProperty(value = "typeIds")
    private List<Long> typeIds;
    @ApiModelProperty(value = "wfSettingData")
    private JSONObject wfSettingData;
    @ApiModelProperty(value = "wfFormSettingData")
    private JSONObject wfFormSettingData;


    @ApiModelProperty(value = "formName")
    private String formName;

    /**
     * mtSourceId, wfSourceId and sourceId are separate fields with no code linking them, so
     * setting one leaves the others unchanged.
     */
    @ApiModelProperty(value = "mtSourceId")
    private Long mtSourceId;
    @ApiModelProperty(value = "wfSourceId")
    private Long wfSourceId;

    public Long getMtSourceId() {
        return mtSourceId;
    }

    public void setMtSourceId(Long mtSourceId) {
        this.mtSourceId = mtSourceId;
    }

    public Long getWfSourceId() {
        return wfSourceId;
    }

    public void setWfSourceId(Long wfSourceId) {
        this.wfSourceId = wfSourceId;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public JSONObject getWfSettingData() {
        return wfSettingData;
    }

    public void setWfSettingData(JSONObject wfSettingData) {
        this.wfSettingData = wfSettingData;
    }

    public JSONObject getWfFormSettingData() {
        return wfFormSettingData;
    }

    public void setWfFormSettingData(JSONObject wfFormSettingData) {
        this.wfFormSettingData = wfFormSettingData;
    }

    public Long getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(Long workflowId) {
        this.workflowId = workflowId;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getWorkflowName() {
        return workflowName;
    }

    public void setWorkflowName(String workflowName) {
        this.workflowName = workflowName;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public JSONObject getFieldsData() {
        return fieldsData;
    }

    public void setFieldsData(JSONObject fieldsData) {
        this.fieldsData = fieldsData;
    }

    public List<Long> getTypeIds() {
        return typeIds;
    }

    /**
     * Stores the given list as is, with no copy, so later changes the caller makes to that list
     * show up through getTypeIds.
     */
    public void setTypeIds(List<Long> typeIds) {
        this.typeIds = typeIds;
    }
}
