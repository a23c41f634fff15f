/*
 * Checks two helpers through their results alone: a default PersonalSetting built from a setting
 * name, a tenant key, a value and one user id, and the login enums' label lookups.
 */
package com.zalmevel.teams.basic;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.teams.base.loginlog.LoginFrom;
import com.zalmevel.teams.base.loginlog.LoginTerminal;
import com.zalmevel.teams.domain.personalsetting.PersonalSetting;

import org.junit.jupiter.api.Test;

/** 015's domain helpers: default personal settings and the login enums' lookups. */
class BasicDomainHelpersTest {

    /**
     * The expected numbers come straight from the helper's output for these inputs; the test does
     * not say what status 2 or check way 6 stand for.
     */
    @Test
    void aDefaultPersonalSettingTakesItsStatusAndCheckWayFromTheSettingsNames() {
        // The single id argument 200001 must come back both as creator and as employee id, and the
        // tenant key "t1" unchanged.
        PersonalSetting ip = PersonalSetting.buildDefaultSetting("MOBILE_TOKEN", "t1", "ip", 200001L);
        assertThat(ip.getId()).isNotNull();
        assertThat(ip.getTenantKey()).isEqualTo("t1");
        assertThat(ip.getCreator()).isEqualTo(200001L);
        assertThat(ip.getEmployeeId()).isEqualTo(200001L);
        assertThat(ip.getStatus()).isEqualTo(2);
        assertThat(ip.getSupCheckWay()).isEqualTo(6);
        assertThat(ip.getDeleteType()).isZero();
        // A name and value the helper has no mapping for leave status and check way null instead
        // of failing.
        PersonalSetting unknown = PersonalSetting.buildDefaultSetting("SECOND_AUTHENTICATION_PASSWORD", "t1", "Enable", 200001L);
        assertThat(unknown.getStatus()).isNull();
        assertThat(unknown.getSupCheckWay()).isNull();
        // Two builds in a row give rising ids, so the second is larger than the first.
        assertThat(unknown.getId()).isGreaterThan(ip.getId());
    }

    @Test
    void loginEnumsShowTheirLabels() {
        assertThat(LoginFrom.appLogin.getDesc()).isEqualTo("app登录");
        // getByDesc is called on one constant but finds whichever constant carries the given
        // label.
        assertThat(LoginFrom.appLogin.getByDesc("企业微信")).isEqualTo(LoginFrom.enterpriseWeChat);
        assertThat(LoginFrom.appLogin.getByDesc("开放平台")).isEqualTo(LoginFrom.openApi);
        assertThat(LoginTerminal.DingDing.getDesc()).isEqualTo("钉钉");
        assertThat(LoginTerminal.QQ.getDesc()).isEqualTo("QQ");
    }
}
