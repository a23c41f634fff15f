/*
 * Carries the parameters of one list, lookup or share request as a mutable, Serializable bean. It
 * covers paging, tenant, user and department filters, relevance and comment data, share targets
 * and preview links. The constructor seeds tenantKey from TenantContext, and getPage turns pageNo
 * and pageSize into a new Page on each call. Besides those two, only setEmployee does more than
 * move one value, because it also fills paramUser. Every other accessor reads or writes a single
 * field as given, with no checks, no copies and no conversion between related fields.
 */
package com.zalmevel.teams.crm.base.entity;

import com.zalmevel.common.hrm.costant.enums.ScopeType;
import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.blog.share.EntryType;
import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.blog.share.ShareType;
import com.zalmevel.teams.crm.stream.SimpleStreamFilter;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.comment.Comment;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.EmployeeExternal;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.domain.user.search.Filter;
import com.zalmevel.teams.security.context.TenantContext;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Every field default below applies to each new instance, and a field whose setter is never called
 * keeps that default.
 */
public class QueryParam implements Serializable {
	/**
	 * Defaults to Client.pc, but setClient stores whatever it is given, null included.
	 */
	private Client client = Client.pc;
	private String version;

	private Long targetId;
	/**
	 * userId and employeeId are separate fields, and neither setter copies into the other, so code
	 * that reads one must be fed through that one.
	 */
	private Long userId;

	/**
	 * Paging starts at page 1 with 10 rows. getPage reads both fields at call time, so set them
	 * before asking for the Page.
	 */
	private int pageNo = 1;
	private int pageSize = 10;

	/**
	 * currentUser and paramUser are independent; paramUser is written only by its own setter and
	 * by setEmployee.
	 */
	private SimpleEmployee currentUser;
	private SimpleEmployee paramUser;
	private SimpleEmployee employee;
	private EntityType type;
	/**
	 * A free String kept beside the EntityType in type; nothing here relates the two.
	 */
	private String othertype;

	private String propertyName;

	// 租户标识
	private String tenantKey;

	private String keywords;

	private String sort;

	private boolean containsSub;

	//是否包含非全职人员（已支持）
	private boolean containsPartTimeEmployee;

	/**
	 * Each list getter returns the stored list itself, not a copy, so changes made through a
	 * returned list show in this object and changes here show to the caller.
	 */
	private List<Long> userIds;

	private List<Long> rangeIds;

	private List<Long> rangeDeptIds;

	private List<Long> invIds;
	
	private boolean allWechatName;
	/**
	 * A boxed Boolean with three states: null when never set, otherwise true or false. Code that
	 * unboxes it must handle null first.
	 */
	private Boolean isNeedConvert;

	/**
	 * Set to false explicitly, the same as the primitive default. By contrast, hasUrl, hasNum and
	 * loadCount start true.
	 */
	private boolean containExternal = false;

	private boolean userState;

	private boolean orgSuggestion = false;

	// 返回值中是否需要返回id和name的url
	private boolean hasUrl = true;

	//返回值是否需要带上id和name
	private boolean hasNum = true;

	private boolean loadAll;

	// 查询范围为全部部门
	private boolean allDepts;
	
	//不包含根部门
	private boolean noRootDept;

	// 包含停用部门
	private boolean containDisableDept = false;

	/**
	 * Starts true. Its accessors are isSendIm and setSendIm, so the bean property name is sendIm,
	 * not isSendIm.
	 */
	private boolean isSendIm = true;//true：可以发微信  false:不能发微信

	private Long channelId;

	private Long channelEdit;

	private Long permissionId;

	private SimpleStreamFilter streamFilter;

	// 包含所有下级（不止下一级）
	private boolean allSubordinate;

	// 预加载直接下级员工人数和部门人数
	private boolean preloadChildren;

	//范围
	private ScopeType scopeType;

	//范围类型集合（分享弹框的应用相关）
	private List<ScopeType> scopeTypes;

	/**
	 * 以下用于与钉钉相关
	 */
	//id与entityId非同时使用
	private Long id;
	/**
	 * A String, unlike the Long id above; the two are stored separately and nothing here picks one
	 * over the other.
	 */
	private String objectId;

	private SimpleRelevance relevance;
	/**
	 * relevances holds a batch while relevance holds a single item; this class keeps both and does
	 * not merge them.
	 */
	private List<SimpleRelevance> relevances;
	//已经存在的关联列表（用于去重）
	private List<SimpleRelevance> existRelevances;

	//关联目标模块
	private EntityType targetModule;
	/**
	 * module and targetModule are both EntityType but are independent fields.
	 */
	private EntityType module;

	private String relevanceId;

	private String name;
	/**
	 * order is a separate String from sort above; neither setter touches the other.
	 */
	private String order;

	private String objectName;

	private Comment comment;

	private Long employeeId;//同userId，页面有用到了

	//详细信息ID
	private String subtargetId;

	//筛选相关评论
	private String commentFilter;

	//	多个附件,隔开(同id,页面有用到了)
	private String attachments;

	//表单ID，用于区分哪个表单
	private Long formId;

	//表单数据ID，与formId结合使用
	private Long formData;

	//校验组件 1、已通过，2、已拒绝
	private String checkStr;

	//是否加载总数
	private boolean loadCount = true;

	//回复关键词
	private String commentKeywords;

	//员工过滤(1-下属,2-非下属)
	private Filter.TypeFilter typeFilter;

	//下属过滤
	private Filter.SubordinateType subordinateType;

	//下属(当typeFilter=1和需要过滤部门信息时使用)
	private String[] querySubordinates;

	/**
	 * Holds a list of comments alongside the single comment field; the two are not kept in step.
	 */
	private List<Comment> comments;

	private String method;

	//是否操作commentrelevance相关
	private boolean editCommentRelevance;

	/**
	 * Stored as a String, not a boolean, and its content is not checked here.
	 */
	private String webCreate;

	//@关联相关(首次请求等参数)
	private String atLinkListParams;
	//附件、文档、会议、项目列表首次请求参数
	private String relevanceListParams;

	/**
	 * Boxed, so null means never set; it is read through getIsAtGroup.
	 */
	private Boolean isAtGroup;//是否是跟人员相关的主日志

	/**
	 * A primitive int, so 0 when unset, with no range check.
	 */
	private int datatype;

	// 是否允许回复后续提醒
	private boolean allowReplyReqLog;

	// 是否需要查询信息提醒回复
	private boolean foldCommentList;

	// 其他参数
	private Map<String, Object> otherParam;

	//部门分享相关参数
	private Long groupId;
	/**
	 * The JSON string and the shareEntrys list are independent fields; nothing here parses one
	 * into the other, so a caller that reads both must fill both.
	 */
	private String shareEntrysJsonString;
	private List<ShareEntry> shareEntrys;
	/**
	 * entityId holds one id and entityIds several in one String. Like sids, removeIds,
	 * departmentIds and groupIds, these multi-value fields are plain Strings that this class never
	 * splits.
	 */
	private String entityId;
	private String entityIds;
	private ShareType shareType;
	private Long appId;
	private String sids;
	/**
	 * A String, while etype below uses the EntryType enum; the two are not kept in step.
	 */
	private String entryType;
	private String removeIds;
	private String departmentIds;
	private String groupIds;

	/**
	 * map and otherParam are two separate maps, and each is null until its setter is called.
	 */
	private Map<String, Object> map;//固定条件集合

	private String objectModule;

	//客户联系人相关
	private EmployeeExternal employeeExternal;
	private Map<String, String> urlMap;

	private String activeType;
	private List<Long> channelIds;
	private String openId;
	private String officialAccount;

	//分享进入
	private String sid;
	/**
	 * sid and sids are separate; setting one leaves the other unchanged.
	 */
	private String cid;
	//区分分到微信群还是个人
	private EntryType etype;

	//文件夹
	private boolean loadLang;

	//预览链接
	private String pcUrl;
	private String h5Url;
	private String appUrl;
	//临时文件夹
	private String uuid;

	//isSendIm
	public boolean isSendIm() {
		// Returns the field directly, so this is true unless setSendIm(false) has been called.
		return isSendIm;
	}

	/**
	 * Takes a primitive boolean, so a missing value cannot arrive as null.
	 */
	public void setSendIm(boolean sendIm) {
		isSendIm = sendIm;
	}

	//多文档状态
	private boolean hasMte;

	private String moduleId;

	/**
	 * A boolean getter named with get rather than is; JavaBeans accepts either, so the property is
	 * still foldCommentList.
	 */
	public boolean getFoldCommentList() {
		return foldCommentList;
	}

	public void setFoldCommentList(boolean foldCommentList) {
		this.foldCommentList = foldCommentList;
	}

	/**
	 * Reads the current tenant key at construction and stores it upper-cased, so a tenant "abc"
	 * becomes "ABC". With no current tenant the field stays null. TenantContext is queried twice,
	 * once for the null check and once for the value.
	 */
	public QueryParam() {
		if (TenantContext.getCurrentTenantKey() != null) {
			this.tenantKey = TenantContext.getCurrentTenantKey().toUpperCase();
		}

	}

	/**
	 * Builds a new Page from the current pageNo and pageSize on every call. For example, pageNo 3
	 * and pageSize 20 give new Page(3, 20), and with no setters called the result is Page(1, 10).
	 * The ints are passed by value, so changing the returned Page does not change this object.
	 */
	public Page<?> getPage() {
		Page<?> page = new Page<>(pageNo, pageSize);
		return page;
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Stored as given, so a zero or negative size reaches getPage unchanged.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	/**
	 * Not checked either; pageNo 0 is handed to Page as is.
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getTenantKey() {
		return tenantKey;
	}

	/**
	 * Stores the value exactly as given, without the upper-casing the constructor applies, and
	 * replaces the key the constructor took from TenantContext.
	 */
	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public SimpleEmployee getParamUser() {
		return paramUser;
	}

	/**
	 * Replaces paramUser directly. A later setEmployee with a non-null employee overwrites it
	 * again, so the last of the two calls wins.
	 */
	public void setParamUser(SimpleEmployee paramUser) {
		this.paramUser = paramUser;
	}


	public EntityType getType() {
		return type;
	}

	public void setType(EntityType type) {
		this.type = type;
	}

	public SimpleEmployee getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(SimpleEmployee currentUser) {
		this.currentUser = currentUser;
	}

	public boolean isContainsSub() {
		return containsSub;
	}

	public void setContainsSub(boolean containsSub) {
		this.containsSub = containsSub;
	}

	public boolean isContainsPartTimeEmployee() {
		return containsPartTimeEmployee;
	}

	public void setContainsPartTimeEmployee(boolean containsPartTimeEmployee) {
		this.containsPartTimeEmployee = containsPartTimeEmployee;
	}

	/**
	 * Starts true, so URLs stay on unless setHasUrl(false) is called.
	 */
	public boolean isHasUrl() {
		return hasUrl;
	}

	public void setHasUrl(boolean hasUrl) {
		this.hasUrl = hasUrl;
	}

	public boolean isHasNum() {
		return hasNum;
	}

	public void setHasNum(boolean hasNum) {
		this.hasNum = hasNum;
	}

	public boolean isLoadAll() {
		return loadAll;
	}

	public void setLoadAll(boolean loadAll) {
		this.loadAll = loadAll;
	}

	public boolean isAllDepts() {
		return allDepts;
	}

	public void setAllDepts(boolean allDepts) {
		this.allDepts = allDepts;
	}

	public Long getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(Long permissionId) {
		this.permissionId = permissionId;
	}

	public Long getTargetId() {
		return targetId;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public SimpleStreamFilter getStreamFilter() {
		return streamFilter;
	}

	public void setStreamFilter(SimpleStreamFilter streamFilter) {
		this.streamFilter = streamFilter;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOthertype() {
		return othertype;
	}

	public void setOthertype(String othertype) {
		this.othertype = othertype;
	}

	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	public Long getChannelEdit() {
		return channelEdit;
	}

	public void setChannelEdit(Long channelEdit) {
		this.channelEdit = channelEdit;
	}

	public boolean isAllSubordinate() {
		return allSubordinate;
	}

	public void setAllSubordinate(boolean allSubordinate) {
		this.allSubordinate = allSubordinate;
	}

	public boolean isPreloadChildren() {
		return preloadChildren;
	}

	public void setPreloadChildren(boolean preloadChildren) {
		this.preloadChildren = preloadChildren;
	}

	public SimpleRelevance getRelevance() {
		return relevance;
	}

	public void setRelevance(SimpleRelevance relevance) {
		this.relevance = relevance;
	}

	public List<SimpleRelevance> getRelevances() {
		return relevances;
	}

	public void setRelevances(List<SimpleRelevance> relevances) {
		this.relevances = relevances;
	}

	/**
	 * id and entityId are kept apart; nothing here chooses between them.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public EntityType getTargetModule() {
		return targetModule;
	}

	public void setTargetModule(EntityType targetModule) {
		this.targetModule = targetModule;
	}

	public EntityType getModule() {
		return module;
	}

	public void setModule(EntityType module) {
		this.module = module;
	}

	public String getRelevanceId() {
		return relevanceId;
	}

	public void setRelevanceId(String relevanceId) {
		this.relevanceId = relevanceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public List<SimpleRelevance> getExistRelevances() {
		return existRelevances;
	}

	public void setExistRelevances(List<SimpleRelevance> existRelevances) {
		this.existRelevances = existRelevances;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getSubtargetId() {
		return subtargetId;
	}

	public void setSubtargetId(String subtargetId) {
		this.subtargetId = subtargetId;
	}

	public String getCommentFilter() {
		return commentFilter;
	}

	public void setCommentFilter(String commentFilter) {
		this.commentFilter = commentFilter;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getShareEntrysJsonString() {
		return shareEntrysJsonString;
	}

	public void setShareEntrysJsonString(String shareEntrysJsonString) {
		this.shareEntrysJsonString = shareEntrysJsonString;
	}

	public List<ShareEntry> getShareEntrys() {
		return shareEntrys;
	}

	public void setShareEntrys(List<ShareEntry> shareEntrys) {
		this.shareEntrys = shareEntrys;
	}

	public String getEntityIds() {
		return entityIds;
	}

	public void setEntityIds(String entityIds) {
		this.entityIds = entityIds;
	}

	public ShareType getShareType() {
		return shareType;
	}

	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public String getSids() {
		return sids;
	}

	public void setSids(String sids) {
		this.sids = sids;
	}

	public String getEntryType() {
		return entryType;
	}

	public void setEntryType(String entryType) {
		this.entryType = entryType;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public Long getFormId() {
		return formId;
	}

	public void setFormId(Long formId) {
		this.formId = formId;
	}

	public Long getFormData() {
		return formData;
	}

	public void setFormData(Long formData) {
		this.formData = formData;
	}

	public String getWebCreate() {
		return webCreate;
	}

	public void setWebCreate(String webCreate) {
		this.webCreate = webCreate;
	}

	public List<Long> getUserIds() {
		return userIds;
	}

	public void setUserIds(List<Long> userIds) {
		this.userIds = userIds;
	}

	public String getCheckStr() {
		return checkStr;
	}

	public void setCheckStr(String checkStr) {
		this.checkStr = checkStr;
	}

	/**
	 * Starts true, so counting stays on unless setLoadCount(false) is called.
	 */
	public boolean isLoadCount() {
		return loadCount;
	}

	public void setLoadCount(boolean loadCount) {
		this.loadCount = loadCount;
	}

	public String getCommentKeywords() {
		return commentKeywords;
	}

	public void setCommentKeywords(String commentKeywords) {
		this.commentKeywords = commentKeywords;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getRemoveIds() {
		return removeIds;
	}

	public void setRemoveIds(String removeIds) {
		this.removeIds = removeIds;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getDepartmentIds() {
		return departmentIds;
	}

	public void setDepartmentIds(String departmentIds) {
		this.departmentIds = departmentIds;
	}

	public String getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(String groupIds) {
		this.groupIds = groupIds;
	}

	/**
	 * Null until set; the enum type comes from Filter.
	 */
	public Filter.TypeFilter getTypeFilter() {
		return typeFilter;
	}

	public void setTypeFilter(Filter.TypeFilter typeFilter) {
		this.typeFilter = typeFilter;
	}

	public Filter.SubordinateType getSubordinateType() {
		return subordinateType;
	}

	public void setSubordinateType(Filter.SubordinateType subordinateType) {
		this.subordinateType = subordinateType;
	}

	/**
	 * Returns the array reference itself, so element changes made by the caller are seen here.
	 */
	public String[] getQuerySubordinates() {
		return querySubordinates;
	}

	/**
	 * Stores the caller's array, not a copy, so later edits to it by the caller show in this
	 * object.
	 */
	public void setQuerySubordinates(String[] querySubordinates) {
		this.querySubordinates = querySubordinates;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public SimpleEmployee getEmployee() {
		return employee;
	}

	/**
	 * Also copies the reference into paramUser when it is non-null, so setEmployee(e) followed by
	 * getParamUser() yields e. A null argument clears employee but leaves paramUser as it was.
	 * setParamUser called afterwards overrides this, while a setParamUser made before it is lost.
	 */
	public void setEmployee(SimpleEmployee employee) {
		this.employee = employee;
		if (null != employee) {
			this.setParamUser(employee);
		}
	}

	public String getAtLinkListParams() {
		return atLinkListParams;
	}

	public void setAtLinkListParams(String atLinkListParams) {
		this.atLinkListParams = atLinkListParams;
	}

	public String getRelevanceListParams() {
		return relevanceListParams;
	}

	public void setRelevanceListParams(String relevanceListParams) {
		this.relevanceListParams = relevanceListParams;
	}

	/**
	 * Returns the boxed value, which may be null; the get-prefixed name still gives the bean
	 * property isAtGroup.
	 */
	public Boolean getIsAtGroup() {
		return isAtGroup;
	}

	public void setIsAtGroup(Boolean isAtGroup) {
		this.isAtGroup = isAtGroup;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public List<Long> getRangeIds() {
		return rangeIds;
	}

	public void setRangeIds(List<Long> rangeIds) {
		this.rangeIds = rangeIds;
	}

	public List<ScopeType> getScopeTypes() {
		return scopeTypes;
	}

	public void setScopeTypes(List<ScopeType> scopeTypes) {
		this.scopeTypes = scopeTypes;
	}

	public ScopeType getScopeType() {
		return scopeType;
	}

	public void setScopeType(ScopeType scopeType) {
		this.scopeType = scopeType;
	}

	public boolean isNoRootDept() {
		return noRootDept;
	}

	public void setNoRootDept(boolean noRootDept) {
		this.noRootDept = noRootDept;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	public void setMap(Map<String, Object> map) {
		this.map = map;
	}

	public String getObjectModule() {
		return objectModule;
	}

	public void setObjectModule(String objectModule) {
		this.objectModule = objectModule;
	}

	public String getActiveType() {
		return activeType;
	}

	public void setActiveType(String activeType) {
		this.activeType = activeType;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOfficialAccount() {
		return officialAccount;
	}

	public void setOfficialAccount(String officialAccount) {
		this.officialAccount = officialAccount;
	}

	public List<Long> getChannelIds() {
		return channelIds;
	}

	public void setChannelIds(List<Long> channelIds) {
		this.channelIds = channelIds;
	}

	public List<Long> getRangeDeptIds() {
		return rangeDeptIds;
	}

	public void setRangeDeptIds(List<Long> rangeDeptIds) {
		this.rangeDeptIds = rangeDeptIds;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public EntryType getEtype() {
		return etype;
	}

	public void setEtype(EntryType etype) {
		this.etype = etype;
	}

	public Map<String, String> getUrlMap() {
		return urlMap;
	}

	public void setUrlMap(Map<String, String> urlMap) {
		this.urlMap = urlMap;
	}

	public boolean isLoadLang() {
		return loadLang;
	}

	public void setLoadLang(boolean loadLang) {
		this.loadLang = loadLang;
	}

	public boolean isEditCommentRelevance() {
		return editCommentRelevance;
	}

	public void setEditCommentRelevance(boolean editCommentRelevance) {
		this.editCommentRelevance = editCommentRelevance;
	}

	public boolean isAllWechatName() {
		return allWechatName;
	}

	public void setAllWechatName(boolean allWechatName) {
		this.allWechatName = allWechatName;
	}

	/**
	 * May return null when never set, so check before unboxing.
	 */
	public Boolean getIsNeedConvert() {
		return isNeedConvert;
	}

	public void setIsNeedConvert(Boolean isNeedConvert) {
		this.isNeedConvert = isNeedConvert;
	}

	public EmployeeExternal getEmployeeExternal() {
		return employeeExternal;
	}

	public void setEmployeeExternal(EmployeeExternal employeeExternal) {
		this.employeeExternal = employeeExternal;
	}

	/**
	 * Starts false, so callers must opt in with setContainExternal(true).
	 */
	public boolean isContainExternal() {
		return containExternal;
	}

	public void setContainExternal(boolean containExternal) {
		this.containExternal = containExternal;
	}

	public boolean isUserState() {
		return userState;
	}

	public void setUserState(boolean userState) {
		this.userState = userState;
	}

	/**
	 * Starts false, so callers must opt in with setContainDisableDept(true).
	 */
	public boolean isContainDisableDept() {
		return containDisableDept;
	}

	public void setContainDisableDept(boolean containDisableDept) {
		this.containDisableDept = containDisableDept;
	}

	public boolean isOrgSuggestion() {
		return orgSuggestion;
	}

	public void setOrgSuggestion(boolean orgSuggestion) {
		this.orgSuggestion = orgSuggestion;
	}

	/**
	 * pcUrl, h5Url and appUrl are three independent Strings; none is derived from another here.
	 */
	public String getPcUrl() {
		return pcUrl;
	}

	public void setPcUrl(String pcUrl) {
		this.pcUrl = pcUrl;
	}

	public String getH5Url() {
		return h5Url;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * A boolean getter with a get prefix, giving the bean property hasMte.
	 */
	public boolean getHasMte() {
		return hasMte;
	}

	public void setHasMte(boolean hasMte) {
		this.hasMte = hasMte;
	}

	/**
	 * Returns the stored list reference, or null if setInvIds was never called.
	 */
	public List<Long> getInvIds() {
		return invIds;
	}

	public void setInvIds(List<Long> invIds) {
		this.invIds = invIds;
	}

	public int getDatatype() {
		return datatype;
	}

	public void setDatatype(int datatype) {
		this.datatype = datatype;
	}

	/**
	 * Named with get like getHasMte, so the bean property is allowReplyReqLog.
	 */
	public boolean getAllowReplyReqLog() {
		return allowReplyReqLog;
	}

	public void setAllowReplyReqLog(boolean allowReplyReqLog) {
		this.allowReplyReqLog = allowReplyReqLog;
	}

	/**
	 * Returns the held map itself, or null if it was never set; entries added by the caller land
	 * in this object.
	 */
	public Map<String, Object> getOtherParam() {
		return otherParam;
	}

	public void setOtherParam(Map<String, Object> otherParam) {
		this.otherParam = otherParam;
	}

	public String getModuleId() {
		return moduleId;
	}

	/**
	 * A String, unlike the EntityType used by module; the two are stored separately.
	 */
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
}
