/*
 * Stand-in for the remote basic server's sign-in records (provider of 006's RemoteBasicCommonService,
 * another program): keeps the successful sign-ins and each employee's device lock in memory.
 */
package com.zalmevel.stubs.passport;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.base.loginlog.LoginTerminal;
import com.zalmevel.teams.client.ClientInfo;
import com.zalmevel.teams.domain.common.RemoteBasicCommonService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

/**
 * The basic server: the sign-ins it was told of (tenant key, employee, terminal, time), and the device
 * locks of employees (how many devices each may bind, and the ones bound).
 */
@Component
public class RemoteBasicCommonStandIn implements RemoteBasicCommonService {

    private final List<String> signIns = new CopyOnWriteArrayList<>();

    private final Map<Long, Map<String, Object>> deviceLocks = new ConcurrentHashMap<>();

    /** Gives the employee a device lock: at most maxNum devices, imeis the ones bound. */
    public void putDeviceLock(Long employeeId, Integer maxNum, List<String> imeis) {
        Map<String, Object> lock = new HashMap<>();
        lock.put("maxNum", maxNum);
        lock.put("imeiLists", new ArrayList<>(imeis));
        deviceLocks.put(employeeId, lock);
    }

    @Override
    public void postLoginSuccess(Tenant tenant, Long employeeId, ClientInfo clientInfo, Date date, Map<String, String> deviceInfo,
            LoginTerminal loginTerminal) {
        signIns.add((tenant == null ? null : tenant.getTenantKey()) + "/" + employeeId + "/" + loginTerminal + "/" + date.getTime());
    }

    @Override
    public Map findAdviceByEmployeeId(Long employeeId) {
        Map<String, Object> lock = deviceLocks.get(employeeId);
        return lock == null ? null : new HashMap<>(lock);
    }

    /** The sign-ins recorded, oldest first ("tenantKey/employeeId/terminal/time"). */
    public List<String> getSignIns() {
        return signIns;
    }
}
