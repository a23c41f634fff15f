/*
 * Dameng-dialect converter: it parses and prints with the DM dialect but walks the tree with the
 * SQL Server table-alias visitor. The two read methods catch any exception, log it together with
 * the SQL, and return an empty list. The rewrite method lets parse errors escape and refuses more
 * than one statement. Rewriting works on the parsed tree itself: the visitor runs over the
 * statements, and then the same statements are printed back to text.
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

public class DMCustomConvert implements CustomConvert {

	private static final Logger log = LoggerFactory.getLogger(DMCustomConvert.class);

	/**
	 * Package-private dialect passed to both parsing and printing, so the rewritten text comes out
	 * in DM syntax.
	 */
	DbType DB_TYPE = JdbcConstants.DM;
	private String TABLE_FIELD_TENANT_KEY = "tenant_key"; 															// whereSql中来自模型的租户筛选字段

	@Override
	public List<String> getUseTableNameList(String sql) {
		List<String> useTableNameList = new ArrayList<String>();
		// One visitor serves every statement, so table names from all of them collect in a single
		// list.
		SqlServerExportTableAliasVisitor sqlServerCustomConvert = new SqlServerExportTableAliasVisitor();
		try {
			List<SQLStatement> statementList = SQLUtils.parseStatements(sql, DB_TYPE);

			for (SQLStatement sqlStatement : statementList) {

				sqlStatement.accept(sqlServerCustomConvert);
			}

			useTableNameList = sqlServerCustomConvert.getUseTableNameList();

		} catch (Exception e) {
			log.error("PgCustomConvert error:{}, sql is \n {}", e.getMessage(), sql);
		}

		return useTableNameList;
	}

	@Override
	public List<FieldMessage> getSelectFieldsList(String sql) {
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
	 * 达梦sql注入租户、分页和数据库信息
	 *
	 * @param sql
	 * @param dbName
	 * @return
	 */
	@Override
	public String sqlAddTenantFilterAndDbNameAndLimit(String sql, String dbName, List<String> tenantKeyList, List<String> didTenantKeyTableList, Integer pageNo, Integer pageSize) {

		SqlServerExportTableAliasVisitor sqlServerExportTableAliasVisitor = new SqlServerExportTableAliasVisitor();

		// Parsing sits outside any try block, so invalid SQL fails the call instead of returning
		// text.
		List<SQLStatement> statementList = SQLUtils.parseStatements(sql, DB_TYPE);

		// Only more than one statement is rejected; an empty parse result passes through.
		if (statementList.size() > 1) {
			throw new RuntimeException("The current version only supports a single query statement");
		}

		ConvertSet convertSet = new ConvertSet(DB_TYPE, TABLE_FIELD_TENANT_KEY, dbName, didTenantKeyTableList, tenantKeyList, pageNo, pageSize);

		// A new ConvertRecord per call keeps recorded state from carrying over between rewrites.
		sqlServerExportTableAliasVisitor = new SqlServerExportTableAliasVisitor(convertSet, new ConvertRecord());

		for (SQLStatement sqlStatement : statementList) {

			sqlStatement.accept(sqlServerExportTableAliasVisitor);
		}

		// Printing the same list after the visit yields the text with the visitor's changes
		// applied.
		sql = SQLUtils.toSQLString(statementList, DB_TYPE);

		return sql;
	}

}
