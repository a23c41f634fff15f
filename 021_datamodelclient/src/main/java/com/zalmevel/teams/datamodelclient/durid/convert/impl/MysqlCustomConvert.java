/*
 * MySQL-dialect converter built on MysqlExportTableAliasVisitor; the builder picks it for any
 * database type it does not map elsewhere. Table and field lists come from visiting every parsed
 * statement and reading the visitor's collected results. Any failure there is logged and answered
 * with an empty list. The rewrite method accepts at most one statement, packs its arguments into a
 * ConvertSet, lets the visitor alter the parsed tree, and prints it back in MySQL syntax.
 */
package com.zalmevel.teams.datamodelclient.durid.convert.impl;

import com.zalmevel.teams.datamodelclient.durid.convert.CustomConvert;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertRecord;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertSet;
import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;
import com.zalmevel.teams.datamodelclient.durid.visitor.MysqlExportTableAliasVisitor;

import dw.druid.DbType;
import dw.druid.sql.SQLUtils;
import dw.druid.sql.ast.SQLStatement;
import dw.druid.util.JdbcConstants;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MysqlCustomConvert implements CustomConvert {

	private static final Logger log = LoggerFactory.getLogger(MysqlCustomConvert.class);

	/**
	 * Dialect used for both parsing and printing, so changing it changes the syntax accepted and
	 * produced.
	 */
	DbType DB_TYPE = JdbcConstants.MYSQL;
	private String TABLE_FIELD_TENANT_KEY = "tenant_key"; 															// whereSql中来自模型的租户筛选字段

	@Override
	public List<String> getUseTableNameList(String sql) {
		List<String> useTableNameList = new ArrayList<String>();
		// The table-list read uses the no-argument visitor constructor, and only its collected
		// table names are read afterwards.
		MysqlExportTableAliasVisitor mysqlExportTableAliasVisitor = new MysqlExportTableAliasVisitor();
		try {
			List<SQLStatement> statementList = SQLUtils.parseStatements(sql,DB_TYPE);
			
			for (SQLStatement sqlStatement : statementList) {
				
				sqlStatement.accept(mysqlExportTableAliasVisitor);
			}
			
			useTableNameList = mysqlExportTableAliasVisitor.getUseTableNameList();	
			
		}catch (Exception e) {
			log.error("MysqlCustomConvert error:{}, sql is \n {}",e.getMessage(),sql);
		}
		
		return useTableNameList;
	}

	@Override
	public List<FieldMessage> getSelectFieldsList(String sql) {
		List<FieldMessage> returnList = new ArrayList<FieldMessage>();

		// This field visitor is given an empty ConvertSet and ConvertRecord rather than using the
		// no-argument constructor.
		MysqlExportTableAliasVisitor sqlServerCustomConvert = new MysqlExportTableAliasVisitor(new ConvertSet(), new ConvertRecord());
		try {
			List<SQLStatement> statementList = SQLUtils.parseStatements(sql, DB_TYPE);

			for (SQLStatement sqlStatement : statementList) {

				sqlStatement.accept(sqlServerCustomConvert);
			}

			returnList = sqlServerCustomConvert.getReturnList();

		} catch (Exception e) {
			log.error("CustomConvert error:{}, sql is \n {}", e.getMessage(), sql);
		}

		return returnList;
	}

	/**
	 * mysql sql注入租户、分页和数据库信息
	 *
	 * @param sql
	 * @param dbName
	 * @return
	 */
	@Override
	public String sqlAddTenantFilterAndDbNameAndLimit(String sql, String dbName, List<String> tenantKeyList, List<String> didTenantKeyTableList, Integer pageNo, Integer pageSize) {

		// Not wrapped in try, so a parse failure propagates to the caller.
		List<SQLStatement> statementList = SQLUtils.parseStatements(sql, DB_TYPE);

		if (statementList.size() > 1) {
			throw new RuntimeException("The current version only supports a single query statement");
		}

		// dbName, the two lists and the paging values go into ConvertSet in this order, alongside
		// the fixed tenant_key column name.
		ConvertSet convertSet = new ConvertSet(DB_TYPE, TABLE_FIELD_TENANT_KEY, dbName, didTenantKeyTableList, tenantKeyList, pageNo, pageSize);

		MysqlExportTableAliasVisitor mysqlExportTableAliasVisitor = new MysqlExportTableAliasVisitor(convertSet, new ConvertRecord());

		for (SQLStatement sqlStatement : statementList) {

			sqlStatement.accept(mysqlExportTableAliasVisitor);
		}

		// Serializes the visited statements, so whatever the visitor changed appears in the
		// returned SQL.
		sql = SQLUtils.toSQLString(statementList, DB_TYPE);

		return sql;
	}

}
