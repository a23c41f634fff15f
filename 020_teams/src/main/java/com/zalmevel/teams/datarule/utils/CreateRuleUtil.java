/*
 * Static helpers for data rules. isMerge scans rule details for a target field that is flagged for
 * merged display. getEntityType maps the rule's source module to the entity type of the same name.
 * getDataFixDetail looks up a rule's source field in a prepared field map, first renaming three
 * field keys when the source object is a task or mainline. The methods share no state and can be
 * called in any order.
 */
package com.zalmevel.teams.datarule.utils;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.project.entity.SimpleMainline;
import com.zalmevel.task.entity.SimpleTask;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreateRuleUtil {
	protected static final Logger logger = LoggerFactory.getLogger(CreateRuleUtil.class);

	/**
	 * <ul>
	 *  <li> 是否为合并显示 </li>
	 * </ul>
	 * @param dataRuleDetails
	 * @param targetField
	 * @return
	 */
	public static boolean isMerge(List<DataRuleDetail> dataRuleDetails, String targetField){
		// Every detail is scanned with no early exit. The result is true if any detail whose
		// target field matches case-insensitively has showMerge or merge set to true, and false
		// for an empty list.
		boolean merge = false;
		for (DataRuleDetail dataRuleDetail : dataRuleDetails) {
			if(dataRuleDetail.getTargetField().equalsIgnoreCase(targetField)){
				if(dataRuleDetail.getShowMerge() != null && dataRuleDetail.getShowMerge()) {
					merge = true;
				}else if(dataRuleDetail.getMerge() != null && dataRuleDetail.getMerge()) {
					merge = true;
				}
			}
		}
		return merge;
	}

	/**
	 * <ul>
	 *  <li> 获取实体类型 </li>
	 * </ul>
	 * @param rule
	 * @return
	 */
	public static EntityType getEntityType(DataRule rule){
		//触发模块
		EntityType entityType = null;
		if(rule.getSourceModule() ==ModuleSource.workflow){
			entityType = EntityType.workflow;
		}else if(rule.getSourceModule() ==ModuleSource.biaoge){
			entityType = EntityType.biaoge;
		}else if(rule.getSourceModule() ==ModuleSource.ebuilder){
			entityType = EntityType.ebuilder;
		}else if(rule.getSourceModule() ==ModuleSource.task){
			entityType = EntityType.task;
		}else if(rule.getSourceModule() ==ModuleSource.mainline){
			entityType = EntityType.mainline;
		}
		// Only the five listed modules map to an entity type; any other source module, or a null
		// one, yields null.
		return entityType;
	}

	/**
	 * 需要通过系统字段匹配
	 * @param sourceObj
	 * @param sourceMap
	 * @param ruleDetail
	 * @param employee
	 * @return
	 */
	public static List<FormDataDetail> getDataFixDetail(Object sourceObj, Map<String, List<FormDataDetail>> sourceMap
			,DataRuleDetail ruleDetail, SimpleEmployee employee){
		List<FormDataDetail> sourceValues = new  ArrayList<FormDataDetail>();
		try {
			String sourceField = ruleDetail.getSourceField();
			// Task and mainline maps key these values under other names, so for example a rule
			// source field of participants is looked up as participanters.
			if(sourceObj instanceof SimpleTask || sourceObj instanceof SimpleMainline){
				switch (ruleDetail.getSourceField()) {
					case "primary":
						sourceField = "manager";
						break;
					case "participants":
						sourceField = "participanters";
						break;
					case "sharer":
						sourceField = "sharers";
						break;
					default:
						break;
				}
			}
			// A key absent from the map makes this null rather than an empty list. The empty list
			// is returned only when an exception occurs before this assignment, such as a null
			// source field reaching the switch.
			sourceValues = sourceMap.get(sourceField);
		} catch (Exception e) {
			logger.error("err",e);
		}
		return sourceValues;
	}



}
