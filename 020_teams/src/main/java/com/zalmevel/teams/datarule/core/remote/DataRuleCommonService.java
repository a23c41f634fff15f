/*
 * Contract for managing data rules: batch lookup by id, paged search by source module and ids,
 * copying a rule to a new form, listing a module's fixed fields, deletion, and rewriting source
 * and target ids for rules within one module.
 */
package com.zalmevel.teams.datarule.core.remote;

import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.domain.datarule.DataRuleEntity;
import com.zalmevel.teams.datarule.core.entity.SimpleDataRuleEntity;
import com.zalmevel.teams.datarule.core.param.RefreshRuleData;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public interface DataRuleCommonService {

	List<DataRuleEntity> showRuleBatch(List<Long> ruleIds);

	/**
	 * current and pageSize select the page, while sourceIds and ruleIds narrow the search.
	 */
	Page<SimpleDataRuleEntity> searchRule(String sourceModule,List<Long>sourceIds,List<Long>ruleIds,int current,int pageSize,SimpleEmployee simpleEmployee);

	DataRule copyRule(Long ruleId, Long newFromId, String newFormName, String moduleName, SimpleEmployee user);

	List<FixField> searchFixFieldList(String module);

	void deleteRule(Long ruleId, SimpleEmployee user);
	/**
	 * 特殊处理方法 针对于源模块就是当前模块的之间数据规则的刷新
	 * @param refreshRuleDataList
	 * @param ruleModuleSource
	 */
	void updateRuleSourceTargetId(List<RefreshRuleData> refreshRuleDataList, ModuleSource ruleModuleSource);

}
