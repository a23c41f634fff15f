/*
 * Carries one CRM record as a flat set of nullable fields covering clues, customers, contacts,
 * sales opportunities, contracts, products, competitors, sales orders, receipts and bank entries,
 * together with form data, custom-field maps, jump URLs and workflow data. It holds no logic.
 * Fields are reached through plain getters and setters that store and hand back the caller's own
 * references, so the object and its callers share mutable state. Jackson annotations decide the
 * JSON shape: nulls are dropped and three identifier getters emit strings. The class also
 * implements Serializable, so it can travel through Java object streams.
 */
package com.zalmevel.teams.crm.common.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.crm.customform.metadata.field.FieldValueBean;
import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.crm.SimpleCustomer;
import com.zalmevel.teams.domain.crm.contact.SimpleContact;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * When Jackson writes JSON it leaves out any property whose value is null, so a record only emits
 * the groups that were actually filled. A reader of the JSON cannot tell an unset field from one
 * explicitly set to null, and setting a field to null is the way to keep it out of the output.
 * Empty lists and empty maps are not null, so they are still written as [] and {}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CrmCommonEntity implements Serializable{
    

    /**
     * Version stamp for Java serialization. Changing it makes streams written with the old value
     * fail to read back with InvalidClassException, while keeping it lets compatible changes such
     * as added fields be tolerated. Every object reachable from the fields, including whatever
     * sits in entity, the raw lists and the maps, must itself be Serializable, or writing this
     * object throws NotSerializableException at runtime.
     */
    private static final long serialVersionUID = -321173950388868507L;
    
    // 基本信息
	private Long id;
	private String tenantKey;
	/**
	 * No member of this class reads module. Which of the field groups below get populated for a
	 * given record is decided entirely by the code that fills the object, and nothing here stops
	 * fields from several groups being set at once.
	 */
	private EntityType module;
	/**
	 * creator and manager are held by reference like every other field, so changing the object
	 * passed to a setter later also changes what this record holds and serializes.
	 */
	private EasyEmployee creator;
	private EasyEmployee manager;
	/**
	 * participants, sharers and approvers are three independent lists of ShareEntry. Each setter
	 * keeps the caller's list itself rather than a copy, so adding to or clearing that list after
	 * the call changes this record as well. A null list is omitted from JSON, while an empty one
	 * is written as [].
	 */
	private List<ShareEntry> participants;
	/**
	 * Declared among the basic fields and kept separate from number further down. The two are set
	 * and read through their own accessors, so filling one leaves the other unchanged.
	 */
	private String          customerNumber ;
	private List<ShareEntry> sharers;
	private List<ShareEntry> approvers;
	/**
	 * createTime, updateTime and commentTime are java.util.Date values, which are mutable and held
	 * by reference. Calling setTime on a Date obtained from a getter alters the stored value
	 * without going through the setter. Nothing here orders them, so an updateTime earlier than
	 * createTime is stored as given.
	 */
	private Date createTime;
	private Date updateTime;
	private Date commentTime;
	/**
	 * A boxed Integer, so an unset status stays null and is left out of JSON. Unboxing it into an
	 * int, for example in a comparison with ==, throws NullPointerException when it is null, so
	 * callers must check for null first.
	 */
	private Integer deleteStatus;
	private String name;

    //formdata
	private Long formDataId;

    // 线索信息
    private String clueStatus;
    /**
     * Fields typed CrmExtendPorperty, such as this one, are stored as whole objects and written as
     * a nested value under the field's own name. Under the class-level NON_NULL rule an unset one
     * disappears from the output entirely instead of appearing as null.
     */
    private CrmExtendPorperty clueSource;
    /**
     * Stored alongside clueSource. The class never derives one from the other, so updating
     * clueSource through its setter leaves clueSourceCode as it was, and the caller must keep the
     * pair consistent.
     */
    private String clueSourceCode;
    private String clueContact;
    private CrmExtendPorperty clueIndustry;
    private CrmExtendPorperty clueRegion;
    private String clueTelephone;
    private String cluePhoneNumber;
    /**
     * An Integer with no range check. The setter accepts any value, including negative numbers,
     * and a null stays null. The same holds for contactSex.
     */
    private Integer clueSex;
    private String clueEmail;
    private String clueAddress;
    private CrmExtendPorperty clueFollowStatus;
    private String clueProcessResult;
    private String clueDescription;

    private CrmExtendPorperty cluePool; // 线索池

    // 客户信息
    private CrmExtendPorperty customerStatus;
    private CrmExtendPorperty customerType;
    private CrmExtendPorperty customerIndustry;
    private CrmExtendPorperty customerRegion;
    private String customerFax;
    private String customerEmail;
    private String customerZipCode;
    private String customerTelephone;
    private String customerWebsite;
    private String customerAddress;
    private String customerDescription;
    /**
     * A list of SimpleContact held by reference, not copied. Mutating the list after calling the
     * setter changes this record. An empty list is still serialized, and only null removes the
     * key.
     */
    private List<SimpleContact> customerContacts;

    // 联系人信息
    private CrmExtendPorperty contactBelongCustomer;
    /**
     * Typed as SimpleCustomer, while contactBelongCustomer uses CrmExtendPorperty. Both can be set
     * at the same time, and nothing in this class reconciles them or makes one take priority.
     */
    private SimpleCustomer contactCustomer;
    private String contactTitle;
    private String contactCall;
    private String contactTelephone;
    private String contactPhoneNumber;
    private String contactEmail;
    private Integer contactSex;
    private String contactInterest;
    private String contactDescription;
    
    // 销售机会信息
    private CrmExtendPorperty saleStage;
    private String saleStatus;
    /**
     * Amounts in this class are Double, so they carry binary floating-point rounding. Adding 0.1
     * and 0.2 yields 0.30000000000000004. A null amount unboxed into a primitive double throws
     * NullPointerException.
     */
    private Double saleMoney;
    /**
     * The setter accepts any Integer, including negative values or values above 100. Any range
     * that a win rate must respect has to be enforced by the code that sets it.
     */
    private Integer saleWinRate;
    private CrmExtendPorperty saleSource;
    private CrmExtendPorperty saleType;
    private Date saleOrderDate;
    private CrmExtendPorperty saleBelongCustomer;
    private String saleDescription;

    private CrmExtendPorperty saleProcess; // 销售流程
    private Date saleWinTime; // 赢单时间
    private Date saleStageTime; // 阶段时间
    private CrmExtendPorperty saleLoseStage; // 输单阶段
    /**
     * A plain String, stored separately from the structured contact fields. Nothing links it to
     * contactCustomer or customerContacts.
     */
    private String saleChanceContact;
    private CrmExtendPorperty saleLoseReason;
    private String saleLoseDescription;

    // 暂停销售机会次数
    private Integer salePauseCount;

    // 暂停销售机会时长
    private Long salePauseDuration;

    // 最终客户
    private CrmExtendPorperty saleFinalCustomer;

    // 拟跟进业务线
    private CrmExtendPorperty saleBusinessLine;

    // 合同信息
    private CrmExtendPorperty contractBelongCustomer;
    /**
     * Kept as a free-form String. No format or uniqueness check happens here, so duplicates or
     * blanks are stored exactly as passed.
     */
    private String contractNumber;
    private CrmExtendPorperty contractType;
    private Double contractTotalMoney;
    private CrmExtendPorperty contractStatus;
    /**
     * contractStartDate and contractEndDate are independent mutable Date objects. The class never
     * compares them, so a start later than the end is kept unchanged. As with every Date here, the
     * getters return the stored instance.
     */
    private Date contractStartDate;
    private Date contractEndDate;
    /**
     * contractCustomerSinger and contractSelfSinger are plain Strings with no structure attached.
     * Each is serialized verbatim when non-null.
     */
    private String contractCustomerSinger;
    private String contractSelfSinger;
    private CrmExtendPorperty contractPayMethod;
    private Date contractSignDate;
    private String contractContent;
    private String contractDescription;

    // 产品信息
    private Double productionPrice;
    /**
     * A plain String unit alongside the Double price and count fields. The class never multiplies
     * price by count, so any line total must be computed and stored elsewhere.
     */
    private String productionUnit;
    private CrmExtendPorperty productionType;
    private String productionDescription;
    private CrmExtendPorperty productionStatus;
    private CrmExtendPorperty productionCurrency;

    // 产品数量
    private Double productionCount;

    // 产品编号
    private String productionNumber;

    // 竞争对手信息
    private CrmExtendPorperty competitorLevel; // 对手等级
    /**
     * Like competitorLevel, held as a CrmExtendPorperty and written as a nested value. It is
     * omitted when null.
     */
    private CrmExtendPorperty competitorScale;  // 对手规模
    private String competitorTelephone;
    private String competitorAddress;
    private String competitorWebsite;
    private String competitorGoodness;
    private String competitorWeakness;
    private String competitorStrategy;
    private String competitorDescription;

    // 销售单
    private CrmExtendPorperty orderformProcess;  // 销售过程
    /**
     * orderformProcess and orderformProcessStage are separate CrmExtendPorperty values. Setting
     * one does not validate or clear the other, so a stage can be stored without its process.
     */
    private CrmExtendPorperty orderformProcessStage;  // 销售阶段
    private CrmExtendPorperty orderformStatus;   // 销售单状态
    private CrmExtendPorperty orderformType;   // 销售单类型
    private String    orderformNumber;     // 销售单号
    private CrmExtendPorperty orderformCustomer;  // 客户名称
    private CrmExtendPorperty orderformFinalCustomer;  // 最终客户
    /**
     * orderformTotalMoney, orderformNonReceiveMoney and orderformNonPayMoney are stored
     * independently. None is derived from another here, so with a total of 1000.0 and nothing
     * received, the unreceived amount stays null until a caller sets it to 1000.0 itself.
     */
    private Double orderformTotalMoney;   // 销售单总金额
    private Double orderformNonReceiveMoney;   // 未收款金额
    private Double orderformNonPayMoney;   // 未付款金额
    private CrmExtendPorperty orderformUnit;    // 销售主体
    private Date orderformStartTime;  // 销售开始时间
    private Date orderformEndTime;    // 销售结束时间
    private CrmExtendPorperty orderformPayMethod; // 付款方式
    private CrmExtendPorperty orderformContract;  // 合同
    private String orderformDescription; // 说明
    /**
     * A bare Double with no currency pair attached. This class never applies it to any amount, so
     * how it converts the order totals depends entirely on the callers.
     */
    private Double orderformExchangeRate; // 汇率

    // 资金-收款单 状态
    private String capitalStatus; // 收款单状态
    private CrmExtendPorperty capitalCustomer; // 客户
    private CrmExtendPorperty capitalUnit;  // 我方主体
    private String capitalDescription; // 说明

    /**
     * A list of loosely typed maps. When Jackson reads JSON into it, nested values get its default
     * types, such as LinkedHashMap for objects, ArrayList for arrays, and Integer, Long or Double
     * for numbers. Callers therefore cast each value they take out.
     */
    private List<Map<String, Object>> capitalAccounts;  // 银行入账信息

    // 资金-银行入账信息
    private CrmExtendPorperty capital; // 关联收款单
    /**
     * Held as a CrmExtendPorperty, separate from the capitalAccounts list above. The two are
     * filled independently, and nothing keeps them in step.
     */
    private CrmExtendPorperty capitalAccount; // 银行账户
    private Date accountOperTime; // 操作时间
    private Double accountAmount;  // 入账金额
    private CrmExtendPorperty accountRecMethod; // 收款方式
    private String accountDescription;  // 银行入账说明
    /**
     * A separate rate from orderformExchangeRate. Each keeps its own value and is never copied
     * from the other.
     */
    private Double accountExchangeRate; // 银行入账汇率
    private CrmExtendPorperty accountDefaultUnit; // 我方主体


    private String number; // 客户编码
    /**
     * JSON object keys are text, so Jackson writes each Long key as its decimal string, for
     * example 42 becomes "42", and parses it back into a Long when reading. A key that is not a
     * valid long makes deserialization fail. The values are lists of FieldValueBean held by
     * reference.
     */
    private Map<Long, List<FieldValueBean>> curCustomerFieldValueBeanMap; // 客户自定义字段数据

    // 配置字段数据
    private List dataDetails;
    // 类型配置字段数据
    private List typeDataDetails;
    // 普通数据
    private Map<String, Object> dataMap;
    // 类型数据
    private Map<String, Object> typeDataMap;



    // 产品数据
    private List<Map<String, Object>> productions;

    // 客户公海ID
    private Long openSeaId;

    // 实体Id
    private Long entityId;

    // 实体：自定义_公司，自定义_员工
    private Object entity;

    // 自定义_联系人
    private String sentTarget;

    // 跳转地址
    private String pcUrl;
    /**
     * pcUrl and h5Url are stored verbatim. No format check or encoding is applied here, and each
     * is omitted from JSON only when null.
     */
    private String h5Url;

    // 流程信息
    private Long businessId;
    /**
     * Unlike formDataId, this Long has no string serializer, so it is written as a plain JSON
     * number.
     */
    private Long businessFormDataId;
    /**
     * A list of string-to-string maps. The keys in each entry are whatever the producer put there,
     * and the class reads none of them.
     */
    private List<Map<String, String>> businessManagers;

    /**
     * This Long has no ToStringSerializer, unlike id, formDataId and entityId, so it is written as
     * a JSON number. The same is true of openSeaId, businessId, businessFormDataId and
     * salePauseDuration.
     */
    private Long relationSaleId; // 关联的销售机会id

    public Long getRelationSaleId() {
        return relationSaleId;
    }

    public void setRelationSaleId(Long relationSaleId) {
        this.relationSaleId = relationSaleId;
    }

    //销售下的关联详情存储字段
    private List<CrmExtendPorperty> linkItems;

    /**
     * Writes id as a JSON string. An id of 1234567890123456789 goes out as "1234567890123456789",
     * which a JavaScript client can hold exactly, whereas numbers beyond 9007199254740991 lose
     * digits there. The annotation affects output only. Reading goes through setId, which Jackson
     * fills from a number and, by default, also from a numeric string.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }


    public EntityType getModule() {
        return module;
    }

    public void setModule(EntityType module) {
        this.module = module;
    }

    public EasyEmployee getCreator() {
        return creator;
    }

    public void setCreator(EasyEmployee creator) {
        this.creator = creator;
    }

    public EasyEmployee getManager() {
        return manager;
    }

    public void setManager(EasyEmployee manager) {
        this.manager = manager;
    }

    /**
     * Returns the stored list itself. Callers that sort, add or remove entries are editing this
     * record's participants directly.
     */
    public List<ShareEntry> getParticipants() {
        return participants;
    }

    public void setParticipants(List<ShareEntry> participants) {
        this.participants = participants;
    }

    public List<ShareEntry> getSharers() {
        return sharers;
    }

    public void setSharers(List<ShareEntry> sharers) {
        this.sharers = sharers;
    }

    public List<ShareEntry> getApprovers() {
        return approvers;
    }

    public void setApprovers(List<ShareEntry> approvers) {
        this.approvers = approvers;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(Date commentTime) {
        this.commentTime = commentTime;
    }

    public Integer getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    /**
     * Gives formDataId the same string output as getId. Without it, a value such as
     * 9007199254740993 would arrive in a JavaScript client as 9007199254740992, because a double
     * cannot represent the odd number just above 2^53.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    public String getClueStatus() {
        return clueStatus;
    }

    public void setClueStatus(String clueStatus) {
        this.clueStatus = clueStatus;
    }

    public CrmExtendPorperty getClueSource() {
        return clueSource;
    }

    public void setClueSource(CrmExtendPorperty clueSource) {
        this.clueSource = clueSource;
    }

    public String getClueSourceCode() {
        return clueSourceCode;
    }

    public void setClueSourceCode(String clueSourceCode) {
        this.clueSourceCode = clueSourceCode;
    }

    public String getClueContact() {
        return clueContact;
    }

    public void setClueContact(String clueContact) {
        this.clueContact = clueContact;
    }

    public CrmExtendPorperty getClueIndustry() {
        return clueIndustry;
    }

    public void setClueIndustry(CrmExtendPorperty clueIndustry) {
        this.clueIndustry = clueIndustry;
    }

    public CrmExtendPorperty getClueRegion() {
        return clueRegion;
    }

    public void setClueRegion(CrmExtendPorperty clueRegion) {
        this.clueRegion = clueRegion;
    }

    public String getClueTelephone() {
        return clueTelephone;
    }

    public void setClueTelephone(String clueTelephone) {
        this.clueTelephone = clueTelephone;
    }

    public String getCluePhoneNumber() {
        return cluePhoneNumber;
    }

    public void setCluePhoneNumber(String cluePhoneNumber) {
        this.cluePhoneNumber = cluePhoneNumber;
    }

    public Integer getClueSex() {
        return clueSex;
    }

    public void setClueSex(Integer clueSex) {
        this.clueSex = clueSex;
    }

    public String getClueEmail() {
        return clueEmail;
    }

    public void setClueEmail(String clueEmail) {
        this.clueEmail = clueEmail;
    }

    public String getClueAddress() {
        return clueAddress;
    }

    public void setClueAddress(String clueAddress) {
        this.clueAddress = clueAddress;
    }

    public CrmExtendPorperty getClueFollowStatus() {
        return clueFollowStatus;
    }

    public void setClueFollowStatus(CrmExtendPorperty clueFollowStatus) {
        this.clueFollowStatus = clueFollowStatus;
    }

    public String getClueProcessResult() {
        return clueProcessResult;
    }

    public void setClueProcessResult(String clueProcessResult) {
        this.clueProcessResult = clueProcessResult;
    }

    public String getClueDescription() {
        return clueDescription;
    }

    public void setClueDescription(String clueDescription) {
        this.clueDescription = clueDescription;
    }


    public CrmExtendPorperty getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(CrmExtendPorperty customerStatus) {
        this.customerStatus = customerStatus;
    }

    public CrmExtendPorperty getCustomerType() {
        return customerType;
    }

    public void setCustomerType(CrmExtendPorperty customerType) {
        this.customerType = customerType;
    }

    public CrmExtendPorperty getCustomerIndustry() {
        return customerIndustry;
    }

    public void setCustomerIndustry(CrmExtendPorperty customerIndustry) {
        this.customerIndustry = customerIndustry;
    }

    public CrmExtendPorperty getCustomerRegion() {
        return customerRegion;
    }

    public void setCustomerRegion(CrmExtendPorperty customerRegion) {
        this.customerRegion = customerRegion;
    }

    public String getCustomerFax() {
        return customerFax;
    }

    public void setCustomerFax(String customerFax) {
        this.customerFax = customerFax;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerZipCode() {
        return customerZipCode;
    }

    public void setCustomerZipCode(String customerZipCode) {
        this.customerZipCode = customerZipCode;
    }

    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }

    public String getCustomerWebsite() {
        return customerWebsite;
    }

    public void setCustomerWebsite(String customerWebsite) {
        this.customerWebsite = customerWebsite;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerDescription() {
        return customerDescription;
    }

    public void setCustomerDescription(String customerDescription) {
        this.customerDescription = customerDescription;
    }

    public CrmExtendPorperty getContactBelongCustomer() {
        return contactBelongCustomer;
    }

    public void setContactBelongCustomer(CrmExtendPorperty contactBelongCustomer) {
        this.contactBelongCustomer = contactBelongCustomer;
    }

    public String getContactTitle() {
        return contactTitle;
    }

    public void setContactTitle(String contactTitle) {
        this.contactTitle = contactTitle;
    }

    public String getContactCall() {
        return contactCall;
    }

    public void setContactCall(String contactCall) {
        this.contactCall = contactCall;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public Integer getContactSex() {
        return contactSex;
    }

    public void setContactSex(Integer contactSex) {
        this.contactSex = contactSex;
    }

    public String getContactInterest() {
        return contactInterest;
    }

    public void setContactInterest(String contactInterest) {
        this.contactInterest = contactInterest;
    }

    public String getContactDescription() {
        return contactDescription;
    }

    public void setContactDescription(String contactDescription) {
        this.contactDescription = contactDescription;
    }

    public CrmExtendPorperty getSaleStage() {
        return saleStage;
    }

    public void setSaleStage(CrmExtendPorperty saleStage) {
        this.saleStage = saleStage;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * Returns the boxed value unchanged, so a missing amount comes back as null rather than 0.0.
     */
    public Double getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(Double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public Integer getSaleWinRate() {
        return saleWinRate;
    }

    public void setSaleWinRate(Integer saleWinRate) {
        this.saleWinRate = saleWinRate;
    }

    public CrmExtendPorperty getSaleSource() {
        return saleSource;
    }

    public void setSaleSource(CrmExtendPorperty saleSource) {
        this.saleSource = saleSource;
    }

    public CrmExtendPorperty getSaleType() {
        return saleType;
    }

    public void setSaleType(CrmExtendPorperty saleType) {
        this.saleType = saleType;
    }

    public Date getSaleOrderDate() {
        return saleOrderDate;
    }

    public void setSaleOrderDate(Date saleOrderDate) {
        this.saleOrderDate = saleOrderDate;
    }

    public CrmExtendPorperty getSaleBelongCustomer() {
        return saleBelongCustomer;
    }

    public void setSaleBelongCustomer(CrmExtendPorperty saleBelongCustomer) {
        this.saleBelongCustomer = saleBelongCustomer;
    }

    public String getSaleDescription() {
        return saleDescription;
    }

    public void setSaleDescription(String saleDescription) {
        this.saleDescription = saleDescription;
    }



    public CrmExtendPorperty getContractBelongCustomer() {
        return contractBelongCustomer;
    }

    public void setContractBelongCustomer(CrmExtendPorperty contractBelongCustomer) {
        this.contractBelongCustomer = contractBelongCustomer;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public CrmExtendPorperty getContractType() {
        return contractType;
    }

    public void setContractType(CrmExtendPorperty contractType) {
        this.contractType = contractType;
    }

    public Double getContractTotalMoney() {
        return contractTotalMoney;
    }

    public void setContractTotalMoney(Double contractTotalMoney) {
        this.contractTotalMoney = contractTotalMoney;
    }

    public CrmExtendPorperty getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(CrmExtendPorperty contractStatus) {
        this.contractStatus = contractStatus;
    }

    public Date getContractStartDate() {
        return contractStartDate;
    }

    public void setContractStartDate(Date contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public Date getContractEndDate() {
        return contractEndDate;
    }

    public void setContractEndDate(Date contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public String getContractCustomerSinger() {
        return contractCustomerSinger;
    }

    public void setContractCustomerSinger(String contractCustomerSinger) {
        this.contractCustomerSinger = contractCustomerSinger;
    }

    public String getContractSelfSinger() {
        return contractSelfSinger;
    }

    public void setContractSelfSinger(String contractSelfSinger) {
        this.contractSelfSinger = contractSelfSinger;
    }

    public CrmExtendPorperty getContractPayMethod() {
        return contractPayMethod;
    }

    public void setContractPayMethod(CrmExtendPorperty contractPayMethod) {
        this.contractPayMethod = contractPayMethod;
    }

    public Date getContractSignDate() {
        return contractSignDate;
    }

    public void setContractSignDate(Date contractSignDate) {
        this.contractSignDate = contractSignDate;
    }

    public String getContractContent() {
        return contractContent;
    }

    public void setContractContent(String contractContent) {
        this.contractContent = contractContent;
    }

    public String getContractDescription() {
        return contractDescription;
    }

    public void setContractDescription(String contractDescription) {
        this.contractDescription = contractDescription;
    }

    public Double getProductionPrice() {
        return productionPrice;
    }

    public void setProductionPrice(Double productionPrice) {
        this.productionPrice = productionPrice;
    }

    public String getProductionUnit() {
        return productionUnit;
    }

    public void setProductionUnit(String productionUnit) {
        this.productionUnit = productionUnit;
    }



    public String getProductionDescription() {
        return productionDescription;
    }

    public void setProductionDescription(String productionDescription) {
        this.productionDescription = productionDescription;
    }

    public CrmExtendPorperty getProductionStatus() {
        return productionStatus;
    }

    public void setProductionStatus(CrmExtendPorperty productionStatus) {
        this.productionStatus = productionStatus;
    }

    public CrmExtendPorperty getProductionCurrency() {
        return productionCurrency;
    }

    public void setProductionCurrency(CrmExtendPorperty productionCurrency) {
        this.productionCurrency = productionCurrency;
    }

    public Double getProductionCount() {
        return productionCount;
    }

    public void setProductionCount(Double productionCount) {
        this.productionCount = productionCount;
    }

    public String getProductionNumber() {
        return productionNumber;
    }

    public void setProductionNumber(String productionNumber) {
        this.productionNumber = productionNumber;
    }

    public CrmExtendPorperty getCompetitorLevel() {
        return competitorLevel;
    }

    public void setCompetitorLevel(CrmExtendPorperty competitorLevel) {
        this.competitorLevel = competitorLevel;
    }

    public CrmExtendPorperty getCompetitorScale() {
        return competitorScale;
    }

    public void setCompetitorScale(CrmExtendPorperty competitorScale) {
        this.competitorScale = competitorScale;
    }

    public String getCompetitorTelephone() {
        return competitorTelephone;
    }

    public void setCompetitorTelephone(String competitorTelephone) {
        this.competitorTelephone = competitorTelephone;
    }

    public String getCompetitorAddress() {
        return competitorAddress;
    }

    public void setCompetitorAddress(String competitorAddress) {
        this.competitorAddress = competitorAddress;
    }

    public String getCompetitorWebsite() {
        return competitorWebsite;
    }

    public void setCompetitorWebsite(String competitorWebsite) {
        this.competitorWebsite = competitorWebsite;
    }

    public String getCompetitorGoodness() {
        return competitorGoodness;
    }

    public void setCompetitorGoodness(String competitorGoodness) {
        this.competitorGoodness = competitorGoodness;
    }

    public String getCompetitorWeakness() {
        return competitorWeakness;
    }

    public void setCompetitorWeakness(String competitorWeakness) {
        this.competitorWeakness = competitorWeakness;
    }

    public String getCompetitorStrategy() {
        return competitorStrategy;
    }

    public void setCompetitorStrategy(String competitorStrategy) {
        this.competitorStrategy = competitorStrategy;
    }

    public String getCompetitorDescription() {
        return competitorDescription;
    }

    public void setCompetitorDescription(String competitorDescription) {
        this.competitorDescription = competitorDescription;
    }

    public CrmExtendPorperty getCluePool() {
        return cluePool;
    }

    public void setCluePool(CrmExtendPorperty cluePool) {
        this.cluePool = cluePool;
    }

    public String getSaleChanceContact() {
        return saleChanceContact;
    }

    public void setSaleChanceContact(String saleChanceContact) {
        this.saleChanceContact = saleChanceContact;
    }

    public CrmExtendPorperty getSaleProcess() {

        return saleProcess;
    }

    public void setSaleProcess(CrmExtendPorperty saleProcess) {
        this.saleProcess = saleProcess;
    }

    public CrmExtendPorperty getSaleLoseReason() {
        return saleLoseReason;
    }

    public void setSaleLoseReason(CrmExtendPorperty saleLoseReason) {
        this.saleLoseReason = saleLoseReason;
    }

    public String getSaleLoseDescription() {
        return saleLoseDescription;
    }

    public void setSaleLoseDescription(String saleLoseDescription) {
        this.saleLoseDescription = saleLoseDescription;
    }

    public Integer getSalePauseCount() {
        return salePauseCount;
    }

    public void setSalePauseCount(Integer salePauseCount) {
        this.salePauseCount = salePauseCount;
    }

    /**
     * The Long is passed through untouched, with no unit conversion in this class. A null result
     * means the duration was never set.
     */
    public Long getSalePauseDuration() {
        return salePauseDuration;
    }

    public void setSalePauseDuration(Long salePauseDuration) {
        this.salePauseDuration = salePauseDuration;
    }

    public CrmExtendPorperty getSaleFinalCustomer() {
        return saleFinalCustomer;
    }

    public void setSaleFinalCustomer(CrmExtendPorperty saleFinalCustomer) {
        this.saleFinalCustomer = saleFinalCustomer;
    }

    public CrmExtendPorperty getSaleBusinessLine() {
        return saleBusinessLine;
    }

    public void setSaleBusinessLine(CrmExtendPorperty saleBusinessLine) {
        this.saleBusinessLine = saleBusinessLine;
    }

    public Date getSaleWinTime() {
        return saleWinTime;
    }

    public void setSaleWinTime(Date saleWinTime) {
        this.saleWinTime = saleWinTime;
    }

    public CrmExtendPorperty getSaleLoseStage() {
        return saleLoseStage;
    }

    public void setSaleLoseStage(CrmExtendPorperty saleLoseStage) {
        this.saleLoseStage = saleLoseStage;
    }

    public Date getSaleStageTime() {
        return saleStageTime;
    }

    public void setSaleStageTime(Date saleStageTime) {
        this.saleStageTime = saleStageTime;
    }

    public CrmExtendPorperty getProductionType() {
        return productionType;
    }

    public void setProductionType(CrmExtendPorperty productionType) {
        this.productionType = productionType;
    }

    /**
     * Returns the live map, not a copy. Putting or removing keys through it changes the
     * custom-field data this record carries.
     */
    public Map<Long, List<FieldValueBean>> getCurCustomerFieldValueBeanMap() {
        return curCustomerFieldValueBeanMap;
    }

    public void setCurCustomerFieldValueBeanMap(Map<Long, List<FieldValueBean>> curCustomerFieldValueBeanMap) {
        this.curCustomerFieldValueBeanMap = curCustomerFieldValueBeanMap;
    }

    /**
     * A raw List with no element type. It compiles without casts, but every element read needs a
     * cast by the caller, and a wrong cast fails only at runtime with ClassCastException. When
     * read from JSON, Jackson fills it with generic maps, lists and scalars.
     */
    public List getDataDetails() {
        return dataDetails;
    }

    public void setDataDetails(List dataDetails) {
        this.dataDetails = dataDetails;
    }

    /**
     * The same raw-list rules as getDataDetails apply. Elements are untyped and must be cast by
     * whoever reads them.
     */
    public List getTypeDataDetails() {
        return typeDataDetails;
    }

    public void setTypeDataDetails(List typeDataDetails) {
        this.typeDataDetails = typeDataDetails;
    }

    public CrmExtendPorperty getOrderformProcess() {
        return orderformProcess;
    }

    public void setOrderformProcess(CrmExtendPorperty orderformProcess) {
        this.orderformProcess = orderformProcess;
    }

    public CrmExtendPorperty getOrderformProcessStage() {
        return orderformProcessStage;
    }

    public void setOrderformProcessStage(CrmExtendPorperty orderformProcessStage) {
        this.orderformProcessStage = orderformProcessStage;
    }

    public CrmExtendPorperty getOrderformStatus() {
        return orderformStatus;
    }

    public void setOrderformStatus(CrmExtendPorperty orderformStatus) {
        this.orderformStatus = orderformStatus;
    }

    public CrmExtendPorperty getOrderformType() {
        return orderformType;
    }

    public void setOrderformType(CrmExtendPorperty orderformType) {
        this.orderformType = orderformType;
    }

    public String getOrderformNumber() {
        return orderformNumber;
    }

    public void setOrderformNumber(String orderformNumber) {
        this.orderformNumber = orderformNumber;
    }

    public CrmExtendPorperty getOrderformCustomer() {
        return orderformCustomer;
    }

    public void setOrderformCustomer(CrmExtendPorperty orderformCustomer) {
        this.orderformCustomer = orderformCustomer;
    }

    public CrmExtendPorperty getOrderformFinalCustomer() {
        return orderformFinalCustomer;
    }

    public void setOrderformFinalCustomer(CrmExtendPorperty orderformFinalCustomer) {
        this.orderformFinalCustomer = orderformFinalCustomer;
    }

    public Double getOrderformTotalMoney() {
        return orderformTotalMoney;
    }

    public void setOrderformTotalMoney(Double orderformTotalMoney) {
        this.orderformTotalMoney = orderformTotalMoney;
    }

    public Double getOrderformNonReceiveMoney() {
        return orderformNonReceiveMoney;
    }

    public void setOrderformNonReceiveMoney(Double orderformNonReceiveMoney) {
        this.orderformNonReceiveMoney = orderformNonReceiveMoney;
    }

    public Double getOrderformNonPayMoney() {
        return orderformNonPayMoney;
    }

    public void setOrderformNonPayMoney(Double orderformNonPayMoney) {
        this.orderformNonPayMoney = orderformNonPayMoney;
    }

    public CrmExtendPorperty getOrderformUnit() {
        return orderformUnit;
    }

    public void setOrderformUnit(CrmExtendPorperty orderformUnit) {
        this.orderformUnit = orderformUnit;
    }

    public Date getOrderformStartTime() {
        return orderformStartTime;
    }

    public void setOrderformStartTime(Date orderformStartTime) {
        this.orderformStartTime = orderformStartTime;
    }

    public Date getOrderformEndTime() {
        return orderformEndTime;
    }

    public void setOrderformEndTime(Date orderformEndTime) {
        this.orderformEndTime = orderformEndTime;
    }

    public CrmExtendPorperty getOrderformPayMethod() {
        return orderformPayMethod;
    }

    public void setOrderformPayMethod(CrmExtendPorperty orderformPayMethod) {
        this.orderformPayMethod = orderformPayMethod;
    }

    public CrmExtendPorperty getOrderformContract() {
        return orderformContract;
    }

    public void setOrderformContract(CrmExtendPorperty orderformContract) {
        this.orderformContract = orderformContract;
    }

    public String getOrderformDescription() {
        return orderformDescription;
    }

    public void setOrderformDescription(String orderformDescription) {
        this.orderformDescription = orderformDescription;
    }

    public Double getOrderformExchangeRate() {
        return orderformExchangeRate;
    }

    public void setOrderformExchangeRate(Double orderformExchangeRate) {
        this.orderformExchangeRate = orderformExchangeRate;
    }

    public String getCapitalStatus() {
        return capitalStatus;
    }

    public void setCapitalStatus(String capitalStatus) {
        this.capitalStatus = capitalStatus;
    }

    public CrmExtendPorperty getCapitalCustomer() {
        return capitalCustomer;
    }

    public void setCapitalCustomer(CrmExtendPorperty capitalCustomer) {
        this.capitalCustomer = capitalCustomer;
    }

    public CrmExtendPorperty getCapitalUnit() {
        return capitalUnit;
    }

    public void setCapitalUnit(CrmExtendPorperty capitalUnit) {
        this.capitalUnit = capitalUnit;
    }

    public String getCapitalDescription() {
        return capitalDescription;
    }

    public void setCapitalDescription(String capitalDescription) {
        this.capitalDescription = capitalDescription;
    }

    public List<Map<String, Object>> getCapitalAccounts() {
        return capitalAccounts;
    }

    public void setCapitalAccounts(List<Map<String, Object>> capitalAccounts) {
        this.capitalAccounts = capitalAccounts;
    }

    public CrmExtendPorperty getCapital() {
        return capital;
    }

    public void setCapital(CrmExtendPorperty capital) {
        this.capital = capital;
    }

    public CrmExtendPorperty getCapitalAccount() {
        return capitalAccount;
    }

    public void setCapitalAccount(CrmExtendPorperty capitalAccount) {
        this.capitalAccount = capitalAccount;
    }

    public Date getAccountOperTime() {
        return accountOperTime;
    }

    public void setAccountOperTime(Date accountOperTime) {
        this.accountOperTime = accountOperTime;
    }

    public Double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(Double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public CrmExtendPorperty getAccountRecMethod() {
        return accountRecMethod;
    }

    public void setAccountRecMethod(CrmExtendPorperty accountRecMethod) {
        this.accountRecMethod = accountRecMethod;
    }

    public String getAccountDescription() {
        return accountDescription;
    }

    public void setAccountDescription(String accountDescription) {
        this.accountDescription = accountDescription;
    }

    public Double getAccountExchangeRate() {
        return accountExchangeRate;
    }

    public void setAccountExchangeRate(Double accountExchangeRate) {
        this.accountExchangeRate = accountExchangeRate;
    }

    public CrmExtendPorperty getAccountDefaultUnit() {
        return accountDefaultUnit;
    }

    public void setAccountDefaultUnit(CrmExtendPorperty accountDefaultUnit) {
        this.accountDefaultUnit = accountDefaultUnit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns the live map. Because values are typed Object, anything placed here is serialized
     * according to its runtime type, and reading JSON back yields generic maps, lists and scalars.
     */
    public Map<String, Object> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, Object> dataMap) {
        this.dataMap = dataMap;
    }

    public Map<String, Object> getTypeDataMap() {
        return typeDataMap;
    }

    public void setTypeDataMap(Map<String, Object> typeDataMap) {
        this.typeDataMap = typeDataMap;
    }

    /**
     * Each product is a loosely typed map held by reference. Editing a returned map changes this
     * record's product data directly.
     */
    public List<Map<String, Object>> getProductions() {
        return productions;
    }

    public void setProductions(List<Map<String, Object>> productions) {
        this.productions = productions;
    }

    public Long getOpenSeaId() {
        return openSeaId;
    }

    public void setOpenSeaId(Long openSeaId) {
        this.openSeaId = openSeaId;
    }

    /**
     * Gives entityId the same string-on-output treatment as getId, so large identifiers reach
     * JavaScript clients without losing digits. A null entityId is still omitted by the
     * class-level NON_NULL rule.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    /**
     * Declared as Object, so Jackson serializes whatever runtime type is stored. Reading JSON back
     * produces a LinkedHashMap, list or scalar rather than the original class, unless the mapper
     * records type information. Java serialization also requires the stored object to be
     * Serializable.
     */
    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public String getSentTarget() {
        return sentTarget;
    }

    public void setSentTarget(String sentTarget) {
        this.sentTarget = sentTarget;
    }

    /**
     * Returns the stored list of CrmExtendPorperty items by reference. A null value is omitted
     * from JSON, and an empty list is written as [].
     */
    public List<CrmExtendPorperty> getLinkItems() {
        return linkItems;
    }

    public void setLinkItems(List<CrmExtendPorperty> linkItems) {
        this.linkItems = linkItems;
    }

    /**
     * Independent of getNumber. Each returns only its own field, so a record may carry one, both
     * or neither.
     */
    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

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

    public SimpleCustomer getContactCustomer() {
        return contactCustomer;
    }

    public void setContactCustomer(SimpleCustomer contactCustomer) {
        this.contactCustomer = contactCustomer;
    }

    public List<SimpleContact> getCustomerContacts() {
        return customerContacts;
    }

    public void setCustomerContacts(List<SimpleContact> customerContacts) {
        this.customerContacts = customerContacts;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Long getBusinessFormDataId() {
        return businessFormDataId;
    }

    public void setBusinessFormDataId(Long businessFormDataId) {
        this.businessFormDataId = businessFormDataId;
    }

    /**
     * Returns the live list. Changes made through it affect this record and whatever else shares
     * the same list reference.
     */
    public List<Map<String, String>> getBusinessManagers() {
        return businessManagers;
    }

    public void setBusinessManagers(List<Map<String, String>> businessManagers) {
        this.businessManagers = businessManagers;
    }
}
