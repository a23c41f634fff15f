/*
 * Exposes deployment-mode checks and queue names as static methods for code that cannot get Spring
 * injection. The Spring-created instance copies its injected config helper and application name
 * into static fields in its post-construct step, and the static methods read only those copies, so
 * they work only after that step has run.
 */
package com.zalmevel.component.base.util;

import com.zalmevel.framework.utils.WeaverConfigUtils;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ComponentSystemEnv {

    @Resource
    private WeaverConfigUtils weaverConfigUtils;

    /**
     * Static copy that lets the static methods reach the injected helper; it stays null until init
     * runs.
     */
    private static WeaverConfigUtils weaverConfigUtilsLocal;

    @Value("${spring.application.name}")
    private String applicationName;
    private static String applicationNameLocal;

    /**
     * 是否为单服务
     */
    private static Boolean IS_ENV_ALL_IN_ONE = false;

    /**
     * 是否为统一服务组
     */
    private static Boolean IS_ENV_ALL_IN_ONE_PACKAGE = false;

    @PostConstruct
    private void init(){
        IS_ENV_ALL_IN_ONE = weaverConfigUtils.isAllinone();
        IS_ENV_ALL_IN_ONE_PACKAGE = weaverConfigUtils.isServiceGroup();
        weaverConfigUtilsLocal = weaverConfigUtils;
        applicationNameLocal = applicationName;
    }

    public static boolean isAllInOneEnv() {
        return weaverConfigUtilsLocal.isAllinone();
    }

    public static boolean isAllInOnePackageEnv() {
        return weaverConfigUtilsLocal.isServiceGroup();
    }

    /**
     * 获取统一服务组队列
     * @param serviceName 业务模块服务名
     * @return
     */
    public static String getAllInOnePackageQueue(String serviceName){
        return weaverConfigUtilsLocal.getGroupServiceName(serviceName);
    }

    public static String getAllInOneQueue() {
        // A blank or missing application name falls back to the fixed default queue name.
        return StringUtils.isNotBlank(applicationNameLocal) ? applicationNameLocal : "e10-allinone-ecology";
    }
}
