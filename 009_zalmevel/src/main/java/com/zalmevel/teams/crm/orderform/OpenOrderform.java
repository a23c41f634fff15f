/*
 * Holds one order form record as a plain mutable bean, with a getter and setter per field and no
 * logic of its own. OrderformUtil.converToOrderform is the shown code that fills it, copying
 * values from a parsed JSON map key by key. Any field whose key is missing or null stays null.
 * Lookup-style fields are DicCommonEntity pairs of id and name, money fields are boxed Double
 * values and times are Long values. All of them are stored exactly as received, with no checks and
 * no derived totals.
 */
package com.zalmevel.teams.crm.orderform;

import com.zalmevel.teams.crm.base.DicCommonEntity;

import java.io.Serializable;
import java.util.List;

public class OpenOrderform implements Serializable{

	/**
	 * 合同对象
	 */
	private static final long serialVersionUID = 9106736864878927856L;

	/**
	 * Filled from the ID key, and left null when the source map lacks it, because the field is a
	 * boxed Long rather than a primitive long.
	 */
	private Long id;//合同ID
	private String name;//合同名称
	private String tenantKey;//租户id
	private Long createTime;//创建时间
	private Long updateTime;//更新时间
	/**
	 * Built from two keys: MANAGER supplies the id and MANAGER_NAME the name, so the name may be
	 * null while the id is set. The same pattern fills creator, customer, status, type, payMethod
	 * and unit.
	 */
	private DicCommonEntity manager;//管理者
	private DicCommonEntity creator;//创建者
	private String number;//序号
	private DicCommonEntity customer;//客户
	/**
	 * Unlike customer or type, this is a bare Long id from the CONTRACT key with no name attached.
	 */
	private Long contract;//合同
	private DicCommonEntity status;//状态
	private DicCommonEntity type; //类型
	private DicCommonEntity payMethod;//付款方式
	private DicCommonEntity unit;//单位
	/**
	 * Both bounds are copied as numbers, with no check here that startTime comes before endTime.
	 */
	private Long startTime;//开始时间
	private Long endTime;//结束时间
	private Double totalMoney;//合同总金额
	private Double receiveMoney;//已收款
	private Double payMoney;//已付款
	/**
	 * Kept as received from NON_RECEIVE_MONEY; nothing in this class derives it from totalMoney
	 * and receiveMoney.
	 */
	private Double nonReceiveMoney;//未收款
	private Double nonPayMoney;//未付款
	private Double invoiceMoney;//开票金额
	private Double deductionMoney;//扣款金额
	private Double chargebackMoney;//退款金额
	private Double prereceiveMoney;//预收金额
	private Double prepayMoney;//预付金额
	private String description;//描述
	private Long formDataId;//合同基础关联formId
	/**
	 * Filled only when the TYPE key is also present, because the converter reads typeFormDataId
	 * inside the type branch.
	 */
	private Long typeFormDataId;//合同类型关联formId
	/**
	 * Null rather than an empty list when the source has no participants entry; the same holds for
	 * sharers.
	 */
	private List<DicCommonEntity> participants;//参与人
	private List<DicCommonEntity> sharers;//共享人
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getTenantKey() {
		return tenantKey;
	}
	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public Long getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}
	public DicCommonEntity getManager() {
		return manager;
	}
	public void setManager(DicCommonEntity manager) {
		this.manager = manager;
	}
	public DicCommonEntity getCreator() {
		return creator;
	}
	public void setCreator(DicCommonEntity creator) {
		this.creator = creator;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public DicCommonEntity getCustomer() {
		return customer;
	}
	public void setCustomer(DicCommonEntity customer) {
		this.customer = customer;
	}
	public Long getContract() {
		return contract;
	}
	public void setContract(Long contract) {
		this.contract = contract;
	}
	public DicCommonEntity getStatus() {
		return status;
	}
	public void setStatus(DicCommonEntity status) {
		this.status = status;
	}
	public DicCommonEntity getType() {
		return type;
	}
	public void setType(DicCommonEntity type) {
		this.type = type;
	}
	public DicCommonEntity getPayMethod() {
		return payMethod;
	}
	public void setPayMethod(DicCommonEntity payMethod) {
		this.payMethod = payMethod;
	}
	public DicCommonEntity getUnit() {
		return unit;
	}
	public void setUnit(DicCommonEntity unit) {
		this.unit = unit;
	}
	public Long getStartTime() {
		return startTime;
	}
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
	public Long getEndTime() {
		return endTime;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	public Double getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(Double totalMoney) {
		this.totalMoney = totalMoney;
	}
	public Double getReceiveMoney() {
		return receiveMoney;
	}
	public void setReceiveMoney(Double receiveMoney) {
		this.receiveMoney = receiveMoney;
	}
	public Double getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(Double payMoney) {
		this.payMoney = payMoney;
	}
	public Double getNonReceiveMoney() {
		return nonReceiveMoney;
	}
	public void setNonReceiveMoney(Double nonReceiveMoney) {
		this.nonReceiveMoney = nonReceiveMoney;
	}
	public Double getNonPayMoney() {
		return nonPayMoney;
	}
	public void setNonPayMoney(Double nonPayMoney) {
		this.nonPayMoney = nonPayMoney;
	}
	public Double getInvoiceMoney() {
		return invoiceMoney;
	}
	public void setInvoiceMoney(Double invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}
	public Double getDeductionMoney() {
		return deductionMoney;
	}
	public void setDeductionMoney(Double deductionMoney) {
		this.deductionMoney = deductionMoney;
	}
	public Double getChargebackMoney() {
		return chargebackMoney;
	}
	public void setChargebackMoney(Double chargebackMoney) {
		this.chargebackMoney = chargebackMoney;
	}
	public Double getPrereceiveMoney() {
		return prereceiveMoney;
	}
	public void setPrereceiveMoney(Double prereceiveMoney) {
		this.prereceiveMoney = prereceiveMoney;
	}
	public Double getPrepayMoney() {
		return prepayMoney;
	}
	public void setPrepayMoney(Double prepayMoney) {
		this.prepayMoney = prepayMoney;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public Long getFormDataId() {
		return formDataId;
	}
	public void setFormDataId(Long formDataId) {
		this.formDataId = formDataId;
	}
	public Long getTypeFormDataId() {
		return typeFormDataId;
	}
	public void setTypeFormDataId(Long typeFormDataId) {
		this.typeFormDataId = typeFormDataId;
	}
	public List<DicCommonEntity> getParticipants() {
		return participants;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show through this object.
	 */
	public void setParticipants(List<DicCommonEntity> participants) {
		this.participants = participants;
	}
	public List<DicCommonEntity> getSharers() {
		return sharers;
	}
	public void setSharers(List<DicCommonEntity> sharers) {
		this.sharers = sharers;
	}
}
