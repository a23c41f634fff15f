/*
 * Contract for data-rule operations: running a rule by id against data, copying rules, looking
 * rules up singly or in batches, and searching forms and rules with paging. It also covers
 * creating third rules, deleting rules by a list of ids, and exporting a rule's configuration as
 * Excel parameters. Only signatures are declared here, so null handling and results for unknown
 * ids depend on the implementation.
 */
package com.zalmevel.teams.domain.datarule;

import com.alibaba.fastjson.JSONArray;
import com.zalmevel.common.form.base.SimpleForm;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteDataRuleService {
    /**
     * 执行数据规则计算
     */
    Double excuteById(Long id, SimpleEmployee opEmployee, Object data, String sourceType);

    /**
     * 规则复制
     *
     * @param ruleId
     * @param formIdByForm
     * @param fididOldByNewId
     */
    SimpleDataRule copyDataRule(Long ruleId, Map<Long, SimpleForm> formIdByForm, Map<Long, Long> fididOldByNewId, SimpleEmployee employee);

    /**
     * Takes a parent rule id and a rule id, with no form maps and no employee, unlike
     * copyDataRule.
     */
    SimpleDataRule copyLinkDataRule(Long parentRuleId , Long ruleId);

    /**
     * 根据规则ID查询简单规则
     *
     * @param ruleId
     * @return
     */
    SimpleDataRule getSimpleRuleById(Long ruleId);
    /**
     * 根据规则ID查询简单规则（批量）
     *
     * @param ruleId
     * @return
     */
    List<SimpleDataRule> getSimpleDataRules(List<Long> ruleId);

    /**
     * Answers a yes/no question about one rule by id. The criterion lives in the implementation.
     */
    boolean isQuartzDataRule(Long ruleId);

    List<SimpleForm> searchForm(String cond, String type, String orderType);

    /**
     * Receives the URL and the JSON payload as raw strings and returns a Long.
     */
    Long createThirdRule(Long ruleId, String url, String jsonString, SimpleEmployee employee);

    /**
     * Ids arrive as strings, unlike the Long ids used elsewhere in this interface.
     */
    void deleteRuleByTenant(List<String> idarr);



    /**
     * 将规则配置的JSON 输出为excel表格的参数
     * @param ruleId
     * @return
     */
    JSONArray showExcelDetail(Long ruleId, SimpleEmployee employee);

    /**
     * 展示所有规则的详细配置
     */
    SimpleDataRule showDataRule(Long ruleId, SimpleEmployee employee);

    /**
     * 批量获取规则
     */
    List<DataRuleInfo> showRuleBatch(List<Long> ids);

    /**
     * 根据条件查询规则
     * @param keyword
     * @param pageNo
     * @param pageSize
     * @return
     */
    Page<SimpleDataRule> searchRule(String keyword, Long formId, int pageNo, int pageSize, SimpleEmployee employee);
}
