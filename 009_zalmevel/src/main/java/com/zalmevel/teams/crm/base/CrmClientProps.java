package com.zalmevel.teams.crm.base;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The CRM client's settings (config-center entry weaver-crm-client-service.properties, see
 * CrmClientConfig): the address of the CRM server the *Util classes post to, the setting crmServer.
 */
@Component
public class CrmClientProps {

	/**
	 * Filled from crmServer when the bean is created. The setter can replace the value afterwards.
	 */
	@Value("${crmServer}")
	private String host;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}
