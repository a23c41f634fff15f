package com.zalmevel.sqlparser.application.service.impl;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;

import java.util.List;

/**
 * Converts MySQL SQL to another database's form: parsed as MySQL, printed by druid in the target
 * database's dialect. A type druid does not know leaves the SQL as it is; a parse error is thrown.
 */
public class ParserService {

    public String parse(String sql, String databaseSubId) {
        // DbType.of gives null for a null or unknown name. Names are lower-cased first, so
        // "PostgreSQL" finds postgresql.
        DbType target = DbType.of(databaseSubId == null ? null : databaseSubId.toLowerCase());
        if (target == null) {
            return sql;
        }
        // The input is always parsed as MySQL; SQL that is not valid MySQL throws here.
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.mysql);
        return SQLUtils.toSQLString(statements, target);
    }
}
