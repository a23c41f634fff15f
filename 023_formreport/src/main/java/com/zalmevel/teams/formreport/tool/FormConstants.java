/*
 * Shared integer caps for exports, table and workflow-form counts, the per-operation data fetch
 * size and the maxViewSubCountForZW record count, all fixed at compile time.
 */
package com.zalmevel.teams.formreport.tool;

public class FormConstants {

    /**
     * 最大导出数量限制
     */
    public static final int MAX_EXPORT_NUM_LIMIT = 1000;

    /**
     * 创建表格的最大数量限制
     */
    public static final int MAX_BIAOGE_FORM_LIMIT = 6;

    /**
     * 创建流程表单内的流程的最大数量限制
     */
    public static final int MAX_COMPANY_WORKFLOW_FORM_LIMIT = 6;

    /**
     * 表格每次操作获取的最大数据量限制
     */
    public static final int MAX_FORM_DATA_LIMIT = 100;

    /**
     * 知物数据最大条数量限制
     */
    public static final int maxViewSubCountForZW = 100000;
}
