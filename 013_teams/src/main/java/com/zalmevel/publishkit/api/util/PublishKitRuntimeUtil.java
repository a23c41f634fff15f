package com.zalmevel.publishkit.api.util;

import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * The remote services of the apps a publish kit runs. This program holds the providers itself: an
 * app's service of a group is the provider bean named group + app id, else the one named as the
 * group, else the only provider of the type; null when the program has none.
 */
@Component
public class PublishKitRuntimeUtil {

	private final ApplicationContext context;

	/** The app a request that names none runs for. */
	@Value("${publishkit.default-app-id:}")
	private String defaultAppId;

	public PublishKitRuntimeUtil(ApplicationContext context) {
		this.context = context;
	}

	public String getDefaultAppId() {
		return defaultAppId;
	}

	public Object buildRpcService(Class<?> type, String group, String appId) {
		Map<String, ?> providers = context.getBeansOfType(type);
		// The app-specific name is tried before the group name, and names compare ignoring case; a
		// null appId makes the first name the group followed by "null".
		for (String name : new String[] {group + appId, group}) {
			for (Map.Entry<String, ?> provider : providers.entrySet()) {
				if (provider.getKey().equalsIgnoreCase(name)) {
					return provider.getValue();
				}
			}
		}
		// With several providers and no name match, answer null rather than pick one.
		return providers.size() == 1 ? providers.values().iterator().next() : null;
	}
}
