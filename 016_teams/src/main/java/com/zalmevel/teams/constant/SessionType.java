package com.zalmevel.teams.constant;

/**
 * Plain sequential values from 0 to 8, not bit flags, so they cannot be combined with OR.
 */
public interface SessionType {

	// 全部会话
	int ALL_SESSION = 0x0;

	// 单聊
	int SINGLE_SESSION = 0x01;

	// 群聊
	int QGROUP_SESSION = 0x02;

	// 文件夹
	int FOLDER_SESSION = 0x03;

	// 系统消息
	int SYSMSG_SESSION = 0x04;

	// 聊天助手
	int CHATMSG_SESSION = 0x05;

	// 同事
	int MULTI_SESSION = 0x06;

	// 外部
	int HGROUP_SESSION = 0x07;

	// 其他团队
	int OTHER_TEAM_SESSION = 0x08;
}
