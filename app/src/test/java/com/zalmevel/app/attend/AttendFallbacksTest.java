/*
 * Boots the full application and checks what callers of the attendance services receive when no
 * attendance server is running. A plain object, created by the test, declares one @RpcReference
 * field per service interface. The application context injects into it, and each field is checked
 * for its Default implementation. Several fallbacks are then called to check that they answer
 * empty, false, zero or null. Finally, the one interface with no fallback is shown to fail when
 * called. The context is shared by all these steps, and injection must happen before any field is
 * read.
 */
package com.zalmevel.app.attend;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.attend.entity.Timecard;
import com.zalmevel.teams.attend.entity.TimecardType;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttend4BlogService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttend4CrmService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttend4ESBService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttend4ExecuteService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttend4FormService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttend4MobileService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttend4SalaryService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttend4UpgradeService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttend4WeixinService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttend4WorkflowService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttendInitConfigService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttendInitVacationService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttendMachine4CardServiceImpl;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttendMachineService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttendOpenStatisService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttendOvertimeService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttendService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttendSettingOpenService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttendStatsService;
import com.zalmevel.teams.attend.remote.DefaultRemoteAttendStreamService;
import com.zalmevel.teams.attend.remote.DefaultRemoteTimecardService;
import com.zalmevel.teams.attend.remote.RemoteAttend4BlogService;
import com.zalmevel.teams.attend.remote.RemoteAttend4CrmService;
import com.zalmevel.teams.attend.remote.RemoteAttend4ESBService;
import com.zalmevel.teams.attend.remote.RemoteAttend4ExecuteService;
import com.zalmevel.teams.attend.remote.RemoteAttend4FormService;
import com.zalmevel.teams.attend.remote.RemoteAttend4MobileService;
import com.zalmevel.teams.attend.remote.RemoteAttend4SalaryService;
import com.zalmevel.teams.attend.remote.RemoteAttend4UpgradeService;
import com.zalmevel.teams.attend.remote.RemoteAttend4WeixinService;
import com.zalmevel.teams.attend.remote.RemoteAttend4WorkflowService;
import com.zalmevel.teams.attend.remote.RemoteAttendInitConfigService;
import com.zalmevel.teams.attend.remote.RemoteAttendInitVacationService;
import com.zalmevel.teams.attend.remote.RemoteAttendMachine4CardService;
import com.zalmevel.teams.attend.remote.RemoteAttendMachineService;
import com.zalmevel.teams.attend.remote.RemoteAttendOvertimeService;
import com.zalmevel.teams.attend.remote.RemoteAttendService;
import com.zalmevel.teams.attend.remote.RemoteAttendStatsService;
import com.zalmevel.teams.attend.remote.RemoteAttendStreamService;
import com.zalmevel.teams.attend.remote.RemoteTimecardService;
import com.zalmevel.teams.domain.service.attend.RemoteAttendOpenService;
import com.zalmevel.teams.domain.service.attend.RemoteAttendOpenStatisService;
import com.zalmevel.teams.domain.service.attend.RemoteAttendSettingOpenService;
import com.zalmevel.teams.domain.timecard.DefaultRemoteAttendConfigService;
import com.zalmevel.teams.domain.timecard.DefaultRemoteAttendFlowService;
import com.zalmevel.teams.domain.timecard.DefaultRemoteAttendFormService;
import com.zalmevel.teams.domain.timecard.DefaultRemoteAttendVacationService;
import com.zalmevel.teams.domain.timecard.DefaultRemoteTimecardCommentService;
import com.zalmevel.teams.domain.timecard.RemoteAttendConfigService;
import com.zalmevel.teams.domain.timecard.RemoteAttendFlowService;
import com.zalmevel.teams.domain.timecard.RemoteAttendFormService;
import com.zalmevel.teams.domain.timecard.RemoteAttendVacationService;
import com.zalmevel.teams.domain.timecard.RemoteTimecardCommentService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

/** 012's attendance services in the running program: with no attendance server, a caller's @RpcReference fields get the Default* fallbacks. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AttendFallbacksTest {

    /**
     * The running application's context, whose bean factory does the injection for the caller
     * object below.
     */
    @Autowired
    ApplicationContext context;

    /**
     * Not a bean and not scanned, so its fields stay null until the factory injects into it; what
     * gets injected is chosen only by each field's declared type.
     */
    static class AttendCaller {
        /**
         * Fields are package-private, so the test reads them directly without getters.
         */
        @RpcReference RemoteAttend4BlogService blog;
        @RpcReference RemoteAttend4CrmService crm;
        @RpcReference RemoteAttend4ESBService esb;
        @RpcReference RemoteAttend4ExecuteService execute;
        @RpcReference RemoteAttend4FormService form;
        @RpcReference RemoteAttend4MobileService mobile;
        @RpcReference RemoteAttend4SalaryService salary;
        @RpcReference RemoteAttend4UpgradeService upgrade;
        @RpcReference RemoteAttend4WeixinService weixin;
        @RpcReference RemoteAttend4WorkflowService workflow;
        @RpcReference RemoteAttendInitConfigService initConfig;
        @RpcReference RemoteAttendInitVacationService initVacation;
        @RpcReference RemoteAttendMachine4CardService machine4Card;
        @RpcReference RemoteAttendMachineService machine;
        @RpcReference RemoteAttendOvertimeService overtime;
        @RpcReference RemoteAttendService attend;
        @RpcReference RemoteAttendStatsService stats;
        @RpcReference RemoteAttendStreamService stream;
        @RpcReference RemoteTimecardService timecard;
        /**
         * These last interfaces come from other packages than the ones above them, yet are
         * injected by the same mechanism.
         */
        @RpcReference RemoteAttendOpenStatisService openStatis;
        @RpcReference RemoteAttendSettingOpenService settingOpen;
        @RpcReference RemoteAttendConfigService config;
        @RpcReference RemoteAttendFlowService flow;
        @RpcReference RemoteAttendFormService attendForm;
        @RpcReference RemoteAttendVacationService vacation;
        @RpcReference RemoteTimecardCommentService timecardComment;
        /**
         * Has no instanceOf check below; what this field does is checked by the call at the end.
         */
        @RpcReference RemoteAttendOpenService open;
    }

    @Test
    void fallbacksAnswer() throws Exception {
        AttendCaller caller = new AttendCaller();
        // Injection into an existing object runs the context's field injection, which fills the
        // @RpcReference fields as it would in a bean; it does not fail for the open field, which
        // has no fallback.
        context.getAutowireCapableBeanFactory().autowireBean(caller);
        // Each field must hold the matching fallback class exactly, for example blog a
        // DefaultRemoteAttend4BlogService, not just some implementation of its interface.
        assertThat(caller.blog).isInstanceOf(DefaultRemoteAttend4BlogService.class);
        assertThat(caller.crm).isInstanceOf(DefaultRemoteAttend4CrmService.class);
        assertThat(caller.esb).isInstanceOf(DefaultRemoteAttend4ESBService.class);
        assertThat(caller.execute).isInstanceOf(DefaultRemoteAttend4ExecuteService.class);
        assertThat(caller.form).isInstanceOf(DefaultRemoteAttend4FormService.class);
        assertThat(caller.mobile).isInstanceOf(DefaultRemoteAttend4MobileService.class);
        assertThat(caller.salary).isInstanceOf(DefaultRemoteAttend4SalaryService.class);
        assertThat(caller.upgrade).isInstanceOf(DefaultRemoteAttend4UpgradeService.class);
        assertThat(caller.weixin).isInstanceOf(DefaultRemoteAttend4WeixinService.class);
        assertThat(caller.workflow).isInstanceOf(DefaultRemoteAttend4WorkflowService.class);
        assertThat(caller.initConfig).isInstanceOf(DefaultRemoteAttendInitConfigService.class);
        assertThat(caller.initVacation).isInstanceOf(DefaultRemoteAttendInitVacationService.class);
        // Among the fallbacks, only this one has a class name ending in Impl.
        assertThat(caller.machine4Card).isInstanceOf(DefaultRemoteAttendMachine4CardServiceImpl.class);
        assertThat(caller.machine).isInstanceOf(DefaultRemoteAttendMachineService.class);
        assertThat(caller.overtime).isInstanceOf(DefaultRemoteAttendOvertimeService.class);
        assertThat(caller.attend).isInstanceOf(DefaultRemoteAttendService.class);
        assertThat(caller.stats).isInstanceOf(DefaultRemoteAttendStatsService.class);
        assertThat(caller.stream).isInstanceOf(DefaultRemoteAttendStreamService.class);
        assertThat(caller.timecard).isInstanceOf(DefaultRemoteTimecardService.class);
        assertThat(caller.openStatis).isInstanceOf(DefaultRemoteAttendOpenStatisService.class);
        assertThat(caller.settingOpen).isInstanceOf(DefaultRemoteAttendSettingOpenService.class);
        assertThat(caller.config).isInstanceOf(DefaultRemoteAttendConfigService.class);
        assertThat(caller.flow).isInstanceOf(DefaultRemoteAttendFlowService.class);
        assertThat(caller.attendForm).isInstanceOf(DefaultRemoteAttendFormService.class);
        assertThat(caller.vacation).isInstanceOf(DefaultRemoteAttendVacationService.class);
        assertThat(caller.timecardComment).isInstanceOf(DefaultRemoteTimecardCommentService.class);

        // The employee id matches the one passed beside it in the calls below.
        SimpleEmployee employee = new SimpleEmployee(200001L);
        // The same instant serves as both ends of every range, since only the shape of a
        // fallback's answer is checked.
        Date now = new Date();
        // the fallbacks that answer empty collections, not null
        assertThat(caller.attend.queryPeriodByDate("zalmevel", 200001L, now)).isNotNull().isEmpty();
        assertThat(caller.attend.queryWorkRangeBetweenTime("zalmevel", Arrays.asList(200001L), now, now, Collections.emptyList())).isNotNull().isEmpty();
        assertThat(caller.salary.queryFixedColumn(employee)).isNotNull().isEmpty();
        // and the ones that deny, count nothing or keep nothing
        assertThat(caller.attend.checkAttendInfoPermission(employee, 200002L)).isFalse();
        // Zero working time is asserted regardless of the range given.
        assertThat(caller.flow.queryWorkingTime("2024-03-01 09:00", "2024-03-01 18:00", 200001L, "zalmevel", "hour")).isZero();
        assertThat(caller.vacation.queryRemainDay(200001L, 1L, 2024, employee)).isZero();
        // Checking in through the fallback yields null rather than a saved timecard.
        assertThat(caller.timecard.check(new Timecard(employee, now, TimecardType.CHECKIN, "0", "0", "here", "web", "127.0.0.1"), "", false)).isNull();

        // RemoteAttendOpenService has no fallback: a call fails as one to a remote service with no server
        assertThatThrownBy(() -> caller.open.info(Arrays.asList("100001"), now, now, "zalmevel")).isInstanceOf(IllegalStateException.class);
    }
}
