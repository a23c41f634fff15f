/*
 * Checks that, with no form-report server, the RPC references resolve to the default services and
 * that these answer with null, zero or nothing at all. A plain object that is not a bean is given
 * @RpcReference fields and handed to the context's bean factory, so its fields are filled as they
 * would be in any caller. Each call then checks one default answer.
 */
package com.zalmevel.app.formreport;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.formreport.datareport.FormDataReport;
import com.zalmevel.teams.formreport.remote.DefaultRemoteFormDataReportService;
import com.zalmevel.teams.formreport.remote.DefaultRemoteFormReportService;
import com.zalmevel.teams.formreport.remote.DefaultRemoteSurveyService;
import com.zalmevel.teams.formreport.remote.RemoteFormDataReportService;
import com.zalmevel.teams.formreport.remote.RemoteFormReportService;
import com.zalmevel.teams.formreport.remote.RemoteSurveyService;
import com.zalmevel.teams.openapi.service.DefaultRemoteFormReportOpenService;
import com.zalmevel.teams.openapi.service.RemoteFormReportOpenService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

/** 014's form-report services in the running program: with no form-report server, a caller's @RpcReference fields get the Default* fallbacks. */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FormReportFallbacksTest {

    @Autowired
    ApplicationContext context;

    /**
     * Not a Spring bean; its fields are filled only by autowireBean in the test.
     */
    static class FormReportCaller {
        @RpcReference RemoteFormReportService formReport;
        @RpcReference RemoteFormDataReportService dataReport;
        @RpcReference RemoteSurveyService survey;
        @RpcReference RemoteFormReportOpenService open;
    }

    @Test
    void fallbacksAnswer() throws Exception {
        FormReportCaller caller = new FormReportCaller();
        // autowireBean runs the factory's injection post-processors on an existing object, and
        // that is what fills the @RpcReference fields; without it they stay null.
        context.getAutowireCapableBeanFactory().autowireBean(caller);
        assertThat(caller.formReport).isInstanceOf(DefaultRemoteFormReportService.class);
        assertThat(caller.dataReport).isInstanceOf(DefaultRemoteFormDataReportService.class);
        assertThat(caller.survey).isInstanceOf(DefaultRemoteSurveyService.class);
        assertThat(caller.open).isInstanceOf(DefaultRemoteFormReportOpenService.class);

        SimpleEmployee employee = new SimpleEmployee(200001L);
        // Lookups answer null and counts answer zero for the ids and tenant given here.
        assertThat(caller.formReport.getFormById(1L)).isNull();
        assertThat(caller.formReport.getFormCount(null, "zalmevel")).isZero();
        assertThat(caller.formReport.queryMaxSort(null, null, employee)).isZero();
        assertThat(caller.dataReport.getReportById(1L)).isNull();
        assertThat(caller.dataReport.batchInsert(Arrays.asList(new FormDataReport()), employee)).isNull();
        assertThat(caller.dataReport.queryUnfinishedReport(100001L, "zalmevel")).isZero();
        assertThat(caller.dataReport.countUnreadComment(1L, "", "zalmevel")).isZero();
        // Void calls only have to return without throwing.
        caller.dataReport.synWorkWaitDatas(Collections.emptyList(), employee, null);
        assertThat(caller.survey.querySelectors(1L)).isNull();
        caller.survey.updateSurveyStatus(1L, "closed");
        assertThat(caller.open.queryFormCategory(200001L, "zalmevel")).isNull();
        assertThat(caller.open.createDataReport(1L, 2L, Collections.singletonMap("title", "weekly"), 200001L, "zalmevel")).isNull();
        assertThat(caller.open.deleteDataReportById(200001L, "zalmevel", 3L)).isNull();
    }
}
