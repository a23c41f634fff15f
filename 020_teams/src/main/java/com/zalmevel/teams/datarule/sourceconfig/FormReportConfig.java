/*
 * Deprecated holder for three annotated fields of a report: a text name plus reporter and creator
 * option fields. The annotations on both option fields name id and username as option id and
 * content. The constructor fills both option fields with one Employee instance, and each setter
 * can replace either field on its own.
 */
package com.zalmevel.teams.datarule.sourceconfig;

import com.zalmevel.common.form.component.editable.Employee;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.rule.DataType;

@Deprecated
public class FormReportConfig implements CommonConfig{

    @FixConfiguration(key = "name", title = "上报名称", supportRule = "create", num = false, dataType = DataType.TEXT, matchs = {
            "Text", "TextArea" })
    private String name;

    /**
     * Declared as Object with an empty matchs list, so the annotation names no component type for
     * it.
     */
    @FixConfiguration(key = "reporter", title = "上报人", dataType = DataType.OPTION, supportRule = "create", num = false, optionId = "id", optionContent = "username", matchs = {})
    private Object reporter;

    @FixConfiguration(key = "creator", title = "创建人", dataType = DataType.OPTION, supportRule = "create", num = false, optionId = "id", optionContent = "username", matchs = {})
    private Object creator;

    /**
     * Reporter and creator start out holding one shared Employee built with (true, true). Any
     * change to that object shows through both getters until a setter swaps one of them out.
     */
    public FormReportConfig() {
        super();
        Employee employee = new Employee(true, true);
        this.reporter = employee;
        this.creator = employee;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getReporter() {
        return reporter;
    }

    public void setReporter(Object reporter) {
        this.reporter = reporter;
    }

    public Object getCreator() {
        return creator;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

}
