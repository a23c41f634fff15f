/*
 * Rewrites SELECT text so it stays within one tenant: custom tables gain a dw_model prefix, tenant
 * extension tables and plain tables gain the tenant database prefix, and plain tables get a
 * TENANT_KEY = tenantKey condition. The entry points parseResult (row-capped preview) and
 * parseResultAll (uncapped) first prefix table names and split a top-level UNION into branches.
 * Each branch then goes through sqlAddParen, which wraps WHERE clauses in parentheses, and
 * sqlAddCondition, which appends the tenant filters. Nested subqueries are handled by one repeated
 * pattern: rewrite the subquery's printed text recursively, substitute it into the whole
 * statement's printed text, and parse the result again. replaceUserId separately fills ${userId}
 * placeholders.
 */
package com.zalmevel.teams.datamodelclient.utils;

import com.zalmevel.teams.datamodelclient.common.AppException;

import dw.sf.jsqlparser.JSQLParserException;
import dw.sf.jsqlparser.expression.Expression;
import dw.sf.jsqlparser.expression.LongValue;
import dw.sf.jsqlparser.expression.Parenthesis;
import dw.sf.jsqlparser.expression.StringValue;
import dw.sf.jsqlparser.expression.operators.conditional.AndExpression;
import dw.sf.jsqlparser.expression.operators.relational.EqualsTo;
import dw.sf.jsqlparser.expression.operators.relational.InExpression;
import dw.sf.jsqlparser.expression.operators.relational.ItemsList;
import dw.sf.jsqlparser.parser.CCJSqlParserUtil;
import dw.sf.jsqlparser.schema.Column;
import dw.sf.jsqlparser.schema.Table;
import dw.sf.jsqlparser.statement.select.AllColumns;
import dw.sf.jsqlparser.statement.select.AllTableColumns;
import dw.sf.jsqlparser.statement.select.FromItem;
import dw.sf.jsqlparser.statement.select.Join;
import dw.sf.jsqlparser.statement.select.Limit;
import dw.sf.jsqlparser.statement.select.PlainSelect;
import dw.sf.jsqlparser.statement.select.Select;
import dw.sf.jsqlparser.statement.select.SelectBody;
import dw.sf.jsqlparser.statement.select.SelectExpressionItem;
import dw.sf.jsqlparser.statement.select.SelectItem;
import dw.sf.jsqlparser.statement.select.SetOperationList;
import dw.sf.jsqlparser.statement.select.SubSelect;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has no fields and only static methods, so no state carries between calls; each method takes and
 * returns plain SQL text.
 */
public class SqlParseUtils {
    /**
     * 给where条件及子查询的where条件添加括号
     * 
     * @param sql
     * @return
     * @throws JSQLParserException
     */
    public static String sqlAddParen(String sql) throws JSQLParserException {

        // Wraps each WHERE clause in parentheses, at top level and inside join, select-item, IN/=
        // and FROM subqueries, so that sqlAddCondition can later append "AND TENANT_KEY = ..."
        // without changing what an OR means. For example "WHERE a = 1 OR b = 2" becomes "WHERE (a
        // = 1 OR b = 2)". The cast requires the text to be a SELECT statement.
        Select select = (Select) CCJSqlParserUtil.parse(sql);
        // A top-level set operation such as UNION is only reprinted here; parseResult and
        // parseResultAll split such statements and pass each branch in separately.
        if (select.getSelectBody() instanceof SetOperationList) {
            return select.toString();
        }

        PlainSelect plainSelect = (PlainSelect) select.getSelectBody();
        if (plainSelect != null) {
            if (plainSelect.getWhere() != null
                    && !(plainSelect.getWhere() instanceof Parenthesis)) {

                // The parenthesized text is spliced into the printed statement by plain string
                // replacement, which swaps every occurrence of the WHERE text. The result is then
                // parsed again to get a fresh tree.
                String placeSql = select.toString().replace(plainSelect.getWhere().toString(),
                        "(" + plainSelect.getWhere().toString() + ")");
                select = (Select) CCJSqlParserUtil.parse(placeSql);
            }
        }
        // From here on plainSelect stays the tree from the first parse, so the checks below see
        // clauses as written, while each replacement is applied to the latest text held in select.
        // Each subquery is rewritten by a recursive call on its own printed text.
        List<Join> joins = plainSelect.getJoins();
        if (joins != null && joins.size() > 0) {
            for (Join join : joins) {
                FromItem rightItem = join.getRightItem();
                if (rightItem instanceof SubSelect) {
                    SubSelect rightSubSelect = (SubSelect) rightItem;
                    SelectBody selectBody = rightSubSelect.getSelectBody();
                    if (selectBody instanceof PlainSelect) {
                        PlainSelect joinSelect = (PlainSelect) selectBody;
                        String placeSql = select.toString().replace(joinSelect.toString(),
                                sqlAddParen(joinSelect.toString()));
                        select = (Select) CCJSqlParserUtil.parse(placeSql);
                    }
                }
            }
        }
        // Scalar subqueries in the select list, such as "(SELECT ... WHERE x OR y) AS c", get the
        // same treatment; the cast requires their body to be a plain select.
        List<SelectItem> selectItems = plainSelect.getSelectItems();
        if (selectItems.size() >= 1) {
            for (SelectItem selectItem : selectItems) {
                if (selectItem instanceof SelectExpressionItem) {
                    SelectExpressionItem selectItem1 = (SelectExpressionItem) selectItem;
                    if (selectItem1.getExpression() instanceof SubSelect) {
                        SubSelect expression = (SubSelect) selectItem1.getExpression();
                        PlainSelect selectBody = (PlainSelect) expression.getSelectBody();
                        String placeSql = select.toString().replace(selectBody.toString(),
                                sqlAddParen(selectBody.toString()));
                        select = (Select) CCJSqlParserUtil.parse(placeSql);
                    }
                }
            }
        }
        // With a table in FROM, the method finishes inside this block. A missing WHERE leaves
        // nothing more to wrap. Otherwise only an IN or = condition whose right side is a subquery
        // is descended into, and then the text is returned.
        FromItem fromItem = plainSelect.getFromItem();
        if (fromItem instanceof Table) {
            if (plainSelect.getWhere() == null) {
                return select.toString();
            } else if (plainSelect.getWhere() != null) {
                // Because plainSelect is the original tree, its WHERE here is still the
                // unparenthesized IN expression, e.g. "id IN (SELECT ... UNION SELECT ...)"; each
                // UNION branch is wrapped separately.
                if (plainSelect.getWhere() instanceof InExpression) {
                    InExpression where = (InExpression) plainSelect.getWhere();

                    ItemsList rightItemsList = where.getRightItemsList();
                    if (rightItemsList instanceof SubSelect) {
                        SubSelect rightSubSelect = (SubSelect) rightItemsList;
                        if (rightSubSelect.getSelectBody() instanceof SetOperationList) {
                            SetOperationList setOperationList = (SetOperationList) rightSubSelect.getSelectBody();
                            List<SelectBody> selects = setOperationList.getSelects();
                            for (SelectBody selectBody : selects) {
                                PlainSelect plainSelectBody = (PlainSelect) selectBody;
                                String placeSql = select.toString().replace(plainSelectBody.toString(),
                                        sqlAddParen(plainSelectBody.toString()));
                                select = (Select) CCJSqlParserUtil.parse(placeSql);
                            }
                        } else if (rightSubSelect.getSelectBody() instanceof SubSelect) {
                            SubSelect selectBody = (SubSelect) rightSubSelect.getSelectBody();
                            String placeSql = select.toString().replace(selectBody.toString(),
                                    sqlAddParen(selectBody.toString()));
                            select = (Select) CCJSqlParserUtil.parse(placeSql);
                        }
                    }

                } else if (plainSelect.getWhere() instanceof EqualsTo) {
                    EqualsTo where = (EqualsTo) plainSelect.getWhere();
                    Expression rightExpression = where.getRightExpression();
                    if (rightExpression instanceof SubSelect) {
                        SubSelect rightSubSelect = (SubSelect) rightExpression;
                        if (rightSubSelect.getSelectBody() instanceof SetOperationList) {
                            SetOperationList setOperationList = (SetOperationList) rightSubSelect.getSelectBody();
                            List<SelectBody> selects = setOperationList.getSelects();
                            for (SelectBody selectBody : selects) {
                                PlainSelect plainSelectBody = (PlainSelect) selectBody;
                                String placeSql = select.toString().replace(plainSelectBody.toString(),
                                        sqlAddParen(plainSelectBody.toString()));
                                select = (Select) CCJSqlParserUtil.parse(placeSql);
                            }
                        }
                    }
                }
                return select.toString();

            }

        }
        // Reached only when FROM is not a table: a subquery, or no FROM at all. A WHERE that was
        // already written in parentheses around an IN subquery has that subquery wrapped too.
        if (plainSelect.getWhere() != null) {
            if (plainSelect.getWhere() instanceof Parenthesis) {
                Parenthesis where = (Parenthesis) plainSelect.getWhere();
                if (where.getExpression() instanceof InExpression) {
                    InExpression expression = (InExpression) where.getExpression();
                    ItemsList rightItemsList = expression.getRightItemsList();
                    if (rightItemsList instanceof SubSelect) {
                        SubSelect rightSubSelect = (SubSelect) rightItemsList;
                        SelectBody selectBody = rightSubSelect.getSelectBody();
                        String placeSql = select.toString().replace(selectBody.toString(),
                                sqlAddParen(selectBody.toString()));
                        select = (Select) CCJSqlParserUtil.parse(placeSql);
                    }
                }
            }
        }
        // A SELECT without FROM, such as "SELECT 1", has nothing further to rewrite.
        if (plainSelect.getFromItem() == null) {
            return select.toString();
        }
        // Any FROM item left at this point is taken as a subquery. Union branches inside it are
        // wrapped one by one, and then the whole body is wrapped by the final recursive call.
        SubSelect fromItem1 = (SubSelect) plainSelect.getFromItem();
        SelectBody selectBody = fromItem1.getSelectBody();
        if (selectBody instanceof SetOperationList) {
            SetOperationList setOperationList = (SetOperationList) selectBody;
            List<SelectBody> selects = setOperationList.getSelects();
            for (SelectBody select1 : selects) {
                PlainSelect selectPart = (PlainSelect) select1;
                String placeSql = select.toString().replace(selectPart.toString(),
                        sqlAddParen(selectPart.toString()));
                select = (Select) CCJSqlParserUtil.parse(placeSql);
            }
        }

        return select.toString().replace(selectBody.toString(), sqlAddParen(selectBody.toString()));
    }

    /**
     * 预览查询
     * 
     * @param sql
     * @param tenantKey
     * @param dbTenant
     * @param pageLimit
     * @return sql
     * @throws JSQLParserException
     */
    public static String parseResult(String sql, String tenantKey, String dbTenant, int pageLimit)
            throws JSQLParserException {
        // Table prefixes are added before parsing, so the tree already carries the dw_model and
        // tenant database names that sqlAddCondition inspects.
        sql = detailCustomAndExt(sql, tenantKey, dbTenant);
        Select select = (Select) CCJSqlParserUtil.parse(sql);
        // For a UNION, each branch is rewritten on its own (parentheses, tenant filter, row cap)
        // and spliced back into the printed statement. This is needed because
        // sqlAddConditionResult casts its input to a single plain select.
        if (select.getSelectBody() instanceof SetOperationList) {
            String willReplace = select.toString();
            SetOperationList selectBody = (SetOperationList) select.getSelectBody();
            List<SelectBody> selects = selectBody.getSelects();
            for (SelectBody select1 : selects) {
                // replace swaps every occurrence of a branch's text, so two identical branches are
                // both rewritten in the first pass, and the second pass finds nothing left to
                // replace.
                PlainSelect plainSelect = (PlainSelect) select1;
                willReplace = willReplace.replace(plainSelect.toString(),
                        sqlAddConditionResult(plainSelect.toString(), tenantKey, dbTenant, pageLimit));
            }
            // Reparsing the spliced text gives a tree whose branches can have their LIMIT cleared.
            Select parsedSelect = (Select) CCJSqlParserUtil.parse(willReplace);
            SetOperationList parseSelectBody = (SetOperationList) parsedSelect.getSelectBody();
            List<SelectBody> parseSelectBodySelects = parseSelectBody.getSelects();
            // Every branch now carries a LIMIT. Clearing it on all but the last leaves a single
            // LIMIT at the end of the printed statement. Example: with pageLimit 100 and two
            // branches, the result reads "SELECT ... UNION SELECT ... LIMIT 100".
            for (int i = 0; i < parseSelectBodySelects.size() - 1; i++) {
                SelectBody body = parseSelectBodySelects.get(i);
                PlainSelect plainSelect = (PlainSelect) body;
                plainSelect.setLimit(null);
            }
            return parsedSelect.toString();
        }
        // A single select goes straight through the same per-branch rewrite.
        return sqlAddConditionResult(sql, tenantKey, dbTenant, pageLimit);
    }

    /**
     * 处理sql,自定义字段表加上dw_model前缀,扩展字段表加上租户库前缀
     * 
     * @param sql
     * @param tenantKey
     * @param dbTenant
     * @return
     */
    public static String detailCustomAndExt(String sql, String tenantKey, String dbTenant) {
        // 是否有custom
        String pattern = "dw_model.custom_\\d+";
        // The custom rewrite runs only when the text has no dw_model-prefixed custom table yet. If
        // even one is already prefixed, none of the others are touched.
        if (!Pattern.compile(pattern).matcher(sql).find()) {
            String customPattern = "custom_\\d+";
            Pattern customRegex = Pattern.compile(customPattern);
            Matcher customMatcher = customRegex.matcher(sql);
            // The set removes repeated names, so each distinct name is replaced once.
            HashSet<String> hashSet = new HashSet<>();
            while (customMatcher.find()) {
                hashSet.add(customMatcher.group());
            }
            for (String value : hashSet) {
                // The (?!\d) lookahead keeps a shorter name from matching inside a longer one.
                // With custom_12 and custom_123 both present, replacing custom_12 leaves
                // custom_123 alone. The two end as dw_model.custom_12 and dw_model.custom_123
                // whatever the set order.
                sql = sql.replaceAll(value + "(?!\\d)", "dw_model." + value);
            }
        }
        // 扩展字段表加上租户库前缀
        sql = sql.replace("t_ext_" + tenantKey.toLowerCase() + "_",
                dbTenant + "." + "t_ext_" + tenantKey.toLowerCase() + "_");

        // At this point every t_ext_ prefix carrying the lowercased tenantKey is preceded by the
        // tenant database. For example, tenantKey "ABC" and dbTenant "db1" turn t_ext_abc_orders
        // into db1.t_ext_abc_orders.
        return sql;
    }

    /**
     * 查询全部结果，不限制条数
     * 
     * @param sql
     * @param tenantKey
     * @param dbTenant
     * @return
     * @throws JSQLParserException
     */
    public static String parseResultAll(String sql, String tenantKey, String dbTenant) throws JSQLParserException {
        // Same flow as parseResult without a row cap: each branch gets parentheses and tenant
        // filters only.
        sql = detailCustomAndExt(sql, tenantKey, dbTenant);
        Select select = (Select) CCJSqlParserUtil.parse(sql);
        if (select.getSelectBody() instanceof SetOperationList) {
            String willReplace = select.toString();
            SetOperationList selectBody = (SetOperationList) select.getSelectBody();
            List<SelectBody> selects = selectBody.getSelects();
            for (SelectBody select1 : selects) {
                PlainSelect plainSelect = (PlainSelect) select1;
                willReplace = willReplace.replace(plainSelect.toString(),
                        sqlAddConditionActualResult(plainSelect.toString(), tenantKey, dbTenant));
            }
            Select parsedSelect = (Select) CCJSqlParserUtil.parse(willReplace);
            SetOperationList parseSelectBody = (SetOperationList) parsedSelect.getSelectBody();
            List<SelectBody> parseSelectBodySelects = parseSelectBody.getSelects();
            // No LIMIT is added on this path, so this loop only removes LIMITs the query itself
            // put on earlier branches; a LIMIT on the last branch is kept.
            for (int i = 0; i < parseSelectBodySelects.size() - 1; i++) {
                SelectBody body = parseSelectBodySelects.get(i);
                PlainSelect plainSelect = (PlainSelect) body;
                plainSelect.setLimit(null);
            }
            return parsedSelect.toString();

        }
        return sqlAddConditionActualResult(sql, tenantKey, dbTenant);
    }

    /**
     * 预览查询，添加括号和租户条件，并限制返回条数
     * 
     * @param sql
     * @param tenantKey
     * @param dbTenant
     * @param pageLimit
     * @return
     * @throws JSQLParserException
     */
    public static String sqlAddConditionResult(String sql, String tenantKey, String dbTenant, int pageLimit)
            throws JSQLParserException {
        // Order matters. Parentheses must exist before sqlAddCondition appends "AND TENANT_KEY =
        // ...", and the row cap is applied last to the fully rewritten select.
        String sqlAddParen = sqlAddParen(sql);
        // 添加查询条件
        String addConditionSql = sqlAddCondition(sqlAddParen, tenantKey, dbTenant);
        Select select = (Select) CCJSqlParserUtil.parse(addConditionSql);
        // The cast needs a single plain select; parseResult hands union branches over one at a
        // time to meet this.
        PlainSelect plainSelect = (PlainSelect) select.getSelectBody();
        // 限制返回条数
        if (plainSelect.getLimit() == null) {
            // When no LIMIT is written, one is added with pageLimit as the row count.
            Limit limit = new Limit();
            limit.setRowCount(new LongValue(pageLimit));
            plainSelect.setLimit(limit);
        } else {
            // An existing LIMIT is only lowered, never raised: LIMIT 500 with pageLimit 100
            // becomes LIMIT 100, while LIMIT 20 stays 20. The row count must be a number literal
            // for the LongValue cast. A LIMIT whose row count is null gets pageLimit.
            LongValue rowCount = (LongValue) plainSelect.getLimit().getRowCount();
            if (rowCount != null && rowCount.getValue() > pageLimit) {
                rowCount.setValue(pageLimit);
            }
            if (rowCount == null) {
                plainSelect.getLimit().setRowCount(new LongValue(pageLimit));
            }
        }
        return select.toString();
    }

    /**
     * 实际执行，添加括号和租户条件
     * 
     * @param sql
     * @param tenantKey
     * @param dbTenant
     * @return
     * @throws JSQLParserException
     */
    public static String sqlAddConditionActualResult(String sql, String tenantKey, String dbTenant)
            throws JSQLParserException {
        // Same rewrite as sqlAddConditionResult minus the row cap; parseResultAll uses it for each
        // branch.
        String sqlAddParen = sqlAddParen(sql);
        // 添加查询条件
        String addConditionSql = sqlAddCondition(sqlAddParen, tenantKey, dbTenant);
        return addConditionSql;
    }

    /**
     * 添加租户条件，表名加上租户库前缀
     * 
     * @param sql
     * @param tenantKey
     * @param dbTenant
     * @return
     * @throws JSQLParserException
     */
    public static String sqlAddCondition(String sql, String tenantKey, String dbTenant) throws JSQLParserException {
        // Adds TENANT_KEY = tenantKey conditions and tenant database prefixes to one plain select
        // and, through recursive calls, to its subqueries. Top-level set operations and selects
        // without FROM are returned reprinted but otherwise unchanged.
        Select select = (Select) CCJSqlParserUtil.parse(sql);
        if (select.getSelectBody() instanceof SetOperationList) {
            return select.toString();
        }

        PlainSelect plainSelect = (PlainSelect) select.getSelectBody();
        FromItem fromItem = plainSelect.getFromItem();
        if (fromItem == null) {
            return select.toString();
        }
        if (fromItem instanceof Table) {
            // 检测是否注入
            if (((Table) fromItem).getDatabase().getDatabaseName() != null && (((Table) fromItem).toString().contains("#") || ((Table) fromItem).toString().contains("--")
                    || ((Table) fromItem).toString().contains("/**/"))) {
                throw new AppException("不允许使用SQL注入注释符");
            }
            if (((Table) fromItem).getDatabase().getDatabaseName() != null
                    && (!((Table) fromItem).getDatabase().getDatabaseName().contains("dw_model")
                            || !((Table) fromItem).getDatabase().getDatabaseName().contains(dbTenant))) {
                throw new AppException("无法访问" + ((Table) fromItem).getDatabase().getDatabaseName() + "数据库，请检查sql语句");
            }
        }
        // This branch handles a FROM table that is neither under dw_model nor a tenant t_ext_
        // table already prefixed by detailCustomAndExt. Such a table gets the TENANT_KEY filter
        // here and the database prefix further down. dw_model tables and the tenant's ext tables
        // skip this branch and get no filter on the FROM side.
        if (fromItem instanceof Table && (!fromItem.toString().contains("dw_model")
                && !fromItem.toString().startsWith(dbTenant + "." + "t_ext_" + tenantKey.toLowerCase() + "_"))) {
            // 右连接保留右表的全部行：最后一个右连接的表在WHERE加租户条件，它之前保留的表在该连接的ON加
            FromItem keptItem = plainSelect.getFromItem();
            // keptItem decides whose filter goes in WHERE. A right join keeps every row of its
            // right table, so a filter in its ON would not drop other tenants' rows from that
            // table. The last right join to a non-dw_model table with an ON clause wins; without
            // one, the FROM table is kept.
            for (Join join : plainSelect.getJoins() != null ? plainSelect.getJoins() : Arrays.<Join>asList()) {
                if (join.isRight() && join.getRightItem() instanceof Table
                        && !join.getRightItem().toString().contains("dw_model") && join.getOnExpressions().size() > 0) {
                    keptItem = join.getRightItem();
                }
            }
            // Column naming: with an alias the filter column is "alias.TENANT_KEY". Without an
            // alias but with joins, the item's printed name qualifies the column, so it is not
            // ambiguous among the joined tables. A lone table uses bare TENANT_KEY, so "FROM
            // orders" gives "WHERE TENANT_KEY = 'k'".
            if (plainSelect.getWhere() == null) {
                EqualsTo equalsTo = new EqualsTo();
                // 处理别名
                if (keptItem.getAlias() != null
                        && !(keptItem.getAlias()).equals("")) {
                    equalsTo.setLeftExpression(
                            new Column(keptItem.getAlias().getName() + ".TENANT_KEY"));
                } else if (plainSelect.getJoins() != null && plainSelect.getJoins().size() > 0
                        && keptItem.getAlias() == null) {
                    equalsTo.setLeftExpression(new Column(keptItem.toString() + ".TENANT_KEY"));
                } else {
                    equalsTo.setLeftExpression(new Column("TENANT_KEY"));
                }
                // tenantKey is written as a string literal, so tenantKey k yields the condition
                // TENANT_KEY = 'k'.
                equalsTo.setRightExpression(new StringValue(tenantKey));
                plainSelect.setWhere(equalsTo);
                select.setSelectBody(plainSelect);
            } else {
                // With an existing WHERE, subqueries in the recognized shapes are rewritten first.
                // These shapes are a parenthesized IN, = or AND-with-IN-on-the-right, and a bare
                // AND or bare IN. After each rewrite the statement is reparsed.
                if (plainSelect.getWhere() instanceof Parenthesis) {
                    Parenthesis parenthesis = (Parenthesis) plainSelect.getWhere();
                    if (parenthesis.getExpression() instanceof InExpression) {
                        InExpression where = (InExpression) parenthesis.getExpression();

                        ItemsList rightItemsList = where.getRightItemsList();
                        if (rightItemsList instanceof SubSelect) {
                            SubSelect rightSubSelect = (SubSelect) rightItemsList;
                            if (rightSubSelect.getSelectBody() instanceof SetOperationList) {
                                SetOperationList setOperationList = (SetOperationList) rightSubSelect.getSelectBody();
                                List<SelectBody> selects = setOperationList.getSelects();
                                for (SelectBody selectBody : selects) {
                                    PlainSelect plainSelectBody = (PlainSelect) selectBody;
                                    String replace = select.toString().replace(plainSelectBody.toString(),
                                            sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                    select = (Select) CCJSqlParserUtil.parse(replace);
                                    // plainSelect is refreshed after every reparse, so the tenant
                                    // filter added below lands in the tree that is finally
                                    // printed.
                                    plainSelect = ((PlainSelect) select.getSelectBody());
                                }
                            } else if (rightSubSelect.getSelectBody() instanceof PlainSelect) {
                                PlainSelect plainSelectBody = (PlainSelect) rightSubSelect.getSelectBody();
                                String replace = select.toString().replace(plainSelectBody.toString(),
                                        sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                select = (Select) CCJSqlParserUtil.parse(replace);
                                plainSelect = ((PlainSelect) select.getSelectBody());
                            }
                        }

                    } else if (parenthesis.getExpression() instanceof EqualsTo) {
                        EqualsTo where = (EqualsTo) parenthesis.getExpression();
                        // A condition whose printed text has digits, then "=", then "(" is refused
                        // with AppException; for example "1 = (SELECT 1)" matches.
                        String pattern = "\\d+.*=.*\\(";
                        Pattern regex = Pattern.compile(pattern);
                        Matcher matcher = regex.matcher(where.toString());
                        if (matcher.find()) {
                            throw new AppException(where.toString() + "条件设置不规范");
                        }
                        Expression rightExpression = where.getRightExpression();
                        if (rightExpression instanceof SubSelect) {
                            SubSelect rightSubSelect = (SubSelect) rightExpression;
                            if (rightSubSelect.getSelectBody() instanceof SetOperationList) {
                                SetOperationList setOperationList = (SetOperationList) rightSubSelect.getSelectBody();
                                List<SelectBody> selects = setOperationList.getSelects();
                                for (SelectBody selectBody : selects) {
                                    PlainSelect plainSelectBody = (PlainSelect) selectBody;
                                    String replace = select.toString().replace(plainSelectBody.toString(),
                                            sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                    select = (Select) CCJSqlParserUtil.parse(replace);
                                    plainSelect = ((PlainSelect) select.getSelectBody());
                                }
                            } else if (rightSubSelect.getSelectBody() instanceof PlainSelect) {
                                PlainSelect plainSelectBody = (PlainSelect) rightSubSelect.getSelectBody();
                                String replace = select.toString().replace(plainSelectBody.toString(),
                                        sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                select = (Select) CCJSqlParserUtil.parse(replace);
                                plainSelect = ((PlainSelect) select.getSelectBody());
                            }
                        }

                    } else if (parenthesis.getExpression() instanceof AndExpression) {
                        AndExpression andExpression = (AndExpression) parenthesis.getExpression();
                        Expression rightExpression = andExpression.getRightExpression();
                        if (rightExpression != null) {
                            if (rightExpression instanceof InExpression) {
                                InExpression inExpression = (InExpression) rightExpression;
                                Expression inRightExpression = inExpression.getRightExpression();
                                ItemsList rightItemsList = inExpression.getRightItemsList();
                                // 第一种
                                if (inRightExpression instanceof SubSelect) {
                                    SubSelect rightSubSelect = (SubSelect) inRightExpression;
                                    if (rightSubSelect.getSelectBody() instanceof SetOperationList) {
                                        SetOperationList setOperationList = (SetOperationList) rightSubSelect
                                                .getSelectBody();
                                        List<SelectBody> selects = setOperationList.getSelects();
                                        for (SelectBody selectBody : selects) {
                                            PlainSelect plainSelectBody = (PlainSelect) selectBody;
                                            String replace = select.toString().replace(plainSelectBody.toString(),
                                                    sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                            select = (Select) CCJSqlParserUtil.parse(replace);
                                            plainSelect = ((PlainSelect) select.getSelectBody());
                                        }
                                    }
                                }
                                // 第二种
                                if (rightItemsList instanceof SubSelect) {
                                    SubSelect itemsSubSelect = (SubSelect) rightItemsList;
                                    if (itemsSubSelect.getSelectBody() instanceof SetOperationList) {
                                        SetOperationList setOperationList = (SetOperationList) itemsSubSelect
                                                .getSelectBody();
                                        List<SelectBody> selects = setOperationList.getSelects();
                                        for (SelectBody selectBody : selects) {
                                            PlainSelect plainSelectBody = (PlainSelect) selectBody;
                                            String replace = select.toString().replace(plainSelectBody.toString(),
                                                    sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                            select = (Select) CCJSqlParserUtil.parse(replace);
                                            plainSelect = ((PlainSelect) select.getSelectBody());
                                        }
                                    } else if (itemsSubSelect.getSelectBody() instanceof PlainSelect) {
                                        PlainSelect plainSelectBody = (PlainSelect) itemsSubSelect.getSelectBody();
                                        String replace = select.toString().replace(plainSelectBody.toString(),
                                                sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                        select = (Select) CCJSqlParserUtil.parse(replace);
                                        plainSelect = (PlainSelect) select.getSelectBody();
                                    }
                                }

                            }
                        }

                    }

                } else if (plainSelect.getWhere() instanceof AndExpression) {
                    // Only the right operand of a top-level AND is inspected, as in "a = 1 AND id
                    // IN (SELECT ...)"; subqueries on the left side are not descended into.
                    AndExpression andExpression = (AndExpression) plainSelect.getWhere();
                    Expression rightExpression = andExpression.getRightExpression();
                    if (rightExpression != null) {
                        if (rightExpression instanceof InExpression) {
                            InExpression where = (InExpression) rightExpression;
                            Expression inRightExpression = where.getRightExpression();
                            ItemsList rightItemsList = where.getRightItemsList();
                            // 第一种
                            if (inRightExpression instanceof SubSelect) {
                                SubSelect rightSubSelect = (SubSelect) inRightExpression;
                                if (rightSubSelect.getSelectBody() instanceof SetOperationList) {
                                    SetOperationList setOperationList = (SetOperationList) rightSubSelect
                                            .getSelectBody();
                                    List<SelectBody> selects = setOperationList.getSelects();
                                    for (SelectBody selectBody : selects) {
                                        PlainSelect plainSelectBody = (PlainSelect) selectBody;
                                        String replace = select.toString().replace(plainSelectBody.toString(),
                                                sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                        select = (Select) CCJSqlParserUtil.parse(replace);
                                        plainSelect = ((PlainSelect) select.getSelectBody());
                                    }
                                }
                            }
                            // 第二种
                            if (rightItemsList instanceof SubSelect) {
                                SubSelect itemsSubSelect = (SubSelect) rightItemsList;
                                if (itemsSubSelect.getSelectBody() instanceof SetOperationList) {
                                    SetOperationList setOperationList = (SetOperationList) itemsSubSelect
                                            .getSelectBody();
                                    List<SelectBody> selects = setOperationList.getSelects();
                                    for (SelectBody selectBody : selects) {
                                        PlainSelect plainSelectBody = (PlainSelect) selectBody;
                                        String replace = select.toString().replace(plainSelectBody.toString(),
                                                sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                        select = (Select) CCJSqlParserUtil.parse(replace);
                                        plainSelect = ((PlainSelect) select.getSelectBody());
                                    }
                                } else if (itemsSubSelect.getSelectBody() instanceof PlainSelect) {
                                    PlainSelect plainSelectBody = (PlainSelect) itemsSubSelect.getSelectBody();
                                    String replace = select.toString().replace(plainSelectBody.toString(),
                                            sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                    select = (Select) CCJSqlParserUtil.parse(replace);
                                    plainSelect = (PlainSelect) select.getSelectBody();
                                }
                            }

                        }
                    }

                } else if (plainSelect.getWhere() instanceof InExpression) {
                    InExpression where = (InExpression) plainSelect.getWhere();

                    ItemsList rightItemsList = where.getRightItemsList();
                    if (rightItemsList instanceof SubSelect) {
                        SubSelect rightSubSelect = (SubSelect) rightItemsList;
                        if (rightSubSelect.getSelectBody() instanceof SetOperationList) {
                            SetOperationList setOperationList = (SetOperationList) rightSubSelect.getSelectBody();
                            List<SelectBody> selects = setOperationList.getSelects();
                            for (SelectBody selectBody : selects) {
                                PlainSelect plainSelectBody = (PlainSelect) selectBody;
                                String replace = select.toString().replace(plainSelectBody.toString(),
                                        sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                                select = (Select) CCJSqlParserUtil.parse(replace);
                                plainSelect = (PlainSelect) select.getSelectBody();
                            }
                        } else if (rightSubSelect.getSelectBody() instanceof PlainSelect) {
                            PlainSelect plainSelectBody = (PlainSelect) rightSubSelect.getSelectBody();
                            String replace = select.toString().replace(plainSelectBody.toString(),
                                    sqlAddCondition(plainSelectBody.toString(), tenantKey, dbTenant));
                            select = (Select) CCJSqlParserUtil.parse(replace);
                            plainSelect = (PlainSelect) select.getSelectBody();
                        }
                    }
                }

                // As the last step for an existing WHERE, it is parenthesized unless it already
                // is, then ANDed with the tenant equality, using the same column naming as above.
                // For example "(a = 1 OR b = 2)" becomes "(a = 1 OR b = 2) AND TENANT_KEY = 'k'",
                // so the OR cannot absorb the filter.
                Expression where = plainSelect.getWhere();
                EqualsTo equalsTo = new EqualsTo();
                if (keptItem.getAlias() != null
                        && !(keptItem.getAlias()).equals("")) {
                    equalsTo.setLeftExpression(
                            new Column(keptItem.getAlias().getName() + ".TENANT_KEY"));
                } else if (plainSelect.getJoins() != null && plainSelect.getJoins().size() > 0
                        && keptItem.getAlias() == null) {
                    equalsTo.setLeftExpression(new Column(keptItem.toString() + ".TENANT_KEY"));
                } else {
                    equalsTo.setLeftExpression(new Column("TENANT_KEY"));
                }
                equalsTo.setRightExpression(new StringValue(tenantKey));
                AndExpression and = new AndExpression(where instanceof Parenthesis ? where : new Parenthesis(where), equalsTo);
                plainSelect.setWhere(and);
                select.setSelectBody(plainSelect);
            }
            // Scalar subqueries in the select list are rewritten recursively. SELECT * items are
            // skipped, and every other item is cast to an expression item.
            for (SelectItem selectItem : plainSelect.getSelectItems()) {
                if (selectItem instanceof AllColumns) {
                    continue;
                }
                SelectExpressionItem selectItem1 = (SelectExpressionItem) selectItem;
                // 字段带sql
                if (selectItem1.getExpression() instanceof SubSelect) {
                    SelectBody itemSelectBody = ((SubSelect) selectItem1.getExpression()).getSelectBody();
                    String replace = select.toString().replace(itemSelectBody.toString(),
                            sqlAddCondition(itemSelectBody.toString(), tenantKey, dbTenant));
                    select = (Select) CCJSqlParserUtil.parse(replace);
                    plainSelect = (PlainSelect) select.getSelectBody();
                }
            }
            // join表和子查询添加租户
            if (plainSelect.getJoins() != null && !plainSelect.getJoins().equals("")
                    && plainSelect.getJoins().size() > 0) {
                // WHERE is non-null here because both branches above set it. keptItem is reset to
                // the FROM table and walked in the same order as before, pairing each right join
                // with the table kept ahead of it. For "a RIGHT JOIN b ON a.id = b.id",
                // b.TENANT_KEY went into WHERE; here tenantItem becomes a, and ON turns into "a.id
                // = b.id AND a.TENANT_KEY = 'k'".
                keptItem = plainSelect.getFromItem();
                for (Join join : plainSelect.getJoins()) {
                    if (join.getRightItem() instanceof Table
                            && !join.getRightItem().toString().contains("dw_model")) {
                        Table fromItemEnd = (Table) join.getRightItem();
                        // The joined table's own name gets the tenant database prefix; dw_model
                        // tables are left as written.
                        fromItemEnd.setName(dbTenant + "." + fromItemEnd.getName());

                        Expression onExpression = join.getOnExpressions().size() > 0 ? join.getOnExpression() : null;
                        // 右连接的ON加它之前保留的表的租户条件，右表的在WHERE或下一个右连接的ON
                        FromItem tenantItem = join.getRightItem();
                        // For a right join with ON, the filter for the previously kept table goes
                        // into this ON, and the right table becomes the kept one; any other join
                        // filters its own right table.
                        if (join.isRight() && onExpression != null) {
                            tenantItem = keptItem;
                            keptItem = join.getRightItem();
                        }
                        EqualsTo equalsTo = new EqualsTo();
                        // 处理别名
                        if (tenantItem.getAlias() != null
                                && !(tenantItem.getAlias()).equals("")) {
                            equalsTo.setLeftExpression(
                                    new Column(tenantItem.getAlias().getName() + ".TENANT_KEY"));
                        } else if (plainSelect.getJoins() != null && plainSelect.getJoins().size() > 0
                                && tenantItem.getAlias() == null) {
                            equalsTo
                                    .setLeftExpression(new Column(tenantItem.toString() + ".TENANT_KEY"));
                        } else {
                            equalsTo.setLeftExpression(new Column("TENANT_KEY"));
                        }
                        equalsTo.setRightExpression(new StringValue(tenantKey));
                        AndExpression and = new AndExpression(onExpression, equalsTo);
                        // A join with ON gets the filter ANDed into ON. A join without one, such
                        // as a comma join, gets it ANDed onto WHERE instead.
                        if (onExpression != null) {
                            join.setOnExpressions(Arrays.asList(and));
                        } else {
                            plainSelect.setWhere(new AndExpression(plainSelect.getWhere(), equalsTo));
                        }
                        select.setSelectBody(plainSelect);
                    } else if (join.getRightItem() instanceof SubSelect) {
                        // Joined subqueries are rewritten recursively and the statement reparsed.
                        SubSelect rightItem = (SubSelect) join.getRightItem();
                        SelectBody selectBody = rightItem.getSelectBody();
                        String replace = select.toString().replace(selectBody.toString(),
                                sqlAddCondition(selectBody.toString(), tenantKey, dbTenant));
                        select = (Select) CCJSqlParserUtil.parse(replace);
                        plainSelect = (PlainSelect) select.getSelectBody();
                    }

                }
            }
            // Only an unqualified FROM name gets the prefix, applied as text to the printed
            // result. fromItem is the object from the first parse, so its text is the FROM item as
            // written. With dbTenant "db1" and FROM orders, "orders" and "orders.TENANT_KEY"
            // become "db1.orders" and "db1.orders.TENANT_KEY". "orders_2" and "x.orders" stay
            // unchanged.
            String[] split = fromItem.toString().split("\\.");

            String replaceResult = select.toString();
            // 表名不带库名时加上租户库前缀
            if (split.length <= 1) {
                // Pattern.quote and quoteReplacement keep the table name and dbTenant literal, so
                // characters such as "." or "$" in them are not read as regex or group syntax.
                replaceResult = replaceResult.replaceAll("(?<![\\w.])" + Pattern.quote(fromItem.toString()) + "(?!\\w)",
                        Matcher.quoteReplacement(dbTenant + "." + split[split.length - 1]));
            }
            return replaceResult;
        }
        // join表加上租户库前缀，join子查询添加租户
        if (plainSelect.getJoins() != null && !plainSelect.getJoins().equals("") && plainSelect.getJoins().size() > 0) {
            // This path covers a FROM under dw_model, a tenant ext table, or a subquery. Joined
            // tables still get the prefix and a filter. The filter column is qualified by the
            // alias or by the already-prefixed name, so a join to b gives "db1.b.TENANT_KEY".
            for (Join join : plainSelect.getJoins()) {
                if (join.getRightItem() instanceof Table && !join.getRightItem().toString().contains("dw_model")) {
                    Table fromItemEnd = (Table) join.getRightItem();
                    fromItemEnd.setName(dbTenant + "." + fromItemEnd.getName());
                    EqualsTo equalsTo = new EqualsTo();
                    equalsTo.setLeftExpression(new Column((fromItemEnd.getAlias() != null
                            ? fromItemEnd.getAlias().getName() : fromItemEnd.toString()) + ".TENANT_KEY"));
                    equalsTo.setRightExpression(new StringValue(tenantKey));
                    // A right join's filter goes to WHERE, with any existing WHERE parenthesized
                    // first, because ON cannot drop rows of the preserved right table. Other joins
                    // with ON get the filter ANDed into ON.
                    if (join.isRight() && join.getOnExpressions().size() > 0) {
                        // 右连接保留右表的全部行，右表的租户条件加在WHERE
                        Expression where = plainSelect.getWhere();
                        plainSelect.setWhere(where == null ? equalsTo
                                : new AndExpression(where instanceof Parenthesis ? where : new Parenthesis(where), equalsTo));
                    } else if (join.getOnExpressions().size() > 0) {
                        join.setOnExpressions(Arrays.asList(new AndExpression(join.getOnExpression(), equalsTo)));
                    } else if (join.isSimple() || join.isCross()) {
                        // A comma or CROSS join is turned into an INNER JOIN whose only ON
                        // condition is the filter. This gives the filter a place to sit while
                        // otherwise pairing the same rows.
                        join.setSimple(false);
                        join.setCross(false);
                        join.setInner(true);
                        join.setOnExpressions(Arrays.asList(equalsTo));
                    }
                } else if (join.getRightItem() instanceof SubSelect) {
                    SubSelect rightItem = (SubSelect) join.getRightItem();
                    SelectBody selectBody = rightItem.getSelectBody();
                    // Joined subqueries are rewritten recursively, and the statement is reparsed
                    // so later steps see the rewritten text.
                    String replace = select.toString().replace(selectBody.toString(),
                            sqlAddCondition(selectBody.toString(), tenantKey, dbTenant));
                    select = (Select) CCJSqlParserUtil.parse(replace);
                    plainSelect = (PlainSelect) select.getSelectBody();
                }

            }
        }
        // On this path "t.*" items are skipped as well as "*"; scalar subqueries get the recursive
        // rewrite.
        for (SelectItem selectItem : plainSelect.getSelectItems()) {
            if (selectItem instanceof AllColumns || selectItem instanceof AllTableColumns) {
                continue;
            }
            SelectExpressionItem selectItem1 = (SelectExpressionItem) selectItem;
            // 字段带sql
            if (selectItem1.getExpression() instanceof SubSelect) {
                SelectBody itemSelectBody = ((SubSelect) selectItem1.getExpression()).getSelectBody();
                String replace = select.toString().replace(itemSelectBody.toString(),
                        sqlAddCondition(itemSelectBody.toString(), tenantKey, dbTenant));
                select = (Select) CCJSqlParserUtil.parse(replace);
                plainSelect = (PlainSelect) select.getSelectBody();
            }

        }
        // A WHERE written in parentheses around an IN subquery has that subquery rewritten. Other
        // WHERE shapes are left as they are on this path, and no filter is added for the FROM item
        // itself.
        if (plainSelect.getWhere() != null) {
            if (plainSelect.getWhere() instanceof Parenthesis) {
                Parenthesis where = (Parenthesis) plainSelect.getWhere();

                if (where.getExpression() instanceof InExpression) {
                    InExpression expression = (InExpression) where.getExpression();
                    ItemsList rightItemsList = expression.getRightItemsList();
                    if (rightItemsList instanceof SubSelect) {
                        SubSelect rightSubSelect = (SubSelect) rightItemsList;
                        SelectBody selectBody = rightSubSelect.getSelectBody();
                        String replace = select.toString().replace(selectBody.toString(),
                                sqlAddCondition(selectBody.toString(), tenantKey, dbTenant));
                        select = (Select) CCJSqlParserUtil.parse(replace);
                        plainSelect = (PlainSelect) select.getSelectBody();
                    }
                }
            }
        }

        // fromItem是表则直接返回，否则处理子查询
        if (plainSelect.getFromItem() instanceof Table) {
            // A FROM table here is under dw_model or a tenant ext table and needs nothing more.
            return select.toString();
        }
        // Otherwise FROM is taken as a subquery. Its union branches are rewritten one at a time,
        // then the body as a whole through a last recursive call whose output replaces the body's
        // printed text.
        SubSelect fromItem1 = (SubSelect) plainSelect.getFromItem();
        SelectBody selectBody = fromItem1.getSelectBody();
        if (selectBody instanceof SetOperationList) {
            SetOperationList setOperationList = (SetOperationList) selectBody;
            List<SelectBody> selects = setOperationList.getSelects();
            for (SelectBody select1 : selects) {
                PlainSelect selectPart = (PlainSelect) select1;
                String replace = select.toString().replace(selectPart.toString(),
                        sqlAddCondition(selectPart.toString(), tenantKey, dbTenant));
                select = (Select) CCJSqlParserUtil.parse(replace);
                plainSelect = (PlainSelect) select.getSelectBody();
            }
        }

        String replace2 = select.toString().replace(selectBody.toString(),
                sqlAddCondition(selectBody.toString(), tenantKey, dbTenant));
        return replace2;

    }

    /**
     * 替换userId
     * 
     * @param sql
     * @param userId
     * @return
     */
    public static String replaceUserId(String sql, Long userId) {
        // The pattern matches ${userId} with optional spaces after "$", after "{" and before "}".
        // (?i) applies from that point, so "userid" matches in any letter case; "$ { USERID }"
        // matches too.
        String userIdPattern = "\\$ *?\\{ *?(?i)userid *?}";
        Pattern pattern = Pattern.compile(userIdPattern);
        Matcher matcher = pattern.matcher(sql);
        // Each found placeholder text is replaced everywhere with the decimal value of userId.
        // userId must be non-null once any placeholder is found, since toString is called on it.
        // The matcher scans the original text, so a repeat of an already replaced spelling just
        // makes a replace that changes nothing.
        while (matcher.find()) {
            sql = sql.replace(matcher.group(), userId.toString());

        }
        return sql;
    }

}
