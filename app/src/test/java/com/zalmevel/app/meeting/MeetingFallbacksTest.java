/*
 * Checks that, with no meeting server, a plain holder object autowired through the context gets a
 * MeetingDefault implementation in each of its twelve @RpcReference fields, and that these
 * defaults answer locally. The answers differ by service: null, zero, false, an empty list, or a
 * refusal code. Each assertion pins one answer, so a changed fallback shows up as a failure here.
 */
package com.zalmevel.app.meeting;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.meeting.api.entity.MeetingDetail;
import com.zalmevel.meeting.api.entity.MeetingRemoteBean;
import com.zalmevel.meeting.api.entity.MeetingSign;
import com.zalmevel.teams.client.room.open.MeetingDefaultRemoteRoomOpenService;
import com.zalmevel.teams.client.room.open.RemoteRoomOpenService;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteDecisionService;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteDefinedSetService;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteFormFieldBaseService;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteMeetingBaseService;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteMeetingFormManager;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteMeetingSettingService;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteMeetingTypeService;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteMeetingVideoSetService;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteRoomService;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteRoomUsageService;
import com.zalmevel.teams.client.room.remote.MeetingDefaultRemoteSignService;
import com.zalmevel.teams.client.room.remote.RemoteMeetingBaseService;
import com.zalmevel.teams.client.room.remote.RemoteMeetingDecisionService;
import com.zalmevel.teams.client.room.remote.RemoteMeetingDefinedSetService;
import com.zalmevel.teams.client.room.remote.RemoteMeetingFormManager;
import com.zalmevel.teams.client.room.remote.RemoteMeetingSettingService;
import com.zalmevel.teams.client.room.remote.RemoteMeetingSignService;
import com.zalmevel.teams.client.room.remote.RemoteMeetingTypeService;
import com.zalmevel.teams.client.room.remote.RemoteMeetingVideoSetService;
import com.zalmevel.teams.client.room.remote.RemoteMtFormFieldBaseService;
import com.zalmevel.teams.client.room.remote.RemoteRoomService;
import com.zalmevel.teams.client.room.remote.RemoteRoomUsageService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.workflow.common.entity.org.WeaUser;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

/** 008's meeting and room services in the running program: with no meeting server, a caller's @RpcReference fields get the MeetingDefault* fallbacks. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MeetingFallbacksTest {

    @Autowired
    ApplicationContext context;

    /**
     * Not a bean: its fields are filled only by the autowireBean call, one reference per meeting
     * or room contract.
     */
    static class MeetingCaller {
        @RpcReference RemoteRoomOpenService roomOpen;
        @RpcReference RemoteMeetingBaseService base;
        @RpcReference RemoteMeetingDecisionService decision;
        @RpcReference RemoteMeetingDefinedSetService definedSet;
        @RpcReference RemoteMtFormFieldBaseService formField;
        @RpcReference RemoteMeetingFormManager formManager;
        @RpcReference RemoteMeetingSettingService setting;
        @RpcReference RemoteMeetingSignService sign;
        @RpcReference RemoteMeetingTypeService type;
        @RpcReference RemoteMeetingVideoSetService videoSet;
        @RpcReference RemoteRoomService room;
        @RpcReference RemoteRoomUsageService roomUsage;
    }

    @Test
    void fallbacksAnswer() throws Exception {
        MeetingCaller caller = new MeetingCaller();
        // Injects into the existing instance without registering it, so the references are
        // resolved afresh for this caller.
        context.getAutowireCapableBeanFactory().autowireBean(caller);
        assertThat(caller.roomOpen).isInstanceOf(MeetingDefaultRemoteRoomOpenService.class);
        assertThat(caller.base).isInstanceOf(MeetingDefaultRemoteMeetingBaseService.class);
        assertThat(caller.decision).isInstanceOf(MeetingDefaultRemoteDecisionService.class);
        assertThat(caller.definedSet).isInstanceOf(MeetingDefaultRemoteDefinedSetService.class);
        assertThat(caller.formField).isInstanceOf(MeetingDefaultRemoteFormFieldBaseService.class);
        assertThat(caller.formManager).isInstanceOf(MeetingDefaultRemoteMeetingFormManager.class);
        assertThat(caller.setting).isInstanceOf(MeetingDefaultRemoteMeetingSettingService.class);
        assertThat(caller.sign).isInstanceOf(MeetingDefaultRemoteSignService.class);
        assertThat(caller.type).isInstanceOf(MeetingDefaultRemoteMeetingTypeService.class);
        assertThat(caller.videoSet).isInstanceOf(MeetingDefaultRemoteMeetingVideoSetService.class);
        assertThat(caller.room).isInstanceOf(MeetingDefaultRemoteRoomService.class);
        assertThat(caller.roomUsage).isInstanceOf(MeetingDefaultRemoteRoomUsageService.class);

        // Employee id 200001 is passed as an object where a method takes an employee, and as a
        // plain long with the same tenant string elsewhere.
        SimpleEmployee employee = new SimpleEmployee(200001L);
        // saving the defined set is refused with -3; its form list is empty, not null
        assertThat(caller.definedSet.saveMeetingDefinedSetInfo(200001L, "zalmevel", 1L, 1, 2L, 3L, 4L)).isEqualTo(-3);
        assertThat(caller.definedSet.getMeetingFieldFormsByCondition(employee, 1, "name")).isNotNull().isEmpty();
        assertThat(caller.definedSet.getMeetingDefinedSetInfo(employee)).isFalse();
        // The base service counts zero meetings, and both delete and change by agenda id answer
        // false.
        assertThat(caller.base.getMeetingCount(200001L, "zalmevel")).isZero();
        assertThat(caller.base.deleteMeetingByAgendId(200001L, "zalmevel", 5L)).isFalse();
        assertThat(caller.base.changeMeetingByAgendId(200001L, "zalmevel", 5L, new MeetingRemoteBean())).isFalse();
        // Event queries answer null whatever the date range.
        assertThat(caller.roomOpen.queryEvents(new Date(), new Date(), "zalmevel", 200001L)).isNull();
        // Creating a room usage answers null, not a record.
        assertThat(caller.roomUsage.createRoomUsage(new MeetingDetail())).isNull();
        // Creating form data answers 0 even with a null second argument.
        assertThat(caller.formManager.createFormDataByFormId(1L, null, new WeaUser())).isZero();
        // The video setting reads as false.
        assertThat(caller.videoSet.getMeetingVideoSet(200001L, "zalmevel")).isFalse();
        // Signing a meeting answers null.
        assertThat(caller.sign.signMeeting(new MeetingSign())).isNull();
        // Room listing answers null rather than an empty list.
        assertThat(caller.room.queryAllRooms("zalmevel")).isNull();
    }
}
