/*
 * Stand-in for the remote basic server's sign-in records (provider of 006's RemoteBasicCommonService,
 * another program): keeps the successful sign-ins in memory; it holds no device locks.
 */
package com.zalmevel.stubs.passport;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.base.loginlog.LoginTerminal;
import com.zalmevel.teams.client.ClientInfo;
import com.zalmevel.teams.domain.common.RemoteBasicCommonService;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

/**
 * The basic server: the sign-ins it was told of (tenant key, employee, terminal, time), and no
 * device lock for anyone.
 */
@Component
public class RemoteBasicCommonStandIn implements RemoteBasicCommonService {

    private final List<String> signIns = new CopyOnWriteArrayList<>();

    @Override
    public void postLoginSuccess(Tenant tenant, Long employeeId, ClientInfo clientInfo, Date date, Map<String, String> deviceInfo,
            LoginTerminal loginTerminal) {
        signIns.add((tenant == null ? null : tenant.getTenantKey()) + "/" + employeeId + "/" + loginTerminal + "/" + date.getTime());
    }

    @Override
    public Map findAdviceByEmployeeId(Long employeeId) {
        return null;
    }

    /** The sign-ins recorded, oldest first ("tenantKey/employeeId/terminal/time"). */
    public List<String> getSignIns() {
        return signIns;
    }
}
