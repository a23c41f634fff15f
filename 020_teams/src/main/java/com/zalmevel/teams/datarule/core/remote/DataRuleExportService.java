/*
 * Moves rule configuration per app id. It can list all rules, export chosen ones by config, clear
 * them, and import a previously produced result for a user; every call returns a
 * SimpleExportRuleResult.
 */
package com.zalmevel.teams.datarule.core.remote;

import com.zalmevel.teams.datarule.core.entity.export.ExportRuleConfig;
import com.zalmevel.teams.datarule.core.entity.export.SimpleExportRuleResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public interface DataRuleExportService {

	SimpleExportRuleResult searchAllRuleByAppId(String appId);

	SimpleExportRuleResult exportRuleByAppId(String appId, List<ExportRuleConfig> exportRuleConfigs);

	SimpleExportRuleResult clearRuleDataByAppId(String appId);

	SimpleExportRuleResult importRuleData(SimpleExportRuleResult appObject, SimpleEmployee user);

}
