/*
 * Fetches customer records from a remote CRM service over HTTP POST and turns each JSON reply into
 * an OpenCustomer. Both fetch methods read the host from the CrmClientProps Spring bean and join
 * it with a path from a new UrlConfig. They post form parameters through HttpUtils and hand each
 * resulting map to converToCustomer. The single fetch parses one JSON object, while the batch
 * fetch parses a JSON array of objects. No state is kept between calls.
 */
package com.zalmevel.teams.crm.customer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.crm.base.ClientContext;
import com.zalmevel.teams.crm.base.CrmClientProps;
import com.zalmevel.teams.crm.base.DicCommonEntity;
import com.zalmevel.teams.datarule.utils.HttpUtils;
import com.zalmevel.teams.crm.tools.JsonUtils;
import com.zalmevel.teams.crm.tools.UrlConfig;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomerUtil implements Serializable{
    private static final long serialVersionUID = -6937323545163284288L;
    private static final Logger logger = LoggerFactory.getLogger(ClientContext.class);

    /**
     * Posts the id as a string parameter, so a null id is sent as "null". Returns null when
     * HttpUtils yields null; otherwise the reply map goes through converToCustomer, and that
     * method's parse rules apply.
     */
    public static OpenCustomer getCustomerById(Long id) {

        UrlConfig urlConfig = new UrlConfig();
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("id", id + "");

        String result =  com.zalmevel.teams.datarule.utils.HttpUtils.httpPost(host + "/" + urlConfig.getCustomerById(), paramMap);

        OpenCustomer customer = null;
        if(result != null){
            customer = converToCustomer(JsonUtils.ParseJsonToMap(result));
        }

        return customer;
    }

    /**
     * ids must be non-null, since isEmpty is called on it first. Each reply element becomes one
     * OpenCustomer, in reply order, and a null parse result gives an empty list.
     */
    public static List<OpenCustomer> getCustomerByIds(List<Long> ids) {

        Map<String, String> paramMap = new HashMap<String, String>();
        if(ids.isEmpty()){
            return new ArrayList<OpenCustomer>();
        }
        StringBuilder strs = new StringBuilder();
        for(Long id:ids){
            strs.append(id).append(",");
        }
        // Drops the trailing comma, so ids 3 and 7 are sent as "3,7". An empty ids list has
        // already returned an empty result above.
        paramMap.put("ids", strs.substring(0,strs.length()-1));

        UrlConfig urlConfig = new UrlConfig();
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();

        List<Map> result =  JSONArray.parseArray(HttpUtils.httpPost(host + "/" + urlConfig.getCustomerByIds(), paramMap), Map.class);

        List<OpenCustomer> openCustomers = new ArrayList<OpenCustomer>();

        if(result != null){

            for(Map map:result){
                OpenCustomer openCustomer = converToCustomer(map);
                openCustomers.add(openCustomer);
            }

        }
        return openCustomers;
    }

    /**
     * Reads the map through a CaseInsensitiveMap, so keys such as "NAME", "name" and "Name" all
     * match. Optional fields are set only when present. CREATE_TIME and ORDER_TIME are parsed
     * without a null check, so a reply lacking either makes Long.parseLong("null") throw
     * NumberFormatException.
     */
    public static OpenCustomer converToCustomer(Map<String, Object> customerMap){

        CaseInsensitiveMap map = new CaseInsensitiveMap(customerMap);
        OpenCustomer customer = new OpenCustomer();
        customer.setName((String) map.get("NAME"));
        customer.setAddress((String) map.get("ADDRESS"));
        if(null != map.get("CREATOR")){
            DicCommonEntity creatorDic = new DicCommonEntity();
            // CREATOR must be a Number for this cast. A missing creatorName becomes the string
            // "null" through concatenation, and the same holds for managerName below.
            creatorDic.setId(((Number) map.get("CREATOR")).longValue());
            creatorDic.setName(map.get("creatorName")+"");
            customer.setCreator(creatorDic);
        }
        customer.setDescription((String) map.get("DESCRIPTION"));
        customer.setEmail((String) map.get("EMAIL"));
        if(null!=(String) map.get("FAX")){
        	customer.setFax((String) map.get("FAX"));
        }else{
        	customer.setFax((String) map.get("fax"));
        }
        customer.setHeadImg((String) map.get("HEAD_IMG"));
        customer.setHeadImgSmall((String) map.get("HEAD_IMG_SMALL"));
        // ID stays null when absent; when present it must be a Number.
        customer.setId(map.get("ID") == null ? null : ((Number) map.get("ID")).longValue());
        if(map.get("INDUSTRY") !=null){
            // Going through a string accepts both numbers and numeric strings. An Integer 5
            // becomes "5" and then 5L, but a value with a fraction, such as a BigDecimal 5.0,
            // fails to parse.
            customer.setIndustry(Long.parseLong(map.get("INDUSTRY")  + ""));
        }
        if(map.get("LAT")!=null){
            // Read as any number: the list parser gives BigDecimal, JsonUtils gives Double.
            customer.setLat(((Number)map.get("LAT")).doubleValue());
        }
        if(map.get("LON")!=null){
            customer.setLon(((Number)map.get("LON")).doubleValue());
        }
        if(null != map.get("MANAGER")){
            DicCommonEntity managerDic = new DicCommonEntity();
            managerDic.setId(((Number) map.get("MANAGER")).longValue());
            managerDic.setName(map.get("managerName")+"");
            customer.setManager(managerDic);
        }
        if(null != map.get("participants")){
            // Serialising the raw value back to JSON and parsing it as DicCommonEntity turns a
            // list of plain maps into typed entries.
            List<DicCommonEntity> par = JSON.parseArray(JSON.toJSONString(map.get("participants")), DicCommonEntity.class);
            customer.setParticipants(par);
        }
        if(null != map.get("sharers")){
            List<DicCommonEntity> shar = JSON.parseArray(JSON.toJSONString(map.get("sharers")), DicCommonEntity.class);
            customer.setSharers(shar);
        }
        if(map.get("REGION") !=null ){
            customer.setRegion(Long.parseLong(map.get("REGION") + ""));
        }
        if(map.get("RELEASER") !=null){
            customer.setReleaser(Long.parseLong(map.get("RELEASER") + ""));
        }
        customer.setSite((String) map.get("SITE"));
        if(map.get("STAGE")!=null){
            customer.setStage(Long.parseLong(map.get("STAGE")+""));
        }
        if(map.get("STATUS")!= null){
            customer.setStatus(Long.parseLong(map.get("STATUS")+""));
        }
        customer.setTelphone((String) map.get("TELPHONE"));
        if(map.get("TYPE")!=null){
            customer.setType(Long.parseLong(map.get("TYPE")+""));
            // typeFormDataId is read only when TYPE is present, so it stays unset for a customer
            // with no type even if the reply carries it.
            if(map.get("typeFormDataId")!=null){
                customer.setTypeFormDataId(Long.parseLong(map.get("typeFormDataId")+""));
            }
        }
        // Unlike the creator and manager names, these name fields are skipped when absent instead
        // of becoming "null".
        if(map.get("statusName") != null){
        	customer.setStatusName(map.get("statusName")+"");
        }
        if(map.get("typeName") != null){
        	customer.setTypeName(map.get("typeName")+"");
        }
        if(map.get("regionName") != null){
        	customer.setRegionName(map.get("regionName")+"");
        }
        if(map.get("industryName") != null){
        	customer.setIndustryName(map.get("industryName")+"");
        }
        customer.setZipCode((String) map.get("ZIP_CODE"));
        customer.setCreateTime(Long.parseLong(map.get("CREATE_TIME")  + ""));
        customer.setOrderTime(Long.parseLong(map.get("ORDER_TIME") + ""));
        customer.setTenantKey((String) map.get("TENANT_KEY"));
        if(map.get("form_data_id")!=null){
            customer.setFormDataId(Long.parseLong(map.get("form_data_id")+ ""));
        }
        return customer;
    }
}
