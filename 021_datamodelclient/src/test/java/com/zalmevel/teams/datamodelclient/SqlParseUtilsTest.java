/*
 * Checks the JSqlParser rewrite used for previews and the JDBC URLs built from a connection
 * record. The rewrite puts the tenant database tdb before each table, adds TENANT_KEY = 'TK' for
 * each table and caps the limit at the given maximum. Existing WHERE conditions are wrapped in
 * parentheses before the tenant condition is joined with AND. Tables named custom_ plus a number
 * go to the dw_model schema and get no tenant condition.
 */
package com.zalmevel.teams.datamodelclient;

import com.zalmevel.teams.datamodelclient.common.AppException;
import com.zalmevel.teams.datamodelclient.entity.DataSetConn;
import com.zalmevel.teams.datamodelclient.utils.DataBaseUtils;
import com.zalmevel.teams.datamodelclient.utils.SqlParseUtils;
import dw.sf.jsqlparser.JSQLParserException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Job 3: the JSqlParser preview rewrite; job 4: JDBC URLs. */
class SqlParseUtilsTest {

    @Test
    void previewAddsTenantConditionPrefixesAndCapsLimit() throws Exception {
        // The left-joined table c is filtered in ON and o in WHERE; a query without its own limit
        // gets LIMIT 100.
        assertEquals("SELECT o.id, c.name FROM tdb.orders o LEFT JOIN tdb.customer c ON o.cid = c.id AND c.TENANT_KEY = 'TK'"
                        + " WHERE (o.amount > 10) AND o.TENANT_KEY = 'TK' LIMIT 100",
                SqlParseUtils.parseResult("select o.id, c.name from orders o left join customer c on o.cid = c.id where o.amount > 10", "TK", "tdb", 100));
        // The union's LIMIT 500 is cut to the cap of 100, and custom_12 is expected as
        // dw_model.custom_12 with no tenant condition.
        assertEquals("SELECT id FROM tdb.orders WHERE (a = 1) AND TENANT_KEY = 'TK' UNION SELECT id FROM dw_model.custom_12 LIMIT 100",
                SqlParseUtils.parseResult("select id from orders where a = 1 union select id from custom_12 limit 500", "TK", "tdb", 100));
        // parseResultAll takes no cap, so the query's LIMIT 500 stays.
        assertEquals("SELECT id FROM tdb.orders WHERE TENANT_KEY = 'TK' LIMIT 500",
                SqlParseUtils.parseResultAll("select id from orders limit 500", "TK", "tdb"));
        // The placeholder is matched even with spaces inside the braces and is replaced by the
        // number as written, 42.
        assertEquals("select a from t where u = 42", SqlParseUtils.replaceUserId("select a from t where u = ${ userId }", 42L));
        // Two statements fail in the parser itself, as a JSQLParserException.
        assertThrows(JSQLParserException.class, () -> SqlParseUtils.parseResult("select id from orders; select 2 from b", "TK", "tdb", 100));
        // A three-part name reaching another database is refused with an AppException whose
        // message names that database, other.
        AppException refused = assertThrows(AppException.class, () -> SqlParseUtils.parseResult("select id from other.s.orders", "TK", "tdb", 100));
        assertEquals("无法访问other数据库，请检查sql语句", refused.getMessage());
    }

    @Test
    void previewTakesAnIdComparedToAFunction() throws Exception {
        // The function call on the right side is kept as written inside the parenthesized
        // condition.
        assertEquals("SELECT id FROM tdb.orders WHERE (id = abs(-3)) AND TENANT_KEY = 'TK' LIMIT 100",
                SqlParseUtils.parseResult("select id from orders where id = abs(-3)", "TK", "tdb", 100));
    }

    @Test
    void previewFiltersTheSubqueryAnIdEquals() throws Exception {
        // The scalar subquery is rewritten like the outer query, with the tdb prefix and its own
        // tenant condition.
        assertEquals("SELECT id FROM tdb.orders WHERE (id = (SELECT max(id) FROM tdb.customer WHERE TENANT_KEY = 'TK'))"
                        + " AND TENANT_KEY = 'TK' LIMIT 100",
                SqlParseUtils.parseResult("select id from orders where id = (select max(id) from customer)", "TK", "tdb", 100));
    }

    @Test
    void previewKeepsTheTenantConditionOfASubqueryOutOfItsOr() throws Exception {
        // The subquery's OR is wrapped before the tenant condition is added; without the
        // parentheses, AND would bind to name = 'b' alone and rows named 'a' of any tenant would
        // pass.
        assertEquals("SELECT id FROM tdb.orders WHERE (cid IN (SELECT id FROM tdb.customer WHERE (name = 'a' OR name = 'b')"
                        + " AND TENANT_KEY = 'TK')) AND TENANT_KEY = 'TK' LIMIT 100",
                SqlParseUtils.parseResult("select id from orders where cid in (select id from customer where name = 'a' or name = 'b')", "TK", "tdb", 100));
    }

    @Test
    void previewFiltersTheLeftSideOfARightJoinInOnAndItsRightSideInWhere() throws Exception {
        // Right join: the optional left table o is filtered in ON and the preserved right table c
        // in WHERE.
        assertEquals("SELECT o.id, c.name FROM tdb.orders o RIGHT JOIN tdb.customer c ON o.cid = c.id AND o.TENANT_KEY = 'TK'"
                        + " WHERE c.TENANT_KEY = 'TK' LIMIT 100",
                SqlParseUtils.parseResult("select o.id, c.name from orders o right join customer c on o.cid = c.id", "TK", "tdb", 100));
        // With a dw_model table on the left, ON gets no tenant condition and only c is filtered.
        assertEquals("SELECT m.id, c.name FROM dw_model.custom_12 m RIGHT JOIN tdb.customer c ON m.cid = c.id WHERE c.TENANT_KEY = 'TK' LIMIT 100",
                SqlParseUtils.parseResult("select m.id, c.name from custom_12 m right join customer c on m.cid = c.id", "TK", "tdb", 100));
    }

    @Test
    void connectionUrls() {
        DataSetConn conn = new DataSetConn();
        // The type name is given in mixed case and still yields the jdbc:postgresql scheme.
        conn.setDbType("PostgreSQL");
        conn.setDbHost("127.0.0.1");
        conn.setDbPort("5432");
        conn.setDbName("dw");
        conn.setDbUsername("owner");
        assertEquals("jdbc:postgresql://127.0.0.1:5432/dw", DataBaseUtils.getConnUrl(conn));
        // For PostgreSQL, getDbName returns the user name, owner, rather than the database name
        // dw.
        assertEquals("owner", DataBaseUtils.getDbName(conn));
        conn.setDbType("dameng");
        conn.setDbPort("");
        // With an empty port, the dameng URL is expected as the host alone, with neither port nor
        // database name.
        assertEquals("jdbc:dm://127.0.0.1", DataBaseUtils.getConnUrl(conn));
        conn.setDbUrl("jdbc:mysql://127.0.0.1:3306/x");
        // A full URL set on the record is returned as it is, ahead of the parts.
        assertEquals("jdbc:mysql://127.0.0.1:3306/x", DataBaseUtils.getConnUrl(conn));
    }
}
