/*
 * Carries one log record as a plain mutable bean: the ids of an entity, a manager, a message and
 * an open sea, plus a free-text message type. Every instance field is a boxed reference, so each
 * reads as null until its setter runs, and there is no logic beyond the accessors.
 */
package com.zalmevel.teams.crm.opensea;

import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;

@SuppressWarnings("serial")
public class CrmImLog extends BaseDomainEntity {
    private Long entityId;

    private Long managerId;

    private Long messageId;

    private Long openseaId;

    private String messageType;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Long getOpenseaId() {
        return openseaId;
    }

    public void setOpenseaId(Long openseaId) {
        this.openseaId = openseaId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * Java serialization compares this identifier when reading objects back, so changing it makes
     * instances written under the current value fail to deserialize.
     */
    private static final long serialVersionUID = -7208792795003601827L;
}
