package com.zalmevel.common.cache.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * The shared cache in Redis, in modules: an entry of module "hr" and key "k" is the Redis key
 * "hr:k". Plain entries hold any Serializable value; hash entries hold text fields. Expiry times
 * are in seconds.
 */
@Component
public class BaseCache {

    /**
     * Made here rather than injected, so the constructor must configure and initialise it before
     * any use.
     */
    private final RedisTemplate<String, Object> objects = new RedisTemplate<>();

    private final StringRedisTemplate texts;

    public BaseCache(RedisConnectionFactory connectionFactory) {
        objects.setConnectionFactory(connectionFactory);
        objects.setKeySerializer(StringRedisSerializer.UTF_8);
        // Values are Java-serialized: a cached class must be Serializable and loadable by this
        // class loader, and changing the class can make old entries unreadable.
        objects.setValueSerializer(new JdkSerializationRedisSerializer(getClass().getClassLoader()));
        // A template made outside Spring needs this call before first use.
        objects.afterPropertiesSet();
        // Hash entries use string serializers, so they are read only through texts, never through
        // objects.
        texts = new StringRedisTemplate(connectionFactory);
    }

    private static String redisKey(String module, String key) {
        return module + ":" + key;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String module, String key) {
        // Null when the entry is absent or expired; a value of another type fails with
        // ClassCastException at the caller.
        return (T) objects.opsForValue().get(redisKey(module, key));
    }

    /**
     * No expiry: the entry stays until deleted or overwritten.
     */
    public void set(String module, String key, Object value) {
        objects.opsForValue().set(redisKey(module, key), value);
    }

    public void set(String module, String key, Object value, int expireSeconds) {
        objects.opsForValue().set(redisKey(module, key), value, expireSeconds, TimeUnit.SECONDS);
    }

    public void del(String module, String key) {
        objects.delete(redisKey(module, key));
    }

    /**
     * Removes one field of a hash entry.
     */
    public void del(String module, String key, String field) {
        texts.opsForHash().delete(redisKey(module, key), field);
    }

    /**
     * The hash fields' values in the order of the fields, null where a field is not set.
     */
    public List<String> getByPipeline(String module, String key, List<String> fields) {
        // multiGet answers one value per field in the order asked, so positions match fields.
        List<Object> found = texts.opsForHash().multiGet(redisKey(module, key), new ArrayList<>(fields));
        List<String> result = new ArrayList<>(found.size());
        for (Object value : found) {
            result.add((String) value);
        }
        return result;
    }

    /**
     * Sets the hash fields to the values of the same position, then the entry's expiry.
     */
    public void setByPipeline(String module, String key, List<String> fields, List<String> values, int expireSeconds) {
        // No fields: nothing is written and no expiry is set.
        if (fields.isEmpty()) {
            return;
        }
        Map<String, String> entries = new HashMap<>();
        for (int i = 0; i < fields.size(); i++) {
            // values must be at least as long as fields; a repeated field keeps its last value.
            entries.put(fields.get(i), values.get(i));
        }
        String redisKey = redisKey(module, key);
        texts.opsForHash().putAll(redisKey, entries);
        // A separate call after putAll; the expiry covers the whole entry, also fields set
        // earlier.
        texts.expire(redisKey, expireSeconds, TimeUnit.SECONDS);
    }
}
