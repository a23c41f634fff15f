/*
 * Describes one entry of a ReturnCondition's actions list: a type, contact type codes with a
 * display name, a superior employee, and condition and open sea ids, all held as plain get/set
 * state.
 */
package com.zalmevel.teams.crm.opensea;

import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

@SuppressWarnings("serial")
public class ReturnAction extends BaseDomainEntity {

    /**
     * Accessor names keep the snake_case of their fields, so bean mappers such as Jackson expose
     * the properties as contact_typesName, contact_types and condition_id.
     */
    public String getContact_typesName() {
        return contact_typesName;
    }

    public void setContact_typesName(String contact_typesName) {
        this.contact_typesName = contact_typesName;
    }

    private String contact_typesName;
    private Long condition_id;

    private String type;

    private String contact_types;

    /**
     * Held as a whole SimpleEmployee rather than an id, so serializing an action embeds that
     * employee object.
     */
    private SimpleEmployee managerSuperior;

    public Long getOpenseaId() {
        return openseaId;
    }

    public void setOpenseaId(Long openseaId) {
        this.openseaId = openseaId;
    }

    /**
     * No ToStringSerializer here, unlike ReturnCondition.getSearchRule, so the Long ids of this
     * class go out as JSON numbers.
     */
    private Long openseaId;

    public SimpleEmployee getManagerSuperior() {
        return managerSuperior;
    }

    public void setManagerSuperior(SimpleEmployee managerSuperior) {
        this.managerSuperior = managerSuperior;
    }

    public Long getCondition_id() {
        return condition_id;
    }

    public void setCondition_id(Long condition_id) {
        this.condition_id = condition_id;
    }

    private static final long serialVersionUID = -6577817825281187626L;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContact_types() {
        return contact_types;
    }

    public void setContact_types(String contact_types) {
        this.contact_types = contact_types;
    }
}
