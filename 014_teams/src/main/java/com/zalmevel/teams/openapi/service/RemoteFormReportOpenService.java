/*
 * Declares remote form and report operations that each return their answer as a String. They cover
 * listing categories, forms and fields; creating, updating, withdrawing, deleting and reading data
 * reports; paging report and change lists; and creating, copying and deleting forms. Most methods
 * identify the caller by employeeId and tenantKey, but the recommendation queries take only module
 * and tenantKey. Three methods declare throws Exception, so callers using this type must handle
 * it.
 */
package com.zalmevel.teams.openapi.service;

import java.util.List;
import java.util.Map;

public interface RemoteFormReportOpenService {
	
	public String queryFormCategory(Long employeeId, String tenantKey);
	
	public String queryFormsByCategoryId(Long employeeId, String tenantKey, Long categoryId);

	/**
	 * formId comes before employeeId here, unlike the list and change queries, which take
	 * employeeId first. Both are Long, so swapping them compiles without warning.
	 */
	public String queryFormFieldsByFormId(Long formId, Long employeeId ,String tenantKey);
	
	/**
	 * Declares a checked Exception, as do createDataReportByDataKey and updateDataReportById, so
	 * callers using this interface need a try block or their own throws clause.
	 */
	public String createDataReport(Long formId, Long LayoutId, Map<String, Object> dataMap,Long employeeId ,String tenantKey)throws Exception;
	
	public String createDataReportByDataKey(Long formId, Long LayoutId, Map<String, Object> dataMap,Long employeeId ,String tenantKey)throws Exception;
	
	public String createDataReportByJson(Long formId,Long layoutId,String jsonStr,Long employeeId ,String tenantKey) ;
	/**根据表单id创建填报*/
	public String createDataReportByIdVal(Long formId,String idVal,Long employeeId ,String tenantKey) ;
	
	public String deleteDataReportById(Long employeeId, String tenantKey, Long reportId);

	// 更新
	public String updateDataReportById(Long employeeId, String tenantKey, Long reportId, Map<String, Object> dataMap) throws Exception;

	// 撤回
	public String backDataReportById(Long employeeId, String tenantKey, Long reportId);

	public String queryDataReportById_V3(Long employeeId, String tenantKey, Long reportId,String appKey);

	public String queryDataReportById(Long employeeId, String tenantKey, Long reportId,String appKey);
	
	/**
	 * Overloads the four-argument lookup with a Boolean needUrl. Because it is a wrapper type, it
	 * accepts null as well as true or false.
	 */
	public String queryDataReportById(Long employeeId, String tenantKey, Long reportId,String appKey ,Boolean needUrl);

	public String queryNewDataReportById(Long employeeId, String tenantKey, Long reportId,String appKey);

	public String queryDataReportListByFormId(Long employeeId, String tenantKey, Long formId, Integer pageNo,
			Integer pageSize, String appKey, Map<String, Object> filterMap);

	public String queryDataReportListByFormId(Long employeeId, String tenantKey, Long formId, Integer pageNo,
			Integer pageSize, String appKey);

	/**
	 * Shares its first six parameters with the two overloads above. A literal null as the seventh
	 * argument matches both this String form and the Map form, so it needs a cast to compile.
	 */
	public String queryDataReportListByFormId(Long employeeId, String tenantKey, Long formId, Integer pageNo,
			Integer pageSize, String appkey, String jsonStr);

	public String queryToDoReports(Long employeeId, String tenantKey, Integer pageNo,
			Integer pageSize, String appkey);

	public String queryFinishReports(Long employeeId, String tenantKey, Integer pageNo,
			Integer pageSize, String appkey);

	public String queryChangedReportsByType(String type, Long employeeId, String tenantKey, Long formId,
			Integer pageNo, Integer pageSize, String appKey, Map<String, Object> filterMap);

	public String queryChangedReports(Long employeeId, String tenantKey, Long formId, Integer pageNo,
			Integer pageSize, String appKey, Map<String, Object> filterMap);

	public String queryChangedFormsByType(String type, Long employeeId, String tenantKey, Integer pageNo,
			Integer pageSize, Map<String, Object> filterMap);

	public String queryChangedForms(Long employeeId, String tenantKey, Integer pageNo, Integer pageSize,
			Map<String, Object> filterMap);

	/**
	 * One of the two recommendation queries that take no employeeId; it looks up by formId, module
	 * and tenantKey alone.
	 */
	public String queryRecommendFormById(Long formId, String module,String tenantKey);

	public String queryRecommendForms(String module, String tenantKey, Integer pageNo);

	public String queryFormsByUserId(Long employeeId, String tenantKey, Integer pageNo, Map<String, Object> queryParam);

	public String queryFormsByUserIdV2(Long employeeId, String tenantKey, Integer pageNo,
			Map<String, Object> queryParam);

	public String copyForm(Long employeeId, Long formId, String newName, String module, String tenantKey);
	
	public String copyFormV2(Long employeeId, Long formId, String newName, String module, String tenantKey);

	public String createForm(String formName, String module, Long employeeId, String tenantKey);
	
	public String queryFormInfoById(Long formId, String module, Long employeeId, String tenantKey);
	
	public String deleteFormById(Long formId, String module, Long employeeId, String tenantKey);
	
	public String queryDataReportByIdList(Long employeeId, String tenantKey, List<Long> reportIds,String appkey);
	/**批量更新*/
	public String updateDataReportByIdList(Long employeeId, String tenantKey,List<Map<String, Object>> dataMap) ;
}
