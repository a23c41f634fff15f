/*
 * Lists eleven build kinds, each constant passing a descriptive label to its constructor.
 */
package com.zalmevel.teams.datarule.core.config.module;

public enum BuildType {
    LISTDATA("选项支持多选"),
    LISTONE("选项允许单个值"),
    BOOLDATA("布尔值"),
    TEXTDATA("普通文本"),
    EMUMDATA("枚举"),
    DATEDATA("日期类型"),
    LIST2LONG("列表转ID类型"),
    LISTLONG("列表转ID类型"),
    NUMBERDATA("数字类型"),
    LIST2MAP("选项转Map类型"),
    LISTDATAMODULE("列表，带模块标志");
    
    BuildType(String name){
    }
}
