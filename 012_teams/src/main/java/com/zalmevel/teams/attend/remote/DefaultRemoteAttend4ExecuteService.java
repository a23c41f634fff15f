/*
 * Implements RemoteAttend4ExecuteService; the holiday query ignores the employee, tenant and date
 * range and returns null instead of a list.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public class DefaultRemoteAttend4ExecuteService implements RemoteAttend4ExecuteService {

    @Override
    public List<Date> queryHolidays(SimpleEmployee employee, String tenantKey, Date beginDate, Date endDate) {
        return null;
    }
}
