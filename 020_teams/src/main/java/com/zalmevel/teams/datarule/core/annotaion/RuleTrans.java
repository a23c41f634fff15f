package com.zalmevel.teams.datarule.core.annotaion;

/**
 * 可以重写dataRuleRunFilter类的转换具体独立类
 * 如没有跨系统的数据转换可以直接忽略本注解
 *
 */
public @interface RuleTrans {

}
