/*
 * Five source constants, each holding a fixed display name set in the constructor and read through
 * getDisplayName.
 */
package com.zalmevel.teams.client.doc.domain.stream;

/**
 * @Description:用于区分信息来源
 */
public enum DocSourceType {


    org("组织架构"),userInfoImport("人员信息导入"),wechatImport("企业微信通讯录导入"),datarule("规则库"),openapi("开放平台");

    private String displayName;

    DocSourceType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

}
