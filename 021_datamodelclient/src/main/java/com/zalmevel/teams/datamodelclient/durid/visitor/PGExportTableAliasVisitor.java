/*
 * Rewrites a parsed PostgreSQL select so it filters by tenant and can be paged, and records the
 * tables and result columns it finds. As the Druid visitor walks the tree, each table is logged in
 * convertRecord and given the configured database prefix. The first table of each FROM gets a
 * tenant filter in WHERE, and tables joined to it get the filter in their join condition. A
 * top-level query is paged from the page settings in convertSet. All settings are read from
 * convertSet and all results are stored in convertRecord, so the two getters only return data
 * after a statement has been visited with this instance.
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
import dw.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import dw.druid.sql.dialect.postgresql.visitor.PGASTVisitorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public class PGExportTableAliasVisitor extends PGASTVisitorAdapter implements ParserRecord {

    /**
     * Settings read during the walk: database name, tenant list, tenant column name, tables to
     * leave unfiltered, page number and size, and SQL type.
     */
    private ConvertSet convertSet = new ConvertSet();


    /**
     * Results collected during the walk: the visited table sources and, for paged plain queries,
     * the select items.
     */
    private ConvertRecord convertRecord = new ConvertRecord();

    public PGExportTableAliasVisitor() {
    }

    /**
     * Both objects are kept by reference, so a caller that passes its own ConvertRecord can read
     * the collected tables and columns from it after the visit.
     */
    public PGExportTableAliasVisitor(ConvertSet convertSet,ConvertRecord convertRecord) {
        this.convertSet = convertSet;
        this.convertRecord = convertRecord;
    }

    /**
     * 使用的表名获取
     *
     * @return List<String>
     */
    public List<String> getUseTableNameList() {
        // Each entry is the table text, with "&" and the alias added when an alias exists; for
        // example "dw.orders&o", or just "dw.orders" when there is no alias.
        List<String> stringList = new ArrayList<>();
        List<SQLExprTableSource> sqlExprs = convertRecord.getUseTableNameList();
        for (SQLExprTableSource sqlExpr : sqlExprs) {
            stringList.add(sqlExpr.toString() + (StringUtils.isNotBlank(sqlExpr.getAlias())?"&"+sqlExpr.getAlias():""));
        }
        return stringList;
    }

    @Override
    public List<FieldMessage> getReturnList() {
        List<FieldMessage> fieldMessageList = new ArrayList<>();
        List<SQLSelectItem> selectItems = convertRecord.getSelectItems();
        for (SQLSelectItem selectItem : selectItems) {
            // Items for which DruidUtils returns null are left out, so the list can be shorter
            // than the select list.
            FieldMessage fieldMessage = DruidUtils.getFieldMessageList(selectItem);
            if(fieldMessage != null){
                fieldMessageList.add(fieldMessage);
            }
        }
        // Select items are recorded only in the paged, plain-query branch of visit(SQLSelect), so
        // for unions or unpaged queries this list depends on whatever convertRecord already held.
        return fieldMessageList;
    }

    /**
     * 记录使用的表，并为未带库名的表补全库名前缀
     *
     * @param x SQLExprTableSource
     * @return boolean
     */
    @Override
    public boolean visit(SQLExprTableSource x) {
        SQLIdentifierExpr expr = new SQLIdentifierExpr();
        List<SQLExprTableSource> list = convertRecord.getUseTableNameList();
        // Only names without a dot get the prefix; for example dbName "dw" turns orders into
        // dw.orders, while sales.orders is left as written, and a blank dbName leaves the name
        // unchanged.
        if (!x.getExpr().toString().contains(".")) {
            expr.setName((!dw.druid.util.StringUtils.isEmpty(convertSet.getDbName()) ? convertSet.getDbName() + "." : "") + x.getExpr());
            // The qualified name is stored as a single identifier such as dw.orders, which
            // replaces the original expression node.
            x.setExpr(expr);
        }
        // Every visited table is appended, including repeats, so a table used twice appears twice
        // in getUseTableNameList.
        list.add(x);
        convertRecord.setUseTableNameList(list);
        return true;
    }

    /**
     * 嵌套 join 语句添加多租户过滤条件
     *
     * @param x sqlJoinTableSource
     *          a left join b left join c left join d .......
     * @return boolean
     */
    @Override
    public boolean visit(SQLJoinTableSource x) {
        // Join types not listed here are visited without any tenant filter being added.
        if (SQLJoinTableSource.JoinType.LEFT_OUTER_JOIN == x.getJoinType() ||
                SQLJoinTableSource.JoinType.RIGHT_OUTER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.JOIN == x.getJoinType() ||
                SQLJoinTableSource.JoinType.LEFT_ANTI_JOIN == x.getJoinType() ||
                SQLJoinTableSource.JoinType.INNER_JOIN == x.getJoinType() ||
                SQLJoinTableSource.JoinType.NATURAL_JOIN == x.getJoinType() ||
                SQLJoinTableSource.JoinType.NATURAL_INNER_JOIN == x.getJoinType() ||
                SQLJoinTableSource.JoinType.FULL_OUTER_JOIN == x.getJoinType() ||
                SQLJoinTableSource.JoinType.CROSS_JOIN == x.getJoinType() ||
                SQLJoinTableSource.JoinType.COMMA == x.getJoinType()

        ) {
            // Only the side of each join whose rows may be missing gets the tenant filter here: the
            // right one, or for a right join the left one, whose kept table is filtered in its
            // place. The kept table is filtered through WHERE in visit(PGSelectQueryBlock), so
            // each table is filtered once.
            SQLBinaryOpExpr tenantIdWhere = new SQLBinaryOpExpr();
            SQLTableSource right = SQLJoinTableSource.JoinType.RIGHT_OUTER_JOIN == x.getJoinType() ? DruidUtils.keptTable(x.getLeft()) : x.getRight();
            SQLExpr condition = x.getCondition();
            SQLExpr tenantKeyExpr = null;

            //多租户处理
            //不加条件的情况如下：
            // 1、表名包含 dw_model
            // 2、表在不过滤的表列表中
            if (right != null && right instanceof SQLExprTableSource
                    && !right.toString().contains("dw_model")
                    && (convertSet.getDidFiltorTableList() == null
                    || !convertSet.getDidFiltorTableList().contains(getTableName((SQLExprTableSource) right)))) {
                // The filter is added only when this side is a plain table that is not in the
                // unfiltered list and whose text has no dw_model; a subquery on this side gets
                // nothing here. The join is visited before its child tables, so the name checked
                // is the one written in the SQL, before visit(SQLExprTableSource) adds the
                // database prefix.
                if (StringUtils.isEmpty(right.getAlias())) {
                    // Without an alias the column is qualified by the table text, for example
                    // orders.tenant_id; with alias o it becomes o.tenant_id.
                    SQLPropertyExpr sqlPropertyExpr = new SQLPropertyExpr(right.toString(), convertSet.getFilterFieldName());
                    tenantKeyExpr = getTenantKeyExpr(sqlPropertyExpr);
                } else {
                    SQLPropertyExpr sqlPropertyExpr = new SQLPropertyExpr(right.getAlias(), convertSet.getFilterFieldName());
                    tenantKeyExpr = getTenantKeyExpr(sqlPropertyExpr);
                }
            }
            if (tenantKeyExpr != null) {

                if (condition == null) {
                    // Comma and cross joins cannot carry an ON clause, so they are turned into
                    // inner joins before the tenant filter becomes their condition.
                    if (SQLJoinTableSource.JoinType.COMMA == x.getJoinType()
                            || SQLJoinTableSource.JoinType.CROSS_JOIN == x.getJoinType()) {
                        x.setJoinType(SQLJoinTableSource.JoinType.INNER_JOIN);
                    }
                    x.setCondition(tenantKeyExpr);
                } else {
                    // An existing condition is kept and ANDed with the filter, for example a.id =
                    // b.id AND b.tenant_id = 't1'.
                    tenantIdWhere.setDbType(convertSet.getSqlType());
                    tenantIdWhere.setLeft(condition);
                    tenantIdWhere.setRight(tenantKeyExpr);
                    tenantIdWhere.setOperator(SQLBinaryOperator.BooleanAnd);
                    x.setCondition(tenantIdWhere);
                }
            }
        }
        return true;
    }


    /**
     * 分页 union  和 一般查询处理方式不同
     * union 包装为子查询后再分页
     *
     * @param x SQLSelect
     * @return boolean
     */
    @Override
    public boolean visit(SQLSelect x) {
        SQLSelectQuery query = x.getQuery();
        // Only the statement's own top-level select is paged, and only when both the page number
        // and the page size are set; nested selects have other parents and are left alone.
        if (x.getParent() instanceof SQLSelectStatement
                && convertSet.getPageNo() != null &&   convertSet.getPageSize() != null && query instanceof PGSelectQueryBlock) {
            PGSelectQueryBlock queryBlock = (PGSelectQueryBlock) query;
            // These items are what getReturnList later turns into field descriptions.
            convertRecord.setSelectItems(queryBlock.getSelectList());
            SQLLimit limit = queryBlock.getLimit();
            SQLExpr rowCount = limit == null ? null : queryBlock.getLimit().getRowCount();
            if (rowCount != null && rowCount instanceof SQLIntegerExpr) {
                // A literal LIMIT stays in force and the page is taken from its rows, as SELECT *
                // FROM (query) TEMP. For example, pageNo 3 and pageSize 20 give offset (3-1)*20 =
                // 40 and row count 20.
                PGSelectQueryBlock pgSelectQueryBlock = new PGSelectQueryBlock();
                pgSelectQueryBlock.addSelectItem(new SQLSelectItem(new SQLAllColumnExpr()));
                pgSelectQueryBlock.setFrom(new SQLSubqueryTableSource(new SQLSelect(queryBlock), "TEMP"));
                SQLLimit sqlLimit = new SQLLimit(new SQLIntegerExpr((convertSet.getPageNo() - 1) * convertSet.getPageSize()), new SQLIntegerExpr(convertSet.getPageSize()));
                pgSelectQueryBlock.setLimit(sqlLimit);
                x.setQuery(pgSelectQueryBlock);
            } else {
                // When there is no LIMIT, or the LIMIT is not an integer literal, any existing
                // limit is replaced outright by the page limit.
                SQLLimit sqlLimit = new SQLLimit(new SQLIntegerExpr((convertSet.getPageNo() - 1) * convertSet.getPageSize()), new SQLIntegerExpr(convertSet.getPageSize()));
                queryBlock.setLimit(sqlLimit);
                x.setQuery(queryBlock);
            }
        } else if (x.getParent() instanceof SQLSelectStatement && query instanceof SQLUnionQuery
                && convertSet.getPageNo() != null && convertSet.getPageSize() != null) {
            // A union is wrapped as SELECT * FROM (union) TEMP so that one LIMIT pages the
            // combined rows; its select items are not recorded.
            SQLUnionQuery sqlUnionQuery = (SQLUnionQuery) query;
            PGSelectQueryBlock pgSelectQueryBlock = new PGSelectQueryBlock();
            SQLSelectItem sqlSelectItem = new SQLSelectItem(new SQLAllColumnExpr());
            pgSelectQueryBlock.addSelectItem(sqlSelectItem);
            SQLUnionQueryTableSource sqlUnionQueryTableSource = new SQLUnionQueryTableSource(sqlUnionQuery, "TEMP");
            pgSelectQueryBlock.setFrom(sqlUnionQueryTableSource);
            SQLLimit sqlLimit = new SQLLimit(new SQLIntegerExpr((convertSet.getPageNo() - 1) * convertSet.getPageSize()), new SQLIntegerExpr(convertSet.getPageSize()));
            pgSelectQueryBlock.setLimit(sqlLimit);
            x.setQuery(pgSelectQueryBlock);
        }
        // Because true is returned, the visitor goes on into the query now set on x, and the new
        // wrapper's FROM is a subquery, so visit(PGSelectQueryBlock) adds no WHERE filter to it.
        return true;
    }


    /**
     * 查询部分  多数条件是通过where过滤
     *
     * @param x PGSelectQueryBlock
     * @return boolean
     */
    @Override
    public boolean visit(PGSelectQueryBlock x) {
        SQLTableSource from = x.getFrom();
        x.getParent();
        SQLExpr where = x.getWhere();
        SQLExprTableSource sqlExprTableSource = null;
        if (from instanceof SQLJoinTableSource) {
            SQLJoinTableSource sqlJoinTableSource = (SQLJoinTableSource) from;
            // This walks down the left edge of a nested join chain, "a join b join c", to reach
            // the first table, a; a right join keeps every row of its right side, so the walk
            // goes right there ("a right join b" gives b). If that item is not a plain table, no
            // WHERE filter is added.
            while (sqlJoinTableSource instanceof SQLJoinTableSource) {
                SQLTableSource left = SQLJoinTableSource.JoinType.RIGHT_OUTER_JOIN == sqlJoinTableSource.getJoinType()
                        ? sqlJoinTableSource.getRight() : sqlJoinTableSource.getLeft();
                if (left instanceof SQLJoinTableSource) {
                    sqlJoinTableSource = (SQLJoinTableSource) left;
                } else if (left instanceof SQLExprTableSource) {
                    sqlExprTableSource = (SQLExprTableSource) left;
                    break;
                } else {
                    break;
                }
            }
        } else if (from instanceof SQLExprTableSource) {
            // A single plain table in FROM is filtered directly; other FROM forms, such as a
            // subquery, leave sqlExprTableSource null and get no WHERE filter here.
            sqlExprTableSource = (SQLExprTableSource) from;
        }
        if (sqlExprTableSource != null && !sqlExprTableSource.toString().contains("dw_model")
                && (convertSet.getDidFiltorTableList() == null
                || !convertSet.getDidFiltorTableList().contains(getTableName(sqlExprTableSource)))) {
            // The alias is preferred, so "orders o" filters on o.tenant_id and a bare orders
            // filters on orders.tenant_id.
            SQLPropertyExpr sqlPropertyExpr = new SQLPropertyExpr(sqlExprTableSource.getAlias() != null ? sqlExprTableSource.getAlias() : sqlExprTableSource.toString(), convertSet.getFilterFieldName());
            SQLBinaryOpExpr tenantIdWhere = new SQLBinaryOpExpr(convertSet.getSqlType());
            SQLExpr tenantKeyExpr = getTenantKeyExpr(sqlPropertyExpr);
            // With no tenants configured, getTenantKeyExpr returns null and the WHERE clause is
            // left unchanged.
            if (tenantKeyExpr != null) {
                if (where == null) {
                    // The existing WHERE is kept and ANDed with the filter, for example status = 1
                    // AND o.tenant_id IN ('t1', 't2').
                    x.setWhere(tenantKeyExpr);
                } else {
                    tenantIdWhere.setLeft(where);
                    tenantIdWhere.setRight(tenantKeyExpr);
                    tenantIdWhere.setOperator(SQLBinaryOperator.BooleanAnd);
                    x.setWhere(tenantIdWhere);
                }
            }
        }
        return true;
    }


    /**
     * 根据配置多租户信息，添加多租户字段过滤条件
     *
     * @param sqlPropertyExpr 多租户字段
     * @return 过滤条件，无租户配置时为 null
     */
    private SQLExpr getTenantKeyExpr(SQLPropertyExpr sqlPropertyExpr) {
        // A null or empty list gives null, which tells callers to add nothing.
        List<String> allTenantList = convertSet.getAllTenantList();
        SQLExpr tenantKeyExpr = null;
        if (!CollectionUtils.isEmpty(allTenantList)) {
            // One tenant gives an equality test, col = 't1'; two or more give an IN list, col IN
            // ('t1', 't2'), in list order.
            if (allTenantList.size() == 1) {
                SQLBinaryOpExpr tenantIdWhere = new SQLBinaryOpExpr();
                tenantIdWhere.setOperator(SQLBinaryOperator.Equality);
                tenantIdWhere.setLeft(sqlPropertyExpr);
                tenantIdWhere.setRight(new SQLCharExpr(allTenantList.get(0)));
                tenantKeyExpr = tenantIdWhere;
            } else {
                SQLInListExpr sqlInListExpr = new SQLInListExpr();
                List<SQLExpr> collect = new ArrayList<>();
                allTenantList.stream().forEach(item -> collect.add(new SQLCharExpr(item)));
                sqlInListExpr.setTargetList(collect);
                sqlInListExpr.setExpr(sqlPropertyExpr);
                tenantKeyExpr = sqlInListExpr;
            }
        }
        return tenantKeyExpr;
    }

    /**
     * 获取当前表名称
     *
     * @param sqlExprTableSource sqlExprTableSource
     * @return String
     */
    private String getTableName(SQLExprTableSource sqlExprTableSource) {
        String tableName = null;
        SQLExpr expr = sqlExprTableSource.getExpr();
        // For a qualified name such as sales.orders only the last part, orders, is compared with
        // the unfiltered table list.
        if (expr != null && expr instanceof SQLPropertyExpr) {
            SQLPropertyExpr sqlPropertyExpr = (SQLPropertyExpr) expr;
            tableName = sqlPropertyExpr.getName().replace("`", "").replace(" ", "");
        } else {
            // An unqualified name is compared as written, with backticks and spaces removed.
            tableName = expr.toString().replace("`", "").replace(" ", "");
        }
        return tableName;
    }

}
