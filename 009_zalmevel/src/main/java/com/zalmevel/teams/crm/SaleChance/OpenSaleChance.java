/*
 * Holds one sale-chance record as plain mutable fields with getters and setters and no logic of
 * its own. SaleChanceUtil.converToSaleChance fills it from a map of response keys. That converter
 * turns id/name key pairs into DicCommonEntity values and copies list values for participants and
 * sharers. A field stays null when its source key is absent, except remark and tenantKey, which
 * the converter always sets.
 */
package com.zalmevel.teams.crm.SaleChance;

import com.zalmevel.teams.crm.base.DicCommonEntity;

import java.util.List;

public class OpenSaleChance {

    /**
     * Filled from the ID key by a direct cast, so the response must carry it as a Long.
     */
    private Long id;
    // NAME
    private String name;

    // 客户
    private DicCommonEntity customer;
    // 预计金额
    private Double money;
    // 赢单率
    private Integer winRate;
    // 输单描述
    private String saleLoseDescription;
    // 备注
    private String remark;
    // 更新时间
    private Long updateTime;
    // sale_win_time
    private Long saleWinTime;

    // MANAGER
    private DicCommonEntity manager;
    // 创建人
    private DicCommonEntity creator;
    // CREATE_TIME
    private Long createTime;
    // 租户
    private String tenantKey;

    /**
     * Set only when the response has form_data_id; MapUtil.getLong converts numeric or text
     * values.
     */
    private Long formDataId;

    /**
     * // 预计成交日期
     */
    private Long orderTime;

    /**
     * // 类型
     */
    private DicCommonEntity type;

    /**
     * //销售阶段
     */
    private DicCommonEntity stage;

    /**
     * Built from SOURCE_ID and SOURCE_NAME only when SOURCE_ID is present, like type, stage and
     * customer.
     */
    private DicCommonEntity source;

    /**
     * Produced by writing the response's participants value back to JSON and parsing it as
     * DicCommonEntity items; null when the key is missing.
     */
    private List<DicCommonEntity> participants;

    /**
     * Filled the same way as participants, from the sharers key.
     */
    private List<DicCommonEntity> sharers;

    
	/**
	 * Accessors here do no checks or conversion, and a field never set reads as null.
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

    public DicCommonEntity getCustomer() {
        return customer;
    }

    public void setCustomer(DicCommonEntity customer) {
        this.customer = customer;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Integer getWinRate() {
        return winRate;
    }

    public void setWinRate(Integer winRate) {
        this.winRate = winRate;
    }

    public String getSaleLoseDescription() {
        return saleLoseDescription;
    }

    public void setSaleLoseDescription(String saleLoseDescription) {
        this.saleLoseDescription = saleLoseDescription;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getSaleWinTime() {
        return saleWinTime;
    }

    public void setSaleWinTime(Long saleWinTime) {
        this.saleWinTime = saleWinTime;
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

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    public DicCommonEntity getType() {
        return type;
    }

    public void setType(DicCommonEntity type) {
        this.type = type;
    }

    public DicCommonEntity getStage() {
        return stage;
    }

    public void setStage(DicCommonEntity stage) {
        this.stage = stage;
    }

    public DicCommonEntity getSource() {
        return source;
    }

    public void setSource(DicCommonEntity source) {
        this.source = source;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<DicCommonEntity> getParticipants() {
        return participants;
    }

    public void setParticipants(List<DicCommonEntity> participants) {
        this.participants = participants;
    }

    /**
     * Also hands out the stored list, not a copy.
     */
    public List<DicCommonEntity> getSharers() {
        return sharers;
    }

    public void setSharers(List<DicCommonEntity> sharers) {
        this.sharers = sharers;
    }
}
