/*
 * Display groups for session search hits, each carrying a title string resource and a type number.
 * getSearchSessionGroupEnum folds the eleven SearchSessionResultType values into five groups, and
 * any other int falls to unknown.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.StringRes;

import com.zalmevel.teams.imlib.R;

public enum SearchSessionGroupEnum{
    contact(R.string.et_app_contact_title, 20),
    group(R.string.et_app_group_title, 10),
    system(R.string.et_system, 1),
    single_chat(R.string.et_private_chat, 64),
    group_chat(R.string.et_group_chat, 128),
    unknown(R.string.et_empty, -1);

    @StringRes
    public final int name;
    /**
     * contact 20, group 10, single_chat 64 and group_chat 128 equal SearchTypeEnum's type values.
     * The values 64 and 128 also equal SearchSessionType SINGLE_CHAT and GROUP_CHAT. Neither
     * system (1) nor unknown (-1) has a counterpart there.
     */
    public final int type;//基于SearchTypeEnum做允许类型搜索

    SearchSessionGroupEnum(@StringRes int name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Four result types map to contact, four to group, and one each to system, single_chat and
     * group_chat. For example, GROUP_MEMBER (6) returns group, not contact, even though it names
     * people.
     */
    public static SearchSessionGroupEnum getSearchSessionGroupEnum(int searchResultType){
        switch (searchResultType){
            case SearchSessionResultType.TEAM_MEMBER:
            case SearchSessionResultType.PERSONAL_FRIEND:
            case SearchSessionResultType.SYS_MEMBER:
            case SearchSessionResultType.PHONE_MATCHED:
                return contact;
            case SearchSessionResultType.SYS_MESSAGE:
                return system;
            case SearchSessionResultType.GROUP_NAME:
            case SearchSessionResultType.GROUP_MEMBER:
            case SearchSessionResultType.MULTI_TO_MULTI_CUSTOMER_CHAT:
            case SearchSessionResultType.ONE_TO_ONE_CUSTOMER_CHAT:
                return group;
            case SearchSessionResultType.SINGLE_CHAT:
                return single_chat;
            case SearchSessionResultType.GROUP_CHAT:
                return group_chat;
            default:
                return unknown;
        }
    }
}
