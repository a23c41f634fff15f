/*
 * Holds one CRM contract as a serializable bean with a private field, getter and setter per
 * property and no other logic. ContractUtil.converToContract fills it from the parsed JSON reply,
 * so a field whose key is absent or null stays null, except payMoney and nonPayMoney, which become
 * 0.0 then. Customer, status, type, pay method, manager and creator are DicCommonEntity values
 * carrying an id and a name, while participants and sharers are lists of them. Only getMainFileId
 * carries a Jackson serialization annotation.
 */
package com.zalmevel.teams.crm.contract;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.crm.base.DicCommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Web-API 合同对象
 *
 */
public class OpenContract implements Serializable{

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 9106736864878927856L;
    /**
     * id
     */
    private Long id;
    /**
     * 名称
     */
    private String name;
    /**
     * 客户
     */
    private DicCommonEntity customer;
    /**
     * 合同总金额
     */
    private Double totalMoney;
    /**
     * 合同状态
     */
    private DicCommonEntity contractStatus;
    /**
     * 类型
     */
    private DicCommonEntity type;
    /**
     * 付款方式
     */
    private DicCommonEntity payMethod;
    /**
     * 开始时间
     */
    private Long startTime;
    /**
     * 结束时间
     */
    private Long endTime;
    /**
     * 内容
     */
    private String content;
    /**
     * 编号
     */
    private String number;
    /**
     * 客户签署人
     */
    private String customerSigner;
    /**
     * 我方签署人
     */
    private String selfSigner;
    /**
     * 签约时间
     */
    private Long signTime;
    /**
     * 已开票金额
     */
    private Double invoiceMoney;
    /**
     * 已收款金额
     */
    private Double receiveMoney;
    /**
     * 未收款金额
     */
    private Double nonReceiveMoney;
    /**
     * 已回款金额
     */
    private Double payMoney;
    /**
     * 未回款金额
     */
    private Double nonPayMoney;
    /**
     * 修改时间
     */
    private Long updateTime;
    /**
     * 描述
     */
    private String description;

    /**
     * 合同负责人
     */
    private DicCommonEntity manager;
    /**
     * 租户标识key
     */
    private String tenantKey;
    /**
     * 创建人
     */
    private DicCommonEntity creator;
    /**
     * 创建时间
     */
    private Long create_time;
    /**
     * 详情表单数据id
     */
    private Long formDataId;
    /**
     * 审批状态
     */
    private Integer approverStatus;
    // 合同类型表单id
    private Long typeFormDataId;
    /**
     * 合同参与人
     */
    private List<DicCommonEntity> participants;
    /**
     * 合同共享人
     */
    private List<DicCommonEntity> sharers;
    // 合同主文件id
    private Long mainFileId;
    // 合同附件
    private List<Long> contractFile;

    /**
     * Filled from the reply's "id" key through a plain Long cast.
     */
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

    /**
     * Built from "customer_id" and "customer_name"; null when "customer_id" is absent, and the
     * name is the text "null" when only the id was sent.
     */
    public DicCommonEntity getCustomer() {
        return customer;
    }

    public void setCustomer(DicCommonEntity customer) {
        this.customer = customer;
    }

    /**
     * Copied as sent from "total_money"; no rounding or summing of the other amounts happens here.
     */
    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Set together with typeFormDataId, and only when "type_id" is present.
     */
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

    /**
     * Raw Long from "start_time"; nothing here compares it with endTime.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Raw Long from "end_time".
     */
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCustomerSigner() {
        return customerSigner;
    }

    public void setCustomerSigner(String customerSigner) {
        this.customerSigner = customerSigner;
    }

    public String getSelfSigner() {
        return selfSigner;
    }

    public void setSelfSigner(String selfSigner) {
        this.selfSigner = selfSigner;
    }

    /**
     * Raw Long from "sign_time".
     */
    public Long getSignTime() {
        return signTime;
    }

    public void setSignTime(Long signTime) {
        this.signTime = signTime;
    }

    public Double getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(Double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public Double getReceiveMoney() {
        return receiveMoney;
    }

    public void setReceiveMoney(Double receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    /**
     * Taken as sent from "non_receive_money"; it is not derived from totalMoney and receiveMoney
     * in this class.
     */
    public Double getNonReceiveMoney() {
        return nonReceiveMoney;
    }

    public void setNonReceiveMoney(Double nonReceiveMoney) {
        this.nonReceiveMoney = nonReceiveMoney;
    }

    /**
     * Raw Long from "update_time".
     */
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DicCommonEntity getManager() {
        return manager;
    }

    public void setManager(DicCommonEntity manager) {
        this.manager = manager;
    }

    /**
     * Copied from "tenant_key".
     */
    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public DicCommonEntity getCreator() {
        return creator;
    }

    public void setCreator(DicCommonEntity creator) {
        this.creator = creator;
    }

    /**
     * The getter keeps the underscore of the field, so Jackson names this property create_time
     * while the other time fields use camel case.
     */
    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    /**
     * Parsed from the text of "form_data_id", so a numeric string is accepted too.
     */
    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    public DicCommonEntity getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(DicCommonEntity contractStatus) {
        this.contractStatus = contractStatus;
    }

    public Integer getApproverStatus() {
        return approverStatus;
    }

    public void setApproverStatus(Integer approverStatus) {
        this.approverStatus = approverStatus;
    }

    /**
     * Parsed from "typeFormDataId", which is only read alongside a type.
     */
    public Long getTypeFormDataId() {
        return typeFormDataId;
    }

    public void setTypeFormDataId(Long typeFormDataId) {
        this.typeFormDataId = typeFormDataId;
    }

    /**
     * After converToContract this is never null: 0.0 when "pay_money" is missing or empty.
     */
    public Double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Same default as payMoney, from "non_pay_money".
     */
    public Double getNonPayMoney() {
        return nonPayMoney;
    }

    public void setNonPayMoney(Double nonPayMoney) {
        this.nonPayMoney = nonPayMoney;
    }

    /**
     * Null when "participants" is absent, and an empty list when the reply sends an empty array.
     */
    public List<DicCommonEntity> getParticipants() {
        return participants;
    }

    public void setParticipants(List<DicCommonEntity> participants) {
        this.participants = participants;
    }

    public List<DicCommonEntity> getSharers() {
        return sharers;
    }

    public void setSharers(List<DicCommonEntity> sharers) {
        this.sharers = sharers;
    }

    /**
     * ToStringSerializer makes Jackson write this id as a JSON string, e.g. 123 as "123", so
     * clients that read numbers as doubles keep ids above 2^53 exact; the other Long fields are
     * still written as numbers.
     */
    @JsonSerialize(using= ToStringSerializer.class)
    public Long getMainFileId() {
        return mainFileId;
    }

    public void setMainFileId(Long mainFileId) {
        this.mainFileId = mainFileId;
    }

    public List<Long> getContractFile() {
        return contractFile;
    }

    /**
     * The given list is stored by reference, so later changes made through the caller's list show
     * up here.
     */
    public void setContractFile(List<Long> contractFile) {
        this.contractFile = contractFile;
    }
}
