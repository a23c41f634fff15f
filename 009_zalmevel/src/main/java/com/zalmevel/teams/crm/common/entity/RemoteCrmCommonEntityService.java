/*
 * Declares the operations a CRM service exposes: reading, searching, creating, updating and
 * deleting common records, payments, sent records and linked productions, plus customer, reminder
 * and record actions. Every method has a default body that returns null, so an implementation
 * overrides only what it supports, and any call it leaves alone yields null rather than an error.
 * Most calls carry tenantKey, employeeId, an EntityType module and a source string, and pass
 * records and queries as String. The first four reads each have an OpenApi twin that wraps the
 * same result type in WeaResult.
 */
package com.zalmevel.teams.crm.common.entity;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * Callers must allow for null from every method here, since each default yields null, including
 * those declared to return WeaResult.
 */
public interface RemoteCrmCommonEntityService {

	/**
	 * Returns the bare entity and may throw any Exception; getOpenApi takes the same arguments and
	 * returns it inside WeaResult.
	 */
	default public CrmCommonEntity get(String tenantKey, Long employeeId, EntityType module, Long id, String source)
			throws Exception {
		return null;
	}

	/**
	 * isDel is an Integer, so null can be passed; the default ignores it and returns null.
	 */
	public default List<CrmExtendField> getAllFields(String tenantKey, Long employeeId, EntityType module, Integer isDel)
			throws Exception {
		return null;
	}

	/**
	 * Takes both id and formDataId; the default ignores both, so no rule about which one wins is
	 * set here.
	 */
	public default CrmCommonEntity getByIdOrFormDataId(String tenantKey, Long employeeId, EntityType module, Long id,
			Long formDataId, String source) throws Exception {
		return null;
	}

	public default CrmPage search(String tenantKey, Long employeeId, EntityType module, String query, String source)
			throws Exception {
		return null;
	}

	public default WeaResult<CrmCommonEntity> getOpenApi(String tenantKey, Long employeeId, EntityType module, Long id,
			String source) throws Exception {
		return null;
	}

	public default WeaResult<List<CrmExtendField>> getAllFieldsOpenApi(String tenantKey, Long employeeId, EntityType module,
			Integer isDel) throws Exception {
		return null;
	}

	public default WeaResult<CrmCommonEntity> getByIdOrFormDataIdOpenApi(String tenantKey, Long employeeId,
			EntityType module, Long id, Long formDataId, String source) throws Exception {
		return null;
	}

	public default WeaResult<CrmPage> searchOpenApi(String tenantKey, Long employeeId, EntityType module, String query,
			String source) throws Exception {
		return null;
	}

	/**
	 * Returns a bare Long rather than a WeaResult, so a caller that gets null from the default has
	 * no status to inspect.
	 */
	public default Long createCrmCommonEntityForId(String tenantKey, Long employeeId, EntityType module, String entity)
			throws Exception {
		return null;
	}

	public default WeaResult<CrmCommonEntity> create(String tenantKey, Long employeeId, EntityType module, String entity,
			String source) throws Exception {
		return null;
	}

	/**
	 * Raw WeaResult with no type argument, as is deletePayment.
	 */
	public default WeaResult delete(String tenantKey, Long employeeId, EntityType module, Long id, String source)
			throws Exception {
		return null;
	}

	public default WeaResult<CrmCommonEntity> update(String tenantKey, Long employeeId, EntityType module, String entity,
			String source) throws Exception {
		return null;
	}

	public default WeaResult<List<CrmExtendPorperty>> getManagingCluePools(String tenantKey, Long employeeId,
			String source) throws Exception {
		return null;
	}

	public default WeaResult<List<CrmExtendPorperty>> getCustomForms(String tenantKey, Long employeeId, EntityType module,
			String source) throws Exception {
		return null;
	}

	public default WeaResult<List<CrmExtendFormField>> getCustomFields(String tenantKey, Long employeeId, EntityType module,
			Long id, String source) throws Exception {
		return null;
	}

	/**
	 * recharge and divert take no module, only the entity string, and answer with an Integer
	 * inside WeaResult.
	 */
	public default WeaResult<Integer> recharge(String tenantKey, Long employeeId, String entity, String source)
			throws Exception {
		return null;
	}

	public default WeaResult<Integer> divert(String tenantKey, Long employeeId, String entity, String source)
			throws Exception {
		return null;
	}

	public default WeaResult<CrmPage> getChanged(String tenantKey, Long employeeId, EntityType module, String query,
			String source) throws Exception {
		return null;
	}

	public default WeaResult<CrmPage> searchPayment(String tenantKey, Long employeeId, EntityType module, String query,
			String source) throws Exception {
		return null;
	}

	public default WeaResult<CrmPaymentEntity> getPayment(String tenantKey, Long employeeId, EntityType module, Long id,
			String source) throws Exception {
		return null;
	}

	public default WeaResult<CrmPaymentEntity> addPayment(String tenantKey, Long employeeId, EntityType module,
			String entity, String source) throws Exception {
		return null;
	}

	public default WeaResult<CrmPaymentEntity> updatePayment(String tenantKey, Long employeeId, EntityType module,
			String entity, String source) throws Exception {
		return null;
	}

	public default WeaResult deletePayment(String tenantKey, Long employeeId, EntityType module, Long id,
			String source) throws Exception {
		return null;
	}

	public default WeaResult<CrmCommonEntity> getSentRecord(String tenantKey, Long employeeId, EntityType module, Long id,
			String source) throws Exception {
		return null;
	}

	public default WeaResult<CrmPage> searchSentRecord(String tenantKey, Long employeeId, EntityType module, String query,
			String source) throws Exception {
		return null;
	}

	/**
	 * The methods from here to the end declare no checked exception, so callers need no try block
	 * for them; this one takes only the id, with no tenantKey or employee.
	 */
	default String getCustomerNumberById(Long customerId) {
		return null;
	}

	/**
	 * Four of the methods below take a SimpleEmployee and tenantKey in place of employeeId.
	 */
	default WeaResult<Boolean> releaseCustomer(Long customerId, Long openSeaId, SimpleEmployee employee,
			String tenantKey) {
		return null;
	}

	/**
	 * module is a plain String here and in createRecord, not an EntityType as elsewhere.
	 */
	default WeaResult<Boolean> createRemind(String param, String module,
			SimpleEmployee employee, String tenantKey) {
		return null;
	}

	default WeaResult<Boolean> receiveCustomer(Long customerId, SimpleEmployee employee, String tenantKey) {
		return null;
	}

	default WeaResult<Boolean> createRecord(String param, String module, SimpleEmployee employee,
			String tenantKey) {
		return null;
	}

	/**
	 * The production-link calls take the owning record's entityId plus a String payload; delete
	 * takes relProIds, where create and update take relProductions.
	 */
	default WeaResult<CrmPage> searchCanRelProduction(String tenantKey, Long employeeId,
			EntityType module, Long entityId, String queryStr, String source) {
		return null;
	}

	default WeaResult<CrmCommonEntity> createRelProduction(String tenantKey, Long employeeId, EntityType module,
			Long entityId, String relProductions, String source) {
		return null;
	}
	
	default WeaResult<CrmCommonEntity> deleteRelProduction(String tenantKey, Long employeeId, EntityType module,
			Long entityId, String relProIds, String source) {
		return null;
	}

	default WeaResult<CrmCommonEntity> updateRelProduction(String tenantKey, Long employeeId,EntityType module,
			Long entityId, String relProductions, String source) {
		return null;
	}
	
}
