package com.zalmevel.component.utils.cache;

import com.zalmevel.component.utils.base.TypeReference;

import java.util.function.Supplier;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * The cache the services share, in Redis: a named entry (a switch such as
 * SimpleConfigurationCacheEnable) is the Redis key of its name; an entry of a region is the Redis
 * key "region:key". Values are Java objects (Serializable).
 */
@Component
public class CacheManager {

	/**
	 * Built here rather than injected, so the serialisers set below apply only to this cache.
	 */
	private final RedisTemplate<String, Object> redis = new RedisTemplate<>();

	public CacheManager(RedisConnectionFactory connectionFactory) {
		redis.setConnectionFactory(connectionFactory);
		redis.setKeySerializer(StringRedisSerializer.UTF_8);
		// Values are stored with Java serialisation and read back through this class loader; a
		// value that is not Serializable makes the set fail.
		redis.setValueSerializer(new JdkSerializationRedisSerializer(getClass().getClassLoader()));
		// The template is not a bean of its own, so it must be initialised here, after all
		// setters, or it cannot be used.
		redis.afterPropertiesSet();
	}

	public <T> T getCache(String name, Class<T> type) {
		// A missing key gives null; a stored value of another type throws ClassCastException here.
		return type.cast(redis.opsForValue().get(name));
	}

	public void setCache(String name, Object value) {
		redis.opsForValue().set(name, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T getCache(String region, String key, TypeReference<T> type) {
		// The cast is unchecked: the TypeReference fixes T only at compile time, so a wrong stored
		// type fails later at the caller.
		return (T) redis.opsForValue().get(region + ":" + key);
	}

	public void setCache(String region, String key, Object value) {
		redis.opsForValue().set(region + ":" + key, value);
	}

	/**
	 * The entry of the region; when there is none, the supplier's value, which the entry then
	 * keeps (a null value is not kept).
	 */
	@SuppressWarnings("unchecked")
	public <T> T getCacheOrGet(String region, String key, Supplier<T> supplier) {
		T value = (T) redis.opsForValue().get(region + ":" + key);
		// Read and write are separate steps, so two callers missing at once may both run the
		// supplier and the last write wins.
		if (value == null) {
			value = supplier.get();
			// Because null is not stored, a supplier that answers null runs again on every call.
			if (value != null) {
				setCache(region, key, value);
			}
		}
		return value;
	}

	public void clearCache(String region, String key) {
		redis.delete(region + ":" + key);
	}
}
