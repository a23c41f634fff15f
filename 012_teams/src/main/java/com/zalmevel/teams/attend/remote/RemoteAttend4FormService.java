/*
 * Declares one query returning Attend4FormDay entries for the range between two dates.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.attend.entity.Attend4FormDay;

import java.util.Date;
import java.util.List;

public interface RemoteAttend4FormService {

    List<Attend4FormDay> queryDefaultHoliday(Date beginDate, Date endDate);
}
