/*
 * Declares a CRM operation set covering form and field metadata, record create, update, delete,
 * copy and restore, paged listing, sharing, and menu, search and column settings. Every method
 * takes a tenantKey String and returns a WeaResult, and most also take a moduleType String
 * together with an employeeId or currentUser Long. No order of calls is fixed by the interface
 * itself.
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

/**
 * DefaultRemoteEsbToCrmServiceImpl implements every method here by returning null, so code written
 * against this interface must allow a null WeaResult.
 */
public interface RemoteEsbToCrmService {
    /**
     * tenantKey is the first parameter in most methods, but it is last in transferSaleChances,
     * relProductions and relationCompetitors, and third in clueStatusFollowUp; positional calls
     * must follow each signature.
     */
    WeaResult<Map<String, String>> getFormId(String tenantKey, String moduleType, Long typeId);

    /**
     * The overloads of getSystemFields, getCreateDetailForm and delete differ only by one trailing
     * parameter, so a null literal passed there can make a call ambiguous.
     */
    WeaResult<List<Map<String, Object>>> getSystemFields(String tenantKey, String moduleType);

    WeaResult<List<Map<String, Object>>> getSystemFields(String tenantKey, String moduleType, Long employeeId);

    WeaResult<Map<Long, String>> getListFieldConfigs(String tenantKey, Long formId, List<Long> fieldIds, Long employeeId);

    WeaResult<List<FormFieldDto>> getListSingleLineField(String tenantKey, List<Long> fieldIds, Long employeeId);

    WeaResult<Map<String, Object>> getCreateDetailForm(String tenantKey, String moduleType, Long employeeId);

    WeaResult<Map<String, Object>> getCreateDetailForm(String tenantKey, String moduleType, Long employeeId, Boolean normalCreate);

    WeaResult<Map<String, List<FormField>>> getFormFields(String tenantKey, String moduleType, Long employeeId, Long typeId);

    WeaResult<Map<String, Object>> getFormLayouts(String tenantKey, String moduleType, Long employeeId, Long typeId);

    WeaResult<Long> create(String tenantKey, Long employeeId, String moduleType, Map<String, Object> entity, FormDataDto formData, FormDataDto typeFormData);

    WeaResult<Map<String, Object>> createContract(String tenantKey, Long employeeId, String moduleType, Map<String, Object> entity, FormDataDto formData, FormDataDto typeFormData);

    WeaResult<Map<String, Object>> submitContract(String tenantKey, Long employeeId, String moduleType, Long contractId);

    /**
     * entity carries field values as Object, while entityOptMap is a separate String-to-String map
     * passed beside both form data objects.
     */
    WeaResult<Boolean> update(String tenantKey, Long employeeId, String moduleType, Long id, Map<String, Object> entity,
                              FormDataDto formData, FormDataDto typeFormData, Map<String, String> entityOptMap);

    WeaResult<Boolean> delete(String tenantKey, Long employeeId, String moduleType, Long id);

    WeaResult<Boolean> delete(String tenantKey, Long employeeId, String moduleType, Long id, String deleteType);

    WeaResult<Long> copy(String tenantKey, Long employeeId, String moduleType, Long id, String copyTypes);

    WeaResult<Boolean> nullify(String tenantKey, Long employeeId, String moduleType, Long id, Long invalidTypeId);

    WeaResult<Map<String, Object>> get(String tenantKey, Long employeeId, String moduleType, Long id);

    /**
     * filter takes String values and conditionParams takes Object values; both are maps, so
     * putting an entry in the wrong one still compiles.
     */
    WeaResult<Page<Map<String, Object>>> getList(String tenantKey, Long employeeId, String moduleType, Integer pageNo, Integer pageSize,
                                                 Map<String, String> filter, Map<String, Object> conditionParams, List<String> customColumnIds);

    WeaResult<Map<String, String>> getQuickFilter(String tenantKey, Long employeeId, String moduleType);

    WeaResult<Map<String, Object>> getRecycleList(String tenantKey, Long employeeId, String moduleType, String queryStr);

    WeaResult<Boolean> compeleteDelete(String tenantKey, Long employeeId, String moduleType, Long id);

    WeaResult<Boolean> restore(String tenantKey, Long employeeId, String moduleType, Long id);

    WeaResult<Boolean> watchSaleChances(String tenantKey, Long employeeId, List<Long> saleChanceIds);

    /**
     * entityIds, entryTypes, sids and snames each arrive as a single String rather than a list, so
     * any splitting into separate values is left to the implementation.
     */
    WeaResult<Map<String, Object>> addShare(String tenantKey, Long currentUser, String moduleType, String entityIds, String entryTypes,
                                            String sids, String snames, ShareType shareType);

    WeaResult<Map<String, Object>> deleteShare(String tenantKey, Long currentUser, String moduleType, String entityIds, String entryTypes,
                                               String sids, String snames, ShareType shareType);

    /**
     * employeeId and currentManagerId are adjacent Long parameters, so passing them in swapped
     * order still compiles.
     */
    WeaResult<Boolean> transferSaleChances(List<Long> customerIds, Long employeeId, Long currentManagerId, String tenantKey);

    WeaResult<Boolean> relProductions(String moduleType, Long entityId, List<Map<String, Object>> rels, Long employeeId, String tenantKey);

    WeaResult<Boolean> relationCompetitors(String moduleType, Long targetId, String competitorIds, Long employeeId, String tenantKey);

    /**
     * clueId, employeeId and resultId are Longs split around tenantKey, and result and clueStatus
     * are Strings, so mistakes in argument order are easy to make and the compiler will not catch
     * them.
     */
    WeaResult<Boolean> clueStatusFollowUp(Long clueId, Long employeeId, String tenantKey, Long resultId, String result, String clueStatus);

    WeaResult<Map<String, String>> getInvalidStatus(String tenantKey, String moduleType);


    WeaResult<Map<String, String>> findAllProperty(String tenantKey, String componentKey, String dataType, String moduleType, Long employeeId);

    WeaResult<List<Map<String, Object>>> findUserAllMenus(String tenantKey, Long employeeId, String moduleType);

    /**
     * isMobile is a boxed Boolean, so an implementation that unboxes it will throw if the caller
     * passes null.
     */
    WeaResult<WeaSearchCondition> findSearchConditions(String tenantKey, Long employeeId, String moduleType, String subType, Boolean isMobile, Map<String, Object> otherParams);

    WeaResult<List<Map<String, Object>>> findTableColumns(String tenantKey, Long employeeId, String moduleType);

    WeaResult<Map<String, List<Map<String, Object>>>> findUserSpecialMenus(String tenantKey, Long employeeId, String moduleType);

    WeaResult<Map<String, String>> getDeleteStatus(String tenantKey, String moduleType);

    /**
     * Returns typed CrmExtendField objects, whereas both getSystemFields overloads return lists of
     * raw maps.
     */
    WeaResult<List<CrmExtendField>> getSystemFieldsByOperation(String tenantKey, String moduleType, String operationType);
}
