/*
 * Gives controllers shared helpers that read the logged-in employee and the tenant from the static
 * UserContext and TenantContext holders, so each call sees whatever those contexts hold at that
 * moment. getCurrentUserId builds on getCurrentUser, and both tenant helpers read the same
 * TenantContext; the id and key helpers turn a missing user or tenant into null, so callers must
 * check for it.
 */
package com.zalmevel.teams.crm.base.controller;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.TenantContext;
import com.zalmevel.teams.security.context.UserContext;
import com.zalmevel.teams.security.session.TeamsSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * @Description : Controller基类<br/>
 * 提供一些通用的方法获取当前登录人id\当前登录的租户等
 */
@Component
public class BaseController{

    /**
     * Injected lazily, so Spring supplies a proxy and resolves the real session bean only when a
     * subclass first uses it.
     */
    @Lazy
    @Autowired
    protected TeamsSession teamsSession;

    /**
     * 日志工具
     */
	protected static final Logger logger = LoggerFactory.getLogger(BaseController.class);

    /**
     * 获取当前登录用户对象
     * @return
     */
    public SimpleEmployee getCurrentUser() {
        // A null user passes through the cast as null, but a user of any other type makes the cast
        // throw ClassCastException.
        SimpleEmployee user = (SimpleEmployee) UserContext.getCurrentUser();
        return user;
    }

    /**
     * 获取当前登录用户id
     * @return
     */
    public Long getCurrentUserId() {
        SimpleEmployee user = getCurrentUser();
        return user == null ? null : user.getId();
    }
    
    /**
     * 当前租户对象
     * @return
     */
    public Tenant getCurrentTenant() {
        return TenantContext.getCurrentTenant();
    }
    
    /**
     * 获取当前租户
     */
    public String getCurrentTenantKey() {
    	Tenant tenant=TenantContext.getCurrentTenant();
    	if(tenant!=null){
    		return tenant.getTenantKey();
    	}
    	// A missing tenant is only logged, not treated as an error, and the caller receives null.
    	logger.info("无法获取租户！");
        return null;
    }
    
}
