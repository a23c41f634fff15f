/*
 * A MyBatis plugin on the executor's four-argument query that pages a mapper query handed a Page.
 * It first runs a count over the original SQL, then runs that SQL again with a MySQL-style LIMIT.
 * It writes both the total and the rows back into the Page. Queries without a Page pass through
 * unchanged.
 */
package com.zalmevel.teams.core.orm.mybatis;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.springframework.stereotype.Component;

/**
 * Pages a mapper query that is handed a Page: counts all rows into the page's total, reads only
 * the page's rows (LIMIT offset, size), and puts them in the page's result as well as returning
 * them.
 */
@Component
@Intercepts(@Signature(type = Executor.class, method = "query",
		args = { MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class }))
public class PageInterceptor implements Interceptor {

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object intercept(Invocation invocation) throws Throwable {
		Object[] args = invocation.getArgs();
		MappedStatement ms = (MappedStatement) args[0];
		Object parameter = args[1];
		// The Page may be the parameter itself or any value of a parameter map, as with several
		// mapper arguments.
		Page page = findPage(parameter);
		if (page == null) {
			return invocation.proceed();
		}
		Executor executor = (Executor) invocation.getTarget();
		BoundSql boundSql = ms.getBoundSql(parameter);
		// The count runs before the page query, so the total is set even when the asked-for page
		// is past the last row.
		page.setTotalCount(count(executor, ms, parameter, boundSql));

		// Placeholders are positional, so the two mappings must be appended last to match the
		// trailing "LIMIT ?, ?". For example, pageNo 3 and pageSize 10 bind LIMIT 20, 10.
		List<ParameterMapping> mappings = new ArrayList<>(boundSql.getParameterMappings());
		mappings.add(new ParameterMapping.Builder(ms.getConfiguration(), "_pageFirst", Integer.class).build());
		mappings.add(new ParameterMapping.Builder(ms.getConfiguration(), "_pageSize", Integer.class).build());
		BoundSql pageSql = copy(ms, boundSql.getSql() + " LIMIT ?, ?", mappings, parameter, boundSql);
		// The values go in as additional parameters because the parameter object has no _pageFirst
		// or _pageSize property.
		pageSql.setAdditionalParameter("_pageFirst", page.getFirst());
		pageSql.setAdditionalParameter("_pageSize", page.getPageSize());
		// The cache key is built from pageSql, so different pages of one query do not share an
		// executor cache entry. The caller's RowBounds is replaced by DEFAULT because the paging
		// is done in SQL.
		CacheKey key = executor.createCacheKey(ms, parameter, RowBounds.DEFAULT, pageSql);
		List rows = executor.query(ms, parameter, RowBounds.DEFAULT, (ResultHandler) args[3], key, pageSql);
		page.setResult(rows);
		return rows;
	}

	private static Page<?> findPage(Object parameter) {
		if (parameter instanceof Page) {
			return (Page<?>) parameter;
		}
		if (parameter instanceof Map) {
			for (Object value : ((Map<?, ?>) parameter).values()) {
				if (value instanceof Page) {
					return (Page<?>) value;
				}
			}
		}
		return null;
	}

	// The count uses the executor's transaction connection, so it sees the same transaction. Only
	// the statement and result set are closed here. An empty result counts as 0.
	private static long count(Executor executor, MappedStatement ms, Object parameter, BoundSql boundSql) throws Exception {
		// The derived table needs an alias (page_rows) for the wrapping select to be accepted.
		BoundSql countSql = copy(ms, "select count(*) from (" + boundSql.getSql() + ") page_rows",
				boundSql.getParameterMappings(), parameter, boundSql);
		Connection connection = executor.getTransaction().getConnection();
		try (PreparedStatement statement = connection.prepareStatement(countSql.getSql())) {
			ms.getConfiguration().newParameterHandler(ms, parameter, countSql).setParameters(statement);
			try (ResultSet rs = statement.executeQuery()) {
				return rs.next() ? rs.getLong(1) : 0;
			}
		}
	}

	// A new BoundSql starts with no additional parameters. This copies the original's ones, such
	// as values bound by dynamic SQL, so the copied SQL's mappings can still be resolved.
	private static BoundSql copy(MappedStatement ms, String sql, List<ParameterMapping> mappings, Object parameter,
			BoundSql from) {
		BoundSql copy = new BoundSql(ms.getConfiguration(), sql, mappings, parameter);
		for (ParameterMapping mapping : from.getParameterMappings()) {
			String name = mapping.getProperty();
			if (from.hasAdditionalParameter(name)) {
				copy.setAdditionalParameter(name, from.getAdditionalParameter(name));
			}
		}
		return copy;
	}
}
