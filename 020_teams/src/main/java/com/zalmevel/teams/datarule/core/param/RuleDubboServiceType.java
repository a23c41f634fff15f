/*
 * Two constants whose descriptions the constructor discards, leaving only their names, trailing
 * underscore included.
 */
package com.zalmevel.teams.datarule.core.param;

public enum RuleDubboServiceType {
    thirdrule_("第三方规则的group前缀"),
    datarule_("普通规则的group前缀");

    /*
     * 构造函数，枚举类型只能为私有
     */
    RuleDubboServiceType(String _desc) {
    }
}
