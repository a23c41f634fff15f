/*
 * Builds a new LoggerTemplate wired to the injected async client for each call and wraps it in a
 * new BaseCommonLoggerUtil, so every log write gets its own context.
 */
package com.zalmevel.teams.elog.service;

import com.zalmevel.common.async.producer.client.AsyncClient;
import com.zalmevel.common.elog.util.LoggerTemplate;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class BaseCommonLoggerUtilFactory {

    // 日志写入 消息队列
    @Resource
    @Lazy
    private AsyncClient asyncClient;

    public BaseCommonLoggerUtil getLoggerUtil() {
        LoggerTemplate build = new LoggerTemplate();
        build.setAsyncClient(asyncClient);
        return new BaseCommonLoggerUtil(build);
    }

}
