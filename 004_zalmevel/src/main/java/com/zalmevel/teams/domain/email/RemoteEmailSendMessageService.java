/*
 * Declares email lookups and one sync operation, all with default bodies, so an implementer
 * overrides only what it uses. The lookups cover email infos for comments, one info by id, a query
 * by entity ids with filter and order, and two per-tenant queries.
 */
package com.zalmevel.teams.domain.email;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.domain.comment.Comment;
import com.zalmevel.teams.domain.crm.common.entity.CrmEntity;
import com.zalmevel.teams.domain.crm.mail.SimpleEmailInfo;

import java.util.List;
import java.util.Map;

public interface RemoteEmailSendMessageService {

     default List<SimpleEmailInfo> findEmailInfos(List<Comment> comments) {
          return null;
     }

    /**
     * The default body does nothing, so the CrmEntity is ignored unless an implementer overrides
     * this method.
     */
    default void synCustomerAndContactEmailToMongo(CrmEntity crmEntity) {
    }

    @Deprecated
    default Map<String, Object> findUserLoginCountInfo(String tenantKey) {
        return null;
    }

    /**
     * The default returns an empty string, whereas the other lookups return null.
     */
    default String findAllModuleAddNumberInfo(String tenantKey) {
        return "";
    }

    default SimpleEmailInfo getEmailInfoByid(Long id) {
        return null;
    }

    default List<SimpleEmailInfo> pageQueryByMainline(String tenantKey, List<Long> entityIds, Filter filter, Order order) {
        return null;
    }
}
