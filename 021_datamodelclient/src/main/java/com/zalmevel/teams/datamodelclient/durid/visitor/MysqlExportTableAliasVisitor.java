/*
 * Rewrites a parsed MySQL query in place and records what it touches. Each table source gets the
 * configured database prefix and is collected, and the top-level select list is kept for
 * getReturnList. When page number and page size are both set, the outermost select gets LIMIT
 * offset, rows; a union, or a query that already has a literal limit, is first wrapped in SELECT *
 * FROM (...) TEMP. The tenant condition goes into WHERE for the kept table of each FROM and into
 * ON for each joined table. An empty tenant list adds no condition.
 */
package com.zalmevel.teams.datamodelclient.durid.visitor;

import com.zalmevel.teams.datamodelclient.durid.entity.ConvertRecord;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertSet;
import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;
import com.zalmevel.teams.datamodelclient.durid.utils.DruidUtils;

import dw.druid.sql.ast.SQLExpr;
import dw.druid.sql.ast.SQLLimit;
import dw.druid.sql.ast.expr.SQLAllColumnExpr;
import dw.druid.sql.ast.expr.SQLBinaryOpExpr;
import dw.druid.sql.ast.expr.SQLBinaryOperator;
import dw.druid.sql.ast.expr.SQLCharExpr;
import dw.druid.sql.ast.expr.SQLIdentifierExpr;
import dw.druid.sql.ast.expr.SQLInListExpr;
import dw.druid.sql.ast.expr.SQLIntegerExpr;
import dw.druid.sql.ast.expr.SQLPropertyExpr;
import dw.druid.sql.ast.statement.SQLExprTableSource;
import dw.druid.sql.ast.statement.SQLJoinTableSource;
import dw.druid.sql.ast.statement.SQLSelect;
import dw.druid.sql.ast.statement.SQLSelectItem;
import dw.druid.sql.ast.statement.SQLSelectQuery;
import dw.druid.sql.ast.statement.SQLSelectStatement;
import dw.druid.sql.ast.statement.SQLSubqueryTableSource;
import dw.druid.sql.ast.statement.SQLTableSource;
import dw.druid.sql.ast.statement.SQLUnionQuery;
import dw.druid.sql.ast.statement.SQLUnionQueryTableSource;
import dw.druid.sql.dialect.mysql.ast.statement.MySqlSelectQueryBlock;
import dw.druid.sql.dialect.mysql.visitor.MySqlASTVisitorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * MySQL visitor, written from its PG, Oracle and SQL Server siblings: qualifies table names with
 * the configured database, records the tables and the top-level select items, pages with
 * LIMIT offset, rows, and adds the tenant filter to WHERE and JOIN ... ON.
 */
public class MysqlExportTableAliasVisitor extends MySqlASTVisitorAdapter implements ParserRecord {

    /**
     * Every visit reads these input settings: database name, paging, tenant list, filter field,
     * exclusion list and SQL type.
     */
    private ConvertSet convertSet = new ConvertSet();

    /**
     * This output is filled during the visit and read by the two getters.
     */
    private ConvertRecord convertRecord = new ConvertRecord();

    public MysqlExportTableAliasVisitor() {
    }

    /**
     * The caller's own objects are stored, so it can read convertRecord after the statement has
     * been visited.
     */
    public MysqlExportTableAliasVisitor(ConvertSet convertSet, ConvertRecord convertRecord) {
        this.convertSet = convertSet;
        this.convertRecord = convertRecord;
    }

    @Override
    public List<String> getUseTableNameList() {
        List<String> stringList = new ArrayList<>();
        for (SQLExprTableSource sqlExpr : convertRecord.getUseTableNameList()) {
            // Each entry is the table text, followed by "&alias" when there is an alias, for
            // example "sales.orders&o".
            stringList.add(sqlExpr.toString() + (StringUtils.isNotBlank(sqlExpr.getAlias()) ? "&" + sqlExpr.getAlias() : ""));
        }
        return stringList;
    }

    @Override
    public List<FieldMessage> getReturnList() {
        List<FieldMessage> fieldMessageList = new ArrayList<>();
        for (SQLSelectItem selectItem : convertRecord.getSelectItems()) {
            // Items for which DruidUtils returns null are left out.
            FieldMessage fieldMessage = DruidUtils.getFieldMessageList(selectItem);
            if (fieldMessage != null) {
                fieldMessageList.add(fieldMessage);
            }
        }
        return fieldMessageList;
    }

    @Override
    public boolean visit(SQLExprTableSource x) {
        // A name without a dot gets the prefix, so with dbName sales the name orders becomes
        // sales.orders. An already qualified name, or a blank dbName, leaves the name unchanged.
        if (!x.getExpr().toString().contains(".") && StringUtils.isNotBlank(convertSet.getDbName())) {
            SQLIdentifierExpr expr = new SQLIdentifierExpr();
            expr.setName(convertSet.getDbName() + "." + x.getExpr());
            x.setExpr(expr);
        }
        // Every table source is appended in the order visited, including those inside sub-queries
        // and joins.
        List<SQLExprTableSource> list = convertRecord.getUseTableNameList();
        list.add(x);
        convertRecord.setUseTableNameList(list);
        return true;
    }

    @Override
    public boolean visit(SQLSelect x) {
        SQLSelectQuery query = x.getQuery();
        // Only the outermost select, whose parent is the statement, supplies the returned columns.
        if (x.getParent() instanceof SQLSelectStatement && query instanceof MySqlSelectQueryBlock) {
            convertRecord.setSelectItems(((MySqlSelectQueryBlock) query).getSelectList());
        }
        if (x.getParent() instanceof SQLSelectStatement && convertSet.getPageNo() != null
                && convertSet.getPageSize() != null && query instanceof MySqlSelectQueryBlock) {
            MySqlSelectQueryBlock queryBlock = (MySqlSelectQueryBlock) query;
            SQLLimit limit = queryBlock.getLimit();
            SQLExpr rowCount = limit == null ? null : limit.getRowCount();
            // A missing or non-literal LIMIT takes the page; a literal one is kept and paged from outside.
            if (!(rowCount instanceof SQLIntegerExpr)) {
                queryBlock.setLimit(pageLimit());
            } else {
                // A literal LIMIT 100 stays inside. For page 3 of 20 the result is SELECT * FROM
                // (... LIMIT 100) TEMP LIMIT 40, 20, so the original cap still holds.
                MySqlSelectQueryBlock outerBlock = new MySqlSelectQueryBlock();
                outerBlock.addSelectItem(new SQLSelectItem(new SQLAllColumnExpr()));
                // MySQL requires an alias on a derived table, hence TEMP.
                outerBlock.setFrom(new SQLSubqueryTableSource(new SQLSelect(queryBlock), "TEMP"));
                outerBlock.setLimit(pageLimit());
                x.setQuery(outerBlock);
            }
        } else if (x.getParent() instanceof SQLSelectStatement && query instanceof SQLUnionQuery
                && convertSet.getPageNo() != null && convertSet.getPageSize() != null) {
            // A union is paged as a whole: SELECT * FROM (union) TEMP LIMIT offset, rows.
            MySqlSelectQueryBlock mySqlSelectQueryBlock = new MySqlSelectQueryBlock();
            mySqlSelectQueryBlock.addSelectItem(new SQLSelectItem(new SQLAllColumnExpr()));
            mySqlSelectQueryBlock.setFrom(new SQLUnionQueryTableSource((SQLUnionQuery) query, "TEMP"));
            mySqlSelectQueryBlock.setLimit(pageLimit());
            x.setQuery(mySqlSelectQueryBlock);
        }
        return true;
    }

    private SQLLimit pageLimit() {
        // The offset is (pageNo - 1) * pageSize, so page 1 of 20 gives LIMIT 0, 20 and page 3
        // gives LIMIT 40, 20.
        return new SQLLimit(new SQLIntegerExpr((convertSet.getPageNo() - 1) * convertSet.getPageSize()), new SQLIntegerExpr(convertSet.getPageSize()));
    }

    @Override
    public boolean visit(SQLJoinTableSource x) {
        // Only these join types get the tenant condition, and any other join is left as parsed.
        if (SQLJoinTableSource.JoinType.LEFT_OUTER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.RIGHT_OUTER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.LEFT_ANTI_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.INNER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.NATURAL_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.NATURAL_INNER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.FULL_OUTER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.CROSS_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.COMMA == x.getJoinType()) {
            // The side whose rows may be missing is filtered in ON: the right one, or for a right
            // join the left one (the kept table of each side is filtered in WHERE).
            SQLTableSource right = SQLJoinTableSource.JoinType.RIGHT_OUTER_JOIN == x.getJoinType() ? DruidUtils.keptTable(x.getLeft()) : x.getRight();
            SQLExpr condition = x.getCondition();
            SQLExpr tenantKeyExpr = null;
            // No filter on dw_model tables and on tables in the exclusion list.
            if (right instanceof SQLExprTableSource && !right.toString().contains("dw_model")
                    && (convertSet.getDidFiltorTableList() == null || !convertSet.getDidFiltorTableList().contains(getTableName((SQLExprTableSource) right)))) {
                // The column is qualified by the alias if there is one, otherwise by the table
                // text, as in o.tenant_key when the filter field is tenant_key.
                String owner = StringUtils.isEmpty(right.getAlias()) ? right.toString() : right.getAlias();
                tenantKeyExpr = getTenantKeyExpr(new SQLPropertyExpr(owner, convertSet.getFilterFieldName()));
            }
            if (tenantKeyExpr != null) {
                // A comma or cross join with no condition becomes an inner join, because only then
                // can an ON clause carry the filter. With one tenant t1, "a, b" becomes "a INNER
                // JOIN b ON b.tenant_key = 't1'".
                if (condition == null && (SQLJoinTableSource.JoinType.COMMA == x.getJoinType()
                        || SQLJoinTableSource.JoinType.CROSS_JOIN == x.getJoinType())) {
                    x.setJoinType(SQLJoinTableSource.JoinType.INNER_JOIN);
                }
                // An existing ON condition is kept, and the tenant condition is ANDed after it.
                x.setCondition(and(condition, tenantKeyExpr));
            }
        }
        return true;
    }

    @Override
    public boolean visit(MySqlSelectQueryBlock x) {
        SQLTableSource from = x.getFrom();
        SQLExpr where = x.getWhere();
        SQLExprTableSource sqlExprTableSource = null;
        // The left-most table of a join chain (the right side of a right join, whose rows it
        // keeps) is filtered in WHERE; the joined ones in their ON.
        from = DruidUtils.keptTable(from);
        // A sub-query or a union in FROM is not a plain table, so no WHERE filter is added at this
        // level.
        if (from instanceof SQLExprTableSource) {
            sqlExprTableSource = (SQLExprTableSource) from;
        }
        if (sqlExprTableSource != null && !sqlExprTableSource.toString().contains("dw_model")
                && (convertSet.getDidFiltorTableList() == null
                || !convertSet.getDidFiltorTableList().contains(getTableName(sqlExprTableSource)))) {
            SQLPropertyExpr sqlPropertyExpr = new SQLPropertyExpr(sqlExprTableSource.getAlias() != null
                    ? sqlExprTableSource.getAlias() : sqlExprTableSource.toString(), convertSet.getFilterFieldName());
            SQLExpr tenantKeyExpr = getTenantKeyExpr(sqlPropertyExpr);
            if (tenantKeyExpr != null) {
                // With one tenant t1 and filter field tenant_key, FROM orders o WHERE o.x > 1
                // becomes WHERE o.x > 1 AND o.tenant_key = 't1'.
                x.setWhere(and(where, tenantKeyExpr));
            }
        }
        return true;
    }

    /**
     * The existing condition, if any, AND the tenant condition.
     */
    private SQLExpr and(SQLExpr condition, SQLExpr tenantKeyExpr) {
        if (condition == null) {
            return tenantKeyExpr;
        }
        // The new node takes convertSet's SQL type, and the existing condition stays on the left.
        SQLBinaryOpExpr tenantIdWhere = new SQLBinaryOpExpr(convertSet.getSqlType());
        tenantIdWhere.setLeft(condition);
        tenantIdWhere.setRight(tenantKeyExpr);
        tenantIdWhere.setOperator(SQLBinaryOperator.BooleanAnd);
        return tenantIdWhere;
    }

    /**
     * One tenant gives "col = 'a'", several "col IN ('a', 'b')", none null (no filter).
     */
    private SQLExpr getTenantKeyExpr(SQLPropertyExpr sqlPropertyExpr) {
        List<String> allTenantList = convertSet.getAllTenantList();
        // A null result tells both callers to leave the query unchanged.
        if (CollectionUtils.isEmpty(allTenantList)) {
            return null;
        }
        if (allTenantList.size() == 1) {
            return new SQLBinaryOpExpr(sqlPropertyExpr, SQLBinaryOperator.Equality, new SQLCharExpr(allTenantList.get(0)));
        }
        SQLInListExpr sqlInListExpr = new SQLInListExpr(sqlPropertyExpr);
        // The IN list keeps the order of the tenant list, and duplicates are not removed.
        allTenantList.forEach(item -> sqlInListExpr.addTarget(new SQLCharExpr(item)));
        return sqlInListExpr;
    }

    /**
     * The bare table name, without database, backticks or spaces.
     */
    private String getTableName(SQLExprTableSource sqlExprTableSource) {
        SQLExpr expr = sqlExprTableSource.getExpr();
        // For `sales`.`orders` the property name `orders` is taken and stripped to orders, which
        // is the form compared against the exclusion list.
        String tableName = expr instanceof SQLPropertyExpr ? ((SQLPropertyExpr) expr).getName() : expr.toString();
        return tableName.replace("`", "").replace(" ", "");
    }

}
