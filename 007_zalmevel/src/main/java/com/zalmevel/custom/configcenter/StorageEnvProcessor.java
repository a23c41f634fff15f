/*
 * Carries only annotations: a config source eteams-storage-service.properties in DEFAULT_GROUP,
 * with refresh "true" and priority 2, placed under Spring Cloud's @RefreshScope.
 */
package com.zalmevel.custom.configcenter;

import com.zalmevel.configcenter.custom.WeaverConfigCenter;

import org.springframework.cloud.context.config.annotation.RefreshScope;

@WeaverConfigCenter(sources=@WeaverConfigCenter.ConfigProperty(dataId="eteams-storage-service.properties", group="DEFAULT_GROUP", refresh="true"), priority = 2)
@RefreshScope
public class StorageEnvProcessor {

}
