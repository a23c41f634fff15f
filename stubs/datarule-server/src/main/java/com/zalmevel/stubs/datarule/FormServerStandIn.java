/*
 * Stand-in for the form server (the provider of the FreeFormService RPC and of FormDataService, another
 * program). It keeps the forms it is given, each with one layout whose components define the form's fields,
 * and the form data of the modules' records, and answers from them: forms, fields, layouts, component maps,
 * new form data, form data with its details, and saving the fields a rule changed.
 */
package com.zalmevel.stubs.datarule;

import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.FreeFormService;
import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.LayoutType;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class FormServerStandIn implements FreeFormService, FormDataService {

    private final Map<Long, Form> forms = new ConcurrentHashMap<>();

    private final Map<Long, FormField> fields = new ConcurrentHashMap<>();

    /** The layout of each form (one a form, used for every layout type). */
    private final Map<Long, FormLayoutVersion> layouts = new ConcurrentHashMap<>();

    private final Map<Long, Map<String, Component>> components = new ConcurrentHashMap<>();

    private final Map<Long, FormData> formDatas = new ConcurrentHashMap<>();

    /**
     * Keeps a form of the module whose layout places the components; each component is a field of the
     * form (its fieldId, componentKey and subFormId).
     */
    public Form putForm(Long formId, String name, ModuleSource module, List<? extends EditableComponent> layoutComponents) {
        Form form = new Form();
        form.setId(formId);
        form.setName(name);
        form.setModule(module);
        forms.put(formId, form);
        FormLayoutVersion layout = new FormLayoutVersion();
        layout.setId(IdGenerator.generate());
        layout.setFormId(formId);
        layout.setType(LayoutType.pc);
        layouts.put(formId, layout);
        Map<String, Component> placed = new LinkedHashMap<>();
        for (EditableComponent component : layoutComponents) {
            FormField field = new FormField(Long.valueOf(component.getFieldId()));
            field.setFormId(formId);
            field.setComponentKey(component.getComponentKey().name());
            if (component.getSubFormId() != null) {
                field.setSubForm(new SubForm(Long.valueOf(component.getSubFormId())));
            }
            fields.put(field.getId(), field);
            placed.put(component.getFieldId(), component);
        }
        components.put(layout.getId(), placed);
        return form;
    }

    /** Keeps a form data of a kept form, with its details (each detail names its field). */
    public FormData putFormData(Long formDataId, Long formId, String name, List<FormDataDetail> details) {
        FormData formData = new FormData();
        formData.setId(formDataId);
        formData.setName(name);
        formData.setForm(forms.get(formId));
        formData.setModule(forms.get(formId).getModule());
        formData.setFormLayout(layouts.get(formId));
        formData.setDataDetails(new ArrayList<>(details));
        formDatas.put(formDataId, formData);
        return formData;
    }

    /** The kept form data, as the form server holds it now. */
    public FormData getStoredFormData(Long formDataId) {
        return formDatas.get(formDataId);
    }

    @Override
    public Form getById(Long formId, SimpleEmployee employee) {
        return forms.get(formId);
    }

    @Override
    public FormField getFormFieldById(Long fieldId, SimpleEmployee employee) {
        return fields.get(fieldId);
    }

    @Override
    public Map<Long, FormField> getFieldMapByFormId(Long formId, SimpleEmployee employee) {
        Map<Long, FormField> map = new LinkedHashMap<>();
        fields.values().stream().filter(field -> formId.equals(field.getFormId())).forEach(field -> map.put(field.getId(), field));
        return map;
    }

    @Override
    public FormLayoutVersion getByFormIdAndType(Long formId, LayoutType layoutType, SimpleEmployee employee) {
        return layouts.get(formId);
    }

    @Override
    public Map<String, Component> buildComponentMap(Long layoutId, SimpleEmployee employee) {
        return new LinkedHashMap<>(components.getOrDefault(layoutId, new LinkedHashMap<>()));
    }

    @Override
    public FormData createFormData(FormLayoutVersion layout, boolean save, SimpleEmployee employee) {
        Form form = forms.get(layout.getFormId());
        FormData formData = new FormData();
        formData.setId(IdGenerator.generate());
        formData.setForm(form);
        formData.setName(form.getName());
        formData.setModule(form.getModule());
        formData.setFormLayout(layout);
        if (save) {
            formDatas.put(formData.getId(), copy(formData, null));
        }
        return formData;
    }

    @Override
    public FormData createFormData(Long formId, SimpleEmployee employee) {
        FormLayoutVersion layout = layouts.get(formId);
        return layout == null ? null : createFormData(layout, true, employee);
    }

    @Override
    public FormData getFormdataAndLayoutById(Long formDataId, SimpleEmployee employee) {
        FormData formData = formDatas.get(formDataId);
        return formData == null ? null : copy(formData, null);
    }

    @Override
    public FormData getFullFormData(Long formDataId, SimpleEmployee employee) {
        return getFormdataAndLayoutById(formDataId, employee);
    }

    @Override
    public List<FormDataDetail> getByFormDataIdAndField(Long formDataId, List<Long> fieldIds, SimpleEmployee employee) {
        return getFormDataByDataIdAndField(formDataId, fieldIds, false, employee);
    }

    @Override
    public List<FormDataDetail> getFormDataByDataIdAndField(Long formDataId, List<Long> fieldIds, boolean withSubForm,
            SimpleEmployee employee) {
        FormData formData = formDatas.get(formDataId);
        return formData == null ? new ArrayList<>() : copy(formData, fieldIds).getDataDetails().stream()
                .filter(detail -> withSubForm || detail.getSubForm() == null).collect(java.util.stream.Collectors.toList());
    }

    @Override
    public void saveFieldData(FormData formData, List<Long> fieldIds, String source, Long logId, SimpleEmployee employee) {
        saveFieldData(formData, fieldIds, source, logId, false, employee);
    }

    /** The kept form data's details of the fields are replaced by those the given form data holds for them. */
    @Override
    public void saveFieldData(FormData formData, List<Long> fieldIds, String source, Long logId, boolean mustGetData,
            SimpleEmployee employee) {
        FormData stored = formDatas.get(formData.getId());
        if (stored == null) {
            throw new IllegalArgumentException("no form data " + formData.getId());
        }
        List<FormDataDetail> details = new ArrayList<>();
        for (FormDataDetail detail : stored.getDataDetails()) {
            if (!fieldIds.contains(fieldId(detail))) {
                details.add(detail);
            }
        }
        for (FormDataDetail detail : formData.getDataDetails()) {
            if (fieldIds.contains(fieldId(detail))) {
                details.add(detail.clone());
            }
        }
        stored.setDataDetails(details);
    }

    private static Long fieldId(FormDataDetail detail) {
        return detail.getFormField() == null ? null : detail.getFormField().getId();
    }

    /** A copy whose details are copies, all of them or those of the fields. */
    private static FormData copy(FormData formData, List<Long> fieldIds) {
        FormData copy = new FormData();
        copy.setId(formData.getId());
        copy.setName(formData.getName());
        copy.setModule(formData.getModule());
        copy.setForm(formData.getForm());
        copy.setFormLayout(formData.getFormLayout());
        copy.setClient(formData.getClient());
        List<FormDataDetail> details = new ArrayList<>();
        for (FormDataDetail detail : formData.getDataDetails()) {
            if (fieldIds == null || fieldIds.contains(fieldId(detail))) {
                details.add(detail.clone());
            }
        }
        copy.setDataDetails(details);
        return copy;
    }
}
