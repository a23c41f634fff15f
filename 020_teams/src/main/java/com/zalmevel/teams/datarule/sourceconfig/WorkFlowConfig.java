/*
 * Deprecated bean describing the fields of a workflow approval request through FixConfiguration
 * annotations. It covers name and serial number, the timestamps, numeric level and ids, the
 * creator's branch and department objects, and pending operators. Every annotation here sets
 * supportVaribal, supportSource and supportTarget true and num false. Only creator is given a
 * value in the constructor; the Object and String fields start null and the numeric ones start at
 * zero.
 */
package com.zalmevel.teams.datarule.sourceconfig;

import com.zalmevel.common.form.component.editable.Employee;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.rule.DataType;

@Deprecated
public class WorkFlowConfig implements CommonConfig {

    /**
     * isMerge is true here and on serialNumber, requestLevel, requestId, workflowId, the branch
     * and department objects and unOperates, and false on creator and the two times.
     */
    @FixConfiguration(key = "name", title = "审批名称", supportRule = "all", supportVaribal = true, isMerge = true, supportSource = true, supportTarget = true, num = false, matchs = {
            "Text", "TextArea" }, dataType = DataType.TEXT)
    private String name;

    /**
     * serialNumber and creator are the only fields with supportRule create; all the others use
     * all.
     */
    @FixConfiguration(key = "serialNumber", title = "审批流水号", supportRule = "create", supportVaribal = true, isMerge = true, supportSource = true, supportTarget = true, num = false, matchs = {
            "Text", "TextArea" }, dataType = DataType.TEXT)
    private String serialNumber;

    @FixConfiguration(key = "creator", title = "提交人", supportRule = "create", supportVaribal = true, isMerge = false, supportSource = true, supportTarget = true, num = false, matchs = {
            "Employee" }, dataType = DataType.OPTION, optionId = "id", optionContent = "username")
    private Object creator;

    /**
     * requestTime and finishTime carry must = false; no other field in this class sets must.
     */
    @FixConfiguration(key = "requestTime", title = "提交时间", supportRule = "all", supportVaribal = true, isMerge = false, supportSource = true, supportTarget = true, num = false, must = false, matchs = {
            "DateComponent" }, dataType = DataType.DATE)
    private String requestTime;

    @FixConfiguration(key = "finishTime", title = "完成时间", supportRule = "all", supportVaribal = true, isMerge = false, supportSource = true, supportTarget = true, num = false,must = false, matchs = {
            "DateComponent" }, dataType = DataType.DATE)
    private String finishTime;

    /**
     * requestLevel is a primitive int with DataType.INT, and requestId and workflowId are
     * primitive longs with DataType.LONG. All three match only Number components and read as 0
     * until set, never null.
     */
    @FixConfiguration(key = "requestLevel", title = "审批紧急程度", supportRule = "all", supportVaribal = true, isMerge = true, supportSource = true, supportTarget = true, num = false, matchs = {
            "Number" }, dataType = DataType.INT)
    private int requestLevel;

    @FixConfiguration(key = "requestId", title = "请求ID", supportRule = "all", supportVaribal = true, isMerge = true, supportSource = true, supportTarget = true, num = false, matchs = {
            "Number" }, dataType = DataType.LONG)
    private long requestId;


    @FixConfiguration(key = "workflowId", title = "路径ID", supportRule = "all", supportVaribal = true, isMerge = true, supportSource = true, supportTarget = true, num = false, matchs = {
            "Number" }, dataType = DataType.LONG)
    private long workflowId;

    /**
     * The branch and department fields use DataType.JSON with id and name as option id and
     * content, and list Number as their matched component.
     */
    @FixConfiguration(key = "creatorSubJSONObject", title = "所属分部", supportRule = "all", supportVaribal = true, isMerge = true, supportSource = true, supportTarget = true, num = false, matchs = {
            "Number" }, dataType = DataType.JSON, optionId = "id", optionContent = "name")
    private Object creatorSubJSONObject;

    @FixConfiguration(key = "creatorDeptJSONObject", title = "所属部门", supportRule = "all", supportVaribal = true, isMerge = true, supportSource = true, supportTarget = true, num = false, matchs = {
            "Number" }, dataType = DataType.JSON, optionId = "id", optionContent = "name")
    private Object creatorDeptJSONObject;

    /**
     * unOperates matches Employee components and uses name as optionContent, whereas creator uses
     * username; unlike creator, the constructor leaves it null.
     */
    @FixConfiguration(key = "unOperates", title = "未操作者", supportRule = "all", supportVaribal = true, isMerge = true, supportSource = true, supportTarget = true, num = false, matchs = {
            "Employee" }, dataType = DataType.OPTION, optionId = "id", optionContent = "name")
    private Object unOperates;

    public WorkFlowConfig() {
        super();

        // creator gets an Employee built with (true, true), the same arguments OdocConfig and
        // FormReportConfig use for their creator.
        Employee employee = new Employee(true, true);
        this.creator = employee;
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

    public int getRequestLevel() {
        return requestLevel;
    }

    /**
     * The parameter is primitive, so the default 0 and an explicitly set 0 look the same to
     * callers; the same holds for requestId and workflowId.
     */
    public void setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public long getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(long workflowId) {
        this.workflowId = workflowId;
    }

    public Object getCreatorSubJSONObject() {
        return creatorSubJSONObject;
    }

    public void setCreatorSubJSONObject(Object creatorSubJSONObject) {
        this.creatorSubJSONObject = creatorSubJSONObject;
    }

    public Object getCreatorDeptJSONObject() {
        return creatorDeptJSONObject;
    }

    public void setCreatorDeptJSONObject(Object creatorDeptJSONObject) {
        this.creatorDeptJSONObject = creatorDeptJSONObject;
    }

    public Object getUnOperates() {
        return unOperates;
    }

    /**
     * Any Object is accepted here; the setter does not compare it with the Employee type named in
     * the annotation.
     */
    public void setUnOperates(Object unOperates) {
        this.unOperates = unOperates;
    }
}
