/*
 * Registers weaver-common-cas-client.properties in DEFAULT_GROUP as a config source with priority
 * 1 and refresh enabled.
 */
package com.zalmevel.custom.configcenter;

import com.zalmevel.configcenter.custom.WeaverConfigCenter;

@WeaverConfigCenter(priority = 1, sources = {
        @WeaverConfigCenter.ConfigProperty(
                dataId = "weaver-common-cas-client.properties",
                group = "DEFAULT_GROUP",
                refresh = "true"
        )
})
public class WeaverCasClientConfigCenter {
}
