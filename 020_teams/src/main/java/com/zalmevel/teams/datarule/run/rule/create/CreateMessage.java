/*
 * Carries, as one serializable object, what a create rule hands to the message queue: the built
 * target record, the target form data, the rule, the acting employee, the source record and the
 * execute-log id. RunRuleCreate fills an instance through the no-argument constructor and setters
 * before sending it to the create-rule queue, and getProcessorName names the processor bean the
 * message is meant for.
 */
package com.zalmevel.teams.datarule.run.rule.create;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.Map;

public class CreateMessage implements Serializable {

    /**
     * Fixed value returned by getProcessorName, so every message names the same processor bean
     * whatever it contains.
     */
    private final static String PROCESSOR_BEAN_NAME = "createMessageProcessor";

    public String getProcessorName() {
        return PROCESSOR_BEAN_NAME;
    }

    /**
     * Pinned so that serialized messages still match this class after compatible changes.
     */
    private static final long serialVersionUID = 8233855432784393141L;


    private Object targetObject;

    private ModuleData sourceModuleData;


    /**
     * RunRuleCreate puts the common form here when a common form id was resolved, and otherwise
     * the form built from the rule's target id. The other form goes into typeFormData and may be
     * null.
     */
    private FormData formData;

    private EntityType targetType;

    private FormData typeFormData;

    private SimpleEmployee employee;

    private Boolean isTemp;

    private DataRule rule;

    private Map<String, Object> localMap;

    /**
     * Id returned when the execute log was inserted, which ties the queued message to that log
     * entry.
     */
    private Long createLogId;


    /**
     * Sets the target object, both form data fields, the rule and the employee. sourceModuleData,
     * isTemp, localMap and createLogId stay null until their setters are called.
     */
    public CreateMessage(Object targetObject, FormData formData, FormData typeFormData,
                         DataRule rule, SimpleEmployee employee) {
        this.targetObject = targetObject;
        this.targetType = targetType;
        this.formData = formData;
        this.typeFormData = typeFormData;
        this.rule = rule;
        this.employee = employee;
    }

    public CreateMessage() {
    }

    public Object getTargetObject() {
        return targetObject;
    }

    public void setTargetObject(Object targetObject) {
        this.targetObject = targetObject;
    }

    public FormData getFormData() {
        return formData;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public SimpleEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(SimpleEmployee employee) {
        this.employee = employee;
    }

    public void setIsTemp(Boolean isTemp) {
        this.isTemp = isTemp;
    }

    public Boolean getIsTemp() {
        return isTemp;
    }

    public DataRule getRule() {
        return rule;
    }

    public void setRule(DataRule rule) {
        this.rule = rule;
    }

    public FormData getTypeFormData() {
        return typeFormData;
    }

    public void setTypeFormData(FormData typeFormData) {
        this.typeFormData = typeFormData;
    }

    public Map<String, Object> getLocalMap() {
        return localMap;
    }

    public void setLocalMap(Map<String, Object> localMap) {
        this.localMap = localMap;
    }

    public ModuleData getSourceModuleData() {
        return sourceModuleData;
    }

    public void setSourceModuleData(ModuleData sourceModuleData) {
        this.sourceModuleData = sourceModuleData;
    }

    public EntityType getTargetType() {
        return targetType;
    }

    public void setTargetType(EntityType targetType) {
        this.targetType = targetType;
    }

    public Long getCreateLogId() {
        return createLogId;
    }

    public void setCreateLogId(Long createLogId) {
        this.createLogId = createLogId;
    }
}
