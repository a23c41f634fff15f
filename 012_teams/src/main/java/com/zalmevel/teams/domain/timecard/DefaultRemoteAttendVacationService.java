/*
 * A do-nothing RemoteAttendVacationService. The remaining-day query returns zero, and every other
 * method returns null, including each freeze, unfreeze and subtract-balance overload. No balance
 * is read, frozen or changed, and no argument is checked.
 */
package com.zalmevel.teams.domain.timecard;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.AttendBaseDomainEntity;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * 假期余额操作相关接口默认实现类
 * 
 */
public class DefaultRemoteAttendVacationService implements RemoteAttendVacationService {

	/**
	 * 方法实现默认类方法中不进行业务逻辑处理
	 * 
	 * 
	 */
	@Override
	public double queryRemainDay(Long empId, Long vacationId, int year, SimpleEmployee employee) throws Exception {
		// Reports zero remaining days for any employee, vacation type and year.
		return 0d;
	}

	@Override
	public Page<AttendBaseDomainEntity> queryPageVacationTypeOptions(String keywords, Page<AttendBaseDomainEntity> page, SimpleEmployee employee) {
		// Returns null instead of the page passed in, so the caller's page is left unfilled.
		return null;
	}

	@Override
	public List<AttendBaseDomainEntity> queryVacationTypeOptions(boolean isStart, String tenantKey, Page<AttendBaseDomainEntity> page){
		// Returns null, not an empty list, whatever isStart is.
		return null;
	}

	@Override
	public WeaResult frozenBalanceBatch(String tenantKey, String bizType, String bizId, String createTime, List<Map<String, Object>> params) {
		// Returns null instead of a WeaResult, so callers need a null check before reading the
		// result.
		return null;
	}

	@Override
	public WeaResult frozenBalanceBatch(String tenantKey, String bizType, String bizId, String createTime, List<Map<String, Object>> params, Map<String, Object> otherParams) {
		return null;
	}

	@Override
	public WeaResult unfrozenBalance(String tenantKey, String bizId){
		return null;
	}

	@Override
	public WeaResult subtractBalanceBatch(SimpleEmployee simpleEmployee, String bizType, String bizId, String createTime, List<Map<String, Object>> params, List<Map<String, Object>> labelParams) {
		return null;
	}

	@Override
	public WeaResult subtractBalanceBatch(SimpleEmployee simpleEmployee, String bizType, String bizId, String createTime, List<Map<String, Object>> params, List<Map<String, Object>> labelParams, Map<String, Object> otherParams) {
		return null;
	}

	/**
	 * This overload takes a Long bizId and also returns null without freezing anything.
	 */
	@Override
	public WeaResult frozenBalanceBatch(String tenantKey, String bizType, Long bizId, String createTime, List<Map<String, Object>> params) {
		return null;
	}

	/**
	 * This overload takes a Long bizId and also returns null.
	 */
	@Override
	public WeaResult unfrozenBalance(String tenantKey, Long bizId) {
		return null;
	}
}
