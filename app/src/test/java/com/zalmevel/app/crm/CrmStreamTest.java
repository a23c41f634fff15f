/*
 * Exercises the operation-log (stream) services against their real mappers. Streams are created
 * for a target and read back by target with paging, by tenant, by module filter, and through the
 * extend and source rows that creating a stream writes alongside it. The first test binds a mock
 * servlet request to the thread so that create can read the client from its User-Agent;
 * leaveRequest unbinds it after every test, so the second test runs with no request bound. Tenant
 * keys and target and employee ids come from the id generator, so each run's rows stay apart from
 * rows already in the shared database.
 */
package com.zalmevel.app.crm;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.teams.core.entity.IdGenerator;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.crm.stream.CommonStreamExtendService;
import com.zalmevel.teams.crm.stream.CommonStreamService;
import com.zalmevel.teams.crm.stream.CommonStreamSourceService;
import com.zalmevel.teams.crm.stream.SimpleStreamFilter;
import com.zalmevel.teams.crm.stream.Stream;
import com.zalmevel.teams.crm.stream.StreamExtend;
import com.zalmevel.teams.crm.stream.StreamType;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/** 009's operation log (streams) in the running program, over its mappers and MariaDB. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CrmStreamTest {

    @Autowired
    CommonStreamService streams;

    @Autowired
    CommonStreamExtendService streamExtends;

    @Autowired
    CommonStreamSourceService streamSources;

    /**
     * The application's id generator, used here for tenant-key suffixes and for target and
     * employee ids.
     */
    @Autowired
    IdGenerator<Long> ids;

    @AfterEach
    void leaveRequest() {
        RequestContextHolder.resetRequestAttributes();
    }

    /**
     * Builds an unsaved stream; optTime is in epoch milliseconds and decides the newest-first
     * order of the queries below.
     */
    private Stream stream(String tenantKey, StreamType type, EntityType module, long targetId, String content, long optTime) {
        Stream stream = new Stream(tenantKey, type, module, targetId);
        stream.setContent(content);
        stream.setOptTime(new Date(optTime));
        return stream;
    }

    @Test
    void streamsOfATargetAreKeptWithTheirClientAndPagedNewestFirst() {
        // a request from a desktop browser: each stream records the client it came from
        MockHttpServletRequest request = new MockHttpServletRequest();
        // A Windows desktop user agent, which the extend rows record as client pc.
        request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64)");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        String tenantKey = "crm-stream-" + ids.generate();
        long customerId = ids.generate();
        SimpleEmployee employee = new SimpleEmployee(ids.generate());
        long now = System.currentTimeMillis();
        // Dated one minute before the update, so newest-first puts the update ahead of the create.
        Stream created = streams.create(stream(tenantKey, StreamType.create, EntityType.customer, customerId, "客户A", now - 60_000), employee);
        Stream renamed = stream(tenantKey, StreamType.update, EntityType.customer, customerId, "客户B", now);
        renamed.setOldContent("客户A");
        streams.create(renamed, employee);

        // Page 1 of size 10; pageQueryByTargetId fills the page's total count as well as returning
        // the rows, and 2 here counts both streams.
        Page<Stream> page = new Page<>(1, 10);
        List<Stream> found = streams.pageQueryByTargetId(customerId, page, employee.getId());
        assertThat(found).extracting(Stream::getStreamType).containsExactly(StreamType.update, StreamType.create);
        assertThat(page.getTotalCount()).isEqualTo(2);
        assertThat(found.get(0).getOldContent()).isEqualTo("客户A");
        assertThat(found.get(0).getContent()).isEqualTo("客户B");
        assertThat(found.get(1).getOptUser().getId()).isEqualTo(employee.getId());
        assertThat(found.get(1).getTenantKey()).isEqualTo(tenantKey);

        List<Long> streamIds = List.of(created.getId(), renamed.getId());
        // Each created stream gets one extend row, keyed by its stream id within the tenant,
        // holding the client read from the bound request.
        assertThat(streamExtends.queryByStreamIds(streamIds, tenantKey)).extracting(StreamExtend::getStreamId, StreamExtend::getClient)
                .containsExactlyInAnyOrder(tuple(created.getId(), "pc"),
                        tuple(renamed.getId(), "pc"));
        // And one source row each.
        assertThat(streamSources.queryByStreamIds(streamIds, tenantKey)).hasSize(2);

        // a lookup without a tenant is answered empty, before any query
        assertThat(streams.findStreamByTargetIdFromTenant(customerId, "")).isEmpty();
        // With the tenant given, the same two streams come back newest first.
        assertThat(streams.findStreamByTargetIdFromTenant(customerId, tenantKey)).extracting(Stream::getId)
                .containsExactly(renamed.getId(), created.getId());
    }

    @Test
    void aModuleWithAnInsertOfItsOwnKeepsItsLogApart() {
        String tenantKey = "crm-stream-" + ids.generate();
        long targetId = ids.generate();
        SimpleEmployee employee = new SimpleEmployee(ids.generate());
        long now = System.currentTimeMillis();
        Stream task = streams.create(stream(tenantKey, StreamType.create, EntityType.taskui, targetId, "task", now), employee);
        Stream customer = streams.create(stream(tenantKey, StreamType.create, EntityType.customer, targetId, "customer", now), employee);
        streams.create(stream(tenantKey, StreamType.create, EntityType.timecard, targetId, "timecard", now), employee);

        // Only the module is set; the tenant is passed to the query separately.
        SimpleStreamFilter filter = new SimpleStreamFilter();
        filter.setModule(EntityType.taskui);
        assertThat(streams.pageQueryByFilter(filter, tenantKey, new Page<>(1, 10))).extracting(Stream::getId)
                .containsExactly(task.getId());
        assertThat(streams.findStreamByTargetId(targetId)).extracting(Stream::getId).containsExactly(customer.getId());
    }
}
