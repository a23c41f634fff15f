/*
 * Declares a single date-range lookup that returns string lists keyed by Long ids, scoped by
 * tenant and language and allowed to throw checked exceptions.
 */
package com.zalmevel.teams.attend.remote;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface RemoteAttend4BlogService {

    Map<Long, List<String>> queryWorkdayByPeriod(List<Long> empIds,
                                                 Date beginDate,
                                                 Date endDate,
                                                 String tenantKey,
                                                 String lang) throws Exception;
}
