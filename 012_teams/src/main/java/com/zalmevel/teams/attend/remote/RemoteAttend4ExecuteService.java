/*
 * Declares a query returning the dates between two bounds for a current user and a mobile string.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public interface RemoteAttend4ExecuteService {

    List<Date> queryHolidays(
            SimpleEmployee currentUser, String mobile, Date beginDate, Date endDate);
}
