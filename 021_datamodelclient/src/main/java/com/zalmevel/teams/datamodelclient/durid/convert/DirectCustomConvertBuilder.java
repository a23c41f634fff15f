/*
 * Static helpers that take SQL text and a database-type string, then either answer questions about
 * the SQL or rewrite it. getTables, getColumns and checkIsQuery parse the text themselves, using
 * the parser dialect from DruidUtils.getJdbcType, and read statistics from a SchemaStatVisitor.
 * The table-list, field-list and rewrite calls instead pick a dialect converter through
 * getCustomConvert and delegate to it. Nothing is cached: each call builds a new converter or
 * visitor, so the class keeps no state between calls.
 */
package com.zalmevel.teams.datamodelclient.durid.convert;

import com.zalmevel.teams.datamodelclient.durid.convert.impl.MysqlCustomConvert;
import com.zalmevel.teams.datamodelclient.durid.convert.impl.OracleCustomConvert;
import com.zalmevel.teams.datamodelclient.durid.convert.impl.PgCustomConvert;
import com.zalmevel.teams.datamodelclient.durid.convert.impl.SqlServerCustomConvert;
import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;
import com.zalmevel.teams.datamodelclient.durid.utils.DruidUtils;
import com.zalmevel.teams.datamodelclient.durid.visitor.MysqlExportTableAliasVisitor;
import com.zalmevel.teams.datamodelclient.durid.visitor.OracleExportTableAliasVisitor;
import com.zalmevel.teams.datamodelclient.durid.visitor.PGExportTableAliasVisitor;
import com.zalmevel.teams.datamodelclient.durid.visitor.SqlServerExportTableAliasVisitor;

import dw.druid.sql.SQLUtils;
import dw.druid.sql.ast.SQLStatement;
import dw.druid.sql.ast.statement.SQLSelectStatement;
import dw.druid.sql.visitor.SQLASTVisitor;
import dw.druid.sql.visitor.SQLASTVisitorAdapter;
import dw.druid.sql.visitor.SchemaStatVisitor;
import dw.druid.stat.TableStat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DirectCustomConvertBuilder {

	/**
	 * Matches the exact, case-sensitive string. "dameng", "shentong" and "oracle" all map to the
	 * Oracle converter, and "sqlserver" and "postgresql" map to their own converters. Any other
	 * value, such as "mysql" or "MySQL", falls back to MySQL. A null string throws
	 * NullPointerException from the switch.
	 */
	private static CustomConvert getCustomConvert(String Jdbc) {
		CustomConvert customConvert = null;
		switch (Jdbc) {
		case "dameng":
		case "shentong":
		case "oracle":
			customConvert = new OracleCustomConvert();
			break;
		
		case "sqlserver":
			customConvert = new SqlServerCustomConvert();
			break;
		case "postgresql":
			customConvert = new PgCustomConvert();
			break;
		default:
			customConvert = new MysqlCustomConvert();
			break;

		}
		return customConvert;
	}

	/**
	 * Uses the same string mapping as getCustomConvert but yields a table-alias visitor; the final
	 * cast throws ClassCastException if the chosen visitor does not extend SQLASTVisitorAdapter.
	 */
	private static SQLASTVisitorAdapter getSQLASTVisitorAdapter(String Jdbc) {
		SQLASTVisitor visitor = null;
		switch (Jdbc) {
		case "oracle":
		case "dameng":
		case "shentong":
			visitor = new OracleExportTableAliasVisitor();
			break;

		case "sqlserver":
			visitor = new SqlServerExportTableAliasVisitor();
			break;

		case "postgresql":
			visitor = (SQLASTVisitor) new PGExportTableAliasVisitor();
			break;

		default:
			visitor = (SQLASTVisitor) new MysqlExportTableAliasVisitor();
			break;

		}
		return (SQLASTVisitorAdapter) visitor;
	}


	/**
	 * Appends table names statement by statement without removing repeats, so "select * from a;
	 * select * from a" gives [a, a]. A parse failure is not caught and reaches the caller.
	 */
	public static List<String> getTables(String sql, String dbType) {
		List<String> tableNames = new ArrayList<String>();

		List<SQLStatement> stmtList = SQLUtils.parseStatements(sql,
				DruidUtils.getJdbcType(dbType));

		for (SQLStatement stmt : stmtList) {

			// A new visitor per statement keeps each statement's table map separate, which is why
			// repeats across statements survive.
			SchemaStatVisitor visitor = SQLUtils
					.createSchemaStatVisitor(DruidUtils.getJdbcType(dbType));
			stmt.accept(visitor);

			Map<TableStat.Name, TableStat> tables = visitor.getTables();
			Set<TableStat.Name> keySet = tables.keySet();
			for (TableStat.Name name : keySet) {
				if (name != null) {
					tableNames.add(name.getName());
				}
			}
		}
		return tableNames;
	}

	public static List<String> getColumns(String sql, String dbType) {
		List<String> columnsNames = new ArrayList<String>();

		List<SQLStatement> stmtList = SQLUtils.parseStatements(sql,
				DruidUtils.getJdbcType(dbType));

		for (SQLStatement stmt : stmtList) {

			SchemaStatVisitor visitor = SQLUtils
					.createSchemaStatVisitor(DruidUtils.getJdbcType(dbType));
			stmt.accept(visitor);

			// Each column is added as its toString text, so the list shows whatever form the
			// parser's Column prints.
			Collection<TableStat.Column> columns = visitor.getColumns();
			for (TableStat.Column name : columns) {
				if (name != null) {
					columnsNames.add(name.toString());
				}
			}
		}
		return columnsNames;
	}

	public static List<String> geUseTableNameList(String sql, String dbType) {
		CustomConvert customConvert = getCustomConvert(dbType);
		List<String> list = customConvert.getUseTableNameList(sql);
		return list;
	}

	public static List<FieldMessage> getSelectFieldsList(String sql, String dbType) {
		CustomConvert customConvert = getCustomConvert(dbType);
		List<FieldMessage> selectFieldsList = customConvert.getSelectFieldsList(sql);
		return selectFieldsList;
	}

	/**
	 * Returns false at the first statement that is not a SELECT; text that parses to no statements
	 * returns true because the loop never runs.
	 */
	public static Boolean checkIsQuery(String sql,String dbType) {
		List<SQLStatement> stmtList = SQLUtils.parseStatements(sql, DruidUtils.getJdbcType(dbType));

		for (SQLStatement sqlStatement : stmtList) {
			
			if(!(sqlStatement instanceof SQLSelectStatement)) return false;

		}
		return true;
	}

	/**
	 * Arguments reach the converter by position only; its single-statement check and any parse
	 * error are not caught here and pass to the caller.
	 */
	public static String sqlAddTenantFilterAndDbNameAndLimit(String sql, String dbName, List<String> tenantKey, List<String> didTenantKeyTableList, Integer pageNo, Integer pageSize,String dbType) {
		CustomConvert customConvert = getCustomConvert(dbType);
		return customConvert.sqlAddTenantFilterAndDbNameAndLimit(sql, dbName, tenantKey, didTenantKeyTableList, pageNo, pageSize);
	}

}
