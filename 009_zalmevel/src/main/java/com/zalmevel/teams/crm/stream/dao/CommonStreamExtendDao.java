package com.zalmevel.teams.crm.stream.dao;

import com.zalmevel.teams.crm.base.dao.EntityDao;
import com.zalmevel.teams.crm.stream.StreamExtend;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommonStreamExtendDao extends EntityDao<StreamExtend> {

	/**
	 * Batch insert bound as "streams"; each element is a StreamExtend.
	 */
	void saveStreams(@Param("streams") List<StreamExtend> permissions);

	/**
	 * 根据流id查询端来源
	 * @param streamId 流动态内容Id
	 * @param tenantKey 当前租户key
	 * @return 客户端来源
	 */
	String queryClientByStreamId(@Param("streamId") Long streamId, @Param("tenantKey") String tenantKey);

	/**
	 * 根据流id查询扩展信息
	 * @param streamIds 动态id集合
	 * @param tenantKey 租户key
	 * @return 动态扩展信息集合
	 */
	List<StreamExtend> queryByStreamIds(@Param("streamIds") List<Long> streamIds, @Param("tenantKey") String tenantKey);
}
