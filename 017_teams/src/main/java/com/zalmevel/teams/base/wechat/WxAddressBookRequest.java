/*
 * Holds the query parameters for an address-book search and renders them as JSON request bodies,
 * in either single or batch form. Callers fill authCorpid, agentid and one or more
 * WxAddressBookQuery items before calling a JSON getter. tenantKey is carried alongside the
 * request but is never written into either JSON body.
 */
package com.zalmevel.teams.base.wechat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WxAddressBookRequest implements Serializable {
	/**
	 * 必须：第三方应用企业微信ID
	 */
	private String authCorpid;
	/**
	 * 必须：当前安装应用在本企业的agentid
	 */
	private Integer agentid;

	private String tenantKey;

	/**
	 * 必须：查询集合
	 */
	private List<WxAddressBookQuery> query = new ArrayList<WxAddressBookQuery>();

	public String getAuthCorpid() {
		return authCorpid;
	}

	public void setAuthCorpid(String authCorpid) {
		this.authCorpid = authCorpid;
	}

	public Integer getAgentid() {
		return agentid;
	}

	public void setAgentid(Integer agentid) {
		this.agentid = agentid;
	}

	public List<WxAddressBookQuery> getQuery() {
		return query;
	}

	public void setQuery(List<WxAddressBookQuery> query) {
		this.query = query;
	}

	public String getTenantKey() {
		return tenantKey;
	}

	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	/**
	 * Only the first query is used, and any further entries are ignored. Its fields sit at the top
	 * level of the body next to auth_corpid and agentid. getQueryType() must be non-null or the
	 * type lookup throws.
	 */
	public String getSingleQueryJson() {
		if (query == null || query.size() == 0) {
			return null;
		}
		WxAddressBookQuery queryWord = query.get(0);
		JSONObject json = new JSONObject();
		json.put("auth_corpid", authCorpid);
		json.put("query_word", queryWord.getQueryWord());
		json.put("query_type", queryWord.getQueryType().getType());
		json.put("agentid", agentid);
		json.put("offset", queryWord.getOffset());
		json.put("limit", queryWord.getLimit());
		json.put("full_match_field", queryWord.getFullMatchField());
		return json.toJSONString();
	}

	/**
	 * auth_corpid and agentid appear once at the top level. Each query becomes its own object
	 * inside query_request_list, in list order, so two queries produce a two-element array.
	 */
	public String getBatchQueryJson() {
		if (query == null || query.size() == 0) {
			return null;
		}
		JSONObject json = new JSONObject();
		json.put("auth_corpid", authCorpid);
		json.put("agentid", agentid);
		JSONArray array = new JSONArray();
		for (WxAddressBookQuery q : query) {
			JSONObject j = new JSONObject();
			j.put("query_word", q.getQueryWord());
			j.put("query_type", q.getQueryType().getType());
			j.put("offset", q.getOffset());
			j.put("limit", q.getLimit());
			j.put("full_match_field", q.getFullMatchField());
			array.add(j);
		}
		json.put("query_request_list", array);
		return json.toJSONString();
	}
}
