/*
 * Helpers used around Druid parsing that are all static and keep no state. One picks a parser
 * dialect from a configured name. One turns a single select item into a FieldMessage. One walks
 * down a join tree to a single table.
 */
package com.zalmevel.teams.datamodelclient.durid.utils;

import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;

import dw.druid.DbType;
import dw.druid.sql.ast.SQLExpr;
import dw.druid.sql.ast.expr.SQLAllColumnExpr;
import dw.druid.sql.ast.expr.SQLIdentifierExpr;
import dw.druid.sql.ast.expr.SQLPropertyExpr;
import dw.druid.sql.ast.statement.SQLJoinTableSource;
import dw.druid.sql.ast.statement.SQLSelectItem;
import dw.druid.sql.ast.statement.SQLTableSource;

/**
 * Static helpers for mapping dialect names, reading select items and finding the table a join keeps.
 */
public class DruidUtils {
    /**
     * 自定义JdbcType到DruidType的映射，未知类型默认为mysql
     */
    public static DbType getJdbcType(String Jdbc) {
        DbType dbType;
        // Names match exactly and case-sensitively, so "Oracle" falls to the default and maps to
        // mysql; a null name throws NullPointerException, as any switch on a null String does.
        switch (Jdbc) {
            case "oracle":
                dbType = DbType.oracle;
                break;
            case "dameng":
                dbType = DbType.dm;
                break;
            case "shentong":
                dbType = DbType.oscar;
                break;
            case "sqlserver":
                dbType = DbType.sqlserver;
                break;
            case "postgresql":
                dbType = DbType.postgresql;
                break;
            case "hive":
                dbType = DbType.hive;
                break;
            default:
                dbType = DbType.mysql;
                break;
        }
        return dbType;

    }

    /**
     * 解析获取表字段信息
     */
    public static FieldMessage getFieldMessageList(SQLSelectItem selectItem) {
        if (selectItem == null) {
            return null;
        }
        SQLExpr expr = selectItem.getExpr();
        String alias = selectItem.getAlias();
        // A bare * yields name "*" with no table and no alias, so an alias on it is dropped.
        if (expr instanceof SQLAllColumnExpr) {
            return new FieldMessage("*", null, null);
        } else if (expr instanceof SQLPropertyExpr) {
            SQLPropertyExpr expr1 = (SQLPropertyExpr) expr;
            return new FieldMessage(expr1.getName(), expr1.getOwnerName(), alias);
        } else if (expr instanceof SQLIdentifierExpr) {
            SQLIdentifierExpr expr1 = (SQLIdentifierExpr) expr;
            return new FieldMessage(expr1.getName(), null, alias);
        }
        // Any other expression, such as a function call, literal or arithmetic, gives null, so
        // callers must skip nulls.
        return null;
    }

    /**
     * The table whose rows a join keeps, which the visitors filter in WHERE: the left-most one, or
     * the right side of a right join.
     */
    public static SQLTableSource keptTable(SQLTableSource from) {
        while (from instanceof SQLJoinTableSource) {
            SQLJoinTableSource join = (SQLJoinTableSource) from;
            // Example: (a LEFT JOIN b) RIGHT JOIN c goes right to c and stops; (a RIGHT JOIN b)
            // JOIN c goes left to the inner join, then right to b. Inner, left and every other
            // join type follow the left side.
            from = SQLJoinTableSource.JoinType.RIGHT_OUTER_JOIN == join.getJoinType() ? join.getRight() : join.getLeft();
        }
        return from;
    }
}
