/*
 * Result and error codes shared across the messaging service, as plain int constants sorted into
 * numeric bands by subsystem: 0 for success, 1000s for storage and transport, 1100s for login,
 * 1200s for groups, 1300s for MySQL, 1400s for loading configuration, 1500s for message rules,
 * 1550s for friends, 1600s for robots, 1660 for invoices, and 11000 and up for MongoDB-specific
 * cases. There are no methods; each value is a compile-time constant compared directly against a
 * returned code.
 */
package com.zalmevel.teams.constant;

/**
 * Because this is an interface, every field is implicitly public static final, so the explicit
 * modifiers add nothing. Any class that implements it can use the names without qualifying them.
 */
public interface ImErrorCode {

	/**
	 * 成功
	 */
	static final int kIntSuccessful = 0;
	/**
	 * kSuccessful has the same value, 0, as kIntSuccessful, so both names test the same result. A
	 * switch cannot use both as separate case labels, because that would be a duplicate case.
	 */
	static final int kSuccessful = 0;
	/**
	 * The value 1 sits below the first error band at 1000, so it clashes with no code here. A
	 * caller still has to know from context whether a value is a flag or a result code.
	 */
	static final int kTrue = 1;

	/**
	 * 通用错误码
	 */
	static final int kRedisSessionError = 1000;
	/**
	 * The general codes run without gaps from 1000 to 1036 and cover Redis, LevelDB, packet
	 * handling, protobuf, MongoDB and dropped connections. A new general code would take 1037.
	 */
	static final int kRedisBackError = 1001;
	static final int kPkgHeaderError = 1002;
	static final int kInPkgError = 1003;
	static final int kOutPkgError = 1004;
	static final int kTooMuchRequestCount = 1005;
	static final int kSaveToLDBFailed = 1006;
	static final int kLDBNotFound = 1007;// LevelDB值未找到
	static final int kLDBResultValueEmpty = 1008;
	static final int kRequestCountEmpty = 1009;
	static final int kLDBRangeGetListFailed = 1010;
	static final int kRequestMsgLenTooLong = 1011;
	static final int kInvalidOrder = 1012;
	static final int kRpcLDBFailed = 1013;
	static final int kServerInnerError = 1014;
	static final int kRequestCountIllegal = 1015;
	static final int kParamError = 1016;
	static final int kServerUnAvailable = 1017;
	static final int kSendToPushError = 1018;
	static final int kLDBInnerError = 1019;
	static final int kProtoBufParseError = 1020;
	static final int kProtoBufSerializeError = 1021;
	static final int kLDBDecodePkgError = 1022;
	static final int kMongoSessionError = 1023;// mongodb session 建立错误
	static final int kMongoBackError = 1024; // mongodb 操作异常
	static final int kConnectClosed = 1025; // mongodb或者其他连接 连接断开 需要重新建立连接
	static final int kMongoDBError = 1026; // mongodb 操作失败
	static final int kMongoDBMsgExist = 1027; // mongodb 消息已经存在
	static final int kMongoDBDataNotExist = 1028; // mongodb 待删除的数据不存在
	static final int kRedisDBError = 1029; // redis 操作失败
	static final int kRedisConnError = 1030; // redis 连接失败
	static final int kRedisReplyError = 1031; // redis 回复结构出错
	static final int kRedisDBStructError = 1032; // redis 表结构不符合预期
	static final int kDBStoreConError = 1033; // redis 所有连接使用完了
	static final int kRedisReplyNilError = 1034; // redis 回复为空
	static final int kUserCenterError = 1035; // 连接用户中心失败
	static final int kServerNoSupport = 1036; // 服务器不支持 错误

	/**
	 * Login and session-state codes occupy 1100 to 1111.
	 */
	static final int kLoginTokenError = 1100;
	static final int kLoginTokenExpired = 1101;
	static final int kLoginAccountNotMatch = 1102;
	static final int kLoginInfoLogined = 1103;
	static final int kLoginAppKeyError = 1104;
	static final int kLoginCorpNotExist = 1105;
	static final int kLoginUserNotExist = 1106;
	static final int kLoginUserDisable = 1107;
	static final int kLoginUserForceLogout = 1108;
	static final int kLoginUserNotLogin = 1109;
	static final int kLoginDevForceLogout = 1110;
	static final int kUserStatusError = 1111;

	/*** 群组模块错误码 ***/
	static final int kGroupInviteUserNumMaxLimit = 1200; // 邀请人员
	/**
	 * Group codes run from 1200 to 1222. Not all of them are failures; 1213 and 1217 report states
	 * a caller may act on rather than errors.
	 */
	static final int kGroupGetNumMaxLimit = 1201;// 群数量过多
	static final int kGroupNoInfoUpdate = 1202;// 群信息无更新
	static final int kGroupKickUserNumMaxLimit = 1203;// 踢出成员个数超限
	static final int kGroupStatusBackUserEmpty = 1204; // 群退出时没有后续操作人
	static final int kGroupSyncGroupNumMaxLimit = 1205;// 列表大小过大
	static final int kGroupSyncMsgNumMaxLimit = 1206;// 同步个数超限
	static final int kGroupUserEmpty = 1207;// 群用户为空
	static final int kGroupNotGroupUser = 1208;// 不是群成员
	static final int kGroupInfoNotExist = 1209;// 群组不存在
	static final int kNoPermission = 1210;// 没有权限
	static final int kGroupUserNumLimit = 1211;// 群当前成员超限制
	static final int kGroupUserExisted = 1212;// 已经是群成员
	static final int kGroupUserSelfPass = 1213;// 不需要审核，直接进群
	static final int kGroupMsgReaded = 1214;// 已经已读了
	static final int kGroupInfoError = 1215;// 群信息错误,群组类型错误等等
	static final int kGroupVipNotExist = 1216;// 不存在的广播组
	static final int kGroupJoinSure = 1217;

	static final int kGroupInviteError = 1218;// 邀请成员发生错误，禁止添加
	static final int kGroupKickError = 1219;// 踢出成员发生错误

	static final int kGroupAdminMaxNumber = 1220;// 群管理员数量达到上限
	static final int kGroupAnnouceConttentLimit = 1221;// 群全员通告文字超出长度限制
	static final int kGroupAnnouceConttentRepeat = 1222;// 群全员通告文字跟最后一条通告文字重复，请修改

	/*** MySQL database ***/
	static final int kMysqlError = 1300;
	/**
	 * Database codes run from 1300 to 1313, starting with the generic kMysqlError at 1300.
	 */
	static final int kDBInsertError = 1301;
	static final int kDBQueryError = 1302;
	static final int kDataEmpty = 1303;
	static final int kDBDeleteError = 1304;
	static final int kDBUpdateError = 1305;
	static final int kMustToDB = 1306;
	static final int kDBUserNotExist = 1307;// DB用户信息不存在
	static final int kDBUserInfoError = 1308;// DB用户信息错误
	static final int kDataError = 1309;// 数据错误
	static final int kDBNOOPERATE = 1310;// DB无操作
	static final int kDataIsExist = 1311;// 数据已存在
	static final int kDataIsNotExist = 1312;// 数据不存在
	static final int kDataSizeLimit = 1313;// 数据大小限制

	/*** 加载配置文件错误错误码 ***/
	static final int kLoadCfgFileNotExist = 1400;// 文件不存在
	/**
	 * The configuration-loading band skips 1405, so the next value after kLoadCfgSystemFailed
	 * (1404) is kLoadCfgUdpCmdFailed (1406). Line position is therefore not a reliable way to
	 * derive a value here.
	 */
	static final int kLoadCfgOpenFailed = 1401;// 打开文件失败
	static final int kLoadCfgLogFailed = 1402;// 记录日志失败
	static final int kLoadCfgDaemonFailed = 1403;// 使用守护进程失败
	static final int kLoadCfgSystemFailed = 1404;// 系统错误
	static final int kLoadCfgUdpCmdFailed = 1406;
	static final int kLoadCfgDbpFailed = 1407;
	static final int kLoadCfgStatusProxyFailed = 1408;
	static final int kLoadCfgLevelDBFailed = 1409;
	static final int kLoadCfgLoginFailed = 1410;
	static final int kLoadCfgDataFailed = 1411;
	static final int kLoadCfgPPChatFailed = 1412;
	static final int kLoadCfgMsgDispatcherFailed = 1413;
	static final int kLoadCfgPushFailed = 1414;
	static final int kLoadCfgRedisFailed = 1415;
	static final int kLoadCfgStatusFailed = 1416;
	static final int kLoadCfgSysMsgFailed = 1417;
	static final int kLoadCfgGroupFailed = 1418;
	static final int kLoadCfgCacheFailed = 1419;
	static final int kLoadCfgThirdPartyFailed = 1420;
	static final int kLoadCfgMongoFailed = 1421;
	static final int kLoadCfgLoginMutexFailed = 1422;
	static final int kLoadCfgDBStoreFailed = 1423;
	static final int kLoadCfgUserCenterFailed = 1424;    // 加载用户中心配置出错
	static final int kLoadCfgHelperFailed = 1425;
	static final int kLoadConnectorFaied = 1426;
	static final int kLoadRobotInfoFailed = 1427;                // 加载机器人配置信息出错
	static final int kLoadRocketMqInfoFailed = 1428;   // load RocketMQ config failed

	/** 业务错误码* */
	static final int kMaskInvalid = 1500; // 标记无效
	/**
	 * Business-rule codes for messages run from 1500 to 1507 and include the timeouts for
	 * withdrawing and editing.
	 */
	static final int kParamTypeInvalid = 1501; // 参数类型无效
	static final int kHaveNotUserData = 1502; // 没有用户信息
	static final int kMsgIdRepeat = 1503; // 消息id重复
	static final int kMsgTypeUndefined = 1504; // 未定义的消息类型
	static final int kMsgWithdrawTimeout = 1505; // 消息撤回时间超时
	static final int kMsgWithdrawNoOneSelf = 1506; // 不能撤回他人消息
	static final int kMsgEditTimout = 1507; // 消息编辑时间超时

	/**
	 * 好友错误码
	 */
	static final int kFriendApplyRepeat = 1550;
	/**
	 * Friend codes run from 1550 to 1554, halfway between the business band and the robot band.
	 */
	static final int kFriendErrorJudgeFailed = 1551;
	static final int kFriendAlready = 1552;
	static final int kFriendInBlackList = 1553;
	static final int kFriendNotInFriendList = 1554;

	// 机器人错误码
	static final int kRobotParamInvalid = 1600; // 参数无效 xxx 没有携带
	/**
	 * Robot codes run from 1600 to 1605. The single invoice code that follows sits apart at 1660.
	 */
	static final int kGroupRobotNoExist = 1601; // XXX 机器人已经不存在
	static final int kGroupRobotExist = 1602; // 机器人已经存在
	static final int kGroupRobotMax = 1603; // 群内机器人数量达到上限
	static final int kGroupRobotNoPower = 1604; // 选中的XXX机器人没有跟你同团队
	static final int kRobotNumMax = 1605; // 机器人数量达到上限
	// 发票错误码
	static final int kInvoiceNotExist = 1660; // 发票不存在

	/**
	 * 11000 equals MongoDB's own duplicate-key server error code. These last two values lie far
	 * outside the 1000–1660 bands used above.
	 */
	static final int kMongodbDuplicateKeyError = 11000; // mongodb中key重复
	static final int kMongodbSessionNoChange = 11001; // 会话没有产生变化


}
