/*
 * Checks two framework services inside the running application. The generic memcache wrapper is
 * checked by comparing what it stores against the raw memcached client underneath. Remote-service
 * injection is checked by reading a private field out of a bean. The cache test uses a random key
 * so repeated runs do not see each other's entries.
 */
package com.zalmevel.app.common;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.datarule.run.rule.msg.RunRuleMsg;
import com.zalmevel.teams.remote.wechat.DefaultRemoteWxConvertService;
import com.zalmevel.teams.remote.wechat.RemoteWxConvertService;

import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import net.rubyeye.xmemcached.MemcachedClient;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/** The framework pieces of 000_common the parts' jobs rest on, in the running program. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CommonFrameworkTest {

    @Autowired
    MemcacheClient<HashMap<String, String>> sessionObjCache;

    @Autowired
    MemcachedClient memcached;

    @Autowired
    RunRuleMsg msgRule;

    @Test
    void memcacheClientKeepsValuesInMemcached() throws Exception {
        String key = "common-test-" + UUID.randomUUID();
        HashMap<String, String> value = new HashMap<>(Collections.singletonMap("tenantKey", "t1"));
        assertThat(sessionObjCache.set(key, value, 60)).isTrue();
        // Reading through the raw client with the same key returns an equal map. The wrapper
        // therefore stores the value under the caller's key unchanged, in a form the plain client
        // reads back.
        assertThat(memcached.<Object>get(key)).isEqualTo(value);
        // add keeps what is there; getAndTouch reads and keeps the entry
        assertThat(sessionObjCache.add(key, new HashMap<>(), 60)).isFalse();
        assertThat(sessionObjCache.getAndTouch(key, 60)).isEqualTo(value);
        // delete reports success for the existing entry, and the get that follows shows the entry
        // is gone.
        assertThat(sessionObjCache.delete(key)).isTrue();
        assertThat(sessionObjCache.get(key)).isNull();
    }

    @Test
    void rpcReferenceFieldHoldsTheFallback() throws Exception {
        // no WeChat server in the program: the message rule's field gets 017's fallback
        RemoteWxConvertService wxConvert = (RemoteWxConvertService) ReflectionTestUtils.getField(
                (Object) AopTestUtils.getUltimateTargetObject(msgRule), "remoteWxConvertService");
        // getUltimateTargetObject unwraps any proxy around the rule bean, because the injected
        // field lives on the target object. The fallback then answers false for the tenant asked
        // about.
        assertThat(wxConvert).isInstanceOf(DefaultRemoteWxConvertService.class);
        assertThat(wxConvert.isNeedConvert("t1")).isFalse();
    }
}
