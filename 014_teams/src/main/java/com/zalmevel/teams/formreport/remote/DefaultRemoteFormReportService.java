/*
 * Implements RemoteFormReportService with bodies that do no work: void methods return at once,
 * methods returning objects give null, int methods give 0 and boolean methods give false. The
 * class holds no fields, so there is no shared state and call order never changes a result. For
 * example, deleting a form's options, sub-forms, fields, layouts and the form itself in any
 * sequence has the same outcome, and a following getFormById still returns null. Arguments,
 * including nulls, are never read or validated, and each permission or visibility test answers
 * false.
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

/**
 * 默认空实现：所有方法不执行任何操作，返回 null、0 或 false。
 */
public class DefaultRemoteFormReportService implements RemoteFormReportService {

    /**
     * Returns null rather than an empty list, so looping over the field permissions for any
     * targetId throws NullPointerException.
     */
    @Override
    public List<FormFieldAuth> findByTargetId(Long targetId) { return null; }

    @Override
    public Form getFormById(Long formId) {
        return null;
    }

    /**
     * isDelete is never consulted; with ids [1, 2] and isDelete true, false or null, the result is
     * null.
     */
    @Override
    public List<Form> batchQueryForms(List<Long> ids, Boolean isDelete) {
        return null;
    }

    @Override
    public FormField getFormFieldById(Long fieldId) { return null; }

    /**
     * Counting forms yields 0 for any formParam and tenantKey, so no stored form is reported.
     */
    @Override
    public int getFormCount(Form formParam, String tenantKey) {
        return 0;
    }

    /**
     * Returns 0 for every module and formType, so a new position computed as max + 1 comes out as
     * 1 each time.
     */
    @Override
    public int queryMaxSort(ModuleSource module, FormType formType, SimpleEmployee currentUser) {
        return 0;
    }

    /**
     * Both trash-bin paging methods return null, not the page argument, so the caller's Page
     * object is neither filled nor handed back.
     */
    @Override
    public Page<TrashBin> queryTrashBinList(Map<String, Object> param, SimpleEmployee currentUser, Page<TrashBin> page) {
        return null;
    }

    @Override
    public Page<TrashBinLog> queryTrashBinLogList(Map<String, Object> param, SimpleEmployee currentUser, Page<TrashBinLog> page) {
        return null;
    }

    /**
     * recoverBiaogeForm and thorougDestroyBiaogeForm ignore the id list, so a form passed to one
     * and then the other is neither restored nor removed.
     */
    @Override
    public void recoverBiaogeForm(List<Long> ids, SimpleEmployee currentUser) {
        return;
    }

    @Override
    public void thorougDestroyBiaogeForm(List<Long> ids, SimpleEmployee currentUser) {
        return;
    }

    @Override
    public List<ReportFormPermission> queryOneConfig(ReportFormPermission formPermission) {
        return null;
    }

    @Override
    public List<FormDataOption> queryOptionsByFieldId(List<Long> fieldIds, Long formdataId, SimpleEmployee user) {
        return null;
    }

    @Override
    public FormData queryByFormDataId(Long id, SimpleEmployee employee) {
        return null;
    }

    @Override
    public List<FormFieldAuth> queryFieldAuthByUidOrDeptId(Long formId, SimpleEmployee currentUser) {
        return null;
    }

    @Override
    public Page<FormDataLog> getByFormDataIds(Long dataId, Page<FormDataLog> page, SimpleEmployee currentUser) { return null; }

    /**
     * The six delete-by-form methods from here on do nothing, so the order in which they are
     * called, and whether formId exists, makes no difference.
     */
    @Override
    public void deleteFieldOptionByFormId(Long formId) {
        return;
    }

    @Override
    public void deleteSubFormByFormId(Long formId) {
        return;
    }

    @Override
    public void deleteComplexFieldByFormId(Long formId) {
        return;
    }

    @Override
    public void deleteFormFieldByFormId(Long formId) {
        return;
    }

    @Override
    public void deleteFormLayoutByFormId(Long formId) { return; }

    @Override
    public void deleteFormByFormId(Long formId) {
        return;
    }

    /**
     * Returns null instead of the saved data; isDel is never read, so neither a save nor a delete
     * takes place.
     */
    @Override
    public FormData saveFormData(FormData formData, Boolean isDel, SimpleEmployee user) { return null; }

    @Override
    public List<Form> pageQueryByFormIds(Filter filter, List<Long> ids, Order order, String tenantKey) { return null; }

    @Override
    public List<FormCategory> findAllFormCategory(FormCategory formCategory) { return null; }

    @Override
    public List<FormField> selectFormField(Long formId, Long subFormId, SimpleEmployee employee) {
        return null;
    }

    /**
     * Both queryDefaultDistribute overloads return null; the isFetion flag of the second one does
     * not change the result.
     */
    @Override
    public FormDistribute queryDefaultDistribute(Long formId) {  return null; }

    @Override
    public FormDistribute queryDefaultDistribute(Long formId, boolean isFetion) {  return null; }

    @Override
    public FormDistribute queryDistributeById(Long id) {  return null; }

    @Override
    public BiaogeFreeFormExt getBiaogeFreeFormExtByFormId(Long formId) {
        return null;
    }

    @Override
    public List<FormCustomTitle> queryFormCustomTitleByFormId(Long formId) {
        return null;
    }

    /**
     * No permission of permissionType moves from employee to transferEmployee; both arguments stay
     * as they were passed.
     */
    @Override
    public void transferFormPermission(ReportForm form, SimpleEmployee employee, SimpleEmployee transferEmployee, ReportFormPermissionType permissionType) { return; }

    @Override
    public List<SimpleEmployee> queryFormCreator(Form form, Page<SimpleEmployee> page) {
        return null;
    }

    /**
     * Returns 0 for any form, so a test that treats a positive count as a duplicate name finds
     * none.
     */
    @Override
    public int checkAllFormNameRepeat(Form form) {   return 0; }

    @Override
    public void insertFormLabelLink(FormLabelLink formLabelLink) { return; }

    @Override
    public List<FormLabel> queryMyFormTagsFilter(FormLabel formLabel, Page<FormLabel> page) { return null; }

    @Override
    public Page<Form> queryMyWriteForms(Form form, Page<Form> page) { return null; }

    @Override
    public Page<ReportForm> queryMyFormsNoCategory(ReportForm form, Page<ReportForm> page, SimpleEmployee employee) { return null; }

    @Override
    public Page<Form> queryRecently(Form form, Page<Form> page) { return null; }

    /**
     * formid is a primitive long, so a caller passing a null Long fails on unboxing before this
     * empty body runs; newSort is ignored.
     */
    @Override
    public void sortSelf(long formid, int newSort) { return; }

    @Override
    public Form queryByFormId(Long formId) { return null; }

    @Override
    public void updateFormAllCount(Long id, String type) { return; }

    @Override
    public String queryFormAuthByFormId(Long formId, SimpleEmployee currentUser) {
        return null;
    }

    /**
     * The layout lookups by newest, by type, by history and by list all return null, so no
     * FormLayoutVersion is available for any formId and layoutType.
     */
    @Override
    public FormLayoutVersion getNewestLayoutByFormId(Long formId, LayoutType layoutType) {
        return null;
    }

    @Override
    public List<ReportFormPermission> querySelectCurrentFieldAuth(Long formData, Long formId, Long currentId, String tenantKey, Long currentDeptId) {
        return null;
    }

    @Override
    public List<Object> getDataOptionByFormData(Long formDataId, SimpleEmployee user) {
        return null;
    }

    @Override
    public List<FormCategory> assembleCateAndForm(List<FormCategory> formCategories, Form form) { return null; }

    @Override
    public List<FormLayoutVersion> findHistoryVersions(Long formId, LayoutType layoutType) {
        return null;
    }

    @Override
    public FormLayoutVersion getByFormId(Long formId) {
        return null;
    }

    /**
     * Persists nothing; the entity passed in is not modified, and a later getByFormId still yields
     * null.
     */
    @Override
    public void update(FormLayoutVersion entity) { return; }

    @Override
    public String getFieldLayoutDetail(Long fieldId) { return null; }

    @Override
    public FormLayoutVersion getByFormIdAndType(Long formId, LayoutType layoutType, SimpleEmployee user) { return null; }

    /**
     * The statistics query returns null and countStatFormDatasForReportNum returns 0, so the row
     * list and the count agree that nothing matched.
     */
    @Override
    public List<FormData> getStatFormDatasForReport(Map<String, Object> param, List<FilterFormData> filterFormDatas, List<FilterFormData> orderFormDatas, FilterFormData permissionFilter, Page<FormData> page, SimpleEmployee currentUser) {
        return null;
    }

    @Override
    public List<Map<String, String>> findFormListStat(List<FormData> formDatas, List<FieldColumn> formFields, List<FilterFormData> subFilterFormDataDetails, Boolean isFilterSub, SimpleEmployee employee) {
        return null;
    }

    @Override
    public ReportShareConfig queryReportShareConfigById(Long id) {
        return null;
    }

    @Override
    public void saveShareEntry(ShareEntry shareEntry, SimpleEmployee user) { return; }

    /**
     * Returns false for every permission string, so no permission is classed as the user's own
     * form permission.
     */
    @Override
    public boolean isSelfFormPermission(String permission) {
        return false;
    }

    /**
     * Returns null rather than the incoming param map, so any entries the caller put in param are
     * not carried into the result.
     */
    @Override
    public Map<String, Object> buildPermissionFilter(Long formId, String permission, Map<String, Object> param, SimpleEmployee user) {
        return null;
    }

    /**
     * Both builders return null instead of echoing their input; a caller that replaces its
     * components or formFields list with the result ends up holding null.
     */
    @Override
    public List<EditableComponent> buildNewComponents(List<EditableComponent> components, Form form, SimpleEmployee user) {
        return null;
    }

    @Override
    public List<FormField> buildNewFormFields(List<FormField> formFields, Long formId, SimpleEmployee user) {
        return null;
    }

    @Override
    public String distributeSensitiveCheck(String detailStr) {
        return null;
    }

    /**
     * Answers false for any userId and reportId pair, for example user 5 and report 9, so no
     * report counts as viewable.
     */
    @Override
    public boolean reportCanView(Long userId, Long reportId) {
        return false;
    }

    @Override
    public List<ReportShareConfig> queryShareByDataId(Long dataId) {
        return null;
    }

    @Override
    public CollectLogDetail queryByOperatorAndCollectId(Long employeeId, Long collectId) {
        return null;
    }

    @Override
    public List<CollectLogDetail> queryAllSendList(Long collectId) {
        return null;
    }

    @Override
    public FormLayoutVersion resetFormLayout(Long dataId, Long typeId, String type, FormLayoutVersion formLayout, ModuleSource module, SimpleEmployee employee, Long formId) {
        return null;
    }

    @Override
    public ReportFlow queryByReportId(Long reportId) {
        return null;
    }

    @Override
    public String queryCurrentVhall(Long formId) {
        return null;
    }

    /**
     * Removes nothing for any tenant key in the list; an empty or null list behaves the same way.
     */
    @Override
    public void cleanData(List<String> tenantKeys) { return; }

    /**
     * hasFormCreateAuth and isShowVote both return false for every employee, including a null one.
     */
    @Override
    public boolean hasFormCreateAuth(SimpleEmployee employee) {
        return false;
    }

    @Override
    public List<SimpleEmployee> queryReportUserByFilterData(AdvSearchParam advSearchParam, Long userFieldId, SimpleEmployee employee) {
        return null;
    }

    @Override
    public Page<FormData> queryReportByAdvParam(AdvSearchParam advParam, SimpleEmployee employee) { return null; }

    @Override
    public Map<String, String> queryFormsByIds(List<Long> formIds, SimpleEmployee employee) {
        return null;
    }

    @Override
    public List<FieldColumn> getStatColumnFieldByForm(Long formId, SimpleEmployee currentUser) {
        return null;
    }

    @Override
    public List<ReportFormColumn> getStatFormColumn(Long formId, String module, SimpleEmployee currentUser) {
        return null;
    }

    @Override
    public List<FormLayoutVersion> getFormLayoutListByForm(Long formId){
        return null;
    }

    @Override
    public List<FormDataDetail> getByFormData(Long formDataId, ModuleSource module, SimpleEmployee employee) {
        return null;
    }

    @Override
    public int countStatFormDatasForReportNum(Map<String, Object> param, List<FilterFormData> filterFormDatas, FilterFormData permissionFilter, SimpleEmployee currentUser) {
        return 0;
    }

    /**
     * pageNo and pageSize are primitives that are never read, so values such as 0 or -1 are
     * accepted and still yield null.
     */
    @Override
    public Page<ReportForm> queryReportForms(String keywords, int pageNo, int pageSize, SimpleEmployee employee){
        return null;
    }

    @Override
    public String saveFormUpload(Long formId, SimpleEmployee employee) { return null; }

    /**
     * Returns null rather than an identifier for a copy; formName, formId and data are not parsed,
     * so malformed data raises no error.
     */
    @Override
    public String copyForm(String formName, String formId, String data, SimpleEmployee employee,ModuleSource sourceModule) { return null; }

    @Override
    public Page<Form> findAllForms(String name, int pageNo, int pageSize, Boolean isDelete) { return null; }

    @Override
    public boolean isShowVote(SimpleEmployee user) {
        return false;
    }

    @Override
    public List<FormField> listAllFormFieldByFormId(Long formId, Integer isDelete, SimpleEmployee employee) {
        return null;
    }

    /**
     * The two createReportByDto overloads differ only by canInsert, which is ignored; both return
     * null rather than a WeaResult.
     */
    @Override
    public WeaResult<Object> createReportByDto(Long formId, FormDataReport dataReport, FormDataDto formDataDto, SimpleEmployee employee) { return null; }

    @Override
    public WeaResult<Object> createReportByDto(Long formId, FormDataReport dataReport,boolean canInsert, FormDataDto formDataDto, SimpleEmployee employee) { return null; }

    /**
     * Every WeaResult-returning method from here on gives null, so reading a code or payload from
     * any of them needs a null check first.
     */
    @Override
    public WeaResult<Object> saveFormDatasByCondition(FormDataDtoParam param, SimpleEmployee employee) { return null; }

    @Override
    public WeaResult<Object> createFormDatasByCondition(FormDataDtoParam param, Map<String, Object> dynamicParam, SimpleEmployee employee) { return null; }

    @Override
    public WeaResult<Object> batchFormDatasByCondition(FormReportDtoParam formReportDtoParam, SimpleEmployee employee) { return null; }

    @Override
    public WeaResult<Object> batchDelReportByCondition(FormReportDtoParam formReportDtoParam, SimpleEmployee employee) { return null; }

    @Override
    public WeaResult<Object> batchUpdateFormDatasByIds(FormReportDtoParam formReportDtoParam, SimpleEmployee employee) { return null; }

    @Override
    public WeaResult<Object> getListFieldConfigs(Long formId, List<Long> fieldIds, SimpleEmployee employee) { return null; }

    @Override
    public WeaResult<Object> getListSingleLineField(List<Long> fieldIdList, SimpleEmployee employee) { return null; }

    @Override
    public WeaResult<String> applyPermission(String status, Map<String, String> map) { return null; }

    @Override
    public List<ReportForm> findReportFormsByName(String name, Boolean isDelete, SimpleEmployee employee) {
        return null;
    }

    /**
     * Returns null rather than the checked reportFlowDto, so the DTO passed in is not handed back
     * wrapped in a result.
     */
    @Override
    public WeaResult<ReportFlowDto> beforeCreateReportFlowVerify(ReportFlowDto reportFlowDto, SimpleEmployee employee) { return null; }

    @Override
    public WeaResult<Object> createVoteConfig(VoteParam param, SimpleEmployee employee) { return null; }
}
