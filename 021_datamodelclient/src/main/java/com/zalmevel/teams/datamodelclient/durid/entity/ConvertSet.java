/*
 * Bundles the settings for one rewrite of a query: dialect, tenant column name, database name,
 * which tables need a tenant filter, the tenant values, and paging. The full constructor sets
 * every field as given, nulls included, while the no-argument one keeps the defaults declared on
 * the fields. Lists are stored by reference, so later changes the caller makes to them are seen
 * here.
 */
package com.zalmevel.teams.datamodelclient.durid.entity;

import dw.druid.DbType;

import java.util.List;

public class ConvertSet {

    public ConvertSet() {
    }

    /**
     * The two lists share a type, so swapping the table list and the tenant list compiles but
     * mixes up which tables get filtered and by which values.
     */
    public ConvertSet(DbType sqlType, String filterFieldName, String dbName, List<String> didFiltorTableList, List<String> allTenantList, Integer pageNo, Integer pageSize) {
        this.sqlType = sqlType;
        this.filterFieldName = filterFieldName;
        this.dbName = dbName;
        this.didFiltorTableList = didFiltorTableList;
        this.allTenantList = allTenantList;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }


    /**
     * MySQL only when built without arguments; SqlServerCustomConvert passes SQL Server through
     * the full constructor.
     */
    private DbType sqlType = DbType.mysql;

    /**
     * 过滤条件字段名称
     * 默认: tenant_key
     */
    private String filterFieldName = "tenant_key";

    /**
     * 数据库名称
     * 默认: null
     */
    private String dbName = null;

    /**
     * 需要加上租户过滤的表名
     * 默认: null
     */
    private List<String> didFiltorTableList = null;

    /**
     * 所有租户id集合
     * 默认: null
     */
    private List<String> allTenantList = null;

    /**
     * 当前页
     * 默认: null
     */
    private Integer pageNo = null;

    /**
     * 当前页专属记录数
     * 默认: null
     */
    private Integer pageSize = null;

    public DbType getSqlType() {
        return this.sqlType;
    }

    public void setSqlType(DbType sqlType) {
        this.sqlType = sqlType;
    }

    public String getFilterFieldName() {
        return this.filterFieldName;
    }

    public void setFilterFieldName(String filterFieldName) {
        this.filterFieldName = filterFieldName;
    }

    public String getDbName() {
        return this.dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public List<String> getDidFiltorTableList() {
        return this.didFiltorTableList;
    }

    public void setDidFiltorTableList(List<String> didFiltorTableList) {
        this.didFiltorTableList = didFiltorTableList;
    }

    public List<String> getAllTenantList() {
        return this.allTenantList;
    }

    public void setAllTenantList(List<String> allTenantList) {
        this.allTenantList = allTenantList;
    }

    public Integer getPageNo() {
        return this.pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
