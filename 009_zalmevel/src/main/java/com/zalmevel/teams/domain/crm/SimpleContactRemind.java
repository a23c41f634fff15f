/*
 * Holds the data of one reminder as a mutable bean: its manager and creator, the customer, sale
 * chance and two contacts it refers to, planned and actual contact times, a visit type as text and
 * as an object, sample details, a comment and extension fields. Each accessor reads or writes its
 * field directly, with no checks or copies. So any field may be null, and callers share the stored
 * Date, List and Map instances with this object.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;
import com.zalmevel.teams.domain.comment.Comment;
import com.zalmevel.teams.domain.crm.contact.SimpleContact;
import com.zalmevel.teams.domain.crm.saleChance.SimpleSaleChance;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SimpleContactRemind extends BaseEntity {

	/**
	 * Kept fixed so that instances serialized earlier still deserialize after compatible field
	 * changes; changing this value makes Java serialization reject those older streams with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8394112998935029906L;

	private String remindName;

	private SimpleEmployee manager;

	private SimpleCustomer customer;

	private SimpleSaleChance saleChance;

	private Date contactTime;

	/**
	 * Stored apart from visitTypeObject, and setting one leaves the other unchanged, so callers
	 * must keep the two in step themselves.
	 */
	private String visitType;

	private String description;

	private Date createTime;

	private SimpleEmployee creater;

	/**
	 * A wrapper type, so null stays distinct from 0; unboxing a null status into an int in calling
	 * code throws NullPointerException.
	 */
	private Integer status;

	private Long agendaId;

	private String module;

	/**
	 * Kept apart from contactTime; nothing here requires either time to be set or one to come
	 * before the other.
	 */
	private Date realContactTime;

	private String sampleTypeName;

	private Integer sampleCount;

	private Comment comment;

	/**
	 * Uses Boolean rather than boolean, hence the getter getSystemCreate instead of
	 * isSystemCreate; a test like if (r.getSystemCreate()) throws NullPointerException when the
	 * value was never set.
	 */
	private Boolean systemCreate;

	private Integer agendaPermission;

	private SimpleContact contact;

	/**
	 * Has the same type as contact but is a separate reference; the two may point at different
	 * contacts or the same one, and either may be null on its own.
	 */
	private SimpleContact contacter;

	private List<String> exFieldNameList;

	/**
	 * This is a String-to-String map despite its List suffix, and nothing ties its keys to the
	 * entries of exFieldNameList.
	 */
	private Map<String, String> exFieldValueList;

	private RemoteCustomerProperty visitTypeObject;

	public String getRemindName() {
		return remindName;
	}

	public void setRemindName(String remindName) {
		this.remindName = remindName;
	}

	public Long getAgendaId() {
		return agendaId;
	}

	public void setAgendaId(Long agendaId) {
		this.agendaId = agendaId;
	}

	public SimpleEmployee getManager() {
		return manager;
	}

	public void setManager(SimpleEmployee manager) {
		this.manager = manager;
	}

	public Date getContactTime() {
		return contactTime;
	}

	public void setContactTime(Date contactTime) {
		this.contactTime = contactTime;
	}

	public String getVisitType() {
		return visitType;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public SimpleEmployee getCreater() {
		return creater;
	}

	public void setCreater(SimpleEmployee creater) {
		this.creater = creater;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public SimpleCustomer getCustomer() {
		return customer;
	}

	public void setCustomer(SimpleCustomer customer) {
		this.customer = customer;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public Boolean getSystemCreate() {
		return systemCreate;
	}

	public void setSystemCreate(Boolean systemCreate) {
		this.systemCreate = systemCreate;
	}

	public Date getRealContactTime() {
		return realContactTime;
	}

	public void setRealContactTime(Date realContactTime) {
		this.realContactTime = realContactTime;
	}

	public Integer getAgendaPermission() {
		return agendaPermission;
	}

	public void setAgendaPermission(Integer agendaPermission) {
		this.agendaPermission = agendaPermission;
	}

	public SimpleSaleChance getSaleChance() {
		return saleChance;
	}

	public void setSaleChance(SimpleSaleChance saleChance) {
		this.saleChance = saleChance;
	}

	public RemoteCustomerProperty getVisitTypeObject() {
		return visitTypeObject;
	}

	public void setVisitTypeObject(RemoteCustomerProperty visitTypeObject) {
		this.visitTypeObject = visitTypeObject;
	}

	public SimpleContact getContact() {
		return contact;
	}

	public void setContact(SimpleContact contact) {
		this.contact = contact;
	}

	/**
	 * Returns the stored list itself, so an add or remove by the caller changes this object's list
	 * too.
	 */
	public List<String> getExFieldNameList() {
		return exFieldNameList;
	}

	public void setExFieldNameList(List<String> exFieldNameList) {
		this.exFieldNameList = exFieldNameList;
	}

	public Map<String, String> getExFieldValueList() {
		return exFieldValueList;
	}

	public void setExFieldValueList(Map<String, String> exFieldValueList) {
		this.exFieldValueList = exFieldValueList;
	}

	public SimpleContact getContacter() {
		return contacter;
	}

	public void setContacter(SimpleContact contacter) {
		this.contacter = contacter;
	}

	public String getSampleTypeName() {
		return sampleTypeName;
	}

	public void setSampleTypeName(String sampleTypeName) {
		this.sampleTypeName = sampleTypeName;
	}

	public Integer getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(Integer sampleCount) {
		this.sampleCount = sampleCount;
	}

}
