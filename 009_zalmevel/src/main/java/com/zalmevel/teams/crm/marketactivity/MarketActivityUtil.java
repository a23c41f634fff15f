/*
 * Fetches market activities from a remote CRM service and maps each JSON reply onto an
 * OpenMarketActivity. Both fetch methods build the URL from the CrmClientProps bean's host and a
 * UrlConfig path. They post form parameters through HttpUtils and pass each parsed map to
 * converToMarketActivity. The converter reads keys with exact case, so it checks both an
 * upper-case key and a camel-case or lower-case key for the creator name and the form data id.
 */
package com.zalmevel.teams.crm.marketactivity;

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

public class MarketActivityUtil implements Serializable {
    private static final long serialVersionUID = -6937323545163284288L;

    /**
     * Sends the id as a string parameter. Returns null when HttpUtils yields null; otherwise it
     * returns the single converted object.
     */
    public static OpenMarketActivity getMarketActivityById(Long id) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("id", id + "");

        UrlConfig urlConfig = new UrlConfig();
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();

        String result = HttpUtils.httpPost(
                host + "/" + urlConfig.getMarketActivityById(), paramMap);

        OpenMarketActivity marketActivity = null;
        if (result != null) {
            marketActivity = converToMarketActivity(JsonUtils
                    .ParseJsonToMap(result));
        }

        return marketActivity;
    }

    /**
     * ids must be non-null because it is iterated first, and a null element is appended as "null".
     * The builder length, not the list size, decides the empty case.
     */
    public static List<OpenMarketActivity> getMarketActivityByIds(List<Long> ids) {

        Map<String, String> paramMap = new HashMap<String, String>();
        StringBuilder strs = new StringBuilder();
        for (Long id : ids) {
            strs.append(id).append(",");
        }
        // Removes the trailing comma. An empty ids list yields an empty result.
        if (strs.length() == 0) {
            return new ArrayList<OpenMarketActivity>();
        }
        // For ids [3, 7] the builder holds "3,7," and the substring sends "3,7".
        paramMap.put("ids", strs.substring(0, strs.length() - 1));

        UrlConfig urlConfig = new UrlConfig();
        CrmClientProps cp = WeaverSpringContext.getBean(CrmClientProps.class);
        String host = cp.getHost();

        // A null parse result leaves the returned list empty. Otherwise one activity is added per
        // element, in reply order.
        List<Map> result = JSONArray.parseArray(HttpUtils.httpPost(
                host + "/" + urlConfig.getMarketActivityByIds(), paramMap),
                Map.class);

        List<OpenMarketActivity> marketActivitys = new ArrayList<OpenMarketActivity>();

        if (result != null) {
            for (Map map : result) {
            	OpenMarketActivity marketActivity = converToMarketActivity(map);
                marketActivitys.add(marketActivity);
            }
        }

        return marketActivitys;
    }

    /**
     * Every field is set only when its key is present, so a missing key leaves that field at its
     * default; status stays 0 because it is an int. Numeric ids and times go through a string,
     * which accepts Integer, Long or numeric strings but rejects fractional values.
     */
    public static OpenMarketActivity converToMarketActivity(Map<String, Object> map) {
    	OpenMarketActivity entity = new OpenMarketActivity();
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

		Object managerObj = map.get("MANAGER");
		if (managerObj != null) {
			DicCommonEntity manager = new DicCommonEntity();
			manager.setId(Long.parseLong(managerObj + ""));
			// MANAGER_NAME is read only when MANAGER is present; without it the manager keeps an
			// unset name.
			Object managerName = map.get("MANAGER_NAME");
			if (managerName != null) {
				manager.setName(managerName + "");
			}
			entity.setManager(manager);
		}

		Object creatorObj = map.get("CREATOR");
	    if(creatorObj != null){
	    	DicCommonEntity creator = new DicCommonEntity();
	    	creator.setId(Long.parseLong(creatorObj + ""));
	    	Object creatorName = map.get("CREATOR_NAME");
	    	Object _creatorName = map.get("creatorName");
	    	// CREATOR_NAME wins over creatorName when both are present.
	    	if(creatorName != null){
	    		creator.setName(creatorName+"");
	    	}else if(_creatorName != null){
	    		creator.setName(_creatorName+"");
	    	}
	    	entity.setCreator(creator);
	    }
	    if(null != map.get("participants")){
	    	// Round-tripping through JSON converts a list of plain maps into typed DicCommonEntity
	    	// entries.
	    	List<DicCommonEntity> participants = JSON.parseArray(JSON.toJSONString(map.get("participants")), DicCommonEntity.class);
	    	entity.setParticipants(participants);
	    }
	    if(null != map.get("sharers")){
	    	List<DicCommonEntity> sharers = JSON.parseArray(JSON.toJSONString(map.get("sharers")), DicCommonEntity.class);
	    	entity.setSharers(sharers);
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
		Object status = map.get("STATUS");
		if (status != null) {
			// STATUS must already be an Integer for this cast; a Long or a string value throws
			// ClassCastException.
			entity.setStatus((Integer) status);
		}
		Object formDataId = map.get("FORM_DATA_ID");
		Object _formDataId = map.get("form_data_id");
		// FORM_DATA_ID takes precedence, and form_data_id is used only when it is absent.
		if (formDataId != null) {
			entity.setFormDataId(Long.parseLong(formDataId + ""));
		} else if (_formDataId != null) {
			entity.setFormDataId(Long.parseLong(_formDataId + ""));
		}
		Object explains = map.get("EXPLAINS");
		if (explains != null) {
			entity.setExplains(explains + "");
		}
		Object type = map.get("ACTIVITY_TYPE");
		if(type != null){
			entity.setActivityType(Long.parseLong(type+""));
		}
		Object state = map.get("ACTIVITY_STATE");
		if(state != null){
			entity.setActivityState(Long.parseLong(state+""));
		}

        return entity;
    }
}
