package com.zalmevel.teams.storage.entity;

/**
 * E10存储实体类常量
 */
public class E10StorageConstant {
    /**
     * :
     */
    public final static String COLON = ":";

    /**
     * /
     */
    public final static String FOLDER = "/";
}
