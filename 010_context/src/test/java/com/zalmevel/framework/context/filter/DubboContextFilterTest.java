/*
 * Starts a Dubbo provider and a consumer of ContextEcho in one JVM, on a free loopback port with
 * no registry, and checks that context set on the calling thread is present when the provider
 * runs. The provider returns everything it sees joined by "|", so one string comparison covers all
 * six values: tenant, employee, inherited tenant key, workflow request id, main-thread tag and SQL
 * cache flag.
 */
package com.zalmevel.framework.context.filter;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.common.base.inherit.InheritThreadLocalContainer;
import com.zalmevel.common.base.inherit.MonitorSqlCache;
import com.zalmevel.framework.context.WeaverCommonContext;
import com.zalmevel.framework.log4j2.container.MainThreadTagContainer;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;

import java.io.IOException;
import java.net.ServerSocket;

import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ProtocolConfig;
import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.apache.dubbo.config.ServiceConfig;
import org.apache.dubbo.config.bootstrap.DubboBootstrap;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * DubboContextFilter on a real Dubbo call in this JVM (dubbo protocol on loopback): Dubbo loads it
 * from META-INF/dubbo/org.apache.dubbo.rpc.Filter for both sides, and the provider runs with the
 * caller's tenant, employee and workflow trace.
 */
class DubboContextFilterTest {

    public interface ContextEcho {
        String seen();
    }

    static class ContextEchoImpl implements ContextEcho {
        @Override
        public String seen() {
            // The order of the parts here must match the expected string in the test.
            return TenantRpcContext.getTenantKey() + "|" + TenantRpcContext.getEmployeeId() + "|" + InheritThreadLocalContainer.get()
                    + "|" + WeaverCommonContext.getCommonContext().getKeyWfcRequestId() + "|" + MainThreadTagContainer.isMainThread.get()
                    + "|" + MonitorSqlCache.sqlCacheFlag.get();
        }
    }

    static DubboBootstrap dubbo;

    static ContextEcho echo;

    @BeforeAll
    static void export() throws IOException {
        int port;
        // Port 0 lets the operating system choose a free port, which is then given to both the
        // protocol and the reference URL.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ServiceConfig<ContextEcho> service = new ServiceConfig<>();
        service.setInterface(ContextEcho.class);
        service.setRef(new ContextEchoImpl());
        ReferenceConfig<ContextEcho> reference = new ReferenceConfig<>();
        reference.setInterface(ContextEcho.class);
        // A direct URL makes the reference call the provider on the chosen port without any
        // registry lookup.
        reference.setUrl("dubbo://127.0.0.1:" + port);
        ApplicationConfig application = new ApplicationConfig("context-filter-test");
        // With QoS off, no local cache file and no shutdown wait, the test opens no extra port,
        // writes no file and stops at once.
        application.setQosEnable(false);
        application.setShutwait("0");
        application.setEnableFileCache(false);
        ProtocolConfig protocol = new ProtocolConfig("dubbo", port);
        protocol.setHost("127.0.0.1");
        dubbo = DubboBootstrap.newInstance();
        // RegistryConfig.NO_AVAILABLE runs the bootstrap without a registry, so the service and
        // the reference only meet through the direct URL.
        dubbo.application(application).registry(new RegistryConfig(RegistryConfig.NO_AVAILABLE)).protocol(protocol)
                .service(service).reference(reference).start();
        // The proxy is taken after start(), once the reference is initialised.
        echo = reference.get();
    }

    @AfterAll
    static void stop() {
        // Releases the port and Dubbo's threads once every test has run.
        dubbo.destroy();
    }

    @Test
    void theProviderRunsWithTheCallersTenantEmployeeAndTrace() {
        // These are set only on the calling thread, so any of them that shows up in the provider's
        // answer was carried with the call.
        TenantRpcContext.setTargetTenantKey("tenant-dubbo");
        TenantRpcContext.setTargetEmployeeId("4201");
        WeaverCommonContext.setKeyWfcRequestId("wf-77");
        MonitorSqlCache.sqlCacheFlag.set(true);
        try {
            // The tenant appears twice because the provider sees it both in TenantRpcContext and
            // in the inheritable tenant container. The two trailing true values show the
            // main-thread tag and the SQL cache flag on the provider side.
            assertThat(echo.seen()).isEqualTo("tenant-dubbo|4201|tenant-dubbo|wf-77|true|true");
        } finally {
            // This runs in a finally block, so a failing assertion still leaves no workflow id or
            // cache flag on the JUnit thread.
            WeaverCommonContext.getCommonContext().clearValues();
            MonitorSqlCache.sqlCacheFlag.remove();
        }
    }
}
