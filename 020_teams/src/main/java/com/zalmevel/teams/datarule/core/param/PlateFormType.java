/*
 * Enumerates data source platforms; the constructor discards each description, so only the
 * constant names remain.
 */
package com.zalmevel.teams.datarule.core.param;

/**
 * 功能描述:数据来源
 */
public enum PlateFormType {

    esb("ESB"),
    weav("内部套件"),
    ftp("文件上传"),
    attend("考勤"),
    openapi("开放平台");

    /*
    * 构造函数，枚举类型只能为私有
    */
    PlateFormType(String _desc) {
    }
}
