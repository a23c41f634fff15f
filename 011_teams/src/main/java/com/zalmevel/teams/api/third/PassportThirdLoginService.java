/*
 * Declares the third-party login entry points. Each comes in a web form that returns
 * ThirdLoginResult and an app form that returns an untyped Map; the loginId variants take the raw
 * servlet request and response, while the condition variants take a PassportThirdLogin instead.
 */
package com.zalmevel.teams.api.third;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.passport.entity.PassportCommonLogin;
import com.zalmevel.teams.passport.entity.PassportCommonLoginResult;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface PassportThirdLoginService {
    ThirdLoginResult loginByLoginId(String loginId, String password,HttpServletRequest request, HttpServletResponse response);

    Map<String,Object> appLoginByLoginId(String loginId,String password,HttpServletRequest request, HttpServletResponse response);

    ThirdLoginResult loginByCondition(PassportThirdLogin passportThirdLogin);

    Map<String,Object> appLoginByCondition(PassportThirdLogin passportThirdLogin);

    public WeaResult<PassportCommonLoginResult> innerLogin(PassportCommonLogin loginRequest);

    /**
     * Takes and returns String, with no checked exception declared.
     */
    String decryptPwd(String encryptPwd);

}
