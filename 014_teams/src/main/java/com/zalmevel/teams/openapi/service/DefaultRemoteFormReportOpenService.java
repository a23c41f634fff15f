/*
 * Answers every call of the form and report service interface with null and ignores all arguments,
 * so code wired to this class gets no categories, forms, fields or report data and sees no
 * exception. It holds no fields, so calls share no state and may come in any order. Callers using
 * it must accept a null String from each query, create, update, delete and copy method.
 */
package com.zalmevel.teams.openapi.service;

import java.util.List;
import java.util.Map;

public class DefaultRemoteFormReportOpenService implements RemoteFormReportOpenService {
	@Override
	public String queryFormCategory(Long employeeId, String tenantKey) {
		return null;
	}

	@Override
	public String queryFormsByCategoryId(Long employeeId, String tenantKey, Long categoryId) {
		return null;
	}

	@Override
	public String queryFormFieldsByFormId(Long formId, Long employeeId, String tenantKey) {
		return null;
	}

	/**
	 * Unlike the interface method, this override declares no checked exception, which Java allows.
	 * Code typed against this class may call it without a try block, while code typed against the
	 * interface must still handle Exception.
	 */
	@Override
	public String createDataReport(Long formId, Long LayoutId, Map<String, Object> dataMap, Long employeeId,
			String tenantKey) {
		return null;
	}

	/**
	 * Keeps the interface's throws Exception clause even though the body cannot throw, so every
	 * caller of this method still needs a handler, whichever type it holds.
	 */
	@Override
	public String createDataReportByDataKey(Long formId, Long LayoutId, Map<String, Object> dataMap, Long employeeId,
			String tenantKey) throws Exception {
		return null;
	}

	@Override
	public String createDataReportByJson(Long formId, Long layoutId, String jsonStr, Long employeeId, String tenantKey) {
		return null;
	}

	/**
	 * The second parameter is named jsonStr here and idVal in the interface. Java matches
	 * overrides by position and type only, so both names refer to the same argument.
	 */
	@Override
	public String createDataReportByIdVal(Long formId, String jsonStr, Long employeeId, String tenantKey) {
		return null;
	}

	@Override
	public String deleteDataReportById(Long employeeId, String tenantKey, Long reportId) {
		return null;
	}

	// 更新
	@Override
	public String updateDataReportById(Long employeeId, String tenantKey, Long reportId, Map<String, Object> dataMap) {
		// As with createDataReport, the checked Exception declared on the interface is dropped
		// here, so the null comes back with nothing to catch.
		return null;
	}

	@Override
	public String backDataReportById(Long employeeId, String tenantKey, Long reportId) {
		return null;
	}

	@Override
	public String queryDataReportById_V3(Long employeeId, String tenantKey, Long reportId, String appKey) {
		return null;
	}

	@Override
	public String queryDataReportById(Long employeeId, String tenantKey, Long reportId, String appKey) {
		return null;
	}

	/**
	 * The Boolean needUrl overload returns null just like the four-argument form, so passing true
	 * or false changes nothing here.
	 */
	@Override
	public String queryDataReportById(Long employeeId, String tenantKey, Long reportId, String appKey, Boolean needUrl) {
		return null;
	}

	@Override
	public String queryNewDataReportById(Long employeeId, String tenantKey, Long reportId, String appKey) {
		return null;
	}

	@Override
	public String queryDataReportListByFormId(Long employeeId, String tenantKey, Long formId, Integer pageNo,
			Integer pageSize, String appKey, Map<String, Object> filterMap) {
		return null;
	}

	@Override
	public String queryDataReportListByFormId(Long employeeId, String tenantKey, Long formId, Integer pageNo,
			Integer pageSize, String appKey) {
		return null;
	}

	/**
	 * This overload and the Map-taking one above differ only in the type of the seventh parameter.
	 * A call passing a bare null there does not compile because it is ambiguous, and a cast to
	 * String or Map picks one.
	 */
	@Override
	public String queryDataReportListByFormId(Long employeeId, String tenantKey, Long formId, Integer pageNo,
			Integer pageSize, String appkey, String jsonStr) {
		return null;
	}

	@Override
	public String queryToDoReports(Long employeeId, String tenantKey, Integer pageNo,
			Integer pageSize, String appkey) {
		return null;
	}

	@Override
	public String queryFinishReports(Long employeeId, String tenantKey, Integer pageNo,
			Integer pageSize, String appkey) {
		return null;
	}

	@Override
	public String queryChangedReportsByType(String type, Long employeeId, String tenantKey, Long formId, Integer pageNo,
			Integer pageSize, String appKey, Map<String, Object> filterMap) {
		return null;
	}

	@Override
	public String queryChangedReports(Long employeeId, String tenantKey, Long formId, Integer pageNo, Integer pageSize,
			String appKey, Map<String, Object> filterMap) {
		return null;
	}

	@Override
	public String queryChangedFormsByType(String type, Long employeeId, String tenantKey, Integer pageNo,
			Integer pageSize, Map<String, Object> filterMap) {
		return null;
	}

	@Override
	public String queryChangedForms(Long employeeId, String tenantKey, Integer pageNo, Integer pageSize,
			Map<String, Object> filterMap) {
		return null;
	}

	@Override
	public String queryRecommendFormById(Long formId, String module, String tenantKey) {
		return null;
	}

	@Override
	public String queryRecommendForms(String module, String tenantKey, Integer pageNo) {
		return null;
	}

	@Override
	public String queryFormsByUserId(Long employeeId, String tenantKey, Integer pageNo, Map<String, Object> queryParam) {
		return null;
	}

	@Override
	public String queryFormsByUserIdV2(Long employeeId, String tenantKey, Integer pageNo,
			Map<String, Object> queryParam) {
		return null;
	}

	@Override
	public String copyForm(Long employeeId, Long formId, String newName, String module, String tenantKey) {
		return null;
	}

	@Override
	public String copyFormV2(Long employeeId, Long formId, String newName, String module, String tenantKey) {
		return null;
	}

	@Override
	public String createForm(String formName, String module, Long employeeId, String tenantKey) {
		return null;
	}
	
	@Override
	public String queryFormInfoById(Long formId, String module, Long employeeId, String tenantKey) {
		return null;
	}
	
	@Override
	public String deleteFormById(Long formId, String module, Long employeeId, String tenantKey) {
		return null;
	}
	
	@Override
	public String queryDataReportByIdList(Long employeeId, String tenantKey, List<Long> reportIds,String appkey) {
		return null;
	}

	/**
	 * Returns a single null for the whole batch, including an empty or null list, rather than one
	 * result per map.
	 */
	@Override
	public String updateDataReportByIdList(Long employeeId, String tenantKey, List<Map<String, Object>> dataMapList) {
		return null;
	}
}
