/*
 * Rewrites table references during a Druid SQL tree walk to use a database name held per thread.
 * Callers set the name before visiting and remove it afterwards; the static ThreadLocal means
 * every instance on one thread shares it.
 */
package com.zalmevel.teams.datamodelclient.durid.visitor;

import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.visitor.SQLASTVisitorAdapter;

public class KingBaseExportTableAliasVisitor extends SQLASTVisitorAdapter{
    private static ThreadLocal dbName = new ThreadLocal();

    public KingBaseExportTableAliasVisitor (){}

    public void set(String name){
        dbName.set(name);
    }

    public void remove(){
        dbName.remove();
    }

    // Prefixes the table name with the current database name unless it is already fully qualified (three parts)
    @Override
    public boolean visit(SQLExprTableSource x) {
        SQLIdentifierExpr expr = new SQLIdentifierExpr();
        if(!x.getExpr().toString().contains(".")){
            expr.setName(dbName.get() + "." + x.getExpr());
            x.setExpr(expr);
        }else {
            // For example, schema.orders splits into two parts and becomes db.orders, while a
            // three-part name a.b.c is left unchanged.
            String[] split = x.getExpr().toString().split("\\.");
            if (split.length != 3 && split.length > 0) {
                expr.setName(dbName.get() + "." + split[split.length - 1]);
                x.setExpr(expr);
            }
        }
        // Returning true lets the walk continue into this node's children.
        return true;
    }
}
