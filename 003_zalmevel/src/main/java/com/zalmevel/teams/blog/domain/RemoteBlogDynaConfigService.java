/*
 * Declares one call that saves a dynamic configuration item under a tenant key and returns a
 * result map.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.blog.dyna.BlogDynaConfigItem;

import java.util.Map;

public interface RemoteBlogDynaConfigService {


	/**
	 * 新增或更新动态配置
	 *
	 * @return 结果map
	 */
	Map<String, Object> createOrUpdateDyna(BlogDynaConfigItem dto, String tenantKey);

}
