/*
 * Sends a logout notice for a token id to a configured ebuilder host on a small background pool,
 * so callers return at once. Each task calls the host's expireToken endpoint and logs the reply,
 * and log lines show only the masked id.
 */
package com.zalmevel.teams.security.ebuilder;

import com.zalmevel.common.cas.client.common.OkHttpUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * ebuilder 相关任务线程池
 * ebuilder相关处理放入到本线程池执行，防止阻塞主线程
 */
@Component
public class EbuilderTask {

    private static final Logger logger = LoggerFactory.getLogger(EbuilderTask.class);

    //ebuilder相关任务线程池
    private ThreadPoolExecutor taskPool = new ThreadPoolExecutor(1, 3, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1024), new ThreadPoolExecutor.DiscardPolicy());

    @Value("${service.ebuilder:}")
    private String ebHost;

    /**
     * 通知ebuilder 登出
     */
    public void logout(final String eteamsId) {
        // When three threads are busy and the 1024-slot queue is full, the discard policy drops
        // this notice without error.
        taskPool.execute(() -> {
            try {
                // 指定的ebuilder地址不通知
                if (ebHost.startsWith("https://appbuild.example")) {
                    return;
                }
                logger.info("########### notice ebuilder logout [ETEAMSID]{}", mask(eteamsId));
                String res = OkHttpUtils.get(ebHost + "/ebuilder/rest/expireToken?ETEAMSID=" + eteamsId);
                logger.info("########### notice ebuilder logout result [ETEAMSID]{} [res]{}", mask(eteamsId), res);
            } catch (Exception e) {
                // Failures are caught inside the task, so they are only logged and never reach the
                // caller.
                logger.error("########## run EbuilderTask errorr...[eteamsid]{}", mask(eteamsId), e);
            }
        });
    }

    // 日志中只输出令牌前缀
    private static String mask(String value) {
        // Null ids and ids of four or fewer characters print as "****".
        if (value == null || value.length() <= 4) {
            return "****";
        }
        // For example, "abcdef" is logged as "abcd****".
        return value.substring(0, 4) + "****";
    }
}
