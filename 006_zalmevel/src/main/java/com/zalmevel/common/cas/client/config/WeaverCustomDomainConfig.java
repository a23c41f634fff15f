/*
 * After injection, passes the optional custom domain root property to CasDomainUtils once. When
 * the property is missing its default is empty, and nothing is added.
 */
package com.zalmevel.common.cas.client.config;

import com.zalmevel.teams.common.security.CasDomainUtils;
import com.zalmevel.teams.security.StringUtils;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class WeaverCustomDomainConfig {

    @Value("${weaver.cas.custom.domain.root:}")
    private String customDomainRoots;

    @PostConstruct
    private void init(){
        if(!StringUtils.isEmpty(customDomainRoots)){
            CasDomainUtils.addDomainRoots(customDomainRoots);
        }
    }

}
