package com.zalmevel.teams.cache;

import java.io.IOException;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.command.BinaryCommandFactory;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The memcached client (setting memcached.servers, "host:port host2:port") and the one
 * {@link MemcacheClient} bean, under every name the parts inject it by.
 */
@Configuration
public class MemcacheConfiguration {

    /**
     * shutdown closes the server connections when the context closes.
     */
    @Bean(destroyMethod = "shutdown")
    public MemcachedClient memcachedClient(@Value("${memcached.servers:127.0.0.1:11211}") String servers) throws IOException {
        // Space-separated host:port pairs; without the setting, one local server.
        XMemcachedClientBuilder builder = new XMemcachedClientBuilder(AddrUtil.getAddresses(servers));
        // getAndTouch needs the binary protocol
        builder.setCommandFactory(new BinaryCommandFactory());
        return builder.build();
    }

    /**
     * Raw type on purpose: the one bean serves every MemcacheClient&lt;X&gt; field.
     */
    @SuppressWarnings("rawtypes")
    @Bean(name = {"cache", "memcacheClient", "tenantCache", "SecuritySimpleUser", "sessionObjCache", "eteamsIdCache",
            "userCache", "tokenCache", "sessionStrCache", "sessionStrClient", "sessionIdLoginCache", "e10ThemeMemcache",
            "employeeEteamsIdLink", "authObjCache", "userObjCache", "loginCache", "etokenCache", "domainPassMapClient",
            "mapMemcacheClient", "corpInfo_cache", "projectClientCache", "tenantInfoCache", "payModuleCache", "strCache"})
    public MemcacheClient cache(MemcachedClient memcachedClient) {
        // A name added to the list above joins the same key space, so its keys must not clash with
        // other names' keys.
        return new MemcacheClient(memcachedClient);
    }
}
