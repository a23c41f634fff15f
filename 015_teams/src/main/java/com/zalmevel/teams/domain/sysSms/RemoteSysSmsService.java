package com.zalmevel.teams.domain.sysSms;

import com.zalmevel.teams.base.sysSms.OcrSmsSend;

import java.util.List;
import java.util.Map;

/**
 * Two ocrSmsSend overloads exist. One sends one type and info map to many phones, the other sends
 * a batch of separate messages. Both report only a boolean.
 */
public interface RemoteSysSmsService {
    /**
     * @Description 发送短信
     * @param toPhones
     * @param smsType
     * @param smsInfo
     **/
    boolean ocrSmsSend(List<String> toPhones, Integer smsType, Map<String, String> smsInfo);

    /**
     * @Description 批量发送短信
     * @param smsSends
     **/
    boolean ocrSmsSend(List<OcrSmsSend> smsSends);

}
