/*
 * Checks both directions of the WeChat Work contact search: WxAddressBookRequest turns queries
 * into JSON bodies for one query and for a batch, and WxAddressBookBuilder turns answers into
 * WxAddressBook objects. The query helper fixes offset 0, limit 50 and full-match field 1, so only
 * the word and the type vary between the queries.
 */
package com.zalmevel.teams.base.wechat;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The WeChat contact search: the request bodies and the parsing of the answers. */
class WxAddressBookTest {

    private static WxAddressBookQuery query(String word, WxAddressBookQueryType type) {
        WxAddressBookQuery query = new WxAddressBookQuery();
        query.setQueryWord(word);
        query.setQueryType(type);
        query.setOffset(0);
        query.setLimit(50);
        query.setFullMatchField(1);
        return query;
    }

    @Test
    void requestBodies() {
        WxAddressBookRequest request = new WxAddressBookRequest();
        // Without a query list there is no single body, so the result is null and not an empty
        // JSON.
        assertThat(request.getSingleQueryJson()).isNull();
        request.setAuthCorpid("corp1");
        request.setAgentid(1000002);
        request.setQuery(Arrays.asList(query("zhang", WxAddressBookQueryType.user), query("sales", WxAddressBookQueryType.party)));

        // The single body flattens the first query, "zhang", with the corp id and agentid;
        // query_type is the enum's getType, so user becomes 1.
        JSONObject single = JSONObject.parseObject(request.getSingleQueryJson());
        assertThat(single.getString("auth_corpid")).isEqualTo("corp1");
        assertThat(single.getString("query_word")).isEqualTo("zhang");
        assertThat(single.getIntValue("query_type")).isEqualTo(1);
        assertThat(single.getIntValue("agentid")).isEqualTo(1000002);
        assertThat(single.getIntValue("limit")).isEqualTo(50);
        assertThat(single.getIntValue("full_match_field")).isEqualTo(1);

        // The batch body holds the corp id once at the top, and each query sits in
        // query_request_list without it; party becomes query_type 2.
        JSONObject batch = JSONObject.parseObject(request.getBatchQueryJson());
        assertThat(batch.getString("auth_corpid")).isEqualTo("corp1");
        JSONArray items = batch.getJSONArray("query_request_list");
        assertThat(items).hasSize(2);
        assertThat(items.getJSONObject(1).getString("query_word")).isEqualTo("sales");
        assertThat(items.getJSONObject(1).getIntValue("query_type")).isEqualTo(2);
        assertThat(items.getJSONObject(1).containsKey("auth_corpid")).isFalse();
    }

    @Test
    void answersParsed() {
        // Numeric department ids 3 and 7 come back as the strings "3" and "7", and the query word
        // is taken from the second argument, not from the answer.
        WxAddressBook single = WxAddressBookBuilder.build(
                "{\"errcode\":0,\"query_result\":{\"user\":{\"userid\":[\"u1\",\"u2\"]},\"party\":{\"department_id\":[3,7]}}}", "zh");
        assertThat(single.getQueryWord()).isEqualTo("zh");
        assertThat(single.getUserIds()).containsExactly("u1", "u2");
        assertThat(single.getDepartmentIds()).containsExactly("3", "7");

        // An answer without query_result leaves both lists null rather than empty.
        WxAddressBook noResult = WxAddressBookBuilder.build("{\"errcode\":0}", "none");
        assertThat(noResult.getUserIds()).isNull();
        assertThat(noResult.getDepartmentIds()).isNull();

        // In a batch each query word comes from its own query_request; an item without
        // query_result has null user ids, and "{}" yields an empty list.
        List<WxAddressBook> batch = WxAddressBookBuilder.buildList("{\"query_result_list\":["
                + "{\"query_request\":{\"query_word\":\"a\"},\"query_result\":{\"user\":{\"userid\":[\"u9\"]}}},"
                + "{\"query_request\":{\"query_word\":\"b\"}}]}");
        assertThat(batch).extracting(WxAddressBook::getQueryWord).containsExactly("a", "b");
        assertThat(batch.get(0).getUserIds()).containsExactly("u9");
        assertThat(batch.get(1).getUserIds()).isNull();
        assertThat(WxAddressBookBuilder.buildList("{}")).isEmpty();
    }
}
