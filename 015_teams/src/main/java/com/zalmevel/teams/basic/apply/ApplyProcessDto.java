/*
 * Carries the details of one apply-process operation as a serializable value: an operate string, a
 * tenant key, employee and user ids for both the operating and the target side, and a message id.
 * It holds no logic, and every field stays null until its setter is called.
 */
package com.zalmevel.teams.basic.apply;

import java.io.Serializable;

public class ApplyProcessDto implements Serializable {

    /**
     * Fixed so serialized instances stay compatible across builds; changing it makes earlier
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -7790727794727304816L;
    private String operate;
    private String tenantKey;
    /**
     * Employee ids and user ids are kept as separate fields, and this class never derives one from
     * the other.
     */
    private Long targetEmployeeId;
    private Long operateEmployeeId;
    private Long operateUserId;
    private Long targetUserId;
    private Long msgId;

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getTargetEmployeeId() {
        return targetEmployeeId;
    }

    public void setTargetEmployeeId(Long targetEmployeeId) {
        this.targetEmployeeId = targetEmployeeId;
    }

    public Long getOperateEmployeeId() {
        return operateEmployeeId;
    }

    public void setOperateEmployeeId(Long operateEmployeeId) {
        this.operateEmployeeId = operateEmployeeId;
    }

    public Long getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(Long operateUserId) {
        this.operateUserId = operateUserId;
    }

    public Long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }
}
