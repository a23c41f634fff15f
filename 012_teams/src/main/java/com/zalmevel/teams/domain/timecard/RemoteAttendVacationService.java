package com.zalmevel.teams.domain.timecard;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.AttendBaseDomainEntity;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * 假期余额
 * 
 */
public interface RemoteAttendVacationService {

	// 查询假期剩余天数
	double queryRemainDay(Long empId, Long vacationId, int year, SimpleEmployee employee) throws Exception;

	// 分页查询假期类型选项
	Page<AttendBaseDomainEntity> queryPageVacationTypeOptions(String keywords, Page<AttendBaseDomainEntity> page, SimpleEmployee employee);

	// 查询全部假期类型选项
	List<AttendBaseDomainEntity> queryVacationTypeOptions(boolean isStart, String tenantKey, Page<AttendBaseDomainEntity> page);

	/**
	 * 冻结余额 - 批量
	 * @param tenantKey 租户ID
	 * @param bizType 业务类型|流程名称
	 * @param bizId 业务ID|流程ID
	 * @param createTime 创建时间
	 * @param params 参数[[ { label:"租户ID", type:"1", value:"11111"},{ label:"假期类型数据id（非假期类型id）", type:"1", value:"xXxXx"},{ label:"假期数量", type:"1", value:"0.5"}] ,[{ label:"租户ID", type:"1", value:"11111"},{ label:"假期类型数据id（非假期类型id）", type:"1", value:"xXxXx"},{ label:"假期数量", type:"1", value:"1"}] ]
	 * @return WeaResult<Map<String, Object>>
	 */
	WeaResult frozenBalanceBatch(String tenantKey, String bizType, String bizId, String createTime, List<Map<String, Object>> params);

	/**
	 * 冻结余额 - 批量
	 * @param tenantKey 租户ID
	 * @param bizType 业务类型|流程名称
	 * @param bizId 业务ID|流程ID
	 * @param createTime 创建时间
	 * @param params 参数[[ { label:"租户ID", type:"1", value:"11111"},{ label:"假期类型数据id（非假期类型id）", type:"1", value:"xXxXx"},{ label:"假期数量", type:"1", value:"0.5"}] ,[{ label:"租户ID", type:"1", value:"11111"},{ label:"假期类型数据id（非假期类型id）", type:"1", value:"xXxXx"},{ label:"假期数量", type:"1", value:"1"}] ]
	 * @param otherParams 其他参数
	 * @return WeaResult<Map<String, Object>>
	 */
	WeaResult frozenBalanceBatch(String tenantKey, String bizType, String bizId, String createTime, List<Map<String, Object>> params, Map<String, Object> otherParams);


	/**
	 * 解冻余额
	 * @param tenantKey 租户ID
	 * @param bizId 业务ID
	 */
	WeaResult unfrozenBalance(String tenantKey, String bizId);

	/**
	 * 扣减余额 - 批量
	 * @param simpleEmployee 申请人
	 * @param bizType 业务类型|流程名称
	 * @param bizId 业务ID|流程ID
	 * @param createTime 创建时间
	 * @param params [[ { label:"租户ID", type:"1", value:"11111"},{ label:"假期类型数据id（非假期类型id）", type:"1", value:"xXxXx"} ,{ label:"假期数量", type:"1", value:"0.5"}] ,[{ label:"租户ID", type:"1", value:"11111"},{ label:"假期类型数据id（非假期类型id）", type:"1", value:"xXxXx"},{ label:"假期数量", type:"1", value:"1"}] ]
	 * @param labelParams 假期明细表格数据参数{[[{"label":"cbbz_wgqj-name","value":"假期类型","type":"varchar(200)"},{"label":"cbbz-time","value":"2018-10-10","type":"datetime"}...]]}
	 * @return WeaResult<Map<String, Object>>
	 */
	WeaResult subtractBalanceBatch(SimpleEmployee simpleEmployee, String bizType,String bizId, String createTime, List<Map<String, Object>> params,List<Map<String, Object>> labelParams);

	/**
	 * 扣减余额 - 批量
	 * @param simpleEmployee 申请人
	 * @param bizType 业务类型|流程名称
	 * @param bizId 业务ID|流程ID
	 * @param createTime 创建时间
	 * @param params [[ { label:"租户ID", type:"1", value:"11111"},{ label:"假期类型数据id（非假期类型id）", type:"1", value:"xXxXx"} ,{ label:"假期数量", type:"1", value:"0.5"}] ,[{ label:"租户ID", type:"1", value:"11111"},{ label:"假期类型数据id（非假期类型id）", type:"1", value:"xXxXx"},{ label:"假期数量", type:"1", value:"1"}] ]
	 * @param labelParams 假期明细表格数据参数{[[{"label":"cbbz_wgqj-name","value":"假期类型","type":"varchar(200)"},{"label":"cbbz-time","value":"2018-10-10","type":"datetime"}...]]}
	 * @param otherParams 其他参数
	 * @return WeaResult<Map<String, Object>>
	 */
	WeaResult subtractBalanceBatch(SimpleEmployee simpleEmployee, String bizType,String bizId, String createTime, List<Map<String, Object>> params,List<Map<String, Object>> labelParams, Map<String, Object> otherParams);


	/**
	 * 冻结余额 - 批量
	 * @param tenantKey 租户ID
	 * @param bizType 业务类型|流程名称
	 * @param bizId 业务ID|流程ID
	 * @param createTime 创建时间
	 * @param params 参数[[ { label:"租户ID", type:"1", value:"11111"},{ label:"假期类型数据id（非假期类型id）", type:"1", value:"xXxXx"},{ label:"假期数量", type:"1", value:"0.5"}] ,[{ label:"租户ID", type:"1", value:"11111"},{ label:"假期类型数据id（非假期类型id）", type:"1", value:"xXxXx"},{ label:"假期数量", type:"1", value:"1"}] ]
	 * @return WeaResult<Map<String, Object>>
	 */
	@Deprecated
	WeaResult frozenBalanceBatch(String tenantKey, String bizType, Long bizId, String createTime, List<Map<String, Object>> params);

	/**
	 * 解冻余额
	 * @param tenantKey 租户ID
	 * @param bizId 业务ID
	 */
	@Deprecated
	WeaResult unfrozenBalance(String tenantKey, Long bizId);
}
