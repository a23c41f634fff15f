package com.zalmevel.teams.basic;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.basic.common.eteams.basicentity.remindtype.SimpleRemindEntry;
import com.zalmevel.teams.base.appcategory.AppCategory;
import com.zalmevel.teams.base.loginlog.LoginFrom;
import com.zalmevel.teams.base.loginlog.LoginTerminal;
import com.zalmevel.teams.basic.sms.BasicSmsConfig;
import com.zalmevel.teams.basic.sms.BasicSmsConfigVo;
import com.zalmevel.teams.domain.personalsetting.PersonalSetting;
import com.zalmevel.teams.domain.remind.RemindEntry;

import org.junit.jupiter.api.Test;

/** 015's domain helpers: default personal settings, the SMS config view, reminder entries, categories, i18n enums. */
class BasicDomainHelpersTest {

    @Test
    void aDefaultPersonalSettingTakesItsStatusAndCheckWayFromTheSettingsNames() {
        PersonalSetting ip = PersonalSetting.buildDefaultSetting("MOBILE_TOKEN", "t1", "ip", 200001L);
        assertThat(ip.getId()).isNotNull();
        assertThat(ip.getTenantKey()).isEqualTo("t1");
        assertThat(ip.getCreator()).isEqualTo(200001L);
        assertThat(ip.getEmployeeId()).isEqualTo(200001L);
        assertThat(ip.getStatus()).isEqualTo(2);
        assertThat(ip.getSupCheckWay()).isEqualTo(6);
        assertThat(ip.getDeleteType()).isZero();
        PersonalSetting unknown = PersonalSetting.buildDefaultSetting("SECOND_AUTHENTICATION_PASSWORD", "t1", "Enable", 200001L);
        assertThat(unknown.getStatus()).isNull();
        assertThat(unknown.getSupCheckWay()).isNull();
        assertThat(unknown.getId()).isGreaterThan(ip.getId());
    }

    @Test
    void helpersCopyWhatTheirViewsCarry() {
        BasicSmsConfig config = new BasicSmsConfig();
        config.setSmsProvider("aliyun");
        config.setAliyunAccessKeyId("key");
        config.setConfigEnable(1);
        BasicSmsConfigVo vo = config.transToVo();
        assertThat(vo.getSmsProvider()).isEqualTo("aliyun");
        assertThat(vo.getAliyunAccessKeyId()).isEqualTo("key");
        assertThat(vo.getConfigEnable()).isEqualTo(1);

        RemindEntry entry = new RemindEntry();
        entry.setId(5L);
        entry.setTenantKey("t1");
        entry.setEntityId(9L);
        SimpleRemindEntry simple = entry.simple();
        assertThat(simple.getClass()).isEqualTo(SimpleRemindEntry.class);
        assertThat(simple.getId()).isEqualTo(5L);
        assertThat(simple.getTenantKey()).isEqualTo("t1");

        AppCategory category = new AppCategory(3L, 100001L, "Sales", 1, true, "t1", "sys", 2);
        category.setName("  Office  ");
        assertThat(category.getId()).isEqualTo(3L);
        assertThat(category.getTenantKey()).isEqualTo("t1");
        assertThat(category.getName()).isEqualTo("Office");
        assertThat(category.getEmployeeId()).isEqualTo(100001L);
    }

    @Test
    void loginEnumsShowTheirLabels() {
        assertThat(LoginFrom.appLogin.getDesc()).isEqualTo("app登录");
        assertThat(LoginFrom.appLogin.getByDesc("企业微信")).isEqualTo(LoginFrom.enterpriseWeChat);
        assertThat(LoginFrom.appLogin.getByDesc("开放平台")).isNull();
        assertThat(LoginTerminal.DingDing.getDesc()).isEqualTo("钉钉");
        assertThat(LoginTerminal.QQ.getDesc()).isEqualTo("QQ");
    }
}
