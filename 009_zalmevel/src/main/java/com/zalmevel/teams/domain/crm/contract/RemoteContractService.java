/*
 * Declares the contract operations that CRM code reaches through one interface. These cover
 * querying and counting contracts, reading form and form-data ids, updating status, shares and
 * fields, managing dictionary settings, and checking access. Most methods take a tenant key, an
 * employee id or a SimpleEmployee to scope the call. DefaultRemoteContractServiceImpl returns 0,
 * null or nothing from every method, so callers written against this interface must cope with
 * those results.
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
 * Mixes primitive and boxed results: the two count methods return int and can never be null, while
 * the Long, Boolean, List, Page and Map methods can yield null, as the default implementation
 * shows.
 */
public interface RemoteContractService {

    int getManagingContractsCount(Long employeeId);

    int countByKeyword(String tenantKey, Long userId, Map<String, Object> map);

    List<SimpleContract> pageQueryKeyword(String tenantKey, SimpleEmployee employee, Long userId, Map<String, Object> map, Page<?> page);

    /**
     * Unlike pageQueryKeyword, which returns a List and takes the Page only as an argument, this
     * returns a Page of SimpleContract.
     */
    Page<SimpleContract> pageQueryByTag(Filter filter, Long searchId, Long employeeId, String tenantKey, List<Long> ids, Page<?> page);

    /**
     * Has no Page argument, so the result is shaped only by the entity ids, the Filter and the
     * Order.
     */
    List<SimpleContract> pageQueryByMainline(String tenantKey,
                                             List<Long> entityIds,
                                             Filter filter,
                                             Order order);

    List<Long> findNewCommentByIdList(String tenantKey, Long employeeId, List<Long> idList);

    List<SimpleContract> findSimpleContractByIds(List<Long> ids, String tenantKey);

    Page<SimpleFlowDictionarySetting> pageQueryByTypeAndKey(SimpleEmployee simpleEmployee, String type, String keyword, Page<?> pageInfo);

    SimpleContract findSimpleContractDetail(SimpleEmployee simpleEmployee, Long contractId);

    Long findContractFormId(SimpleEmployee simpleEmployee);

    Long findContractTypeFormId(SimpleEmployee simpleEmployee, Long typeId);

    void updateContractFlowStatus(Long contractId, int status, SimpleEmployee simpleEmployee);

    Long findContractFormDataId(Long contractId, SimpleEmployee simpleEmployee);

    List<SimpleFlowDictionarySetting> findContractApproveStatus();

    void updateContractFormdata(Long contractId, Long formDataId, Long typeId, SimpleEmployee simpleEmployee);

    SimpleFlowDictionarySetting findDictionarySetting(Long typeId);

    void remoteAddContractShare(Long flowId, List<Long> shareList, SimpleEmployee employee, Long contractId);

    List<SimpleFlowDictionarySetting> findRestoreType();

    List<SimpleContract> findColumnByModule(EntityType module, SimpleEmployee employee);

    void updateRestoreStatus(Long contractId, String type, SimpleEmployee employee);

    Long findContractTypeFormDataId(Long contractId, Long typeId, SimpleEmployee employee);

    void updateContractFields(Map<String, Object> map, Long contractId, SimpleEmployee employee);

    Boolean isUpdateTypeFields(Long contractId, Long ruleTypeId, Long typeId);

    /**
     * Takes both form-data values as Object, so the declared types give no compile-time check on
     * what is passed; the result is a Long.
     */
    Long buildContract(SimpleContract contract, Object formDataObj, Object typeFormDataObj, SimpleEmployee simpleEmployee);

    Boolean isNewTenant(SimpleEmployee simpleEmployee);

    List<SimpleFlowDictionarySetting> getContractSettings(SimpleEmployee simpleEmployee);

    Map<String, Double> getContractStatistic(String tenantKey, Long employeeId, Map<String, String> paramMap);

    Boolean hasContractPerTra(Long contractId, String tenantKey, Long employeeId);

    /**
     * Takes a single dictionary setting id, whereas createDictionarySettings below takes a list of
     * them for the same tenant key and type.
     */
    void fastCreateDictionarySetting(String tenantKey, String type, Long dictionarySettingId);

    void createDictionarySettings(String tenantKey, String type, List<Long> dictionarySettingIds);
}
