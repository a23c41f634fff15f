/*
 * Lists seven data type constants, each passing a descriptive label.
 */
package com.zalmevel.teams.datarule.core.config.rule;

public enum DataType {

    OPTION("选项型"), TEXT("文本型"), DATE("日期型"), BOOL("布尔型"), INT("整数型"), LONG("长整型"), JSON("JSON类型");
    DataType(String value) {
    }
}
