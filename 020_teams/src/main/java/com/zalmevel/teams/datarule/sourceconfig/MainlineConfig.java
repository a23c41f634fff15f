/*
 * Deprecated bean describing the fields of a project record through FixConfiguration annotations.
 * Name and description are text fields, and start and end dates are raw strings. Manager,
 * participants and sharers are Employee-backed options, while group, status and template are
 * DataSource-backed options. The constructor gives every non-string field a starting object, so
 * none of them begins null; the string fields stay null until set. Several annotations give a
 * properName that differs from the Java field name, for example primary with manager and
 * mainlinegroup with group.
 */
package com.zalmevel.teams.datarule.sourceconfig;

import com.zalmevel.common.form.component.editable.DataSource;
import com.zalmevel.common.form.component.editable.Employee;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.rule.DataType;

@Deprecated
public class MainlineConfig implements CommonConfig{
    /**
     * isMerge is set true on this field, description, mainlinegroup and status, and explicitly
     * false on primary, participants and templateId.
     */
    @FixConfiguration(key = "name", title = "项目名称", supportRule = "all", supportVaribal = false, isMerge = true, matchs = {
            "Text", "TextArea" }, dataType = DataType.TEXT)
    private String name;

    /**
     * primary is the only Employee field here without must = false, and its annotation names
     * manager as properName.
     */
    @FixConfiguration(key = "primary", title = "负责人", properName = "manager", dataType = DataType.OPTION, supportRule = "all", supportVaribal = false, isMerge = false, optionId = "id", optionContent = "username", matchs = {})
    private Employee primary;

    @FixConfiguration(key = "participants", title = "参与人", properName = "participanters", dataType = DataType.OPTION, supportRule = "all", supportVaribal = false, isMerge = false, must = false, optionId = "id", optionContent = "username", matchs = {})
    private Employee participants;

    /**
     * Dates are kept as raw strings; unlike the task dates in TaskConfig, these annotations set no
     * dateF pattern.
     */
    @FixConfiguration(key = "startTime", title = "开始日期", supportRule = "all", supportVaribal = false, must = false, matchs = { "DateComponent" }, dataType = DataType.DATE)
    private String startTime;

    @FixConfiguration(key = "endTime", title = "结束日期", supportRule = "all", supportVaribal = false, must = false, matchs = { "DateComponent" }, dataType = DataType.DATE)
    private String endTime;

    @FixConfiguration(key = "description", title = "项目详情", supportRule = "all", supportVaribal = false, must = false, isMerge = true, matchs = {
            "Text", "TextArea" }, dataType = DataType.TEXT)
    private String description;

    @FixConfiguration(key = "sharer", title = "共享人", properName = "sharers", dataType = DataType.OPTION, supportRule = "all", supportVaribal = false, must = false, matchs = {}, optionId = "id", optionContent = "username")
    private Employee sharer;

    /**
     * mainlinegroup maps to properName group and, like status and templateId, gives no optionId or
     * optionContent.
     */
    @FixConfiguration(key = "mainlinegroup", title = "项目分类", supportRule = "all", supportVaribal = false, must = false, properName = "group", isMerge = true, dataType = DataType.OPTION, matchs = {})
    private DataSource mainlinegroup;

    /**
     * status is the only field with supportRule update, and templateId the only one with create;
     * every other field uses all.
     */
    @FixConfiguration(key = "status", title = "项目状态", supportRule = "update", supportVaribal = false, must = false, properName = "displayName", isMerge = true, dataType = DataType.OPTION, matchs= {})
    private DataSource status;

    @FixConfiguration(key = "templateId", title = "项目模版", supportRule = "create", supportVaribal = false, must = false, isMerge = false, dataType = DataType.OPTION, matchs= {})
    private DataSource templateId;

    public MainlineConfig() {
        super();
        // primary gets its own Employee built with (true, true), while participants and sharer
        // below share one Employee built with (true, false). Mutating the shared object through
        // getParticipants therefore also changes what getSharer returns.
        Employee employee = new Employee(true, true);
        this.primary = employee;

        Employee mulemployee = new Employee(true, false);
        this.participants = mulemployee;
        this.sharer = mulemployee;

        // Each DataSource is built from a string key and true. Only status uses a key,
        // mainlineStatus, that differs from its field name.
        this.mainlinegroup=new DataSource("mainlinegroup",true);
        this.status=new DataSource("mainlineStatus",true);
        this.templateId= new DataSource("templateId", true);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Employee getPrimary() {
        return primary;
    }

    public void setPrimary(Employee primary) {
        this.primary = primary;
    }

    public Employee getParticipants() {
        return participants;
    }

    /**
     * Setters replace the reference only, so calling setParticipants leaves sharer pointing at the
     * Employee originally shared with it.
     */
    public void setParticipants(Employee participants) {
        this.participants = participants;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Employee getSharer() {
        return sharer;
    }

    public void setSharer(Employee sharer) {
        this.sharer = sharer;
    }

    public DataSource getMainlinegroup() {
        return mainlinegroup;
    }

    public void setMainlinegroup(DataSource mainlinegroup) {
        this.mainlinegroup = mainlinegroup;
    }

    public DataSource getStatus() {
        return status;
    }

    public void setStatus(DataSource status) {
        this.status = status;
    }

    public DataSource getTemplateId() {
        return templateId;
    }

    public void setTemplateId(DataSource templateId) {
        this.templateId = templateId;
    }
}
