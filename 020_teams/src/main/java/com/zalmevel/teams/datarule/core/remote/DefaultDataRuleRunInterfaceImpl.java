/*
 * Fallback implementation of the module run contract. It implements the raw interface type, so
 * create takes a plain Object and a raw List, and every method returns null or does nothing. A
 * rule routed here creates, updates, deletes, restores and looks up nothing, and callers receive
 * null in place of ids, results, lists and maps. A caller that dereferences such a result or
 * iterates it without a null check throws NullPointerException.
 */
package com.zalmevel.teams.datarule.core.remote;

import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.datarule.core.config.module.RuleSimpleEntity;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.RuleData;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * With no type argument, the generic parameters erase to Object, List and Map in the overriding
 * signatures.
 */
public class DefaultDataRuleRunInterfaceImpl implements DataRuleRunInterface {

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#runDataRuleCreate(java.lang.Object, java.util.List, com.zalmevel.teams.datarule.core.datafactory.ModuleData, com.zalmevel.teams.datarule.core.datafactory.RuleData, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public Long runDataRuleCreate(Object targetObject, List list, ModuleData sourceModuleData, RuleData runRuleData,
            SimpleEmployee employee) {

        // Returns no id, so nothing is created and the caller has no new record to link to.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#runDataRuleUpdate(java.util.Map, java.lang.Long, java.lang.String, com.zalmevel.teams.datarule.core.datafactory.ModuleData, com.zalmevel.teams.datarule.core.datafactory.RuleData, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public DataRuleResult runDataRuleUpdate(Map updateData, Long targetId, String targetModule,
            ModuleData sourceModuleData, RuleData runRuleData, SimpleEmployee employee) {
        // No update runs, and with a null result isStatus() cannot be read without a null check.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#runDataRuleAggStat(java.util.Map, java.lang.String, java.lang.Long, java.lang.String, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public DataRuleResult runDataRuleAggStat(Map param, String queryStr, Long fieldId, String functionType,
            SimpleEmployee employee) {
        // Parameters bind by position to the interface's conditionMap, targetModule, targetId and
        // statMethod; no statistic is computed.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#runDataRuleDelete(java.lang.Long, java.lang.String, com.zalmevel.teams.datarule.core.datafactory.ModuleData, com.zalmevel.teams.datarule.core.datafactory.RuleData, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public DataRuleResult runDataRuleDelete(Long targetId, String targetModule, ModuleData sourceModuleData,
            RuleData runRuleData, SimpleEmployee employee) {
        // Deletes nothing and returns null rather than a success or failure result.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#runDataRuleRestore(java.lang.Long, java.lang.String, com.zalmevel.teams.datarule.core.datafactory.ModuleData, com.zalmevel.teams.datarule.core.datafactory.RuleData, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public DataRuleResult runDataRuleRestore(Long targetId, String targetModule, ModuleData sourceModuleData,
            RuleData runRuleData, SimpleEmployee employee) {
        // Restores nothing and returns the same null result as delete.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#saveShareEntrys(java.util.List, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public DataRuleResult saveShareEntrys(List list, SimpleEmployee employee) {
        // Share entries are not saved, and no outcome is reported.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#transTypeToFormId(java.lang.Long, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public Long transTypeToFormId(Long typeId, SimpleEmployee employee) {
        // No form id is resolved for the type id.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#getCommonFormId(com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public Long getCommonFormId(SimpleEmployee employee) {
        // Returns no common form id, so a caller that passes this value on to getFormDataId passes
        // null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#relevance(java.lang.Long, java.lang.Long, java.lang.String, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public void relevance(Long targetId, Long sourceId, String sourceModuleType, SimpleEmployee employee) {
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#getFormDataId(java.lang.Long, java.lang.Long, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public Long getFormDataId(Long commonFormId, Long targetId, SimpleEmployee employee) {
        // Returns null for any field id and target id.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#searchSubForms(java.lang.Long, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public List<SubForm> searchSubForms(Long formId, SimpleEmployee employee) {
        // Returns null rather than an empty sub-form list.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#getTypeNameById(java.lang.Long, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public String getTypeNameById(Long typeId, SimpleEmployee employee) {
        // No type name is looked up for the id.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#selectRuleField(java.lang.Long, java.lang.Long, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public List<FormField> selectRuleField(Long fromId, Long subFieldId, SimpleEmployee employee) {
        // Returns null rather than an empty field list.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#getFieldAliasDataMap(java.lang.String, java.lang.String)
     */
    @Override
    public Map<String, String> getFieldAliasDataMap(String ruleModesByNum, String sourceFormType) {

        // No alias map is returned, so a caller that calls get on the result must check for null
        // first.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#updateModuleDataByFormData(java.lang.Long, java.lang.Long, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public DataRuleResult updateModuleDataByFormData(Long formDataId, Long businessDataId, SimpleEmployee employee) {
        // Nothing is updated and no result object is produced.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#selectDataListByCategoryId(java.lang.Long, java.lang.String, java.lang.String, java.lang.Integer, java.lang.Integer, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public Page<RuleSimpleEntity> selectDataListByCategoryId(Long categoryId, String module, String orderType,
            Integer pageNum, Integer pageSize, SimpleEmployee employee) {
        // No page is built, whatever the page number and size.
        return null;
    }

    /* (non-Javadoc)
     * @see com.zalmevel.teams.datarule.core.remote.DataRuleRunInterface#selectCategoryList(java.lang.String, com.zalmevel.teams.domain.user.SimpleEmployee)
     */
    @Override
    public List<RuleSimpleEntity> selectCategoryList(String module, SimpleEmployee employee) {
        // Returns null rather than an empty category list.
        return null;
    }

}
