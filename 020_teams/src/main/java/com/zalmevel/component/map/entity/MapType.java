package com.zalmevel.component.map.entity;

/**
 * The map services that geocoding can use.
 */
public enum MapType {
    /**
     * The only service, and MapApiContext answers it through getBaiduContext.
     */
    BAIDU
}
