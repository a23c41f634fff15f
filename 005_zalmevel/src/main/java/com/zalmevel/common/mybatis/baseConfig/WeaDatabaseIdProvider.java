package com.zalmevel.common.mybatis.baseConfig;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.ibatis.mapping.DatabaseIdProvider;
import org.springframework.stereotype.Component;

/**
 * The database id of MyBatis (mysql for MySQL and MariaDB, oracle, sqlserver, postgresql), which
 * MyBatis asks for when it starts; kept in {@link #databaseId} for the SQL helpers.
 */
@Component
public class WeaDatabaseIdProvider implements DatabaseIdProvider {

    /**
     * Static so the SQL helpers can read it without the bean. It is null until MyBatis first asks.
     */
    public static String databaseId;

    @Override
    public String getDatabaseId(DataSource dataSource) throws SQLException {
        // The connection is only borrowed for its metadata, and try-with-resources returns it.
        try (Connection connection = dataSource.getConnection()) {
            String product = connection.getMetaData().getDatabaseProductName().toLowerCase();
            // For example, "MariaDB" gives "mysql", "Microsoft SQL Server" gives "sqlserver" and
            // "PostgreSQL" gives "postgresql".
            databaseId = product.contains("mysql") || product.contains("mariadb") ? "mysql"
                    : product.contains("sql server") ? "sqlserver" : product;
        }
        return databaseId;
    }
}
