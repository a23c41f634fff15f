/*
 * Stand-in for the configuration server (the provider of 013's RemoteConfigurationService, another program): it
 * answers a user's setting from the settings table this program keeps, through 013's CommonConfigurationService.
 */
package com.zalmevel.stubs.module;

import com.zalmevel.teams.domain.configuration.SimpleConfiguration;
import com.zalmevel.teams.service.config.CommonConfigurationService;
import com.zalmevel.teams.service.configuration.RemoteConfigurationService;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class RemoteConfigurationServiceStandIn implements RemoteConfigurationService {

    private final CommonConfigurationService configurations;

    public RemoteConfigurationServiceStandIn(@Lazy CommonConfigurationService configurations) {
        this.configurations = configurations;
    }

    @Override
    public SimpleConfiguration findUserConfig(Long userId, String configKey, String tenantKey) {
        return configurations.findConfiguration(userId, configKey, tenantKey);
    }
}
