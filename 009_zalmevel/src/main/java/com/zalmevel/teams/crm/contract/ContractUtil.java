/*
 * Fetches contract records from the CRM service over HTTP and turns the JSON reply into
 * OpenContract objects. Both fetch methods build a form parameter map, read the host from the
 * CrmClientProps bean in the Spring context, append a path taken from a new UrlConfig, post the
 * parameters, and pass the parsed map to converToContract. The single fetch converts the top-level
 * reply map, while the batch fetch converts each entry of the list stored under "result". No state
 * is kept between calls, so the methods can be called in any order.
 */
package com.zalmevel.teams.crm.contract;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.crm.base.CrmClientProps;
import com.zalmevel.teams.crm.base.DicCommonEntity;
import com.zalmevel.teams.datarule.utils.HttpUtils;
import com.zalmevel.teams.crm.tools.JsonUtils;
import com.zalmevel.teams.crm.tools.UrlConfig;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * crm提供openApi接口
 *           外部系统通过openApi接口获取crm-合同对象
 *
 */
public class ContractUtil implements Serializable {
    private static final long serialVersionUID = -6937323545163284288L;

    /**
     * 根据主键获取合同对象
     * @param id    合同id
     * @return  合同对象，接口无返回时为null
     */
    public static OpenContract getContractById(Long id) {
        Map<String, String> paramMap = Maps.newHashMap();
        // A null id is sent as the text "null", since string concatenation does not fail on null.
        paramMap.put("id", id + "");
        //接口地址配置
        UrlConfig urlConfig = new UrlConfig();
        // The bean is looked up on every call, and the URL is the host, a slash, then the
        // configured path, e.g. host "h" and path "p" give "h/p".
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();
        String result = HttpUtils.httpPost(host + "/" + urlConfig.getContractById(), paramMap);
        OpenContract contract = null;
        // Only a null reply leaves the result null; any other reply is parsed and converted as one
        // top-level map, so a parse that yields null would fail on the first map.get inside
        // converToContract.
        if (result != null) {
            contract = converToContract(JsonUtils.ParseJsonToMap(result));
        }
        return contract;
    }


    /**
     * 根据多个合同id获取合同对象集合
     * @param ids   合同id集合
     * @return 合同对象集合
     */
    public static List<OpenContract> getContractByIds(List<Long> ids) {
        // Null or empty input returns a new empty list without any HTTP call, which also keeps the
        // comma trimming below from running on an empty builder.
        if (ids == null || ids.isEmpty()) {
            return Lists.newArrayList();
        }
        Map<String, String> paramMap = Maps.newHashMap();
        StringBuilder sb = new StringBuilder();
        for (Long id : ids) {
            sb.append(id).append(",");
        }
        // Ids are joined with commas and the trailing comma is dropped, e.g. [5, 7] builds "5,7,"
        // and sends "5,7"; a null element is written as "null".
        paramMap.put("ids", sb.substring(0, sb.length() - 1).toString());
        UrlConfig urlConfig = new UrlConfig();
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();
        String result = HttpUtils.httpPost(host + "/" + urlConfig.getContractByIds(), paramMap);
        OpenContract contract = null;
        List<OpenContract> contractList = Lists.newArrayList();
        // A null or empty parsed map skips conversion and yields an empty list rather than null.
        Map<String, Object> resultMap = JsonUtils.ParseJsonToMap(result);
        if (resultMap != null && !resultMap.isEmpty()) {
            // Any failure while reading "result" reaches the caller, as in getContractById.
            try {
                // A missing "result" key gives null and the loop throws NullPointerException; the
                // cast is unchecked, so entries are only checked as maps when the loop reads them.
                List<Map<String, Object>> resultList = (List<Map<String, Object>>) resultMap.get("result");
                for (Map<String, Object> map : resultList) {
                    contractList.add(converToContract(map));
                }
            } catch (Exception e) {
                throw e;
            }
        }
        return contractList;
    }


    /**
     * map转换为合同对象
     *
     * @param map json格式参数
     * @return 合同对象
     */
    public static OpenContract converToContract(Map<String, Object> map) {
        // Plain casts such as (Long), (String) and (Double) let null through but throw
        // ClassCastException when the value has another type, e.g. an Integer under "id"; the
        // (Number) casts used for creator, manager and customer accept any numeric type. Absent
        // keys leave their field null, except the two paid amounts.
        OpenContract contract = new OpenContract();
        contract.setId((Long) map.get("id"));
        contract.setName((String) map.get("name"));
        contract.setContent((String) map.get("content"));
        if (map.get("status_id") != null) {
            DicCommonEntity status = new DicCommonEntity();
            // Status, pay method and type ids are parsed from the value's text, so 12 or "12" give
            // 12L, but 12.0 becomes "12.0" and throws NumberFormatException.
            status.setId(Long.parseLong(map.get("status_id") + ""));
            // A missing name key yields the string "null", not null.
            status.setName(map.get("status_name") + "");
            contract.setContractStatus(status);
        }
        contract.setCreate_time((Long) map.get("create_time"));
        if (null != map.get("creator")) {
            DicCommonEntity creatorDic = new DicCommonEntity();
            creatorDic.setId(((Number) map.get("creator")).longValue());
            creatorDic.setName(map.get("creator_name") + "");
            contract.setCreator(creatorDic);
        }
        if (null != map.get("manager")) {
            DicCommonEntity managerDic = new DicCommonEntity();
            managerDic.setId(((Number) map.get("manager")).longValue());
            managerDic.setName(map.get("manager_name") + "");
            contract.setManager(managerDic);
        }
        if (null != map.get("participants")) {
            // Writing the raw value back to JSON and parsing it as DicCommonEntity turns a list of
            // plain maps into typed entries.
            List<DicCommonEntity> par = JSON.parseArray(JSON.toJSONString(map.get("participants")), DicCommonEntity.class);
            contract.setParticipants(par);
        }
        if (null != map.get("sharers")) {
            List<DicCommonEntity> shar = JSON.parseArray(JSON.toJSONString(map.get("sharers")), DicCommonEntity.class);
            contract.setSharers(shar);
        }
        if (null != map.get("customer_id")) {
            DicCommonEntity customerDic = new DicCommonEntity();
            customerDic.setId(((Number) map.get("customer_id")).longValue());
            customerDic.setName(map.get("customer_name") + "");
            contract.setCustomer(customerDic);
        }
        contract.setCustomerSigner((String) map.get("customer_signer"));
        contract.setDescription((String) map.get("description"));
        contract.setEndTime((Long) map.get("end_time"));
        contract.setInvoiceMoney((Double) map.get("invoice_money"));
        contract.setNonReceiveMoney((Double) map.get("non_receive_money"));
        contract.setNumber((String) map.get("number"));
        if (map.get("payMethod_id") != null) {
            DicCommonEntity payMethod = new DicCommonEntity();
            payMethod.setId(Long.parseLong(map.get("payMethod_id") + ""));
            payMethod.setName(map.get("payMethod_name") + "");
            contract.setPayMethod(payMethod);
        }
        contract.setReceiveMoney((Double) map.get("receive_money"));
        // Paid amounts default to 0.0 when the key is missing or its text is empty; otherwise the
        // text is parsed, e.g. "12.5" gives 12.5, and non-numeric text throws
        // NumberFormatException.
        if (null != map.get("pay_money") && !"".equals(map.get("pay_money") + "")) {
            contract.setPayMoney(Double.parseDouble(map.get("pay_money") + ""));
        } else {
            contract.setPayMoney(0.0);
        }
        if (null != map.get("non_pay_money") && !"".equals(map.get("non_pay_money") + "")) {
            contract.setNonPayMoney(Double.parseDouble(map.get("non_pay_money") + ""));
        } else {
            contract.setNonPayMoney(0.0);
        }
        contract.setSelfSigner((String) map.get("self_signer"));
        contract.setSignTime((Long) map.get("sign_time"));
        contract.setStartTime((Long) map.get("start_time"));
        contract.setTenantKey((String) map.get("tenant_key"));
        contract.setTotalMoney((Double) map.get("total_money"));
        if (map.get("type_id") != null) {
            DicCommonEntity type = new DicCommonEntity();
            type.setId(Long.parseLong(map.get("type_id") + ""));
            type.setName(map.get("type_name") + "");
            // The type form id is read only when "type_id" is present; without a type it stays
            // null even if its own key is sent.
            if (map.get("typeFormDataId") != null) {
                contract.setTypeFormDataId(Long.parseLong(map.get("typeFormDataId") + ""));
            }
            contract.setType(type);
        }
        contract.setUpdateTime((Long) map.get("update_time"));
        if (map.get("form_data_id") != null) {
            contract.setFormDataId(Long.parseLong(map.get("form_data_id") + ""));
        }
        if (null != map.get("mainFileId")) {
            contract.setMainFileId(Long.parseLong(map.get("mainFileId") + ""));
        }
        if (null != map.get("contractFile")) {
            // The generic cast is unchecked, so the list's elements are not verified to be Long
            // here and a mismatch only shows when they are read.
            List<Long> cdList = (List<Long>) map.get("contractFile");
            contract.setContractFile(cdList);
        }
        return contract;
    }
}
