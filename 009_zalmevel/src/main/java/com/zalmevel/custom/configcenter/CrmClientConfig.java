/*
 * Registers the refreshable CRM client properties source with the config center at priority 8.
 */
package com.zalmevel.custom.configcenter;

import com.zalmevel.configcenter.custom.WeaverConfigCenter;

@WeaverConfigCenter(priority = 8, sources = @WeaverConfigCenter.ConfigProperty(dataId = "weaver-crm-client-service.properties", group = "DEFAULT_GROUP", refresh = "true"))
public class CrmClientConfig {
}
