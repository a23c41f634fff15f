package com.zalmevel.teams.constant;

/**
 * Each constant identifies one callback type, and its value lies in the hundred-block of its
 * feature area, such as 10xx for general, 11xx for single chat, 12xx for groups and 13xx for group
 * messages. Interface fields are implicitly public static final compile-time constants, so callers
 * compiled against them keep the old number until they are rebuilt. Change a value only together
 * with every caller.
 */
public interface IMCallbackType {

	// 10xx  通用

	// 正常
	int CODE_LOGIN = 1000; // 请求登录
	int CODE_LOGOUT = 1001; // 请求登出
	int CODE_GET_STATUS = 1002; // 获取IM链接状态
	int CODE_NOTIFY_STATUS_CHANGE = 1003; // 通知IM链接状态改变
	int CODE_FORCE_LOGIN = 1004; // 强制设备登录
	int CODE_NOTIFY_BE_FORCE_LOGOUT = 1005; // 通知被强制登出
	int CODE_NOTIFY_BE_KICK_TEAM = 1006; // 通知被踢出Team
	int CODE_GET_SDK_INFO = 1007; // 获取SDK信息
	int CODE_SET_MOBILE_DEV_INFO = 1008; // 设置移动端设备信息
	int CODE_UPLOAD_APP_LOG = 1009; // 请求上传App日志
	int CODE_SET_STATUS_CHANGE = 1010; // 处理联系人状态变更
	int CODE_SET_DEV_STATUS = 1011; // 设置设备状态（来自其他设备的状态通知）
	int CODE_GET_OFFLINE_TYPE = 1012; // 获取登录下线原因
	int CODE_NOTIFY_SERVER_ERROR = 1013; // 下线服务错误
	int CODE_NOTIFY_BE_FORCE_LOGOUT_BY_OTHER_CLIENT = 1014; // 通知被其他客户端强制登出
	int CODE_GET_TEAM_USERLIST_BY_HTTP = 1015; // 获取Team用户列表(通过http)
	int CODE_UPDATE_EXTENDS = 1016; // 设置/更新移动端扩展信息

	// 11xx  单聊

	// 正常
	int CODE_SEND_SINGLE_CHAT_MSG = 1100; // 发送单聊消息
	int CODE_FORWARD_SINGLE_CHAT_MSG = 1101; // 转发聊天消息
	int CODE_NOTIFY_SINGLE_CHAT_MSG = 1102; // 通知来了单聊信息
	int CODE_SYNC_MULTIUSER_ONE_SINGLE_MSG = 1103; // 同步多端-1个单聊信息
	int CODE_SYNC_MULTI_SINGLE_MSG = 1104; // 同步多端-多个单聊信息（拉取离线消息）
	int CODE_GET_NO_READ_SINGLE_MSG = 1105; // 获取单聊未读消息
	int CODE_SET_SINGLE_MSG_READ_STATUS = 1106; // 设置单聊未读消息读取状态
	int CODE_NOTIFY_SINGLE_CHAT_MARK_READ = 1107; // 通知单聊消息已读（对方已读）
	int CODE_FORWARD_SINGLE_MSG_TO_GROUP = 1108; // 转发单聊消息到群
	int CODE_GET_LOCAL_HISTORY_SIGMSG_BY_MSGKIND = 1109; // 获取本地历史消息(按类型)
	int CODE_SEARCH_LOCAL_SINGLE_MSG = 1110; // 获取本地历史消息(完全匹配)
	int CODE_SYNC_MULTI_SINGLE_MSG_BY_PAGE = 1111; // 同步多端-多个单聊信息(分页)
	int CODE_SEND_SINGLE_MSG_TO_MULTIUSER = 1112; // 给多人发送单聊信息（群发）
	int CODE_SYNC_RANGE_SINGLE_MSG_RET_BY_PAGE = 1113; // 获取单聊消息(区间)
	int CODE_INIT_LOCAL_SINGLE_MSG_DATA = 1114; // 初始化本地单聊消息数据
	int CODE_GET_LOCAL_SINGLE_MSG_BY_PAGE_INDEX = 1115; // 获取本地单聊消息(页面编号)
	int CODE_GET_LOCAL_SINGLE_MSG_PAGE_INDEX_BY_MSG_ID = 1116; // 获取本地单聊消息页面编号(通过消息id)
	int CODE_SYNC_MULTI_SINGLE_MSG_BY_MSGKIND = 1117; // 获取单聊消息通过多类型
	int CODE_WITHDRAW_SINGLE_MSG = 1118; // 撤回消息
	int CODE_NOTIFY_SINGLE_CHAT_REVOKE = 1119; // 通知撤回消息
	int CODE_GET_LOCAL_HISTORY_SINGLE_MSG = 1120; // 获取本地历史消息
	int CODE_SET_SIGMSG_READ_STATUS_BY_MSG_ID = 1121; // 设置自定义通道未读消息读取状态
	int CODE_GET_SIGMSG_READ_STATUS_BY_MSG_ID = 1122; // 获取自定义通道消息的阅读状态
	int CODE_NOTIFY_SINGLE_CHAT_MARK_READ_BY_MSGID = 1123; // 通知单聊消息已读（通过消息ID）
	int CODE_SAVE_SINGLE_DRAFT_MSG = 1124; // 保存草稿消息
	int CODE_GET_SINGLE_DRAFT_MSG = 1125; // 查看草稿消息
	/**
	 * This resumes at 1127 after 1125. A new single-chat code should take a free number and not
	 * shift existing ones, because peers that still expect the old number would stop matching.
	 */
	int CODE_SAVE_FAILED_SIG_MSG = 1127; // 保存转发失败消息
	int CODE_DELETE_FAILED_SIG_MSG = 1128; // 删除转发失败消息
	int CODE_GET_TYPED_SIG_MSG = 1129; // 获取自定义消息

	// 12xx  群聊

	// 正常
	int CODE_CREATE_GROUP = 1200; // 创建群
	int CODE_INVITE_TO_GROUP = 1201; // 邀请加入群
	int CODE_EXIT_GROUP = 1202; // 退出群
	int CODE_KICK_GROUP_MEMBER = 1203; // 踢出群
	int CODE_MODIFY_GROUP_INFO = 1204; // 修改群信息（名称、介绍）
	int CODE_SYNC_GROUP_LIST = 1205; // 同步群列表
	int CODE_SYNC_GROUP_MEMBER_LIST = 1206; // 同步群成员列表
	int CODE_SYNC_GROUP_MEMBER_BY_NUM = 1207; // 获取群成员信息(通过列表)
	int CODE_GET_GROUP_INFO = 1208; // 获取群信息
	int CODE_NOTIFY_GROUP_INFO = 1209; // 通知群信息修改（名称、介绍）
	int CODE_NOTIFY_INVITE_GROUP = 1210; // 通知被邀请加入群
	int CODE_NOTIFY_CREATE_INVITE_GROUP = 1211; // 被邀请加入群，包含创建新群的信号
	int CODE_NOTIFY_EXIT_GROUP = 1212; // 通知用户退出群
	int CODE_NOTIFY_BE_KICK_GROUP = 1213; // 通知用户被踢出群
	int CODE_NOTIFY_OTHER_BE_KICK_GROUP = 1214; // 通知群中其他成员被踢出
	int CODE_SEARCH_GROUP_BY_NAME = 1215; // 按名称搜索群
	int CODE_SEARCH_GROUP_BY_GROUP_ID = 1216; // 按群ID搜索群
	int CODE_IS_GROUP_MEMBER = 1217; // 是否为群组成员
	int CODE_MODIFY_GROUP_AVATAR = 1218; // 修改群头像
	int CODE_NOTIFY_GROUP_AVATAR = 1219; // 通知有人修改群头像
	int CODE_GET_GROUP_OPER_NOTE = 1220; // 拉取群操作通知信息
	int CODE_GET_GROUP_OPER_NOTE_REL = 1221; // 拉取与自己相关的群操作通知信息
	int CODE_GET_LOCAL_GROUP_LIST = 1222; // 获取本地群列表
	int CODE_GET_LOCAL_GROUP_LIST1 = 1223; // 获取本地群列表（包含固定群）
	int CODE_SYNC_GROUP_LIST1 = 1224; // 同步群列表（包含固定群）

	// 13xx 群消息

	// 正常
	int CODE_SEND_GROUP_CHAT_MSG = 1300;// 发送群聊消息
	int CODE_SEND_GROUP_MSG_AT_INFO = 1301;// 发送群聊@信息
	int CODE_FORWARD_GROUP_MSG = 1302;// 转发群聊消息
	int CODE_NOTIFY_GROUP_CHAT_MSG = 1303;// 通知来了群聊消息
	int CODE_SYNC_MULTI_GROUP_ONE_MSG = 1304;// 同步多端-同步1个群聊消息
	int CODE_SYNC_MULTI_GROUP_MSG = 1305;// 同步群聊消息（拉取离线消息）
	int CODE_GET_NO_READ_GROUP_MSG = 1306;// 获取群聊未读消息
	int CODE_SET_GROUP_MSG_READ_STATUS = 1307;// 设置群聊未读消息读取状态
	int CODE_NOTIFY_GROUP_CHAT_MARK_READ = 1308;// 通知群聊消息已读
	int CODE_FORWARD_GROUP_MSG_TO_USER = 1309;// 转发群聊消息到个人
	int CODE_GET_LOCAL_HISTORY_GROUP_MSG_BY_MSGKIND = 1310;// 获取(按类型)本地群聊消息历史信息
	int CODE_SEARCH_LOCAL_GROUP_MSG = 1311;// 获取(完全匹配)本地群聊消息历史信息
	int CODE_SYNC_MULTI_GROUP_MSG_BY_PAGE = 1312;// 同步多端-同步群聊消息（拉取离线消息，分页）
	int CODE_SYNC_MESSAGE_LIST_BY_RANGE = 1313;// 获取群聊消息(区间)
	int CODE_INIT_LOCAL_GROUP_MSG_DATA = 1314;// 初始化(按页面\id)本地群聊消息
	int CODE_GET_LOCAL_GROUP_MSG_BY_PAGE_INDEX = 1315;// 获取本地群聊消息(页面编号)
	int CODE_GET_LOCAL_GROUP_MSG_PAGE_INDEX_BY_MSGID = 1316;// 获取本地群聊消息页面编号(通过消息ID)
	int CODE_SYNC_MULTI_GROUP_MSG_BY_MSGKIND = 1317;// 获取群聊消息(通过类型)
	int CODE_WITHDRAW_GROUP_MSG = 1318;// 撤回消息
	int CODE_NOTIFY_GROUP_CHAT_REVOKE = 1319;// 通知群聊消息撤回
	int CODE_GET_LOCAL_HISTORY_GROUP_MSG = 1320;// 手动获取本地群聊消息信息
	int CODE_SET_GROUP_MSG_READ_STATUS_BY_MSG_ID = 1321;// 设置群组自定义消息为已读
	int CODE_GET_GROUP_MSG_READ_STATUS_BY_MSG_ID = 1322;// 获取群消息已读状态

	/**
	 * 1323 and 1324 continue the group read-status codes directly after 1322. Only the blank line
	 * sets them apart.
	 */
	int CODE_GET_GROUP_MSG_READ_DETAIL_BY_MSG_ID = 1323;// 获取群消息已读信息
	int CODE_NOTIFY_GROUP_CHAT_MARK_READ_BY_MSGID = 1324;// 通知群聊消息已读
	int CODE_SAVE_GROUP_DRAFT_MSG = 1325;// 保存草稿消息
	int CODE_GET_GROUP_DRAFT_MSG = 1326;// 查看草稿消息

	int CODE_GET_LOCAL_HISTORY_SYS_MSG_BY_MSGID = 1327;// 获取通知消息群当前会话的最后一条

	/**
	 * This jumps from 1327 to 1330, so 1328 and 1329 have no name here.
	 */
	int CODE_NOTIFY_GROUP_MSG_BLOCKED = 1330; // 消息发送失败
	int CODE_SAVE_FAILED_GROUP_MSG = 1331; // 保存失败消息
	int CODE_DELETE_FAILED_GROUP_MSG = 1332; // 删除失败消息
	int CODE_GET_TYPED_GROUP_CHAT = 1333; // 获取群自定义消息

	// 14xx  通知

	// 正常
	int CODE_SEND_SYS_MSG = 1400;// 发送系统通知
	int CODE_SEND_SYS_MSG_WITH_TASK_ID = 1401;// 发送系统通知（带任务ID）
	int CODE_MODIFY_SYS_MSG = 1402;// 修改系统通知（强制修改最后一条记录）
	int CODE_MODIFY_SYS_MSG_WITH_TASK_ID = 1403;// 修改系统通知（带任务ID，通过任务ID改变某条通知）

	int CODE_NOTIFY_SYS_MSG_MODIFY = 1404;// 通知系统通知更新（强制更新）
	int CODE_NOTIFY_SYS_MSG = 1405;// 通知有系统通知
	int CODE_SYNC_ONE_GROUP_MULTI_SYS_MSG = 1406;// 同步(单群)多条系统通知
	int CODE_SYNC_ONE_GROUP_MULTI_SYS_MSG_BY_TYPE = 1407;// 同步多端-同步1类系统消息（当前用户）
	int CODE_SYNC_MULTI_GROUP_ONE_SYS_MSG_BY_MSGID = 1408;// 同步多端-同步1条系统消息（当前用户）
	int CODE_SET_SYS_MSG_READ_STATUS_BY_GROUP = 1409;// 设置群下所有的系统消息为已读
	int CODE_SET_SYS_MSG_READ_STATUS_BY_GROUP_TYPE = 1410;// 设置群下某类型的系统消息为已读
	int CODE_SET_SYS_MSG_READ_STATUS_BY_MSG_ID = 1411;// 根据id设置系统消息为已读
	int CODE_NOTIFY_SYS_MSG_MARK_READ = 1412;// 通知系统通知消息已读
	/**
	 * 1413 and 1414 are skipped, so this entry is 1415.
	 */
	int CODE_GET_SYS_MSG_GROUP_LIST = 1415;// 获取系统通知的群列表
	/**
	 * Deprecated entries still hold their numbers. Reusing 1416 or 1417 for another meaning would
	 * make older senders be read as the new type.
	 */
	@Deprecated
	int CODE_GET_SYS_MSG_TYPE_LIST = 1416;// 获取系统通知类型列表
	@Deprecated
	int CODE_GET_SYS_MSG_TYPE_LIST_BY_GROUP = 1417;// 获取群组系统通知类型列表
	int CODE_GET_SYS_MSG_TYPE_INFO_LIST_BY_GROUP = 1418;// 获取群组系统通知类型信息列表
	int CODE_NOTIFY_SESSION_UNREAD_COUNT_CHANGED = 1419; // 通知会话未读消息数发生变化
	int CODE_NOTIFY_SYS_MSG_REVOKE = 1420; // 通知 系统消息撤回
	int CODE_SET_SYS_MSG_READ_STATUS_BY_BATCH_MSG_ID = 1421;// 根据多个id批量设置系统消息为已读

	int CODE_GET_LOCAL_HISTORY_SYS_MSG_BY_GROUP = 1422;// 获取本地系统通知历史消息(按群)
	int CODE_GET_LOCAL_HISTORY_SYS_MSG_BY_GROUP_TYPE = 1423;// 获取本地系统通知历史消息(按群及类型)

	int CODE_SET_SYS_MSG_UNREAD_STATUS_BY_MSG_ID = 1424; // 设置系统通知消息未读状态(通过消息id)
	int CODE_NOTIFY_SYS_MSG_MARK_UNREAD = 1425; // 通知一条系统通知已标记为未读
	int CODE_SET_SYS_MSG_UNREAD_STATUS_BY_MSG_ID_LIST = 1426; // 设置多条通知消息为未读
	int CODE_NOTIFY_SYS_MSG_BATCH_MARK_READ = 1427; // 通知多条消息已标记已读

	/**
	 * 1428 and 1429 extend the 14xx notification block past 1427.
	 */
	int CODE_SEND_COMM_MSG = 1428; // 发送公共通知

	int CODE_NOTIFY_PUB_MSG = 1429; // PUB消息

	// 15xx  会话

	// 正常
	int CODE_GET_SESSION = 1500;// 获取会话列表
	int CODE_GET_SESSION_BY_PAGE = 1501;// 获取会话列表(分页)
	int CODE_DELETE_SINGLE_CHAT_SESSION = 1502;// 删除单聊会话
	int CODE_DELETE_GROUP_CHAT_SESSION = 1503;// 删除群聊会话
	int CODE_DELETE_SYS_MSG_SESSION = 1504;// 删除通知聊天会话
	int CODE_SET_SINGLE_CHAT_SESSION_TOP_STATUS = 1505;// 设置单聊置顶状态
	int CODE_SET_GROUP_CHAT_SESSION_TOP_STATUS = 1506;// 设置群聊置顶状态
	int CODE_SET_SYS_MSG_SESSION_TOP_STATUS = 1507;// 设置系统通知置顶状态
	int CODE_NOTIFY_SINGLE_CHAT_SESSION_TOP = 1508;// 通知单聊置顶
	int CODE_NOTIFY_GROUP_CHAT_SESSION_TOP = 1509;// 通知群聊置顶
	int CODE_NOTIFY_SYS_MSG_SESSION_TOP = 1510;// 通知系统通知置顶
	/**
	 * 1511 and 1513 are skipped in the session block.
	 */
	int CODE_GET_CUSTOM_GROUP_SESSION = 1512;// 获取固定群
	int CODE_GET_OTHER_TEAM_SESSION = 1514;// 获取外部Team会话

	int CODE_NOTIFY_OTHER_TEAM_INNER_SESSION = 1515;// 通知本team新增外部团队会话

	int CODE_SET_OTHER_TEAM_SESSION_TOP_STATUS = 1516;// 设置外部团队会话置顶状态
	int CODE_SET_OTHER_TEAM_SESSION_READ_STATUS = 1517;// 设置外部团队会话已读状态

	int CODE_NOTIFY_OTHER_TEAM_OUTER_SESSION = 1518;// 通知本team删除外部团队会话

	int CODE_NOTIFY_OTHER_TEAM_SESSION_TOP_STATUS = 1519;// 通知设置外部团队会话置顶状态

	// 16xx  SDK内部通知

	// 正常
	int CODE_SDK_OFFLINE = 1600; // SDK断网
	int CODE_SDK_RECONNECT_SUCCESS = 1601; // SDK重连成功
	int CODE_SDK_RECONNECT_FAIL = 1602; // SDK重连失败

	// 17xx  消息提醒

	// 正常
	int CODE_SET_SINGLE_MSG_REMIND_CFG = 1700; // 设置单聊消息提醒配置
	int CODE_SET_GROUP_MSG_REMIND_CFG = 1701; // 设置群聊消息提醒配置
	int CODE_SET_SYS_MSG_REMIND_CFG = 1702; // 设置通知消息提醒配置
	int CODE_NOTIFY_SINGLE_CHAT_REMIND_CFG = 1703; // 单聊消息提醒配置变更
	int CODE_NOTIFY_GROUP_CHAT_REMIND_CFG = 1704; // 群聊消息提醒配置变更
	int CODE_NOTIFY_SYS_MSG_REMIND_CFG = 1705; // 通知消息提醒配置变更
	int CODE_GET_MSG_REMIND_CFG = 1706; // 获取全量消息提醒配置
	int CODE_SET_MSG_REMIND_TIME_CFG = 1707; // 设置消息提醒时间配置
	int CODE_NOTIFY_MSG_REMIND_TIME_CFG = 1708; // 消息提醒时间配置变更
	int CODE_SET_SIGTASK_SYS_MSG_REMIND_CFG = 1709; // 设置我参与的任务通知免打扰
	int CODE_GET_SIGTASK_SYS_MSG_REMIND_CFG = 1710; // 获取我参与的任务通知免打扰
	int CODE_NOTIFY_HGROUP_CHAT_REMIND_CFG = 1711; // 工单消息提醒配置变更

	// 18xx  logic-server 通知

	// 正常
	int CODE_ASK_HELPER_MSG = 1800; // 请求工单信息（找回我的工单及自定义状态发送工单）

	int CODE_REPLY_HELPER_MSG = 1801; // 返回工单信息（找回我的工单及自定义状态回复工单）

	int CODE_NOTIFY_ASSISTANT_MSG = 1802; // 工单机器人通知

	int CODE_SYNC_HGROUP_MEMBER_LIST = 1803; // 同步工单成员列表

	int CODE_SYNC_MULTI_HGROUP_MSG = 1804; // 同步工单聊天消息,拉取工单离线消息

	int CODE_SYNC_MULTI_HGROUP_MSG_BY_MSGKIND = 1805; // 同步工单聊天消息,根据消息类型

	int CODE_SYNC_MULTI_HGROUP_MSG_BY_PAGE = 1806; // 同步工单聊天消息,根据页数

	int CODE_SYNC_RANGE_HGROUP_MSG_RET_BY_PAGE = 1807; // 同步工单聊天消息,区间哈希

	int CODE_EXIT_HGROUP = 1808; // 退出工单群

	int CODE_NOTIFY_HGROUP_CHAT_MSG = 1809; // 通知收到工单信息

	int CODE_GET_HGROUP_INFO = 1810; // 获取工单信息

	int CODE_SYNC_HGROUP_MEMBER_BY_NUM = 1811; // 获取工单成员信息（通过数字列表）

	int CODE_GET_LOCAL_HISTORY_HGROUP_MSG = 1812; // 获取本地工单聊天信息

	int CODE_KICK_HGROUP_MEMBER = 1813; // 工单踢人

	int CODE_INVITE_TO_HGROUP = 1814; // 工单邀请

	int CODE_MODIFY_HGROUP_INFO = 1815; // 修改工单标题、工单队列id、工单客户描述

	int CODE_SET_CUSTOM_ASK_FOLDER_READ_STATUS = 1816; // 设置我的工单已读（和未读状态）

	int CODE_SET_HGROUP_MSG_READ_STATUS = 1817; // 设置工单消息已读状态（设置未读不会清空未读数）

	int CODE_DELETE_HGROUP_CHAT_SESSION = 1818; // 删除工单会话（清空未读数和消息）

	int CODE_SET_HGROUP_CHAT_SESSION_TOP_STATUS = 1819; // 设置工单置顶状态

	int CODE_SET_HGROUP_MSG_REMIND_CFG = 1820; // 设置工单消息提醒状态

	int CODE_NOTIFY_HGROUP_CHAT_MARK_READ = 1821; // 通知工单聊天已读

	int CODE_NOTIFY_HGROUP_CHAT_TOP_CHANGED = 1822; // 通知置顶状态改变

	int CODE_GET_CUSTOM_INFO = 1823; // 获取自定义信息

	int CODE_WITHDRAW_HELPER_MSG = 1824; // 撤回工单普通消息（撤回超限通知系统消息）

	int CODE_WITHDRAW_HGROUP_MSG = 1825; // 撤回工单通知消息

	int CODE_SET_HGROUP_MSG_READ_STATUS_BY_MSG_ID = 1826;// 设置工单自定义消息为已读

	int CODE_GET_HGROUP_MSG_READ_STATUS_BY_MSG_ID = 1827;// 获取工单自定义消息为已读或未读信息

	int CODE_GET_HGROUP_MSG_READ_DETAIL_BY_MSG_ID = 1828;// 获取工单消息已读人信息

	int CODE_HELPER_MSG_WITHDRAW_NOTICE = 1829; // 通知消息工单消息撤回

	/**
	 * 1830 and 1832 are not assigned between the helper-message entries.
	 */
	int CODE_GET_HELPER_MSG_READ_STATUS_BY_MSG_ID = 1831; // 获取工单消息已读状态

	int CODE_COMBINE_AND_FORWARD_MSG = 1833;// 消息合并转发

	int CODE_GET_COMBINE_MSG = 1834;// 获取合并消息

	int CODE_TRANSPORT_TECH = 1835;// 透传消息

	int CODE_NOTIFY_TRANSPORT_TECH = 1836;// 接受透传消息

	// 19xx  sync-server 通知

	// 正常
	int CODE_SYNC_USER_INFO = 1900;// 同步用户信息
	int CODE_SYNC_USER_INFO_LIST_BY_CID = 1901;// 同步用户信息列表
	int CODE_SYNC_USER_INFO_LIST_BY_CID_FOR_PAGE = 1902;// 分页同步用户信息列表
	int CODE_SYNC_CORP_INFO = 1903;// 同步企业信息
	int CODE_GET_ANONYMOUS = 1904; // 获取Anonymous
	int CODE_GET_APP_KEY = 1905;// 获取AppKey

	// 20xx  内部使用 (发送内部消息，不向server发送，用于app内部更新缓存、UI变换等)

	// 正常
	int CODE_CLEAR_ALL_CACHE = 2000; // uid改变清除所有缓存
	int CODE_CLEAR_SESSION_LIST_CACHE = 2001; // 清除Session缓存
	/**
	 * This value is written as 2002, one above the constant before it. A switch over these
	 * constants can have a case for each, since Java rejects only duplicate case labels.
	 */
	int CODE_CLEAR_GROUP_LIST_CACHE = 2002; // 清除group列表的缓存
	int CODE_CLEAR_GROUP_MEMBER_LIST_CACHE = 2003; // 清除member列表的缓存
	int CODE_GENERATE_CHANNEL_ID = 2004; // 根据群组或者联系人生成channelID

	// 21xx  联系人

	// 正常
	int CODE_USER_APPLY_FRIEND = 2100; // 申请添加好友
	int CODE_USER_REPLY_FRIEND = 2101; // 是否同意添加好友
	int CODE_GET_USER_FRIEND = 2102; // 获取我的好友列表
	int CODE_SEARCH_USER_INFO = 2103; // 搜索用户
	int CODE_USER_REMOVE_FRIEND = 2104; // 通知对方删除好友
	/**
	 * This name lacks the CODE_ prefix, so a search by prefix will miss it even though it belongs
	 * to the 21xx contact block.
	 */
	int NOTIFY_USER_REMOVE_FRIEND = 2105; // 被通知删除好友
	int CODE_GET_FRIEND_RELATION = 2106; // 搜索用户好友关系

	// 22xx  搜索

	// 正常
	int CODE_SEARCH_MSG = 2200; // 搜索消息
	int CODE_SEARCH_SESSION = 2201; // 搜索会话

	/**
	 * This is 1229, which falls in the 12xx group range even though it is declared after the 22xx
	 * search block. Look for 12xx collisions here as well as in the group block above.
	 */
	int CODE_SET_GROUP_ON_OFF = 1229;// 设置群聊开启关闭

	/**
	 * 1230 pairs with the request at 1229 as its callback notification.
	 */
	int NOTIFY_SET_GROUP_ON_OFF = 1230;// 通知设置群聊开启关闭消息回调

	int CODE_SEARCH_GLOBAL_GROUP = 1231;// 搜索全局群组

	int CODE_JOIN_GROUP = 1232;// 加入群

	/**
	 * The request 1233 is paired with the result notification 1234 below.
	 */
	int CODE_GROUP_APPLY_REPLY = 1233;// 群审核

	/**
	 * With this entry the group codes reach 1234. The numbers are unique within this trailing run
	 * and do not overlap 1200 to 1224 above.
	 */
	int NOTIFY_GROUP_APPLY_REPLY = 1234;// 群审核结果系统通知
}
