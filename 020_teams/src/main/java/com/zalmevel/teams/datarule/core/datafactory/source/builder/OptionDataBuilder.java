/*
 * Converts a source value, or each element of a List source, into FormDataOption entries on a
 * single FormDataDetail. Each element passes through a fixed order of checks: known entity types
 * first, then handling chosen by the field key (mainlinesMap, status, priority), then reflective
 * getters named by optionId and optionContent, and finally a plain Long parse. Both overloads
 * follow this chain, one reading settings from a FixConfiguration and one from a FixField; only
 * the annotation path accepts non-numeric status values. Caught reflection errors end the loop,
 * and the options gathered so far are returned.
 */
package com.zalmevel.teams.datarule.core.datafactory.source.builder;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.project.entity.SimpleMainline;
import com.zalmevel.project.entity.SimpleMainlineGroup;
import com.zalmevel.project.entity.SimpleMainlineStatus;
import com.zalmevel.task.entity.SimpleTask;
import com.zalmevel.task.entity.TaskPriority;
import com.zalmevel.task.entity.open.SimpleTaskFormLink;
import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.config.rule.DataType;
import com.zalmevel.teams.datarule.core.datafactory.source.DataBuilder;
import com.zalmevel.teams.datarule.utils.SourceCommonUtil;
import com.zalmevel.teams.datarule.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 类名称：OptionDataBuilder 类描述： 选项类型
 * 
 */
public class OptionDataBuilder implements DataBuilder {
	
	protected final Logger logger = LoggerFactory.getLogger(OptionDataBuilder.class);

	/**
	 * 方法描述：根据指定值构造FormDataDetail数据
	 * 
	 */
	public List<FormDataDetail> buildData(Object sourceObject, FixConfiguration fixConfiguration) {
		// Whenever the method returns, the result holds exactly one detail, even for a null
		// source, where its option list stays empty.
		List<FormDataDetail> sourceValues = new ArrayList<FormDataDetail>();
		FormDataDetail newDetail = new FormDataDetail();
		// 选项列表
		List<FormDataOption> options = new ArrayList<FormDataOption>();
		try {
			if(sourceObject!=null){
				List<Object> list = new ArrayList<Object>();
				// A List source is iterated as it is; any other value becomes a one-element list,
				// so scalars and collections share the loop below.
				if(sourceObject instanceof List){
					list = (List)sourceObject;
				}else{
					list.add(sourceObject);
				}
				for(Object obj : list){
					// One option is added per element at the end of the loop, even when no branch
					// fills it, as happens for a SimpleMainlineStatus.
					FormDataOption option = new FormDataOption();
					// Task and mainline entities are read directly only when the data type is
					// OPTION; otherwise they fall through to the key-based branches.
					if (obj instanceof SimpleTask&&fixConfiguration.dataType()==DataType.OPTION) {
						SimpleTask simpleTask = (SimpleTask) obj;
						if (simpleTask.getId() != null) {
							option.setOptionId(simpleTask.getId() + "");
						}
						option.setContent(simpleTask.getName());
					}else if (obj instanceof SimpleMainline&&fixConfiguration.dataType()==DataType.OPTION) {
						SimpleMainline simpleMainline = (SimpleMainline) obj;
						if (simpleMainline.getId() != null) {
							option.setOptionId(simpleMainline.getId() + "");
						}
						option.setContent(simpleMainline.getName());
					}else if (obj instanceof SimpleTaskFormLink) {
						SimpleTaskFormLink taskTypeForm = (SimpleTaskFormLink) obj;
						if (taskTypeForm.getId() != null) {
							option.setOptionId(taskTypeForm.getId() + "");
						}
						option.setContent(taskTypeForm.getName());
					}else if (obj instanceof SimpleMainlineGroup) {
						SimpleMainlineGroup mainlineGroup = (SimpleMainlineGroup) obj;
						if (mainlineGroup.getId() != null) {
							option.setOptionId(mainlineGroup.getId() + "");
						}
						option.setContent(mainlineGroup.getName());
					}else if (obj instanceof SimpleMainlineStatus) {
						SimpleMainlineStatus mainlineStatus = (SimpleMainlineStatus) obj;
						// A status sets the detail's own content rather than the option's; with
						// several statuses in the list, the last one wins.
						newDetail.setContent(mainlineStatus.getDisplayName());
					} 
					else if(fixConfiguration.key().equalsIgnoreCase("mainlinesMap")){
						// The key test ignores case. Each element must parse as a long, so "15"
						// gives id "15" and content "15", while non-numeric text throws
						// NumberFormatException out of the method.
						Long longId = new Long(obj.toString());
						option.setOptionId(longId + "");
						option.setContent("" + longId);
					}
					else if(fixConfiguration.key().equalsIgnoreCase("status")){
						// A non-numeric value is used as is for both the option id and its content.
						if(StringUtils.isNumeric(obj.toString())) {
							Long longId = new Long(obj.toString());
							option.setOptionId(longId + "");
							// Zero maps to 关闭 and any other number to 开启; for example, "0" gives
							// id "0" and content 关闭, and "3" gives id "3" and content 开启.
							option.setContent(("" + longId).equals("0")?"关闭":"开启");
						}else {
							option.setOptionId(obj.toString());
							option.setContent(obj.toString());
						}
					}
					else if(fixConfiguration.key().equalsIgnoreCase("priority")){
						// valueOf needs the exact constant name, so "high" gives id "1" and
						// content 紧急. An unknown name throws IllegalArgumentException, and
						// constants not listed get id "2" and content 正常.
						TaskPriority priority = TaskPriority.valueOf(obj.toString());
						String prio = "";
						String prioContent = "正常";
						switch(priority) {
							case urgency : prio = "0";prioContent="非常紧急";break;
							case high : prio = "1";prioContent="紧急";break;
							case normal : prio = "2";prioContent="正常";break;
							default : prio = "2";break;
						}
						Long longId = new Long(prio);
						option.setOptionId(longId + "");
						option.setContent(prioContent);
					}
					else if (fixConfiguration.optionId() != null && !fixConfiguration.optionId().equalsIgnoreCase("")) {
						// 通过反射获取选项id和选项内容
						Method method = SourceCommonUtil.findMethod(obj.getClass(), fixConfiguration.optionId(), 1);
						// When findMethod returns null, the option is still added, with neither id
						// nor content set.
						if(null != method){
							// The method is invoked with no arguments. An exception thrown inside
							// it arrives as InvocationTargetException and ends the loop.
							Object result = method.invoke(obj);
							option.setOptionId(result != null ? result.toString() : null);

							Method nameMethod = SourceCommonUtil.findMethod(obj.getClass(), fixConfiguration.optionContent(), 1);
							Object nameResult = nameMethod.invoke(obj);
							option.setContent(nameResult != null ? nameResult.toString() : "");
						}
					}else {
							// This is the fallback when no optionId is configured: the element is
							// read as a long and used for both id and content.
							Long longId = new Long(obj.toString());
							option.setOptionId(longId+ "");
							option.setContent(longId+ "");
					}
					options.add(option);
				}
			}else{
				logger.info("来源数据为空，不执行反射取值");
			}
		} catch (NoSuchMethodException e) {
			// These catches sit outside the loop, so a reflection failure skips the remaining
			// elements, while the options built so far are still returned.
			logger.error("err", e);
		} catch (IllegalAccessException e) {
			logger.error("err", e);
		} catch (InvocationTargetException e) {
			logger.error("err", e);
		}

		newDetail.setDataOptions(options);
		sourceValues.add(newDetail);
		return sourceValues;
	}
	@Override
	public List<FormDataDetail> buildData(Object sourceObject, FixField fixField) {
		// Same chain as the overload above, reading data type, key, optionId and optionContent
		// from the FixField instead of the annotation.
		List<FormDataDetail> sourceValues = new ArrayList<FormDataDetail>();
		FormDataDetail newDetail = new FormDataDetail();
		// 选项列表
		List<FormDataOption> options = new ArrayList<FormDataOption>();
		try {
			if(sourceObject!=null){
				List<Object> list = new ArrayList<Object>();
				if(sourceObject instanceof List){
					list = (List)sourceObject;
				}else{
					list.add(sourceObject);
				}
				for(Object obj : list){
					FormDataOption option = new FormDataOption();
					if (obj instanceof SimpleTask&&fixField.getDataType()==DataType.OPTION) {
						SimpleTask simpleTask = (SimpleTask) obj;
						if (simpleTask.getId() != null) {
							option.setOptionId(simpleTask.getId() + "");
						}
						option.setContent(simpleTask.getName());
					}else if (obj instanceof SimpleMainline&&fixField.getDataType()==DataType.OPTION) {
						SimpleMainline simpleMainline = (SimpleMainline) obj;
						if (simpleMainline.getId() != null) {
							option.setOptionId(simpleMainline.getId() + "");
						}
						option.setContent(simpleMainline.getName());
					}else if (obj instanceof SimpleTaskFormLink) {
						SimpleTaskFormLink taskTypeForm = (SimpleTaskFormLink) obj;
						if (taskTypeForm.getId() != null) {
							option.setOptionId(taskTypeForm.getId() + "");
						}
						option.setContent(taskTypeForm.getName());
					}else if (obj instanceof SimpleMainlineGroup) {
						SimpleMainlineGroup mainlineGroup = (SimpleMainlineGroup) obj;
						if (mainlineGroup.getId() != null) {
							option.setOptionId(mainlineGroup.getId() + "");
						}
						option.setContent(mainlineGroup.getName());
					}else if (obj instanceof SimpleMainlineStatus) {
						SimpleMainlineStatus mainlineStatus = (SimpleMainlineStatus) obj;
						newDetail.setContent(mainlineStatus.getDisplayName());
					} 
					else if(fixField.getKey().equalsIgnoreCase("mainlinesMap")){
						Long longId = new Long(obj.toString());
						option.setOptionId(longId + "");
						option.setContent("" + longId);
					}
					else if(fixField.getKey().equalsIgnoreCase("status")){
						// Unlike the annotation path, status values must be numeric here: "0"
						// gives 关闭, other numbers give 开启, and non-numeric text throws
						// NumberFormatException.
						Long longId = new Long(obj.toString());
						option.setOptionId(longId + "");
						option.setContent(("" + longId).equals("0")?"关闭":"开启");
					}
					else if(fixField.getKey().equalsIgnoreCase("priority")){
						TaskPriority priority = TaskPriority.valueOf(obj.toString());
						String prio = "";
						String prioContent = "正常";
						switch(priority) {
							case urgency : prio = "0";prioContent="非常紧急";break;
							case high : prio = "1";prioContent="紧急";break;
							case normal : prio = "2";prioContent="正常";break;
							default : prio = "2";break;
						}
						Long longId = new Long(prio);
						option.setOptionId(longId != null ? longId + "" : null);
						option.setContent(prioContent);
					}
					else if (fixField.getOptionId() != null && !fixField.getOptionId().equalsIgnoreCase("")) {
						// 通过反射获取选项id和选项内容
						Method method = SourceCommonUtil.findMethod(obj.getClass(), fixField.getOptionId(), 1);
						// A getter that is not found leaves this element's option empty but still
						// added to the list.
						if(null != method){
							Object result = method.invoke(obj);
							option.setOptionId(result != null ? result.toString() : null);

							Method nameMethod = SourceCommonUtil.findMethod(obj.getClass(), fixField.getOptionContent(), 1);
							Object nameResult = nameMethod.invoke(obj);
							option.setContent(nameResult != null ? nameResult.toString() : "");
						}
					}
					else {
							Long longId = new Long(obj.toString());
							option.setOptionId(longId != null ? longId + "" : null);
							option.setContent(longId + "");
					}
					options.add(option);
				}
			}else{
				logger.info("来源数据为空，不执行反射取值");
			}
		} catch (NoSuchMethodException e) {
			logger.error("err", e);
		} catch (IllegalAccessException e) {
			logger.error("err", e);
		} catch (InvocationTargetException e) {
			logger.error("err", e);
		}

		// The detail carries the options collected before any caught reflection error.
		newDetail.setDataOptions(options);
		sourceValues.add(newDetail);
		return sourceValues;
	}
}
