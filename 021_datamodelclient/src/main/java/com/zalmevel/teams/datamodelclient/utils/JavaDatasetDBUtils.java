/*
 * Runs caller-supplied SQL against the current tenant's database. The tenant's database number
 * comes from a cache, and the statement is parsed to find its kind. Only SELECT statements are
 * rewritten and executed, returning rows as column-to-value maps. UPDATE, INSERT and DELETE are
 * checked against the tableName field and counted, but not run, so they return null. A missing
 * tenant entry, unparsable SQL, a star-only select or any other statement kind raises an
 * Exception.
 */
package com.zalmevel.teams.datamodelclient.utils;

import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;
import com.zalmevel.teams.cache.MemcacheClient;

import dw.sf.jsqlparser.JSQLParserException;
import dw.sf.jsqlparser.parser.CCJSqlParserUtil;
import dw.sf.jsqlparser.schema.Table;
import dw.sf.jsqlparser.statement.Statement;
import dw.sf.jsqlparser.statement.delete.Delete;
import dw.sf.jsqlparser.statement.insert.Insert;
import dw.sf.jsqlparser.statement.select.AllColumns;
import dw.sf.jsqlparser.statement.select.PlainSelect;
import dw.sf.jsqlparser.statement.select.Select;
import dw.sf.jsqlparser.statement.update.Update;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class JavaDatasetDBUtils{

	/**
	 * Prefix of the tenant database name; the cached tenant number is appended directly to it to
	 * form the name passed to the SQL rewrite.
	 */
	@Value("${database.tenant}")
	private String dbTenant;

	@Autowired
    private MemcacheClient<Integer> cache;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	private String tenantKey;

	/**
	 * Table that update, insert and delete statements must target, compared by exact
	 * case-sensitive name; when null or empty those statements are refused.
	 */
	private String tableName;

	/**
	 * Class-wide counter shared by every instance, bumped once for each accepted statement of any
	 * kind.
	 */
	public static int selectCount = 0;


	public Object searchBysql(String sql, Integer pageNo, Integer pageSize) throws Exception {
		// The tenant of this thread (nothing sets the field). The cache key uses its upper-case
		// form, so "abc" and "ABC" resolve to the same tenant database.
		String tenantKey = TenantRpcContext.getTenantKey();
		String key = "tenant.db." + tenantKey.toUpperCase();
		// A missing entry means the tenant has no known database number, so the call fails before
		// the SQL is parsed.
		Integer tenantDbNumber = cache.get(key);
		if (tenantDbNumber == null) {
			throw new Exception("请求失败，请稍后再试");
		}
		String dbTenantName = dbTenant + tenantDbNumber;

		Statement parse = null;
		String addConditionResultSql = null;
		List<Map<String, Object>> maps = null;
		try {
			parse = CCJSqlParserUtil.parse(sql);
		} catch (JSQLParserException e) {
			throw new Exception("sql语句编写错误，请检查sql语句！");
		}
		if (parse instanceof Select) {
			Select select = (Select) parse;
			if (select.getSelectBody() instanceof PlainSelect) {
				PlainSelect plainSelect = (PlainSelect) select.getSelectBody();
				// Only a lone top-level star is rejected; a star beside named columns passes, and
				// non-plain bodies such as unions skip this check.
				if (plainSelect.getSelectItems().size() == 1 && plainSelect.getSelectItems().get(0) instanceof AllColumns) {
					throw new Exception("sql语句编写有误，请指定列名，不要用*号");
				}
			}
			// The rewrite receives tenant, database name and the preview row limit; paging below
			// replaces everything from the last LIMIT keyword onward.
			addConditionResultSql = SqlParseUtils.parseResult(sql, tenantKey, dbTenantName, Constants.PREVIEW_TABLE_ROW_LIMIT);
			// Paging applies only when both values are positive; otherwise the rewritten SQL keeps
			// its preview limit.
			if (pageNo != null && pageNo > 0 && pageSize != null && pageSize > 0) {
				// page size is capped at 1000 rows
				if (pageSize > 1000){
					// Example: pageNo 2 with pageSize 5000 gives limit 1000 , 1000.
					addConditionResultSql = addConditionResultSql.substring(0, addConditionResultSql.lastIndexOf("LIMIT")) + " limit " + (pageNo - 1) * 1000 + " , " + 1000;
				}else {
					// Example: pageNo 3 with pageSize 50 skips (3-1)*50 rows, giving limit 100 ,
					// 50.
					addConditionResultSql = addConditionResultSql.substring(0, addConditionResultSql.lastIndexOf("LIMIT")) + " limit " + (pageNo - 1) * pageSize + " , " + pageSize;
				}
			}

			selectCount++;
			maps = jdbcTemplate.queryForList(addConditionResultSql);
		}else if(parse instanceof Update){
			if(tableName == null || tableName.length() == 0){
				throw new Exception("该数据集还没有应用,不能进行select之外的操作！");
			}
			Update update = (Update)parse;
			Table table = update.getTable();
			// A matching table is only counted, not executed, so maps stays null and the method
			// returns null.
			if(tableName.equals(table.getName())){
				selectCount++;
			}else{
				throw new Exception("不能修改该Java数据集表之外的表！");
			}
		}else if(parse instanceof Insert){
			if(tableName == null || tableName.length() == 0){
				throw new Exception("该数据集还没有应用,不能进行select之外的操作！");
			}
			Insert insert = (Insert)parse;
			Table table = insert.getTable();
			if(tableName.equals(table.getName())){
				selectCount++;
			}else{
				throw new Exception("不能插入该Java数据集表之外的表！");
			}
		}else if(parse instanceof Delete){
			if(tableName == null || tableName.length() == 0){
				throw new Exception("该数据集还没有应用,不能进行select之外的操作！");
			}
			Delete delete = (Delete)parse;
			Table table = delete.getTable();
			if(tableName.equals(table.getName())){
				selectCount++;
			}else{
				throw new Exception("不能删除该Java数据集表之外的表！");
			}
		}else{
			// Any statement kind other than select, update, insert or delete, such as DDL, is
			// refused.
			throw new Exception("sql错误，编辑错误！");
		}
		return maps;
	}

}
