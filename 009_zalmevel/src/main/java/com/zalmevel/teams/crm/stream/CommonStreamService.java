/*
 * Declares the service contract for stream records on top of BaseService<Stream, Long>. It covers
 * paged reads by a search Stream, a target, stream types or a SimpleStreamFilter, and lookups by
 * target or tenant. It also covers single and batch creation and storage of StreamContentDetail.
 * Paged methods receive a Page<Stream> built by the caller and return the rows as a List.
 */
package com.zalmevel.teams.crm.stream;

import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;
import com.zalmevel.teams.domain.datarule.base.service.BaseService;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public interface CommonStreamService extends BaseService<Stream, Long> {

	List<Stream> pageQuery(Stream stream, Page<Stream> page);

	List<Stream> pageQueryWithStreamTypes(Stream stream,
			List<StreamType> streamType, Page<Stream> page);

	/**
	 * Two overloads share this name: this one is keyed by an employee id and the next by a search
	 * Stream. Both take the Page before targetId.
	 */
	List<Stream> pageQueryByTargetId(Long employeeId, Page<Stream> page, Long targetId);
    
    List<Stream> pageQueryByTargetId(Stream seachStream, Page<Stream> page, Long targetId);

	List<Stream> pageQueryHrByTargetId(Boolean switchValue, String tenantKey, Long employeeId, Page<Stream> page);

	List<Stream> pageQueryCrmByTargetId(String tenantKey, Long employeeId, Page<Stream> page, Long targetId);

	List<Stream> pageQueryAppEntity(Long targetId, Page<Stream> page);

	List<Long> streamTargetId(List<Long> idList, Long targetID);

	/**
	 * targetId is a primitive long here, so passing a null Long fails when it is unboxed, before
	 * the call is made.
	 */
	List<Stream> maxOptTimeByTargetId(List<Long> idList, long targetId, String cardId);

	Stream findOne(Stream stream);

	List<Stream> findStreamByTargetId(long employeeId);

	List<Stream> findStreamByTargetIdFromTenant(Long targetId, String tenantKey);

	List<Stream> findNewStream(long employeeId);

	List<Long> streamOperated(Long targetId);

	List<Stream> operatedStreams(List<Long> employeeIds, List<Long> targetIds);

	void deleteByTarget(BaseEntity target);

	void createByList(List<Stream> streams);

	void createDocByList(List<Stream> streams);

	/**
	 * The parameter is named permissions but holds Stream records.
	 */
	void createStreams(List<Stream> permissions);

	List<Stream> queryTaskByMainline(Long mainlineId, Page<Stream> page);

	List<Long> queryByEmpTargetId(Long employeeId,  EntityType linkmodel,  List<Long> empIds);

	List<Stream> eachEmpNewStream(Long employeeId);

	List<Stream> queryByTargets(Long employeeId, StreamType type, List<Long> targetIds);

	void updateByTargets(Long employeeId, StreamType type, List<Long> targetIds);

	void batchCreateByList(List<Stream> streams);

	void batchCreateAppmgmtByList(List<Stream> streams);

	void attendBatchCreateByList(List<Stream> opLogs);

	/**
	 * Overloaded: this variant takes only an employee id and returns nothing, while the next takes
	 * a SimpleEmployee and returns a Stream.
	 */
	void create(Stream stream, Long employeeID);

    Stream create(Stream stream, SimpleEmployee simpleEmployee);

	/**
	 * 查询流动态集合
	 * @param targetIds 流动态id集合
	 * @param employeeId 当前员工id
	 * @return 流动态集合
	 */
	List<Stream> queryStreamByTargets(List<Long> targetIds, Long employeeId);
    /**
     * 分页查询数据
     */
    List<Stream> pageQueryByFilter(SimpleStreamFilter filter, String tenantKey, Page<Stream> page);

    //hr查询数据
    List<Stream> pageQueryHrByFilter(SimpleStreamFilter filter, String tenantKey, Page<Stream> page);

	List<Stream> queryStreamByStreamType(String tenantKey,EntityType module);

	/**
	 * Filters by tenant, a third-party sync module name and a list of stream types, with fromDate
	 * and toDate bounding the range, one page at a time.
	 */
	List<Stream> queryThirdSynStream(String tenantKey, String thirdSynModuleName,
									 List<StreamType> streamTypes, Date fromDate, Date toDate, Page<Stream> page);

	List<Stream> findthirdSynByTargetId(Long targetId);

	StreamContentDetail saveContentStream(StreamContentDetail detail);

    StreamContentDetail queryContentStreamById(Long id);
}
