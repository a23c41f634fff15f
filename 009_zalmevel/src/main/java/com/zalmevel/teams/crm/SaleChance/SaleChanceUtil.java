/*
 * Fetches sale chances from the CRM service over HTTP POST and turns the JSON replies into
 * OpenSaleChance objects. Both fetch methods take the host from the CrmClientProps bean and append
 * a path from UrlConfig. They send form parameters, parse the reply with JsonUtils and pass each
 * record map to converToSaleChance. The single fetch treats the whole parsed reply as the record,
 * while the batch fetch reads a list under the result key. The converter accepts keys in any
 * letter case.
 */
package com.zalmevel.teams.crm.SaleChance;

import cn.hutool.core.map.CaseInsensitiveMap;
import cn.hutool.core.map.MapUtil;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaleChanceUtil implements Serializable{
    private static final long serialVersionUID = -6937323545163284288L;
    private static final Logger LOGGER = LoggerFactory.getLogger(SaleChanceUtil.class);

    /**
     * Returns null when the POST yields no body; a null id is sent as the text "null".
     */
    public static OpenSaleChance  getSaleChanceById(Long id) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("id", id + "");
        UrlConfig urlConfig = new UrlConfig();
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();
        String result = HttpUtils.httpPost(host + "/" + urlConfig.getSaleChanceById(), paramMap);
        OpenSaleChance   saleChance = null;
        if (result != null) {
            // The parsed reply itself is the record, with no unwrapping of a result key.
            saleChance = converToSaleChance(JsonUtils.ParseJsonToMap(result));
        }
        return saleChance;
    }

    /**
     * Returns an empty list without a request when ids is empty. Returns null when anything in the
     * call throws, including a null ids list or a reply with no result list.
     */
    public static List<OpenSaleChance> getSaleChanceByIds(List<Long> ids) {
        try {
            Map<String, String> paramMap = Maps.newHashMap();
            StringBuilder sb = new StringBuilder();
            for (Long id : ids) {
                sb.append(id).append(",");
            }
            // Drops the trailing comma, e.g. ids 3,5 give "3,5".
            if (ids.isEmpty()) {
                return Lists.newArrayList();
            }
            paramMap.put("ids", sb.substring(0, sb.length() - 1).toString());
            UrlConfig urlConfig = new UrlConfig();
            CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
            String host = cp.getHost();
            String result = HttpUtils.httpPost(host + "/" + urlConfig.getSaleChanceByIds(), paramMap);
            OpenSaleChance saleChance = null;
            List<OpenSaleChance> saleChanceList = Lists.newArrayList();
            Map<String, Object> resultMap = JsonUtils.ParseJsonToMap(result);
            // A null or empty parsed reply leaves the list empty rather than failing.
            if(resultMap != null && !resultMap.isEmpty()){
                List<Map<String,Object>> resultList = (List<Map<String,Object>>)resultMap.get("result");
                for(Map<String,Object> map : resultList){
                    saleChanceList.add(converToSaleChance(map));
                }
            }
            LOGGER.info("getSaleChanceByIds result: " + result);
            LOGGER.info("getSaleChanceByIds saleChanceList: " + JSON.toJSONString(saleChanceList));
            return saleChanceList;
        } catch (Exception e) {
            LOGGER.error("getSaleChanceByIds error: ", e);
        }
        // Reached only after an exception has been logged.
        return null;
    }


	/**
	 * Maps a record's keys onto an OpenSaleChance. Values read with a direct Long cast (ID,
	 * CREATOR, MANAGER, UPDATE_TIME, CREATE_TIME, SALE_WIN_TIME) throw ClassCastException if the
	 * value has another type. CUSTOMER_ID, TYPE_ID, SOURCE_ID and STAGE_ID go through text and
	 * Long.parseLong, so 12 and "12" both work.
	 */
	public static OpenSaleChance converToSaleChance(Map<String, Object> hMap) {
        // Copying into a case-insensitive map lets "name" or "Name" match the NAME lookups below.
        CaseInsensitiveMap<String, Object> map = new CaseInsensitiveMap<>();
        map.putAll(hMap);
        OpenSaleChance saleChance = new OpenSaleChance();
        saleChance.setName((String) map.get("NAME"));
        if (null != map.get("CREATOR")) {
            DicCommonEntity creatorDic = new DicCommonEntity();
            creatorDic.setId((Long) map.get("CREATOR"));
            // A missing creator name becomes an empty string rather than null.
            creatorDic.setName(MapUtil.getStr(map, "CREATOR_NAME", ""));
            saleChance.setCreator(creatorDic);
        }
        saleChance.setRemark(MapUtil.getStr(map, "REMARK", ""));
        saleChance.setId((Long) map.get("ID"));
        if (null != map.get("MANAGER")) {
            DicCommonEntity managerDic = new DicCommonEntity();
            managerDic.setId((Long) map.get("MANAGER"));
            managerDic.setName(MapUtil.getStr(map, "MANAGER_NAME", ""));
            saleChance.setManager(managerDic);
        }
        if (null != map.get("participants")) {
        	// Round-tripping through JSON turns whatever list form the value has into
        	// DicCommonEntity objects.
        	List<DicCommonEntity> par = JSON.parseArray(JSON.toJSONString(map.get("participants")), DicCommonEntity.class);
            saleChance.setParticipants(par);
        }
        if (null != map.get("sharers")) {
        	List<DicCommonEntity> shar = JSON.parseArray(JSON.toJSONString(map.get("sharers")), DicCommonEntity.class);
            saleChance.setSharers(shar);
        }

        saleChance.setUpdateTime((Long) map.get("UPDATE_TIME"));
        saleChance.setCreateTime((Long) map.get("CREATE_TIME"));
        if (map.get("CUSTOMER_ID") != null) {
            DicCommonEntity customer = new DicCommonEntity();
            customer.setId(Long.parseLong((map.get("CUSTOMER_ID") + "")));
            // Concatenation turns a missing name into the text "null", unlike the empty default
            // used for creator and manager.
            customer.setName((map.get("CUSTOMER_NAME") + ""));
            saleChance.setCustomer(customer);
        }
        // MapUtil getters convert numbers and numeric text, and give null when the key is missing.
        saleChance.setOrderTime(MapUtil.getLong(map, "ORDER_TIME"));
        if (map.get("TYPE_ID") != null) {
            DicCommonEntity type = new DicCommonEntity();
            type.setId(Long.parseLong((map.get("TYPE_ID") + "")));
            type.setName((map.get("TYPE_NAME") + ""));
            saleChance.setType(type);
        }
        if (map.get("SOURCE_ID") != null) {
            DicCommonEntity source = new DicCommonEntity();
            source.setId(Long.parseLong((map.get("SOURCE_ID") + "")));
            source.setName((map.get("SOURCE_NAME") + ""));
            saleChance.setSource(source);
        }
        if (map.get("STAGE_ID") != null) {
            DicCommonEntity stage = new DicCommonEntity();
            stage.setId(Long.parseLong((map.get("STAGE_ID") + "")));
            stage.setName((map.get("STAGE_NAME") + ""));
            saleChance.setStage(stage);
        }
        saleChance.setMoney(MapUtil.getDouble(map, "MONEY"));
        saleChance.setSaleLoseDescription(MapUtil.getStr(map, "SALE_LOSE_DESCRIPTION"));
        if (map.get("SALE_WIN_TIME") != null) {
            saleChance.setSaleWinTime((Long) map.get("SALE_WIN_TIME"));
        }
        saleChance.setWinRate(MapUtil.getInt(map, "WIN_RATE"));
        // Always set; a missing TENANT_KEY yields the text "null".
        saleChance.setTenantKey(map.get("TENANT_KEY") + "");

        if (map.get("form_data_id") != null) {
            saleChance.setFormDataId(MapUtil.getLong(map, "form_data_id"));
        }

        return saleChance;

    }

}
