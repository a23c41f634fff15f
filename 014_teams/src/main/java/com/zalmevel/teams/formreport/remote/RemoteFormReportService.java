/*
 * Declares the remote calls for forms and their parts: fields, field permissions, layouts and
 * their versions, categories, labels, distributions, trash bins, statistics, sharing and
 * collection logs. It also declares report creation and batch update or delete through DTO
 * parameters. Most lookups return entities, Lists or Page objects, while the DTO-driven calls
 * return WeaResult wrappers. The interface keeps no shared state. Overloaded and @Deprecated entry
 * points stand beside their non-deprecated counterparts, so callers have to pick an overload by
 * its full parameter list.
 */
package com.zalmevel.teams.formreport.remote;

import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.log.FormDataLog;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.dto.data.FormDataDto;
import com.zalmevel.common.form.dto.data.FormDataDtoParam;
import com.zalmevel.common.form.formfieldauth.FormFieldAuth;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.LayoutType;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.catagory.FormCategory;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.formlabel.FormLabel;
import com.zalmevel.common.form.metadata.formlabel.FormLabelLink;
import com.zalmevel.common.form.stat.FilterFormData;
import com.zalmevel.common.form.stat.column.FieldColumn;
import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.formreport.advSearch.AdvSearchParam;
import com.zalmevel.teams.formreport.collectlogdetail.CollectLogDetail;
import com.zalmevel.teams.formreport.config.BiaogeFreeFormExt;
import com.zalmevel.teams.formreport.customtitle.FormCustomTitle;
import com.zalmevel.teams.formreport.datareport.FormDataReport;
import com.zalmevel.teams.formreport.datareport.FormReportDtoParam;
import com.zalmevel.teams.formreport.flow.ReportFlow;
import com.zalmevel.teams.formreport.flow.ReportFlowDto;
import com.zalmevel.teams.formreport.formdistribute.FormDistribute;
import com.zalmevel.teams.formreport.remote.bean.ReportForm;
import com.zalmevel.teams.formreport.remote.bean.ReportFormColumn;
import com.zalmevel.teams.formreport.reportFormPermission.ReportFormPermission;
import com.zalmevel.teams.formreport.reportFormPermission.ReportFormPermissionType;
import com.zalmevel.teams.formreport.reportshareconfig.ReportShareConfig;
import com.zalmevel.teams.formreport.trashbin.TrashBin;
import com.zalmevel.teams.formreport.trashbin.trashbinlog.TrashBinLog;
import com.zalmevel.teams.formreport.vote.VoteParam;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

public interface RemoteFormReportService {
    List<FormFieldAuth> findByTargetId(Long udid);

    Form getFormById(Long fid);

    /**
     * The distinct flag is a boxed Boolean, so callers can pass null; the contract does not say
     * how null is treated.
     */
    List<Form> batchQueryForms(List<Long> rfCateIds, Boolean distinct);

    FormField getFormFieldById(Long fieldId);

    int getFormCount(Form form, String categoryTree);

    int queryMaxSort(ModuleSource moduleSource, FormType formType, SimpleEmployee employee);

    Page<TrashBin> queryTrashBinList(Map<String, Object> trashBinMap, SimpleEmployee currentEmployee, Page<TrashBin> page);

    Page<TrashBinLog> queryTrashBinLogList(Map<String, Object> logMap, SimpleEmployee currentEmployee, Page<TrashBinLog> page);

    void recoverBiaogeForm(List<Long> collect, SimpleEmployee bcEmployee);

    void thorougDestroyBiaogeForm(List<Long> params, SimpleEmployee employee);

    List<ReportFormPermission> queryOneConfig(ReportFormPermission permission);

    List<FormDataOption> queryOptionsByFieldId(List<Long> reportIds, Long id, SimpleEmployee employee);

    FormData queryByFormDataId(Long reportId, SimpleEmployee employee);

    List<FormFieldAuth> queryFieldAuthByUidOrDeptId(Long uid, SimpleEmployee employee);

    Page<FormDataLog> getByFormDataIds(Long reportId, Page<FormDataLog> page, SimpleEmployee employee);

    /**
     * This method and the five after it each take only a form id and return void. Callers removing
     * a whole form call them one by one, because the interface neither groups them into one
     * operation nor fixes their order.
     */
    void deleteFieldOptionByFormId(Long formId);

    void deleteSubFormByFormId(Long formId);

    void deleteComplexFieldByFormId(Long formId);

    void deleteFormFieldByFormId(Long formId);

    void deleteFormLayoutByFormId(Long formId);

    void deleteFormByFormId(Long formId);

    /**
     * Returns a FormData, and the Boolean updateFormDataStatus lets callers choose per call
     * whether the status is updated along with the save.
     */
    FormData saveFormData(FormData formData, Boolean updateFormDataStatus, SimpleEmployee employee);

    /**
     * Uses the ebuilder datasource Filter and Order imported in this file, which are different
     * types from those in RemoteFormDataReportService.pageQueryByReportIds.
     */
    List<Form> pageQueryByFormIds(Filter filter, List<Long> ids, Order order, String orderBySql);

    List<FormCategory> findAllFormCategory(FormCategory category);

    List<FormField> selectFormField(Long id, Long fieldid, SimpleEmployee employee);

    FormDistribute queryDefaultDistribute(Long newFormId);

    /**
     * Overloads the single-argument queryDefaultDistribute with an extra primitive boolean, which
     * cannot be null.
     */
    FormDistribute queryDefaultDistribute(Long id, boolean flag);

    FormDistribute queryDistributeById(Long newFormId);

    BiaogeFreeFormExt getBiaogeFreeFormExtByFormId(Long id);

    List<FormCustomTitle> queryFormCustomTitleByFormId(Long id);

    void transferFormPermission(ReportForm reportForm, SimpleEmployee newAdmin, SimpleEmployee oldAdmin, ReportFormPermissionType type);

    List<SimpleEmployee> queryFormCreator(Form form, Page<SimpleEmployee> page);

    int checkAllFormNameRepeat(Form form);

    void insertFormLabelLink(FormLabelLink formLabelLink);

    List<FormLabel> queryMyFormTagsFilter(FormLabel label, Page<FormLabel> formLabelPage);

    Page<Form> queryMyWriteForms(Form form, Page<Form> formPage);

    Page<ReportForm> queryMyFormsNoCategory(ReportForm form, Page<ReportForm> page,
                                            SimpleEmployee employee);

    Page<Form> queryRecently(Form form, Page<Form> formPage);

    /**
     * Takes a primitive long and int, unlike the Long ids elsewhere, so a null id cannot reach
     * this call and fails at unboxing on the caller's side.
     */
    void sortSelf(long id, int flag);

    Form queryByFormId(Long fid);

    void updateFormAllCount(Long fid, String formAllCountJson);

    /**
     * Returns the form permission as a String instead of a typed object, so callers must read that
     * String themselves.
     */
    String queryFormAuthByFormId(Long reportId, SimpleEmployee employee);
    FormLayoutVersion getNewestLayoutByFormId(Long fid, LayoutType layoutType);

    List<ReportFormPermission> querySelectCurrentFieldAuth(Long id, Long fieldId,
                                                           Long currentEmployeeId, String sourceFieldName,
                                                           Long targetId);

    List<Object> getDataOptionByFormData(Long reportId, SimpleEmployee employeeId);

    List<FormCategory> assembleCateAndForm(List<FormCategory> params, Form category);

    List<FormLayoutVersion> findHistoryVersions(Long param, LayoutType layoutType);

    FormLayoutVersion getByFormId(Long formId);

    void update(FormLayoutVersion formLayoutVersion);

    String getFieldLayoutDetail(Long convertUid);

    FormLayoutVersion getByFormIdAndType(Long reportId, LayoutType layoutType, SimpleEmployee employee);

    /**
     * Shares the params map, filter lists and subFilter with countStatFormDatasForReportNum. It
     * also takes an optimal filter list and a Page, which the count method lacks, so a page and
     * its count agree only if the shared arguments match.
     */
    List<FormData> getStatFormDatasForReport(Map<String, Object> params, List<FilterFormData> filterFormData, List<FilterFormData> optimal, FilterFormData subFilter, Page<FormData> page, SimpleEmployee operator);

    List<Map<String, String>> findFormListStat(List<FormData> formDatas, List<FieldColumn> columns,
                                               List<FilterFormData> orderList, Boolean fieldId, SimpleEmployee employee);

    ReportShareConfig queryReportShareConfigById(Long id);

    void saveShareEntry(ShareEntry share, SimpleEmployee employee);

    boolean isSelfFormPermission(String username);

    /**
     * Receives an existing filterMap and returns a Map<String, Object>, so callers should use the
     * returned map as the permission-aware filter.
     */
    Map<String, Object> buildPermissionFilter(Long formId, String cloudToken, Map<String, Object> filterMap, SimpleEmployee employee);

    List<EditableComponent> buildNewComponents(List<EditableComponent> params, Form queryForm, SimpleEmployee employee);

    List<FormField> buildNewFormFields(List<FormField> fields, Long newFormId, SimpleEmployee employee);

    String distributeSensitiveCheck(String name);

    boolean reportCanView(Long reportId, Long uid);
    List<ReportShareConfig> queryShareByDataId(Long reportId);

    CollectLogDetail queryByOperatorAndCollectId(Long reportId, Long currentEmployeeId);

    List<CollectLogDetail> queryAllSendList(Long collectId);

    /**
     * Takes the current layout as originLayout together with both a SimpleEmployee and a separate
     * operatorId, so the operator need not be the same as the employee.
     */
    FormLayoutVersion resetFormLayout(Long id, Long formId,  String userId, FormLayoutVersion originLayout, ModuleSource source, SimpleEmployee employee, Long operatorId);

    ReportFlow queryByReportId(Long reportId);

    String queryCurrentVhall(Long userId);

    void cleanData(List<String> ids);

    boolean hasFormCreateAuth(SimpleEmployee oldAdmin);

    List<SimpleEmployee> queryReportUserByFilterData(AdvSearchParam param,Long userId,SimpleEmployee employee);


    Page<FormData> queryReportByAdvParam(AdvSearchParam param, SimpleEmployee employee);

    Map<String, String> queryFormsByIds(List<Long> formIdList, SimpleEmployee employee);

    List<FieldColumn> getStatColumnFieldByForm(Long targetId, SimpleEmployee bcEmployee);

    List<ReportFormColumn> getStatFormColumn(Long formId, String username, SimpleEmployee employee);

    List<FormLayoutVersion> getFormLayoutListByForm(Long sourceId);


    List<FormDataDetail> getByFormData(Long formDataId, ModuleSource moduleSource, SimpleEmployee employee);

    int countStatFormDatasForReportNum(Map<String, Object> params, List<FilterFormData> conditions, FilterFormData subFilter, SimpleEmployee employee);

    /**
     * Pages through pageNo and pageSize as primitive ints instead of a Page argument, and returns
     * a Page<ReportForm>.
     */
    Page<ReportForm> queryReportForms(String categoryTree, int pageNo, int pageSize, SimpleEmployee employee);

    String saveFormUpload(Long reportId, SimpleEmployee employee);

    String copyForm(String reportId, String categoryTree, String reportTitle, SimpleEmployee employee, ModuleSource source);

    Page<Form> findAllForms(String categoryTree, int pageNo, int pageSize, Boolean distinct);

    boolean isShowVote(SimpleEmployee employee);

    List<FormField> listAllFormFieldByFormId(Long selectedId, Integer equalTypeId, SimpleEmployee employeeId);

    @Deprecated
    WeaResult<Object> createReportByDto(Long formId, FormDataReport formDataReport, FormDataDto dto, SimpleEmployee employee);

    WeaResult<Object> createReportByDto(Long formId, FormDataReport formDataReport,boolean isCloud, FormDataDto params, SimpleEmployee employee);

    @Deprecated
    WeaResult<Object> saveFormDatasByCondition(FormDataDtoParam dtoParam, SimpleEmployee employee);

    WeaResult<Object> createFormDatasByCondition(FormDataDtoParam dtoParam, Map<String, Object> params, SimpleEmployee employee);

    /**
     * This call and the next two take a FormReportDtoParam and return WeaResult<Object>, so their
     * results have to be cast by callers.
     */
    WeaResult<Object> batchFormDatasByCondition(FormReportDtoParam updateParam, SimpleEmployee employee);

    WeaResult<Object> batchDelReportByCondition(FormReportDtoParam delParam, SimpleEmployee employee);

    WeaResult<Object> batchUpdateFormDatasByIds(FormReportDtoParam updateParam,SimpleEmployee employee);

    WeaResult<Object> getListFieldConfigs(@NotNull Long formId, List<Long> formFieldIds,SimpleEmployee employee);

    WeaResult<Object> getListSingleLineField(List<Long> formIds, SimpleEmployee currentEmployee);

    /**
     * Takes the report id as a String, unlike the Long report ids elsewhere, along with a
     * string-to-string parameter map.
     */
    WeaResult<String> applyPermission(String reportId, Map<String, String> params);

    List<ReportForm> findReportFormsByName(String formName,Boolean ifSelf, SimpleEmployee employee);

    /**
     * Returns a WeaResult around the same ReportFlowDto type it receives, so the outcome of the
     * check comes back in that wrapper.
     */
    WeaResult<ReportFlowDto> beforeCreateReportFlowVerify(ReportFlowDto reportFlowDto, SimpleEmployee employeeId);

    WeaResult<Object> createVoteConfig(VoteParam voteParam, SimpleEmployee employee);
}
