package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息免打扰
 */
@IntDef({MsgDisturbType.TYPE_RECEIVE, MsgDisturbType.TYPE_DO_NOT_DISTURB, MsgDisturbType.TYPE_BLOCK})
@Retention(RetentionPolicy.SOURCE)
public @interface MsgDisturbType {

    /**
     * 接收消息提醒
     */
    int TYPE_RECEIVE = 0;

    /**
     * 不接收消息
     */
    int TYPE_DO_NOT_DISTURB = 1;

    /**
     * 不接收也不提醒
     */
    int TYPE_BLOCK = 2;
}
