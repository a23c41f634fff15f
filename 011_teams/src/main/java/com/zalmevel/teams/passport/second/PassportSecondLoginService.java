/*
 * Entry points for second login: secondLogin for SSO and secondAppLogin for app, both taking
 * PassportSecondLogin, plus a string-to-string decryptPwd.
 */
package com.zalmevel.teams.passport.second;

import com.zalmevel.common.base.entity.result.WeaResult;

/**
 * 二次登录接口
 */
public interface PassportSecondLoginService {

    /**
     * sso登录
     */
    WeaResult secondLogin(PassportSecondLogin secondLogin);

    /**
     * app登录
     */
    WeaResult secondAppLogin(PassportSecondLogin params);

    String decryptPwd(String pwdTxt);
}
