/*
 * Default RemoteMeetingFormManager over workflow forms, fields, field values and form data. Each
 * method ignores its arguments, including the WeaUser, and returns a fixed value by return type:
 * null for entities, lists, maps and boxed Long or Boolean, 0 for primitive long, and false for
 * primitive boolean. The only side effect is an info log line in getFormListByCondition. Callers
 * must expect null from some methods and 0 or false from others, depending on whether the declared
 * type is boxed.
 */
package com.zalmevel.teams.client.room.remote;

import com.zalmevel.workflow.common.dto.formrelate.WfFormDataDto;
import com.zalmevel.workflow.common.entity.formdef.WfFieldOptionEntity;
import com.zalmevel.workflow.common.entity.formdef.WfFieldValueEntity;
import com.zalmevel.workflow.common.entity.formdef.WfFormEntity;
import com.zalmevel.workflow.common.entity.formdef.WfFormFieldEntity;
import com.zalmevel.workflow.common.entity.formdef.condition.WfFieldValueCondition;
import com.zalmevel.workflow.common.entity.formdef.condition.WfFormCondition;
import com.zalmevel.workflow.common.entity.formdef.condition.WfFormFieldCondition;
import com.zalmevel.workflow.common.entity.org.WeaUser;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeetingDefaultRemoteMeetingFormManager implements RemoteMeetingFormManager {
    /**
     * Used by only one method of this class.
     */
    private static final Logger logger = LoggerFactory.getLogger(MeetingDefaultRemoteMeetingFormManager.class);
    @Override
    public WfFormFieldEntity getFormFieldByFieldId(Long fieldId, WeaUser user) {
        return null;
    }

    /**
     * Null is returned whatever the condition holds, not an empty list.
     */
    @Override
    public List<WfFormFieldEntity> getFormFieldByCondition(WfFormFieldCondition condition, WeaUser user) {
        return null;
    }

    @Override
    public List<WfFormFieldEntity> getFormFieldByFormId(Long formId, Map<String, Object> otherParams, WeaUser user) {
        return null;
    }

    @Override
    public List<WfFieldValueEntity> getFieldValueByFields(List<Long> fields, WeaUser user, Map<String, Object> params) {
        return null;
    }

    @Override
    public List<WfFieldValueEntity> getFieldValueByCondition(WfFieldValueCondition condition, WeaUser user) {
        return null;
    }

    @Override
    public WfFormEntity getFormByFormId(Long formId, WeaUser user) {
        return null;
    }

    /**
     * Logs the method name on each call and then returns null like the other queries.
     */
    @Override
    public List<WfFormEntity> getFormListByCondition(WfFormCondition condition, WeaUser user) {
        logger.info("MeetingDefaultRemoteMeetingFormManager#getFormListByCondition");
        return null;
    }

    @Override
    public List<WfFormEntity> getFormListByCurrentUser(WeaUser user) {
        return null;
    }

    @Override
    public List<WfFormFieldEntity> getReadFormFieldByFormIdAndPermissionIds(Long formId, List<Long> permissionIds, Integer isDelete, WeaUser user) {
        return null;
    }

    @Override
    public List<WfFormFieldEntity> getWriteFormFieldByFormIdAndPermissionId(Long formId, Long permissionId, Integer isDelete, WeaUser user) {
        return null;
    }

    /**
     * The primitive long return type forces 0 instead of null, so a caller that stores it as a new
     * data id gets 0.
     */
    @Override
    public long createFormDataByFormId(long formId, Object formData, WeaUser user) {
        return 0;
    }

    /**
     * Returns a null Long, so a caller that unboxes it into a long gets a NullPointerException.
     */
    @Override
    public Long copyForm(long formId, String formName, String formType, Object toModule, Object fromModule, WeaUser user) {
        return null;
    }

    @Override
    public Long createForm(WfFormEntity formEntity, WeaUser user) {
        return null;
    }

    @Override
    public List<?> getTargetFieldsValue(long dataId, List<Long> fieldIds, WeaUser user) {
        return null;
    }

    /**
     * False for every params map, so a check on required fields never passes.
     */
    @Override
    public boolean checkRequired(Map<String, Object> params, WeaUser user) {
        return false;
    }

    /**
     * Nothing is updated, and false is returned for any ids and state.
     */
    @Override
    public boolean updateFormDataState(List<Long> ids, Object state, WeaUser user) {
        return false;
    }

    @Override
    public Map<String, Object> copyFormFieldMapping(long formId, String formName, Map<String, Object> otherParams, WeaUser user) {
        return null;
    }

    /**
     * Returns 0 as the new permission id, and fieldMapping is not read.
     */
    @Override
    public long copyPermissionByFieldMapping(long oldPermissionId, Map<String, String> fieldMapping, WeaUser user) {
        return 0;
    }

    @Override
    public Long createFormData(WfFormDataDto formDataDto, WeaUser user) {
        return null;
    }

    /**
     * A null Boolean used directly in an if condition unboxes and throws NullPointerException.
     */
    @Override
    public Boolean changeFormData(WfFormDataDto formDataDto, WeaUser user) {
        return null;
    }

    /**
     * Reports 0 as the maximum detail index for every data id and sub-form.
     */
    @Override
    public long getDetailTableDataMaxIndex(Long dataId, Long subFormId, WeaUser user) {
        return 0;
    }

    @Override
    public List<WfFormEntity> getElectSignFieldForm(WeaUser user) {
        return null;
    }

    @Override
    public List<WfFieldOptionEntity> getFieldOptionByCondition(WfFormFieldCondition condition, WeaUser user) {
        return null;
    }
}
