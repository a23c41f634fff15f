package com.zalmevel.teams.domain.sms;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.basic.sms.BasicSmsMessageDto;

/**
 * 短信相关
 */
public interface RemoteBasicSmsService {

    /**
     * 异步发送短信
     *
     * @param smsMessage
     * @return 发送结果
     */
    WeaResult asyncSendSms(BasicSmsMessageDto smsMessage);

}
