/*
 * Implements RemoteAttend4FormService; queryDefaultHoliday returns null for any date range rather
 * than an empty list of days.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.attend.entity.Attend4FormDay;

import java.util.Date;
import java.util.List;

public class DefaultRemoteAttend4FormService implements RemoteAttend4FormService {
    @Override
    public List<Attend4FormDay> queryDefaultHoliday(Date beginDate, Date endDate) {
        return null;
    }
}
