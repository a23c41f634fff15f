package com.zalmevel.common.form;

import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.LayoutType;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * The forms of one module (its form server): forms, fields, layouts and the components they
 * place, and the form data of the module's records.
 */
public interface FreeFormService {

    /**
     * The form of the given id. Like every call here, it is made for the given employee.
     */
    Form getById(Long formId, SimpleEmployee employee);

    /**
     * One field found by its own id, with no form id needed.
     */
    FormField getFormFieldById(Long fieldId, SimpleEmployee employee);

    /** The form's fields by field id. */
    Map<Long, FormField> getFieldMapByFormId(Long formId, SimpleEmployee employee);

    /**
     * The form's layout version of the given layout type.
     */
    FormLayoutVersion getByFormIdAndType(Long formId, LayoutType layoutType, SimpleEmployee employee);

    /** The layout's components by field id (as text). */
    Map<String, Component> buildComponentMap(Long layoutId, SimpleEmployee employee);

    /** A new form data of the layout's form, with the default values of its fields; saved when save is true. */
    FormData createFormData(FormLayoutVersion layout, boolean save, SimpleEmployee employee);

    /** A new, saved form data of the form. */
    FormData createFormData(Long formId, SimpleEmployee employee);

    /** The form data with its form, layout and details, or null. */
    FormData getFormdataAndLayoutById(Long formDataId, SimpleEmployee employee);

    /** The details of the given fields of a form data. */
    List<FormDataDetail> getByFormDataIdAndField(Long formDataId, List<Long> fieldIds, SimpleEmployee employee);

    /** As getByFormDataIdAndField; withSubForm also returns the sub-form rows of those fields. */
    List<FormDataDetail> getFormDataByDataIdAndField(Long formDataId, List<Long> fieldIds, boolean withSubForm, SimpleEmployee employee);

    /** Replaces the given fields of the form data by its details; source is what changed them (JSON), logId the rule run. */
    void saveFieldData(FormData formData, List<Long> fieldIds, String source, Long logId, SimpleEmployee employee);

    /** As saveFieldData; mustGetData asks the module to read its record again after the change. */
    void saveFieldData(FormData formData, List<Long> fieldIds, String source, Long logId, boolean mustGetData, SimpleEmployee employee);
}
