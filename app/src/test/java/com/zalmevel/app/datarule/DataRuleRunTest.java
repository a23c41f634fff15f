/*
 * Runs each kind of data rule inside the started application and checks what it leaves behind.
 * Each test builds a rule and registers it with the injected rule configuration through keep. It
 * seeds the module, form, document or platform servers, the Redis queues or the HRM table, then
 * runs the rule by id through RunDataRuleService against record 8001 of the source form. A new
 * source form is made before every test, with the task field configuration reset and both queues
 * emptied, so a queue size or a single execute log counts only what that test produced.
 */
package com.zalmevel.app.datarule;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.component.base.Option;
import com.zalmevel.common.form.component.editable.RadioBox;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.stubs.datarule.DocServerStandIn;
import com.zalmevel.stubs.datarule.FormServerStandIn;
import com.zalmevel.stubs.datarule.ModuleServersStandIn;
import com.zalmevel.stubs.datarule.RuleConfigStandIn;
import com.zalmevel.stubs.datarule.ThirdRulePlatformsStandIn;
import com.zalmevel.teams.datarule.core.config.api.ApiFactory;
import com.zalmevel.teams.datarule.core.config.api.ApiMethod;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.AggregateRule;
import com.zalmevel.teams.datarule.core.entity.ArchiveLink;
import com.zalmevel.teams.datarule.core.entity.ArchiveRule;
import com.zalmevel.teams.datarule.core.entity.ArchiveSubFileAndDir;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.datarule.core.entity.FormulaDetail;
import com.zalmevel.teams.datarule.core.entity.LinkageRule;
import com.zalmevel.teams.datarule.core.entity.MsgContent;
import com.zalmevel.teams.datarule.core.entity.MsgRule;
import com.zalmevel.teams.datarule.core.entity.SourceObject;
import com.zalmevel.teams.datarule.core.entity.ThirdRule;
import com.zalmevel.teams.datarule.core.entity.ThirlRuleData;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.log.DataRuleExecuteLog;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;
import com.zalmevel.teams.datarule.core.remote.DataRuleExtendService;
import com.zalmevel.teams.datarule.run.RunDataRuleService;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.rule.jms.MsgReceiver;
import com.zalmevel.teams.datarule.utils.SourceCommonUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The data-rule jobs in the running program: RunDataRuleService runs a rule of each type against the
 * stand-in servers of stubs/datarule-server (rule configuration, module servers, form server, document
 * server, third-rule platforms) and the program's Redis queues and HRM tables.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DataRuleRunTest {

    /**
     * Redis list that create rules push their messages onto; sourceForm deletes it before every
     * test so sizes and index 0 refer to this test's messages only.
     */
    static final String CREATE_QUEUE = "datarule_create_rule_queue";

    /**
     * Redis list for reminder-rule messages, emptied before every test for the same reason as
     * CREATE_QUEUE.
     */
    static final String MSG_QUEUE = "datarule_msg_rule_queue";

    /**
     * Fixed-field configuration of the task module with the single text field name; tests derive
     * variants by String.replace, e.g. replacing "}]" with ",\"customFunc\":\"NOTNULL\"}]" adds a
     * key to name, while replacing "]" or "}]" with "},{...}]" appends a second field.
     */
    static final String TASK_FIELDS = "[{\"key\":\"name\",\"properName\":\"name\",\"title\":\"Name\",\"buildDataType\":\"TEXTDATA\","
            + "\"supportSource\":true,\"supportTarget\":true,\"supportRule\":\"all\"}]";

    /**
     * Entry point under test; every test except the RPC-router and source-object ones calls run,
     * runBuildData or runAndUpdate on it with employee().
     */
    @Autowired
    RunDataRuleService runDataRuleService;

    /**
     * Holds the rules looked up by id during a run and collects what runs record: execute logs,
     * error logs, reminder logs, linkage details and quartz entries.
     */
    @Autowired
    RuleConfigStandIn ruleConfig;

    /**
     * Module records keyed by module name and id, read and written by update, delete, restore and
     * aggregate rules.
     */
    @Autowired
    ModuleServersStandIn modules;

    /**
     * Forms and stored form data; sourceData writes record 8001 here and update rules write target
     * form data back.
     */
    @Autowired
    FormServerStandIn forms;

    /**
     * Document folders and the path each archived attachment ends up in.
     */
    @Autowired
    DocServerStandIn docs;

    /**
     * Applications known to the third-rule platforms and the calls they received.
     */
    @Autowired
    ThirdRulePlatformsStandIn platforms;

    /**
     * RPC router checked directly in theRpcRouterCallsTheProviderOfTheModuleOrGroup.
     */
    @Autowired
    ApiFactory apiFactory;

    @Autowired
    StringRedisTemplate redis;

    /**
     * Used only to seed hrm_employee for the reminder test.
     */
    @Autowired
    JdbcTemplate jdbc;

    /** The source form (biaoge) whose record 8001 triggers the rules; field 101 text, 102 a related task, 104 attachments. */
    Long sourceFormId;

    /**
     * Runs before every test; a fresh form id keeps rules and records of earlier tests from
     * matching this test's source.
     */
    @BeforeEach
    void sourceForm() {
        sourceFormId = IdGenerator.generate();
        // Fields 101 text, 102 task relation and 103 number; 104 and 105 are not declared here,
        // yet tests still send values for them in the source data.
        forms.putForm(sourceFormId, "Orders", ModuleSource.biaoge, Arrays.asList(component("101", ComponentType.Text),
                component("102", ComponentType.Task), component("103", ComponentType.NumberComponent)));
        // Restores the plain task configuration, since several tests replace it with a variant.
        ruleConfig.putFixFieldConfig("task", TASK_FIELDS);
        redis.delete(Arrays.asList(CREATE_QUEUE, MSG_QUEUE));
    }

    @Test
    void aCreateRuleBuildsTheTargetFromTheSourceFieldsAndQueuesItsCreateMessage() {
        // Maps source field 101 onto the task property name; a create rule has no relate field
        // because it makes a new record.
        DataRule rule = rule("create", ModuleSource.task, detail("variable", "101", "name"));

        // run takes the rule id, so the rule must already be registered, which rule() does through
        // keep.
        RunResult result = runDataRuleService.run(rule.getId(), source(), new HashMap<>(),
                sourceData(text(101L, "Fix the printer")), employee());

        assertThat(result.isSuccess()).isTrue();
        // Range 0 to -1 reads the whole list, so hasSize(1) proves one message was queued by this
        // run.
        List<String> queued = redis.opsForList().range(CREATE_QUEUE, 0, -1);
        assertThat(queued).hasSize(1);
        JSONObject message = JSON.parseObject(queued.get(0)).getJSONObject("message");
        assertThat(message.getJSONObject("targetObject").getString("name")).isEqualTo("Fix the printer");
        assertThat(message.getString("targetType")).isEqualTo("task");
        assertThat(message.getJSONObject("rule").getLong("id")).isEqualTo(rule.getId());
        // logOf fails unless exactly one execute log exists for the rule, and its id must match
        // createLogId in the message.
        DataRuleExecuteLog log = logOf(rule);
        assertThat(message.getLong("createLogId")).isEqualTo(log.getId());
        assertThat(log.getSourceId()).isEqualTo("8001");

        // runBuildData builds the same target and hands it back instead of queueing it
        RunResult built = runDataRuleService.runBuildData(rule, source(), new HashMap<>(),
                sourceData(text(101L, "Order paper")), employee());
        // runBuildData returns a map whose targetObj holds the built target; the queue still
        // holding one entry shows this call queued nothing.
        assertThat(((JSONObject) ((Map<?, ?>) built.getData()).get("targetObj")).getString("name")).isEqualTo("Order paper");
        assertThat(redis.opsForList().size(CREATE_QUEUE)).isEqualTo(1);
    }

    @Test
    void anUpdateRuleWritesTheSourceValuesIntoTheRelatedRecordAndItsForm() {
        // Seeds task record taskId with name "Old name", a task form with text field 301 and radio
        // field 302 (options 1 High, 2 Low), and stored form data where 302 is 2 Low.
        Long taskId = IdGenerator.generate();
        modules.putRecord("task", taskId, Collections.singletonMap("name", "Old name"));
        Long taskFormId = IdGenerator.generate();
        RadioBox priority = new RadioBox();
        priority.setFieldId("302");
        priority.setComponentKey(ComponentType.RadioBox);
        priority.setOptions(Arrays.asList(choice("1", "High"), choice("2", "Low")));
        forms.putForm(taskFormId, "Tasks", ModuleSource.task, Arrays.asList(component("301", ComponentType.Text), priority));
        forms.putFormData(taskId, taskFormId, "Old name", Collections.singletonList(option(302L, "2", "Low")));
        // Three mappings from one source: 101 into the record property name and into form field
        // 301, and 105 into radio field 302.
        DataRule rule = rule("update", ModuleSource.task, detail("variable", "101", "name"), detail("variable", "101", "301"),
                detail("variable", "105", "302"));
        // Field 102 of the source data names the record to update: its option id is the task id.
        rule.setRelateField(new FormField(102L));

        // Field 105 carries option id 9 with text High, which is not an id of the target radio.
        RunResult result = runDataRuleService.run(rule.getId(), source(), new HashMap<>(),
                sourceData(text(101L, "New name"), option(102L, taskId + "", "Old name"), option(105L, "9", "High")), employee());

        assertThat(result.isSuccess()).isTrue();
        assertThat(modules.getRecord("task", taskId)).containsEntry("name", "New name");
        Map<Long, FormDataDetail> fields = forms.getStoredFormData(taskId).getDataDetails().stream()
                .collect(Collectors.toMap(detail -> detail.getFormField().getId(), detail -> detail));
        assertThat(fields.get(301L).getContent()).isEqualTo("New name");
        // The stored choice is "1 High", so the radio value reached field 302 as the target's own
        // option with that name, not as id 9.
        assertThat(fields.get(302L).getDataOptions()).singleElement()
                .satisfies(chosen -> assertThat(chosen.getOptionId() + " " + chosen.getContent()).isEqualTo("1 High"));
        assertThat(logOf(rule).getTargetId()).isEqualTo(taskId + "");

        // runAndUpdate updates the target it is given, even with a create rule
        DataRule create = rule("create", ModuleSource.task, detail("variable", "101", "name"));
        // Passes the target directly as ModuleData for taskId; the record's name then comes from
        // source field 101 even though the rule's type is create.
        runDataRuleService.runAndUpdate(create.getId(), source(), new ModuleData(taskId + "", "New name", "task"),
                new HashMap<>(), sourceData(text(101L, "Third name")), true, employee());
        assertThat(modules.getRecord("task", taskId)).containsEntry("name", "Third name");
    }

    @Test
    void anUpdateRuleWritesTheNumberItsFixedFieldFormulaGives() {
        // Appends a score field whose excelFormula is {score}*2+1, replacing the closing bracket
        // of TASK_FIELDS.
        ruleConfig.putFixFieldConfig("task", TASK_FIELDS.replace("]", ",{\"key\":\"score\",\"properName\":\"score\",\"title\":\"Score\","
                + "\"buildDataType\":\"TEXTDATA\",\"module\":\"task\",\"excelFormula\":\"{score}*2+1\",\"supportTarget\":true}]"));
        Long taskId = IdGenerator.generate();
        modules.putRecord("task", taskId, Collections.singletonMap("score", "20"));
        DataRule rule = rule("update", ModuleSource.task, detail("variable", "101", "score"));
        rule.setRelateField(new FormField(102L));

        runDataRuleService.run(rule.getId(), source(), new HashMap<>(),
                sourceData(text(101L, "20"), option(102L, taskId + "", "Scored task")), employee());

        // Source value 20 gives 20*2+1 = 41, stored as the text 41.0.
        assertThat(modules.getRecord("task", taskId)).containsEntry("score", "41.0");
    }

    @Test
    void anUpdateRuleLeavesANotNullFieldAloneWhenTheSourceIsEmpty() {
        // Marks name with customFunc NOTNULL.
        ruleConfig.putFixFieldConfig("task", TASK_FIELDS.replace("}]", ",\"customFunc\":\"NOTNULL\"}]"));
        Long taskId = IdGenerator.generate();
        modules.putRecord("task", taskId, Collections.singletonMap("name", "Old name"));
        DataRule rule = rule("update", ModuleSource.task, detail("variable", "101", "name"));
        rule.setRelateField(new FormField(102L));

        runDataRuleService.run(rule.getId(), source(), new HashMap<>(),
                sourceData(text(101L, ""), option(102L, taskId + "", "Old name")), employee());

        // Source 101 is the empty string, and the record keeps "Old name" instead of being
        // blanked.
        assertThat(modules.getRecord("task", taskId)).containsEntry("name", "Old name");
    }

    @Test
    void aCreateRuleAcceptsAnEmptySourceForAFieldWhoseRuleAllowsNull() {
        // Appends a remark field whose valiType allows null; remark maps from field 106, which the
        // source data does not contain at all.
        ruleConfig.putFixFieldConfig("task", TASK_FIELDS.replace("}]", "},{\"key\":\"remark\",\"properName\":\"remark\",\"title\":\"Remark\","
                + "\"buildDataType\":\"TEXTDATA\",\"valiType\":\"[{\\\"supportNullLog\\\":true}]\",\"supportTarget\":true}]"));
        DataRule rule = rule("create", ModuleSource.task, detail("variable", "101", "name"), detail("variable", "106", "remark"));

        RunResult result = runDataRuleService.run(rule.getId(), source(), new HashMap<>(), sourceData(text(101L, "Fix the printer")), employee());

        assertThat(result.isSuccess()).isTrue();
        // The run still succeeds and queues its single create message despite remark having no
        // value.
        assertThat(redis.opsForList().size(CREATE_QUEUE)).isEqualTo(1);
    }

    @Test
    void aModuleSourceObjectIsReadThroughTheModuleFixedFieldConfiguration() {
        // Adds dataType TEXT to the name field of the task configuration.
        ruleConfig.putFixFieldConfig("task", TASK_FIELDS.replace("}]", ",\"dataType\":\"TEXT\"}]"));

        // Reads an Option as a task source object; its name property High comes back as a
        // one-detail list under the key name.
        Map<String, List<FormDataDetail>> fields = SourceCommonUtil.transSourceToFormDataDetail(choice("1", "High"), ModuleSource.task);

        assertThat(fields.get("name")).singleElement().satisfies(detail -> assertThat(detail.getContent()).isEqualTo("High"));
    }

    @Test
    void anUpdateRuleAlsoWritesIntoTheCommonFormDataOfTheRelatedRecord() {
        Long taskId = IdGenerator.generate();
        Long commonFormId = IdGenerator.generate();
        Long commonDataId = IdGenerator.generate();
        forms.putForm(commonFormId, "Task common fields", ModuleSource.task, Collections.singletonList(component("401", ComponentType.Text)));
        // The common form data commonDataId starts with no details, and the task record points at
        // it through formDataId.
        forms.putFormData(commonDataId, commonFormId, "Old name", new ArrayList<>());
        modules.putRecord("task", taskId, Map.of("name", "Old name", "formDataId", commonDataId));
        // Registers commonFormId as the task module's common form; the finally block clears it
        // again because the module bean lives on in the shared test context.
        modules.putCommonForm("task", commonFormId);
        try {
            // Target field 401 belongs to the common form, not to a task form of its own.
            DataRule rule = rule("update", ModuleSource.task, detail("variable", "101", "401"));
            rule.setRelateField(new FormField(102L));
            assertThat(runDataRuleService.run(rule.getId(), source(), new HashMap<>(),
                    sourceData(text(101L, "Common value"), option(102L, taskId + "", "Old name")), employee()).isSuccess()).isTrue();
            // The single detail of the common form data now holds the source value.
            assertThat(forms.getStoredFormData(commonDataId).getDataDetails()).singleElement()
                    .satisfies(detail -> assertThat(detail.getContent()).isEqualTo("Common value"));
        } finally {
            modules.putCommonForm("task", null);
        }
    }

    @Test
    void theRpcRouterCallsTheProviderOfTheModuleOrGroup() {
        Long typeId = IdGenerator.generate();
        // Maps typeId to form id 6100 in the module server, which invokeApi reads back for the
        // task module.
        modules.putTypeForm(typeId, 6100L);
        assertThat(apiFactory.invokeApi(Long.class, ApiMethod.transTypeToFormId.toString(), "task", typeId, employee())).isEqualTo(6100L);

        ThirlRuleData call = new ThirlRuleData();
        call.setSourceId("8001");
        // The openapi third-rule provider answers with a DataRuleResult whose return data ends in
        // the source id 8001.
        assertThat(((DataRuleResult) apiFactory.invokeThirdRuleDubbo("runThirdRule", "thirdrule_openapi", new Object[] {call}))
                .getReturnData()).isEqualTo("null/8001");
        // The mail provider returns null for the same call.
        assertThat(apiFactory.invokeThirdRuleDubbo("runThirdRule", "thirdrule_mail", new Object[] {call})).isNull();

        // only biaoge, workflow and ebuilderform have an extension service, and none is in this program
        assertThatThrownBy(() -> apiFactory.invokeCommonDubbo(null, "task", "retryRule", null, new Object[0]))
                .isInstanceOf(DataRuleRunTimeException.class).hasMessage("服务重试功能不可用");
        // For biaoge the router tries to look up a DataRuleExtendService bean and fails because
        // there is none.
        assertThatThrownBy(() -> apiFactory.invokeCommonDubbo(null, "biaoge", "retryRule", null,
                new Object[] {8001L, 1L, "", employee()})).hasMessageContaining("No provider of " + DataRuleExtendService.class.getName());
    }

    @Test
    void aFailingRuleLeavesAsAnExceptionWithAnErrorLogAndNoExecuteLog() {
        // A fresh id never put into the module server, so the update cannot find its record.
        Long missingTask = IdGenerator.generate();
        DataRule rule = rule("update", ModuleSource.task, detail("variable", "101", "name"));
        rule.setRelateField(new FormField(102L));

        // The message is the rule name in 【】 brackets followed by the module server's error text.
        assertThatThrownBy(() -> runDataRuleService.run(rule.getId(), source(), new HashMap<>(),
                sourceData(text(101L, "New name"), option(102L, missingTask + "", "Gone")), employee()))
                .isInstanceOf(DataRuleRunTimeException.class)
                .hasMessage("【" + rule.getName() + "】no task record " + missingTask);

        // The error log stores the rule id and the same error text; no execute log is written for
        // the failed run.
        assertThat(ruleConfig.getErrorLogs()).contains(rule.getId() + ": no task record " + missingTask);
        assertThat(ruleConfig.getExecuteLogs()).noneMatch(log -> log.getDataRule().getId().equals(rule.getId()));
    }

    @Test
    void aLinkageRuleKeepsItsLinkOnTheFirstRunAndCreatesTheTarget() {
        DataRule rule = rule("create", ModuleSource.task, detail("variable", "101", "name"));
        // Marks the rule as part of a linkage and gives it one linkage rule of the
        // primary-once-then-secondary type.
        rule.setIsRuleLinkage(true);
        LinkageRule linkage = new LinkageRule();
        linkage.setId(IdGenerator.generate());
        linkage.setLinkageType(LinkageRule.THE_PRIMARY_RULE_EXECUTES_ONCE_THEN_THE_SECONDARY_RULE_EXECUTES);
        ruleConfig.putLinkageRules(rule.getId(), new ArrayList<>(Collections.singletonList(linkage)));

        RunResult result = runDataRuleService.run(rule.getId(), source(), new HashMap<>(),
                sourceData(text(101L, "Linked task")), employee());

        assertThat(result.isSuccess()).isTrue();
        // The run records a linkage detail carrying the linkage id as text, source 8001 and target
        // module task.
        assertThat(ruleConfig.getLinkageDetails()).anyMatch(detail -> detail.getLinkageRuleId().equals(linkage.getId() + "")
                && detail.getSourceId().equals("8001") && detail.getTargetModule() == ModuleSource.task);
        // Index 0 is this run's message, as the queue was emptied before the test.
        JSONObject message = JSON.parseObject(redis.opsForList().index(CREATE_QUEUE, 0)).getJSONObject("message");
        assertThat(message.getJSONObject("targetObject").getString("name")).isEqualTo("Linked task");
    }

    @Test
    void aReminderRuleQueuesItsMessageToTheUsersAndDepartmentMembers() {
        // Clears tenant drt first so repeated runs do not insert duplicate employees.
        jdbc.update("delete from hrm_employee where tenant_key = 'drt'");
        // Ann and Bob are in department 9301, Cid in 9302; user 9201 is not in the table.
        jdbc.update("insert into hrm_employee (id, tenant_key, username, department) values (9202, 'drt', 'Ann', 9301),"
                + " (9203, 'drt', 'Bob', 9301), (9204, 'drt', 'Cid', 9302)");
        MsgRule rule = new MsgRule();
        rule.setReceivers("user,department");
        // Receivers are user 9201 (Dan) and department 9301 (Sales).
        rule.setReceiverList(Arrays.asList(receiver("user", "9201", "Dan"), receiver("department", "9301", "Sales")));
        // Content is the fixed text "New order: " followed by the value of source field 101.
        rule.setContentList(Arrays.asList(content("text", "New order: "), content("field", "101")));
        keep(rule, "msg", ModuleSource.task);

        RunResult result = runDataRuleService.run(rule.getId(), source(), new HashMap<>(),
                sourceData(text(101L, "Fix the printer")), employee());

        assertThat(result.isSuccess()).isTrue();
        JSONObject message = JSON.parseObject(redis.opsForList().index(MSG_QUEUE, 0)).getJSONObject("message");
        assertThat(message.getString("content")).isEqualTo("New order: Fix the printer");
        // Expected receivers: 9201 from the user entry, then 9202 and 9203 from department 9301;
        // 9204 is left out because it belongs to 9302.
        assertThat(message.getJSONArray("receiveIds").toJavaList(Long.class)).containsExactly(9201L, 9202L, 9203L);
        assertThat(message.getJSONArray("shareEntrys")).hasSize(2);
        // The reminder log combines the rule id, the receiver names joined by commas and the final
        // content.
        assertThat(ruleConfig.getMsgRuleLogs()).contains(rule.getId() + " Dan,Sales: New order: Fix the printer");
    }

    @Test
    void aThirdRuleRunsOnItsPlatformAndFailsForAnUnknownApplication() {
        // Only registered applications can run; erp-sync is registered and unknown-app below is
        // not.
        platforms.putApplication("erp-sync");
        ThirdRule rule = new ThirdRule();
        rule.setPlateFormType("esb");
        rule.setCode("erp-sync");
        // A third rule has no target module, so keep gets null.
        keep(rule, "third", null);

        // sourceData() with no details still registers record 8001 and yields one SourceMapData
        // with an empty field map.
        assertThat(runDataRuleService.run(rule.getId(), source(), new HashMap<>(), sourceData(), employee()).isSuccess()).isTrue();
        // The platform call carries the application code, the source id and the tenant of
        // employee().
        assertThat(platforms.getCalls()).anyMatch(call -> call.getAppId().equals("erp-sync") && call.getSourceId().equals("8001")
                && call.getTenantKey().equals("drt"));

        // Changes the code on the rule object that was already registered; the second run is
        // expected to fail for that code.
        rule.setCode("unknown-app");
        assertThatThrownBy(() -> runDataRuleService.run(rule.getId(), source(), new HashMap<>(), sourceData(), employee()))
                .isInstanceOf(DataRuleRunTimeException.class).hasMessageContaining("no application unknown-app");
    }

    @Test
    void deleteAndRestoreRulesDeleteAndRestoreTheRelatedRecord() {
        Long taskId = IdGenerator.generate();
        modules.putRecord("task", taskId, Collections.singletonMap("name", "Obsolete"));
        // Both rules carry no details and find their record through source field 102.
        DataRule delete = rule("delete", ModuleSource.task);
        delete.setRelateField(new FormField(102L));
        DataRule restore = rule("restore", ModuleSource.task);
        restore.setRelateField(new FormField(102L));

        runDataRuleService.run(delete.getId(), source(), new HashMap<>(), sourceData(option(102L, taskId + "", "Obsolete")), employee());
        assertThat(modules.isDeleted("task", taskId)).isTrue();
        // The delete log has a field entry whose content contains the deleted record's name.
        assertThat(logOf(delete).getExecuteFieldLogs()).anyMatch(log -> log.getNewContent().equals("删除Obsolete成功"));

        runDataRuleService.run(restore.getId(), source(), new HashMap<>(), sourceData(option(102L, taskId + "", "Obsolete")), employee());
        // Restoring the same record through field 102 clears its deleted mark.
        assertThat(modules.isDeleted("task", taskId)).isFalse();
    }

    @Test
    void anArchiveRuleFilesTheAttachmentsIntoFoldersNamedFromTheSource() {
        Long folderId = IdGenerator.generate();
        Long attachmentId = IdGenerator.generate();
        docs.putFolder(folderId, "Archive");
        ArchiveRule rule = new ArchiveRule();
        // With autoCreate set, the missing subfolders are created under the link's target folder.
        rule.setAutoCreate(1);
        // Level 1 is named from source field 101 (Acme here) and level 2 is the fixed text
        // Invoices, giving Archive/Acme/Invoices.
        rule.setArchiveSubFileAndDirs(Arrays.asList(folderPart(1, "101", null), folderPart(2, null, "Invoices")));
        ArchiveLink link = new ArchiveLink();
        // Attachments come from source field 104, whose option id is the attachment id.
        link.setSourceFileId("104");
        link.setTargetFoldId(folderId + "");
        link.setTargetFoldName("Archive");
        rule.setArchiveLinkList(Collections.singletonList(link));
        keep(rule, "archive", ModuleSource.document);

        runDataRuleService.run(rule.getId(), source(), new HashMap<>(),
                sourceData(text(101L, "Acme"), option(104L, attachmentId + "", "invoice.pdf")), employee());

        assertThat(docs.pathOf(attachmentId)).isEqualTo("Archive/Acme/Invoices");
        // The field log names the file and the full folder path it was filed into.
        assertThat(logOf(rule).getExecuteFieldLogs())
                .anyMatch(log -> log.getNewContent().equals("【invoice.pdf 归档到文件夹：Archive/Acme/Invoices】"));
    }

    @Test
    void anAggregateRuleEvaluatesItsFormulaOverTheRelatedRecordsIntoTheTargetField() {
        Long targetFormId = IdGenerator.generate();
        Long targetDataId = IdGenerator.generate();
        forms.putForm(targetFormId, "Customers", ModuleSource.biaoge, Collections.singletonList(component("201", ComponentType.NumberComponent)));
        forms.putFormData(targetDataId, targetFormId, "Acme", new ArrayList<>());
        // Two records relate to targetDataId through field 102 with amounts 10 and 20; the third
        // relates to another id with 40.
        modules.putRecord("biaoge", IdGenerator.generate(), record(targetDataId, 10));
        modules.putRecord("biaoge", IdGenerator.generate(), record(targetDataId, 20));
        modules.putRecord("biaoge", IdGenerator.generate(), record(IdGenerator.generate(), 40));
        // Formula sum(103) * 2 + 0.5: only the first two records count, so (10+20)*2+0.5 = 60.5.
        AggregateRule rule = aggregateRule(targetFormId, term("field", null), term("operator", "*"), term("number", "2"),
                term("operator", "+"), term("number", "0.5"));

        runDataRuleService.run(rule.getId(), source(), new HashMap<>(), sourceData(option(102L, targetDataId + "", "Acme")), employee());

        FormData target = forms.getStoredFormData(targetDataId);
        // The aggregate writes one detail, field 201, into the target form data.
        assertThat(target.getDataDetails()).singleElement().satisfies(detail -> {
            assertThat(detail.getFormField().getId()).isEqualTo(201L);
            assertThat(detail.getContent()).isEqualTo("60.5");
        });

        // only numbers and arithmetic reach the script engine
        AggregateRule script = aggregateRule(targetFormId, term("number", "1"), term("operator", "+java.lang.System.exit(1)"));
        // That run fails with the data-format error rather than evaluating the term.
        assertThatThrownBy(() -> runDataRuleService.run(script.getId(), source(), new HashMap<>(),
                sourceData(option(102L, targetDataId + "", "Acme")), employee()))
                .isInstanceOf(DataRuleRunTimeException.class).hasMessageContaining("数据格式有误");
    }

    @Test
    void anAggregateRuleOverFiveSourceTablesIsTimedInTheFiveBucket() {
        Long targetFormId = IdGenerator.generate();
        Long targetDataId = IdGenerator.generate();
        forms.putForm(targetFormId, "Customers", ModuleSource.biaoge, Collections.singletonList(component("201", ComponentType.NumberComponent)));
        forms.putFormData(targetDataId, targetFormId, "Acme", new ArrayList<>());
        // The formula is just the number 1; the test only cares about how the run is scheduled.
        AggregateRule rule = aggregateRule(targetFormId, term("number", "1"));
        // Five copies of the same source object make five source tables.
        rule.setSourceObjects(Collections.nCopies(5, rule.getSourceObjects().get(0)));

        runDataRuleService.run(rule.getId(), source(), new HashMap<>(), sourceData(option(102L, targetDataId + "", "Acme")), employee());

        // The quartz entry kept for this rule and target record is of type five.
        assertThat(ruleConfig.getQuartzByRuleId(rule.getId(), targetDataId).getType()).isEqualTo("five");
    }

    /**
     * Builds an aggregate rule whose single source object is a biaoge form related to the target
     * by field 102, writing into field 201 of the target form.
     */
    private AggregateRule aggregateRule(Long targetFormId, FormulaDetail... terms) {
        AggregateRule rule = new AggregateRule();
        SourceObject sourceObject = new SourceObject();
        sourceObject.setRelateId(102L);
        sourceObject.setSourceModule(ModuleSource.biaoge);
        rule.setSourceObjects(Collections.singletonList(sourceObject));
        rule.setTargetField(201L);
        rule.setFormulaDetails(Arrays.asList(terms));
        keep(rule, "aggregate", ModuleSource.biaoge);
        // The target id is set after keep has registered the rule.
        rule.setTargetId(targetFormId);
        return rule;
    }

    /** A term of the formula; a "field" term sums field 103 of the source form's records related to the target by field 102. */
    private FormulaDetail term(String type, String value) {
        FormulaDetail term = new FormulaDetail();
        term.setType(type);
        term.setValue(value);
        // Only field terms get a relation, form, field and sum function; number and operator terms
        // carry just their value.
        if ("field".equals(type)) {
            term.setRelateId(102L);
            term.setFormId(sourceFormId);
            term.setFieldId(103L);
            term.setFunctionType(FormulaDetail.FunctionType.sum);
        }
        return term;
    }

    /**
     * A biaoge record of the source form: key 102 holds the target data id it relates to, and key
     * 103 holds the amount that field terms sum.
     */
    private Map<String, Object> record(Long relatedTo, int amount) {
        Map<String, Object> values = new HashMap<>();
        values.put("formId", sourceFormId);
        values.put("102", relatedTo);
        values.put("103", amount);
        return values;
    }

    /**
     * Wraps the details in a fixed-size list and registers the rule through keep.
     */
    private DataRule rule(String type, ModuleSource target, DataRuleDetail... details) {
        DataRule rule = new DataRule();
        rule.setRuleDetails(Arrays.asList(details));
        keep(rule, type, target);
        return rule;
    }

    /** Gives the rule its id, name, type, source (the Orders form) and target, and hands it to the rule configuration. */
    private void keep(DataRule rule, String type, ModuleSource target) {
        // A new id per rule keeps rules of different tests and of the same test apart in the rule
        // configuration.
        rule.setId(IdGenerator.generate());
        rule.setName(type + " rule " + rule.getId());
        rule.setType(type);
        rule.setStatus(true);
        rule.setSourceModule(ModuleSource.biaoge);
        rule.setSourceId(sourceFormId);
        rule.setTargetModule(target);
        ruleConfig.putRule(rule);
    }

    /**
     * Picks this rule's execute logs out of all logs collected so far, which also hold entries
     * from other tests.
     */
    private DataRuleExecuteLog logOf(DataRule rule) {
        List<DataRuleExecuteLog> logs = ruleConfig.getExecuteLogs().stream()
                .filter(log -> log.getDataRule().getId().equals(rule.getId())).collect(Collectors.toList());
        assertThat(logs).hasSize(1);
        return logs.get(0);
    }

    /**
     * sourceField is a source form field id; targetField is a module property name such as name or
     * a target form field id such as 301. Every caller uses type variable, and the operator is
     * always =.
     */
    private static DataRuleDetail detail(String type, String sourceField, String targetField) {
        DataRuleDetail detail = new DataRuleDetail();
        detail.setId(IdGenerator.generate());
        detail.setType(type);
        detail.setSourceField(sourceField);
        detail.setTargetField(targetField);
        detail.setOperate("=");
        return detail;
    }

    private static EditableComponent component(String fieldId, ComponentType type) {
        EditableComponent component = new EditableComponent();
        component.setFieldId(fieldId);
        component.setComponentKey(type);
        return component;
    }

    /**
     * Id 8001 matches the record sourceData stores, and biaoge matches the rules' source module.
     */
    private static ModuleData source() {
        return new ModuleData("8001", "Order 8001", "biaoge");
    }

    /** Record 8001 of the Orders form with the given field values. */
    private List<SourceMapData> sourceData(FormDataDetail... details) {
        // Stores the record in the form server too, so code that loads record 8001 by id sees the
        // same values.
        FormData formData = forms.putFormData(8001L, sourceFormId, "Order 8001", Arrays.asList(details));
        SourceMapData data = new SourceMapData();
        data.setFormId(sourceFormId);
        data.setFormDataId(8001L);
        data.setFormLayoutId(formData.getFormLayout().getId());
        data.setFormData(formData);
        // Groups details by field id; two details for one field go into the same list, and no
        // details give an empty map.
        Map<Long, List<FormDataDetail>> map = new HashMap<>();
        for (FormDataDetail detail : details) {
            map.computeIfAbsent(detail.getFormField().getId(), field -> new ArrayList<>()).add(detail);
        }
        data.setMap(map);
        // Returns a mutable list with one element.
        return new ArrayList<>(Collections.singletonList(data));
    }

    private static FormDataDetail text(Long fieldId, String content) {
        FormDataDetail detail = new FormDataDetail();
        detail.setFormField(new FormField(fieldId));
        detail.setContent(content);
        return detail;
    }

    /**
     * The option id also carries record ids (field 102) and attachment ids (field 104), not only
     * choice ids.
     */
    private static FormDataDetail option(Long fieldId, String optionId, String content) {
        FormDataDetail detail = new FormDataDetail();
        detail.setFormField(new FormField(fieldId));
        FormDataOption option = new FormDataOption();
        option.setOptionId(optionId);
        option.setContent(content);
        detail.setDataOptions(new ArrayList<>(Collections.singletonList(option)));
        return detail;
    }

    /**
     * A form choice as used by radio options and by transSourceToFormDataDetail.
     */
    private static Option choice(String id, String name) {
        Option option = new Option();
        option.setSelectionId(id);
        option.setName(name);
        return option;
    }

    private static MsgReceiver receiver(String type, String sid, String name) {
        MsgReceiver receiver = new MsgReceiver();
        receiver.setType(type);
        receiver.setSid(sid);
        receiver.setName(name);
        return receiver;
    }

    private static MsgContent content(String type, String value) {
        MsgContent content = new MsgContent();
        content.setType(type);
        content.setValue(value);
        return content;
    }

    /**
     * A folder level is named either from a source field (fieldId) or from fixed text.
     */
    private static ArchiveSubFileAndDir folderPart(int level, String fieldId, String text) {
        ArchiveSubFileAndDir part = new ArchiveSubFileAndDir();
        part.setLevel(level);
        part.setFiledId(fieldId);
        part.setFiledName(text);
        return part;
    }

    /**
     * The runner for every run; tenant drt matches the seeded employees and the expected platform
     * call.
     */
    private static SimpleEmployee employee() {
        SimpleEmployee employee = new SimpleEmployee();
        employee.setId(9200L);
        employee.setUserId(9200L);
        employee.setUsername("Eve");
        employee.setTenantKey("drt");
        return employee;
    }
}
