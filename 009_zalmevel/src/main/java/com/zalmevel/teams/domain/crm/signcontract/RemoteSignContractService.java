package com.zalmevel.teams.domain.crm.signcontract;

import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * @Description: 发起签署服务接口
 */
public interface RemoteSignContractService
{
	/**
	 * 获取当前用户合同签署权限
	 * 
	 * @param token
	 * @param clientId
	 * @param employeeIds
	 */
	public Map<String, Object> findSignContractPower(
			String token, Long clientId, List<Long> employeeIds);
	
	/**
	 * 更新签署状态
	 * 
	 * @param clientId
	 */
	public void updateSignContractStatus(Long clientId);
	
	/**
	 * 签署信息新建合同
	 * 
	 * @param token
	 * @param clientId
	 * @param contractId
	 * @param entityType
	 * @param employee
	 * @param entityIds
	 */
	public Map<String, Object> findSignContractIntegrate(
			String token, Long clientId, Long contractId, 
			EntityType entityType, SimpleEmployee employee, List<Long> entityIds);
	
	/**
	 * 查询签署状态
	 * 
	 * @param integrateId
	 * @param employee
	 */
	public boolean findSignStatus(List<Long> integrateId, SimpleEmployee employee);
	

	/**
	 * 查询可签的附件id
	 * 
	 * @param recordId
	 * @param attachmentId
	 */
	public Long findSignAttachmentId(Long recordId, Long attachmentId);
}
