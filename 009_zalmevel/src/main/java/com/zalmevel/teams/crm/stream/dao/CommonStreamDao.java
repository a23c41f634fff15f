/*
 * Declares the MyBatis mapper behind stream records: paged reads by filter, target, link type or
 * stream type, single-row lookups, and single or batch inserts and updates. Each method is matched
 * to a mapper statement with the same name. Those statements see the @Param names, not the Java
 * parameter names. Many paged reads share one shape of filter, tenant key and Page, so a caller
 * chooses the statement by method rather than by argument.
 */
package com.zalmevel.teams.crm.stream.dao;

import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.crm.base.dao.EntityDao;
import com.zalmevel.teams.crm.stream.LinkType;
import com.zalmevel.teams.crm.stream.SimpleStreamFilter;
import com.zalmevel.teams.crm.stream.Stream;
import com.zalmevel.teams.crm.stream.StreamContentDetail;
import com.zalmevel.teams.crm.stream.StreamType;
import com.zalmevel.teams.domain.EntityType;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis supplies the implementation at runtime, so every method here needs a statement with the
 * same id in the mapper.
 */
@Mapper
public interface CommonStreamDao extends EntityDao<Stream> {

    List<Stream> findStreamByTargetId(Long employeeId);

    List<Stream> findThirdSynStreamByTargetId(Long employeeId);

    /**
     * The Java name is employeeId, but the statement sees it as targetId; renaming the annotation
     * breaks the statement's references.
     */
    List<Stream> findStreamByTargetIdFromTenant(@Param("targetId") Long employeeId,
                                                @Param("tenantKey") String tenantKey);

    List<Stream> findNewStream(@Param("targetId") Long employeeId, @Param("tenantKey") String tenantKey);

    List<Stream> pageQuery(Stream s, Page<Stream> page);

    List<Stream> pageQueryMatrix(@Param("filter") SimpleStreamFilter stream,
                                 @Param("tenantKey") String tenantKey, Page<Stream> page);

    List<Stream> pageQueryUserNameCustom(@Param("filter") SimpleStreamFilter stream,
                                         @Param("tenantKey") String tenantKey, Page<Stream> page);

    List<Stream> pageQueryAppEntity(final Long appEntityId, final Page<Stream> p);

    List<Stream> pageQueryWithStreamTypes(@Param("stream") Stream s,
                                          @Param("streamTypes") List<StreamType> streamType,
                                          final Page<Stream> p);

    void deleteByTarget(Long baseEntity);

    /**
     * remainId reaches the statement as userId, and the list arrives as idList.
     */
    List<Long> streamTargetId(@Param("idList") List<Long> idList,
                              @Param("userId") Long remainId);

    /**
     * targetId is a primitive long, so no null id can reach the statement; the String argument
     * arrives as module.
     */
    List<Stream> maxOptTimeByTargetId(@Param("idList") List<Long> idList,
                                      @Param("userId") long remainId, @Param("module") String module);

    Stream findOne(Stream stream);

    List<Long> streamOperated(@Param("userId") Long userId);

    /**
     * The list is bound as streams. saveStreams, saveAppEntityStreams, saveAttendStreams and
     * updateStreams all use that same name, each with its own statement.
     */
    void saveStreams(@Param("streams") List<Stream> streams);

    void saveAppEntityStreams(@Param("streams") List<Stream> streams);

    void saveAttendStreams(@Param("streams") List<Stream> streams);

    void updateStreams(@Param("streams") List<Stream> streams);

    List<Stream> operatedStreams(@Param("userIds") List<Long> employeeIds,
                                 @Param("targetIds") List<Long> targetIds);

    List<Stream> queryTaskByMainline(@Param("mainlineId") Long mainlineId,
                                     @Param("tenantKey") String tenantKey, Page<Stream> page);

    /**
     * Unlike the service's queryByEmpTargetId, this method takes a tenantKey, so the caller
     * supplies the tenant; the entity type is bound as module.
     */
    List<Long> queryByEmpTargetId(@Param("targetId") Long employeeId,
                                  @Param("module") EntityType module, @Param("empIds") List<Long> empIds,
                                  @Param("tenantKey") String tenantKey);

    List<Stream> eachEmpNewStream(@Param("targetId") Long employeeId,
                                  @Param("tenantKey") String tenantKey);

    List<Stream> queryByTargets(@Param("employeeId") Long employeeId,
                                @Param("type") StreamType type, @Param("targetIds") List<Long> targetIds);

    List<Stream> queryStreamByTargets(@Param("targetIds") List<Long> targetIds, @Param("currentEmployeeId") Long currentEmployeeId);

    /**
     * The second argument is a String bound as targetId, where the service's queryThirdSynStream
     * passes a module name string; the date range arrives as beginDate and endDate.
     */
    List<Stream> queryThirdSynStream(@Param("tenantKey") String tenantKey, @Param("targetId") String targetId,
                                     @Param("streamTypes") List<StreamType> streamTypes, @Param("beginDate") Date beginDate,
                                     @Param("endDate") Date endDate, final Page<Stream> page);

    /**
     * The current time is a separate argument bound as currentTime. The service's updateByTargets
     * signature does not take it, so the caller provides it.
     */
    void updateByTargets(@Param("employeeId") Long employeeId, @Param("type") StreamType type,
                         @Param("currentTime") Date date, @Param("targetIds") List<Long> targetIds);

    /**
     * From here to pageQueryTaskReviewByFilter, each method has the same filter, tenantKey and
     * Page parameters; only the statement differs.
     */
    List<Stream> pageQueryByFilter(@Param("filter") SimpleStreamFilter filter,
                                   @Param("tenantKey") String tenantKey, Page<Stream> page);

    List<Stream> pageQueryHrByFilter(@Param("filter") SimpleStreamFilter filter,
                                     @Param("tenantKey") String tenantKey, Page<Stream> page);

    List<Stream> pageQueryTaskByFilter(@Param("filter") SimpleStreamFilter filter,
                                       @Param("tenantKey") String tenantKey, Page<Stream> page);

    List<Stream> pageQuerySubtaskweightByFilter(@Param("filter") SimpleStreamFilter filter,
                                                @Param("tenantKey") String tenantKey, Page<Stream> page);

    List<Stream> pageQueryDataAByFilter(@Param("filter") SimpleStreamFilter filter,
                                        @Param("tenantKey") String tenantKey, Page<Stream> page);

    List<Stream> pageQueryLanguageSettingByFilter(@Param("filter") SimpleStreamFilter filter,
                                                  @Param("tenantKey") String tenantKey, Page<Stream> page);

    List<Stream> pageQueryAttendByFilter(@Param("filter") SimpleStreamFilter filter,
                                         @Param("tenantKey") String tenantKey, Page<Stream> page);

    List<Stream> pageQueryMainlineByFilter(@Param("filter") SimpleStreamFilter filter,
                                           @Param("tenantKey") String tenantKey, Page<Stream> page);

    List<Stream> pageQueryTaskReviewByFilter(@Param("filter") SimpleStreamFilter filter,
                                             @Param("tenantKey") String tenantKey, Page<Stream> page);

    /**
     * 查询出勤打卡日志信息
     */
    List<Stream> queryAttendOptLog(@Param("beginDate") Date beginDate,
                                   @Param("endDate") Date endDate,@Param("userIds") List<Long> employeeIds,
                                   @Param("tenantKey") String tenantKey, final Page<Stream> page);

    List<Stream> queryStreamByStreamType(@Param("tenantKey")String tenantKey, @Param("module")EntityType module);

    void insertAppmgmtLog(Stream stream);

    void insertBatchAppmgmtLog(@Param("streams")List<Stream> streams);

    /**
     * Returns nothing, unlike the service's saveContentStream, which returns a
     * StreamContentDetail.
     */
    void saveContentStream(StreamContentDetail detail);

    StreamContentDetail queryContentStreamById(@Param("id") Long id);

    void insertTaskStream(Stream stream);

    void insertSubtaskWeightStream(Stream stream);

    void insertAttendStream(Stream stream);

    void insertThirdSynStream(Stream stream);

    void insertMainlineStream(Stream stream);

    void insertTaskReviewStream(Stream stream);

    void insertAppStream(@Param("stream") Stream stream);

    List<Stream> pageQueryByTargetIdAndLinkType(@Param("linkType") LinkType linkType,
                                                @Param("tenantKey") String tenantKey, @Param("targetId") Long targetId, Page<Stream> page);

    /**
     * employeeId is bound as targetId, alongside the tenant key.
     */
    List<Stream> pageQueryCrm(@Param("tenantKey") String tenantKey, @Param("targetId") Long employeeId,
                              Page<Stream> page);

    List<Stream> pageQueryTaskFieldAuthByFilter(@Param("filter") SimpleStreamFilter filter,
                                                @Param("tenantKey") String tenantKey, Page<Stream> page);
}
