/*
 * Mutable bean holding one document's data together with many per-request and per-viewer values,
 * with a plain getter and setter for most fields and Jackson annotations deciding how it becomes
 * JSON. Most single Long ids are written as JSON strings, dates with a pattern are written as
 * fixed text, and the order and employeeId fields are kept out of JSON. Only a few members do more
 * than store a value: setContentType fills contentMainType when it is still empty, simple() copies
 * matching bean properties into a SimpleDocument, and setEmployeeId writes the id both to the
 * superclass and to this class's own field. Call order between setContentType and
 * setContentMainType matters only when the main type is given as null or empty.
 */
package com.zalmevel.teams.client.doc.domain;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.project.entity.SimpleMainline;
import com.zalmevel.teams.client.doc.base.DocBaseDomainEntity;
import com.zalmevel.teams.client.doc.base.DocOrder;
import com.zalmevel.teams.client.doc.base.SimpleDocument;
import com.zalmevel.teams.client.doc.custom.Query;
import com.zalmevel.teams.client.doc.domain.share.DocShareEntry;
import com.zalmevel.teams.client.doc.freeform.FieldValueBean;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;

/**
 * No constructor is declared, so the implicit no-argument one, which calls the superclass's
 * no-argument constructor, is what Jackson uses to build instances from JSON; simple() and
 * setEmployeeId lean on the superclass's tenant key and employee id accessors.
 */
public class Document extends DocBaseDomainEntity {
	/**
	 * Fixed id for Java serialization; changing it makes streams written with the old value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -985348235735285906L;
	private String summary;// 简介
	private String summaryUrl;// 简介
	private DocType type;// 类型
	private String typeIcon;
	private DocFrom source;// 来源
	private FileObj docFile;// 文件
	private SimpleEmployee author;// 作者
	/**
	 * Primitive flags like this one start as false, so an unset value cannot be told apart from an
	 * explicit false.
	 */
	private boolean deleted;// 删除标识
	/**
	 * Boxed, so it has a third state: null until a setter or JSON fills it, unlike the primitive
	 * flags that start as false.
	 */
	private Boolean canSubscribe;//是否可以订阅
	/**
	 * @Title 扩展字段 
	 */
	private Integer docStatus;// 当前文档状态
	/**
	 * Kept next to docStatus with no logic linking them; changing docStatus does not copy the old
	 * value here, so callers set both.
	 */
	private Integer preDocStatus;// 文档之前状态
	/**
	 * 类似 r_qx、p 权限类型
	 */
	private String docStatusName;
	private String operateType; // 显示文档状态备注的权限类型
	/**
	 * 
	 * @Title 显示模板 
	 */
	private DocumentTmp displayTemplate;
	/**
	 * Primitive counters start at 0 and can never be null; they are separate from the boxed
	 * numberOfDownloads and numberOfViews fields further down, and nothing in this class keeps the
	 * two pairs in step.
	 */
	private int downloadCount; // 下载次数
	private int readCount;// 阅读量
	/**
	 * Its getter is deprecated like getDocFile, while the setter still stores the Folder and
	 * Jackson still writes it.
	 */
	private Folder folder;// 所在文件夹
	// 自定义的内容格式
	private String contentType;
	// 自定义的内容格式的主格式，比如表单型文档的表单、在线WORD格式
	private String contentMainType;
	private String content;// 内容
	private Integer contentVersion;
	private int praise;
	private boolean enPraise;
	private Map<String, Boolean> operationPermission;
	@JsonIgnore
	private DocOrder order;
	/**
	 * These four flags read as false on a new instance and after any JSON that omits them, since
	 * Jackson leaves absent fields at their starting value.
	 */
	private boolean watched;
	private boolean unread;
	private boolean newConment;
	private boolean monopoly;
	private List<DocShareEntry> shareEntrys;
	/**
	 * Pass this value to the static isSignContract to test it; that method reads only its argument
	 * and never this field.
	 */
	private EntityType docFileModule;
	private Integer signContractStatus;

	private List<Folder> parentFolders;
	/**
	 * The list and the single virtualFolder field below are independent; setting one does not
	 * update the other.
	 */
	private List<VirtualFolder> virtualFolders;
	// 文件夹信息
	private List<Map<String, String>> folders;
	/**
	 * 
	 * 虚拟文件夹，查询文档使用filingTime字段排序
	 */
	private VirtualFolder virtualFolder;
	/**
	 * 
	 * 我分享出去的
	 */
	private boolean shareOut;
	private Integer hasNormalized;
	/**
	 * 
	 * formdataId
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long formData;

	/**
	 * 
	 * formdataApprovalId
	 * 
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long topId;
	/**
	 * 
	 * jsonb 类型字段查询bean，使用json格式,已不用 请使用 queryFilters
	 */
	private Query query;
	/**
	 * 
	 * 当前登录人员对应的自定义字段分类信息
	 */
	private Map<Long, List<FieldValueBean>> curCustomerFieldValueBeanMap;
	/**
	 * 
	 * 当前登录人员对应的自定义字段分类信息
	 */
	private Map<String, Object> curCustomerFieldValues;
	/**
	 * 
	 * 文档表单元数据
	 */
	private Form form;

	/**
	 * 文档的文件夹路径名称
	 */
	private String folderPathName;

	/**
	 * 
	 * 提醒我关注文档的id列表
	 * 
	 */
	private List<Long> watchIds;

	private List<Long> mainlinesDocIds;

	private List<Long> tagIds;
	/**
	 * 
	 * 创建类型
	 */
	private String createType;
	/**
	 * 
	 * 总下属人员（包括相关人员）
	 */
	private List<SimpleEmployee> allSubordinates;

	/**
	 * @Title 查询结果扩展字段
	 */
	private boolean hasAttachment;

	/**
	 * Stored as given; hasAttachment and attachCount are separate fields that are not derived from
	 * this list, so each must be set on its own.
	 */
	private List<FileObj> attachments;// 附件

	/**
	 * Has no JsonFormat, unlike approveDate and the other patterned dates, so Jackson writes it in
	 * its default date form, epoch milliseconds unless the mapper is configured otherwise.
	 */
	private Date popLastTime;

	private int ebTopStatus;

	private List<SimpleRelevance> relevances;// 关联项目、任务

	private List<SimpleMainline> mainlines;

	/**
	 * 
	 * name kindid
	 */
	private List<SimpleTag> tags;// 标签

	/**
	 * Boxed, so besides the values in the field comment it can also be null when never set.
	 */
	private Integer permission;// 0,1,2

	/**
	 * Both permission flags read as false until a caller sets them, so a fresh instance and a JSON
	 * body without these keys both show neither right.
	 */
	private boolean deletePermission;

	private boolean downloadPermission;

	@JsonIgnore
	private Long employeeId;

	/**
	 * 
	 * 当前合同文档的下属合同id
	 */
	private List<Long> signContractDocIds;
	/**
	 * 
	 * 通用查询过滤器
	 */
	private Map<String, Object> queryFilters;
	/**
	 * 
	 * 当前登录人员对应的外部用户id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long chatUserId;

	private boolean fromSearch;
	private boolean excludeAttach;
	private boolean withoutPermission;
	/**
	 * Because the field has an is prefix and the accessors are isNoRight and setNoRight, bean
	 * tools and Jackson see a property named noRight, and that is also the name
	 * BeanUtils.copyProperties matches in simple().
	 */
	private boolean isNoRight;
	// 不需要去排除已经订阅的文档，如果为true，就只根据orderid是否为空来判断文档是否订阅
	private boolean excludeDocumentSubscribeFlag;

	// 是否开启了分级保护
	private boolean openClassifiedProtection;

	// 拼装资源密级权限sql，这个属于查询缓存数据的，结果集已经从权限表删除了
	private String resourceSeclevelRightSql;

	private ExtraFilter extraFilter;

	/**
	 * 表单文档一对一数据ID
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long customFormData;

	private Integer secLevel;

	/**
	 * 文档有效性 0:全部 1：仅有效期文档 2：仅过期文档 3：仅归档文档
	 */
	private String validity;

	/**
	 * 状态筛选
	 */
	private String statusFilterFlag;

	private String statusFilterSql;

	private String documentCode;// 文号
	private Date publishedTime;// 发布时间
	/**
	 * ToStringSerializer writes the id as a JSON string, e.g. 1234567890123456789 becomes
	 * "1234567890123456789", which keeps every digit for readers that parse numbers as doubles,
	 * exact only up to 2^53; most single Long ids in this class carry the same annotation.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long publisher;// 发布人员
	/**
	 * Separate from expireDate further down, which has a text pattern while this one does not; no
	 * code here links the two.
	 */
	private Date expiredTime;// 过期时间
	@JsonSerialize(using = ToStringSerializer.class)
	private Long expiredPerson;// 过期操作人员
	/**
	 * Holds the employee object for the id in expiredPerson, and archivePersonObj, approveUserObj
	 * and cancelPersonObj follow the same pattern; nothing in this class keeps an id and its
	 * object matching.
	 */
	private SimpleEmployee expiredPersonObj;// 过期操作人员
	/**
	 * Separate from archiveDate further down; each setter changes only its own field.
	 */
	private Date archiveTime;// 归档时间
	@JsonSerialize(using = ToStringSerializer.class)
	private Long archivePerson;// 归档操作人员
	private SimpleEmployee archivePersonObj;// 归档操作人员

	/**
	 * 
	 * 只需要返回数量
	 */
	private Boolean onlyQueryCount;

	/**
	 * Boxed, so null means no count was filled in, which differs from a count of 0.
	 */
	private Integer attachCount;// 附件数量，减少

	private Date attachCountUpdateTime;// 附件数量更新时间

	/**
	 * 
	 * 是否已经设置待办了，在文档详情接口使用
	 */
	private boolean alreadySetToDoMatter;
	/**
	 * 
	 * 是否开启筛选fastLink{myDocument、notEffectiveDocument、approvalDocument、recyleBin}
	 */
	private String listViewType;// public、myDocument、subscribe、notEffectiveDocument、approvalDocument、recyleBin
	/**
	 * 
	 * 是否开启穿透子文件夹功能
	 */
	private boolean enableListViewPenetrateSubFolder;


    private Integer coordinate;


	/**
	 * 
	 * 是否置顶的文档
	 */
	private boolean isCustomTop=false;



	/**
	 * The field is named isCustomTop but the accessors are isCustomTop and setCustomTop, so
	 * Jackson and bean tools see a property called customTop; a JSON key spelled isCustomTop would
	 * not bind through this setter.
	 */
	public boolean isCustomTop() {
		return isCustomTop;
	}

	public void setCustomTop(boolean customTop) {
		isCustomTop = customTop;
	}
	/**
	 * 文档打印次数限制
	 */
	private Integer printCount;
	/**
	 * 是否允许只读属性打印文档
	 */
	private Boolean allowReadonlyPrint;


	//封面
	@JsonSerialize(using=ToStringSerializer.class)
	private Long coverPictureId;
	/**
	 * Stored apart from coverPictureId; no code here loads the file list from the id or the other
	 * way round.
	 */
	private List<FileObj> coverPictureData;

	//摘要
	private String abstractText;

	//文档类型
	private  Integer docCategory;

	//自动失效时间点
	@JsonFormat(pattern = "yyyy-MM-dd")
	private Date autoInvalidateTimePoint;


	/**
	 * The pattern keeps only the day, so a value at 15:30 is written without its time and reads
	 * back as 00:00 of that day; with no timezone attribute Jackson formats in UTC unless the
	 * mapper sets another zone, so the written day can differ from the local day.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd")
	private Date autoInvalidateDate;

	private String keywords;

	private String docVersion;

	//创建人部门id
	@JsonSerialize(using=ToStringSerializer.class)
	private Long departmentId;
	/**
	 * Loose maps whose keys this class does not fix; departmentId above is a separate field and is
	 * not read from or written into these maps.
	 */
	private Map<String, Object> department;
	private Map<String, Object> creatorDept;
	private Map<String, Object> creatorComp;


	//文档修改时间
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date updateDate;

	//审批人
	@JsonSerialize(using=ToStringSerializer.class)
	private Long approveUser;

	private SimpleEmployee approveUserObj;

	//审批日期
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date approveDate;
	//失效日期
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date expireDate;
	//归档日期
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date archiveDate;

	/**
	 * Id and object for the same person are kept separately, as with the approve, expire and
	 * archive persons.
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	private Long cancelPerson;
	private SimpleEmployee cancelPersonObj;
	/**
	 * The pattern has no milliseconds, so a value written and read back loses its sub-second part,
	 * e.g. 10:15:30.750 returns as 10:15:30.000.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date cancelTime;

	/**
	 * Static, so Jackson and bean tools do not treat it as a property and it never appears in
	 * JSON.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * 
	 * @Title 审批绑定的uuid参数值
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	private Long approvalRequestId;

	/**
	 * Starts as company rather than null, so a new instance, a JSON body that omits the key and a
	 * copy made by simple() all carry that value unless setTopType changes it.
	 */
	private String topType = "company";

	@JsonSerialize(using=ToStringSerializer.class)
	private Long versionId;
	/**
	 * Unlike isCustomTop, the accessors are getIsHistory and setIsHistory, so here the bean and
	 * JSON property keeps the name isHistory.
	 */
	private Integer isHistory = 0;// 默认0， 是否为历史版本文档， 默认不是。1：历史版本；0：当前版本
	/**
	 * Starts at -1; its accessors are deprecated, and the String versionNumberChar beside it has
	 * no starting value and is not derived from it.
	 */
	private Integer versionNumber = -1;
	private String versionNumberChar;
	@JsonSerialize(using=ToStringSerializer.class)
	private Long lastUpdatePerson;

	private List<Long> formdataData;

	/**
	 * The only boolean here that starts as true, so it stays true until setExtendDefShare(false)
	 * runs, including when a JSON body leaves the key out.
	 */
	private boolean extendDefShare = true;

	private boolean useFastTable = false;

	private String extType;

	/**
	 * Both scores are set independently; nothing here computes the average from the sum.
	 */
	private Float sumScore;

	private Float averageScore;

	// 当前所在文件夹
	@JsonSerialize(using = ToStringSerializer.class)
	private Long currentFolderId;

	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date lastViewDate;
	/**
	 * Boxed counters start at 0, so their getters return 0 rather than null on a fresh instance,
	 * though a setter or a JSON null can still make them null.
	 */
	private Integer numberOfViews = 0;
	private Integer numberOfDownloads = 0;
	private Integer numberOfComments = 0;



	private List<String> docFolderBelongs;
	/**
	 * The three deprecated identity ids are still read, written and serialized as strings;
	 * personIdentity below is a list and nothing in this class fills it from them.
	 */
	@Deprecated//使用personidentity
	@JsonSerialize(using=ToStringSerializer.class)
	private Long creatorIdentity;
	@Deprecated//使用personidentity
	@JsonSerialize(using=ToStringSerializer.class)
	private Long authorIdentity;
	@Deprecated
	@JsonSerialize(using=ToStringSerializer.class)
	private Long updatePersonIdentity;

	private List<Long> personIdentity;

	/**
	 * Unlike most single Long ids here it has no ToStringSerializer, so, like the List<Long>
	 * fields, it is written as a JSON number and can lose digits in readers that use doubles.
	 */
	private Long employeePartTimeId;

	/**
	 * Separate from updateDate, which uses the same pattern; each setter changes only its own
	 * field.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date updateTime;

	public String getIntellectTags() {
		return intellectTags;
	}

	public void setIntellectTags(String intellectTags) {
		this.intellectTags = intellectTags;
	}

	private Integer deleteType;

	private String intellectTags;

	private String tagSourceType;

	private Map<String,Object> extra;

	public String getTagSourceType() {
		return tagSourceType;
	}

	public void setTagSourceType(String tagSourceType) {
		this.tagSourceType = tagSourceType;
	}

	public Date getLastViewDate() {
		return lastViewDate;
	}

	public void setLastViewDate(Date lastViewDate) {
		this.lastViewDate = lastViewDate;
	}

	public Integer getNumberOfViews() {
		return numberOfViews;
	}

	public void setNumberOfViews(Integer numberOfViews) {
		this.numberOfViews = numberOfViews;
	}

	public Integer getNumberOfDownloads() {
		return numberOfDownloads;
	}

	public void setNumberOfDownloads(Integer numberOfDownloads) {
		this.numberOfDownloads = numberOfDownloads;
	}

	public Integer getNumberOfComments() {
		return numberOfComments;
	}

	public void setNumberOfComments(Integer numberOfComments) {
		this.numberOfComments = numberOfComments;
	}

	/**
	 * Collection getters like this one hand back the stored list itself, not a copy, so a caller
	 * who adds to it changes this document and any other object sharing the list.
	 */
	public List<String> getDocFolderBelongs() {
		return docFolderBelongs;
	}

	public void setDocFolderBelongs(List<String> docFolderBelongs) {
		this.docFolderBelongs = docFolderBelongs;
	}

	public Long getCreatorIdentity() {
		return creatorIdentity;
	}

	public void setCreatorIdentity(Long creatorIdentity) {
		this.creatorIdentity = creatorIdentity;
	}

	public Long getAuthorIdentity() {
		return authorIdentity;
	}

	public void setAuthorIdentity(Long authorIdentity) {
		this.authorIdentity = authorIdentity;
	}

	public Long getUpdatePersonIdentity() {
		return updatePersonIdentity;
	}

	public void setUpdatePersonIdentity(Long updatePersonIdentity) {
		this.updatePersonIdentity = updatePersonIdentity;
	}

	public Long getCurrentFolderId() {
		return currentFolderId;
	}

	public void setCurrentFolderId(Long currentFolderId) {
		this.currentFolderId = currentFolderId;
	}

	public Float getSumScore() {
		return sumScore;
	}

	public void setSumScore(Float sumScore) {
		this.sumScore = sumScore;
	}

	public Float getAverageScore() {
		return averageScore;
	}

	public void setAverageScore(Float averageScore) {
		this.averageScore = averageScore;
	}

	public Map<Long, DocumentPersonalData> getDocumentPersonalDataMap() {
		return documentPersonalDataMap;
	}

	public void setDocumentPersonalDataMap(Map<Long, DocumentPersonalData> documentPersonalDataMap) {
		this.documentPersonalDataMap = documentPersonalDataMap;
	}

	/**
	 * Declared after its accessors, which Java allows; the getter returns this same map instance.
	 */
	private Map<Long, DocumentPersonalData> documentPersonalDataMap;

	public boolean isExtendDefShare() {
		return extendDefShare;
	}

	public void setExtendDefShare(boolean extendDefShare) {
		this.extendDefShare = extendDefShare;
	}

	public List<Long> getFormdataData() {
		return formdataData;
	}

	public void setFormdataData(List<Long> formdataData) {
		this.formdataData = formdataData;
	}

	public String getTopType() {
		return topType;
	}

	public void setTopType(String topType) {
		this.topType = topType;
	}

	public Integer getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(Integer coordinate) {
		this.coordinate = coordinate;
	}



	/**
	 * 
	 * 扩展字段
	 */
	public Integer getDocStatus() {
		return docStatus;
	}

	public void setDocStatus(Integer docStatus) {
		this.docStatus = docStatus;
	}

	public String getDocStatusName() {
		return docStatusName;
	}

	public void setDocStatusName(String docStatusName) {
		this.docStatusName = docStatusName;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public Long getCustomFormData() {
		return customFormData;
	}

	public void setCustomFormData(Long customFormData) {
		this.customFormData = customFormData;
	}

	public DocumentTmp getDisplayTemplate() {
		return displayTemplate;
	}

	public void setDisplayTemplate(DocumentTmp displayTemplate) {
		this.displayTemplate = displayTemplate;
	}

	public ExtraFilter getExtraFilter() {
		return extraFilter;
	}

	public void setExtraFilter(ExtraFilter extraFilter) {
		this.extraFilter = extraFilter;
	}

	public List<Long> getSignContractDocIds() {
		return signContractDocIds;
	}

	public void setSignContractDocIds(List<Long> signContractDocIds) {
		this.signContractDocIds = signContractDocIds;
	}

	public Map<String, Object> getQueryFilters() {
		return queryFilters;
	}

	/**
	 * Setters store the reference passed in, so a caller that keeps and later changes the map
	 * changes the filters this document carries.
	 */
	public void setQueryFilters(Map<String, Object> queryFilters) {
		this.queryFilters = queryFilters;
	}

	/**
	 * Deprecated getter with an ApiParam note; the plain setter below still stores the value.
	 */
	@Deprecated
	@ApiParam("历史字段，数据不准确，文档附件走单独接口查询")
	public FileObj getDocFile() {
		return docFile;
	}

	public void setDocFile(FileObj docFile) {
		this.docFile = docFile;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public SimpleEmployee getAuthor() {
		return author;
	}

	public void setAuthor(SimpleEmployee author) {
		this.author = author;
	}

	public DocType getType() {
		return type;
	}

	public void setType(DocType type) {
		this.type = type;
	}

	public DocFrom getSource() {
		return source;
	}

	public void setSource(DocFrom source) {
		this.source = source;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	@Deprecated
	@ApiParam("历史字段，数据不准确，文档所属文件夹需要走接口单独查询")
	public Folder getFolder() {
		return folder;
	}

	public void setFolder(Folder folder) {
		this.folder = folder;
	}

	public String getCreateType() {
		return createType;
	}

	public void setCreateType(String createType) {
		this.createType = createType;
	}

	public List<SimpleEmployee> getAllSubordinates() {
		return allSubordinates;
	}

	public void setAllSubordinates(List<SimpleEmployee> allSubordinates) {
		this.allSubordinates = allSubordinates;
	}

	/**
	 * Builds a SimpleDocument for the same tenant, then BeanUtils.copyProperties copies each
	 * readable property of this document onto a writable property of the same name and compatible
	 * type on the copy, skipping any the target lacks. The copy is shallow, so lists, maps and
	 * nested objects are shared with this document. Values come through the getters, so
	 * employeeId, for example, is taken from getEmployeeId, which reads this class's field.
	 */
	public SimpleDocument simple() {
		SimpleDocument simple = new SimpleDocument(getTenantKey());
		BeanUtils.copyProperties(this, simple);
		return simple;
	}

	public String getSummaryUrl() {
		return summaryUrl;
	}

	public void setSummaryUrl(String summaryUrl) {
		this.summaryUrl = summaryUrl;
	}

	public String getFolderPathName() {
		return folderPathName;
	}

	public void setFolderPathName(String folderPathName) {
		this.folderPathName = folderPathName;
	}

	public Long getFormData() {
		return formData;
	}

	public void setFormData(Long formData) {
		this.formData = formData;
	}

	public Query getQuery() {
		return query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public Map<Long, List<FieldValueBean>> getCurCustomerFieldValueBeanMap() {
		return curCustomerFieldValueBeanMap;
	}

	public void setCurCustomerFieldValueBeanMap(Map<Long, List<FieldValueBean>> curCustomerFieldValueBeanMap) {
		this.curCustomerFieldValueBeanMap = curCustomerFieldValueBeanMap;
	}

	public boolean isHasAttachment() {
		return hasAttachment;
	}

	public void setHasAttachment(boolean hasAttachment) {
		this.hasAttachment = hasAttachment;
	}

	public Form getForm() {
		return form;
	}

	public void setForm(Form form) {
		this.form = form;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public Long getTopId() {
		return topId;
	}

	public void setTopId(Long topId) {
		this.topId = topId;
	}

	public Date getPopLastTime() {
		return popLastTime;
	}

	public void setPopLastTime(Date popLastTime) {
		this.popLastTime = popLastTime;
	}

	public List<FileObj> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<FileObj> attachments) {
		this.attachments = attachments;
	}

	public List<SimpleRelevance> getRelevances() {
		return relevances;
	}

	public void setRelevances(List<SimpleRelevance> relevances) {
		this.relevances = relevances;
	}

	public Integer getPermission() {
		return permission;
	}

	public void setPermission(Integer permission) {
		this.permission = permission;
	}

	public List<SimpleMainline> getMainlines() {
		return mainlines;
	}

	public void setMainlines(List<SimpleMainline> mainlines) {
		this.mainlines = mainlines;
	}

	public List<SimpleTag> getTags() {
		return tags;
	}

	public void setTags(List<SimpleTag> tags) {
		this.tags = tags;
	}

	public DocOrder getOrder() {
		return order;
	}

	public void setOrder(DocOrder order) {
		this.order = order;
	}

	public boolean isWatched() {
		return watched;
	}

	public void setWatched(boolean watched) {
		this.watched = watched;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public boolean isNewConment() {
		return newConment;
	}

	public void setNewConment(boolean newConment) {
		this.newConment = newConment;
	}

	public List<DocShareEntry> getShareEntrys() {
		return shareEntrys;
	}

	public void setShareEntrys(List<DocShareEntry> shareEntrys) {
		this.shareEntrys = shareEntrys;
	}

	public boolean isDeletePermission() {
		return deletePermission;
	}

	public void setDeletePermission(boolean deletePermission) {
		this.deletePermission = deletePermission;
	}

	public List<Long> getWatchIds() {
		return watchIds;
	}

	public void setWatchIds(List<Long> watchIds) {
		this.watchIds = watchIds;
	}

	public List<Long> getMainlinesDocIds() {
		return mainlinesDocIds;
	}

	public void setMainlinesDocIds(List<Long> mainlinesDocIds) {
		this.mainlinesDocIds = mainlinesDocIds;
	}

	public List<Long> getTagIds() {
		return tagIds;
	}

	public void setTagIds(List<Long> tagIds) {
		this.tagIds = tagIds;
	}

	public boolean isMonopoly() {
		return monopoly;
	}

	public void setMonopoly(boolean monopoly) {
		this.monopoly = monopoly;
	}

	public EntityType getDocFileModule() {
		return docFileModule;
	}

	public void setDocFileModule(EntityType docFileModule) {
		this.docFileModule = docFileModule;
	}

	public Integer getSignContractStatus() {
		return signContractStatus;
	}

	public void setSignContractStatus(Integer signContractStatus) {
		this.signContractStatus = signContractStatus;
	}

	/**
	 * 
	 * 判断当前文档是否是签报合同
	 */
	public static boolean isSignContract(EntityType et) {
		// Calling equals on the constant makes a null argument return false instead of throwing
		// NullPointerException; being static, it tests only the argument passed, not this
		// document's docFileModule.
		return EntityType.signcontract.equals(et);
	}

	public Map<String, Boolean> getOperationPermission() {
		return operationPermission;
	}

	public void setOperationPermission(Map<String, Boolean> operationPermission) {
		this.operationPermission = operationPermission;
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * A non-empty main type wins whatever the call order, because this method leaves it alone and
	 * setContentMainType overwrites; a null or empty main type only survives if it is set after
	 * contentType, since this method replaces an empty one.
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
		// Only fills contentMainType while it is null or empty, so once it is set, later calls
		// change contentType alone. Example: on a new instance setContentType("word") gives
		// office, then setContentType("markdown") leaves office in place.
		if (StringUtils.isEmpty(contentMainType)) {
			// Matching ignores case, so word, Word and WORD all map to office.
			if (
				"WORD".equalsIgnoreCase(contentType) ||
				"EXCEL".equalsIgnoreCase(contentType) ||
				"PPT".equalsIgnoreCase(contentType)
			) {
				this.contentMainType = "office";
			} else if ("markdown".equalsIgnoreCase(contentType)) {
				this.contentMainType = "markdown";
			} else {
				// Any other value falls here, including null because equalsIgnoreCase(null)
				// returns false, so even a null contentType sets the main type to html.
				this.contentMainType = "html";
			}
		}
	}

	public String getContentMainType() {
		return contentMainType;
	}

	public void setContentMainType(String contentMainType) {
		this.contentMainType = contentMainType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public List<Folder> getParentFolders() {
		return parentFolders;
	}

	public void setParentFolders(List<Folder> parentFolders) {
		this.parentFolders = parentFolders;
	}

	public boolean isEnPraise() {
		return enPraise;
	}

	public void setEnPraise(boolean enPraise) {
		this.enPraise = enPraise;
	}

	public boolean isShareOut() {
		return shareOut;
	}

	public void setShareOut(boolean shareOut) {
		this.shareOut = shareOut;
	}

	public Long getChatUserId() {
		return chatUserId;
	}

	public void setChatUserId(Long chatUserId) {
		this.chatUserId = chatUserId;
	}

	public List<VirtualFolder> getVirtualFolders() {
		return virtualFolders;
	}

	public void setVirtualFolders(List<VirtualFolder> virtualFolders) {
		this.virtualFolders = virtualFolders;
	}

	public VirtualFolder getVirtualFolder() {
		return virtualFolder;
	}

	public void setVirtualFolder(VirtualFolder virtualFolder) {
		this.virtualFolder = virtualFolder;
	}

	public boolean isFromSearch() {
		return fromSearch;
	}

	public void setFromSearch(boolean fromSearch) {
		this.fromSearch = fromSearch;
	}

	public boolean isExcludeAttach() {
		return excludeAttach;
	}

	public void setExcludeAttach(boolean excludeAttach) {
		this.excludeAttach = excludeAttach;
	}

	/**
	 * Returns this class's field rather than the superclass value; the two agree whenever the id
	 * goes through setEmployeeId, which writes both.
	 */
	@Override
	public Long getEmployeeId() {
		return employeeId;
	}

	@Override
	public void setEmployeeId(Long employeeId) {
		// Passing the id to the superclass setter first means superclass code sees the same id as
		// this class's getter.
		super.setEmployeeId(employeeId);

		this.employeeId = employeeId;
	}

	public boolean isWithoutPermission() {
		return withoutPermission;
	}

	public void setWithoutPermission(boolean withoutPermission) {
		this.withoutPermission = withoutPermission;
	}

	public boolean isNoRight() {
		return isNoRight;
	}

	public void setNoRight(boolean noRight) {
		isNoRight = noRight;
	}

	public List<Map<String, String>> getFolders() {
		return folders;
	}

	public void setFolders(List<Map<String, String>> folders) {
		this.folders = folders;
	}

	public boolean isExcludeDocumentSubscribeFlag() {
		return excludeDocumentSubscribeFlag;
	}

	public void setExcludeDocumentSubscribeFlag(boolean excludeDocumentSubscribeFlag) {
		this.excludeDocumentSubscribeFlag = excludeDocumentSubscribeFlag;
	}

	public String getResourceSeclevelRightSql() {
		return resourceSeclevelRightSql;
	}

	public void setResourceSeclevelRightSql(String resourceSeclevelRightSql) {
		this.resourceSeclevelRightSql = resourceSeclevelRightSql;
	}

	public boolean isOpenClassifiedProtection() {
		return openClassifiedProtection;
	}

	public void setOpenClassifiedProtection(boolean openClassifiedProtection) {
		this.openClassifiedProtection = openClassifiedProtection;
	}

	public Integer getSecLevel() {
		return secLevel;
	}

	public void setSecLevel(Integer secLevel) {
		this.secLevel = secLevel;
	}

	public String getValidity() {
		return validity;
	}

	/**
	 * Stored as a String, so the codes listed in the field comment arrive as text such as "1", and
	 * nothing here checks that the value is one of them.
	 */
	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getStatusFilterFlag() {
		return statusFilterFlag;
	}

	public void setStatusFilterFlag(String statusFilterFlag) {
		this.statusFilterFlag = statusFilterFlag;
	}

	public String getStatusFilterSql() {
		return statusFilterSql;
	}

	public void setStatusFilterSql(String statusFilterSql) {
		this.statusFilterSql = statusFilterSql;
	}

	public String getDocumentCode() {
		return documentCode;
	}

	public void setDocumentCode(String documentCode) {
		this.documentCode = documentCode;
	}

	public Date getPublishedTime() {
		return publishedTime;
	}

	public void setPublishedTime(Date publishedTime) {
		this.publishedTime = publishedTime;
	}

	public Long getPublisher() {
		return publisher;
	}

	public void setPublisher(Long publisher) {
		this.publisher = publisher;
	}

	public Date getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(Date expiredTime) {
		this.expiredTime = expiredTime;
	}

	public Long getExpiredPerson() {
		return expiredPerson;
	}

	public void setExpiredPerson(Long expiredPerson) {
		this.expiredPerson = expiredPerson;
	}

	public Date getArchiveTime() {
		return archiveTime;
	}

	public void setArchiveTime(Date archiveTime) {
		this.archiveTime = archiveTime;
	}

	public Long getArchivePerson() {
		return archivePerson;
	}

	public void setArchivePerson(Long archivePerson) {
		this.archivePerson = archivePerson;
	}

	public Integer getPreDocStatus() {
		return preDocStatus;
	}

	public void setPreDocStatus(Integer preDocStatus) {
		this.preDocStatus = preDocStatus;
	}

	public Integer getHasNormalized() {
		return hasNormalized;
	}

	public void setHasNormalized(Integer hasNormalized) {
		this.hasNormalized = hasNormalized;
	}

	/**
	 * Returns the boxed value, so unboxing it into a boolean throws NullPointerException while it
	 * is unset; getAllowReadonlyPrint and getCanSubscribe behave the same way.
	 */
	public Boolean getOnlyQueryCount() {
		return onlyQueryCount;
	}

	public void setOnlyQueryCount(Boolean onlyQueryCount) {
		this.onlyQueryCount = onlyQueryCount;
	}

	public Integer getAttachCount() {
		return attachCount;
	}

	public void setAttachCount(Integer attachCount) {
		this.attachCount = attachCount;
	}

	public Date getAttachCountUpdateTime() {
		return attachCountUpdateTime;
	}

	public void setAttachCountUpdateTime(Date attachCountUpdateTime) {
		this.attachCountUpdateTime = attachCountUpdateTime;
	}

	public boolean isAlreadySetToDoMatter() {
		return alreadySetToDoMatter;
	}

	public void setAlreadySetToDoMatter(boolean alreadySetToDoMatter) {
		this.alreadySetToDoMatter = alreadySetToDoMatter;
	}

	public String getListViewType() {
		return listViewType;
	}

	public void setListViewType(String listViewType) {
		this.listViewType = listViewType;
	}

	public boolean isEnableListViewPenetrateSubFolder() {
		return enableListViewPenetrateSubFolder;
	}

	public void setEnableListViewPenetrateSubFolder(boolean enableListViewPenetrateSubFolder) {
		this.enableListViewPenetrateSubFolder = enableListViewPenetrateSubFolder;
	}

	public Long getApprovalRequestId() {
		return approvalRequestId;
	}

	public void setApprovalRequestId(Long approvalRequestId) {
		this.approvalRequestId = approvalRequestId;
	}

	public Long getVersionId() {
		return this.versionId;
	}

	public void setVersionId(Long versionId) {
		this.versionId = versionId;
	}

	public Integer getIsHistory() {
		return this.isHistory;
	}

	public void setIsHistory(Integer isHistory) {
		this.isHistory = isHistory;
	}

	@Deprecated
	public Integer getVersionNumber() {
		return versionNumber;
	}

	@Deprecated
	public void setVersionNumber(Integer versionNumber) {
		this.versionNumber = versionNumber;
	}
	public void setDownloadPermission(boolean downloadPermission){
		this.downloadPermission = downloadPermission;
	}
	public boolean isDownloadPermission(){
		return downloadPermission;
	}

	public Long getLastUpdatePerson() {
		return lastUpdatePerson;
	}

	public void setLastUpdatePerson(Long lastUpdatePerson) {
		this.lastUpdatePerson = lastUpdatePerson;
	}

	public Integer getPrintCount() {
		return printCount;
	}

	public void setPrintCount(Integer printCount) {
		this.printCount = printCount;
	}

	public Boolean getAllowReadonlyPrint() {
		return allowReadonlyPrint;
	}

	public void setAllowReadonlyPrint(Boolean allowReadonlyPrint) {
		this.allowReadonlyPrint = allowReadonlyPrint;
	}

	public Long getCoverPictureId() {
		return coverPictureId;
	}

	public void setCoverPictureId(Long coverPictureId) {
		this.coverPictureId = coverPictureId;
	}

	public List<FileObj> getCoverPictureData() {
		return coverPictureData;
	}

	public void setCoverPictureData(List<FileObj> coverPictureData) {
		this.coverPictureData = coverPictureData;
	}

	public String getAbstractText() {
		return abstractText;
	}

	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;
	}

	public Integer getDocCategory() {
		return docCategory;
	}

	public void setDocCategory(Integer docCategory) {
		this.docCategory = docCategory;
	}

	public Date getAutoInvalidateTimePoint() {
		return autoInvalidateTimePoint;
	}

	public void setAutoInvalidateTimePoint(Date autoInvalidateTimePoint) {
		this.autoInvalidateTimePoint = autoInvalidateTimePoint;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getDocVersion() {
		return docVersion;
	}

	public void setDocVersion(String docVersion) {
		this.docVersion = docVersion;
	}

	public Long getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Long departmentId) {
		this.departmentId = departmentId;
	}

	public Map<String, Object> getDepartment() {
		return department;
	}

	public void setDepartment(Map<String, Object> department) {
		this.department = department;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public Long getApproveUser() {
		return approveUser;
	}

	public void setApproveUser(Long approveUser) {
		this.approveUser = approveUser;
	}

	public Date getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(Date approveDate) {
		this.approveDate = approveDate;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public Date getArchiveDate() {
		return archiveDate;
	}

	public void setArchiveDate(Date archiveDate) {
		this.archiveDate = archiveDate;
	}

	public Long getCancelPerson() {
		return cancelPerson;
	}

	public void setCancelPerson(Long cancelPerson) {
		this.cancelPerson = cancelPerson;
	}

	public Date getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getExtType() {
		return extType;
	}

	public void setExtType(String extType) {
		this.extType = extType;
	}

	public boolean isUseFastTable() {
		return useFastTable;
	}

	public void setUseFastTable(boolean useFastTable) {
		this.useFastTable = useFastTable;
	}

	public Integer getContentVersion() {
		return contentVersion;
	}

	public void setContentVersion(Integer contentVersion) {
		this.contentVersion = contentVersion;
	}

	/**
	 * Separate from autoInvalidateTimePoint though both use the day-only pattern; setting one does
	 * not change the other.
	 */
	public Date getAutoInvalidateDate() {
		return autoInvalidateDate;
	}

	public void setAutoInvalidateDate(Date autoInvalidateDate) {
		this.autoInvalidateDate = autoInvalidateDate;
	}

	public String getTypeIcon() {
		return typeIcon;
	}

	public void setTypeIcon(String typeIcon) {
		this.typeIcon = typeIcon;
	}

	public Map<String, Object> getCreatorDept() {
		return creatorDept;
	}

	public void setCreatorDept(Map<String, Object> creatorDept) {
		this.creatorDept = creatorDept;
	}

	public Map<String, Object> getCreatorComp() {
		return creatorComp;
	}

	public void setCreatorComp(Map<String, Object> creatorComp) {
		this.creatorComp = creatorComp;
	}

	/**
	 * May return null when no value was set, so callers comparing with a primitive boolean need a
	 * null check first.
	 */
	public Boolean getCanSubscribe() {
		return canSubscribe;
	}

	public void setCanSubscribe(Boolean canSubscribe) {
		this.canSubscribe = canSubscribe;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public SimpleEmployee getExpiredPersonObj() {
		return expiredPersonObj;
	}

	public void setExpiredPersonObj(SimpleEmployee expiredPersonObj) {
		this.expiredPersonObj = expiredPersonObj;
	}

	public SimpleEmployee getArchivePersonObj() {
		return archivePersonObj;
	}

	public void setArchivePersonObj(SimpleEmployee archivePersonObj) {
		this.archivePersonObj = archivePersonObj;
	}

	public SimpleEmployee getApproveUserObj() {
		return approveUserObj;
	}

	public void setApproveUserObj(SimpleEmployee approveUserObj) {
		this.approveUserObj = approveUserObj;
	}

	public SimpleEmployee getCancelPersonObj() {
		return cancelPersonObj;
	}

	public void setCancelPersonObj(SimpleEmployee cancelPersonObj) {
		this.cancelPersonObj = cancelPersonObj;
	}

	public Integer getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(Integer deleteType) {
		this.deleteType = deleteType;
	}

	public String getVersionNumberChar() {
		return versionNumberChar;
	}

	public void setVersionNumberChar(String versionNumberChar) {
		this.versionNumberChar = versionNumberChar;
	}

	public Map<String, Object> getCurCustomerFieldValues() {
		return curCustomerFieldValues;
	}

	public void setCurCustomerFieldValues(Map<String, Object> curCustomerFieldValues) {
		this.curCustomerFieldValues = curCustomerFieldValues;
	}
	public List<Long> getPersonIdentity() {
		return personIdentity;
	}

	public void setPersonIdentity(List<Long> personIdentity) {
		this.personIdentity = personIdentity;
	}

	public Long getEmployeePartTimeId() {
		return employeePartTimeId;
	}

	public void setEmployeePartTimeId(Long employeePartTimeId) {
		this.employeePartTimeId = employeePartTimeId;
	}

	public Map<String, Object> getExtra() {
		return extra;
	}

	public void setExtra(Map<String, Object> extra) {
		this.extra = extra;
	}

	/**
	 * Primitive int, so it reads 0 until set and cannot be null, unlike most other status fields
	 * here.
	 */
	public int getEbTopStatus() {
		return ebTopStatus;
	}

	public void setEbTopStatus(int ebTopStatus) {
		this.ebTopStatus = ebTopStatus;
	}
}
