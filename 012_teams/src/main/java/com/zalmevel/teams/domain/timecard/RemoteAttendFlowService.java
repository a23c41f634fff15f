package com.zalmevel.teams.domain.timecard;

import java.util.List;

/**
 * 流程服务接口类
 *
 */
public interface RemoteAttendFlowService {

	/**
	 * 流程信息上传接口
	 *
	 * @param formId 表单ID
	 * @param formDataId 表单数据ID
	 * @param flowId 流程ID
	 * @param flowName 流程名称
	 * @param applyEmpId 流程提交人ID
	 * @param tenantKey 租户标识
	 */
 	boolean checkSaveFlowData(Long formId, Long formDataId, Long flowId, String flowName, Long applyEmpId, String tenantKey) throws Exception;

 	/**
 	 * Times are passed as Strings and resultType chooses the unit or form of the float result;
 	 * implementations may throw.
 	 */
 	float queryWorkingTime(String beginTime,String endTime,Long empId,String tenantKey,String resultType) throws Exception;

	/**
	 * Updates the status of several flows at once within one tenant.
	 */
	boolean updateStatus(List<Long> flowIds,String status,String tenantKey) throws Exception;
}
