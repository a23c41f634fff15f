/*
 * No-op implementation of RemoteWorkResultLoginSuccessService; postLoginSuccess accepts the
 * tenant, employee, client info and date and does nothing with them.
 */
package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.client.ClientInfo;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

public class DefaultRemoteWorkResultLoginSuccessService implements RemoteWorkResultLoginSuccessService {
    @Override
    public void postLoginSuccess(Tenant tenant, SimpleEmployee simpleEmployee, ClientInfo clientInfo, Date date) {

    }
}
