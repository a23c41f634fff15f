/*
 * Two extra rule operations: rerunning one rule for a data id along with the earlier error
 * message, and fetching form data for statistics with filters and paging.
 */
package com.zalmevel.teams.datarule.core.remote;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.stat.FilterFormData;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface DataRuleExtendService {

    RunResult retryRule(Long dataId, Long ruleId, String errMsg, SimpleEmployee employee);

	public List<FormData> getStatFormDatas(Map<String, Object> params, List<FilterFormData> filters, Page<FormData> page, SimpleEmployee employee);
}
