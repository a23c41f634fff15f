/*
 * A no-op RemoteAttendFlowService whose methods ignore their arguments and return false or zero.
 * They never throw, although the interface declares Exception.
 */
package com.zalmevel.teams.domain.timecard;

import java.util.List;

/**
 * 流程服务实现默认类
 *
 */
public class DefaultRemoteAttendFlowService implements RemoteAttendFlowService {

	/**
	 * 方法实现默认类方法中不进行业务逻辑处理
	 *
	 *
	 */
	@Override
	public boolean checkSaveFlowData(Long formId, Long formDataId, Long flowId, String flowName, Long applyEmpId, String tenantKey) throws Exception {
		return false;
	}

	@Override
	public float queryWorkingTime(String beginTime, String endTime, Long empId, String tenantKey, String resultType) throws Exception {
		// Returns zero whatever the begin and end time strings or the resultType are.
		return 0F;
	}

	@Override
	public boolean updateStatus(List<Long> flowIds, String status, String tenantKey) throws Exception {
		return false;
	}
}
