/*
 * Fallback implementation of the rule management contract. Every query returns null and both write
 * operations do nothing, so a caller that reaches it gets no data and causes no side effects.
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

public class DefaultDataRuleCommonServiceImpl implements DataRuleCommonService {

	/* (non-Javadoc)
	 * @see com.zalmevel.teams.datarule.core.remote.DataRuleCommonService#showRuleBatch(java.util.List)
	 */
	@Override
	public List<DataRuleEntity> showRuleBatch(List<Long> ruleIds) {
		// Returns null, not an empty list, so iterating the result without a check throws
		// NullPointerException.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zalmevel.teams.datarule.core.remote.DataRuleCommonService#searchRule(java.lang.String, java.util.List, java.util.List, int, int, com.zalmevel.teams.domain.user.SimpleEmployee)
	 */
	@Override
	public Page<SimpleDataRuleEntity> searchRule(String sourceModule, List<Long> sourceIds, List<Long> ruleIds,
			int current, int pageSize, SimpleEmployee simpleEmployee) {
		// No page object is returned, so callers reading totals or records must handle null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zalmevel.teams.datarule.core.remote.DataRuleCommonService#copyRule(java.lang.Long, java.lang.Long, java.lang.String, java.lang.String, com.zalmevel.teams.domain.user.SimpleEmployee)
	 */
	@Override
	public DataRule copyRule(Long ruleId, Long targetId, String moduleName, String ruleName, SimpleEmployee user) {
		// No copy is made and null is returned, so a caller cannot read an id from the result.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zalmevel.teams.datarule.core.remote.DataRuleCommonService#searchFixFieldList(java.lang.String)
	 */
	@Override
	public List<FixField> searchFixFieldList(String ruleModule) {
		// Returns null rather than an empty list of fixed fields.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zalmevel.teams.datarule.core.remote.DataRuleCommonService#deleteRule(java.lang.Long, com.zalmevel.teams.domain.user.SimpleEmployee)
	 */
	@Override
	public void deleteRule(Long ruleId, SimpleEmployee user) {


	}

    /**
     * Accepts the list and ignores it, so no rule ids change.
     */
    @Override
    public void updateRuleSourceTargetId(List<RefreshRuleData> refreshRuleDataList, ModuleSource ruleModuleSource) {

    }

}
