/*
 * Rewrites a parsed Oracle SELECT in place while the visitor walks it: it puts a configured schema
 * in front of bare table names, records each table reference and the top-level select list, adds
 * tenant filters and adds paging to the top-level query. The tenant filter goes into WHERE for the
 * leftmost table of each query block (or the table a right join keeps). Joined tables get it in
 * their ON clause, or in the enclosing WHERE for comma and cross joins. Settings come from
 * convertSet and results gather in convertRecord, so getUseTableNameList and getReturnList give
 * data only after the statement has been visited. Each visit returns true, so child nodes are
 * visited as well.
 */
package com.zalmevel.teams.datamodelclient.durid.visitor;

import com.zalmevel.teams.datamodelclient.durid.entity.ConvertRecord;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertSet;
import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;
import com.zalmevel.teams.datamodelclient.durid.utils.DruidUtils;

import dw.druid.sql.ast.SQLExpr;
import dw.druid.sql.ast.SQLLimit;
import dw.druid.sql.ast.SQLObject;
import dw.druid.sql.ast.expr.SQLAllColumnExpr;
import dw.druid.sql.ast.expr.SQLBinaryOpExpr;
import dw.druid.sql.ast.expr.SQLBinaryOperator;
import dw.druid.sql.ast.expr.SQLCharExpr;
import dw.druid.sql.ast.expr.SQLInListExpr;
import dw.druid.sql.ast.expr.SQLIntegerExpr;
import dw.druid.sql.ast.expr.SQLPropertyExpr;
import dw.druid.sql.ast.statement.SQLExprTableSource;
import dw.druid.sql.ast.statement.SQLJoinTableSource;
import dw.druid.sql.ast.statement.SQLJoinTableSource.JoinType;
import dw.druid.sql.ast.statement.SQLSelect;
import dw.druid.sql.ast.statement.SQLSelectItem;
import dw.druid.sql.ast.statement.SQLSelectQuery;
import dw.druid.sql.ast.statement.SQLSelectStatement;
import dw.druid.sql.ast.statement.SQLSubqueryTableSource;
import dw.druid.sql.ast.statement.SQLTableSource;
import dw.druid.sql.ast.statement.SQLUnionQuery;
import dw.druid.sql.ast.statement.SQLUnionQueryTableSource;
import dw.druid.sql.dialect.oracle.ast.stmt.OracleSelectJoin;
import dw.druid.sql.dialect.oracle.ast.stmt.OracleSelectQueryBlock;
import dw.druid.sql.dialect.oracle.ast.stmt.OracleSelectTableReference;
import dw.druid.sql.dialect.oracle.visitor.OracleASTVisitorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public class OracleExportTableAliasVisitor extends OracleASTVisitorAdapter implements ParserRecord {

    /**
     * convertSet supplies the settings read during the visit: schema name, page number and size,
     * tenant values, filter column, excluded tables and the SQL type. convertRecord collects the
     * visited tables and the top-level select items.
     */
    private ConvertSet convertSet = new ConvertSet();
    private ConvertRecord convertRecord = new ConvertRecord();

    public OracleExportTableAliasVisitor() {
    }

    /**
     * The references are stored, not copied, so the caller's record sees the tables and select
     * items added during the visit.
     */
    public OracleExportTableAliasVisitor(ConvertSet convertSet, ConvertRecord convertRecord) {
        this.convertSet = convertSet;
        this.convertRecord = convertRecord;
    }

    @Override
    public boolean visit(OracleSelectTableReference x) {
        // A name that already contains a dot is left as it is; a bare "emp" with dbName "hr"
        // becomes "hr.emp". A blank dbName leaves every name unchanged.
        if (!x.getExpr().toString().contains(".") && StringUtils.isNotBlank(convertSet.getDbName())) {
            x.setExpr(convertSet.getDbName() + "." + x.getExpr());
        }
        List<SQLExprTableSource> list = convertRecord.getUseTableNameList();
        // An empty or null list is replaced by a new one; otherwise the table is appended to the
        // record's existing list, and the list is stored back in the record.
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        list.add(x);
        convertRecord.setUseTableNameList(list);
        return true;
    }

    @Override
    public List<String> getUseTableNameList() {
        List<String> stringList = new ArrayList<>();
        List<SQLExprTableSource> sqlExprs = convertRecord.getUseTableNameList();
        for (SQLExprTableSource sqlExpr : sqlExprs) {
            // Each entry is the table text, followed by "&" and the alias when the alias is not
            // blank, for example "hr.emp&e" or just "hr.emp".
            stringList.add(sqlExpr.toString() + (StringUtils.isNotBlank(sqlExpr.getAlias()) ? "&" + sqlExpr.getAlias() : ""));
        }
        return stringList;
    }

    @Override
    public List<FieldMessage> getReturnList() {
        List<FieldMessage> fieldMessageList = new ArrayList<>();
        List<SQLSelectItem> selectItems = convertRecord.getSelectItems();
        for (SQLSelectItem selectItem : selectItems) {
            // Select items for which DruidUtils returns null are left out of the result.
            FieldMessage fieldMessage = DruidUtils.getFieldMessageList(selectItem);
            if (fieldMessage != null) {
                fieldMessageList.add(fieldMessage);
            }
        }
        return fieldMessageList;
    }

    @Override
    public boolean visit(SQLSelect x) {

        SQLSelectQuery query = x.getQuery();
        // Only the outermost SELECT, whose parent is the statement itself, fills the select list;
        // nested subqueries are skipped, and a top-level UNION sets no items.
        if (x.getParent() instanceof SQLSelectStatement && query instanceof OracleSelectQueryBlock) {
            OracleSelectQueryBlock queryBlock = (OracleSelectQueryBlock) query;
            convertRecord.setSelectItems(queryBlock.getSelectList());
        }
        if (x.getParent() instanceof SQLSelectStatement && convertSet.getPageNo() != null &&
                convertSet.getPageSize() != null && query instanceof OracleSelectQueryBlock) {

            OracleSelectQueryBlock queryBlock = (OracleSelectQueryBlock) query;
            SQLLimit limit = queryBlock.getLimit();
            SQLExpr rowCount = limit == null ? null :
                    queryBlock.getLimit().getRowCount();
            // With no limit, or a row count that is not an integer literal, the block's limit is
            // replaced outright. The offset is (pageNo - 1) * pageSize, so page 3 of size 20 gives
            // offset 40 and count 20, and page 1 gives offset 0.
            if (rowCount == null ||rowCount instanceof SQLIntegerExpr == false) {
                SQLLimit sqlLimit = new SQLLimit(new SQLIntegerExpr((convertSet.getPageNo() - 1) * convertSet.getPageSize()), new SQLIntegerExpr(convertSet.getPageSize()));
                queryBlock.setLimit(sqlLimit);
                x.setQuery(queryBlock);
            } else {
                // A literal limit stays in force and the page is taken from its rows, as SELECT *
                // FROM (query) TEMP.
                OracleSelectQueryBlock oracleSelectQueryBlock = new OracleSelectQueryBlock();
                oracleSelectQueryBlock.addSelectItem(new SQLSelectItem(new SQLAllColumnExpr()));
                oracleSelectQueryBlock.setFrom(new SQLSubqueryTableSource(new SQLSelect(queryBlock), "TEMP"));
                SQLLimit sqlLimit = new SQLLimit(new SQLIntegerExpr((convertSet.getPageNo() - 1) * convertSet.getPageSize()), new SQLIntegerExpr(convertSet.getPageSize()));
                oracleSelectQueryBlock.setLimit(sqlLimit);
                x.setQuery(oracleSelectQueryBlock);
            }

        } else if (x.getParent() instanceof SQLSelectStatement && query instanceof SQLUnionQuery && convertSet.getPageNo() != null &&
                convertSet.getPageSize() != null) {
            SQLUnionQuery sqlUnionQuery = (SQLUnionQuery) query;
            OracleSelectQueryBlock oracleSelectQueryBlock = new OracleSelectQueryBlock();
            SQLSelectItem sqlSelectItem = new SQLSelectItem(new SQLAllColumnExpr());
            oracleSelectQueryBlock.addSelectItem(sqlSelectItem);
            SQLUnionQueryTableSource sqlUnionQueryTableSource = new SQLUnionQueryTableSource(sqlUnionQuery, "TEMP");
            oracleSelectQueryBlock.setFrom(sqlUnionQueryTableSource);
            SQLLimit sqlLimit = new SQLLimit(new SQLIntegerExpr((convertSet.getPageNo() - 1) * convertSet.getPageSize()), new SQLIntegerExpr(convertSet.getPageSize()));
            oracleSelectQueryBlock.setLimit(sqlLimit);
            x.setQuery(oracleSelectQueryBlock);

        }

        return true;
    }

    // The Oracle parser builds OracleSelectJoin, which the Oracle visitor reaches by this method.
    @Override
    public boolean visit(OracleSelectJoin x) {
        // Delegating through the cast gives Oracle joins the same tenant handling as generic
        // joins.
        return visit((SQLJoinTableSource) x);
    }

    @Override
    public boolean visit(SQLJoinTableSource x) {

        // Only these join types get the tenant filter on a joined table; any other join type
        // keeps its condition unchanged.
        if (JoinType.LEFT_OUTER_JOIN == x.getJoinType() ||
                JoinType.RIGHT_OUTER_JOIN == x.getJoinType() ||
                JoinType.JOIN == x.getJoinType() ||
                JoinType.LEFT_ANTI_JOIN == x.getJoinType() ||
                JoinType.INNER_JOIN == x.getJoinType() ||
                JoinType.NATURAL_JOIN == x.getJoinType() ||
                JoinType.NATURAL_INNER_JOIN == x.getJoinType() ||
                JoinType.FULL_OUTER_JOIN == x.getJoinType() ||
                JoinType.CROSS_JOIN == x.getJoinType() ||
                JoinType.COMMA == x.getJoinType()
        ) {
            // This node is used only when an existing ON condition has to be combined with the
            // filter; its type comes from convertSet.getSqlType().
            SQLBinaryOpExpr tenantIdWhere = new SQLBinaryOpExpr(convertSet.getSqlType());
            SQLTableSource right = JoinType.RIGHT_OUTER_JOIN == x.getJoinType() ? DruidUtils.keptTable(x.getLeft()) : x.getRight();
            SQLExpr condition = x.getCondition();
            SQLExpr tenantKeyExpr = null;
            // Only a plain table on the right side is filtered (for a right join, which keeps
            // every row of its right side, the left side's kept table instead), and only if its
            // text has no "dw_model" and its name is not in the exclusion list.
            if (right != null && right instanceof SQLExprTableSource
                    && !right.toString().contains("dw_model") && (convertSet.getDidFiltorTableList() == null ||
                    !convertSet.getDidFiltorTableList().contains(getTableName((SQLExprTableSource) right)))) {
                // The filter column is qualified by the alias when there is one, so "hr.emp e"
                // gives "e.<filter column>"; without an alias the table text itself is the
                // qualifier.
                SQLPropertyExpr sqlPropertyExpr;
                if (StringUtils.isEmpty(right.getAlias())) {
                    sqlPropertyExpr = new SQLPropertyExpr(right.toString(), convertSet.getFilterFieldName());
                    tenantKeyExpr = getTenantKeyExpr(sqlPropertyExpr);
                } else {
                    sqlPropertyExpr = new SQLPropertyExpr(right.getAlias(), convertSet.getFilterFieldName());
                    tenantKeyExpr = getTenantKeyExpr(sqlPropertyExpr);
                }
            }
            // A null filter means the tenant list was empty, so the join is left untouched.
            if (tenantKeyExpr != null) {
                if (condition == null && (JoinType.COMMA == x.getJoinType() || JoinType.CROSS_JOIN == x.getJoinType())) {
                    // A join without ON is filtered in the WHERE of its query block, so old-style
                    // (+) joins there stay valid.
                    SQLObject block = x.getParent();
                    // Climbs past nested joins to the query block that owns the FROM; if that
                    // owner is not an OracleSelectQueryBlock, no filter is added.
                    while (block instanceof SQLJoinTableSource) {
                        block = block.getParent();
                    }
                    if (block instanceof OracleSelectQueryBlock) {
                        ((OracleSelectQueryBlock) block).addCondition(tenantKeyExpr);
                    }
                } else if (condition == null) {
                    // A join without an ON condition gets the filter alone as its ON.
                    x.setCondition(tenantKeyExpr);
                } else {
                    // The existing condition stays on the left, so "a.id = b.id" becomes "a.id =
                    // b.id AND b.col = 'x'".
                    tenantIdWhere.setLeft(condition);
                    tenantIdWhere.setRight(tenantKeyExpr);
                    tenantIdWhere.setOperator(SQLBinaryOperator.BooleanAnd);
                    x.setCondition(tenantIdWhere);
                }
            }
        }
        return true;
    }

    @Override
    public boolean visit(OracleSelectQueryBlock x) {
        SQLTableSource from = x.getFrom();
        x.getParent();
        SQLExpr where = x.getWhere();

        SQLExprTableSource sqlExprTableSource = null;

        // Joined tables are filtered by the join visitor, so here only the leftmost plain table
        // needs a WHERE filter.
        if (from instanceof SQLJoinTableSource) {
            SQLJoinTableSource sqlJoinTableSource = (SQLJoinTableSource) from;
            // The loop walks down the left side of nested joins to the leftmost table (to the
            // right side of a right join, whose rows it keeps); only that table is filtered in
            // WHERE, while the joined tables are filtered in their ON clauses.
            while (sqlJoinTableSource instanceof SQLJoinTableSource) {
                SQLTableSource left = JoinType.RIGHT_OUTER_JOIN == sqlJoinTableSource.getJoinType()
                        ? sqlJoinTableSource.getRight() : sqlJoinTableSource.getLeft();
                if (left instanceof SQLJoinTableSource) {
                    sqlJoinTableSource = (SQLJoinTableSource) left;
                } else {
                    if (left instanceof SQLExprTableSource) {
                        sqlExprTableSource = (SQLExprTableSource) left;
                    }
                    break;
                }
            }
        } else if (from instanceof SQLExprTableSource) {
            sqlExprTableSource = (SQLExprTableSource) from;
        }

        // No WHERE filter is added when no plain table was found (for example a subquery in FROM),
        // when the table text contains "dw_model", or when the table name is in the exclusion
        // list.
        if (sqlExprTableSource == null || sqlExprTableSource.toString().contains("dw_model") ||
                (convertSet.getDidFiltorTableList() != null && convertSet.getDidFiltorTableList().contains(getTableName(sqlExprTableSource)))) {
        } else {
            // The qualifier is the alias when it is non-null, otherwise the table text.
            SQLPropertyExpr sqlPropertyExpr = new SQLPropertyExpr(sqlExprTableSource.getAlias() != null ?
                    sqlExprTableSource.getAlias() : sqlExprTableSource.toString(), convertSet.getFilterFieldName());
            SQLBinaryOpExpr tenantIdWhere = new SQLBinaryOpExpr(convertSet.getSqlType());
            SQLExpr tenantKeyExpr = getTenantKeyExpr(sqlPropertyExpr);
            if (tenantKeyExpr != null) {
                // An empty WHERE becomes the filter alone; an existing WHERE is kept on the left
                // and joined to the filter with AND.
                if (where == null) {
                    x.setWhere(tenantKeyExpr);
                } else {
                    tenantIdWhere.setLeft(where);
                    tenantIdWhere.setRight(tenantKeyExpr);
                    tenantIdWhere.setOperator(SQLBinaryOperator.BooleanAnd);
                    x.setWhere(tenantIdWhere);
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Builds the tenant predicate from convertSet's tenant list: a single value gives "col = 'v'",
     * two or more give "col IN ('a', 'b')", and a null or empty list gives null, which callers
     * read as "add no filter". All values go in as character literals.
     */
    private SQLExpr getTenantKeyExpr(SQLPropertyExpr sqlPropertyExpr) {
        List<String> allTenantList = convertSet.getAllTenantList();
        SQLExpr tenantKeyExpr = null;
        if (!CollectionUtils.isEmpty(allTenantList)) {
            if (allTenantList.size() == 1) {
                SQLBinaryOpExpr sqlBinaryOpExpr = new SQLBinaryOpExpr();
                sqlBinaryOpExpr.setOperator(SQLBinaryOperator.Equality);
                sqlBinaryOpExpr.setLeft(sqlPropertyExpr);
                sqlBinaryOpExpr.setRight(new SQLCharExpr(allTenantList.get(0)));
                tenantKeyExpr = sqlBinaryOpExpr;
            } else {
                SQLInListExpr sqlInListExpr = new SQLInListExpr();
                List<SQLExpr> collect = new ArrayList<>();
                allTenantList.stream().forEach(item -> {
                    collect.add(new SQLCharExpr(item));
                });
                sqlInListExpr.setTargetList(collect);
                sqlInListExpr.setExpr(sqlPropertyExpr);
                tenantKeyExpr = sqlInListExpr;
            }
        }
        return tenantKeyExpr;
    }

    /**
     * Gives the name that is checked against the exclusion list. For a qualified name such as
     * "hr.`emp`" it takes only the last part, "emp"; otherwise it takes the whole expression text.
     * Backticks and spaces are removed in both cases.
     */
    private String getTableName(SQLExprTableSource sqlExprTableSource) {
        String tableName = null;
        SQLExpr expr = sqlExprTableSource.getExpr();
        if (expr != null && expr instanceof SQLPropertyExpr) {
            SQLPropertyExpr sqlPropertyExpr = (SQLPropertyExpr) expr;
            tableName = sqlPropertyExpr.getName().replace("`", "").replace(" ", "");
        } else {
            tableName = expr.toString().replace("`", "").replace(" ", "");
        }
        return tableName;
    }
}
