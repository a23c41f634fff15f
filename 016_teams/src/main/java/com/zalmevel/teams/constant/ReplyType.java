/*
 * Plain int constants for how a message replies: not a reply, click reply, or quoted reply.
 */
package com.zalmevel.teams.constant;

public interface ReplyType {
    // 不是回复
    int REPLY_TYPE_NONE = 0;
    // 点击回复
    int REPLY_TYPE_REPLY = 1;
    // 引用回复
    int REPLY_TYPE_REF = 2;
}
