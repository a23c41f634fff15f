/*
 * Deprecated bean listing the fields of a task record through FixConfiguration annotations, with a
 * starting value prepared for each non-string field. The constructor wires Employee objects for
 * the people fields, DataSource objects keyed taskPriority and taskTypeForm, and no-argument Task,
 * Mainline and ProgressBar objects. It also builds a RadioBox carrying two options with selection
 * ids 1 and 0. String fields such as name, the dates and content stay null until set. Accessors
 * only store and return references.
 */
package com.zalmevel.teams.datarule.sourceconfig;

import com.zalmevel.common.form.component.base.Option;
import com.zalmevel.common.form.component.editable.DataSource;
import com.zalmevel.common.form.component.editable.Employee;
import com.zalmevel.common.form.component.editable.Mainline;
import com.zalmevel.common.form.component.editable.ProgressBar;
import com.zalmevel.common.form.component.editable.RadioBox;
import com.zalmevel.common.form.component.editable.Task;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.rule.DataType;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TaskConfig implements CommonConfig {

    @FixConfiguration(key = "name", title = "任务名称", supportRule = "all", supportVaribal = false, isMerge = true, matchs = {
            "Text", "TextArea" }, dataType = DataType.TEXT)
    private String name;

    /**
     * These Employee options use name as optionContent, where MainlineConfig uses username;
     * primary also sets isMerge true, unlike participants and sharer.
     */
    @FixConfiguration(key = "primary", title = "负责人", dataType = DataType.OPTION, supportRule = "all", supportVaribal = false, isMerge = true, matchs = {}, properName = "manager", optionId = "id", optionContent="name")
    private Employee primary;

    @FixConfiguration(key = "participants", title = "参与人", dataType = DataType.OPTION, properName = "participanters", supportRule = "all", supportVaribal = false, isMerge = false, must = false, matchs = {}, optionId = "id", optionContent="name")
    private Employee participants;

    @FixConfiguration(key = "sharer", title = "共享人", dataType = DataType.OPTION, properName = "sharers", supportRule = "all", supportVaribal = false, isMerge = false, must = false, matchs = {}, optionId = "id", optionContent="name")
    private Employee sharer;

    /**
     * dueDate and beginDate are the only annotations in these configs that set dateF, with the
     * pattern yyyy-MM-dd; the values are still held as plain strings.
     */
    @FixConfiguration(key = "dueDate", title = "到期时间", supportRule = "all", supportVaribal = false, isMerge = false, must = false, matchs = {
            "DateComponent" }, dataType = DataType.DATE, dateF = "yyyy-MM-dd")
    private String dueDate;

    @FixConfiguration(key = "beginDate", title = "起始时间", supportRule = "all", supportVaribal = false, isMerge = false, must = false, matchs = {
            "DateComponent" }, dataType = DataType.DATE, dateF = "yyyy-MM-dd")
    private String beginDate;


    @FixConfiguration(key = "priority", title = "紧急程度", supportRule = "all", supportVaribal = false, isMerge = false, must = false, matchs = {}, dataType = DataType.OPTION)
    private DataSource priority;

    @FixConfiguration(key = "content", title = "任务详情", supportRule = "all", supportVaribal = false, isMerge = true, must = false, matchs = {
            "Text", "TextArea" }, dataType = DataType.TEXT)
    private String content;

    /**
     * progress has supportRule update, as do preTask and postTask; every other field in this class
     * uses all.
     */
    @FixConfiguration(key = "progress", title = "进度", supportRule = "update", supportVaribal = false, isMerge = false, must = false, matchs = {}, dataType = DataType.TEXT)
    private ProgressBar progress;

    /**
     * taskTypeForm and mainlinesMap map to properName taskTypeFormId and mainlineIds, which differ
     * from their keys.
     */
    @FixConfiguration(key = "taskTypeForm", title = "任务类型", supportRule = "all", supportVaribal = false, isMerge = false, must = false, matchs = {}, dataType = DataType.OPTION, optionId = "", optionContent = "", properName = "taskTypeFormId")
    private DataSource taskTypeForm;

    @FixConfiguration(key = "preTask", title = "前置任务", supportRule = "update", supportVaribal = false, isMerge = false, must = false, matchs = {}, dataType = DataType.OPTION, optionId = "id", optionContent = "name")
    private Task preTask;

    /**
     * postTask maps to properName postTasks, while preTask gives no properName at all.
     */
    @FixConfiguration(key = "postTask", title = "后置任务", supportRule = "update", supportVaribal = false, isMerge = false, must = false, matchs = {}, dataType = DataType.OPTION, optionId = "id", optionContent = "name", properName = "postTasks")
    private Task postTask;

    @FixConfiguration(key = "mainlinesMap", title = "所属项目", supportRule = "all", supportVaribal = false, isMerge = false, must = false, matchs = {}, dataType = DataType.OPTION, optionId = "", optionContent = "", properName = "mainlineIds")
    private Mainline mainlinesMap;

    /**
     * milestone is the only BOOL field in these configs; the constructor backs it with a RadioBox
     * of two options.
     */
    @FixConfiguration(key = "milestone", title = "里程碑任务", supportRule = "all", supportVaribal = false, isMerge = false, must = false, matchs = {}, dataType = DataType.BOOL)
    private RadioBox milestone;

    public TaskConfig() {
        super();

        Employee employee = new Employee(true, true);
        this.primary = employee;

        // participants and sharer share one Employee (true, false), while primary has its own
        // (true, true). setParticipants replaces only one reference and leaves sharer on the
        // original object.
        Employee mulemployee = new Employee(true, false);
        this.participants = mulemployee;
        this.sharer = mulemployee;

        // Both DataSource objects pass true as the second argument, with keys taskPriority and
        // taskTypeForm.
        this.priority=new DataSource("taskPriority",true);
        this.progress=new ProgressBar();

        this.taskTypeForm=new DataSource("taskTypeForm", true);
        // preTask and postTask get separate Task instances, so mutating one is not visible through
        // the other.
        this.preTask=new Task();
        this.postTask=new Task();
        this.mainlinesMap= new Mainline();

        // Options are added in order, selection id 1 for 是 (yes) first and 0 for 否 (no) second,
        // then handed to the RadioBox through setOptions.
        RadioBox radioBox=new RadioBox();
        List<Option> options=new ArrayList<Option>();
        Option option=new Option();
        option.setSelectionId("1");
        option.setName("是");
        options.add(option);

        Option option1=new Option();
        option1.setSelectionId("0");
        option1.setName("否");
        options.add(option1);

        radioBox.setOptions(options);
        this.milestone=radioBox;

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

    public void setParticipants(Employee participants) {
        this.participants = participants;
    }

    public Employee getSharer() {
        return sharer;
    }

    public void setSharer(Employee sharer) {
        this.sharer = sharer;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public DataSource getPriority() {
        return priority;
    }

    public void setPriority(DataSource priority) {
        this.priority = priority;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ProgressBar getProgress() {
        return progress;
    }

    public void setProgress(ProgressBar progress) {
        this.progress = progress;
    }

    public DataSource getTaskTypeForm() {
        return taskTypeForm;
    }

    public void setTaskTypeForm(DataSource taskTypeForm) {
        this.taskTypeForm = taskTypeForm;
    }

    public Task getPreTask() {
        return preTask;
    }

    public void setPreTask(Task preTask) {
        this.preTask = preTask;
    }

    public Task getPostTask() {
        return postTask;
    }

    public void setPostTask(Task postTask) {
        this.postTask = postTask;
    }

    public Mainline getMainlinesMap() {
        return mainlinesMap;
    }

    public void setMainlinesMap(Mainline mainlinesMap) {
        this.mainlinesMap = mainlinesMap;
    }

    public RadioBox getMilestone() {
        return milestone;
    }

    /**
     * Replacing milestone drops the prebuilt two-option RadioBox from this field, so the new box
     * must carry its own options.
     */
    public void setMilestone(RadioBox milestone) {
        this.milestone = milestone;
    }
}
