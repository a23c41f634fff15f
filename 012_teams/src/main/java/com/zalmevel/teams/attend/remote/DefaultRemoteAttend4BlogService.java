/*
 * Implements RemoteAttend4BlogService by ignoring all of its inputs: the workday query returns
 * null, so callers receive no per-employee workday map.
 */
package com.zalmevel.teams.attend.remote;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DefaultRemoteAttend4BlogService implements RemoteAttend4BlogService {

    @Override
    public Map<Long, List<String>> queryWorkdayByPeriod(List<Long> employeeIds, Date beginDate, Date endDate, String type, String tenantKey) throws Exception {
        return null;
    }
}
