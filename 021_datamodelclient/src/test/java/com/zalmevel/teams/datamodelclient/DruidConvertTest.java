/*
 * Checks the druid-based rewrite that puts a database name before each table, adds tenant_key
 * conditions and pages the result for each database type. It also checks the helpers that read
 * tables, columns and select fields out of a statement. Every rewrite goes through one helper with
 * database db1, page 3 and size 20, so each expected paging clause carries offset 40, which
 * matches (3 − 1) × 20. Expected strings sit on one line because the helper collapses the
 * rewritten SQL's whitespace.
 */
package com.zalmevel.teams.datamodelclient;

import com.zalmevel.teams.datamodelclient.durid.convert.DirectCustomConvertBuilder;
import com.zalmevel.teams.datamodelclient.durid.entity.FieldMessage;
import com.zalmevel.teams.datamodelclient.durid.utils.DruidUtils;
import dw.druid.DbType;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Jobs 1 and 2: the druid tenant/paging rewrite per database type, and SQL introspection. */
class DruidConvertTest {

    /**
     * Left join shared by the dialect tests: the tenant condition for the joined table c is
     * expected in ON, and the one for the driving table o in WHERE.
     */
    static final String JOIN = "select o.id, c.name from orders o left join customer c on o.cid = c.id where o.amount > 10";
    /**
     * The second branch reads a dw_model table, which the rewrite leaves without a tenant
     * condition and which getTables reports with its schema.
     */
    static final String UNION = "select id from orders union all select id from dw_model.custom_1";

    static String rewrite(String sql, List<String> tenants, String dbType) {
        // Collapses every run of whitespace, line breaks included, to one space and trims the
        // ends, so the expected strings do not depend on how the rewriter lays out its output.
        return DirectCustomConvertBuilder.sqlAddTenantFilterAndDbNameAndLimit(sql, "db1", tenants, null, 3, 20, dbType)
                .replaceAll("\\s+", " ").trim();
    }

    @Test
    void mysqlRewriteAddsTenantFilterDatabaseAndPage() {
        // Both tables get the db1 prefix, and page 3 of 20 rows becomes LIMIT 40, 20 in mysql
        // syntax.
        assertEquals("SELECT o.id, c.name FROM db1.orders o LEFT JOIN db1.customer c ON o.cid = c.id AND c.tenant_key = 't1'"
                + " WHERE o.amount > 10 AND o.tenant_key = 't1' LIMIT 40, 20", rewrite(JOIN, Collections.singletonList("t1"), "mysql"));
        // a query's own LIMIT is paged within its rows; a comma-joined table is filtered too
        assertEquals("SELECT * FROM ( SELECT o.id FROM db1.orders o INNER JOIN db1.customer c ON c.tenant_key = 't1'"
                + " WHERE o.cid = c.id AND o.tenant_key = 't1' LIMIT 100 ) TEMP LIMIT 40, 20",
                rewrite("select o.id from orders o, customer c where o.cid = c.id limit 100", Collections.singletonList("t1"), "mysql"));
        // a union is paged as a whole; dw_model tables get no tenant filter
        assertEquals("SELECT * FROM ( SELECT id FROM db1.orders WHERE orders.tenant_key IN ('t1', 't2') UNION ALL"
                + " SELECT id FROM dw_model.custom_1 ) TEMP LIMIT 40, 20", rewrite(UNION, Arrays.asList("t1", "t2"), "unknown"));
        // Two statements in one string are refused with a RuntimeException rather than rewritten.
        assertThrows(RuntimeException.class, () -> rewrite("select 1 from a; select 2 from b", Collections.singletonList("t1"), "mysql"));
    }

    @Test
    void otherDialectsFilterJoinsAndPageFromThePageNumber() {
        List<String> t1 = Collections.singletonList("t1");
        // Only the tail is compared because the dialect's paging clause differs; the second
        // argument prints the whole rewrite when the check fails.
        assertTrue(rewrite(JOIN, t1, "oracle").endsWith("ON o.cid = c.id AND c.tenant_key = 't1' WHERE o.amount > 10"
                + " AND o.tenant_key = 't1' OFFSET 40 ROWS FETCH FIRST 20 ROWS ONLY"), rewrite(JOIN, t1, "oracle"));
        // For the union, the sqlserver output is expected to order by ( SELECT NULL ) before its
        // OFFSET 40 ROWS FETCH NEXT 20 ROWS ONLY.
        assertTrue(rewrite(UNION, t1, "sqlserver").endsWith(") TEMP ORDER BY ( SELECT NULL ) OFFSET 40 ROWS FETCH NEXT 20 ROWS ONLY"));
        // postgresql puts the size first: LIMIT 20 OFFSET 40.
        assertTrue(rewrite(JOIN, t1, "postgresql").endsWith("AND o.tenant_key = 't1' LIMIT 20 OFFSET 40"));
    }

    @Test
    void rightJoinFiltersItsLeftSideInOnAndItsRightSideInWhere() {
        String right = "select o.id, c.name from orders o right join customer c on o.cid = c.id";
        List<String> t1 = Collections.singletonList("t1");
        // Mirror of the left-join case: the preserved right table c is filtered in WHERE and the
        // optional left table o in ON, so right-side rows with no match are not dropped by o's
        // condition.
        String filters = "RIGHT JOIN db1.customer c ON o.cid = c.id AND o.tenant_key = 't1' WHERE c.tenant_key = 't1'";
        assertEquals("SELECT o.id, c.name FROM db1.orders o " + filters + " LIMIT 20 OFFSET 40", rewrite(right, t1, "postgresql"));
        assertEquals("SELECT o.id, c.name FROM db1.orders o " + filters + " LIMIT 40, 20", rewrite(right, t1, "mysql"));
        // oracle and sqlserver page with their own suffix, so only the filter part is checked for
        // them.
        assertTrue(rewrite(right, t1, "oracle").contains(filters), rewrite(right, t1, "oracle"));
        assertTrue(rewrite(right, t1, "sqlserver").contains(filters), rewrite(right, t1, "sqlserver"));
    }

    @Test
    void introspection() {
        // Tables come back in the order they appear, without aliases.
        assertEquals(Arrays.asList("orders", "customer"), DirectCustomConvertBuilder.getTables(JOIN, "mysql"));
        // A schema-qualified table keeps its schema.
        assertEquals(Arrays.asList("orders", "dw_model.custom_1"), DirectCustomConvertBuilder.getTables(UNION, "postgresql"));
        // Aliased columns are reported under their table name, as orders.cid for o.cid.
        assertTrue(DirectCustomConvertBuilder.getColumns(JOIN, "mysql").containsAll(Arrays.asList("orders.cid", "customer.name", "orders.amount")));
        // Each aliased table is given as name, space, alias, then & and the alias again; an
        // unaliased table comes back as its bare name.
        assertEquals(Arrays.asList("orders o&o", "customer c&c"), DirectCustomConvertBuilder.geUseTableNameList(JOIN, "mysql"));
        assertEquals(Arrays.asList("orders", "dw_model.custom_1"), DirectCustomConvertBuilder.geUseTableNameList(UNION, "mysql"));
        // The second select field, c.name, is split into its field name and the alias it is read
        // from.
        List<FieldMessage> fields = DirectCustomConvertBuilder.getSelectFieldsList(JOIN, "mysql");
        assertEquals("name", fields.get(1).getFieldName());
        assertEquals("c", fields.get(1).getFromTable());
        // checkIsQuery holds for a union of selects but fails once any statement is an update.
        assertTrue(DirectCustomConvertBuilder.checkIsQuery(UNION, "mysql"));
        assertFalse(DirectCustomConvertBuilder.checkIsQuery("select 1; update t set a = 1", "mysql"));
        // getJdbcType maps the name shentong to DbType.oscar and the versioned name mysql8 to
        // plain mysql.
        assertEquals(DbType.oscar, DruidUtils.getJdbcType("shentong"));
        assertEquals(DbType.mysql, DruidUtils.getJdbcType("mysql8"));
    }
}
