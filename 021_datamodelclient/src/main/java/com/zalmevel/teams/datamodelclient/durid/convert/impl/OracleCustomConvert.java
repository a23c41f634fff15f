/*
 * Oracle-dialect converter using OracleExportTableAliasVisitor; the builder also sends the
 * "dameng" and "shentong" types here. Each method parses the SQL as Oracle and runs one visitor
 * across all statements. The list methods then read the visitor's collected names or fields; on
 * any exception they log and return an empty list. The rewrite method rejects multiple statements,
 * drives a configured visitor over the tree, and returns the tree printed as Oracle SQL, leaving
 * parse errors to the caller.
 */
package com.zalmevel.teams.datamodelclient.durid.convert.impl;

import com.zalmevel.teams.datamodelclient.durid.convert.CustomConvert;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertRecord;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertSet;
import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;
import com.zalmevel.teams.datamodelclient.durid.visitor.OracleExportTableAliasVisitor;

import dw.druid.DbType;
import dw.druid.sql.SQLUtils;
import dw.druid.sql.ast.SQLStatement;
import dw.druid.util.JdbcConstants;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OracleCustomConvert implements CustomConvert {

	private static final Logger log = LoggerFactory.getLogger(OracleCustomConvert.class);

	/**
	 * Oracle dialect for parsing and printing, so dameng and shentong text routed here by the
	 * builder is read with Oracle grammar.
	 */
	DbType DB_TYPE = JdbcConstants.ORACLE;
	private String TABLE_FIELD_TENANT_KEY = "tenant_key"; 															// whereSql中来自模型的租户筛选字段

	@Override
	public List<String> getUseTableNameList(String sql) {
		// Stays empty and is returned as is when parsing or visiting throws.
		List<String> useTableNameList = new ArrayList<String>();
		OracleExportTableAliasVisitor oracleExportTableAliasVisitor = new OracleExportTableAliasVisitor();
		try {
			List<SQLStatement> statementList = SQLUtils.parseStatements(sql,DB_TYPE);
			
			for (SQLStatement sqlStatement : statementList) {
				
				sqlStatement.accept(oracleExportTableAliasVisitor);
			}
			
			useTableNameList = oracleExportTableAliasVisitor.getUseTableNameList();	
			
		}catch (Exception e) {
			log.error("PgCustomConvert error:{}, sql is \n {}",e.getMessage(),sql);
		}
		
		return useTableNameList;
	}

	@Override
	public List<FieldMessage> getSelectFieldsList(String sql) {
		List<FieldMessage> returnList = new ArrayList<FieldMessage>();

		// Built with the no-argument constructor; only its collected field list is read
		// afterwards.
		OracleExportTableAliasVisitor sqlServerCustomConvert = new OracleExportTableAliasVisitor();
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
	 * oracle sql注入租户、分页和数据库信息
	 * @param sql
	 * @param dbName
	 * @return
	 */
	@Override
	public String sqlAddTenantFilterAndDbNameAndLimit(String sql, String dbName, List<String> tenantKeyList, List<String> didTenantKeyTableList, Integer pageNo, Integer pageSize) {

		OracleExportTableAliasVisitor oracleExportTableAliasVisitor = new OracleExportTableAliasVisitor();

		List<SQLStatement> statementList = SQLUtils.parseStatements(sql, DB_TYPE);

		// One statement or none passes; two or more, such as "select 1 from dual; select 2 from
		// dual", throw before any rewriting.
		if (statementList.size() > 1) {
			throw new RuntimeException("The current version only supports a single query statement");
		}

		ConvertSet convertSet = new ConvertSet(DB_TYPE, TABLE_FIELD_TENANT_KEY, dbName, didTenantKeyTableList, tenantKeyList, pageNo, pageSize);

		// Replaces the visitor created at the start of the method with one that carries the
		// settings and a fresh ConvertRecord.
		oracleExportTableAliasVisitor = new OracleExportTableAliasVisitor(convertSet, new ConvertRecord());

		for (SQLStatement sqlStatement : statementList) {

			sqlStatement.accept(oracleExportTableAliasVisitor);
		}

		// Printing after the visit returns the modified tree as Oracle text.
		sql = SQLUtils.toSQLString(statementList, DB_TYPE);

		return sql;

	}

}
