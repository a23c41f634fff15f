package com.zalmevel.teams.security.user;

import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.stereotype.Service;

/**
 * The employee records UserContext reads a request's second identity from (bean
 * hrmContextEmployeeService): an employee of the HRM records, within the given tenant when one is
 * named.
 */
@Service("hrmContextEmployeeService")
public class HrmContextEmployeeService implements UserContextEmployeeService {

	private final HrmCommonUtil hrmCommonUtil;

	public HrmContextEmployeeService(HrmCommonUtil hrmCommonUtil) {
		this.hrmCommonUtil = hrmCommonUtil;
	}

	@Override
	public User findEmployee(Long employeeId, String tenantKey) {
		SimpleEmployee employee = hrmCommonUtil.getSimpleEmployee(employeeId);
		// Tenant keys are compared ignoring case. A null tenantKey accepts the employee of any
		// tenant.
		if (employee == null || (tenantKey != null && !tenantKey.equalsIgnoreCase(employee.getTenantKey()))) {
			return null;
		}
		return employee;
	}
}
