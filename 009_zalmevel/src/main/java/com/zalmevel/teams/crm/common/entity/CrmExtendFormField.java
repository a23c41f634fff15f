/*
 * Holds one form field as a JSON-serializable node: child fields of the same type can nest to make
 * a tree, and options holds a list of CrmExtendPorperty values. Null references are left out of
 * the JSON, while the two boolean flags are always written.
 */
package com.zalmevel.teams.crm.common.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CrmExtendFormField implements Serializable {

    private static final long serialVersionUID = 1035061415163627387L;

    private Long id;

    private String title;

    private String componentKey;

    /**
     * Primitive, so it defaults to false and is never dropped by NON_NULL; the same holds for
     * delete.
     */
    private boolean required;

    private boolean delete;

    /**
     * Child fields of the same type, so a field can nest others to any depth; null when built by
     * the five-argument constructor.
     */
    private List<CrmExtendFormField> fields;

    private List<CrmExtendPorperty> options;

    public CrmExtendFormField() {
    }

    /**
     * Leaves fields and options null, so both are omitted from JSON until set.
     */
    public CrmExtendFormField(Long id, String title, String componentKey, boolean required, boolean delete) {
        this.id = id;
        this.title = title;
        this.componentKey = componentKey;
        this.required = required;
        this.delete = delete;
    }

    /**
     * Options stays null here; only setOptions fills it.
     */
    public CrmExtendFormField(Long id, String title, String componentKey, boolean required, boolean delete, List<CrmExtendFormField> fields) {
        this.id = id;
        this.title = title;
        this.componentKey = componentKey;
        this.required = required;
        this.delete = delete;
        this.fields = fields;
    }

    /**
     * Written as a JSON string, so an id of 123 appears as "123"; a null id is omitted under
     * NON_NULL.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public List<CrmExtendFormField> getFields() {
        return fields;
    }

    public void setFields(List<CrmExtendFormField> fields) {
        this.fields = fields;
    }

    public List<CrmExtendPorperty> getOptions() {
        return options;
    }

    public void setOptions(List<CrmExtendPorperty> options) {
        this.options = options;
    }
}
