/*
 * IDs for system message categories. Friend and group applications use 0x01 and 0x02, and the
 * work-related categories run from 0x65 (101) to 0x74 (116), with no constants at 0x6F, 0x71 or
 * 0x72.
 */
package com.zalmevel.teams.constant;

public interface SystemMsgGroupId {

	// 加好友
	int FRIEND_APPLY = 0x01;

	// 加群
	int GROUP_APPLY = 0x02;

    /*************************************************************************/

	// @ 我，转发，区分工作
	int FLLOWING_APPLY = 0x65;

	// 审批
	int JOIN_APPLY = 0x66;

	// 被授权
	int SHARE_APPLY = 0x67;

	// 被领取
	int TOOK_APPLY = 0x68;

	// 同事
	int NEW_COLLEAGUE = 0x69;

	// 工作提醒
	int UNREAD_ITEM = 0x6A;

	// 完成反馈提醒
	int NEW_COMPLETE_ITEM = 0x6B;

	int NEW_FEEDBACK = 0x6C;

	int NEW_AT_FEEDBACK = 0x6D;

	int REMIND = 0x6E;

	int UNREAD_BLOG = 0x70;

	int UNBIND_APPLY = 0x73;

    // 被反馈回复
    int REPLY_MY_FEEDBACK = 0x74;
	/*************************************************************************/
}
