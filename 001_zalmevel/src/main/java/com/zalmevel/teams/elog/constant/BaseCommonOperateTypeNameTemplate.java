/*
 * Holds the templates for common operation log texts, each paired with its operate-type code.
 * Templates may hold ${moduleName} and ${objectName} placeholders and an <a> marker.
 * BaseCommonLoggerUtil later turns that marker into ":" or strips it when building the operate
 * type name.
 */
package com.zalmevel.teams.elog.constant;

import com.alibaba.fastjson.JSONObject;

public enum BaseCommonOperateTypeNameTemplate{
	addRelevance("关联了${moduleName}<a>${objectName}","addRelevance"),
	deleteRelevance("移除了关联${moduleName}<a>${objectName}","deleteRelevance"),
	comment("添加了评论","comment"),
	editComment("编辑了评论","editComment"),
	transmitComment("转发了评论","transmitComment"),
	addAttachment("添加了附件","addAttachment"),
	deleteComment("删除了评论","deleteComment"),
	atcomment("<a>@${objectName}","atcomment");

	// 日志格式模板
	private final String logContentTemplate;
	// 操作类型
	private final String operateType;

	BaseCommonOperateTypeNameTemplate(String logContentTemplate,String operateType){
		this.logContentTemplate = logContentTemplate;
		this.operateType = operateType;
	}

	public String getLogContentTemplate(){
		return logContentTemplate;
	}

	/**
	 * Replaces every occurrence of both placeholders; a key that is missing or null becomes an
	 * empty string. For example, addRelevance with moduleName "任务" and objectName "X" gives
	 * "关联了任务<a>X". With a null map the template is returned with its placeholders untouched.
	 */
	public String getDescription(JSONObject keyValuePair){
        String description = logContentTemplate;
        if (keyValuePair!=null){
            String moduleName="";
            String objectName="";
            if (keyValuePair.get("moduleName")!=null){
            	 moduleName = keyValuePair.get("moduleName").toString();
            }
            if (keyValuePair.get("objectName")!=null){
           	 objectName = keyValuePair.get("objectName").toString();
           }
        	description = description.replace("${moduleName}", moduleName);
        	description = description.replace("${objectName}", objectName); 
        }
        return description;
    }
	
	/**
	 * Returns the raw template; templates with placeholders keep the literal ${...} text.
	 */
	public String getDescription(){
        return getDescription(null);
    }



	// addRelevance等 预定操作
	public String getOperateType(){ return this.operateType; }
}
