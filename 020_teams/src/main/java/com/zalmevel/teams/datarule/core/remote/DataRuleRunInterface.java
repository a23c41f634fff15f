/*
 * Contract that a target module implements so that rules can act on its data: create, update,
 * delete, restore and aggregate statistics, plus lookups of forms, fields, types and categories. T
 * is the target object type that create accepts. Most actions report through DataRuleResult, while
 * create returns the new record's id.
 */
package com.zalmevel.teams.datarule.core.remote;

import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.datarule.core.config.module.RuleSimpleEntity;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.RuleData;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

@AopClass
public interface DataRuleRunInterface<T> {

	/**
	 * 执行新建表单规则 返回新建数据的表数据主id
	 * 
	 * @param targetObject 目标数据对象
	 * @param formDatas    目标明细
	 * @param employee     操作人
	 */
	Long runDataRuleCreate(T targetObject, List<FormData> formDatas, ModuleData sourceModuleData, RuleData runRuleData,
			SimpleEmployee employee);

	/**
	 * 执行更新表单规则 返回更新结果
	 * 
	 * @param updateTargetData 新HashMap对应关系
	 * @param targetId         修改目标数据主id
	 * @param targetModule     修改目标模块
	 * @param employee         操作人
	 */
	DataRuleResult runDataRuleUpdate(Map<String, Object> updateTargetData, Long targetId, String targetModule,
			ModuleData sourceModuleData, RuleData runRuleData, SimpleEmployee employee);

	
	
	/**
	 * Runs the aggregate statistic named by statMethod over records in the target module that
	 * match conditionMap, and returns the outcome as a DataRuleResult.
	 */
	DataRuleResult runDataRuleAggStat(Map<String,Object> conditionMap, String targetModule, Long targetId, String statMethod,SimpleEmployee user);

	/**
	 * 执行删除表单规则 返回删除结果（删除全部） 如果有部分明细 则为删除部分
	 * 
	 * @param targetId     id
	 * @param targetModule 模块
	 * @param employee     操作人
	 */
	DataRuleResult runDataRuleDelete(Long targetId, String targetModule, ModuleData sourceModuleData,
			RuleData runRuleData, SimpleEmployee employee);

	/**
	 * Takes the same arguments as delete and puts the target record back.
	 */
	DataRuleResult runDataRuleRestore(Long targetId, String targetModule, ModuleData sourceModuleData,
			RuleData runRuleData, SimpleEmployee employee);

    /**
     * Saves share entries for the user and reports the outcome.
     */
    DataRuleResult saveShareEntrys(List<ShareEntry> shareEntrys, SimpleEmployee user);

    Long transTypeToFormId(Long typeId, SimpleEmployee user);

    Long getCommonFormId(SimpleEmployee user);

    void relevance(Long id, Long formId, String module, SimpleEmployee user);

    /**
     * Looks up a form data id from a field id and a target id.
     */
    Long getFormDataId(Long fieldId, Long TargetId, SimpleEmployee user);

    List<SubForm> searchSubForms(Long formId, SimpleEmployee user);

    String getTypeNameById(Long id, SimpleEmployee user);

    List<FormField> selectRuleField(Long fromId, Long subFieldId, SimpleEmployee user);

    /**
     * Returns a field-alias map for a module and a source module type.
     */
    Map<String, String> getFieldAliasDataMap(String module, String sourceModuleType);

    DataRuleResult updateModuleDataByFormData(Long formDataId, Long businessDataId, SimpleEmployee user);

	/**
	 * Pages the rule entities in a category, ordered by orderType.
	 */
	Page<RuleSimpleEntity> selectDataListByCategoryId(Long categoryId,String module, String orderType, Integer pageNum, Integer pageSize,SimpleEmployee user);
	
	List<RuleSimpleEntity> selectCategoryList(String module, SimpleEmployee user);

}
