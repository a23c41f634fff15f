/*
 * MyBatis mapper for ConfigExt rows, which are addressed by config key and tenant key; single-row
 * lookups can also filter by module. Each @Param name must match its placeholder in the mapped
 * statement, so renaming one breaks that query at runtime rather than at compile time.
 */
package com.zalmevel.teams.service.config.extend;

import com.zalmevel.teams.domain.configuration.ConfigExt;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommonConfigExtDao {
    void insert(ConfigExt configExt);
    void update(ConfigExt configExt);
    List<ConfigExt> queryConfigExts(@Param("configKey")String configKey, @Param("tenantKey")String tenantKey);
    ConfigExt queryConfigExtByModule(@Param("configKey")String configKey, @Param("module")String module, @Param("tenantKey")String tenantKey);
    ConfigExt queryTenantConfigExt(@Param("configKey")String key, @Param("tenantKey")String tenantKey);
    /**
     * The batch methods bind the whole list under the single name configExts.
     */
    void saveConfigExts(@Param("configExts") List<ConfigExt> configExts);
    void updateConfigExts(@Param("configExts")List<ConfigExt> configExts);
    void resetConfigExt(@Param("configKey")String configKey,@Param("tenantKey")String tenantKey);
    void deleteConfigExts(@Param("configKey")String configKey,@Param("tenantKey")String tenantKey);
    ConfigExt queryEteamsTenantConfigExt(@Param("configKey")String key, @Param("tenantKey")String tenantKey);
}
