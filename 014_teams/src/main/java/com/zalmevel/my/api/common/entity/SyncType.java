package com.zalmevel.my.api.common.entity;

/**
 * How a to-do (work wait) entry is synchronized.
 */
public enum SyncType {}
