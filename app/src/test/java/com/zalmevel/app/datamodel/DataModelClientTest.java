/*
 * Checks the data-model client jobs that run inside the application. The Java-dataset SQL runner
 * rewrites a SELECT to the tenant's database with a tenant condition on each table, and refuses
 * other statements. The import filter trims and remaps an app package's dataset rows before they
 * are inserted. The data-model services have default answers. The SQL test builds a tenant
 * database by hand, maps the tenant key to that database's number in the cache, and names the
 * tenant through TenantRpcContext; clearTenant resets the tenant after each test so no later test
 * runs as it. The static helpers build and read the row maps the import filter works on.
 */
package com.zalmevel.app.datamodel;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.ebuilder.common.installer.handle.context.EbPreMainInstallerServiceContext;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.datamodelclient.dataModel.DataModelDBInfo;
import com.zalmevel.teams.datamodelclient.dataset.base.DatasetRpcService;
import com.zalmevel.teams.datamodelclient.utils.DataModelFileterUtils;
import com.zalmevel.teams.datamodelclient.utils.JavaDatasetDBUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** 021 jobs that run through the program: the Java-dataset SQL guard, the app-import filter, the fallbacks. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DataModelClientTest {

    /**
     * A two-table join and a union, each a valid single statement; the first test chains them with
     * a semicolon to make a two-statement input, and the import test embeds them as dataset SQL.
     */
    static final String JOIN = "select o.id, c.name from orders o join customer c on o.cid = c.id";
    static final String UNION = "select id from orders union select id from refunds";

    @Autowired
    JavaDatasetDBUtils javaDatasetDBUtils;

    /**
     * The cache bean named cache, where the runner finds the tenant's database number.
     */
    @Autowired
    @Qualifier("cache")
    MemcacheClient<Integer> cache;

    @Autowired
    DataModelDBInfo dataModelDBInfo;

    @Autowired
    JdbcTemplate jdbc;

    @Autowired
    DatasetRpcService datasetRpcService;

    @AfterEach
    void clearTenant() {
        TenantRpcContext.setTargetTenantKey(null);
    }

    @Test
    @SuppressWarnings("unchecked")
    void javaDatasetRunsTheTenantsRowsAndGuardsSql() throws Exception {
        // the tenant database as the code names it: two tenants' rows in each table
        jdbc.execute("create database if not exists zalmevel_tenant_7");
        // Each table holds rows of tenant dm021 and of one other tenant, so a result without the
        // other tenant's rows shows that the tenant condition reached every table the query names.
        jdbc.execute("create or replace table zalmevel_tenant_7.dm_customer (id int, name varchar(8), tenant_key varchar(16))");
        jdbc.execute("create or replace table zalmevel_tenant_7.dm_order (id int, cid int, tenant_key varchar(16))");
        jdbc.update("insert into zalmevel_tenant_7.dm_customer values (1, 'a', ?), (2, 'b', ?), (3, 'a', ?)", "dm021", "dm021", "other");
        jdbc.update("insert into zalmevel_tenant_7.dm_order values (1, 1, ?), (2, 1, ?), (3, 1, ?), (4, 3, ?), (5, 2, ?), (6, 1, ?)",
                "dm021", "dm021", "dm021", "dm021", "dm021", "other");
        WeaverCasThreadLocal.remove(); // no signed-in user: the target tenant below is the thread's
        TenantRpcContext.setTargetTenantKey("dm021");
        // The key is the tenant key upper-cased after tenant.db., and the value 7 points dm021 at
        // the zalmevel_tenant_7 database created above.
        cache.set("tenant.db.DM021", 7);
        // selectCount is a static counter shared by the whole runner class, so the test checks how
        // much it changes rather than its value; the two successful queries below add 2.
        int before = JavaDatasetDBUtils.selectCount;
        // the IN-subquery gets the tenant database and condition too: order 4's customer is the other tenant's
        String in = "select id from dm_order where cid in (select id from dm_customer where name = 'a') order by id";
        // Within dm021 only customer 1 is named a, since customer 3 belongs to the other tenant,
        // and dm021's orders with cid 1 are 1, 2 and 3, because order 6 belongs to the other
        // tenant.
        assertEquals(Arrays.asList(1, 2, 3), ids((List<Map<String, Object>>) javaDatasetDBUtils.searchBysql(in, null, null)));
        // Read as page 2 of size 2, the same three rows leave only order 3.
        assertEquals(Collections.singletonList(3), ids((List<Map<String, Object>>) javaDatasetDBUtils.searchBysql(in, 2, 2)));
        assertEquals(before + 2, JavaDatasetDBUtils.selectCount);
        // a WHERE of bracketed ORs stays within the tenant: customer 3 is the other tenant's
        assertEquals(Collections.singletonList(2), ids((List<Map<String, Object>>) javaDatasetDBUtils.searchBysql(
                "select id from dm_customer where (id = 3) or (name = 'b') order by id", null, null)));
        // Two statements joined by a semicolon are refused as a whole, even though each is valid
        // alone.
        assertEquals("sql语句编写错误，请检查sql语句！",
                assertThrows(Exception.class, () -> javaDatasetDBUtils.searchBysql(JOIN + "; " + UNION, 1, 10)).getMessage());
        // A star select list is refused.
        assertEquals("sql语句编写有误，请指定列名，不要用*号",
                assertThrows(Exception.class, () -> javaDatasetDBUtils.searchBysql("select * from orders", 1, 10)).getMessage());
        // A statement other than SELECT is refused.
        assertEquals("该数据集还没有应用,不能进行select之外的操作！",
                assertThrows(Exception.class, () -> javaDatasetDBUtils.searchBysql("update orders set a = 1", 1, 10)).getMessage());
        // dm021-none has no database number in the cache, so the query fails with the runner's
        // general failure message.
        TenantRpcContext.setTargetTenantKey("dm021-none");
        assertEquals("请求失败，请稍后再试",
                assertThrows(Exception.class, () -> javaDatasetDBUtils.searchBysql(JOIN, 1, 10)).getMessage());
    }

    /**
     * The package holds four datasets of types sql, modelSql, custom and excel, with their
     * connections, model objects and fields, a model result and a model join; importType insert
     * and idMap drive the rewriting.
     */
    @Test
    void importFilterKeepsSqlDatasetsAndRemapsConnections() {
        Map<String, List<Map<String, Object>>> data = new HashMap<>();
        // dataset_sql goes in as JSON text under a sql key; after filtering it is read back as a
        // map.
        data.put("dataset", rows(row("id", 1L, "dataset_type", "sql", "dataset_sql", "{\"sql\":\"" + JOIN + "\"}"),
                row("id", 2L, "dataset_type", "modelSql", "dataset_sql", "{\"sql\":\"" + UNION + "\"}"),
                row("id", 3L, "dataset_type", "custom"), row("id", 4L, "dataset_type", "excel")));
        // Dataset 1 uses connection 5 and dataset 2 uses connection 20.
        data.put("dataset_connection_relation", rows(row("dataset_id", 1L, "dataset_conn_id", 5L), row("dataset_id", 2L, "dataset_conn_id", 20L)));
        data.put("dataset_conn", rows(row("id", 5L), row("id", 20L)));
        data.put("t_obj", rows(row("id", 3L, "name", "dw_model.custom_"), row("id", 9L, "name", "x")));
        data.put("t_field", rows(row("obj_id", 3L), row("obj_id", 9L)));
        data.put("dataset_model_result", rows(row("id", 1L)));
        data.put("t_model_join", rows(row("join_key", "20&orders")));
        Map<String, Map<Object, Object>> idMap = new HashMap<>();
        // Connection 20 in the package becomes 120 on import; connection 5 has no entry.
        idMap.put("dataset_conn", Collections.singletonMap("20", "120"));
        EbPreMainInstallerServiceContext context = new EbPreMainInstallerServiceContext();
        context.setImportType("insert");
        context.setPackingDataBaseId("mysql");
        context.setDataMap(data);
        context.setIdMap(idMap);

        // Works on the context in place: the filtered data is read back from the same context.
        DataModelFileterUtils.updateDataBef(context);

        Map<String, List<Map<String, Object>>> out = context.getDataMap();
        // The excel dataset is dropped and the other three are kept in their order.
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(out.get("dataset")));
        // the built-in connection's SQL is run through the converter: on this MariaDB it stays MySQL
        assertEquals(JOIN, ((Map<?, ?>) out.get("dataset").get(0).get("dataset_sql")).get("sql"));
        // Connection 5, the one dataset 1 uses, is dropped from dataset_conn, and connection 20 is
        // kept.
        assertEquals(Collections.singletonList(20L), ids(out.get("dataset_conn")));
        // The model object whose name ends in custom_ gets the custom dataset's id 3 appended, and
        // object 9 is dropped together with its field row.
        assertEquals("dw_model.custom_3", out.get("t_obj").get(0).get("name"));
        assertEquals(1, out.get("t_obj").size());
        assertEquals(1, out.get("t_field").size());
        // The model result row is marked do_nothing.
        assertEquals("do_nothing", out.get("dataset_model_result").get(0).get("status"));
        // The connection id before the ampersand in join_key is remapped through idMap, 20
        // becoming 120.
        assertEquals("120&orders", out.get("t_model_join").get(0).get("join_key"));
    }

    @Test
    void fallbacksAnswerNothing() {
        assertNull(dataModelDBInfo.getDBByTenantKey("dm021"));
        assertNull(datasetRpcService.getDatasetById(1L));
    }

    /**
     * Builds a mutable map from alternating keys and values; each key must be a String, and an odd
     * count throws ArrayIndexOutOfBoundsException at the last key.
     */
    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    @SafeVarargs
    static List<Map<String, Object>> rows(Map<String, Object>... rows) {
        // Copied into an ArrayList so the list can grow and shrink, which the fixed-size list from
        // Arrays.asList cannot.
        return new ArrayList<>(Arrays.asList(rows));
    }

    /**
     * Reads the id of each row in list order, with null for a row that has none.
     */
    static List<Object> ids(List<Map<String, Object>> rows) {
        List<Object> ids = new ArrayList<>();
        rows.forEach(row -> ids.add(row.get("id")));
        return ids;
    }
}
