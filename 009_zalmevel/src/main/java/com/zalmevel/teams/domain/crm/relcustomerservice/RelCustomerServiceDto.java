/*
 * Carries one request to change the customer-service staff linked to an entity. It holds the
 * entity id, an ordered set of staff ids, and whether to append, delete or cover with them. It is
 * Serializable, and every field is filled through setters after the no-argument constructor.
 */
package com.zalmevel.teams.domain.crm.relcustomerservice;

import java.io.Serializable;
import java.util.LinkedHashSet;

public class RelCustomerServiceDto implements Serializable {

    /**
     * <目标id（目标类型id、客户类型id）>
     */
    private Long entityId;

    /**
     * <目标人员id>
     */
    private LinkedHashSet<Long> customerServiceIds;

    /**
     * <追加、移除或覆盖>
     */
    private CustomerServiceOperationType operationType;

    public RelCustomerServiceDto() {
    }

    /**
     * @return the value of entityId
     */
    public Long getEntityId() {
        return entityId;
    }

    /**
     * @param entityId the value for entityId
     */
    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public LinkedHashSet<Long> getCustomerServiceIds() {
        return customerServiceIds;
    }

    /**
     * Stores the given set itself, not a copy, so later changes made by the caller show here. A
     * LinkedHashSet keeps insertion order and holds each id once.
     */
    public void setCustomerServiceIds(LinkedHashSet<Long> customerServiceIds) {
        this.customerServiceIds = customerServiceIds;
    }

    public CustomerServiceOperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(CustomerServiceOperationType operationType) {
        this.operationType = operationType;
    }

}
