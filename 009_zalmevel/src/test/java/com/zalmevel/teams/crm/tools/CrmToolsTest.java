/*
 * Checks CrmUtil's SQL guards, CommonUtils' id-list parsing, and how CommonUtils picks the client
 * of the request bound to the current thread. The second test binds a mock request through
 * Spring's RequestContextHolder, which is a thread-bound holder.
 */
package com.zalmevel.teams.crm.tools;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.crm.table.Condition;
import com.zalmevel.teams.domain.EntityType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/** The CRM helpers' rules: SQL guards, id lists and the request's client. */
class CrmToolsTest {

    @AfterEach
    void leaveRequest() {
        // Unbinds the mock request after each test, so a later test on the same thread does not
        // find it and get a client instead of null.
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    void sqlGuardsKeepOnlyPlainColumnsAndIds() {
        // Per the expected value, the input is lowercased and ";", "drop" and "table" are removed
        // while the spaces around them stay, leaving three spaces between the two words.
        assertThat(CrmUtil.SqlFilterInjection("NAME; drop table customer")).isEqualTo("name   customer");
        // The column must be one the entity type allows. "creator" and "form_data_id" pass for
        // orderform, while the prefix "creat" fails, so partial matches do not count.
        assertThat(CrmUtil.sqlFilterInjectionForCRM("creator", EntityType.orderform)).isTrue();
        assertThat(CrmUtil.sqlFilterInjectionForCRM("form_data_id", EntityType.orderform)).isTrue();
        assertThat(CrmUtil.sqlFilterInjectionForCRM("creat", EntityType.orderform)).isFalse();
        assertThat(CrmUtil.sqlFilterInjectionForCRM("password", EntityType.customer)).isFalse();
        // An Input condition passes while its value is a comma list of numbers, and it fails once
        // an item such as "1=1" is not a number.
        assertThat(CrmUtil.matchCustomCondition(new Condition("12,34", "Input", "x"))).isTrue();
        assertThat(CrmUtil.matchCustomCondition(new Condition("12,1=1", "Input", "x"))).isFalse();
        // Empty items between commas are skipped rather than failing the whole parse.
        assertThat(CommonUtils.stringToLongList("1,,2")).containsExactly(1L, 2L);
    }

    @Test
    void theClientIsTakenFromTheRequest() {
        // No request is bound yet, so there is no client.
        assertThat(CommonUtils.obtainRequestClient()).isNull();
        MockHttpServletRequest request = new MockHttpServletRequest();
        // A User-Agent with wxwork and MicroMessenger maps to Client.wechat.
        request.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 13) Mobile wxwork MicroMessenger/8.0");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        assertThat(CommonUtils.obtainRequestClient()).isEqualTo(Client.wechat);
        // The parameter is added to the request that is already bound, and the "client" parameter
        // takes precedence over the User-Agent.
        request.addParameter("client", "android");
        assertThat(CommonUtils.obtainRequestClient()).isEqualTo(Client.android);
    }
}
