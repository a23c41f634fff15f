/*
 * Decides whether an API request may go on, based on whether the current tenant has the request's
 * module enabled. Only paths starting with /api, /papi or /sapi are examined. checkAuthPath
 * returns false only when the tenant key and module are both present, checkDisplayModule denies
 * access, and the failure body has been written; every other outcome, exceptions included, returns
 * true. checkPublicPath applies the same path filter but only logs, and returns true in all cases.
 */
package com.zalmevel.common.cas.client.monitor;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.baseserver.info.BaseEnvInfoService;
import com.zalmevel.common.ln.util.LN;
import com.zalmevel.teams.security.context.TenantContext;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class WeaverCasModuleMonitor {

    private static final Logger logger = LoggerFactory.getLogger(WeaverCasModuleMonitor.class);

    @Autowired
    private LN ln;

    @Autowired
    private BaseEnvInfoService baseEnvInfoService;

    /**
     * 特权接口/私有接口 校验当前用户的授权模块
     * @param path
     * @return
     */
    public boolean checkAuthPath(String path, HttpServletResponse response) {
        try {
            //拦截所有的api
            if (!path.startsWith("/api") && !path.startsWith("/papi") &&  !path.startsWith("/sapi")) {
                return true;
            }
            String module = ln.getModuleFlagByPath(path);
            String tenantKey = TenantContext.getCurrentTenantKey();
            // A request with no tenant key is let through with a warning instead of being blocked.
            if (StringUtils.isEmpty(tenantKey)){
                logger.warn("########### checkAuthPath empty...[path]{} [module]{} [tenantKey]{}",path,module,tenantKey);
                return true;
            }
            // A path that yields no module string from getModuleFlagByPath is allowed.
            if (StringUtils.isEmpty(module)) {
                logger.warn("########### checkAuthPath license url not matchmodule...[path]{} [tenantKey]{}", path,tenantKey);
                return true;
            }
            boolean access = baseEnvInfoService.checkDisplayModule(module,tenantKey);
            logger.info("########### checkAuthPath...[path]{} [module]{} [tenantKey]{} [access]{}",path,module,tenantKey,access);
            if(access) {
                return true;
            }
            // On denial the body is the JSON text of WeaResult.fail, with code 20220928 and the
            // module name in the message. Returning false tells the caller to stop the request.
            response.setHeader("Content-Type", "text/plain;charset=UTF-8");
            response.getWriter().write(JSONObject.toJSONString(WeaResult.fail(20220928, "当前模块应用未启用(" + module + ")", true)));
            return false;
        }catch (Exception e){
            logger.error("########## checkAuthPath error...[path]{}",path,e);
        }
        // Reached only after an exception, so any error while checking, including a failed write
        // of the denial body, lets the request through.
        return true;

    }

    /**
     * 公共接口，用来校验公共接口的请求日志
     * @param path
     * @return
     */
    public boolean checkPublicPath(String path, HttpServletResponse response) {
        try {
            //拦截所有的api
            if (!path.startsWith("/api") && !path.startsWith("/papi") &&  !path.startsWith("/sapi")) {
                return true;
            }
            String module = ln.getModuleFlagByPath(path);
            // There is no return here: an unmatched module is only logged, and the method falls
            // through to true.
            if (StringUtils.isEmpty(module)) {
                logger.warn("########### checkPublicPath license url not matchmodule...[path]{}", path);
            }
        }catch (Exception e){
            logger.error("########## checkPublicPath error...[path]{}",path,e);
        }
        return true;

    }

}
