/*
 * Fetches one user's configuration through a remote RPC service, first setting the sentinel
 * context's downgrade type to false. Any exception is logged and turned into null, so a null
 * result means either not found or failed.
 */
package com.zalmevel.teams.service.configuration;

import com.zalmevel.context.WeaverSentinelContext;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.domain.configuration.SimpleConfiguration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SimpleConfigurationServiceImpl implements SimpleConfigurationService {

    private static final Logger log = LoggerFactory.getLogger(SimpleConfigurationServiceImpl.class);
    @RpcReference
    private RemoteConfigurationService remoteConfigurationService;

    public SimpleConfiguration findUserConfig(Long userId, String configKey, String tenantKey) {
        try {
            WeaverSentinelContext.setDowngradeType(false);
            return remoteConfigurationService.findUserConfig(userId, configKey, tenantKey);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }
}
