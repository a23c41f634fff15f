/*
 * Lists remote method names as enum constants; each constant's label argument is dropped by the
 * constructor, so only the constant name carries meaning.
 */
package com.zalmevel.teams.datarule.core.config.api;

/**
 * 接口方法定义
 * 以便调用方（接口调用者），用此类获取提供方的接口来调用
 */
public enum ApiMethod {
    /**
     * 创建表单数据
     */
    runDataRuleCreate("创建数据"),
    /**
     * An empty label is enough here, since the constructor never stores or reads it.
     */
    runDataRuleUpdate(""),
    runDataRuleAggStat(""),
    runDataRuleDelete(""),
    runDataRuleRestore(""),
    saveShareEntrys(""),

    findAllFormCategory(""),
    transTypeToFormId(""),
    getCommonFormId(""),
    relateLink(""),
    getFormDataId(""),
    searchSubForms(""),
    getTypeNameById(""),
    selectRuleField(""),


    getFormData(""),
    relevance("公共关联"),
    updateModuleDataByFormData("更新模块数据与表单数据关系"),
    selectDataListByCategoryId("查询分类下面的数据列表"),
    selectCategoryList("分类列表");



    /**
     * name 仅作说明，不保存
     */
    ApiMethod(String name) {
    }


}
