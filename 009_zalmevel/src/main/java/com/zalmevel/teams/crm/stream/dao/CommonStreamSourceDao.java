package com.zalmevel.teams.crm.stream.dao;

import com.zalmevel.teams.crm.base.dao.EntityDao;
import com.zalmevel.teams.crm.stream.StreamSource;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommonStreamSourceDao extends EntityDao<StreamSource> {

	/**
	 * Batch insert bound as "streams"; each element is a StreamSource.
	 */
	void saveStreams(@Param("streams") List<StreamSource> permissions);

	/**
	 * 根据流id查询源
	 * @param streamId 动态id
	 * @param tenantKey 租户key
	 * @return 动态来源
	 */
	String querySourceByStreamId(@Param("streamId") Long streamId, @Param("tenantKey") String tenantKey);

	/**
	 * 根据流id查询源
	 * @param streamIds 动态id集合
	 * @param tenantKey 租户key
	 * @return 动态来源集合
	 */
	List<StreamSource> queryByStreamIds(@Param("streamIds") List<Long> streamIds, @Param("tenantKey") String tenantKey);
}
