package com.zalmevel.teams.crm.stream;

import com.zalmevel.teams.domain.datarule.base.service.BaseService;

import java.util.List;

/**
 * Service for StreamSource rows, which link a stream entry to a SourceType.
 */
public interface CommonStreamSourceService extends BaseService<StreamSource, Long> {

	/**
	 * Bulk-inserts the given source rows; each element is a StreamSource.
	 */
	void createStreams(List<StreamSource> permissions);

	/**
	 * 根据流id查询源
	 * @param streamIds 动态id集合
	 * @param tenantKey 租户key
	 * @return 动态来源集合
	 */
	List<StreamSource> queryByStreamIds(List<Long> streamIds, String tenantKey);
}
