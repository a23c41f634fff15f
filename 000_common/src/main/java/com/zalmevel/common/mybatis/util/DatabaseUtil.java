package com.zalmevel.common.mybatis.util;

import com.zalmevel.framework.context.WeaverSpringContext;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;

import javax.sql.DataSource;

/**
 * The kind of the program's database, as the SQL helpers name it: mysql (MySQL and MariaDB),
 * oracle, sqlserver or postgresql; another product gives its own name in lower case.
 */
public class DatabaseUtil {

    /**
     * Cached once per JVM; volatile so other threads see the result, though two threads may both
     * ask the database on first use.
     */
    private static volatile String databaseId;

    public static String getDatabaseId() {
        if (databaseId == null) {
            try (Connection connection = WeaverSpringContext.getBean(DataSource.class).getConnection()) {
                databaseId = kindOf(connection.getMetaData().getDatabaseProductName());
            } catch (SQLException e) {
                throw new IllegalStateException("Cannot read the database product", e);
            }
        }
        return databaseId;
    }

    /**
     * The dialect SQL is written in; MariaDB and MySQL both speak mysql.
     */
    public static String getDatabaseSubId() {
        return getDatabaseId();
    }

    static String kindOf(String productName) {
        // Locale.ROOT keeps the lower-casing the same under any JVM locale, such as the Turkish
        // dotless i.
        String product = productName.toLowerCase(Locale.ROOT);
        if (product.contains("mysql") || product.contains("mariadb")) {
            return "mysql";
        }
        // "Microsoft SQL Server" gives sqlserver; "PostgreSQL" and "Oracle" fall through as
        // postgresql and oracle.
        if (product.contains("sql server")) {
            return "sqlserver";
        }
        return product;
    }
}
