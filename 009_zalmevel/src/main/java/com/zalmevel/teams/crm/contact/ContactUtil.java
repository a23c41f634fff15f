/*
 * Fetches contact records from the CRM service over HTTP POST and converts each returned JSON
 * object into an OpenContact. The single and batch lookups build their URL from the CrmClientProps
 * host and a UrlConfig path, then hand each response map to converToContact. That converter
 * accepts the same fields under upper-case or lower-case keys, so it serves responses in either
 * key style.
 */
package com.zalmevel.teams.crm.contact;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContactUtil implements Serializable {

    private static final long serialVersionUID = -6937323545163284288L;

    private static final Logger LOGGER = LoggerFactory.getLogger(ContactUtil.class);

    /**
     * Returns null when the HTTP call gives back no response text; otherwise the text is parsed
     * into one map and converted.
     */
    public static OpenContact getContactById(Long id) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("id", id+"");
        UrlConfig urlConfig = new UrlConfig();
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();
        String result = HttpUtils.httpPost(host + "/" + urlConfig.getContactById(), paramMap);
        OpenContact contact = null;
        if (result != null) {
            contact = converToContact(JsonUtils.ParseJsonToMap(result));
        }
        return contact;
    }
    /**
     * @Title: getContactByIds
     * @Description: 根据多个id获取联系人
     */
    public static List<OpenContact> getContactByIds(List<Long> ids) {
        // Sends the ids as one comma-separated parameter: ids [5, 7] go out as "5,7". An empty
        // list returns an empty list before any request is made.
        Map<String, String> paramMap = new HashMap<String, String>();

        StringBuilder strs = new StringBuilder();
        for (Long id : ids) {
            strs.append(id).append(",");
        }
        if (ids.isEmpty()) {
            return new ArrayList<OpenContact>();
        }
        paramMap.put("ids", strs.substring(0, strs.length() - 1));
        UrlConfig urlConfig = new UrlConfig();
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();
        String str = HttpUtils.httpPost(host + "/" + urlConfig.getContactByIds(), paramMap);
        // The raw response text is logged before parsing, which helps when the parse itself fails.
        LOGGER.info("ContactUtil返回的参数:" + str);
        // The null check below covers a parse that yields no list, which then produces an empty
        // result.
        List<Map> result = JSONArray.parseArray(str, Map.class);
        List<OpenContact> OpenContacts = new ArrayList<OpenContact>();
        // A conversion failure on any element is logged and stops the loop, so the contacts
        // converted before it are still returned.
        try {
            if (result != null) {
                for (Map map : result) {
                    OpenContact OpenContact = converToContact(map);
                    OpenContacts.add(OpenContact);
                }
            }
            
        } catch (Exception e) {
            LOGGER.error("error info:", e);
        }

        return OpenContacts;
    }

    /**
     * Copies contact fields from a service map into a new OpenContact. Most fields are looked up
     * under an upper-case key first and under a lower-case key only when that is null. id,
     * username and form_data_id try lower-case first, and the customer uses customerId before
     * customerid. Fields missing under both keys stay unset, except id, username and the head
     * image fields, which are always assigned.
     */
    public static OpenContact converToContact(Map<String, Object> map) {

        OpenContact contact = new OpenContact();

        contact.setId(map.get("id") == null ? (Long)map.get("ID") : (Long)map.get("id"));
        // If both username keys are missing, concatenation stores the text "null" as the username.
        contact.setUsername(map.get("username") == null ? map.get("USERNAME")+"" : map.get("username") + "");
        if (map.get("CALL") != null) {
            contact.setCall(map.get("CALL") + "");
        } else if (map.get("call") != null) {
            contact.setCall(map.get("call") + "");
        }

        if (map.get("CONTENT") != null) {
            contact.setContent(map.get("CONTENT") + "");
        } else if (map.get("content") != null) {
            contact.setContent(map.get("content") + "");
        }
        // Times are parsed from their text, so a Long, an Integer or a numeric string all give the
        // same value.
        if (map.get("CREATE_TIME") != null) {
            contact.setCreateTime(Long.parseLong(map.get("CREATE_TIME") + ""));
        } else if (map.get("create_time") != null) {
            contact.setCreateTime(Long.parseLong(map.get("create_time") + ""));
        }
        if (map.get("UPDATE_TIME") != null) {
            contact.setUpdateTime(Long.parseLong(map.get("UPDATE_TIME") + ""));
        } else if (map.get("update_time") != null) {
            contact.setUpdateTime(Long.parseLong(map.get("update_time") + ""));
        }

        if (null != map.get("CREATOR")) {
            DicCommonEntity creatorDic = new DicCommonEntity();
            // Upper-case creator ids are read through Number, which accepts any numeric type,
            // while the lower-case branch below casts to Long and needs a Long value. The two
            // branches also take the name from different keys, creatorName and creatorname.
            creatorDic.setId(((Number) map.get("CREATOR")).longValue());
            creatorDic.setName(map.get("creatorName") + "");
            contact.setCreator(creatorDic);
        }
        else if (null != map.get("creator")) {
            DicCommonEntity creatorDic = new DicCommonEntity();
            creatorDic.setId((Long) map.get("creator"));
            creatorDic.setName(map.get("creatorname") + "");
            contact.setCreator(creatorDic);
        }

        if (map.get("customerId") != null) {
            DicCommonEntity customer = new DicCommonEntity();
            // The customer id goes through a string and is parsed, so any numeric type or numeric
            // string works here.
            customer.setId(Long.parseLong(map.get("customerId") + ""));
            customer.setName(map.get("customerName") + "");
            contact.setCustomer(customer);
        }
        else if (map.get("customerid") != null) {
            DicCommonEntity customer = new DicCommonEntity();
            customer.setId(Long.parseLong(map.get("customerid") + ""));
            customer.setName(map.get("customername") + "");
            contact.setCustomer(customer);
        }

        if (map.get("EMAIL") != null) {
            contact.setEmail(map.get("EMAIL") + "");
        } else if (map.get("email") != null) {
            contact.setEmail(map.get("email") + "");
        }
        // The head image fields are read only from upper-case keys and cast to String, so they end
        // up null when those keys are absent.
        contact.setHeadImg((String) map.get("HEAD_IMG"));
        contact.setHeadImgSmall((String) map.get("HEAD_IMG_SMALL"));
        if (map.get("IM") != null) {
            contact.setIm(map.get("IM") + "");
        } else if (map.get("im") != null) {
            contact.setIm(map.get("im") + "");
        }
        if (map.get("INTEREST") != null) {
            contact.setInterest(map.get("INTEREST") + "");
        } else if (map.get("interest") != null) {
            contact.setInterest(map.get("interest") + "");
        }

        // Manager follows the creator pattern: Number for MANAGER with managerName, and a Long
        // cast for manager with managername.
        if (map.get("MANAGER") != null) {
            DicCommonEntity managerDic = new DicCommonEntity();
            managerDic.setId(((Number) map.get("MANAGER")).longValue());
            managerDic.setName(map.get("managerName") + "");
            contact.setManager(managerDic);
        }else if (map.get("manager") != null) {
            DicCommonEntity managerDic = new DicCommonEntity();
            managerDic.setId((Long) map.get("manager"));
            managerDic.setName(map.get("managername") + "");
            contact.setManager(managerDic);
        }

        // Participants and sharers have only lower-case keys.
        if (null != map.get("participants")) {
            // Converted through a JSON round trip into DicCommonEntity lists, the same way as in
            // the competitor mapping.
            List<DicCommonEntity> par = JSON.parseArray(JSON.toJSONString(map.get("participants")), DicCommonEntity.class);
            contact.setParticipants(par);
        }

        if (null != map.get("sharers")) {
            List<DicCommonEntity> shar = JSON.parseArray(JSON.toJSONString(map.get("sharers")), DicCommonEntity.class);
            contact.setSharers(shar);
        }
        if (map.get("MOBILE") != null) {
            contact.setMobile(map.get("MOBILE") + "");
        }
        else if (map.get("mobile") != null) {
            contact.setMobile(map.get("mobile") + "");
        }
        if (map.get("PINYIN") != null) {
            contact.setPinyin(map.get("PINYIN") + "");
        }
        else if (map.get("pinyin") != null) {
            contact.setPinyin(map.get("pinyin") + "");
        }
        // Sex is cast to Integer, so the value must be an Integer, not a Long or a string.
        if (map.get("SEX") != null) {
            contact.setSex((Integer) map.get("SEX"));
        }
        else if (map.get("sex") != null) {
            contact.setSex((Integer) map.get("sex"));
        }
        if (map.get("STATUS") != null) {
            contact.setStatus(map.get("STATUS") + "");
        }
        else if (map.get("status") != null) {
            contact.setStatus(map.get("status") + "");
        }
        if (map.get("TELEPHONE") != null) {
            contact.setTelephone(map.get("TELEPHONE") + "");
        }
        else if (map.get("telephone") != null) {
            contact.setTelephone(map.get("telephone") + "");
        }
        if (map.get("TITLE") != null) {
            contact.setTitle(map.get("TITLE") + "");
        }
        else if (map.get("title") != null) {
            contact.setTitle(map.get("title") + "");
        }
        if (map.get("TENANT_KEY") != null) {
            contact.setTenantKey(map.get("TENANT_KEY") + "");
        }
        else if (map.get("tenant_key") != null) {
            contact.setTenantKey(map.get("tenant_key") + "");
        }
        // Here the lower-case key wins when both are present, the reverse of most fields above.
        if (map.get("form_data_id") != null)
            contact.setFormDataId(Long.parseLong(map.get("form_data_id") + ""));
        else if (map.get("FORM_DATA_ID") != null)
        	contact.setFormDataId(Long.parseLong(map.get("FORM_DATA_ID") + ""));
        return contact;
    }
}
