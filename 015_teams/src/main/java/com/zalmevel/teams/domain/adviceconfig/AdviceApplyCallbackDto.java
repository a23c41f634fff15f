/*
 * Carries the data of a callback on an advice apply, passed whole to
 * RemoteAdviceConfigService.adviceUnbindApplyCallback: tenant, receiving employee, applying
 * employee id, advice config id, message id and an operation type. It is Serializable, matching
 * its use as a remote-call argument, and every field stays null unless set through the full
 * constructor or a setter.
 */
package com.zalmevel.teams.domain.adviceconfig;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;

public class AdviceApplyCallbackDto implements Serializable{
    private static final long serialVersionUID = 369388966799731693L;

    private String tenantKey;
    private SimpleEmployee receiver;
    private Long applyEmployeeId;
    private Long adviceConfigId;
    private Long msgId;
    /**
     * Kept as a free string; nothing here limits which values it may take.
     */
    private String operateType;

    public AdviceApplyCallbackDto() {
    }

    /**
     * Arguments go in field order; applyEmployeeId, adviceConfigId and msgId are all Long, so
     * swapping two of them still compiles.
     */
    public AdviceApplyCallbackDto(String tenantKey, SimpleEmployee receiver, Long applyEmployeeId, Long adviceConfigId, Long msgId, String operateType) {
        this.tenantKey = tenantKey;
        this.receiver = receiver;
        this.applyEmployeeId = applyEmployeeId;
        this.adviceConfigId = adviceConfigId;
        this.msgId = msgId;
        this.operateType = operateType;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public SimpleEmployee getReceiver() {
        return receiver;
    }

    public void setReceiver(SimpleEmployee receiver) {
        this.receiver = receiver;
    }

    public Long getApplyEmployeeId() {
        return applyEmployeeId;
    }

    public void setApplyEmployeeId(Long applyEmployeeId) {
        this.applyEmployeeId = applyEmployeeId;
    }

    public Long getAdviceConfigId() {
        return adviceConfigId;
    }

    public void setAdviceConfigId(Long adviceConfigId) {
        this.adviceConfigId = adviceConfigId;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
