/*
 * Carries a request to mark documents as read: the document ids, the acting user as a
 * SimpleEmployee and the tenant key. The fields are only stored and returned, with no null or
 * empty checks, so an empty or null docIds list is passed on as given.
 */
package com.zalmevel.teams.client.doc.domain.document;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.List;

/**
 * 设置文档已读参数
 */
public class SetDocumentReadParam implements Serializable {
    /**
     * 文档IDs
     */
    private List<Long> docIds;

    /**
     * 操作用户
     */
    private SimpleEmployee user;
    /**
     * 租户key
     */
    private String tenantKey;

    public List<Long> getDocIds() {
        return docIds;
    }

    public void setDocIds(List<Long> docIds) {
        this.docIds = docIds;
    }

    public SimpleEmployee getUser() {
        return user;
    }

    public void setUser(SimpleEmployee user) {
        this.user = user;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
}
