/*
 * Rewrites a parsed SQL Server query in place while recording facts about it. Table references get
 * a database prefix, the outermost SELECT is paged, and plain tables reached through a query
 * block's FROM or a join get a tenant condition built from a list of allowed values. Settings are
 * read from a ConvertSet. The table sources and the top-level select list are stored in a
 * ConvertRecord, which getUseTableNameList and getReturnList read back, so those two are meant to
 * be called after the tree has been visited. Every visit method returns true, so traversal goes on
 * into the children of the node it has just changed.
 */
package com.zalmevel.teams.datamodelclient.durid.visitor;

import com.zalmevel.teams.datamodelclient.durid.entity.ConvertRecord;
import com.zalmevel.teams.datamodelclient.durid.entity.ConvertSet;
import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;
import com.zalmevel.teams.datamodelclient.durid.utils.DruidUtils;

import dw.druid.sql.SQLUtils;
import dw.druid.sql.ast.SQLExpr;
import dw.druid.sql.ast.SQLLimit;
import dw.druid.sql.ast.SQLOrderBy;
import dw.druid.sql.ast.expr.SQLAllColumnExpr;
import dw.druid.sql.ast.expr.SQLBinaryOpExpr;
import dw.druid.sql.ast.expr.SQLBinaryOperator;
import dw.druid.sql.ast.expr.SQLCharExpr;
import dw.druid.sql.ast.expr.SQLIdentifierExpr;
import dw.druid.sql.ast.expr.SQLInListExpr;
import dw.druid.sql.ast.expr.SQLIntegerExpr;
import dw.druid.sql.ast.expr.SQLPropertyExpr;
import dw.druid.sql.ast.expr.SQLQueryExpr;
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
import dw.druid.sql.dialect.sqlserver.ast.SQLServerSelectQueryBlock;
import dw.druid.sql.dialect.sqlserver.visitor.SQLServerASTVisitorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * Sql Server的javakb语法格式转换
 */
public class SqlServerExportTableAliasVisitor extends SQLServerASTVisitorAdapter implements ParserRecord {

    /**
     * Source of every setting used here: database name, page number and size, dialect, filter
     * column, tenant values and excluded tables. It is only read, never written.
     */
    private ConvertSet convertSet = new ConvertSet();

    /**
     * Filled during the visit with each table source met and with the outermost select list.
     */
    private ConvertRecord convertRecord = new ConvertRecord();

    public SqlServerExportTableAliasVisitor() {
    }

    /**
     * The caller's objects are used directly, so whatever the visit records ends up in the
     * caller's ConvertRecord.
     */
    public SqlServerExportTableAliasVisitor(ConvertSet convertSet, ConvertRecord convertRecord) {
        this.convertSet = convertSet;
        this.convertRecord = convertRecord;
    }

    //收集表名称
    @Override
    public boolean visit(SQLExprTableSource x) {
        SQLIdentifierExpr expr = new SQLIdentifierExpr();
        // A name without a dot gets the configured database in front, e.g. orders with database
        // sales becomes sales.orders. Names already qualified, or a blank database name, are left
        // as they are.
        if (! x.getExpr().toString().contains(".") && StringUtils.isNotBlank(convertSet.getDbName())) {
            expr.setName(convertSet.getDbName() + "." + x.getExpr());
            x.setExpr(expr);
        }
        // A missing or empty list is replaced by a new one and stored back, so the record keeps
        // every table source in the order visited.
        List<SQLExprTableSource> list = convertRecord.getUseTableNameList();
        if (CollectionUtils.isEmpty(list)){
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
            // Each entry is the table source's text, followed by '&' and the alias when one is
            // set.
            stringList.add(sqlExpr.toString() + ( StringUtils.isNotBlank(sqlExpr.getAlias())?"&" + sqlExpr.getAlias():""));
        }
        return stringList;
    }

    @Override
    public List<FieldMessage> getReturnList() {
        List<FieldMessage>  fieldMessageList = new ArrayList<>();
        List<SQLSelectItem> selectItems = convertRecord.getSelectItems();
        for (SQLSelectItem selectItem : selectItems) {
            // Select items for which DruidUtils yields null are dropped from the result.
            FieldMessage fieldMessage = DruidUtils.getFieldMessageList(selectItem);
            if (fieldMessage != null){
                fieldMessageList.add(fieldMessage);
            }
        }
        return fieldMessageList;
    }



    //收集表的列，筛选表的分页拆解
    @Override
    public boolean visit(SQLSelect x) {
        // Paging applies only to the SELECT directly under a statement, and only when both pageNo
        // and pageSize are set; nested selects are never paged.
        SQLSelectQuery query = x.getQuery();
        //查询subselect
        if (x.getParent() instanceof SQLSelectStatement && convertSet.getPageNo() != null && convertSet.getPageSize()!= null && query instanceof SQLServerSelectQueryBlock) {
            SQLServerSelectQueryBlock queryBlock = (SQLServerSelectQueryBlock)query;
            SQLLimit limit = queryBlock.getLimit();
            // The select list is recorded only on this path, so getReturnList reflects the
            // outermost block only when paging is configured.
            convertRecord.setSelectItems(queryBlock.getSelectList());
            SQLExpr rowCount  = limit == null ? null : queryBlock.getLimit().getRowCount();
            // A row count that is an integer literal means the query already pages itself. It is
            // then wrapped as SELECT * FROM (query) TEMP, and the new page is cut from that result
            // instead of replacing the existing limit.
            if (rowCount != null && rowCount instanceof SQLIntegerExpr) {
                //查询语句已有分页时，在其结果上再分页
                SQLServerSelectQueryBlock sqlServerSelectQueryBlock = new SQLServerSelectQueryBlock();
                sqlServerSelectQueryBlock.addSelectItem(new SQLSelectItem(new SQLAllColumnExpr()));
                sqlServerSelectQueryBlock.setFrom(new SQLSubqueryTableSource(new SQLSelect(queryBlock), "TEMP"));
                // Offset is (pageNo - 1) * pageSize, e.g. page 3 with size 20 gives offset 40 and
                // row count 20.
                SQLLimit sqlLimit = new SQLLimit(new SQLIntegerExpr((convertSet.getPageNo() - 1) * convertSet.getPageSize()), new SQLIntegerExpr(convertSet.getPageSize()));
                sqlServerSelectQueryBlock.setLimit(sqlLimit);
                // SQL Server needs an ORDER BY before OFFSET/FETCH, so one is ensured on whichever
                // block carries the limit.
                setOrderBy(sqlServerSelectQueryBlock);
                x.setQuery(sqlServerSelectQueryBlock);
            }else {
                SQLLimit sqlLimit = new SQLLimit(new SQLIntegerExpr((convertSet.getPageNo() - 1) * convertSet.getPageSize()), new SQLIntegerExpr(convertSet.getPageSize()));
                // With no integer row count, the new limit goes straight on the block and
                // overwrites any limit it had.
                queryBlock.setLimit(sqlLimit);
                x.setQuery(queryBlock);
                setOrderBy(queryBlock);
            }
        }
        //联合查询
        else if (x.getParent() instanceof SQLSelectStatement && query instanceof SQLUnionQuery && convertSet.getPageNo() != null && convertSet.getPageSize()!= null){
            // A UNION cannot take a limit itself, so it is wrapped as SELECT * FROM (union) TEMP
            // and the page and ORDER BY go on the wrapper.
            SQLUnionQuery sqlUnionQuery = (SQLUnionQuery) query;
            SQLServerSelectQueryBlock sqlServerSelectQueryBlock = new SQLServerSelectQueryBlock();
            SQLSelectItem sqlSelectItem = new SQLSelectItem(new SQLAllColumnExpr());
            sqlServerSelectQueryBlock.addSelectItem(sqlSelectItem);
            SQLUnionQueryTableSource sqlUnionQueryTableSource = new SQLUnionQueryTableSource(sqlUnionQuery,"TEMP");
            sqlServerSelectQueryBlock.setFrom(sqlUnionQueryTableSource);
            SQLLimit sqlLimit = new SQLLimit(new SQLIntegerExpr((convertSet.getPageNo() - 1) * convertSet.getPageSize()), new SQLIntegerExpr(convertSet.getPageSize()));
            sqlServerSelectQueryBlock.setLimit(sqlLimit);
            setOrderBy(sqlServerSelectQueryBlock);
            x.setQuery(sqlServerSelectQueryBlock);
        }
        return true;
    }


    //外链部分添加白名单过滤
    @Override
    public boolean visit(SQLJoinTableSource x) {
        // Join types outside this list are left without a tenant condition.
        if (SQLJoinTableSource.JoinType.LEFT_OUTER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.RIGHT_OUTER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.LEFT_ANTI_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.INNER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.NATURAL_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.NATURAL_INNER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.FULL_OUTER_JOIN == x.getJoinType()
                || SQLJoinTableSource.JoinType.COMMA == x.getJoinType()
                || SQLJoinTableSource.JoinType.CROSS_JOIN == x.getJoinType()) {

            // Created ahead of time but used only when the join already has a condition that the
            // filter must be ANDed onto.
            SQLBinaryOpExpr tenantIdWhere = new SQLBinaryOpExpr(convertSet.getSqlType());

            SQLTableSource right = SQLJoinTableSource.JoinType.RIGHT_OUTER_JOIN == x.getJoinType() ? DruidUtils.keptTable(x.getLeft()) : x.getRight();
            SQLExpr condition = x.getCondition();
            SQLExpr tenantKeyExpr  = null;
            // Only a plain table on the right side is filtered (for a right join, which keeps
            // every row of its right side, the left side's kept table instead). A subquery or
            // nested join on the right is handled when its own block is visited. The exclusion
            // list check here compares the table name only.
            if (right != null && right instanceof SQLExprTableSource && !right.toString().contains("dw_model")
                    && (convertSet.getDidFiltorTableList() == null || !convertSet.getDidFiltorTableList().contains(getTableName((SQLExprTableSource) right)))) {
                // Without an alias the column is qualified by the table's text, e.g.
                // sales.orders.tenant_id; with one, by the alias.
                if (StringUtils.isEmpty(right.getAlias())){
                    SQLPropertyExpr sqlPropertyExpr = new SQLPropertyExpr(right.toString(),convertSet.getFilterFieldName());
                    tenantKeyExpr = getTenantKeyExpr(sqlPropertyExpr);
                }
                else {
                    SQLPropertyExpr sqlPropertyExpr = new SQLPropertyExpr(right.getAlias(),convertSet.getFilterFieldName());
                    tenantKeyExpr = getTenantKeyExpr(sqlPropertyExpr);
                }
            }

            if (tenantKeyExpr != null) {
                // A tenantKeyExpr of null means no tenant values are configured, and then the join
                // is left unchanged.
                if (condition == null) {
                    // Comma and cross joins carry no ON clause, so they become inner joins to hold
                    // the filter as their condition.
                    if (SQLJoinTableSource.JoinType.COMMA == x.getJoinType()
                            || SQLJoinTableSource.JoinType.CROSS_JOIN == x.getJoinType()) {
                        x.setJoinType(SQLJoinTableSource.JoinType.INNER_JOIN);
                    }
                    x.setCondition(tenantKeyExpr);
                } else {
                    // An existing condition is kept as the left operand: (old condition) AND
                    // (tenant filter).
                    tenantIdWhere.setLeft(condition);
                    tenantIdWhere.setRight(tenantKeyExpr);
                    tenantIdWhere.setOperator(SQLBinaryOperator.BooleanAnd);
                    x.setCondition(tenantIdWhere);
                }
            }
        }
        return true;
    }

    //查询块添加白名单过滤
    @Override
    public boolean visit(SQLServerSelectQueryBlock x) {
        SQLTableSource from = x.getFrom();
        x.getParent();
        SQLExpr where = x.getWhere();
        SQLExprTableSource sqlExprTableSource = null;
        // The FROM is either a join chain, which is walked down, or a single table. For a subquery
        // or other source no table is found and the WHERE is untouched.
        if (from instanceof SQLJoinTableSource){
            SQLJoinTableSource sqlJoinTableSource =  (SQLJoinTableSource)from;
            // Walks down the left spine of a join chain to its first table (to the right side of
            // a right join, whose rows it keeps). Only that table is filtered here; the joined
            // tables are filtered in the join visitor.
            while(sqlJoinTableSource instanceof SQLJoinTableSource) {
                SQLTableSource left = SQLJoinTableSource.JoinType.RIGHT_OUTER_JOIN == sqlJoinTableSource.getJoinType()
                        ? sqlJoinTableSource.getRight() : sqlJoinTableSource.getLeft();
                if (left instanceof SQLJoinTableSource){
                    sqlJoinTableSource = (SQLJoinTableSource)left;
                }
                else {
                    if (left instanceof SQLExprTableSource){
                        sqlExprTableSource = (SQLExprTableSource)left;
                    }
                    break;
                }
            }
        }
        else if (from instanceof SQLExprTableSource){
            sqlExprTableSource = (SQLExprTableSource)from;
        }

        // Tables whose text contains dw_model, and tables whose name appears on the exclusion
        // list, get no filter.
        if (sqlExprTableSource != null && !sqlExprTableSource.toString().contains("dw_model")
                && (convertSet.getDidFiltorTableList() == null || !convertSet.getDidFiltorTableList().contains(getTableName(sqlExprTableSource)))) {
            SQLPropertyExpr sqlPropertyExpr= null;
            // Only a null alias falls back to the table text here. The join visitor instead checks
            // for an empty alias.
            if (sqlExprTableSource.getAlias() != null){
                sqlPropertyExpr = new SQLPropertyExpr(sqlExprTableSource.getAlias(),convertSet.getFilterFieldName());
            }else {
                sqlPropertyExpr = new SQLPropertyExpr(sqlExprTableSource.toString(),convertSet.getFilterFieldName());
            }
            SQLBinaryOpExpr tenantIdWhere = new SQLBinaryOpExpr(convertSet.getSqlType());
            SQLExpr tenantKeyExpr = getTenantKeyExpr(sqlPropertyExpr);
            if (tenantKeyExpr != null) {
                // With no WHERE the filter becomes the whole WHERE; otherwise it is ANDed after
                // the existing one.
                if (where == null){
                    x.setWhere(tenantKeyExpr);
                }else {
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
     * 构建白名单
     * @param sqlPropertyExpr
     * @return
     */
    private SQLExpr getTenantKeyExpr(SQLPropertyExpr sqlPropertyExpr) {
        // Builds the filter from the tenant list. One value gives t.col = 'A', several give t.col
        // IN ('A', 'B'), and a null or empty list returns null so callers add nothing.
        List<String> list = convertSet.getAllTenantList();
        Object o = null;
        if(!CollectionUtils.isEmpty(list)) {
            if (list.size() == 1) {
                SQLBinaryOpExpr sqlBinaryOpExpr = new SQLBinaryOpExpr();
                sqlBinaryOpExpr.setOperator(SQLBinaryOperator.Equality);
                sqlBinaryOpExpr.setLeft(sqlPropertyExpr);
                sqlBinaryOpExpr.setRight(new SQLCharExpr(list.get(0)));
                o = sqlBinaryOpExpr;
            } else {
                SQLInListExpr sqlInListExpr = new SQLInListExpr();
                List<SQLExpr> collect = new ArrayList<>();
                list.stream().forEach(item ->{collect.add(new SQLCharExpr(item));});
                sqlInListExpr.setTargetList(collect);
                sqlInListExpr.setExpr(sqlPropertyExpr);
                o = sqlInListExpr;
            }
        }
        return (SQLExpr)o;
    }

    /**
     * 获取表的名称
     * @param sqlExprTableSource
     * @return
     */
    private String getTableName(SQLExprTableSource sqlExprTableSource){
        String tableName = null;
        SQLExpr expr = sqlExprTableSource.getExpr();
        // A dotted property expression keeps only its last part, e.g. sales.orders gives orders,
        // while a plain identifier keeps its whole text. Backticks and spaces are removed before
        // comparing with the exclusion list.
        if (expr == null || !(expr instanceof SQLPropertyExpr)){
            tableName = expr.toString().replace("`","").replace(" ","");
        }else {
            SQLPropertyExpr sqlPropertyExpr = (SQLPropertyExpr)expr;
            tableName = sqlPropertyExpr.getName().replace("`","").replace(" ","");
        }
        return tableName;
    }

    private void setOrderBy(SQLServerSelectQueryBlock sqlSelectQuery) {
        SQLOrderBy orderBy = sqlSelectQuery.getOrderBy();
        // An existing ORDER BY is kept. Otherwise ORDER BY (SELECT NULL) is added, which meets the
        // OFFSET requirement without choosing a column.
        if (orderBy == null) {
            SQLExpr order = SQLUtils.toSQLExpr("select null");
            SQLQueryExpr sqlQueryExpr = (SQLQueryExpr)order;
            sqlSelectQuery.setOrderBy(new SQLOrderBy(sqlQueryExpr));
        }
    }
}
