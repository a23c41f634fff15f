/*
 * Declares the remote calls for form data reports, with no implementation of its own: creating,
 * inserting, syncing, updating, deleting, recovering, paging and counting FormDataReport records.
 * Many calls take a SimpleEmployee beside their ids or filters, and results come back as reports,
 * plain counts, String messages, WeaResult wrappers or Page objects. The interface holds no state
 * and declares no order in which its calls must be made.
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

public interface RemoteFormDataReportService {
    void update(FormDataReport report);

    void synWorkWaitDatas(List<FormDataReport> reports, SimpleEmployee employee, SyncType syncType);

    /**
     * Returns List<FormDataReport> instead of void, so callers get reports back from the insert
     * call and not only the list they passed in.
     */
    List<FormDataReport> batchInsert(List<FormDataReport> formDataReports, SimpleEmployee employee);

    void afterReportFlowRunRule(Form form, FormDataReport report, SimpleEmployee employee);

    /**
     * Takes a list of user ids with one layout version, form, name and formInputs string, so a
     * single call covers many users instead of one report per call.
     */
    void createSurveyReports(FormLayoutVersion formLayoutVersion, List<Long> userIds, Form form, String reportName
            , Long formId, String formInputs, SimpleEmployee employee);

    void sendCreateReportMsg(FormDataReport report, String title, SimpleEmployee currentEmployee);

    void sendUpdateReportMsg(FormDataReport report, String title, String changeContent, SimpleEmployee bcEmployee);

    FormDataReport getReportById(Long id);

    Long buildFormdataReport(FormDataReport report, FormData formData, SimpleEmployee employee);

    List<FormDataReport> batchQueryReportsByIds(List<Long> reportIds);

    /**
     * Has the same parameter and return types as getReportByFormData below; the contract tells the
     * two apart only by name.
     */
    FormDataReport queryReportByFormData(Long formDataId);

    FormDataReport getReportByFormData(Long formDataId);

    Map<String, List<SimpleEmployee>> querySendMsgUsers(Long formId, List<Long> id, Long deptId, SimpleEmployee operator);


    String thorougDestroy(List<Long> reportIds, SimpleEmployee employee);

    String recover(FormDataReport report, SimpleEmployee currentEmployee);

    void revocerReportById(Long userId, SimpleEmployee employee);

    /**
     * This is the only method in the interface that declares a checked Exception, so callers must
     * catch or rethrow it.
     */
    void deleteReportById(Long reportId, SimpleEmployee employee) throws Exception;

    /**
     * Overloaded by the next method, which adds a second Long id; both return a plain String.
     */
    String deleteReportByReportId(Long reportId, SimpleEmployee employee);

    String deleteReportByReportId(Long reportId, Long id, SimpleEmployee employee);

    /**
     * Takes the same arguments as the three-argument deleteReportByReportId but wraps its String
     * result in WeaResult.
     */
    WeaResult<String> weaDeleteReportByReportId(Long reportId, Long id, SimpleEmployee employee);

    String recoverReportById(List<Long> reportIds, SimpleEmployee employee);

    /**
     * Takes the same arguments as recoverReportById above but returns WeaResult<String> instead of
     * a bare String.
     */
    WeaResult<String> weaRecoverReportByIds(List<Long> reportIds, SimpleEmployee employee);

    String updateDataReportById(Long formDataId, String formInputs, Long formId, Map<String, Object> param);

    List<FormDataReport> queryRecoverReportList(List<Long> formDataIdList, SimpleEmployee employeeId);

    FormDataReport queryById(Long reportId);

    /**
     * This count and the four comment counts below each take a token String beside their ids and
     * return a primitive int.
     */
    int queryUnfinishedReport(Long reportId, String token);

    int countUnreadComment(Long uid, String type, String token);

    int countOtherComment(Long uid, String type, String token);

    int countReplayComment(Long uid, String type, String token);

    int countAtMeComment(Long uid, String type, String token);

    /**
     * Uses the Filter and Order types from the formreport.search package, not the ebuilder
     * datasource types used by RemoteFormReportService.pageQueryByFormIds.
     */
    List<FormDataReport> pageQueryByReportIds(Filter filter, List<Long> reportIds, Order order, String orderBySql);

    int searchCount(ReportFilter filter);

    List<Form> queryForm(Long reportId, Page<Form> formPage);

    List<FormDataReport> queryTrackShare(String uid, Page<FormDataReport> formPage);

    void updateTrack(FormDataReport report);

    List<FormDataReport> queryFormDataByIds(List<Long> ids);

    void updateFormDataReport(FormDataReport report, String reportTitle, SimpleEmployee employee);

    String resetReportName(Long query, Long form, String reportTitle, SimpleEmployee employee);

    FormDataReport createReport(FormDataReport report, SimpleEmployee employee);

    void transferFormCreator(SimpleEmployee newAdmin, SimpleEmployee oldAdmin);

    Map<String, RelateData> selectRelateDataMap(Set<String> relateIds, String type, Long fieldId, Long formId, SimpleEmployee employee);

    Map<String, RelateData> queryRelateDataByName(Set<String> label, Long fieldId, SimpleEmployee employee);

    List<FormData> queryReportByAgendaDate(Long userId, Long formId, Long id, String formInputs, String queryFormId, Long fieldId, Long reportId, List<Long> agenda, SimpleEmployee employee);

    void saveShareEntrys(List<ShareEntry> entrys, SimpleEmployee employee);

    /**
     * Each paged query here has a count method with the same leading arguments minus the Page, so
     * one page and its total can be requested with matching inputs.
     */
    Page<FormDataReport> queryDraftReportByUserId(Long uid, String cloudToken, SimpleEmployee employee, Page<FormDataReport> page);

    int queryDraftReportByUserIdCount(Long uid, String cloudToken, SimpleEmployee employee);

    Page<FormDataReport> queryUnFinishedReport(Long uid, String cloudToken, SimpleEmployee employee, Page<FormDataReport> page);

    int queryUnFinishedReportCount(Long uid, String cloudToken, SimpleEmployee employee);

    Page<FormDataReport> queryWatchedReports(ReportFilter filter, Page<FormDataReport> formPage);

    /**
     * Takes only a user id, while queryWatchedReports takes a whole ReportFilter, so the count is
     * not bound to that filter's other conditions.
     */
    int queryWatchedCount(Long uid);

    List<List<FormDataDetail>> queryDetailByFormDataAndFieldId(List<Long> fieldIds, List<Long> size, SimpleEmployee employee);

    Map<String, List<SimpleEmployee>> queryReportReadInfo(Long reportId, SimpleEmployee employee);

    Page<FormDataReport> queryMyTodoReports(String cloudToken, SimpleEmployee employee, Page<FormDataReport> newPage);

    Page<FormDataReport> search(ReportFilter filter, Page<FormDataReport> page);
}
