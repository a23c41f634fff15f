/*
 * Reads per-user configuration through a shared cache, keyed by tenant and employee, but only
 * while an enable flag held in that same cache is true. Otherwise the supplier is called directly.
 * getCacheOrGet and clearCache build the entry key the same way: the tenant key followed by the
 * employee id, with 0 standing in for a missing employee. Because of this, clearing after a save
 * evicts the same entries that reads created. Cache errors are logged, after which reads fall back
 * to the supplier.
 */
package com.zalmevel.teams.service.config;

import com.zalmevel.component.utils.base.Utils;
import com.zalmevel.component.utils.cache.CacheManager;
import com.zalmevel.teams.domain.configuration.SimpleConfiguration;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 功能描述: 配置缓存管理器
 */
@Component
public class ConfigCacheManager {

    private static final Logger log = LoggerFactory.getLogger(ConfigCacheManager.class);

    @Autowired
    private CacheManager cacheManager;

    /**
     * Cache name that holds every tenant and employee entry. It is neither final nor private, so
     * reassigning it redirects both reads and clears.
     */
    public static String key = "SimpleConfiguration";

    public <T> T getCacheOrGet(String tenantKey, Long employeeId, Supplier<T> supplier) {
        try {
            // the cache is only used while the enable switch is set
            final Boolean isEnabled = cacheManager.getCache("SimpleConfigurationCacheEnable", Boolean.class);
            if (Objects.equals(Boolean.TRUE, isEnabled)) {
                // Worked example: tenant "t1" with employee 42 gives the key "t142", and a blank
                // id gives "t10".
                String eId = Utils.null2String(employeeId);
                if (StringUtils.isBlank(eId)) {
                    eId = "0";
                }
                return cacheManager.getCacheOrGet(key, tenantKey + eId, supplier);
            }
            return supplier.get();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return supplier.get();
        }
    }

    public void clearCache(List<SimpleConfiguration> list, String tenantKey) {
        try {
            // A configuration without an employee maps to 0, which matches the "0" used on read.
            // The set drops duplicate ids, so each key is cleared once.
            final Set<Long> employeeIdList = list.stream().map(configuration -> Optional.ofNullable(configuration.getEmployee()).map(employee -> employee.getId()).orElse(0L)).collect(Collectors.toSet());
            for (Long employeeId : employeeIdList) {
                cacheManager.clearCache(key,tenantKey + employeeId);
            }
        }catch (Exception e){
            log.error(e.getMessage(), e);
        }
    }
}
