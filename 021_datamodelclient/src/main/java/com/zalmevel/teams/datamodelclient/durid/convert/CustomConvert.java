/*
 * Contract for dialect-specific SQL handling: listing the tables a statement uses, describing its
 * selected fields, and rewriting a query with a tenant filter, a database name and paging.
 */
package com.zalmevel.teams.datamodelclient.durid.convert;

import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;

import java.util.List;

public interface CustomConvert {

	public List<String> getUseTableNameList(String sql);

	public List<FieldMessage> getSelectFieldsList(String sql);

	public String sqlAddTenantFilterAndDbNameAndLimit(String sql, String dbName, List<String> withOutDbNamePeizhi, List<String> withOutDbName, Integer pageNo,
			Integer PageSize);
}
