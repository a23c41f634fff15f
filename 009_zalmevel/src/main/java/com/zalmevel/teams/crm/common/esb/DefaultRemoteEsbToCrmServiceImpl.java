/*
 * Supplies a RemoteEsbToCrmService in which each method ignores its arguments and returns null in
 * place of a WeaResult. The class holds no fields and no call depends on an earlier one, so the
 * methods can be called in any order. Any caller that receives this implementation must test the
 * returned reference for null before reading data or status from it, because unwrapping it
 * directly throws NullPointerException.
 */
package com.zalmevel.teams.crm.common.esb;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.component.search.WeaSearchCondition;
import com.zalmevel.common.form.dto.data.FormDataDto;
import com.zalmevel.common.form.dto.field.FormFieldDto;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.crm.common.entity.CrmExtendField;
import com.zalmevel.blog.share.ShareType;

import java.util.List;
import java.util.Map;

public class DefaultRemoteEsbToCrmServiceImpl implements RemoteEsbToCrmService{
    
    /**
     * Returns null for every typeId, null included, so no map of form ids is built whatever module
     * is named.
     */
    @Override
    public WeaResult<Map<String, String>> getFormId(String tenantKey, String moduleType, Long typeId) {
        return null;
    }

    /**
     * This two-argument overload and the three-argument one below both return null, so passing an
     * employeeId or not makes no difference here.
     */
    @Override
    public WeaResult<List<Map<String, Object>>> getSystemFields(String tenantKey, String moduleType) {
        return null;
    }

    @Override
    public WeaResult<List<Map<String, Object>>> getSystemFields(String tenantKey, String moduleType, Long employeeId) {
        return null;
    }

    /**
     * Returns null even when fieldIds is empty, so a caller cannot tell an empty configuration
     * apart from no answer by checking the map size.
     */
    @Override
    public WeaResult<Map<Long, String>> getListFieldConfigs(String tenantKey, Long formId, List<Long> fieldIds, Long employeeId) {
        return null;
    }

    @Override
    public WeaResult<List<FormFieldDto>> getListSingleLineField(String tenantKey, List<Long> fieldIds, Long employeeId) {
        return null;
    }

    /**
     * Both getCreateDetailForm overloads return null, so the normalCreate flag of the second one
     * has no effect here.
     */
    @Override
    public WeaResult<Map<String, Object>> getCreateDetailForm(String tenantKey, String moduleType, Long employeeId) {
        return null;
    }

    @Override
    public WeaResult<Map<String, Object>> getCreateDetailForm(String tenantKey, String moduleType, Long employeeId, Boolean normalCreate) {
        return null;
    }

    @Override
    public WeaResult<Map<String, List<FormField>>> getFormFields(String tenantKey, String moduleType, Long employeeId, Long typeId) {
        return null;
    }

    @Override
    public WeaResult<Map<String, Object>> getFormLayouts(String tenantKey, String moduleType, Long employeeId, Long typeId) {
        return null;
    }

    /**
     * Nothing is stored and no id is produced; a caller that uses the returned id to link further
     * records must stop on the null result.
     */
    @Override
    public WeaResult<Long> create(String tenantKey, Long employeeId, String moduleType, Map<String, Object> entity, FormDataDto formData,
                                  FormDataDto typeFormData) {
        return null;
    }

    /**
     * Returns null rather than a map, so a caller chaining createContract into submitContract has
     * no contract id to pass on.
     */
    @Override
    public WeaResult<Map<String, Object>> createContract(String tenantKey, Long employeeId, String moduleType, Map<String, Object> entity, FormDataDto formData,
                                  FormDataDto typeFormData) {
        return null;
    }

    @Override
    public WeaResult<Map<String, Object>> submitContract(String tenantKey, Long employeeId, String moduleType, Long contractId) {
        return null;
    }

    /**
     * entity, both form data objects and entityOptMap are all ignored, and the null result carries
     * no Boolean, so success cannot be read from it.
     */
    @Override
    public WeaResult<Boolean> update(String tenantKey, Long employeeId, String moduleType, Long id,
            Map<String, Object> entity, FormDataDto formData, FormDataDto typeFormData,
            Map<String, String> entityOptMap) {
        return null;
    }

    /**
     * Both delete overloads return null, so the deleteType argument of the second one selects
     * nothing here.
     */
    @Override
    public WeaResult<Boolean> delete(String tenantKey, Long employeeId, String moduleType, Long id) {
        return null;
    }

    @Override
    public WeaResult<Boolean> delete(String tenantKey, Long employeeId, String moduleType, Long id, String deleteType) {
        return null;
    }

    /**
     * copyTypes arrives as one String and is not read; no copy is made and no new id comes back.
     */
    @Override
    public WeaResult<Long> copy(String tenantKey, Long employeeId, String moduleType, Long id, String copyTypes) {
        return null;
    }

    @Override
    public WeaResult<Boolean> nullify(String tenantKey, Long employeeId, String moduleType, Long id, Long invalidTypeId) {
        return null;
    }

    @Override
    public WeaResult<Map<String, Object>> get(String tenantKey, Long employeeId, String moduleType, Long id) {
        return null;
    }

    /**
     * pageNo and pageSize are never read, so even null values cause no unboxing error, and no Page
     * is built.
     */
    @Override
    public WeaResult<Page<Map<String, Object>>> getList(String tenantKey, Long employeeId, String moduleType, Integer pageNo, Integer pageSize, Map<String, String> filter, Map<String, Object> conditionParams,
                                               List<String> customColumnIds) {
        return null;
    }

    @Override
    public WeaResult<Map<String, String>> getQuickFilter(String tenantKey, Long employeeId, String moduleType) {
        return null;
    }

    @Override
    public WeaResult<Map<String, Object>> getRecycleList(String tenantKey, Long employeeId, String moduleType, String queryStr) {
        return null;
    }

    @Override
    public WeaResult<Boolean> compeleteDelete(String tenantKey, Long employeeId, String moduleType, Long id) {
        return null;
    }

    @Override
    public WeaResult<Boolean> restore(String tenantKey, Long employeeId, String moduleType, Long id) {
        return null;
    }

    @Override
    public WeaResult<Boolean> watchSaleChances(String tenantKey, Long employeeId, List<Long> saleChanceIds) {
        return null;
    }

    /**
     * addShare and deleteShare take identical parameters and both return null, so at this level
     * swapping one call for the other changes no result.
     */
    @Override
    public WeaResult<Map<String, Object>> addShare(String tenantKey, Long currentUser, String moduleType, String entityIds, String entryTypes, String sids, String snames, ShareType shareType) {
        return null;
    }

    @Override
    public WeaResult<Map<String, Object>> deleteShare(String tenantKey, Long currentUser, String moduleType, String entityIds, String entryTypes, String sids, String snames, ShareType shareType) {
        return null;
    }

    /**
     * tenantKey comes last here, unlike most methods of this class; the value is ignored either
     * way.
     */
    @Override
    public WeaResult<Boolean> transferSaleChances(List<Long> customerIds, Long employeeId, Long currentManagerId, String tenantKey) {
        return null;
    }

    @Override
    public WeaResult<Boolean> relProductions(String moduleType, Long entityId, List<Map<String, Object>> rels, Long employeeId, String tenantKey) {
        return null;
    }

    @Override
    public WeaResult<Boolean> relationCompetitors(String moduleType, Long targetId, String competitorIds, Long employeeId, String tenantKey) {
        return null;
    }

    /**
     * Returns null for every clueId and clueStatus, so no follow-up state can be read from the
     * result.
     */
    @Override
    public WeaResult<Boolean> clueStatusFollowUp(Long clueId, Long employeeId, String tenantKey, Long resultId, String result, String clueStatus) {
        return null;
    }

    @Override
    public WeaResult<Map<String, String>> getInvalidStatus(String tenantKey, String moduleType) {
        return null;
    }

    @Override
    public WeaResult<Map<String, String>> findAllProperty(String tenantKey, String componentKey, String dataType, String moduleType, Long employeeId) {
        return null;
    }

    @Override
    public WeaResult<List<Map<String, Object>>> findUserAllMenus(String tenantKey, Long employeeId, String moduleType) {
        return null;
    }

    @Override
    public WeaResult<WeaSearchCondition> findSearchConditions(String tenantKey, Long employeeId, String moduleType, String subType, Boolean isMobile, Map<String, Object> otherParams) {
        return null;
    }

    @Override
    public WeaResult<List<Map<String, Object>>> findTableColumns(String tenantKey, Long employeeId, String moduleType) {
        return null;
    }

    @Override
    public WeaResult<Map<String, List<Map<String, Object>>>> findUserSpecialMenus(String tenantKey, Long employeeId, String moduleType) {
        return null;
    }

    @Override
    public WeaResult<Map<String, String>> getDeleteStatus(String tenantKey, String moduleType) {
        return null;
    }

    /**
     * Unlike getSystemFields, which returns raw maps, this declares a typed CrmExtendField list,
     * but here it still yields null.
     */
    @Override
    public WeaResult<List<CrmExtendField>> getSystemFieldsByOperation(String tenantKey, String moduleType, String operationType) {
        return null;
    }
}
