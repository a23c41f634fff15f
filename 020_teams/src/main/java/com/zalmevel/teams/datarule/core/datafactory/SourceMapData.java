/*
 * Holds one source form record: its form, record, layout and type ids, the form name, whether it
 * is the main form, the FormData, and a map from Long keys to that record's detail lists. It only
 * stores values through getters and setters with no checks, so every field stays null, or false
 * for the flag, until it is set.
 */
package com.zalmevel.teams.datarule.core.datafactory;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 获取源数据
 */
public class SourceMapData implements Serializable {

    private static final long serialVersionUID = -7113098311425156667L;

    private Long formId;

    private Long formDataId;

    private Long formLayoutId;

    private String formName;

    private Long typeId;

    /**
     * Exposed as the bean property mainForm through isMainForm and setMainForm.
     */
    private boolean isMainForm;

    private FormData formData;

    /**
     * Keyed by Long, unlike the String-keyed detail map that DataUtil.buildTargetData reads, so
     * one cannot be passed where the other is expected.
     */
    private Map<Long, List<FormDataDetail>> map;

    public FormData getFormData() {
        return formData;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public Map<Long, List<FormDataDetail>> getMap() {
        return map;
    }

    public void setMap(Map<Long, List<FormDataDetail>> map) {
        this.map = map;
    }

    public boolean isMainForm() {
        return isMainForm;
    }

    public void setMainForm(boolean mainForm) {
        isMainForm = mainForm;
    }

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public Long getFormLayoutId() {
        return formLayoutId;
    }

    public void setFormLayoutId(Long formLayoutId) {
        this.formLayoutId = formLayoutId;
    }

}
