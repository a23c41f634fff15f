package com.zalmevel.teams.api.remote;

import com.zalmevel.teams.api.bean.dto.PassportCommonDto;
import com.zalmevel.teams.api.bean.dto.PassportLoginRequestParamDto;
import com.zalmevel.teams.api.user.SimpleUser;

/**
 * 第二策略验证码相关
 */
public interface PassportRemoteCommonSecondService {

    /**
     * 通用认证-短信验证码判断
     *
     * @param commonDto
     * @return
     */
    boolean commonSmsCodeCheck(PassportCommonDto commonDto);


    /**
     * 验证码校验
     *
     * @param requestParamDto
     * @return
     */
    boolean commonCheckVerifyCodeEnable(PassportLoginRequestParamDto requestParamDto);

    /**
     * 校验用户密码
     *
     * @param user sessionKey、password
     * @return 用户信息
     */
    boolean checkUserPassword(SimpleUser user);

}
