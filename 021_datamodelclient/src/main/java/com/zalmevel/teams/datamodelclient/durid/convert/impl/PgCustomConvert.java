package com.zalmevel.teams.datamodelclient.durid.convert.impl;

import com.zalmevel.teams.datamodelclient.durid.convert.CustomConvert;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertRecord;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertSet;
import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;
import com.zalmevel.teams.datamodelclient.durid.visitor.PGExportTableAliasVisitor;

import dw.druid.DbType;
import dw.druid.sql.SQLUtils;
import dw.druid.sql.ast.SQLStatement;
import dw.druid.util.JdbcConstants;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PostgreSQL-dialect converter built on PGExportTableAliasVisitor; the builder chooses it for the
 * "postgresql" type. Listing tables and selected fields parses the SQL, feeds every statement to
 * one visitor, and returns what that visitor gathered. Exceptions are logged with the SQL and
 * yield an empty list. Injecting a tenant filter, database name and paging parses a single
 * statement, runs a visitor configured through ConvertSet over it, and prints the altered tree
 * back as PostgreSQL.
 */
public class PgCustomConvert implements CustomConvert {

	private static final Logger log = LoggerFactory.getLogger(PgCustomConvert.class);

	/**
	 * PostgreSQL dialect shared by the parse and print calls below.
	 */
	DbType DB_TYPE = JdbcConstants.POSTGRESQL;
	private String TABLE_FIELD_TENANT_KEY = "tenant_key"; 															// whereSql中来自模型的租户筛选字段

	@Override
	public List<String> getUseTableNameList(String sql) {
		List<String> useTableNameList = new ArrayList<String>();
		// A single visitor instance accumulates table names across all statements in the input.
		PGExportTableAliasVisitor pgExportTableAliasVisitor = new PGExportTableAliasVisitor();
		try {
			List<SQLStatement> statementList = SQLUtils.parseStatements(sql,DB_TYPE);
			
			for (SQLStatement sqlStatement : statementList) {
				
				sqlStatement.accept(pgExportTableAliasVisitor);
			}
			
			useTableNameList = pgExportTableAliasVisitor.getUseTableNameList();	
			
		}catch (Exception e) {
			log.error("PgCustomConvert error:{}, sql is \n {}",e.getMessage(),sql);
		}
		
		return useTableNameList;
	}
	

	@Override
	public List<FieldMessage> getSelectFieldsList(String sql) {
		// Returned unchanged when an exception interrupts parsing or visiting.
		List<FieldMessage> returnList = new ArrayList<FieldMessage>();

		PGExportTableAliasVisitor sqlServerCustomConvert = new PGExportTableAliasVisitor();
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
	 * pg sql注入租户、分页和数据库信息
	 *
	 * @param sql
	 * @param dbName
	 * @return
	 */
	@Override
	public String sqlAddTenantFilterAndDbNameAndLimit(String sql, String dbName, List<String> tenantKeyList, List<String> didTenantKeyTableList, Integer pageNo, Integer pageSize) {

		PGExportTableAliasVisitor pgExportTableAliasVisitor = new PGExportTableAliasVisitor();

		// Outside any try block, so unparsable input raises to the caller instead of returning an
		// empty result.
		List<SQLStatement> statementList = SQLUtils.parseStatements(sql, DB_TYPE);

		if (statementList.size() > 1) {
			throw new RuntimeException("The current version only supports a single query statement");
		}

		// Settings for the visitor: dialect, fixed tenant column, target database, both lists, and
		// the page number and size.
		ConvertSet convertSet = new ConvertSet(DB_TYPE, TABLE_FIELD_TENANT_KEY, dbName, didTenantKeyTableList, tenantKeyList, pageNo, pageSize);

		// Each call gets a new ConvertRecord, so nothing recorded in one rewrite affects the next.
		pgExportTableAliasVisitor = new PGExportTableAliasVisitor(convertSet, new ConvertRecord());

		for (SQLStatement sqlStatement : statementList) {

			sqlStatement.accept(pgExportTableAliasVisitor);
		}

		// The visitor's edits live in statementList, so printing it produces the final SQL.
		sql = SQLUtils.toSQLString(statementList, DB_TYPE);

		return sql;
	}

}
