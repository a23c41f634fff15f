/*
 * Holds a customer record: follow and unread flags, per-viewer permission flags, lookup ids for
 * status, region, type and industry, address and coordinates, contact details, timestamps, people
 * lists and the customer's contacts. Each method only reads or writes its own field, with no
 * validation or copying, so nulls and shared list references pass straight through. The contact
 * list and each contact's customer field can refer to each other, but neither is set from the
 * other, so callers fill both and must not assume they match. Status appears three ways, as
 * statusId, statusName and an untyped status object, each set independently.
 */
package com.zalmevel.teams.domain.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;

import java.util.Date;
import java.util.List;

public class HrmSimpleCustomer extends BaseEntity {

	/**
	 * Version id for Java serialization; it differs from the contact class's value and must stay
	 * fixed for stored streams to deserialize.
	 */
	private static final long serialVersionUID = -1898509314534225587L;
    
    /**
     * 是否关注/星标
     */
    private boolean watched;

    /**
     * 是否有动态提醒
     */
    private Boolean newComment;
    
    /**
     * 是否有新动态
     */
    private boolean newConment;
    
    /**
     * 是否未读
     */
    private boolean unread;

    /**
     * 权限
     */
    private Integer  permission;
    
    /**
     * 客户经理
     */
    private  SimpleEmployee manager;
    
    /**
     * Contacts of this customer; each HrmSimpleContact may also point back here through its
     * customer field, and no annotation here breaks that cycle. Populate only one direction before
     * turning such a pair into JSON, or a serializer walking both links would loop.
     */
    private List<HrmSimpleContact> simpleContacts;
    
    /**
     * These three permission flags are primitive booleans, so each reads false until a setter
     * turns it on.
     */
    private boolean canRelTenant;
    
    private boolean canViewTenant;
    
    private boolean canUpdate;
    
    /**
     * Numeric status id; no code here derives it from or checks it against status or statusName.
     */
    private Long statusId;

	/**
     * 地区ID
     */
    private Long regionId;

    /**
     * 类型ID
     */
    private Long typeId;

    /**
     * 行业ID
     */
    private Long industryId;

    /**
     * 描述
     */
    private String description;

    /**
     * 地址
     */
    private String address;

    /**
     * 经度
     */
    private Double lon;

    /**
     * 纬度
     */
    private Double lat;

    /**
     * 邮编
     */
    private String zipCode;

    /**
     * 网址
     */
    private String site;

    /**
     * 电话
     */
    private String telphone;

    /**
     * 传真
     */
    private String fax;

    /**
     * 邮箱
     */
    private String email;

    /**
     * Wrapper Long, so null means no value was set, unlike the primitive flags above.
     */
    private Long formDataId;

	private List<SimpleEmployee> customerServicesPersonnels;
    
    private String name;

    /**
     * 创建人
     */
    private SimpleEmployee creator;
    
    /**
     * 创建时间
     */
    private Date   createTime;
    
    /**
     * 最后一次动态修改时间
     */
    private Date   lastUpdateTime;
    
    /**
     * 最后一次评论/动态修改时间
     */
    private Date   lastCommentTime;
    
    /**
     * 排序时间
     */
    private Date	 orderTime;
    
    /**
     * 所属模块
     */
    private EntityType module;
    
    /**
     * 状态
     */
    protected  Object status;

	/**
     * 类型Id
     */
    protected Object simpleType;
    
    /**
     * 评论数
     */
    private  int commentCount;
    
    @JsonIgnore
    private boolean hasDueDate;
    
    private String serNum;
    
    private List<SimpleEmployee> participanters;
    
    private List<SimpleEmployee> sharers;
    
    /**
     * Also hidden from JSON, so a customer read from JSON has a null employeeId until code sets
     * it.
     */
    @JsonIgnore
    private Long employeeId;
    
    private String statusName;
    
    /**
     * 构造
     */
    public HrmSimpleCustomer() {
    }
    
    /**
     * 构造
     * @param id
     */
	public HrmSimpleCustomer(Long id) {
		// Passes the id to BaseEntity; this class has no tenantKey constructor, unlike
		// HrmSimpleContact.
		super(id);
	}

	/**
	 * getter，获取 是否有动态提醒
	 * @return Boolean newComment 是否有动态提醒
	 */
    public Boolean getNewComment() {
        // May return null; the primitive newConment flag read by isNewConment is a separate value
        // that defaults to false.
        return newComment;
    }

    /**
     * setter，设置 是否有动态提醒
     * @param newComment 是否有动态提醒
     */
    public void setNewComment(Boolean newComment) {
        this.newComment = newComment;
    }

    /**
     * getter，获取 权限
     * @return Integer permission 权限
     */
    public Integer getPermission() {
        // Null when no permission has been set, so check for null before unboxing.
        return permission;
    }

    /**
     * setter，设置 权限
     * @param permission 权限
     */
    public void setPermission(Integer permission) {
        this.permission = permission;
    }

    public boolean isNewConment() {
        return newConment;
    }

    public void setNewConment(boolean newConment) {
        this.newConment = newConment;
    }

	public SimpleEmployee getManager() {
		return manager;
	}

	public void setManager(SimpleEmployee manager) {
		this.manager = manager;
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

	/**
	 * Display text for the status, set independently of statusId.
	 */
	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	/**
	 * Returns the stored list itself, so edits by the caller change this object's contacts.
	 */
	public List<HrmSimpleContact> getSimpleContacts() {
		return simpleContacts;
	}

	public void setSimpleContacts(List<HrmSimpleContact> simpleContacts) {
		this.simpleContacts = simpleContacts;
	}

	public boolean isCanRelTenant() {
		return canRelTenant;
	}

	public void setCanRelTenant(boolean canRelTenant) {
		this.canRelTenant = canRelTenant;
	}

	public boolean isCanViewTenant() {
		return canViewTenant;
	}

	public void setCanViewTenant(boolean canViewTenant) {
		this.canViewTenant = canViewTenant;
	}

	public boolean isCanUpdate() {
		return canUpdate;
	}

	public void setCanUpdate(boolean canUpdate) {
		this.canUpdate = canUpdate;
	}

	public Long getStatusId() {
		return statusId;
	}

	public void setStatusId(Long statusId) {
		this.statusId = statusId;
	}

	public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public Long getIndustryId() {
        return industryId;
    }

    public void setIndustryId(Long industryId) {
        this.industryId = industryId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Jackson derives the JSON key telphone from this getter's name, so clients must send and
     * expect that spelling.
     */
    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    /**
     * Longitude and latitude are Double wrappers that may be null; the setters accept any value
     * without a range check.
     */
    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

	public List<SimpleEmployee> getCustomerServicesPersonnels() {
		return customerServicesPersonnels;
	}

	public void setCustomerServicesPersonnels(List<SimpleEmployee> customerServicesPersonnels) {
		this.customerServicesPersonnels = customerServicesPersonnels;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SimpleEmployee getCreator() {
		return creator;
	}

	public void setCreator(SimpleEmployee creator) {
		this.creator = creator;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public Date getLastCommentTime() {
		return lastCommentTime;
	}

	public void setLastCommentTime(Date lastCommentTime) {
		this.lastCommentTime = lastCommentTime;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}
	
	public EntityType getModule() {
		return module;
	}

	public void setModule(EntityType module) {
		this.module = module;
	}

	/**
	 * Untyped status value; callers must cast it to whatever type was stored.
	 */
	public Object getStatus() {
		return status;
	}

	public void setStatus(Object status) {
		this.status = status;
	}

	public Object getSimpleType() {
		return simpleType;
	}

	public void setSimpleType(Object simpleType) {
		this.simpleType = simpleType;
	}
	
	/**
	 * Primitive int, reading 0 until set; it is not computed from any list here.
	 */
	public int getCommentCount() {
		return commentCount;
	}
	
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public boolean isHasDueDate() {
		return hasDueDate;
	}

	public void setHasDueDate(boolean hasDueDate) {
		this.hasDueDate = hasDueDate;
	}

	public String getSerNum() {
		return serNum;
	}

	public void setSerNum(String serNum) {
		this.serNum = serNum;
	}

	public List<SimpleEmployee> getParticipanters() {
		return participanters;
	}

	public void setParticipanters(List<SimpleEmployee> participanters) {
		this.participanters = participanters;
	}

	public List<SimpleEmployee> getSharers() {
		return sharers;
	}

	public void setSharers(List<SimpleEmployee> sharers) {
		this.sharers = sharers;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}
	
}
