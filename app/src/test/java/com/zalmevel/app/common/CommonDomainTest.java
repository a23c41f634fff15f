/*
 * Runs two checks against the application's database. The first is that a MyBatis mapper method
 * given a Page argument returns only that page while filling the page's result and total count.
 * The second is that HRM department ids resolve to names and that a cached department record links
 * to its subcompany. The @BeforeEach step replaces the same three departments under one tenant key
 * before each test, so both tests see fixed rows.
 */
package com.zalmevel.app.common;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;
import com.zalmevel.common.hrm.costant.enums.HrmBrowserTypeEnums;
import com.zalmevel.common.hrm.entity.BrowserDataDto;
import com.zalmevel.common.hrm.util.HrmBrowserDataFormat;
import com.zalmevel.teams.core.orm.mybatis.Page;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/** The shared domain pieces of 000_common in the running program: paged mapper queries, HRM lookups. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CommonDomainTest {

    /**
     * Mapper registered at runtime. Its SQL has no limit clause, so the paging the test expects
     * comes from how the page parameter is handled, not from this query.
     */
    interface DepartmentIds {
        @Select("select id from hrm_department where tenant_key = #{tenantKey} order by id")
        List<Long> list(@Param("tenantKey") String tenantKey, @Param("page") Page<Long> page);
    }

    @Autowired
    JdbcTemplate jdbc;

    @Autowired
    SqlSessionFactory sqlSessionFactory;

    @Autowired
    ComInfoCache comInfoCache;

    @BeforeEach
    void departments() {
        // Deleting first keeps the insert from clashing with rows a previous run left under these
        // ids.
        jdbc.update("delete from hrm_department where tenant_key = 'cdt'");
        jdbc.update("insert into hrm_department (id, tenant_key, name, parent, subcompany_id) values"
                + " (9101, 'cdt', 'Head office', null, 9101), (9102, 'cdt', 'Sales', 9101, 9101), (9103, 'cdt', 'Support', 9101, 9101)");
    }

    @Test
    void aMapperQueryHandedAPageReadsThatPageAndCountsAllRows() {
        // The MyBatis configuration is shared across the application, and registering an already
        // known mapper type throws, so the mapper is added only on the first run.
        if (!sqlSessionFactory.getConfiguration().hasMapper(DepartmentIds.class)) {
            sqlSessionFactory.getConfiguration().addMapper(DepartmentIds.class);
        }
        // Page 2 of size 2 over the ordered ids 9101, 9102 and 9103 holds only 9103. The total
        // count still covers all three rows.
        Page<Long> page = new Page<>(2, 2);
        try (SqlSession session = sqlSessionFactory.openSession()) {
            List<Long> rows = session.getMapper(DepartmentIds.class).list("cdt", page);
            assertThat(rows).containsExactly(9103L);
        }
        assertThat(page.getResult()).containsExactly(9103L);
        assertThat(page.getTotalCount()).isEqualTo(3);
    }

    @Test
    void hrmIdsTurnIntoNamesAndADepartmentFindsItsSubcompany() {
        // 9999 has no department row, so it is dropped. The other ids keep the order they were
        // given in: Support before Sales.
        List<BrowserDataDto> names = HrmBrowserDataFormat.format(HrmBrowserTypeEnums.DEPARTMENT, Arrays.asList(9103L, 9999L, 9102L), "cdt");
        assertThat(names.stream().map(BrowserDataDto::getName).collect(Collectors.toList())).containsExactly("Support", "Sales");

        HrmDepartmentComInfo sales = comInfoCache.getCacheById(HrmDepartmentComInfo.class, 9102L);
        assertThat(sales.getParent()).isEqualTo(9101L);
        // Sales' subcompany id is 9101, the head office row, so the lookup goes from the
        // department through its subcompany id to that row's name.
        assertThat(sales.findSubcompanyId().getName()).isEqualTo("Head office");
    }
}
