/*
 * Declares salary-facing reads: work time summaries built from an Attend4Salary request and an
 * employee, and column definitions returned as lists of string maps.
 */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.Attend4Salary;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteAttend4SalaryService {


    public WeaResult<Map<String, Object>> getWorkTimeSummary(Attend4Salary attend4Salary, SimpleEmployee employee);

    /**
     * Takes the same inputs and returns the same result shape as getWorkTimeSummary, but is a
     * separate lookup path.
     */
    public WeaResult<Map<String, Object>> getWorkTimeSummaryByCode(Attend4Salary attend4Salary, SimpleEmployee user);

    public List<Map<String,String>> getCusReportCol(String toId,Long reportId);

    /**
     * Unlike getCusReportCol, this needs only the employee, with no report id.
     */
    List<Map<String, String>> queryFixedColumn(SimpleEmployee emp);



}
