/*
 * Parses SQL Server SQL with the Druid parser and runs a SqlServerExportTableAliasVisitor over
 * each parsed statement, either to collect table names and select fields or to rewrite the query.
 * The two read methods each build a fresh visitor and log any parse or visit failure instead of
 * throwing it. They then return the list they hold, which stays empty if the failure came before
 * the visitor's list was read. The rewrite method builds its visitor from a ConvertSet and an
 * empty ConvertRecord, and the visitor changes the statement tree in place. It then prints the
 * tree back to SQL, and its parse errors reach the caller.
 */
package com.zalmevel.teams.datamodelclient.durid.convert.impl;

import com.zalmevel.teams.datamodelclient.durid.convert.CustomConvert;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertRecord;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertSet;
import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;
import com.zalmevel.teams.datamodelclient.durid.visitor.SqlServerExportTableAliasVisitor;

import dw.druid.DbType;
import dw.druid.sql.SQLUtils;
import dw.druid.sql.ast.SQLStatement;
import dw.druid.util.JdbcConstants;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqlServerCustomConvert implements CustomConvert {

    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(SqlServerCustomConvert.class);

    /**
     * 解析内容的类型
     */
    DbType DB_TYPE = JdbcConstants.SQL_SERVER;

    /**
     * 租户字段名称
     */
    private String TABLE_FIELD_TENANT_KEY = "tenant_key";

    @Override
    public List<String> getUseTableNameList(String sql) {
        List<String> useTableNameList = new ArrayList();
        SqlServerExportTableAliasVisitor sqlServerCustomConvert = new SqlServerExportTableAliasVisitor();
        try {
            List<SQLStatement> statementList = SQLUtils.parseStatements(sql, DB_TYPE);
            // One visitor sees every statement in turn, and its list is read only after the last
            // one.
            for (SQLStatement sqlStatement : statementList) {
                sqlStatement.accept(sqlServerCustomConvert);
            }
            useTableNameList = sqlServerCustomConvert.getUseTableNameList();
        } catch (Exception e) {
            // A parse error is logged with the full SQL rather than thrown, so callers cannot tell
            // an unparsable query from one that uses no tables.
            log.error("PgCustomConvert error:{}, sql is \n {}", e.getMessage(), sql);
        }
        return useTableNameList;
    }

    @Override
    public List<FieldMessage> getSelectFieldsList(String sql) {
        List<FieldMessage> returnList = new ArrayList();
        SqlServerExportTableAliasVisitor sqlServerCustomConvert = new SqlServerExportTableAliasVisitor();
        try {
            List<SQLStatement> statementList = SQLUtils.parseStatements(sql, DB_TYPE);
            for (SQLStatement sqlStatement : statementList) {
                sqlStatement.accept(sqlServerCustomConvert);
            }
            returnList = sqlServerCustomConvert.getReturnList();
        } catch (Exception e) {
            // As above, an unparsable query gives the same empty list as one with no readable
            // select fields.
            log.error("PgCustomConvert error:{}, sql is \n {}", e.getMessage(), sql);
        }
        return returnList;
    }

    @Override
    public String sqlAddTenantFilterAndDbNameAndLimit(String sql, String dbName, List<String> tenantKeyList, List<String> didTenantKeyTableList, Integer pageNo, Integer pageSize) {
        SqlServerExportTableAliasVisitor sqlServerExportTableAliasVisitor = new SqlServerExportTableAliasVisitor();
        List<SQLStatement> statementList = SQLUtils.parseStatements(sql, DB_TYPE);
        // A string holding more than one statement is rejected before anything is rewritten.
        if (statementList.size() > 1) {
            throw new RuntimeException("The current version only supports a single query statement");
        }
        //替换元数据，并添加租户信息
        ConvertSet convertSet = new ConvertSet(DB_TYPE, TABLE_FIELD_TENANT_KEY, dbName, didTenantKeyTableList, tenantKeyList, pageNo, pageSize);
        // A new ConvertRecord on each call means nothing collected by an earlier rewrite is
        // carried into this one.
        sqlServerExportTableAliasVisitor = new SqlServerExportTableAliasVisitor(convertSet, new ConvertRecord());
        for (SQLStatement sqlStatement : statementList) {
            sqlStatement.accept(sqlServerExportTableAliasVisitor);
        }
        // The output comes from printing the mutated tree, so the input string is never edited as
        // text.
        sql = SQLUtils.toSQLString(statementList, DB_TYPE);
        return sql;
    }

}
