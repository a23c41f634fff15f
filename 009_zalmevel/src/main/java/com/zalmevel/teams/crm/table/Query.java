/*
 * Carries the parameters of a CRM list query as a serializable bean: paging, sort settings,
 * several groups of filter Conditions, permission and scope ids, flags, and pre-built SQL
 * fragments. Callers fill it through setters and read it back through getters. Three accessors
 * hold logic. getPage builds a paging object from pageNo and pageSize, setOrderBy stores only what
 * CrmUtil.SqlFilterInjection returns, and getOrderBy hides a non-numeric sort key when custom
 * ordering is on. processCustomConditions sorts the raw custom, per-type and per-module conditions
 * into equal and not-equal lists and splits "~"-separated ranges into bounds, so it must run after
 * those inputs are set and before anything reads the split lists; processCustomType folds
 * customType into a few group names.
 */
package com.zalmevel.teams.crm.table;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.crm.tools.CrmUtil;
import com.zalmevel.teams.crm.tools.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

/**
 * Fields are written in place with no locking, and processCustomConditions changes both this
 * object's lists and the Condition objects they share with the caller's lists.
 */
public class Query implements Serializable {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -5029477099234620685L;

	/**
	 * Defaults to an empty string rather than null, so readers get a non-null value unless
	 * setDarw(null) is called.
	 */
	private String darw = "";

	/**
	 * Row count passed to getPage; defaults to 20, and setPageSize accepts any int, including zero
	 * or negative values.
	 */
	private int pageSize = 20;

	/**
	 * Starts at 1; getPage passes it unchanged together with pageSize.
	 */
	private int pageNo = 1;

	/**
	 * Holds the value as returned by CrmUtil.SqlFilterInjection in setOrderBy, never the raw
	 * argument.
	 */
	private String orderBy = "";

	private String orderFieldModule = "";

	// and 或者 or,默认是and
	private String connection = "and";

	/**
	 * Boxed so callers can pass null; getOrderBy treats null the same as false.
	 */
	private Boolean isCustomOrder = false;

	private String customType;

	private String orderWay = "";

	/**
	 * Not touched by processCustomConditions, which reads only customConditions,
	 * typeCustomConditions and moduleConditions.
	 */
	private List<Condition> conditions;

	private List<Condition> systemConditions;

	private List<Condition> quickSearchConditions;

	private List<ModuleQueryCondition> moduleConditions;

	/**
	 * Input to the first pass of processCustomConditions; entries that pass
	 * CrmUtil.matchCustomCondition are added by reference to customEqualConditions or
	 * customNotEqualConditions.
	 */
	private List<Condition> customConditions;

	/**
	 * Null until processCustomConditions meets a matching condition or the setter is called,
	 * because the list is created lazily.
	 */
	private List<Condition> customEqualConditions;

	/**
	 * Receives conditions whose trimmed operate equals neq, unlike or isnull, compared without
	 * regard to case.
	 */
	private List<Condition> customNotEqualConditions;

	/**
	 * Input to the second pass, the only pass that also splits NumberComponent ranges.
	 */
	private List<Condition> typeCustomConditions;

	private List<Condition> typeEqualCustomConditions;

	private List<Condition> typeNotEqualCustomConditions;

	/**
	 * Held separately from customConditions; nothing shown here updates it when that list changes.
	 */
	private int customConditionsSize;

	private Filter filter;

	private String customEqualSqlFragment; // 自定义等于条件的sql片段

	private String customNotEqualSqlFragment;// 自定义不等于条件的sql片段

	private String customOrderSqlFragment;// 自定义字段排序的sql片段

	private String customOrderFieldSqlFragment;// 自定义字段排序的字段

	private boolean useFormSqlFragment; // 是否使用表单表

	private String completeCustomSqlFragmentForShareTable;//完整的自定义字段的sql

	private String receivePayType;

	private String approvalStatus;

	/**
	 * Boxed, so an unset value reads as null rather than false.
	 */
	private Boolean needQueryAllTop;

	private List<String> statusFilters;

	/**
	 * 新分配数据
	 */
	private List<Long> newDistributionIds;
	
	/**
	 * 排序字段的字段类型
	 */
	private String orderByColumnType;

	/**
	 * 是否已删除 0:未删除 1已删除
	 */
	private int deleteStatus = 0;

	// 删除状态集合
	private List<Long> deleteStatusList;
	
	private List<Long> subDeleteStatusList;

	/**
	 * 当前用户所在部门(含分部)
	 */
	private Long userBelongDepartmentId;
	
	/**
	 * 当前用户所在团队(销售团队)
	 */
	private List<Long> userBelongGroupIds;

	/**
	 * 是否是自定义字段排序
	 */
	private int customField = 0;

	/**
	 * 排序自定义字段id
	 */
	private Long orderFiledId;

	private String mobileVersion;

	// 是否是核对删除权限
	private boolean admin;

	// 当前人关注的任务ids
	private List<Long> watchEntityIds;

	// 当前人标签的任务ids
	private List<Long> tagRelEntityIds;

	// 当前人关注的主线ids
	private List<Long> mainlineRelEntityIds;

	private List<Long> excludeCustomerIds;

	// 标识是否同时计算权限
	private boolean matchPermission;

	/**
	 * Separate list from matchMasks; nothing here keeps their lengths or order in step.
	 */
	private List<Long> matchEmployeeIds;

	private List<Integer> matchMasks;

	// 共享中对应人员
	private String matchEmpIdsStr;

	/**
	 * Kept apart from the single userBelongDepartmentId field; setting one does not update the
	 * other.
	 */
	private List<Long> userBelongDepartmentIds;

	/**
	 * Defaults to true, unlike the other boolean flags, which start false; callers turn it off
	 * explicitly with setQueryCount(false).
	 */
	private boolean queryCount = true;

	private String cacheSqlKey;

	private String cacheCountSqlKey;

	// 公海池中查看员工权限的客户
	private Long openSeaId;

	// 公共公海参数
	private List<Long> openSeaIds;

	// 这个标记一般是标记那些没有根据搜索条件查询参数值的查询，如果被标记为true 后续可以考虑在拦截器批量查询自定义字段值
	private boolean queryAll;

	/**
	 * Null until set; the getter returns the stored map itself, so every holder of it sees the
	 * same entries.
	 */
	private Map<String, Object> otherParams;

	private boolean monitorQuery;

	private boolean customerServiceQuery; // 是否是查询客服

	private boolean queryExternalUser; // 是否查询外部用户

	private boolean queryManagerLastCommentTime; // 是否查询跟进信息

	private boolean queryCanSendEntity; // 是否查询发送权限

	private boolean queryLastCommentInfo; // 是否查询最后跟进信息

	private boolean queryManagerSubCompany;// 是否查询管理分部字段
	
	private boolean allWithoutPermission;// 是否查询全部数据，不区分权限

	private String externalId;

	private String moduleType;

	// slaveDataHandler 是否处理后附表中的数据
	private boolean showSlaveData;

	/**
	 * Separate from employeeIdList; setting one does not fill the other.
	 */
	private List<Long> userIdList;
	@Deprecated
	private List<Long> employeeIdList;
	
	/**
	 * 是否开启业务条线
	 */
	private boolean enableBusinessLine;



	public boolean isQueryAll() {
		return queryAll;
	}

	public void setQueryAll(boolean queryAll) {
		this.queryAll = queryAll;
	}

	/**
	 * Leaves every field at its declared default: page 1 of 20 rows, connection and, deleteStatus
	 * 0, queryCount true, and null for all the lists.
	 */
	public Query() {
		super();
	}

	/**
	 * Builds a new Page on each call from the current int values, so later calls to setPageNo or
	 * setPageSize do not change a Page already returned.
	 */
	public Page<?> getPage() {
		Page<?> page = new Page<Object>(this.pageNo, this.pageSize);
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	// 判断是否是自定义 有客户、联系人、商机、合同 并且isCustomOrder为true 由前端传递
	public String getOrderBy() {
		// Only an explicit true enables the check; null and false go straight to returning
		// orderBy.
		if (isCustomOrder != null && isCustomOrder) {
			// With custom ordering on, NumberUtil.isNumber decides whether the stored key may be
			// used, and anything it rejects is replaced instead of being returned.
			if (!NumberUtil.isNumber(orderBy)) {
				// A single space comes back, not null or the stored key; for example,
				// isCustomOrder true and orderBy name give a space whenever isNumber rejects name.
				return " ";
			}
		}
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		// The filtered value replaces the field, so the empty default lasts only until the first
		// call, and getOrderBy never sees the argument as given.
		this.orderBy = CrmUtil.SqlFilterInjection(orderBy);
	}

	public String getOrderFieldModule() {
		return orderFieldModule;
	}

	public void setOrderFieldModule(String orderFieldModule) {
		this.orderFieldModule = orderFieldModule;
	}

	public String getConnection() {
		return connection;
	}

	public void setNeedQueryAllTop(Boolean needQueryAllTop) {
		this.needQueryAllTop = needQueryAllTop;
	}

	public Boolean getNeedQueryAllTop() {
		return this.needQueryAllTop;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	public String getOrderWay() {
		return orderWay;
	}

	public void setOrderWay(String orderWay) {
		this.orderWay = orderWay;
	}

	public List<Condition> getConditions() {
		return conditions;
	}

	public void setConditions(List<Condition> conditions) {
		this.conditions = conditions;
	}

	public List<Condition> getSystemConditions() {
		return systemConditions;
	}

	public void setSystemConditions(List<Condition> systemConditions) {
		this.systemConditions = systemConditions;
	}

	public List<Condition> getQuickSearchConditions() {
		return quickSearchConditions;
	}

	public void setQuickSearchConditions(List<Condition> quickSearchConditions) {
		this.quickSearchConditions = quickSearchConditions;
	}

	public String getDarw() {
		return darw;
	}

	public void setDarw(String darw) {
		this.darw = darw;
	}

	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public int getDeleteStatus() {
		return deleteStatus;
	}

	public void setDeleteStatus(int deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public List<Long> getDeleteStatusList() {
		return deleteStatusList;
	}

	public void setDeleteStatusList(List<Long> deleteStatusList) {
		this.deleteStatusList = deleteStatusList;
	}

	public List<Long> getSubDeleteStatusList() {
		return subDeleteStatusList;
	}

	public void setSubDeleteStatusList(List<Long> subDeleteStatusList) {
		this.subDeleteStatusList = subDeleteStatusList;
	}

	public Long getUserBelongDepartmentId() {
		return userBelongDepartmentId;
	}

	public void setUserBelongDepartmentId(Long userBelongDepartmentId) {
		this.userBelongDepartmentId = userBelongDepartmentId;
	}

	public List<Long> getUserBelongGroupIds() {
		return userBelongGroupIds;
	}

	public void setUserBelongGroupIds(List<Long> userBelongGroupIds) {
		this.userBelongGroupIds = userBelongGroupIds;
	}

	public int getCustomField() {
		return customField;
	}

	public void setCustomField(int customField) {
		this.customField = customField;
	}

	public Long getOrderFiledId() {
		return orderFiledId;
	}

	public void setOrderFiledId(Long orderFiledId) {
		this.orderFiledId = orderFiledId;
	}

	public String getOrderByColumnType() {
		return orderByColumnType;
	}

	public void setOrderByColumnType(String orderByColumnType) {
		this.orderByColumnType = orderByColumnType;
	}

	public String getMobileVersion() {
		return mobileVersion;
	}

	public void setMobileVersion(String mobileVersion) {
		this.mobileVersion = mobileVersion;
	}

	public List<Condition> getCustomConditions() {
		return customConditions;
	}

	public void setCustomConditions(List<Condition> customConditions) {
		this.customConditions = customConditions;
	}

	public int getCustomConditionsSize() {
		return customConditionsSize;
	}

	public void setCustomConditionsSize(int customConditionsSize) {
		this.customConditionsSize = customConditionsSize;
	}

	public boolean isAdmin() {
		return admin;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	public List<Long> getWatchEntityIds() {
		return watchEntityIds;
	}

	public void setWatchEntityIds(List<Long> watchEntityIds) {
		this.watchEntityIds = watchEntityIds;
	}

	public List<Long> getTagRelEntityIds() {
		return tagRelEntityIds;
	}

	public void setTagRelEntityIds(List<Long> tagRelEntityIds) {
		this.tagRelEntityIds = tagRelEntityIds;
	}

	public List<Long> getMainlineRelEntityIds() {
		return mainlineRelEntityIds;
	}

	public void setMainlineRelEntityIds(List<Long> mainlineRelEntityIds) {
		this.mainlineRelEntityIds = mainlineRelEntityIds;
	}

	public List<Long> getNewDistributionIds() {
		return newDistributionIds;
	}

	public void setNewDistributionIds(List<Long> newDistributionIds) {
		this.newDistributionIds = newDistributionIds;
	}

	public List<Long> getExcludeCustomerIds() {
		return excludeCustomerIds;
	}

	public void setExcludeCustomerIds(List<Long> excludeCustomerIds) {
		this.excludeCustomerIds = excludeCustomerIds;
	}

	public List<Condition> getCustomEqualConditions() {
		return customEqualConditions;
	}

	public void setCustomEqualConditions(List<Condition> customEqualConditions) {
		this.customEqualConditions = customEqualConditions;
	}

	public List<Condition> getCustomNotEqualConditions() {
		return customNotEqualConditions;
	}

	public void setCustomNotEqualConditions(List<Condition> customNotEqualConditions) {
		this.customNotEqualConditions = customNotEqualConditions;
	}

	/**
	 * Can return null if setIsCustomOrder(null) was called.
	 */
	public Boolean getIsCustomOrder() {
		return isCustomOrder;
	}

	public void setIsCustomOrder(Boolean isCustomOrder) {
		this.isCustomOrder = isCustomOrder;
	}

	public boolean isMatchPermission() {
		return matchPermission;
	}

	public void setMatchPermission(boolean matchPermission) {
		this.matchPermission = matchPermission;
	}

	public List<Long> getMatchEmployeeIds() {
		return matchEmployeeIds;
	}

	public void setMatchEmployeeIds(List<Long> matchEmployeeIds) {
		this.matchEmployeeIds = matchEmployeeIds;
	}

	public String getMatchEmpIdsStr() {
		return matchEmpIdsStr;
	}

	public void setMatchEmpIdsStr(String matchEmpIdsStr) {
		this.matchEmpIdsStr = matchEmpIdsStr;
	}

	public List<Integer> getMatchMasks() {
		return matchMasks;
	}

	public void setMatchMasks(List<Integer> matchMasks) {
		this.matchMasks = matchMasks;
	}

	public String getCompleteCustomSqlFragmentForShareTable() {
		return completeCustomSqlFragmentForShareTable;
	}

	public void setCompleteCustomSqlFragmentForShareTable(String completeCustomSqlFragmentForShareTable) {
		this.completeCustomSqlFragmentForShareTable = completeCustomSqlFragmentForShareTable;
	}

	public String getCacheSqlKey() {
		return cacheSqlKey;
	}

	public void setCacheSqlKey(String cacheSqlKey) {
		this.cacheSqlKey = cacheSqlKey;
	}

	public List<QueryColumn> getCustomColumns() {
		return customColumns;
	}

	public void setCustomColumns(List<QueryColumn> customColumns) {
		this.customColumns = customColumns;
	}

	public List<Condition> getTypeCustomConditions() {
		return typeCustomConditions;
	}

	public void setTypeCustomConditions(List<Condition> typeCustomConditions) {
		this.typeCustomConditions = typeCustomConditions;
	}

	public List<Condition> getTypeEqualCustomConditions() {
		return typeEqualCustomConditions;
	}

	public void setTypeEqualCustomConditions(List<Condition> typeEqualCustomConditions) {
		this.typeEqualCustomConditions = typeEqualCustomConditions;
	}

	public List<Condition> getTypeNotEqualCustomConditions() {
		return typeNotEqualCustomConditions;
	}

	public void setTypeNotEqualCustomConditions(List<Condition> typeNotEqualCustomConditions) {
		this.typeNotEqualCustomConditions = typeNotEqualCustomConditions;
	}

	public boolean isIncludePermission() {
		return includePermission;
	}

	public void setIncludePermission(boolean includePermission) {
		this.includePermission = includePermission;
	}

	public List<Long> getUserBelongDepartmentIds() {
		return userBelongDepartmentIds;
	}

	public void setUserBelongDepartmentIds(List<Long> userBelongDepartmentIds) {
		this.userBelongDepartmentIds = userBelongDepartmentIds;
	}

	public boolean isUseEntityTable() {
		return useEntityTable;
	}

	public void setUseEntityTable(boolean useEntityTable) {
		this.useEntityTable = useEntityTable;
	}

	public String getCacheCountSqlKey() {
		return cacheCountSqlKey;
	}

	public void setCacheCountSqlKey(String cacheCountSqlKey) {
		this.cacheCountSqlKey = cacheCountSqlKey;
	}

	public boolean isQueryCount() {
		return queryCount;
	}

	public void setQueryCount(boolean queryCount) {
		this.queryCount = queryCount;
	}

	public String getCustomType() {
		return customType;
	}

	public void setCustomType(String customType) {
		this.customType = customType;
	}

	public Long getOpenSeaId() {
		return openSeaId;
	}

	public void setOpenSeaId(Long openSeaId) {
		this.openSeaId = openSeaId;
	}

	public List<Long> getOpenSeaIds() {
		return openSeaIds;
	}

	public void setOpenSeaIds(List<Long> openSeaIds) {
		this.openSeaIds = openSeaIds;
	}

	public Map<String, Object> getOtherParams() {
		return otherParams;
	}

	public void setOtherParams(Map<String, Object> otherParams) {
		this.otherParams = otherParams;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public boolean isQueryExternalUser() {
		return queryExternalUser;
	}

	public void setQueryExternalUser(boolean queryExternalUser) {
		this.queryExternalUser = queryExternalUser;
	}

	public String getReceivePayType() {
		return receivePayType;
	}

	public void setReceivePayType(String receivePayType) {
		this.receivePayType = receivePayType;
	}

	public List<ModuleQueryCondition> getModuleConditions() {
		return moduleConditions;
	}

	public void setModuleConditions(List<ModuleQueryCondition> moduleConditions) {
		this.moduleConditions = moduleConditions;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public List<String> getStatusFilters() {
		return statusFilters;
	}

	public void setStatusFilters(List<String> statusFilters) {
		this.statusFilters = statusFilters;
	}

	public boolean isMonitorQuery() {
		return monitorQuery;
	}

	public void setMonitorQuery(boolean monitorQuery) {
		this.monitorQuery = monitorQuery;
	}

	public boolean isCustomerServiceQuery() {
		return customerServiceQuery;
	}

	public void setCustomerServiceQuery(boolean customerServiceQuery) {
		this.customerServiceQuery = customerServiceQuery;
	}

	public boolean isShowSlaveData() {
		return showSlaveData;
	}

	public void setShowSlaveData(boolean showSlaveData) {
		this.showSlaveData = showSlaveData;
	}


	public List<Long> getUserIdList() {
		return userIdList;
	}

	public void setUserIdList(List<Long> userIdList) {
		this.userIdList = userIdList;
	}

	public List<Long> getEmployeeIdList() {
		return employeeIdList;
	}

	public void setEmployeeIdList(List<Long> employeeIdList) {
		this.employeeIdList = employeeIdList;
	}

	public boolean isEnableBusinessLine() {
		return enableBusinessLine;
	}

	public void setEnableBusinessLine(boolean enableBusinessLine) {
		this.enableBusinessLine = enableBusinessLine;
	}

	/**
	 * Declared after the accessors that use them; Java lets methods refer to fields anywhere in
	 * the class, so this position changes nothing.
	 */
	private boolean includePermission;

	private boolean useEntityTable;

	private boolean relOpenSeaCustomer;

	private List<QueryColumn> customColumns;

	/**
	 * 提前处理自定义字段查询中的条件
	 */
	public void processCustomConditions() {
		// First pass. Null or empty lists are skipped. Each pass appends without clearing its
		// target lists, so calling the method twice adds every matching condition a second time.
		if (customConditions != null && !customConditions.isEmpty()) {
			for (Condition c : customConditions) {
				// Conditions rejected here are neither sorted nor split, and stay only in the
				// source list.
				if (!CrmUtil.matchCustomCondition(c)) {
					continue;
				}

				// The operate is trimmed and compared without case, so " NEQ " counts as neq; a
				// null operate or any other value lands in the equal list.
				if (c.getOperate() != null && (c.getOperate().trim().equalsIgnoreCase("neq")
						|| c.getOperate().trim().equalsIgnoreCase("unlike")
						|| c.getOperate().trim().equalsIgnoreCase("isnull"))) {
					// Created lazily, so it stays null rather than empty when no condition of this
					// kind exists; readers must check for null.
					if (customNotEqualConditions == null) {
						customNotEqualConditions = new ArrayList<Condition>();
					}
					// The same Condition object is added, so the date bounds set below are also
					// visible through this list.
					customNotEqualConditions.add(c);
				} else {
					if (customEqualConditions == null) {
						customEqualConditions = new ArrayList<Condition>();
					}
					customEqualConditions.add(c);
				}

				// 拆分日期
				if ("DateComponent".equals(c.getType())) {
					String customvalue = c.getValue();
					if (customvalue != null && !customvalue.trim().isEmpty()) {
						// String.split drops trailing empty parts: "A~B" gives A and B, "A~" gives
						// only A so neither bound is set, "~B" gives an empty start, and "A~B~C"
						// uses only the first two parts.
						String[] customvalues = customvalue.trim().split("~");
						if (customvalues.length > 1) {
							String startDate = customvalues[0];
							String endDate = customvalues[1];
							// The literal all marks an open side: "all~B" sets only endDate to B
							// and leaves startDate as it was.
							if (!startDate.equals("all")) {
								c.setStartDate(startDate);
							}
							if (!endDate.equals("all")) {
								c.setEndDate(endDate);
							}
						}
					}
				}
			}
		}
		
		// 按模块类型处理自定义字段查询条件
		if (typeCustomConditions != null && typeCustomConditions.size() > 0) {
			// Second pass. It applies the same match check and date split, adds a number split,
			// and then sorts into the type lists. Sorting comes last here, but the same object is
			// added either way.
			for (Condition c : typeCustomConditions) {
				if (!CrmUtil.matchCustomCondition(c)) {
					continue;
				}

				// 拆分日期
				if ("DateComponent".equals(c.getType())) {
					String customvalue = c.getValue();
					if (customvalue != null && !customvalue.trim().isEmpty()) {
						String[] customvalues = customvalue.trim().split("~");
						if (customvalues.length > 1) {
							String startDate = customvalues[0];
							String endDate = customvalues[1];
							if (!startDate.equals("all")) {
								c.setStartDate(startDate);
							}
							if (!endDate.equals("all")) {
								c.setEndDate(endDate);
							}
						}
					}
				}
				
				// 拆分数字组件范围
				if ("NumberComponent".equals(c.getType())) {
					String customvalue = c.getValue();
					if (customvalue != null && !customvalue.trim().isEmpty()) {
						if ("range".equals(c.getOperate())) {
							// Split only when operate is exactly range, with no trim and
							// case-sensitive, unlike the neq check below. "10~50" sets startNumber
							// 10 and endNumber 50, and "all~50" sets only endNumber 50.
							String[] customvalues = customvalue.trim().split("~");
							if (customvalues.length > 1) {
								String startNumber = customvalues[0];
								String endNumber = customvalues[1];
								if (!startNumber.equals("all")) {
									c.setStartNumber(startNumber);
								}
								if (!endNumber.equals("all")) {
									c.setEndNumber(endNumber);
								}
							}
						}
					}
				}

				// 拆分不等于和等于
				if (c.getOperate() != null && (c.getOperate().trim().equalsIgnoreCase("neq")
						|| c.getOperate().trim().equalsIgnoreCase("unlike")
						|| c.getOperate().trim().equalsIgnoreCase("isnull"))) {
					// Lazily created like the first-pass lists, so it is null when no not-equal
					// condition exists.
					if (typeNotEqualCustomConditions == null) {
						typeNotEqualCustomConditions = new ArrayList<Condition>();
					}
					typeNotEqualCustomConditions.add(c);
				} else {
					if (typeEqualCustomConditions == null) {
						typeEqualCustomConditions = new ArrayList<Condition>();
					}
					typeEqualCustomConditions.add(c);
				}
			}
		}

		// 提前处理moduleConditions中的自定义字段查询条件
		if (!CollectionUtils.isEmpty(moduleConditions)) {
			// Third pass, per ModuleQueryCondition. Spring's CollectionUtils.isEmpty treats null
			// and empty alike, and results go into each module's own lists, not into this
			// object's.
			for (ModuleQueryCondition mc : moduleConditions) {
				// 原有的自定义字段中的条件
				if (!CollectionUtils.isEmpty(mc.getCustomConditions())) {
					// Same rules as the first pass: sort by operate, then split DateComponent
					// values on ~.
					for (Condition c : mc.getCustomConditions()) {
						if (!CrmUtil.matchCustomCondition(c)) {
							continue;
						}

						if (c.getOperate() != null && (c.getOperate().trim().equalsIgnoreCase("neq")
								|| c.getOperate().trim().equalsIgnoreCase("unlike")
								|| c.getOperate().trim().equalsIgnoreCase("isnull"))) {
							// The list is created through the module's setter and then filled
							// through its getter.
							if (null == mc.getCustomNotEqualConditions()) {
								mc.setCustomNotEqualConditions(new ArrayList<Condition>());
							}
							mc.getCustomNotEqualConditions().add(c);
						} else {
							if (null == mc.getCustomEqualConditions()) {
								mc.setCustomEqualConditions(new ArrayList<Condition>());
							}
							mc.getCustomEqualConditions().add(c);
						}

						// 拆分日期
						if ("DateComponent".equals(c.getType())) {
							String customvalue = c.getValue();
							if (customvalue != null && !customvalue.trim().isEmpty()) {
								String[] customvalues = customvalue.trim().split("~");
								if (customvalues.length > 1) {
									String startDate = customvalues[0];
									String endDate = customvalues[1];
									if (!startDate.equals("all")) {
										c.setStartDate(startDate);
									}
									if (!endDate.equals("all")) {
										c.setEndDate(endDate);
									}
								}
							}
						}
					}
				}
				// 处理按照字段类型区分的条件
				if (!CollectionUtils.isEmpty(mc.getTypeCustomConditions())) {
					// The module's per-type conditions are only sorted here; no date or number
					// bounds are set in this loop.
					for (Condition c : mc.getTypeCustomConditions()) {
						if (!CrmUtil.matchCustomCondition(c)) {
							continue;
						}

						if (c.getOperate() != null && (c.getOperate().trim().equalsIgnoreCase("neq")
								|| c.getOperate().trim().equalsIgnoreCase("unlike")
								|| c.getOperate().trim().equalsIgnoreCase("isnull"))) {
							if (null == mc.getTypeNotEqualCustomConditions()) {
								mc.setTypeNotEqualCustomConditions(new ArrayList<Condition>());
							}
							mc.getTypeNotEqualCustomConditions().add(c);
						} else {
							if (null == mc.getTypeEqualCustomConditions()) {
								mc.setTypeEqualCustomConditions(new ArrayList<Condition>());
							}
							mc.getTypeEqualCustomConditions().add(c);
						}
					}
				}
			}
		}

	}

	/**
	 * Rewrites customType in place as a group name. Text and TextArea keep their names, and the
	 * twenty types from RadioBox to Department become Select. Email, SerialNumber, Phone, Mobile
	 * and DateComponent become Email, while NumberComponent, Money and Monitor become Number.
	 */
	public void processCustomType() {
		// Needed because a switch on a null String throws NullPointerException; a null type stays
		// null.
		if (customType == null) {
			return;
		}
		// A second call gives the same result: Text, Select, Email and TextArea each map to
		// themselves, and Number matches no case, so the default leaves it alone.
		switch (customType) {
			case "Text":
				customType = "Text";
				break;
			case "RadioBox":
			case "CheckBox":
			case "Select":
			case "FormComponent":
			case "CustomerComponent":
			case "FileComponent":
			case "Mainline":
			case "Task":
			case "Document":
			case "Workflow":
			case "AgendaComponent":
			case "ClueComponent":
			case "OrderComponent":
			case "ContactComponent":
			case "ChanceComponent":
			case "ProductionComponent":
			case "ContractComponent":
			case "ActivityComponent":
			case "Employee":
			case "Department":
				customType = "Select";
				break;
			case "Email":
			case "SerialNumber":
			case "Phone":
			case "Mobile":
			case "DateComponent":
				// For example, DateComponent becomes Email, so afterwards customType no longer
				// tells it apart from Phone or SerialNumber.
				customType = "Email";
				break;
			case "NumberComponent":
			case "Money":
			case "Monitor":
				customType = "Number";
				break;
			case "TextArea":
				customType = "TextArea";
				break;

			// Unlisted types keep their original value.
			default:
				break;
		}
	}

	/**
	 * Set from outside; processCustomConditions splits the conditions but builds neither this
	 * field nor the other SQL fragment fields.
	 */
	public String getCustomEqualSqlFragment() {
		return customEqualSqlFragment;
	}

	public void setCustomEqualSqlFragment(String customEqualSqlFragment) {
		this.customEqualSqlFragment = customEqualSqlFragment;
	}

	public String getCustomNotEqualSqlFragment() {
		return customNotEqualSqlFragment;
	}

	public void setCustomNotEqualSqlFragment(String customNotEqualSqlFragment) {
		this.customNotEqualSqlFragment = customNotEqualSqlFragment;
	}

	public String getCustomOrderSqlFragment() {
		return customOrderSqlFragment;
	}

	public void setCustomOrderSqlFragment(String customOrderSqlFragment) {
		this.customOrderSqlFragment = customOrderSqlFragment;
	}

	public String getCustomOrderFieldSqlFragment() {
		return customOrderFieldSqlFragment;
	}

	public void setCustomOrderFieldSqlFragment(String customOrderFieldSqlFragment) {
		this.customOrderFieldSqlFragment = customOrderFieldSqlFragment;
	}

	public boolean isUseFormSqlFragment() {
		return useFormSqlFragment;
	}

	public void setUseFormSqlFragment(boolean useFormSqlFragment) {
		this.useFormSqlFragment = useFormSqlFragment;
	}

	public boolean isQueryManagerSubCompany() {
		return queryManagerSubCompany;
	}

	public void setQueryManagerSubCompany(boolean queryManagerSubCompany) {
		this.queryManagerSubCompany = queryManagerSubCompany;
	}

	public boolean isQueryManagerLastCommentTime() {
		return queryManagerLastCommentTime;
	}

	public void setQueryManagerLastCommentTime(boolean queryManagerLastCommentTime) {
		this.queryManagerLastCommentTime = queryManagerLastCommentTime;
	}

	public boolean isQueryCanSendEntity() {
		return queryCanSendEntity;
	}

	public void setQueryCanSendEntity(boolean queryCanSendEntity) {
		this.queryCanSendEntity = queryCanSendEntity;
	}

	public boolean isQueryLastCommentInfo() {
		return queryLastCommentInfo;
	}

	public void setQueryLastCommentInfo(boolean queryLastCommentInfo) {
		this.queryLastCommentInfo = queryLastCommentInfo;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	public boolean isAllWithoutPermission() {
		return allWithoutPermission;
	}

	public void setAllWithoutPermission(boolean allWithoutPermission) {
		this.allWithoutPermission = allWithoutPermission;
	}

    public boolean isRelOpenSeaCustomer() {
        return relOpenSeaCustomer;
    }

    /**
     * Like the other boolean flags except queryCount, this one stays false until the setter is
     * called.
     */
    public void setRelOpenSeaCustomer(boolean relOpenSeaCustomer) {
        this.relOpenSeaCustomer = relOpenSeaCustomer;
    }
}
