package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标识系统消息已读类型
 */

@IntDef({SystemMsgMarkReadType.TYPE_MARK_BY_TASK_ID,
		SystemMsgMarkReadType.TYPE_MARK_BY_GROUP,
		SystemMsgMarkReadType.TYPE_MARK_BY_TYPE,
		SystemMsgMarkReadType.TYPE_MARK_BY_MSG_ID})
@Retention(RetentionPolicy.SOURCE)
public @interface SystemMsgMarkReadType {

	/**
	 * 通过task id 标识消息为已读
	 */
	public static final int TYPE_MARK_BY_TASK_ID = 0x01;

	/**
	 * 标识整个分类消息为已读 GroupId
	 */
	public static final int TYPE_MARK_BY_GROUP = 0x02;

	/**
	 * 标识该类型消息为已读
	 */
	public static final int TYPE_MARK_BY_TYPE = 0x03;

	/**
	 * 通过MSGID 标识消息为已读
	 */
	public static final int TYPE_MARK_BY_MSG_ID = 0x04;
}
