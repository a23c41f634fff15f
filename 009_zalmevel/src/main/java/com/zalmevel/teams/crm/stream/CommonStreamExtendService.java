package com.zalmevel.teams.crm.stream;

import com.zalmevel.teams.domain.datarule.base.service.BaseService;

import java.util.List;

/**
 * Service for StreamExtend rows, which record the client each stream entry came from; keyed by
 * Long id through BaseService.
 */
public interface CommonStreamExtendService extends BaseService<StreamExtend, Long> {

	/**
	 * Bulk-inserts the given extend rows; the parameter name aside, each element is a
	 * StreamExtend.
	 */
	void createStreams(List<StreamExtend> permissions);

	/**
	 * 根据流id查询扩展信息
	 * @param streamIds 动态id集合
	 * @param tenantKey 租户key
	 * @return 动态扩展信息集合
	 */
	List<StreamExtend> queryByStreamIds(List<Long> streamIds, String tenantKey);
}
