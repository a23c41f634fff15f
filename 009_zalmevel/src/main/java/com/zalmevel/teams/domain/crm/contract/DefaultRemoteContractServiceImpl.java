/*
 * Implements RemoteContractService with no backing store and no remote call. Every count method
 * returns 0, every lookup, query and check returns null, and every update or create method returns
 * without doing anything. No state is kept between calls, so calls can come in any order and
 * repeat freely. Code that may receive this implementation has to treat a null list, page, id or
 * Boolean as a possible result.
 */
package com.zalmevel.teams.domain.crm.contract;

import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * Has no fields and only the default constructor, so a single instance can be handed to any number
 * of callers with identical results.
 */
public class DefaultRemoteContractServiceImpl implements RemoteContractService {


    /**
     * Returns 0 for any employeeId, including null, so a caller showing a count sees zero
     * contracts.
     */
    @Override
    public int getManagingContractsCount(Long employeeId) {
        return 0;
    }

    @Override
    public int countByKeyword(String tenantKey, Long userId, Map<String, Object> map) {
        return 0;
    }

    /**
     * Returns null, not an empty list, and leaves the passed page untouched; iterating the result
     * without a null check throws NullPointerException.
     */
    @Override
    public List<SimpleContract> pageQueryKeyword(String tenantKey, SimpleEmployee employee, Long userId, Map<String, Object> map, Page<?> page) {
        return null;
    }

    /**
     * Returns null rather than a Page, so callers reading its records or total must check for null
     * first.
     */
    @Override
    public Page<SimpleContract> pageQueryByTag(Filter filter, Long searchId, Long employeeId, String tenantKey, List<Long> ids, Page<?> page) {
        return null;
    }

    @Override
    public List<SimpleContract> pageQueryByMainline(String tenantKey, List<Long> entityIds, Filter filter, Order order) {
        return null;
    }

    @Override
    public List<Long> findNewCommentByIdList(String tenantKey, Long employeeId, List<Long> idList) {
        return null;
    }

    @Override
    public List<SimpleContract> findSimpleContractByIds(List<Long> ids, String tenantKey) {
        return null;
    }

    @Override
    public Page<SimpleFlowDictionarySetting> pageQueryByTypeAndKey(SimpleEmployee employee, String type, String keyword, Page<?> page) {
        return null;
    }

    @Override
    public SimpleContract findSimpleContractDetail(SimpleEmployee employee, Long contractId) {
        return null;
    }

    @Override
    public Long findContractFormId(SimpleEmployee employee) {
        return null;
    }

    @Override
    public Long findContractTypeFormId(SimpleEmployee employee, Long typeId) {
        return null;
    }

    /**
     * Ignores the status and contract id, and findSimpleContractDetail still returns null
     * afterwards, so no change can be read back.
     */
    @Override
    public void updateContractFlowStatus(Long contractId, int status, SimpleEmployee employee) {

    }

    @Override
    public Long findContractFormDataId(Long contractId, SimpleEmployee employee) {
        return null;
    }

    @Override
    public List<SimpleFlowDictionarySetting> findContractApproveStatus() {
        return null;
    }

    @Override
    public void updateContractFormdata(Long contractId, Long formDataId, Long typeId, SimpleEmployee employee) {

    }

    @Override
    public SimpleFlowDictionarySetting findDictionarySetting(Long typeId) {
        return null;
    }

    @Override
    public void remoteAddContractShare(Long flowId, List<Long> shareList, SimpleEmployee employee, Long contractId) {

    }

    @Override
    public List<SimpleFlowDictionarySetting> findRestoreType() {
        return null;
    }

    @Override
    public List<SimpleContract> findColumnByModule(EntityType module, SimpleEmployee employee) {
        return null;
    }

    @Override
    public void updateRestoreStatus(Long contractId, String type, SimpleEmployee employee) {

    }

    @Override
    public Long findContractTypeFormDataId(Long contractId, Long typeId, SimpleEmployee employee) {
        return null;
    }

    @Override
    public void updateContractFields(Map<String, Object> map, Long contractId, SimpleEmployee employee) {

    }

    /**
     * Returns a null Boolean; unboxing it into a boolean, as in an if condition, throws
     * NullPointerException.
     */
    @Override
    public Boolean isUpdateTypeFields(Long contractId, Long ruleTypeId, Long typeId) {
        return null;
    }

    /**
     * Builds nothing and returns null as the id, ignoring the contract and both form-data objects.
     */
    @Override
    public Long buildContract(SimpleContract simpleContract, Object formDataObj, Object typeFormDataObj, SimpleEmployee employee) {
        return null;
    }

    @Override
    public Boolean isNewTenant(SimpleEmployee employee) {
        return null;
    }

    @Override
    public List<SimpleFlowDictionarySetting> getContractSettings(SimpleEmployee employee) {
        return null;
    }

    /**
     * Returns null, not an empty map, whatever tenant, employee or parameters are passed.
     */
    @Override
    public Map<String, Double> getContractStatistic(String tenantKey, Long employeeId, Map<String, String> paramMap) {
        return null;
    }

    @Override
    public Boolean hasContractPerTra(Long contractId, String tenantKey, Long employeeId) {
        return null;
    }

    /**
     * Written with an empty body on one line; like createDictionarySettings below, it creates no
     * settings.
     */
    @Override
    public void fastCreateDictionarySetting(String tenantKey,String type,Long dictionarySettingId) {}

    @Override
    public void createDictionarySettings(String tenantKey,String type,List<Long> dictionarySettingIds) {

    }
}
