/*
 * Deprecated bean describing the fields of an approval document through FixConfiguration
 * annotations. Name and serial number are text fields, creator is an Employee-backed option,
 * request and finish times are date strings, and docId is a DataSource document reference. Only
 * creator is given a value in the constructor; docId and the string fields start null. The first
 * five fields repeat those of WorkFlowConfig with the same annotation values.
 */
package com.zalmevel.teams.datarule.sourceconfig;

import com.zalmevel.common.form.component.editable.DataSource;
import com.zalmevel.common.form.component.editable.Employee;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.rule.DataType;

@Deprecated
public class OdocConfig implements CommonConfig {

    /**
     * Name and serial number match Text or TextArea and set supportSource and supportTarget true;
     * docId is the one field whose annotation leaves those two out.
     */
    @FixConfiguration(key = "name", title = "审批名称", supportRule = "all", supportVaribal = true, isMerge = true, supportSource = true, supportTarget = true, num = false, matchs = {
            "Text", "TextArea" }, dataType = DataType.TEXT)
    private String name;

    @FixConfiguration(key = "serialNumber", title = "审批流水号", supportRule = "create", supportVaribal = true, isMerge = true, supportSource = true, supportTarget = true, num = false, matchs = {
            "Text", "TextArea" }, dataType = DataType.TEXT)
    private String serialNumber;

    /**
     * creator is typed Object, but the constructor stores an Employee in it, and its annotation
     * lists Employee as the only matched component.
     */
    @FixConfiguration(key = "creator", title = "提交人", supportRule = "create", supportVaribal = true, isMerge = false, supportSource = true, supportTarget = true, num = false, matchs = {
            "Employee" }, dataType = DataType.OPTION, optionId = "id", optionContent = "username")
    private Object creator;

    /**
     * requestTime and finishTime are the fields here that set must = false, besides docId.
     */
    @FixConfiguration(key = "requestTime", title = "提交时间", supportRule = "all", supportVaribal = true, isMerge = false, supportSource = true, supportTarget = true, num = false, must = false, matchs = {
            "DateComponent" }, dataType = DataType.DATE)
    private String requestTime;

    @FixConfiguration(key = "finishTime", title = "完成时间", supportRule = "all", supportVaribal = true, isMerge = false, supportSource = true, supportTarget = true, num = false, must = false, matchs = {
            "DateComponent" }, dataType = DataType.DATE)
    private String finishTime;


    /**
     * docId is not set in the constructor, so getDocId returns null until setDocId is called; its
     * annotation lists no matched component types.
     */
    @FixConfiguration(key = "docId", title = "公文正文", supportRule = "all", supportVaribal = true, isMerge = false, must = false, properName = "docId", matchs = {}, dataType = DataType.OPTION, optionId = "", optionContent = "")
    private DataSource docId;

    public OdocConfig() {
        super();

        Employee employee = new Employee(true, true);
        this.creator = employee;
    }

    public DataSource getDocId() {
        return docId;
    }

    public void setDocId(DataSource docId) {
        this.docId = docId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Object getCreator() {
        return creator;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }
}
