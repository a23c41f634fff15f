package com.zalmevel.common.distribution.lock;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.stereotype.Component;

/**
 * The distributed lock in Redis: a key set only if absent, with an expiry, holding a token of the
 * taker; released by deleting the key only while it still holds that token.
 */
@Component
public class RedisDistributionLock implements DistributionLockInterface {

    /**
     * Comparing and deleting happen in one script, so a key that expired and was taken by another
     * holder is never deleted by the earlier one.
     */
    private static final DefaultRedisScript<Long> RELEASE = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end", Long.class);

    /**
     * Tokens are kept per thread, so unLock on a thread that did not take the key finds no token
     * and does nothing.
     */
    private final ThreadLocal<Map<String, String>> tokens = ThreadLocal.withInitial(HashMap::new);

    private final StringRedisTemplate redis;

    public RedisDistributionLock(StringRedisTemplate redis) {
        this.redis = redis;
    }

    @Override
    public boolean tryLock(String key, int expireSeconds) {
        String token = UUID.randomUUID().toString();
        // A null answer from setIfAbsent counts as not taken.
        boolean taken = Boolean.TRUE.equals(redis.opsForValue().setIfAbsent(key, token, expireSeconds, TimeUnit.SECONDS));
        if (taken) {
            tokens.get().put(key, token);
        }
        return taken;
    }

    @Override
    public void unLock(String key) {
        // The token is removed before the release, so a second unLock of the same key does
        // nothing.
        String token = tokens.get().remove(key);
        if (token != null) {
            redis.execute(RELEASE, Collections.singletonList(key), token);
        }
    }
}
