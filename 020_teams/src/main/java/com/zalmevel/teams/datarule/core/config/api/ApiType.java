/*
 * Enumerates API call kinds: reading form and module data, converting type or data IDs to form
 * IDs, building control maps, and creating, updating, deleting, restoring, counting and linking
 * data.
 */
package com.zalmevel.teams.datarule.core.config.api;

public enum ApiType {
	GET_FORMDATA("获取表单数据接口"),GET_TYPEFORMDATA("获取类型表单数据接口"),GET_COMMON_FORM_ID("获取通用表单ID接口"),TRANS_TYPEID_TO_FORMID("转换表单类型ID为表单ID接口"),BUILD_COMPONENT_MAP("构建表单控件Map接口")
	,CREATE_DATA("创建数据接口"),DELET_DATA("删除数据接口"),REVOCER_DATA("恢复接口"),STATBYFIELD("统计接口"),GET_MODULE_DATA("获取模块数据对象接口"),GET_RELATE_FIELD("获取关联控件"),UPDATE_DATA("更新数据接口")
	,RELATE_LINK("公共关联"),SAVE_SHARE_ENTRYS("保存共享关联关系"),
	TRANS_FORM_ID("转换表单ID"),COMMON_FORM_FIELDS("查询通用表单字段集合"),TRANS_DATAID_TO_FORM_DATA_ID("数据ID获取表单数据ID接口");
	
	private ApiType(String value){
		
	}
}
