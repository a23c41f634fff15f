/*
 * Extends CrmQuery with payment filters: payment type, entity type, entity id and name, and stage
 * id. Both type filters are plain strings; the nested enums list names for them, but nothing here
 * converts or checks the strings.
 */
package com.zalmevel.teams.crm.common.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

public class CrmPaymentQuery extends CrmQuery {

    private static final long serialVersionUID = 3881686706242739584L;

    private String paymentType;

	private String paymentEntityType;

    private Long entityId;

    private String entityName;

	private Long stageId;

    /**
     * Constants are lowercase, so name() yields receive and pay exactly.
     */
    public enum PaymentType {
        receive, pay;
    }

	/**
	 * Names match the field groups of CrmPaymentEntity, which stores this enum directly.
	 */
	public enum PaymentEntityType {
        stage,
        paid,
        invoice,
        deduction,
        chargeback,
        prepaid;
    }

	public String getPaymentType() {
        return paymentType;
    }

	public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

	public String getPaymentEntityType() {
		return paymentEntityType;
	}

	public void setPaymentEntityType(String paymentEntityType) {
		this.paymentEntityType = paymentEntityType;
	}

	/**
	 * Both id getters write the value as a JSON string.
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

	@JsonSerialize(using = ToStringSerializer.class)
	public Long getStageId() {
		return stageId;
	}

	public void setStageId(Long stageId) {
		this.stageId = stageId;
	}

}
