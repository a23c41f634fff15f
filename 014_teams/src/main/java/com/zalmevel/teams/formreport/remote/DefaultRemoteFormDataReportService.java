/*
 * Implements RemoteFormDataReportService with bodies that do no work: every void method returns at
 * once, every method returning an object yields null and every int method yields 0. The class has
 * no fields, so there is no shared state, and calls in any order or from any thread give the same
 * results. No argument is read, so nulls are accepted without validation and no exception is
 * raised, not even by deleteReportById, which declares one. Callers that use a result must treat
 * null as an absent list, map, page, report or text, and 0 as an empty count.
 */
package com.zalmevel.teams.formreport.remote;

import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.excel.model.RelateData;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.my.api.common.entity.SyncType;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.formreport.datareport.FormDataReport;
import com.zalmevel.teams.formreport.datareport.ReportFilter;
import com.zalmevel.teams.formreport.search.Filter;
import com.zalmevel.teams.formreport.search.Order;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 默认空实现：所有方法不执行任何操作，返回 null、0 或 false。
 */
public class DefaultRemoteFormDataReportService implements RemoteFormDataReportService {

    /**
     * Returns without touching the report, so a later getReportById or queryById here still yields
     * null rather than the updated report.
     */
    @Override
    public void update(FormDataReport report) {
        return;
    }

    @Override
    public void synWorkWaitDatas(List<FormDataReport> reportList, SimpleEmployee employee, SyncType syncType) {
        return;
    }

    /**
     * Returns null instead of the inserted list, even for a non-empty input; iterating the result
     * in a for-each loop throws NullPointerException.
     */
    @Override
    public List<FormDataReport> batchInsert(List<FormDataReport> formDataReports, SimpleEmployee user) {
        return null;
    }

    @Override
    public void afterReportFlowRunRule(Form form, FormDataReport formDataReport, SimpleEmployee user) {
        return;
    }

    /**
     * Creates no survey report for any of the userIds, whether the list is empty, null or long;
     * none of the seven parameters is read.
     */
    @Override
    public void createSurveyReports(FormLayoutVersion formLayout, List<Long> userIds, Form tempForm, String name,
            Long configId, String anonymousType, SimpleEmployee employee) {
        return;
    }

    /**
     * Sends no message on either the create path or the update path below; report, type and
     * employeeVal are never inspected.
     */
    @Override
    public void sendCreateReportMsg(FormDataReport report, String type, SimpleEmployee user) {
        return;
    }

    @Override
    public void sendUpdateReportMsg(FormDataReport report, String type, String employeeVal,
            SimpleEmployee user) {
        return;
    }

    /**
     * Lookups by id all give null, so getReportById, queryById, queryReportByFormData and
     * getReportByFormData agree that no report exists for any id.
     */
    @Override
    public FormDataReport getReportById(Long id) {
        return null;
    }

    /**
     * Returns null, not a generated id; unboxing the result into a primitive long throws
     * NullPointerException.
     */
    @Override
    public Long buildFormdataReport(FormDataReport obj, FormData formdata, SimpleEmployee employee) {
        return null;
    }

    @Override
    public List<FormDataReport> batchQueryReportsByIds(List<Long> ids) {
        return null;
    }

    @Override
    public FormDataReport queryReportByFormData(Long formData) {
        return null;
    }

    @Override
    public FormDataReport getReportByFormData(Long formData) {
        return null;
    }

    @Override
    public Map<String, List<SimpleEmployee>> querySendMsgUsers(Long formId, List<Long> uid, Long formdataId,
            SimpleEmployee employee) {
        return null;
    }

    /**
     * thorougDestroy, recover, resetReportName and the other String-returning methods give null
     * rather than an empty string or status text, so a string comparison must test for null first.
     */
    @Override
    public String thorougDestroy(List<Long> ids, SimpleEmployee employee) {
        return null;
    }

    @Override
    public String recover(FormDataReport report, SimpleEmployee employee) {
        return null;
    }

    @Override
    public void revocerReportById(Long dataId, SimpleEmployee user) {
        return;
    }

    /**
     * Although declared with throws Exception, the body returns normally, so a caller's catch
     * block is never reached through this implementation.
     */
    @Override
    public void deleteReportById(Long dataId, SimpleEmployee user) throws Exception {
        return;
    }

    @Override
    public List<FormDataReport> queryRecoverReportList(List<Long> ids, SimpleEmployee employee) { return null; }

    @Override
    public FormDataReport queryById(Long id) {
        return null;
    }

    /**
     * Every counting method in this class returns 0; for example, queryUnfinishedReport with
     * userId 7 and any tenantKey gives 0, so a count > 0 test is false.
     */
    @Override
    public int queryUnfinishedReport(Long userId, String tenantKey) {
        return 0;
    }

    /**
     * The four comment counters ignore commentKeywords and tenantKey; with id 42 and any keyword
     * each returns 0, so their sum is also 0.
     */
    @Override
    public int countUnreadComment(Long id, String commentKeywords, String tenantKey) {
        return 0;
    }

    @Override
    public int countOtherComment(Long id, String commentKeywords, String tenantKey) {
        return 0;
    }

    @Override
    public int countReplayComment(Long id, String commentKeywords, String tenantKey) {
        return 0;
    }

    @Override
    public int countAtMeComment(Long id, String commentKeywords, String tenantKey) {
        return 0;
    }

    /**
     * Paging queries return null rather than an empty list or a Page with zero rows, so no page
     * metadata such as a total can be read from the result.
     */
    @Override
    public List<FormDataReport> pageQueryByReportIds(Filter filter, List<Long> ids, Order order, String tenantKey) { return null; }

    /**
     * searchCount gives 0 and search at the end gives null, so the count and the fetch agree that
     * nothing matched the filter.
     */
    @Override
    public int searchCount(ReportFilter filter) {
        return 0;
    }

    @Override
    public List<Form> queryForm(Long userId, Page<Form> page) {
        return null;
    }

    @Override
    public List<FormDataReport> queryTrackShare(String trackReport, Page<FormDataReport> page) {
        return null;
    }

    @Override
    public void updateTrack(FormDataReport formDataReport) {
        return;
    }

    @Override
    public List<FormDataReport> queryFormDataByIds(List<Long> reports) {
        return null;
    }

    @Override
    public void updateFormDataReport(FormDataReport formDataReport, String importTitle, SimpleEmployee user) {
        return;
    }

    @Override
    public String resetReportName(Long dataReportId, Long formDataId, String newReportName, SimpleEmployee user) {
        return null;
    }

    @Override
    public FormDataReport createReport(FormDataReport dataReport, SimpleEmployee employee) {
        return null;
    }

    /**
     * No ownership moves from currentUser to toUser; both employee objects are left as they were
     * passed.
     */
    @Override
    public void transferFormCreator(SimpleEmployee currentUser, SimpleEmployee toUser) {
        return;
    }

    /**
     * Both RelateData lookups return null, not an empty map; calling get on the result for any
     * name from names or reportNames throws NullPointerException.
     */
    @Override
    public Map<String, RelateData> selectRelateDataMap(Set<String> names, String module, Long targetId, Long employeeId, SimpleEmployee employee) {
        return null;
    }

    @Override
    public Map<String, RelateData> queryRelateDataByName(Set<String> reportNames, Long formId, SimpleEmployee employee) {
        return null;
    }

    @Override
    public List<FormData> queryReportByAgendaDate(Long formId, Long startFieldId, Long endFieldId, String startDate, String endDate, Long employeeId, Long textId, List<Long> userIds, SimpleEmployee user) {
        return null;
    }

    /**
     * Stores none of the share entries; a null list, an empty list or one with duplicates all have
     * the same effect.
     */
    @Override
    public void saveShareEntrys(List<ShareEntry> shareEntry, SimpleEmployee user) {
        return;
    }

    @Override
    public Page<FormDataReport> queryDraftReportByUserId(Long formId, String keywords, SimpleEmployee user, Page<FormDataReport> page) {
        return null;
    }

    @Override
    public int queryDraftReportByUserIdCount(Long formId, String keywords, SimpleEmployee user) {
        return 0;
    }

    @Override
    public Page<FormDataReport> queryUnFinishedReport(Long formId, String keywords, SimpleEmployee user, Page<FormDataReport> page) {
        return null;
    }

    @Override
    public int queryUnFinishedReportCount(Long formId, String keywords, SimpleEmployee user) {
        return 0;
    }

    @Override
    public Page<FormDataReport> queryWatchedReports(ReportFilter filter, Page<FormDataReport> page) {
        return null;
    }

    @Override
    public int queryWatchedCount(Long userId) {
        return 0;
    }

    @Override
    public List<List<FormDataDetail>> queryDetailByFormDataAndFieldId(List<Long> dataIds, List<Long> fieldIds, SimpleEmployee user) {
        return null;
    }

    @Override
    public Map<String, List<SimpleEmployee>> queryReportReadInfo(Long id, SimpleEmployee user) {
        return null;
    }

    @Override
    public Page<FormDataReport> queryMyTodoReports(String keywords, SimpleEmployee user, Page<FormDataReport> page) {
        return null;
    }

    @Override
    public String deleteReportByReportId(Long reportId, SimpleEmployee user) { return null; }

    @Override
    public String recoverReportById(List<Long> reportId, SimpleEmployee user) { return null; }

    /**
     * dataMap is never read, so no field of report reportId changes, whatever keys and values are
     * given.
     */
    @Override
    public String updateDataReportById(Long employeeId, String tenantKey, Long reportId, Map<String, Object> dataMap) { return null; }

    /**
     * The WeaResult-returning methods give null rather than a WeaResult that wraps success or
     * failure, so reading a status from the result needs a null check first.
     */
    @Override
    public WeaResult<String> weaDeleteReportByReportId(Long formId, Long reportId, SimpleEmployee user) { return null; }

    @Override
    public WeaResult<String> weaRecoverReportByIds(List<Long> trashBinIds, SimpleEmployee user) { return null; }

    /**
     * This three-argument overload behaves like the two-argument deleteReportByReportId: formId is
     * ignored and null is returned.
     */
    @Override
    public String deleteReportByReportId(Long formId, Long reportId, SimpleEmployee user) { return null; }

    @Override
    public Page<FormDataReport> search(ReportFilter filter, Page<FormDataReport> page) { return null; }
}
