/*
 * Lists nine rule kinds, each constant passing a descriptive label to its constructor.
 */
package com.zalmevel.teams.datarule.core.config.rule;

public enum RuleType {
    CREATE("创建规则"), UPDATE("更新规则"), AGGREGATE("多表更新规则"), ARCHIVE("附件归档规则"), MSG("消息提醒规则"), THIRD("第三方规则"), VERIFY("校验规则"), DELETE("删除规则"),RESTORE("还原规则");
    RuleType(String value) {

    }
}
