/*
 * Calls the relevance controller's methods directly as Java calls: each Map body goes to JSON text
 * and into a RelevanceQueryParam, and each answer is turned back into a JSONObject. Before each
 * test the signed-in user's security context is put on the thread, and afterwards it is cleared.
 * The tests check create, list and delete together with reverse links, comment lookups whose
 * target names come from the module servers, the messages that changes leave on Redis lists, the
 * comment-share provider and project document sync. IdGenerator gives fresh ids, so relevances
 * from other tests cannot mix in.
 */
package com.zalmevel.app.relevance;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.app.SignIn;
import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.cas.client.cache.SecurityContextCache;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.component.base.util.ProjectDocSourceUtil;
import com.zalmevel.stubs.module.RemoteProjectServiceStandIn;
import com.zalmevel.stubs.module.RemoteRelevanceServiceStandIn;
import com.zalmevel.teams.controller.CommonRelevanceController;
import com.zalmevel.teams.domain.relevance.RelevanceQueryParam;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.service.relevance.RemoteCommentShareService;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 001's jobs in the running program: the relevance REST API (a relevance and its reverse link; its
 * controller is called with the user the security chain signs in, past the chain's licence check,
 * which refuses every module path), the operation log (with the signed-in user's tenant and
 * operator) and project document messages each change sends, the comment-share provider and the
 * project document sources.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class RelevanceJobsTest {

    /**
     * The random port is passed to SignIn.eteamsId to find the cached security context of the
     * signed-in user.
     */
    @LocalServerPort
    int port;

    @Autowired
    SecurityContextCache securityContextCache;

    @Autowired
    CommonRelevanceController api;

    @Autowired
    StringRedisTemplate redis;

    @Autowired
    RemoteRelevanceServiceStandIn moduleServers;

    @Autowired
    RemoteProjectServiceStandIn projectServer;

    @Autowired
    RemoteCommentShareService remoteCommentShareService;

    @Autowired
    ProjectDocSourceUtil projectDocSourceUtil;

    /**
     * The application name doubles as the name of the Redis list that operation-log messages are
     * pushed to.
     */
    @Value("${spring.application.name}")
    String allInOneQueue;

    /** zhangsan signed in, as the chain leaves a request of his: his security context and his session info. */
    @BeforeEach
    void signIn() {
        // Putting the context on the test thread lets controller calls see the signed-in user
        // without an HTTP request.
        SecurityContextHolder.setContext(securityContextCache.get(SignIn.eteamsId(port)));
    }

    @AfterEach
    void signOut() {
        // Both thread-bound holders are emptied so a later test on the same thread starts signed
        // out.
        SecurityContextHolder.clearContext();
        WeaverCasThreadLocal.remove();
    }

    /** A call of the API with a JSON body, and its answer as JSON. */
    static JSONObject post(Function<RelevanceQueryParam, ?> endpoint, Map<String, ?> body) {
        // The body goes through JSON text, so its keys must match RelevanceQueryParam's JSON
        // properties; the answer is cast to JSONObject, so the endpoint must return an object, not
        // a list.
        return (JSONObject) JSON.toJSON(endpoint.apply(JSON.parseObject(JSON.toJSONString(body), RelevanceQueryParam.class)));
    }

    static Map<String, Object> relevance(long objectId, String objectModule, long targetId, String targetModule, String targetName) {
        // Map.of rejects null values, so every one of the five fields must be given.
        return Map.of("objectId", objectId, "objectModule", objectModule, "targetId", targetId, "targetModule", targetModule, "targetName", targetName);
    }

    List<Long> targets(long objectId) {
        // Lists relevances of the given object under module task, with the id sent as a string.
        JSONArray relevances = post(api::loadModuleRelevances, Map.of("objectId", String.valueOf(objectId), "module", "task"))
                .getJSONObject("data").getJSONArray("relevances");
        // A missing relevances array counts as none; ids keep the order the API returns.
        return relevances == null ? List.of() : relevances.stream().map(r -> ((JSONObject) r).getLong("targetId")).collect(Collectors.toList());
    }

    @Test
    void relevancesAreCreatedListedAndDeletedWithTheirReverseLinks() {
        long task = IdGenerator.generate(), spec = IdGenerator.generate(), notes = IdGenerator.generate();
        // One call creates two relevances from the task to two documents.
        JSONObject created = post(api::createByList, Map.of("objectName", "Plan", "relevances",
                List.of(relevance(task, "task", spec, "document", "Spec"), relevance(task, "task", notes, "document", "Notes"))));
        assertThat(created.getBooleanValue("status")).isTrue();
        // The created list sits under data.data, one level below the answer's data.
        assertThat(created.getJSONObject("data").getJSONObject("data").getJSONArray("relevances")).hasSize(2);
        assertThat(targets(task)).containsExactly(spec, notes);
        // The document's own listing returns the task, so creating also made the reverse link.
        assertThat(targets(spec)).containsExactly(task);

        // an empty list is refused, and nothing changes
        JSONObject refused = post(api::batchDelete, Map.of("relevances", List.of()));
        // An empty list is refused with status false and the API's fixed error message.
        assertThat(refused.getBooleanValue("status")).isFalse();
        assertThat(refused.getString("msg")).isEqualTo("缺少参数或者参数错误");
        assertThat(targets(task)).hasSize(2);

        JSONObject deleted = post(api::batchDelete, Map.of("objectName", "Plan", "relevances",
                List.of(relevance(task, "task", spec, "document", "Spec"), relevance(task, "task", notes, "document", "Notes"))));
        assertThat(deleted.getString("data")).isEqualTo("删除成功");
        // Deleting both removes the forward links and, as the notes check shows, the reverse links
        // too.
        assertThat(targets(task)).isEmpty();
        assertThat(targets(notes)).isEmpty();
    }

    @Test
    void commentRelevancesCarryWhatTheModuleServersKnowOfTheirTargets() {
        long comment = IdGenerator.generate(), spec = IdGenerator.generate(), notes = IdGenerator.generate();
        post(api::createByList, Map.of("objectName", "A comment", "relevances",
                List.of(relevance(comment, "task", spec, "document", "Spec"), relevance(comment, "task", notes, "document", "Notes"))));
        // The spec is renamed on its module server after creation; notes has no record there.
        moduleServers.putRecord("document", spec, "Spec v2");

        JSONArray found = post(api::queryCommentRelevances, Map.of("objectId", String.valueOf(comment))).getJSONArray("data");
        // Spec shows the server's new name, while notes keeps the name stored at creation.
        assertThat(found.stream().map(r -> ((JSONObject) r).getString("targetName"))).containsExactly("Spec v2", "Notes");
        // Adding targetId narrows the answer to that single relevance.
        JSONArray one = post(api::queryCommentRelevances, Map.of("objectId", String.valueOf(comment), "targetId", notes)).getJSONArray("data");
        assertThat(one).hasSize(1);
        // With no objectId, the query is refused with status false.
        assertThat(post(api::queryCommentRelevances, Map.of()).getBooleanValue("status")).isFalse();
    }

    @Test
    void aChangeIsLoggedOnTheLogQueueAndATaskDocumentGoesToTheProjectQueue() {
        long task = IdGenerator.generate(), doc = IdGenerator.generate();
        // Single create takes the relevance under the key relevance, not a list.
        JSONObject created = post(api::create, Map.of("objectName", "Task A", "relevance", relevance(task, "task", doc, "document", "Doc")));
        assertThat(created.getJSONObject("actionMsg").getIntValue("code")).isZero();

        // Matches the log message whose targetId is the task; pop removes it so no later lookup
        // can take it again.
        JSONObject entry = pop(allInOneQueue, m -> m.getJSONObject("message").getString("targetId").equals(String.valueOf(task)));
        assertThat(entry.getString("tenantKey")).isEqualTo("zalmevel");
        JSONObject log = entry.getJSONObject("message");
        assertThat(log.getString("tenant_key")).isEqualTo("zalmevel");
        // Tenant and operator come from the signed-in user put on the thread, not from the request
        // body.
        assertThat(log.getString("operator")).isEqualTo("200001");
        assertThat(log.getString("moduleName")).isEqualTo("task");
        assertThat(log.getString("functionName")).isEqualTo("cardForm");
        assertThat(log.getString("operateType")).isEqualTo("addRelevance");
        assertThat(log.getString("operateTypeName")).isEqualTo("关联了文档:Doc");
        assertThat(log.getString("targetName")).isEqualTo("Task A");
        // A second log message is written for the reverse direction, keyed by the document id,
        // with module doc.
        JSONObject reverse = pop(allInOneQueue, m -> m.getJSONObject("message").getString("targetId").equals(String.valueOf(doc)))
                .getJSONObject("message");
        assertThat(reverse.getString("moduleName")).isEqualTo("doc");

        // A task-to-document relevance also queues a project document source message carrying the
        // task id, the document ids, the source type and the operation.
        JSONObject source = pop("project_doc_source_queue", m -> Long.valueOf(task).equals(m.getJSONObject("consumerParam").getLong("taskId")))
                .getJSONObject("consumerParam");
        assertThat(source.getString("sourceType")).isEqualTo("taskRelevance");
        assertThat(source.getJSONArray("docIds")).containsExactly(doc);
        assertThat(source.getString("operateType")).isEqualTo("add");

        // the comment-share provider answers from the same relevances
        assertThat(remoteCommentShareService.queryOneRelevance(task, "task", doc, "document", "zalmevel"))
                .extracting(SimpleRelevance::getTargetName).containsExactly("Doc");
        // An unrelated random target id finds nothing, giving an empty list.
        assertThat(remoteCommentShareService.queryOneRelevance(task, "task", IdGenerator.generate(), "document", "zalmevel")).isEmpty();
    }

    @Test
    void aFormRelevanceKeepsItsFormModule() {
        long task = IdGenerator.generate(), form = IdGenerator.generate();
        JSONObject created = post(api::create, Map.of("objectName", "Task A", "relevance", relevance(task, "task", form, "ebuilderform_7", "Form")));
        // The form's module name, suffix included, is stored as given.
        assertThat(created.getJSONObject("data").getJSONObject("relevance").getString("targetModule")).isEqualTo("ebuilderform_7");
    }

    @Test
    void projectDocumentSourcesReachTheProjectServer() {
        long project = IdGenerator.generate(), doc = IdGenerator.generate();
        // Sync calls reach the project server directly: an add shows the document, and a del with
        // the same arguments removes it.
        projectDocSourceUtil.syncDocSource(project, "projectRelevance", 1L, doc, "add");
        assertThat(projectServer.docSources(project)).containsExactly(doc);
        projectDocSourceUtil.syncDocSource(project, "projectRelevance", 1L, doc, "del");
        assertThat(projectServer.docSources(project)).isEmpty();
    }

    /** Takes the first message of the queue that matches. */
    JSONObject pop(String queue, Predicate<JSONObject> match) {
        // Reads the whole list from index 0 to -1; remove with count 1 deletes the first equal
        // text, which is the one just matched because the scan starts at the head.
        for (String text : redis.opsForList().range(queue, 0, -1)) {
            JSONObject message = JSON.parseObject(text);
            if (match.test(message)) {
                redis.opsForList().remove(queue, 1, text);
                return message;
            }
        }
        // Failing with an AssertionError stops the test here instead of handing a null to the
        // assertions that follow.
        throw new AssertionError("no such message on " + queue);
    }
}
