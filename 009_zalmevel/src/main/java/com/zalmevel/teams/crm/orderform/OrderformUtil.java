/*
 * Fetches order form records from a remote CRM service over HTTP and turns the JSON replies into
 * OpenOrderform beans. Both fetch methods read the host from the CrmClientProps bean on each call
 * and build the endpoint as host, a slash and a path from UrlConfig. They then POST form
 * parameters with HttpUtils. getOrderformById converts the whole reply map directly, while
 * getOrderformByIds expects the records as a list under the result key. converToOrderform does the
 * mapping for both.
 */
package com.zalmevel.teams.crm.orderform;

import com.alibaba.fastjson.JSON;
import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.crm.base.CrmClientProps;
import com.zalmevel.teams.crm.base.DicCommonEntity;
import com.zalmevel.teams.datarule.utils.HttpUtils;
import com.zalmevel.teams.crm.tools.JsonUtils;
import com.zalmevel.teams.crm.tools.UrlConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderformUtil implements Serializable {

	private static final long serialVersionUID = -6937323545163284288L;

	/**
	 * 获取合同实体对象
	 * @param orderformId
	 * @return
	 */
	public static OpenOrderform getOrderformById(Long orderformId) {
		// The id is sent as a string parameter named id; concatenation turns 42L into "42".
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", orderformId+ "");
		UrlConfig urlConfig = new UrlConfig();
		CrmClientProps cp = WeaverSpringContext
				.getBean(CrmClientProps.class);
		String host = cp.getHost();
		String result = HttpUtils.httpPost(host + "/"
				+ urlConfig.getOrderformById(), paramMap);
		OpenOrderform orderform = null;
		// A null reply gives a null return rather than an empty bean. Conversion errors are not
		// caught here, so they reach the caller.
		if(result != null){
			orderform = converToOrderform(JsonUtils.ParseJsonToMap(result));
		}
		return orderform;
	}
	
	/**
	 * 通过多个ID 获取多个合同实体对象
	 * @param ids
	 * @return
	 */
	public static List<OpenOrderform> getOrderformByIds(List<Long> ids){
		List<OpenOrderform> entities = new ArrayList<OpenOrderform>();
		// Every return in this method hands back the same list object created above, so callers
		// get an empty list, not null, when there is nothing to return.
		if(ids == null){
			return entities;
		}
		// Also guards the trim below: with no ids the builder would be empty, and substring(0, -1)
		// would throw.
		if (ids.isEmpty()) {
			return entities;
		}
		Map<String, String> paramMap = new HashMap<String, String>();
		StringBuilder sb = new StringBuilder();
		for (Long id : ids) {
			sb.append(id).append(",");
		}
		// Drops the trailing comma, so ids 12 and 34 build "12,34," and are sent as "12,34".
		paramMap.put("ids", sb.substring(0, sb.length() - 1));
		UrlConfig urlConfig = new UrlConfig();
		
		CrmClientProps cp = WeaverSpringContext
		.getBean(CrmClientProps.class);
		String host = cp.getHost();
		String result = HttpUtils.httpPost(host + "/"
				+ urlConfig.getOrderformByIds(), paramMap);

		if (result == null || result.isEmpty()) {
			return entities;
		}
		Map<String, Object> resultMap = JsonUtils.ParseJsonToMap(result);
		// A null or empty parsed map falls through to the final return with an empty list.
		if (resultMap == null || resultMap.isEmpty()) {

		}else{
			// Any failure here, such as a missing result entry or a record that fails conversion,
			// is printed and swallowed. Records converted before the failure stay in the list, so
			// a bad third record still returns the first two.
			try{
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> resultList = (List<Map<String, Object>>) resultMap
				.get("result");
				for (Map<String, Object> map : resultList) {
					entities.add(converToOrderform(map));
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return entities;
	}
	
	/**
	 * Maps upper-case keys of one record onto a new bean and skips any key whose value is null;
	 * the map itself must not be null. Ids and times are turned into text and parsed as a long, so
	 * an Integer 42 or the string "42" both give 42, while "42.0" throws NumberFormatException.
	 */
	public static OpenOrderform converToOrderform(Map<String, Object> map){
		OpenOrderform entity = new OpenOrderform();
		Object id = map.get("ID");
		if (id != null) {
			entity.setId(Long.parseLong(id + ""));
		}
		Object name = map.get("NAME");
		if (name != null) {
			entity.setName(name + "");
		}
		Object tenantKey = map.get("TENANT_KEY");
		if (tenantKey != null) {
			entity.setTenantKey(tenantKey + "");
		}
		
		//管理者
		Object managerObj = map.get("MANAGER");
		// The id key decides whether the DicCommonEntity is created at all, so a name without its
		// id is ignored; each paired field below works the same way.
		if (managerObj != null) {
			DicCommonEntity manager = new DicCommonEntity();
			manager.setId(Long.parseLong(managerObj + ""));
			Object managerName = map.get("MANAGER_NAME");
			if (managerName != null) {
				manager.setName(managerName + "");
			}
			entity.setManager(manager);
		}
		
		//创建者
		Object creatorObj = map.get("CREATOR");
		if (creatorObj != null) {
			DicCommonEntity creator = new DicCommonEntity();
			creator.setId(Long.parseLong(creatorObj + ""));
			Object creatorName = map.get("CREATOR_NAME");
			if (creatorName != null) {
				creator.setName(creatorName + "");
			}
			entity.setCreator(creator);
		}
		
		//状态
		Object statusObj = map.get("STATUS");
		if (statusObj != null) {
			DicCommonEntity status = new DicCommonEntity();
			status.setId(Long.parseLong(statusObj + ""));
			Object statusName = map.get("STATUS_NAME");
			if (statusName != null) {
				status.setName(statusName + "");
			}
			entity.setStatus(status);
		}
		
		//类型
		Object typeObj = map.get("TYPE");
		if (typeObj != null) {
			DicCommonEntity type = new DicCommonEntity();
			type.setId(Long.parseLong(typeObj + ""));
			Object typeName = map.get("TYPE_NAME");
			if (typeName != null) {
				type.setName(typeName + "");
			}
			entity.setType(type);
			// Read under a camel-case key, unlike the rest, and only when TYPE is present, so a
			// typeFormDataId with no TYPE is dropped.
			Object typeFormDataId = map.get("typeFormDataId");
			if(typeFormDataId != null){
				entity.setTypeFormDataId(Long.parseLong(typeFormDataId+""));
			}
		}
		
		//单位
		Object unitObj = map.get("UNIT");
		if (unitObj != null) {
			DicCommonEntity unit = new DicCommonEntity();
			unit.setId(Long.parseLong(unitObj + ""));
			Object unitName = map.get("UNIT_NAME");
			if (unitName != null) {
				unit.setName(unitName + "");
			}
			entity.setUnit(unit);
		}
		
		//付款方式
		Object payMethodObj = map.get("PAY_METHOD");
		if (payMethodObj != null) {
			DicCommonEntity payMethod = new DicCommonEntity();
			payMethod.setId(Long.parseLong(payMethodObj + ""));
			Object payMethodName = map.get("PAY_METHOD_NAME");
			if (payMethodName != null) {
				payMethod.setName(payMethodName + "");
			}
			entity.setPayMethod(payMethod);
		}
		
		Object number = map.get("NUMBER");
		if (number != null) {
			entity.setNumber(number + "");
		}
		//客户
		Object customerObj = map.get("CUSTOMER");
		if (customerObj != null) {
			DicCommonEntity customer = new DicCommonEntity();
			customer.setId(Long.parseLong(customerObj + ""));
			Object customerName = map.get("CUSTOMER_NAME");
			if (customerName != null) {
				customer.setName(customerName + "");
			}
			entity.setCustomer(customer);
		}
		
		
		Object contract = map.get("CONTRACT");
		if (contract != null) {
			entity.setContract(Long.parseLong(contract + ""));
		}
		Object startTime = map.get("START_TIME");
		if (startTime != null) {
			entity.setStartTime(Long.parseLong(startTime + ""));
		}
		Object endTime = map.get("END_TIME");
		if (endTime != null) {
			entity.setEndTime(Long.parseLong(endTime + ""));
		}
		
		Object createTime = map.get("CREATE_TIME");
		if (createTime != null) {
			entity.setCreateTime(Long.parseLong(createTime + ""));
		}
		Object updateTime = map.get("UPDATE_TIME");
		if (updateTime != null) {
			entity.setUpdateTime(Long.parseLong(updateTime + ""));
		}
		
		Object totalMoney = map.get("TOTAL_MONEY");
		if (totalMoney != null) {
			// Money values are cast, not parsed, so each must already be a Double in the map;
			// another numeric type or a string throws ClassCastException.
			entity.setTotalMoney((Double)totalMoney);
		}
		Object receiveMoney = map.get("RECEIVE_MONEY");
		if(receiveMoney != null){
			entity.setReceiveMoney((Double) receiveMoney);
		}
		Object payMoney = map.get("PAY_MONEY");
		if(payMoney != null){
			entity.setPayMoney((Double)payMoney);
		}
		Object nonReceiveMoney = map.get("NON_RECEIVE_MONEY");
		if(nonReceiveMoney != null){
			entity.setNonReceiveMoney((Double) nonReceiveMoney);
		}
		Object nonPayMoney = map.get("NON_PAY_MONEY");
		if(nonPayMoney != null){
			entity.setNonPayMoney((Double)nonPayMoney);
		}
		Object invoiceMoney = map.get("INVOICE_MONEY");
		if(invoiceMoney !=null){
			entity.setInvoiceMoney((Double) invoiceMoney);
		}
		Object deductionMoney = map.get("DEDUCTION_MONEY");
		if(deductionMoney !=null){
			entity.setDeductionMoney((Double)deductionMoney);
		}
		Object chargebackMoney = map.get("CHARGEBACK_MONEY");
		if(chargebackMoney!=null){
			entity.setChargebackMoney((Double) chargebackMoney);
		}
		Object preReceiveMoney = map.get("PRE_RECEIVE_MONEY");
		if(preReceiveMoney!=null){
			entity.setPrereceiveMoney((Double)preReceiveMoney);
		}
		Object prePayMoney = map.get("PRE_PAY_MONEY");
		if(prePayMoney!=null){
			entity.setPrepayMoney((Double) prePayMoney);
		}
		Object description = map.get("DESCRIPTION");
		if (description != null) {
			entity.setDescription( description + "");
		}
		Object formDataId = map.get("FORM_DATA_ID");
		if (formDataId != null) {
			entity.setFormDataId(Long.parseLong(formDataId + ""));
		}
		
		//参与人和共享人
		if(null != map.get("participants")){
			// The raw value is written back to JSON text and read again with fastjson, which turns
			// it into a list of DicCommonEntity objects whatever form it was parsed into.
			List<DicCommonEntity> participants = JSON.parseArray(JSON.toJSONString(map.get("participants")), DicCommonEntity.class);
			entity.setParticipants(participants);
		}
		if(null != map.get("sharers")){
			// Same round trip as participants, in its own branch, so either list can be absent
			// without affecting the other.
			List<DicCommonEntity> sharers = JSON.parseArray(JSON.toJSONString(map.get("sharers")), DicCommonEntity.class);
			entity.setSharers(sharers);
		}
		return entity;
	}
	
}
