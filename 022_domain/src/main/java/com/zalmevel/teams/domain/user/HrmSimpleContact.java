/*
 * Holds a contact record tied to one customer: contact details, follow and unread flags, a
 * permission code, people lists, timestamps and a string-to-list extension map. Every method is a
 * plain getter or setter on its own field, with no checks, so a setter stores exactly what it
 * receives, null included. Lists and maps passed in are shared with the caller by reference.
 * Objects are filled field by field after construction, and no setter depends on another being
 * called first. Jackson's @JsonIgnore hides two fields from JSON.
 */
package com.zalmevel.teams.domain.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class HrmSimpleContact extends BaseEntity {

	/**
	 * Fixed version id for Java serialization; changing it makes streams written with the old
	 * value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 134863775773617380L;
    
	private   String username;
	
	/**
	 * Points back to the owning customer, whose simpleContacts list may in turn hold this contact;
	 * nothing here keeps the two sides consistent.
	 */
	private  HrmSimpleCustomer customer;
	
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
	private   SimpleEmployee manager;
	
	private   String mobile;
	
	private   String title;
	
	private   String telephone;
	
	private   String email;
	
	/**
	 * Primitive int, so it reads 0 until set; no range of values is enforced here.
	 */
	private   int  deleteStatus;

    /**
     * Extension values keyed by string, each key mapping to a list of strings; the setter keeps
     * the caller's map itself, so later edits to it show through the getter.
     */
    private Map<String,List<String>> contactExtends;
    
    private List<SimpleEmployee> customerServicesPersonnels;

    private String call;

    private String interest;
    
    private String focus;
    
	/**
	 * Reads the name field declared further down; Java lets a method use a field declared later in
	 * the class.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String content;

    private String name;    
    
    
    /**
     * 创建人
     */
    private SimpleEmployee creator;
    
    /**
     * 创建时间
     */
    private Date createTime;
    
    /**
     * 最后一次修改时间
     */
    private Date lastUpdateTime;
    
    /**
     * 最后一次评论/动态的时间
     */
    private Date lastCommentTime;
    
    /**
     * 排序时间
     */
    private Date orderTime;
    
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
     * 评论数目
     */
    private  int commentCount;
    
    @JsonIgnore
    private boolean hasDueDate;
    
    private String serNum;
    
    private List<SimpleEmployee> participanters;
    
    private List<SimpleEmployee> sharers;
    
    /**
     * Hidden from JSON like hasDueDate, so if it is needed after deserialization, code must set
     * it.
     */
    @JsonIgnore
    private Long employeeId;
	
	/**
	 * No-arg constructor lets Jackson and other reflective tools create an empty instance before
	 * calling setters.
	 */
	public HrmSimpleContact() {
	}

	public HrmSimpleContact(Long id) {
		super(id);
	}

	/**
	 * Assigns the inherited tenantKey field directly after BaseEntity's no-arg constructor has
	 * run, while the id constructor above delegates to super(id).
	 */
	public HrmSimpleContact(String tenantKey) {
		this.tenantKey = tenantKey ;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public HrmSimpleCustomer getCustomer() {
		return customer;
	}

	public void setCustomer(HrmSimpleCustomer customer) {
		this.customer = customer;
	}

	public boolean isWatched() {
		return watched;
	}

	public void setWatched(boolean watched) {
		this.watched = watched;
	}

	/**
	 * Returns a Boolean that is null until set, so unboxing it to boolean in a condition throws
	 * NullPointerException; the separate newConment flag below is primitive and reads false by
	 * default.
	 */
	public Boolean getNewComment() {
		return newComment;
	}

	public void setNewComment(Boolean newComment) {
		this.newComment = newComment;
	}

	public boolean isNewConment() {
		return newConment;
	}

	public void setNewConment(boolean newConment) {
		this.newConment = newConment;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	/**
	 * Integer that may be null when no permission has been set.
	 */
	public Integer getPermission() {
		return permission;
	}

	public void setPermission(Integer permission) {
		this.permission = permission;
	}

	public SimpleEmployee getManager() {
		return manager;
	}

	public void setManager(SimpleEmployee manager) {
		this.manager = manager;
	}

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public Map<String, List<String>> getContactExtends() {
        return contactExtends;
    }

    public void setContactExtends(Map<String, List<String>> contactExtends) {
        this.contactExtends = contactExtends;
    }

    public List<SimpleEmployee> getCustomerServicesPersonnels() {
        return customerServicesPersonnels;
    }

    public void setCustomerServicesPersonnels(List<SimpleEmployee> customerServicesPersonnels) {
        this.customerServicesPersonnels = customerServicesPersonnels;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
	 * Status is typed Object, so callers must know and cast the stored type; the setter accepts
	 * anything.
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
