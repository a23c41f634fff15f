/*
 * Fetches competitor records from the CRM service over HTTP POST and maps each returned JSON
 * object onto an OpenCompetitor. Both lookups read the host from the CrmClientProps bean, join it
 * with a path from UrlConfig, and pass the response maps to converToCompetitor, which serves
 * single and batch results alike. Requests carry form parameters: one id, or a comma-joined id
 * list.
 */
package com.zalmevel.teams.crm.competitor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.crm.base.ClientContext;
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

public class CompetitorUtil implements Serializable {

    private static final long serialVersionUID = -6937323545163284288L;

    private static final Logger logger = LoggerFactory.getLogger(ClientContext.class);

    /**
     * @Description: 根据id获取竞争对手
     */
    public static OpenCompetitor getCompetitorById(Long id) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // A null id becomes the text "null" here through string concatenation.
        paramMap.put("id", id +"");
        UrlConfig urlConfig = new UrlConfig();
        // The host is looked up from the Spring context on every call rather than held in a field,
        // so the class keeps no state of its own.
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();
        String result = HttpUtils.httpPost(host + "/" + urlConfig.getCompetitorById(), paramMap);
        OpenCompetitor competitor = converToCompetitor(JsonUtils.ParseJsonToMap(result));
        return competitor;
    }

    /**
     * @Title: getCompetitorByIds
     * @Description: 根据多个id获取竞争对手
     */
    public static List<OpenCompetitor> getCompetitorByIds(List<Long> ids) {
        Map<String, String> paramMap = new HashMap<String, String>();
        StringBuilder strs = new StringBuilder();
        for (Long id : ids) {
            strs.append(id).append(",");
        }
        // The requested ids are logged before the empty check, so empty requests are logged too.
        logger.info("crm getCompetitorByIds requestStr:{}", ids);
        if (ids.isEmpty()) {
            return new ArrayList<OpenCompetitor>();
        }
        // Drops the trailing comma: ids [5, 7] become "5,7". An empty list has already returned
        // an empty result above.
        paramMap.put("ids", strs.substring(0, strs.length() - 1));
        UrlConfig urlConfig = new UrlConfig();
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();
        String result = HttpUtils.httpPost(host + "/" + urlConfig.getCompetitorByIds(), paramMap);
        // The batch response is parsed as a JSON array whose elements become maps, converted in
        // order, so the result keeps the service's order.
        List<Map> result1 = JSONArray.parseArray(result, Map.class);
        List<OpenCompetitor> OpenCompetitors = new ArrayList<OpenCompetitor>();
        for (Map map : result1) {
            OpenCompetitor OpenCompetitor = converToCompetitor(map);
            OpenCompetitors.add(OpenCompetitor);
        }
        // Logs the parsed maps re-serialized with Jackson; a serialization failure is only logged
        // and does not affect the returned list.
        try {
            logger.info("remoteGetCompetitorByIds response:{}", new ObjectMapper().writeValueAsString(result1));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return OpenCompetitors;
    }


    /**
     * Copies known keys from a service map into a new OpenCompetitor. id, create_time,
     * update_time, creator and manager are cast straight to Long, so they must already be Long
     * values. scale, competition_level, type and form_data_id are turned into text and parsed with
     * Long.parseLong, so any numeric value or numeric string works. Absent optional keys leave the
     * field unset, while name, description and tenant_key are set even when absent, to null.
     */
    public static OpenCompetitor converToCompetitor(Map<String, Object> map) {
        OpenCompetitor competitor = new OpenCompetitor();
        competitor.setId((Long) map.get("id"));
        competitor.setName((String) map.get("name"));
        competitor.setCreateTime((Long) map.get("create_time"));
        competitor.setUpdateTime((Long) map.get("update_time"));

        if (null != map.get("creator")) {
            DicCommonEntity creatorDic = new DicCommonEntity();
            creatorDic.setId((Long) map.get("creator"));
            // String concatenation turns a missing creatorName into the text "null" rather than a
            // null name; managerName below behaves the same way.
            creatorDic.setName(map.get("creatorName") + "");
            competitor.setCreator(creatorDic);
        }

        if (null != map.get("manager")) {
            DicCommonEntity managerDic = new DicCommonEntity();
            managerDic.setId((Long) map.get("manager"));
            managerDic.setName(map.get("managerName") + "");
            competitor.setManager(managerDic);
        }

        if (null != map.get("participants")) {
            // Serializing the value back to JSON and parsing it as DicCommonEntity accepts
            // whatever list shape the map parser produced, such as a list of maps.
            List<DicCommonEntity> par = JSON.parseArray(JSON.toJSONString(map.get("participants")), DicCommonEntity.class);
            competitor.setParticipants(par);
        }

        if (null != map.get("sharers")) {
            List<DicCommonEntity> shar = JSON.parseArray(JSON.toJSONString(map.get("sharers")), DicCommonEntity.class);
            competitor.setSharers(shar);
        }

        competitor.setDescription((String) map.get("description"));
        if (map.get("scale") != null)
            competitor.setScale(Long.parseLong(map.get("scale") + ""));
        if (map.get("contact_address") != null)
            competitor.setContactAddress((String) map.get("contact_address"));
        if (map.get("contact_telephone") != null)
            competitor.setContactTelephone((String) map.get("contact_telephone"));
        if (map.get("competition_level") != null)
            competitor.setCompetitionLevel(Long.parseLong(map.get("competition_level") + ""));
        if (map.get("type") != null)
            competitor.setType(Long.parseLong(map.get("type") + ""));
        if (map.get("goodness") != null)
            competitor.setGoodness((String) map.get("goodness"));
        if (map.get("weakness") != null)
            competitor.setWeakness((String) map.get("weakness"));
        if (map.get("strategy") != null)
            competitor.setStrategy((String) map.get("strategy"));
        if (map.get("website") != null)
            competitor.setWebsite((String) map.get("website"));
        competitor.setTenantKey((String) map.get("tenant_key"));
        if (map.get("form_data_id") != null)
            competitor.setFormDataId(Long.parseLong(map.get("form_data_id") + ""));

        return competitor;
    }
}
