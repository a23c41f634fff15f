/*
 * Turns the raw JSON text of an address-book query response into WxAddressBook objects. build
 * handles a single response and buildList handles a batch response. Both walk query_result →
 * user.userid and query_result → party.department_id. Any level that is absent is skipped, so the
 * matching setter is never called rather than being set to an empty list.
 */
package com.zalmevel.teams.base.wechat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WxAddressBookBuilder {
	private static Logger logger = LoggerFactory
			.getLogger(WxAddressBookBuilder.class);

	/**
	 * Sets queryWord from the caller, since a single response does not echo it. Example:
	 * {"query_result":{"user":{"userid":["u1"]},"party":{"department_id":[2,3]}}} gives userIds
	 * ["u1"] and departmentIds ["2","3"].
	 */
	public static WxAddressBook build(String result, String queryWord) {
		logger.info("######### QuerySingle res.{}", result);
		WxAddressBook wxAddressBook = new WxAddressBook();
		wxAddressBook.setQueryWord(queryWord);
		JSONObject resJson = JSONObject.parseObject(result);
		JSONObject queryRes = resJson.getJSONObject("query_result");
		if (queryRes != null) {
			JSONObject user = queryRes.getJSONObject("user");
			if (user != null) {
				JSONArray userArray = user.getJSONArray("userid");
				if (userArray != null) {
					List<String> userids = new ArrayList<String>();
					for (Object id : userArray) {
						// toString turns numeric JSON ids into strings, so 2 becomes "2". A null
						// element in the array would throw here.
						userids.add(id.toString());
					}
					wxAddressBook.setUserIds(userids);
				}
			}
			JSONObject party = queryRes.getJSONObject("party");
			if (party != null) {
				JSONArray depArray = party.getJSONArray("department_id");
				if (depArray != null) {
					List<String> depids = new ArrayList<String>();
					for (Object id : depArray) {
						depids.add(id.toString());
					}
					wxAddressBook.setDepartmentIds(depids);
				}
			}
		}

		return wxAddressBook;
	}

	/**
	 * Returns one WxAddressBook per entry of query_result_list, in response order. If that array
	 * is missing, the result is an empty list rather than null.
	 */
	public static List<WxAddressBook> buildList(String result) {
		logger.info("######### QueryBatch res.{}", result);
		List<WxAddressBook> list = new ArrayList<WxAddressBook>();
		JSONObject resJson = JSONObject.parseObject(result);
		JSONArray reqList = resJson.getJSONArray("query_result_list");
		if (reqList != null) {
			for (int i = 0; i < reqList.size(); i++) {
				JSONObject obj = reqList.getJSONObject(i);
				WxAddressBook wxAddressBook = new WxAddressBook();

				// The query word is read from each entry's echoed query_request, which must be
				// present. Without it, this line throws before any result is read.
				wxAddressBook.setQueryWord(obj.getJSONObject("query_request")
						.getString("query_word"));
				JSONObject queryRes = obj.getJSONObject("query_result");
				if (queryRes != null) {
					JSONObject user = queryRes.getJSONObject("user");
					if (user != null) {
						JSONArray userArray = user.getJSONArray("userid");
						if (userArray != null) {
							List<String> userids = new ArrayList<String>();
							for (Object id : userArray) {
								userids.add(id.toString());
							}
							wxAddressBook.setUserIds(userids);
						}
					}
					JSONObject party = queryRes.getJSONObject("party");
					if (party != null) {
						JSONArray depArray = party
								.getJSONArray("department_id");
						if (depArray != null) {
							List<String> depids = new ArrayList<String>();
							for (Object id : depArray) {
								depids.add(id.toString());
							}
							wxAddressBook.setDepartmentIds(depids);
						}
					}
				}
				// An entry is added even when it has no query_result, so the list size always
				// equals the number of entries.
				list.add(wxAddressBook);
			}
		}
		return list;
	}

	public static void main(String[] args) {
	}
}
