/*
 * Carries one payment record of any kind in a single flat bean: shared identity and form data
 * first, then field groups for stages, payments, chargebacks, deductions, invoices and
 * prepayments. paymentEntityType records which kind it is, but nothing here enforces that only
 * that kind's fields are set. Because of NON_NULL, every field left null is dropped from the JSON,
 * so a record whose other groups are null serializes with only its own group.
 */
package com.zalmevel.teams.crm.common.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.EntityType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CrmPaymentEntity implements Serializable{

	private static final long serialVersionUID = -6617011254255178681L;

	private Long id;
	/**
	 * The module is an EntityType value, separate from paymentEntityType, which names the kind of
	 * payment record.
	 */
	private EntityType module;
	private EasyEmployee creator;
	private Date createTime;

	/**
	 * Form data id; its getter writes it as a JSON string.
	 */
	private Long formDataId;
	/**
	 * Wildcard element type: the list can hold any objects, and nothing here casts or checks them.
	 */
	private List<?> dataDetails;
	/**
	 * Keyed by string with untyped values; getter and setter pass the same map reference, so edits
	 * through either side affect this entity.
	 */
	private Map<String, Object> dataMap;

	private String description;
	/**
	 * Stored as the PaymentEntityType enum, whereas CrmPaymentQuery keeps the same value as a
	 * plain string.
	 */
	private CrmPaymentQuery.PaymentEntityType paymentEntityType;
	private Long entityId;
	private String entityName;

    // 阶段
    private Integer plannedNumber;
    private Date plannedTime;
    private Double plannedMoney;
    /**
     * Stage id; its getter writes it as a JSON string like the other id getters.
     */
    private Long stageId;
	private Double paidMoney;
    // 还款
	private Double exchangeRate;
    /**
     * The unit is a CrmExtendPorperty reference rather than a code, so its id and name travel with
     * the record.
     */
    private CrmExtendPorperty defaultUnit;
	private Date paidTime;

    /**
     * Chargeback group: total money and time, plus the per-account items below.
     */
    private Double chargebackMoney;
    private Date chargebackTime;
	/**
	 * Each item pairs a capital account with an amount; the list is held by reference and, when
	 * null, is omitted from JSON.
	 */
	private List<CrmPaymentItem> chargebackItems;
    // 扣款
	private CrmExtendPorperty deductionItem;
	private Double deductionMoney;
	private Date deductionTime;
	private String content;
    // 开票
    private Double invoiceMoney;
    private Date invoiceTime;
    /**
     * Invoice type, like deduction item, prepaid account and prepaid method, is a
     * CrmExtendPorperty rather than a plain string.
     */
    private CrmExtendPorperty invoiceType;
    private String invoiceNumber;
    private String taxNumber;

	/**
	 * Prepayment group: money, time, account and method; like every other group, nothing validates
	 * it against paymentEntityType.
	 */
	private Double prepaidMoney;
	private Date prepaidTime;
	private CrmExtendPorperty prepaidAccount;
    private CrmExtendPorperty prepaidMethod;

	/**
	 * Written as a JSON string, so an id of 42 appears as "42"; formDataId, entityId and stageId
	 * use the same serializer.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Same string serialization as getId.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getFormDataId() {
		return formDataId;
	}

	public void setFormDataId(Long formDataId) {
		this.formDataId = formDataId;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<?> getDataDetails() {
		return dataDetails;
	}

	public void setDataDetails(List<?> dataDetails) {
		this.dataDetails = dataDetails;
	}

	public Map<String, Object> getDataMap() {
		return dataMap;
	}

	public void setDataMap(Map<String, Object> dataMap) {
		this.dataMap = dataMap;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public CrmPaymentQuery.PaymentEntityType getPaymentEntityType() {
		return paymentEntityType;
	}

	public void setPaymentEntityType(CrmPaymentQuery.PaymentEntityType paymentEntityType) {
		this.paymentEntityType = paymentEntityType;
	}

	/**
	 * Same string serialization as getId.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getEntityId() {
		return entityId;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public Integer getPlannedNumber() {
		return plannedNumber;
	}

	public void setPlannedNumber(Integer plannedNumber) {
		this.plannedNumber = plannedNumber;
	}

	public Date getPlannedTime() {
		return plannedTime;
	}

	public void setPlannedTime(Date plannedTime) {
		this.plannedTime = plannedTime;
	}

	public Double getPlannedMoney() {
		return plannedMoney;
	}

	public void setPlannedMoney(Double plannedMoney) {
		this.plannedMoney = plannedMoney;
	}

	/**
	 * Same string serialization as getId.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getStageId() {
		return stageId;
	}

	public void setStageId(Long stageId) {
		this.stageId = stageId;
	}

	public Double getPaidMoney() {
		return paidMoney;
	}

	public void setPaidMoney(Double paidMoney) {
		this.paidMoney = paidMoney;
	}

	public Double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(Double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public CrmExtendPorperty getDefaultUnit() {
		return defaultUnit;
	}

	public void setDefaultUnit(CrmExtendPorperty defaultUnit) {
		this.defaultUnit = defaultUnit;
	}

	public Date getPaidTime() {
		return paidTime;
	}

	public void setPaidTime(Date paidTime) {
		this.paidTime = paidTime;
	}

	public Double getChargebackMoney() {
		return chargebackMoney;
	}

	public void setChargebackMoney(Double chargebackMoney) {
		this.chargebackMoney = chargebackMoney;
	}

	public Date getChargebackTime() {
		return chargebackTime;
	}

	public void setChargebackTime(Date chargebackTime) {
		this.chargebackTime = chargebackTime;
	}

	public List<CrmPaymentItem> getChargebackItems() {
		return chargebackItems;
	}

	public void setChargebackItems(List<CrmPaymentItem> chargebackItems) {
		this.chargebackItems = chargebackItems;
	}

	public CrmExtendPorperty getDeductionItem() {
		return deductionItem;
	}

	public void setDeductionItem(CrmExtendPorperty deductionItem) {
		this.deductionItem = deductionItem;
	}

	public Double getDeductionMoney() {
		return deductionMoney;
	}

	public void setDeductionMoney(Double deductionMoney) {
		this.deductionMoney = deductionMoney;
	}

	public Date getDeductionTime() {
		return deductionTime;
	}

	public void setDeductionTime(Date deductionTime) {
		this.deductionTime = deductionTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Double getInvoiceMoney() {
		return invoiceMoney;
	}

	public void setInvoiceMoney(Double invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}

	public Date getInvoiceTime() {
		return invoiceTime;
	}

	public void setInvoiceTime(Date invoiceTime) {
		this.invoiceTime = invoiceTime;
	}

	public CrmExtendPorperty getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(CrmExtendPorperty invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getTaxNumber() {
		return taxNumber;
	}

	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}

	public Double getPrepaidMoney() {
		return prepaidMoney;
	}

	public void setPrepaidMoney(Double prepaidMoney) {
		this.prepaidMoney = prepaidMoney;
	}

	public Date getPrepaidTime() {
		return prepaidTime;
	}

	public void setPrepaidTime(Date prepaidTime) {
		this.prepaidTime = prepaidTime;
	}

	public CrmExtendPorperty getPrepaidAccount() {
		return prepaidAccount;
	}

	public void setPrepaidAccount(CrmExtendPorperty prepaidAccount) {
		this.prepaidAccount = prepaidAccount;
	}

	public CrmExtendPorperty getPrepaidMethod() {
		return prepaidMethod;
	}

	public void setPrepaidMethod(CrmExtendPorperty prepaidMethod) {
		this.prepaidMethod = prepaidMethod;
	}

}
