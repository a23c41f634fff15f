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

/**
 * Shentong-dialect converter that parses and prints with the OSCAR dialect while walking the tree
 * with the SQL Server table-alias visitor. Its table and field lookups run that visitor over each
 * parsed statement and read back the gathered results, logging and returning an empty list on any
 * exception. The rewrite path parses without catching errors and allows at most one statement. It
 * then configures the visitor through ConvertSet and a fresh ConvertRecord, and serializes the
 * visited tree as OSCAR SQL.
 */
public class ShentongCustomConvert implements CustomConvert {

	private static final Logger log = LoggerFactory.getLogger(ShentongCustomConvert.class);

	/**
	 * OSCAR dialect used for every parse and print here, although the visitor is the SQL Server
	 * one.
	 */
	DbType DB_TYPE = JdbcConstants.OSCAR;
	private String TABLE_FIELD_TENANT_KEY = "tenant_key"; 															// whereSql中来自模型的租户筛选字段

	@Override
	public List<String> getUseTableNameList(String sql) {
		List<String> useTableNameList = new ArrayList<String>();
		// Shared across all statements, so their table names end up in one list.
		SqlServerExportTableAliasVisitor sqlServerCustomConvert = new SqlServerExportTableAliasVisitor();
		try {
			List<SQLStatement> statementList = SQLUtils.parseStatements(sql,DB_TYPE);
			
			for (SQLStatement sqlStatement : statementList) {
				
				sqlStatement.accept(sqlServerCustomConvert);
			}
			
			useTableNameList = sqlServerCustomConvert.getUseTableNameList();
			
		}catch (Exception e) {
			log.error("PgCustomConvert error:{}, sql is \n {}",e.getMessage(),sql);
		}
		
		return useTableNameList;
	}
	

	@Override
	public List<FieldMessage> getSelectFieldsList(String sql) {
		// Empty fallback that is returned if parsing or the visit throws.
		List<FieldMessage> returnList = new ArrayList<FieldMessage>();

		SqlServerExportTableAliasVisitor sqlServerCustomConvert = new SqlServerExportTableAliasVisitor();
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
	 * oscar sql注入租户、分页和数据库信息
	 *
	 * @param sql
	 * @param dbName
	 * @return
	 */
	@Override
	public String sqlAddTenantFilterAndDbNameAndLimit(String sql, String dbName, List<String> tenantKeyList, List<String> didTenantKeyTableList, Integer pageNo, Integer pageSize) {

		SqlServerExportTableAliasVisitor sqlServerExportTableAliasVisitor = new SqlServerExportTableAliasVisitor();

		List<SQLStatement> statementList = SQLUtils.parseStatements(sql, DB_TYPE);

		// Zero or one statement is accepted; more than one throws a RuntimeException before the
		// visitor runs.
		if (statementList.size() > 1) {
			throw new RuntimeException("The current version only supports a single query statement");
		}

		ConvertSet convertSet = new ConvertSet(DB_TYPE, TABLE_FIELD_TENANT_KEY, dbName, didTenantKeyTableList, tenantKeyList, pageNo, pageSize);

		// Fresh visitor holding this call's settings and an empty ConvertRecord.
		sqlServerExportTableAliasVisitor = new SqlServerExportTableAliasVisitor(convertSet, new ConvertRecord());

		for (SQLStatement sqlStatement : statementList) {

			sqlStatement.accept(sqlServerExportTableAliasVisitor);
		}

		// Printing the visited statements yields the SQL with the visitor's changes.
		sql = SQLUtils.toSQLString(statementList, DB_TYPE);

		return sql;
	}

}
