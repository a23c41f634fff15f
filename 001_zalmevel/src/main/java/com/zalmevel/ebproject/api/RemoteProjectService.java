package com.zalmevel.ebproject.api;

import com.zalmevel.common.async.bean.AsyncBean;
import com.zalmevel.teams.basic.message.BasicCommonMessage;

/**
 * The project server (group project-sjr): takes the documents that became sources of a project or
 * task (consumer parameters dataId, sourceType, sourceId, docIds, operateType add/del).
 */
public interface RemoteProjectService {

	/**
	 * The message object itself holds nothing here; the document sources travel as the async
	 * bean's consumer parameters.
	 */
	void syncDocSource(AsyncBean<BasicCommonMessage> asyncBean);
}
