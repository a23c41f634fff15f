/*
 * Implements RemoteAttend4SalaryService; three of its four methods return null, while
 * queryFixedColumn returns a new empty list that callers can iterate without a null check.
 */
package com.zalmevel.teams.attend.remote;

import com.google.common.collect.Lists;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.Attend4Salary;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public class DefaultRemoteAttend4SalaryService implements RemoteAttend4SalaryService {
    @Override
    public WeaResult<Map<String, Object>> getWorkTimeSummary(
            Attend4Salary attend4Salary, SimpleEmployee employee) {
        return null;
    }

    @Override
    public WeaResult<Map<String, Object>> getWorkTimeSummaryByCode(
            Attend4Salary attend4Salary, SimpleEmployee employee) {
        return null;
    }

    @Override
    public List<Map<String, String>> getCusReportCol(String tenantKey, Long userId) {
        return null;
    }

    /**
     * 不展示
     */
    @Override
    public List<Map<String, String>> queryFixedColumn(SimpleEmployee employee) {
        // Each call builds a new ArrayList, so a caller that adds to it affects no other caller.
        return Lists.newArrayList();
    }
}
