/*
 * Holds per-thread lists of source and target service URL configs: get lazily creates one instance
 * per thread and returns it, and removeContext drops it. The Spring bean made from this class is
 * not the instance get returns. Pooled threads keep their instance, lists included, until
 * removeContext is called.
 */
package com.zalmevel.teams.datarule.core;

import com.zalmevel.teams.datarule.core.config.api.ServiceUrlConfig;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ConfigThreadLocalVar {
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());

	public static ThreadLocal<ConfigThreadLocalVar> configCtx = new ThreadLocal<ConfigThreadLocalVar>();

	private List<ServiceUrlConfig> sourceConfigs;

	private List<ServiceUrlConfig> targetConfigs;

	public static ConfigThreadLocalVar get() {
		if (null == configCtx.get()) {
			configCtx.set(new ConfigThreadLocalVar());
		}
		return configCtx.get();
	}

	public List<ServiceUrlConfig> getSourceConfigs() {
		return sourceConfigs;
	}

	public void setSourceConfigs(List<ServiceUrlConfig> sourceConfigs) {
		this.sourceConfigs = sourceConfigs;
	}

	public List<ServiceUrlConfig> getTargetConfigs() {
		return targetConfigs;
	}

	public void setTargetConfigs(List<ServiceUrlConfig> targetConfigs) {
		this.targetConfigs = targetConfigs;
	}

	public void removeContext() {
		configCtx.remove();
	}

}
