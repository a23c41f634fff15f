package com.zalmevel.common.async.producer.client;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.async.bean.AsyncBean;
import com.zalmevel.common.async.producer.bean.send.AsyncSendResultBean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * The message queue: each queue is a Redis list of the same name, and a message is the JSON of
 * its AsyncBean, pushed on the list's tail (consumers pop from the head).
 */
@Component
public class AsyncClient {

    private static final Logger logger = LoggerFactory.getLogger(AsyncClient.class);

    private final StringRedisTemplate redis;

    public AsyncClient(StringRedisTemplate redis) {
        this.redis = redis;
    }

    /**
     * Never throws for a Redis failure: it is logged and returned with status false, so callers
     * must check isStatus().
     */
    public AsyncSendResultBean send(AsyncBean<?> asyncBean) {
        String queue = asyncBean.getQueue();
        try {
            // rightPush returns the list's length after the push, counting this message.
            Long length = redis.opsForList().rightPush(queue, JSON.toJSONString(asyncBean));
            return new AsyncSendResultBean(true, "sent to " + queue + ", " + length + " waiting");
        } catch (RuntimeException e) {
            logger.error("send to queue {} failed", queue, e);
            return new AsyncSendResultBean(false, "send to " + queue + " failed: " + e.getMessage());
        }
    }
}
