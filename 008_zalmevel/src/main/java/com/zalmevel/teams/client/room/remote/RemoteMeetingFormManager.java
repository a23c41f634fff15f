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

/**
 * Remote interface for workflow form definitions, fields, options and form data. Almost every
 * method takes the acting WeaUser, so results can depend on that user's access. Some ids are
 * primitive long, for example in createFormDataByFormId, copyForm and copyFormFieldMapping.
 * Passing a null Long to those parameters throws a NullPointerException on unboxing before the
 * call is made. Other ids are boxed Long and can be passed as null. In copyForm the old form id is
 * a long while the new id is a String, so the two are not interchangeable. Several payloads, such
 * as formData, stateValue and the permission mappings, are typed as Object, so no shape is checked
 * at compile time. updateFormDataState documents 0 for unpublished and 1 for published. The
 * parameter spelled cueryOptions is kept as written.
 */
public interface RemoteMeetingFormManager {

    /**
     * 通过流程字段ID，获取表单字段
     *
     * @param fieldId     字段ID
     * @param currentUser 当前用户
     * @return
     */
    WfFormFieldEntity getFormFieldByFieldId(Long fieldId, WeaUser currentUser);

    /**
     * 通过条件获取表单字段
     * @param formFieldCondition 条件
     * @param currentUser 当前用户
     * @return
     */
    List<WfFormFieldEntity> getFormFieldByCondition(WfFormFieldCondition formFieldCondition, WeaUser currentUser);

    /**
     * 通过表单id获取表单字段和字段选项
     * @param formId
     * @param currentUser
     * @param cueryOptions
     * @return
     */
    List<WfFormFieldEntity> getFormFieldByFormId(Long formId,Map<String, Object> cueryOptions,WeaUser currentUser);

    /**
     * 通过字段id,查询字段选项值集合
     *
     * @param codes       字段ID
     * @param currentUser 当前用户
     * @return
     */
    List<WfFieldValueEntity> getFieldValueByFields(List<Long> codes, WeaUser currentUser,Map<String, Object> cueryOptions);

    /**
     * 通过条件查询字段选项值集合
     * @param fieldValueCondition 条件
     * @param currentUser 当前用户
     * @return
     */
    List<WfFieldValueEntity> getFieldValueByCondition(WfFieldValueCondition fieldValueCondition, WeaUser currentUser);


    /**
     * 通过表单id获取流程表单
     *
     * @param formId      表单ID
     * @param currentUser 当前用户
     * @return
     */
    WfFormEntity getFormByFormId(Long formId, WeaUser currentUser);


    /**
     * 通过表单条件查询表单信息
     *
     * @param formCondition 条件
     * @param currentUser 当前用户
     * @return
     */
    List<WfFormEntity> getFormListByCondition(WfFormCondition formCondition, WeaUser currentUser);

    /**
     * 通过当前用户查询有权限的流程
     *
     * @param currentUser 当前用户
     * @return
     */
    List<WfFormEntity> getFormListByCurrentUser(WeaUser currentUser);

    /**
     * 根据表单id、可读权限查询可读字段
     *
     * @param formId 表单ID
     * @param permissionIds 权限IDS
     * @param definedTypeEnums 表单类型
     * @param currentUser 当前用户
     * @return
     */
    List<WfFormFieldEntity> getReadFormFieldByFormIdAndPermissionIds(
            Long formId, List<Long> permissionIds, Integer definedTypeEnums, WeaUser currentUser);

    /**
     * 根据表单id、可写权限查询可写字段
     *
     * @param formId 表单ID
     * @param permissionId 权限ID
     * @param definedTypeEnums 表单类型
     * @param currentUser 当前用户
     * @return
     */
    List<WfFormFieldEntity> getWriteFormFieldByFormIdAndPermissionId(
            Long formId, Long permissionId, Integer definedTypeEnums, WeaUser currentUser);

    
    /**
     * 保存表单数据
     *
     * @param formId      表单id
     * @param formData 表单详细数据
     * @return
     */
    long createFormDataByFormId(long formId,Object formData, WeaUser currentUser);
    

    /**
     * 通过旧的表单ID和相应的权限迁移的映射信息迁移到新的表单
     * @param oldId 表单ID
     * @param newId 表单ID
     * @param oldFieldByPermission 表单权限id对应表单字段id
     * @param newFieldByPermission 表单权限id对应表单新的字段id
     * @return
     */
    Long copyForm(long oldId, String newId, String newName, Object oldFieldByPermission, Object newFieldByPermission,WeaUser currentUser);

    /**
     * 创建表单
     * @param formEntity
     * @param currentUser
     * @return 表单id
     */
    Long createForm(WfFormEntity formEntity,WeaUser currentUser);
    
    /**
     * 获取目标表单字段值
     * @param currentUser
     * @param fieldIds 需要获取的字段id
     * @return
     */
    List<?> getTargetFieldsValue(long formId,List<Long> fieldIds,WeaUser currentUser);

    /**
     * 校验必填
     * @param currentUser
     * @param formData 参数
     * @return
     */
    boolean checkRequired(Map<String,Object> formData,WeaUser currentUser);
    
    /**
     * 更改表单数据状态
     * @param formIds 表单ID
     * @param stateValue 0:未发布 1:已发布
     * @param currentUser
     * @return
     */
    boolean updateFormDataState(List<Long> formIds,Object stateValue,WeaUser currentUser);

    /**
     * 复制表单字段映射
     * @param formId 旧的表单ID
     * @param formName 新的表单名称
     * @param formFieldMapping 表单迁移的映射信息
     * @param currentUser 用户
     * @return
     */
    Map<String, Object> copyFormFieldMapping(long formId, String formName, Map<String, Object> formFieldMapping, WeaUser currentUser);

    /**
     * 通过映射旧（复制权限）的key为旧的权限ID，value为新的权限ID
     * @param formId 新的表单id
     * @param newFieldByPermission
     * @param currentUser
     * @return
     */
    long copyPermissionByFieldMapping(long formId, Map<String, String> newFieldByPermission, WeaUser currentUser);

    /**
     * 保存表单，供外部调用
     * @param formData
     * @param currentUser
     * @return
     */
    Long createFormData(WfFormDataDto formData, WeaUser currentUser);

    /**
     * 更新表单，供外部调用
     * @param formData
     * @param currentUser
     * @return
     */
    Boolean changeFormData(WfFormDataDto formData,WeaUser currentUser);

    /**
     * 获取流程子表中最大数值的 indexnum
     * @param formid
     * @param tablemarkid
     * @param currentUser
     * @return
     */
    long getDetailTableDataMaxIndex(Long formid, Long tablemarkid, WeaUser currentUser);

    /**
     * 获取关联电子章的自定义表单
     * @param currentUser
     * @return
     */
    List<WfFormEntity> getElectSignFieldForm(WeaUser currentUser);

    /**
     * 通过条件查询字段选项值集合
     * @param formFieldCondition
     * @param currentUser
     * @return
     */
    List<WfFieldOptionEntity> getFieldOptionByCondition(WfFormFieldCondition formFieldCondition, WeaUser currentUser);
}
