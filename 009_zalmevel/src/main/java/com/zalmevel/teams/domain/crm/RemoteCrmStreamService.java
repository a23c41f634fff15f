/*
 * Declares remote operations on CRM streams: creating them singly or in batches, paging those
 * aimed at an employee, reporting who has read entries for a module, and reading or updating read
 * state for a set of target ids.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.crm.stream.Stream;
import com.zalmevel.teams.crm.stream.StreamType;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteCrmStreamService {

    Stream createStream(Stream stream);

    List<Stream> createStreams(List<Stream> streams);

    Page<Stream> pageQueryByTargetId(String tenantKey, Long currentEmployeeId, Page<Stream> page);

    /**
     * Overload that adds currentTenantId as a trailing Long next to the tenantKey string.
     */
    Page<Stream> pageQueryByTargetId(String tenantKey, Long currentEmployeeId, Page<Stream> page, Long currentTenantId);

    /**
     * 获取读取信息
     *
     * @param tenantKey
     * @param customer
     * @param currentEmployeeId
     * @return
     */
    Map<String, List<SimpleEmployee>> getReadInfo(String tenantKey, EntityType customer, Long currentEmployeeId);

    /**
     * 获取所有的执行者的已读客户的id
     *
     * @param currentEmployeeId
     * @param customerIds
     * @return
     */
    List<Long> getTargetIds(Long currentEmployeeId, List<Long> customerIds);

    /**
     * 更新已读时间
     *
     * @param currentEmployeeId
     * @param customer
     * @param customerIds
     */
    void updateByTargets(Long currentEmployeeId, StreamType customer, List<Long> customerIds);

    /**
     * Takes the same arguments as updateByTargets but returns the matching Stream rows instead of
     * changing them.
     */
    List<Stream> queryByTargets(Long currentEmployeeId, StreamType customer, List<Long> customerIds);
}
