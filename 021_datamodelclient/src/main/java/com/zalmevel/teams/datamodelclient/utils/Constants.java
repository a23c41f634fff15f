/*
 * Holds shared constants: the dw_model and custom_ prefixes that DataModelFileterUtils joins into
 * dw_model.custom_, a t_ext_ prefix, a tenant key prefix and a preview row cap of 100.
 */
package com.zalmevel.teams.datamodelclient.utils;

/**
 * 常量
 */
public class Constants {

    public static final String dwModel = "dw_model";

    public static final String custom = "custom_";

    public static final String REDIS_TENANT_DB = "tenant.db.";

    public static final Integer PREVIEW_TABLE_ROW_LIMIT = 100;

    public static final String dataExt = "t_ext_";

}
