/*
 * Lists three reminder channels; each label is resolved once, when the enum initializes, through
 * SystemEnv.getHtmlLabelName with a label ID and a Chinese fallback.
 */
package com.zalmevel.teams.domain.licenseRemind;

import com.zalmevel.common.i18n.label.SystemEnv;

public enum LicenseRemindWay {
    dialog(SystemEnv.getHtmlLabelName(190208L, "弹框提醒")),
    sysMessage(SystemEnv.getHtmlLabelName(190209L, "系统消息提醒")),
    shortMessage(SystemEnv.getHtmlLabelName(190210L, "短信提醒"));

    private String description;

    LicenseRemindWay(String description) {
        this.description = description;
    }

}
