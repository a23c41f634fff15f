/*
 * Static entry point for writing entity operation logs from code that has no injected beans. init
 * stores the Spring-created instance in a static field. Every static write then goes through that
 * instance to get a fresh BaseCommonLoggerUtil from the factory, so no two calls share a context.
 * The write overloads fill missing arguments with null and end in the thirteen-argument overload
 * or a customWrite, which hand off to the util. Any static call made before the bean's
 * @PostConstruct has run finds the static field null and fails.
 */
package com.zalmevel.teams.elog.service;

import com.zalmevel.common.elog.dto.LoggerContext;
import com.zalmevel.teams.elog.BaseCommonLogBean;
import com.zalmevel.teams.elog.constant.BaseCommonElogQueueConfiguration;

import java.util.function.Consumer;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class BaseCommonElogWriter {
	/**
	 * Set only in init. It is read by every static method, so it must be populated before the
	 * first log write.
	 */
	protected static BaseCommonElogWriter factory;
	
	/**
	 * Lazy injection defers resolving the factory bean until the first write uses it.
	 */
	@Lazy
	@Autowired
	protected BaseCommonLoggerUtilFactory baseCommonLoggerUtilFactory;
	
	@PostConstruct
	public void init() {
		// Publishes this managed instance so the static methods can reach its injected factory.
		factory = this;
	}

	/**
	 * 实体日志写入
	 * 
	 * @param logContent
	 * @param queueConfiguration
	 * @param targetId
	 * @param targetName
	 * @param operateType
	 * @param linkModule
	 * @param linkId
	 * @param isForceReplace
	 */
	@SuppressWarnings("deprecation")
	public static void write(String logContent, 
			BaseCommonElogQueueConfiguration queueConfiguration, 
			Long targetId,
			String targetName,
			String operateType, 
			String linkModule,
			Long linkId,
			boolean isForceReplace) {
		// Dereferencing queueConfiguration happens outside the util's try/catch, so a null
		// configuration throws to the caller. The null operator, clientIp and tenantKey make the
		// util skip the name lookup, IP and tenant steps.
		write(logContent, queueConfiguration.getModule(), queueConfiguration.getFunction(), queueConfiguration.getQueueName(), targetId, targetName, operateType, linkModule, linkId, isForceReplace, null, null, null);
	}
	@SuppressWarnings("deprecation")
	public static void write(String logContent, 
			BaseCommonElogQueueConfiguration queueConfiguration, 
			Long targetId,
			String targetName,
			String operateType, 
			boolean isForceReplace) {
		// Routes through the enum overload below with no link module or id.
		write(logContent, queueConfiguration, targetId, targetName, operateType, null, null, isForceReplace, null, null, null);
	} 
	
	/**
	 * 插入日志
	 * @param logContent String 日志内容（可支持简单的html标签 a标签）
	 * @param moduleName String 模块名
	 * @param targetId Long 操作目标id
	 * @param operateType String 操作类型
	 */
	@SuppressWarnings("deprecation")
	public static void write(String logContent, String moduleName, String functionName, String queueName, Long targetId, String targetName, String operateType, boolean isForceReplace) {

		// Writes without link information.
		write(logContent, moduleName, functionName, queueName, targetId, targetName, operateType, null, null, isForceReplace);
	}

	@SuppressWarnings("deprecation")
	public static void write(String logContent, String moduleName, String functionName, String queueName, Long targetId, String targetName, String operateType, String linkModule, Long linkId, boolean isForceReplace) {
		write(logContent, moduleName, functionName, queueName, targetId, targetName, operateType, linkModule, linkId, isForceReplace, null, null, null);
	}

	@Deprecated
	public static void write(String logContent, String moduleName, String functionName, String queueName, Long targetId, String targetName, String operateType, String linkModule, Long linkId, boolean isForceReplace,
			String operator, String clientIp, String tenantKey) {
		// A new util per call, so the context fields written here never leak into another write.
		BaseCommonLoggerUtil util = factory.baseCommonLoggerUtilFactory.getLoggerUtil();
		// The util catches and logs its own exceptions. A null queue name or null log content
		// therefore ends in a logged error, not an exception to the caller.
		util.write(logContent, moduleName, functionName, queueName, targetId, targetName, operateType, linkModule, linkId, isForceReplace, operator, clientIp, tenantKey);
	}

	@Deprecated
	public static void write(String logContent,
							 BaseCommonElogQueueConfiguration queueConfiguration, 
							 Long targetId,
							 String targetName, 
							 String operateType, 
							 String linkModule, 
							 Long linkId, 
							 boolean isForceReplace, 
							 String operator, 
							 String clientIp, 
							 String tenantKey) {
		// Unpacks the enum so queue routing comes from the constant, not the caller.
		write(logContent, queueConfiguration.getModule(), queueConfiguration.getFunction(), queueConfiguration.getQueueName(), targetId, targetName, operateType, linkModule, linkId, isForceReplace, operator, clientIp, tenantKey);
	}

	@Deprecated
	public static void write(String logContent, String moduleName, String functionName, String queueName, Long targetId, String targetName, String operateType, boolean isForceReplace,
			String operator, String clientIp, String tenantKey) {
		// Same as the full overload with link module and id left null.
		write(logContent, moduleName, functionName, queueName, targetId, targetName, operateType, null, null, isForceReplace, operator, clientIp, tenantKey);
	}

	@Deprecated
	public static void write(String logContent, 
			BaseCommonElogQueueConfiguration queueConfiguration, 
			Long targetId,
			String targetName,
			String operateType, 
			boolean isForceReplace,
			String operator, 
			String clientIp, 
			String tenantKey) {
		// Enum variant with no link information but with operator, client IP and tenant.
		write(logContent, queueConfiguration.getModule(), queueConfiguration.getFunction(), queueConfiguration.getQueueName(), targetId, targetName, operateType, null, null, isForceReplace, operator, clientIp, tenantKey);
	}
	/**
	 * 自定义写入日志
	 *
	 * @param logContent     日志内容
	 * @param moduleName     一级编码
	 * @param functionName   二级编码
	 * @param queueName      消息名称
	 * @param targetId       主体id
	 * @param targetName     主体名称
	 * @param operateType    操作类型
	 * @param isForceReplace 是否强制替换
	 * @param consumer       自定义配置
	 */
	public static void customWrite(String logContent, String moduleName, String functionName, String queueName,
								   Long targetId, String targetName, String operateType, boolean isForceReplace, Consumer<LoggerContext> consumer) {
		// This path has no link, client IP or tenant arguments; the consumer must put those on the
		// context. The consumer is called unconditionally, so a null consumer makes the write fail
		// inside the util's try block; the error is logged and nothing is written.
		BaseCommonLoggerUtil util = factory.baseCommonLoggerUtilFactory.getLoggerUtil();
		util.write(logContent, moduleName, functionName, queueName, targetId, targetName, operateType, isForceReplace, consumer);
	}
	public static void customWrite(BaseCommonLogBean logBean, Consumer<LoggerContext> consumer) {
		BaseCommonLoggerUtil util = factory.baseCommonLoggerUtilFactory.getLoggerUtil();
		// Fields come from the bean. The consumer may be null on this path.
		util.write(logBean, consumer);
	}
	public static void customWrite(BaseCommonLogBean logBean) {
		factory.baseCommonLoggerUtilFactory.getLoggerUtil();
		// A null consumer is accepted here because the bean-based util method checks for it.
		customWrite(logBean,null);
	}
}
