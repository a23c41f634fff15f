/*
 * Publishes messages telling the project side that a document was linked to, or unlinked from, a
 * project or a task. processProjectRelevanceMessage inspects a relevance record's modules and
 * type, and calls sendProjectDocRelevanceMessage once for each direction that matches. That method
 * packs the ids into a parameter map and sends it through the async client to
 * project_doc_source_queue, with the current employee and tenant taken from the RPC context.
 * syncDocSource builds a similar message, stores the id under a different key and passes it to a
 * remote project service call instead of the queue.
 */
package com.zalmevel.component.base.util;

import com.zalmevel.common.async.bean.AsyncBean;
import com.zalmevel.common.async.producer.bean.send.AsyncSendResultBean;
import com.zalmevel.common.async.producer.client.AsyncClient;
import com.zalmevel.ebproject.api.RemoteProjectService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;
import com.zalmevel.teams.basic.message.BasicCommonMessage;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Title: 项目文档来源工具类
 * @Package com.zalmevel.component.base.util
 */
@Component
public class ProjectDocSourceUtil {

    private static final Logger log = LoggerFactory.getLogger(ProjectDocSourceUtil.class);

    private final AsyncClient asyncClient;

    public ProjectDocSourceUtil(AsyncClient asyncClient) {
        this.asyncClient = asyncClient;
    }

    /**
     * 发送异步队列
     *
     * @param projectId
     * @param sourceType
     * @param sourceId(评论/自定义信息id)
     * @param docId
     * @param operateType
     */
    public AsyncSendResultBean sendProjectDocRelevanceMessage(Long projectId, String sourceType, Long sourceId, Long docId, String operateType) {
        // Stays null when building or sending throws, because the exception is only logged, so
        // callers get null instead of an exception.
        AsyncSendResultBean mqResult = null;
        try {
            Map<String, Object> consumerParam = new HashMap<>();
            // The projectId argument is stored under mainlineId for project sources, under taskId
            // for task sources, and under neither key for any other source type.
            if (Arrays.asList("projectComment","projectRelevance").contains(sourceType)) {
                consumerParam.put("mainlineId", projectId);
            }
            if (Arrays.asList("taskComment","taskRelevance").contains(sourceType)) {
                consumerParam.put("taskId", projectId);
            }
            consumerParam.put("sourceType",sourceType);
            consumerParam.put("sourceId", sourceId);
            // Consumers receive docIds as a list, which here always holds one element.
            consumerParam.put("docIds", Collections.singletonList(docId));
            consumerParam.put("operateType", operateType);
            AsyncBean<Object> asyncBean = new AsyncBean<>();
            asyncBean.setConsumerParam(consumerParam);
            asyncBean.setQueue("project_doc_source_queue");
            asyncBean.setEmployeeId(TenantRpcContext.getCurrentEmployeeId());
            asyncBean.setTenantKey(TenantRpcContext.getCurrentTenantKey());

            mqResult = asyncClient.send(asyncBean);
            log.info("sendProjectDocRelevanceMessage: {}",mqResult.getMsg());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return mqResult;
    }


    /**
     * 处理项目关联信息，发送异步队列
     * @param relevance
     * @param operateType
     */
    public void processProjectRelevanceMessage(SimpleRelevance relevance, String operateType) {
        //项目关联文档
        if ((EntityType.mainline.toString().equals(relevance.getObjectModule()) || "ebproject".equals(relevance.getType())) && EntityType.document.toString().equals(relevance.getTargetModule())) {
            // The document is the target here, so the object id is the project and the target id
            // is the document; for example, objectId 5 and targetId 9 send projectId 5 and docId
            // 9.
            sendProjectDocRelevanceMessage(relevance.getObjectId(), "projectRelevance", relevance.getId(), relevance.getTargetId(), operateType);
        }
        if (EntityType.document.toString().equals(relevance.getObjectModule()) && (EntityType.mainline.toString().equals(relevance.getTargetModule()) || "ebproject".equals(relevance.getType()))) {
            // In the reverse direction the document is the object, so the two ids swap roles.
            sendProjectDocRelevanceMessage(relevance.getTargetId(), "projectRelevance", relevance.getId(), relevance.getObjectId(), operateType);
        }
        //任务关联文档
        if ((EntityType.task.toString().equals(relevance.getObjectModule()) || "ebproject".equals(relevance.getType())) && EntityType.document.toString().equals(relevance.getTargetModule())) {
            // The four checks are independent, so an ebproject relevance whose target is a
            // document also matched the project check above and sends a second message typed
            // taskRelevance.
            sendProjectDocRelevanceMessage(relevance.getObjectId(), "taskRelevance", relevance.getId(), relevance.getTargetId(), operateType);
        }
        if (EntityType.document.toString().equals(relevance.getObjectModule()) && (EntityType.task.toString().equals(relevance.getTargetModule()) || "ebproject".equals(relevance.getType()))) {
            sendProjectDocRelevanceMessage(relevance.getTargetId(), "taskRelevance", relevance.getId(), relevance.getObjectId(), operateType);
        }
    }

    @RpcReference(group = "project-sjr")
    private RemoteProjectService remoteProjectService;
    /**
     * Unlike sendProjectDocRelevanceMessage, nothing is caught here, so a failing remote call
     * propagates to the caller; the id goes under dataId whatever the source type.
     */
    public void syncDocSource(Long projectId, String sourceType, Long sourceId, Long docId,String operateType) {
        Map<String, Object> consumerParam = new HashMap<>();
        consumerParam.put("dataId", projectId);
        consumerParam.put("sourceType",sourceType);
        consumerParam.put("sourceId", sourceId);
        consumerParam.put("docIds", Collections.singletonList(docId));
        consumerParam.put("operateType", operateType);
        AsyncBean<BasicCommonMessage> asyncBean = new AsyncBean<>();
        asyncBean.setConsumerParam(consumerParam);
        asyncBean.setQueue("project_doc_source_queue");
        asyncBean.setEmployeeId(TenantRpcContext.getCurrentEmployeeId());
        asyncBean.setTenantKey(TenantRpcContext.getCurrentTenantKey());

        // The message goes to the remote project service rather than through asyncClient.
        remoteProjectService.syncDocSource(asyncBean);
    }
}
