/*
 * Adds no methods to ESearchDataService; the annotation supplies the tenant key, module key and
 * queue name used for registration.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.esearch.data.api.annotation.ESearchModuleRegister;
import com.zalmevel.esearch.data.api.service.ESearchDataService;

@ESearchModuleRegister(tenantKey = "all_teams", moduleKey = "blog", queues = "blog_base_fullsearch")
public interface RemoteBlogESearchService extends ESearchDataService {

}
