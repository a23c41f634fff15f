package com.zalmevel.teams.cache;

import net.rubyeye.xmemcached.MemcachedClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A typed view of the memcached server. Every cache name the parts inject (cache, tenantCache,
 * sessionObjCache, ...) is a name of the one bean made in {@link MemcacheConfiguration}: the
 * names share one key space, as the callers expect (one name touches or reads the keys another
 * name wrote). Values are Java objects (Serializable) or strings. Expiry times are in seconds, 0
 * means no expiry. A failed call to the server is logged and answers as a miss.
 */
public class MemcacheClient<T> {

    private static final Logger logger = LoggerFactory.getLogger(MemcacheClient.class);

    /**
     * Shared by every bean name; the configuration's bean owns its shutdown.
     */
    private final MemcachedClient client;

    public MemcacheClient(MemcachedClient client) {
        this.client = client;
    }

    public T get(String key) {
        try {
            // Unchecked: a value of another type under the key fails at the caller's cast, not
            // here.
            return client.get(key);
        } catch (Exception e) {
            logger.warn("memcached get {} failed", key, e);
            return null;
        }
    }

    public boolean set(String key, T value) {
        // 0: the entry never expires, though the server may still evict it.
        return set(key, value, 0);
    }

    public boolean set(String key, T value, int expirySeconds) {
        try {
            // xmemcached takes the expiry before the value.
            return client.set(key, expirySeconds, value);
        } catch (Exception e) {
            logger.warn("memcached set {} failed", key, e);
            return false;
        }
    }

    /**
     * Stores the value only when the key holds nothing yet.
     */
    public boolean add(String key, T value) {
        return add(key, value, 0);
    }

    public boolean add(String key, T value, int expirySeconds) {
        try {
            // False both when the key already holds a value and when the call fails.
            return client.add(key, expirySeconds, value);
        } catch (Exception e) {
            logger.warn("memcached add {} failed", key, e);
            return false;
        }
    }

    public boolean delete(String key) {
        try {
            // False both when the key was absent and when the call fails; callers can't tell
            // which.
            return client.delete(key);
        } catch (Exception e) {
            logger.warn("memcached delete {} failed", key, e);
            return false;
        }
    }

    /**
     * Gives the key a new expiry; false when the key holds nothing.
     */
    public boolean touch(String key, int expirySeconds) {
        try {
            return client.touch(key, expirySeconds);
        } catch (Exception e) {
            logger.warn("memcached touch {} failed", key, e);
            return false;
        }
    }

    public T getAndTouch(String key, int expirySeconds) {
        try {
            // Works only because the factory in MemcacheConfiguration is the binary one.
            return client.getAndTouch(key, expirySeconds);
        } catch (Exception e) {
            logger.warn("memcached getAndTouch {} failed", key, e);
            return null;
        }
    }
}
