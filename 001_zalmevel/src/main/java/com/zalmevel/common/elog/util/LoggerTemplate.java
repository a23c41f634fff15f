package com.zalmevel.common.elog.util;

import com.zalmevel.common.async.bean.AsyncBean;
import com.zalmevel.common.async.producer.client.AsyncClient;
import com.zalmevel.common.elog.dto.LoggerContext;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;

/**
 * Writes operation-log entries: each entry goes as the message of an AsyncBean onto the queue of
 * the log's consumer (moduleName), for the entry's tenant. An entry whose caller names no tenant or
 * operator takes those of the current request (the signed-in user's, else the calling server's).
 */
public class LoggerTemplate {

	private AsyncClient asyncClient;

	private final LoggerContext context = new LoggerContext();

	private String module;

	private String function;

	/** The queue of the service that consumes the log. */
	private String moduleName;

	public LoggerContext getContext() {
		return context;
	}

	public void setAsyncClient(AsyncClient asyncClient) {
		this.asyncClient = asyncClient;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * Changes the entry passed in: the filled fields stay set if the caller reuses it.
	 */
	public void write(LoggerContext loggerContext) {
		// Fills only gaps, so the caller's own module, function, tenant or operator wins.
		if (loggerContext.getModuleName() == null) {
			loggerContext.setModuleName(module);
		}
		if (loggerContext.getFunctionName() == null) {
			loggerContext.setFunctionName(function);
		}
		if (loggerContext.getTenant_key() == null) {
			loggerContext.setTenant_key(TenantRpcContext.getTenantKey());
		}
		if (loggerContext.getOperator() == null) {
			loggerContext.setOperator(TenantRpcContext.getEmployeeId());
		}
		AsyncBean<LoggerContext> bean = new AsyncBean<>();
		// The queue is moduleName, not module, which goes into the entry itself.
		bean.setQueue(moduleName);
		bean.setMessage(loggerContext);
		// Read after the fill-in, so an entry without a tenant is sent for the request's tenant.
		bean.setTenantKey(loggerContext.getTenant_key());
		asyncClient.send(bean);
	}
}
