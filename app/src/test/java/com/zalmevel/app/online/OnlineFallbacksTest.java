/*
 * Checks that the three online-presence contracts, autowired by type from the full context,
 * resolve to their RemoteDefault classes and that each call answers null without a server. Every
 * call also takes a bare or null argument, which the defaults accept without throwing.
 */
package com.zalmevel.app.online;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.teams.online.remote.dtu.RealOnlineCountParam;
import com.zalmevel.teams.online.remote.remote.RemoteDefaultOnlineMsgService;
import com.zalmevel.teams.online.remote.remote.RemoteOnlineMsgService;
import com.zalmevel.teams.online.remote.remote.count.RemoteDefaultOnlineCountService;
import com.zalmevel.teams.online.remote.remote.count.RemoteOnlineCountService;
import com.zalmevel.teams.online.remote.remote.kick.RemoteDefaultOnlineKickService;
import com.zalmevel.teams.online.remote.remote.kick.RemoteOnlineKickService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/** 025's online-presence contracts in the running program: with no IM server, their defaults answer. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class OnlineFallbacksTest {

    @Autowired
    RemoteOnlineCountService count;

    @Autowired
    RemoteOnlineKickService kick;

    @Autowired
    RemoteOnlineMsgService msg;

    @Test
    void defaultsAnswer() {
        assertThat(count).isInstanceOf(RemoteDefaultOnlineCountService.class);
        assertThat(kick).isInstanceOf(RemoteDefaultOnlineKickService.class);
        assertThat(msg).isInstanceOf(RemoteDefaultOnlineMsgService.class);
        // A default-built parameter object and null arguments all get null, so callers must handle
        // a null answer.
        assertThat(count.realOnlineCount(new RealOnlineCountParam())).isNull();
        assertThat(kick.randomOffline(null)).isNull();
        assertThat(msg.aiUtils(null)).isNull();
    }
}
