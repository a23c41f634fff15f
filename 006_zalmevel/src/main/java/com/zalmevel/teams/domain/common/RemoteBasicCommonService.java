package com.zalmevel.teams.domain.common;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.base.loginlog.LoginTerminal;
import com.zalmevel.teams.client.ClientInfo;

import java.util.Date;
import java.util.Map;

/**
 * The basic server's sign-in records (a remote service).
 */
public interface RemoteBasicCommonService {

    /** Records a successful sign-in of an employee. */
    void postLoginSuccess(Tenant tenant, Long employeeId, ClientInfo clientInfo, Date date, Map<String, String> deviceInfo,
            LoginTerminal loginTerminal);

    /** The device lock of an employee (maxNum, imeiLists), or null when the employee has none. */
    Map findAdviceByEmployeeId(Long employeeId);
}
