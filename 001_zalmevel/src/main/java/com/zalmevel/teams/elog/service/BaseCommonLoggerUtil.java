/*
 * Fills one LoggerContext with a log record and hands it to the LoggerTemplate, which sends it to
 * a consumer queue. All three write overloads follow the same order: optional context
 * customisation and the related-app id, then module, function, target and operate type. Next come
 * an operate type name derived from the <a> marker and the result text with an optional
 * force-replace prefix. The method then checks the queue, adds link, operator name, client IP,
 * tenant and timestamps where that overload supports them, and overrides the queue for all-in-one
 * deployments before the final write. Each overload catches every exception and only logs it, so
 * callers never see a logging failure. Because the context lives on the instance, fields from one
 * write would persist into the next if an instance were reused.
 */
package com.zalmevel.teams.elog.service;

import com.zalmevel.common.elog.dto.LoggerContext;
import com.zalmevel.common.elog.util.LoggerTemplate;
import com.zalmevel.common.hrm.costant.enums.HrmBrowserTypeEnums;
import com.zalmevel.common.hrm.entity.BrowserDataDto;
import com.zalmevel.common.hrm.util.HrmBrowserDataFormat;
import com.zalmevel.component.base.util.ComponentSystemEnv;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;
import com.zalmevel.teams.elog.BaseCommonLogBean;
import com.zalmevel.teams.elog.constant.BaseCommonElogConstant;
import com.zalmevel.teams.utils.RelevanceThreadLocal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseCommonLoggerUtil {

    /**
     * Key looked up in the RelevanceThreadLocal parameter map to find the related app id for the
     * current thread.
     */
    public static final String RELEVANCE_ELOG_APP_ID = "relevanceElogAppId";

    // 日志写入模板
    private LoggerTemplate loggerTemplate;

    /**
     * Taken once from the template, so setters here change the very object that
     * loggerTemplate.write sends.
     */
    private LoggerContext context;

    private static Logger logger = LoggerFactory.getLogger(BaseCommonLoggerUtil.class);


    /**
     * The template must be non-null; its context is fetched immediately.
     */
    public BaseCommonLoggerUtil(LoggerTemplate loggerTemplate) {
        this.loggerTemplate = loggerTemplate;
        this.context = loggerTemplate.getContext();
    }


    /**
     * 插入日志
     * @param logContent String 日志内容（可支持简单的html标签 a标签）
     * @param moduleName String 模块名
     * @param consumerName String 消费队列名
     * @param targetId Long 操作目标id
     * @param operateType String 操作类型
     */
    public void write(String logContent, String moduleName, String functionName, String consumerName, Long targetId, String targetName, String operateType, String linkModule, Long linkId, boolean isForce, String operator, String clientIp, String tenantKey) {
        // Catching everything keeps a logging failure from breaking the business operation that
        // triggered it.
        try{
            // 设置公共组件关联消息appId
            Object localParam = RelevanceThreadLocal.localParams.get().get(RELEVANCE_ELOG_APP_ID);
            // A missing key gives a null app id; any other value is converted with String.valueOf.
            context.setPublishkitAppId(Optional.ofNullable(localParam).map(String::valueOf).orElse(null));
            // 定义日志上下文属性
            context.setModuleName(moduleName);
            context.setFunctionName(functionName);
            // A null targetId becomes the text "null", not a null field.
            context.setTargetId(String.valueOf(targetId));
            context.setOperateType(operateType);
            // replace hits every marker. For example, "关联了任务<a>X" gives the operate type name
            // "关联了任务:X", while "<a>@X" gives "@X". Null log content throws here and is caught
            // below.
            if(logContent.contains("<a>")){
                if(logContent.startsWith("<a>")){
                    context.setOperateTypeName(logContent.replace("<a>", ""));
                }else{
                    // 添加标签进行分割 前面为操作内容，后面为对象名字
                    context.setOperateTypeName(logContent.replace("<a>", ":"));
                }
            }else{
                context.setOperateTypeName(logContent);
            }
            // 该标记用于表示当日志数据可合并情况下是否采用强制替换后一条记录的内容
            if(isForce){
                // Applied after the operate type name is set, so only the result description
                // carries the marker. For example, "添加了评论" becomes "$FORCE_REPLACE_SIGN$添加了评论".
                logContent = BaseCommonElogConstant.FORCE_REPLACE_SIGN + logContent;
            }
            context.setResultDesc(logContent);
            context.setTargetName(targetName);

            // 定义日志模板属性
            loggerTemplate.setModule(moduleName);
            loggerTemplate.setFunction(functionName);
            // The check runs after the context is filled. The exception is caught by the outer
            // handler, so nothing is sent and only an error is logged.
            if(consumerName == null){
                throw new RuntimeException("公共组件日志写入没有传入消费队列");
            }
            // This may be replaced further down when running in an all-in-one environment.
            loggerTemplate.setModuleName(consumerName);

            // The link type is set even when null, but the link id only when one is given.
            context.setLink_type(linkModule);
            if(linkId != null){
                context.setLink_id(linkId);
            }

            // The name lookup needs operator to parse as a Long. For example, "abc" raises
            // NumberFormatException, which the empty catch swallows, so the operator is kept but
            // its name stays unset. Only the first lookup result is used.
            if(StringUtils.isNotBlank(operator)) {
                context.setOperator(operator);
                try {
                    List<Long> ids = new ArrayList<>();
                    ids.add(Long.parseLong(operator));
                    List<BrowserDataDto> hrmResource = HrmBrowserDataFormat.format(HrmBrowserTypeEnums.RESOURCE, ids, tenantKey);
                    if (hrmResource != null && !hrmResource.isEmpty()) {
                        context.setOperatorName(hrmResource.get(0).getName());
                    }
                } catch (Exception e) {
                }
            }

            if(StringUtils.isNotBlank(clientIp)){
                context.setClientIp(clientIp);
            }

            if(StringUtils.isNotBlank(tenantKey)){
                context.setTenant_key(tenantKey);
            }
            // Timestamps are filled only when absent, so values already on the context are kept.
            if (context.getCreate_time() == null) {
                context.setCreate_time(new Date());
            }
            if (context.getUpdate_time() == null) {
                context.setUpdate_time(new Date());
            }

            // The package environment derives a queue from consumerName. The other all-in-one
            // environment sends every log to one shared queue. Otherwise the caller's queue stays.
            if (ComponentSystemEnv.isAllInOnePackageEnv()) {
                loggerTemplate.setModuleName(ComponentSystemEnv.getAllInOnePackageQueue(consumerName));
            } else if (ComponentSystemEnv.isAllInOneEnv()) {
                loggerTemplate.setModuleName(ComponentSystemEnv.getAllInOneQueue());
            }

            // Sends the assembled context through the template's async client.
            loggerTemplate.write(context);
        }catch (Exception e){
            logger.error("公共组件日志记录出错", e);
        }
    }

    /**
     * 插入日志
     * @param logContent String 日志内容（可支持简单的html标签 a标签）
     * @param moduleName String 模块名
     * @param consumerName String 消费队列名
     * @param targetId Long 操作目标id
     * @param operateType String 操作类型
     * @param consumer 回调参数 可以用来自定义修改上下文信息
     */
    public void write(String logContent, String moduleName, String functionName, String consumerName, Long targetId, String targetName, String operateType, boolean isForce, Consumer<LoggerContext> consumer) {
        // The consumer runs before the fixed fields are set. It therefore cannot override module,
        // function, target, operate type, names or result text, but it is the only source here for
        // operator, link, client IP, tenant and timestamps.
        try{
            // 设置公共组件关联消息appId
            Object localParam = RelevanceThreadLocal.localParams.get().get(RELEVANCE_ELOG_APP_ID);
            context.setPublishkitAppId(Optional.ofNullable(localParam).map(String::valueOf).orElse(null));

            // No null check: a null consumer throws, the error is logged and nothing is written.
            consumer.accept(context);
            // 定义日志上下文属性
            context.setModuleName(moduleName);
            context.setFunctionName(functionName);
            context.setTargetId(String.valueOf(targetId));
            context.setOperateType(operateType);
            if(logContent.contains("<a>")){
                if(logContent.startsWith("<a>")){
                    context.setOperateTypeName(logContent.replace("<a>", ""));
                }else{
                    // 添加标签进行分割 前面为操作内容，后面为对象名字
                    context.setOperateTypeName(logContent.replace("<a>", ":"));
                }
            }else{
                context.setOperateTypeName(logContent);
            }
            // 该标记用于表示当日志数据可合并情况下是否采用强制替换后一条记录的内容
            if(isForce){
                logContent = BaseCommonElogConstant.FORCE_REPLACE_SIGN + logContent;
            }
            context.setResultDesc(logContent);
            context.setTargetName(targetName);

            // 定义日志模板属性
            loggerTemplate.setModule(moduleName);
            loggerTemplate.setFunction(functionName);
            if(consumerName == null){
                throw new RuntimeException("公共组件日志写入没有传入消费队列");
            }
            loggerTemplate.setModuleName(consumerName);
            // The operator comes from the context, so it is only present if the consumer set it.
            // The lookup is given an empty tenant key.
            if(StringUtils.isNotBlank(context.getOperator())) {
                try {
                    List<Long> ids = new ArrayList<>();
                    ids.add(Long.parseLong(context.getOperator()));
                    List<BrowserDataDto> hrmResource = HrmBrowserDataFormat.format(HrmBrowserTypeEnums.RESOURCE, ids, "");
                    if (hrmResource != null && !hrmResource.isEmpty()) {
                        context.setOperatorName(hrmResource.get(0).getName());
                    }
                } catch (Exception e) {
                }
            }
            if (ComponentSystemEnv.isAllInOnePackageEnv()) {
                loggerTemplate.setModuleName(ComponentSystemEnv.getAllInOnePackageQueue(consumerName));
            } else if (ComponentSystemEnv.isAllInOneEnv()) {
                loggerTemplate.setModuleName(ComponentSystemEnv.getAllInOneQueue());
            }
            loggerTemplate.write(context);
        }catch (Exception e){
            logger.error("公共组件日志记录出错", e);
        }
    }
    /**
     * Bean-based variant; the consumer is optional and runs first, and the bean then overwrites
     * the fields it supplies.
     */
    public void write(BaseCommonLogBean logBean, Consumer<LoggerContext> consumer) {
        try{
            if (Objects.nonNull(consumer)){
                consumer.accept(context);
            }
            // The tenant is taken from the current RPC context and later set on the context
            // unconditionally, replacing any tenant the consumer set.
            String tenantKey = TenantRpcContext.getCurrentTenantKey();
            // 定义日志上下文属性
            context.setModuleName(logBean.getModuleName());
            context.setFunctionName(logBean.getFunctionName());
            // Unlike the other overloads, a null target id throws here and the write is abandoned
            // with a logged error.
            context.setTargetId(logBean.getTargetId().toString());
            context.setOperateType(logBean.getOperateType());

            String logContent = logBean.getLogContent();
            if(logContent.contains("<a>")){
                if(logContent.startsWith("<a>")){
                    context.setOperateTypeName(logContent.replace("<a>", ""));
                }else{
                    // 添加标签进行分割 前面为操作内容，后面为对象名字
                    context.setOperateTypeName(logContent.replace("<a>", ":"));
                }
            }else{
                context.setOperateTypeName(logContent);
            }
            if (logBean.isForceReplace()){
                logContent = BaseCommonElogConstant.FORCE_REPLACE_SIGN+ logContent;
            }
            context.setResultDesc(logContent);
            context.setTargetName(logBean.getTargetName());

            // 定义日志模板属性
            loggerTemplate.setModule(logBean.getModuleName());
            loggerTemplate.setFunction(logBean.getFunctionName());
            if(logBean.getQueueName() == null){
                throw new RuntimeException("公共组件日志写入没有传入消费队列");
            }
            loggerTemplate.setModuleName(logBean.getQueueName());

            // 关联信息
            Optional.ofNullable(logBean.getLinkModule()).ifPresent((a) -> context.setLink_type(a));
            // Link fields are only written when the bean has them, so link values set by the
            // consumer survive otherwise.
            Optional.ofNullable(logBean.getLinkId()).ifPresent((a) -> context.setLink_id(a));
            String operator = logBean.getOperator();
            // Same lookup rules as the first overload, but it uses the RPC-context tenant for
            // resolving the operator's name.
            if(StringUtils.isNotBlank(operator)) {
                context.setOperator(operator);
                try {
                    List<Long> ids = new ArrayList<>();
                    ids.add(Long.parseLong(operator));
                    List<BrowserDataDto> hrmResource = HrmBrowserDataFormat.format(HrmBrowserTypeEnums.RESOURCE, ids, tenantKey);
                    if (hrmResource != null && !hrmResource.isEmpty()) {
                        context.setOperatorName(hrmResource.get(0).getName());
                    }
                } catch (Exception e) {
                }
            }

            // A blank client IP leaves any value the consumer set.
            if(StringUtils.isNotBlank(logBean.getClientIp())){
                context.setClientIp(logBean.getClientIp());
            }
            // 租户
            context.setTenant_key(tenantKey);

            // As above, timestamps set by the consumer are kept.
            if (context.getCreate_time() == null) {
                context.setCreate_time(new Date());
            }
            if (context.getUpdate_time() == null) {
                context.setUpdate_time(new Date());
            }
            // Queue override uses the bean's queue name, following the same rules as the other
            // overloads.
            if (ComponentSystemEnv.isAllInOnePackageEnv()) {
                loggerTemplate.setModuleName(ComponentSystemEnv.getAllInOnePackageQueue(logBean.getQueueName()));
            } else if (ComponentSystemEnv.isAllInOneEnv()) {
                loggerTemplate.setModuleName(ComponentSystemEnv.getAllInOneQueue());
            }
            loggerTemplate.write(context);
        }catch (Exception e){
            logger.error("公共组件日志记录出错", e);
        }

    }

}
