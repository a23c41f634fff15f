/*
 * Describes where a form refers to a folder: the form's name, its module, and the form field's
 * display name and database name, each a plain string with a getter and setter.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

/**
 * 表单文件夹引用
 */
public class FormFolderReference implements Serializable {
    private String formName;
    private String module;
    /**
     * The display name and the database name are set separately; nothing checks that they describe
     * the same field.
     */
    private String formFieldName;
    private String formFieldDatabaseName;

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getFormFieldName() {
        return formFieldName;
    }

    public void setFormFieldName(String formFieldName) {
        this.formFieldName = formFieldName;
    }

    public String getFormFieldDatabaseName() {
        return formFieldDatabaseName;
    }

    public void setFormFieldDatabaseName(String formFieldDatabaseName) {
        this.formFieldDatabaseName = formFieldDatabaseName;
    }
}
