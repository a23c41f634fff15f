/*
 * Bit flags selecting which sources a session search covers. flag = true tells lint that values
 * may be OR-ed together.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * For example, SINGLE_CHAT | GROUP_CHAT gives 0x40 | 0x80 = 0xC0, which is 192. ALL is 0 and has
 * no bit, so OR-ing it changes nothing and it can only be tested by comparing with 0.
 */
@IntDef(flag = true, value = {
        SearchSessionType.ALL,
        SearchSessionType.SYS_MSG,
        SearchSessionType.GROUP_MEMBER,
        SearchSessionType.SYS_MEMBER,
        SearchSessionType.ALL_CHAT,
        SearchSessionType.SINGLE_CHAT,
        SearchSessionType.GROUP_CHAT,
})
@Retention(RetentionPolicy.SOURCE)
public @interface SearchSessionType {
    int ALL = 0x00;                     // 所有搜索
    int SYS_MSG = 0x01;                 // 系统消息搜索
    int IM_GROUP = 0x02;                // 会话讨论组
    int PEOPLE = 0x04;                  // 通用会话
    int GROUP_MEMBER = 0x08;            // 团队人员
    int SYS_MEMBER = 0x10;              // 系统消息联系人
    int ALL_CHAT = 0x20;                // 所有会话搜索
    int SINGLE_CHAT = 0x40;             // 单对单会话搜索
    int GROUP_CHAT = 0x80;              // 群组单对多会话搜索
}
