/*
 * Builds the first execute log record for one rule run from the rule, the source module data and
 * an already assigned log id; target fields are filled only for customer-link rules.
 */
package com.zalmevel.teams.datarule.core.log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.entity.DataRule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtils {

	protected static final Logger logger = LoggerFactory.getLogger(LogUtils.class);

	public static DataRuleExecuteLog buildExecuteLog(DataRule rule, JSONObject targetObj, ModuleData moduleData,
			Long logId) {
		DataRuleExecuteLog dataRuleExecuteLog = new DataRuleExecuteLog();
		// String concatenation turns a null data id into the text "null" rather than failing.
		dataRuleExecuteLog.setSourceId(moduleData.getDataId() + "");
		// getDataModule() must exactly name a ModuleSource constant, or valueOf throws
		// IllegalArgumentException.
		dataRuleExecuteLog.setSourceModule(ModuleSource.valueOf(moduleData.getDataModule()));
		if (rule.getTargetModule() == ModuleSource.customerLink) {
			// Target name, id and module come from the JSON object; for example, rule target "A"
			// with targetName "B" gives "A（B）", with full-width parentheses.
			dataRuleExecuteLog.setTargetName(rule.getTargetName() + "（" + targetObj.getString("targetName") + "）");
			dataRuleExecuteLog.setTargetId(targetObj.getString("targetId"));
			dataRuleExecuteLog.setTargetModule(ModuleSource.customerLink);
			logger.info("客户联系记录的目标数据：" + JSON.toJSONString(dataRuleExecuteLog));
		}
		dataRuleExecuteLog.setSourceName(moduleData.getDataName());
		dataRuleExecuteLog.setDataRule(rule);
		dataRuleExecuteLog.setComplete(0);
		dataRuleExecuteLog.setId(logId);
		return dataRuleExecuteLog;
	}
}
