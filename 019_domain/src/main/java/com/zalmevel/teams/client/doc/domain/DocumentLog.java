/*
 * Catalogue of log entry kinds for documents, folders, permissions, settings and related-item
 * types, each constant pairing a lookup key (type) with a Chinese display text (value) and, for a
 * few, a numeric label id. Callers that hold only the key string turn it back into a constant
 * through getDocLog. getDocLog scans the constants in declaration order and falls back to none
 * when nothing matches. The getters only read the per-constant fields that the constructors set
 * once, so the constants hold no state that changes after class loading.
 */
package com.zalmevel.teams.client.doc.domain;

import java.util.Arrays;

/**
 * Each constant passes its type key first and its display value second. Lookups go by the type
 * key, not by the Java constant name, and the two are not always the same string, so check the
 * first argument before looking a constant up by text.
 */
public enum DocumentLog {

	addAttachment("addAttachment", "添加附件"), // 添加附件
	addMainline("addMainline", ""), // 添加主线
	addRelevance("addRelevance", ""), // 添加关联
	addTop("addTop", "置顶了" + "文档"), // 置顶
	atComment("atComment", "@评论"), // @评论
	changeManager("changeManager", "更换负责人"), // 更换负责人
	removeManager("removeManager", "删除负责人"), // 删除负责人
	collectDoc("collectDoc", ""), // 收藏文档
	comment("comment", "添加了评论"), // 添加了评论
	create("create", "新建了文档"), // 创建
	update("update", "更新了文档"), // 更新
	delete("delete", "删除到回收站"), // 删除到回收站
	completelyDelete("completelyDelete", "彻底删除了文档"), // 彻底删除
	restoreDocument("restoreDocument", "还原了文档"), // 还原
	deleteTop("deleteTop", "取消了置顶"), // 取消置顶
	downloadAttachment("downloadAttachment", "下载了附件"), // 下载附件
	downloadTheMainText("downloadTheMainText", "下载了" + "正文"), // 下载正文
	batchDownloadAttachments("batchDownloadAttachments", "批量下载了附件"), // 批量下载附件
	editComment("editComment", "修改了评论"), // 修改评论
	mattersForward("mattersForward", ""), // 转发事项
	moveDoc("moveDoc", "移动了文档"), // 移动文档
	movePermission("movePermission", "移动了" + "文档"), // 移动文档权限
	preViewAttachment("preViewAttachment", "预览了附件"), // 预览附件
	quoteDoc("quoteDoc", "引用了文档"), // 引用文档
	changeDocumentVirtualFolder("changeDocumentVirtualFolder", "修改虚拟知识库引用"), // 修改虚拟知识库引用
	synchronousVirtualFolder("synchronousVirtualFolder", "同步默认虚拟知识库"), // 同步默认虚拟知识库

	synchronousDefaultShare("synchronousDefaultShare", "同步默认共享人"), // 同步默认共享人
	synchronousDefaultParticipants("synchronousDefaultParticipants", "同步默认参与人"), // 同步默认参与人
	read("read", "查看了文档"), // 查看
	printDocument("printDocument", "打印了文档"), // 打印
	copyPermission("copyPermission", "复制了文档"), // 复制文档权限
	copiedPermission("copiedPermission", "复制的文档"), // 复制的文档权限
	reAddAttachment("reAddAttachment", "重新上传附件"), // 重新上传附件
	removeAttachment("removeAttachment", "删除了附件"), // 删除附件
	completelyRemoveAttachment("completelyRemoveAttachment", "彻底删除了附件"), // 彻底删除附件
	/**
	 * restoreAttachment carries the same display text as generateDocumentNewVersion further down,
	 * so getValue cannot tell these two apart; only the type key or the constant itself identifies
	 * which one was logged.
	 */
	restoreAttachment("restoreAttachment", "生成文档新版本"),
	restore("restore", ""),
	restoreDocumentVersion("restoreDocumentVersion", "还原文档版本"), // 还原文档版本
	generateDocumentNewVersion("generateDocumentNewVersion", "生成文档新版本"), // 生成文档新版本
	restoreContent("restoreContent", ""),

	// 签章日志
	signApplicant("signApplicant", "申请签署"),
	signBack("signBack", "申请退回"),
	signed("signed", "已签署"),
	signInitiate("signInitiate", "发起签署"),
	signInvalid("signInvalid", "签署作废"),
	signRecalled("signRecalled", "签署撤回"),

	transferDocument("transferDocument", "交接文档"),
	transferManager("transferManager", "交接负责人"),
	transferCreater("transferCreater", "交接创建人"),
	transferShareUser("transferShareUser", "交接共享人"),
	transferParticipant("transferParticipant", "交接参与人"),

	updateAttachmentName("updateAttachmentName", "修改附件名称"), // 修改附件名称
	updateDocFormData("updateDocFormData", "更新了文档自定义字段"), // 修改文档自定义字段
	updateTitle("updateTitle", "更新了标题"), // 修改标题

	// 共享、参与人日志
	addSharer("addSharer", "添加了共享人"), // 添加共享人
	/**
	 * addSharer and addSharerNew share one display text, as do removeSharer and removeSharerNew
	 * below. Code that needs to distinguish the older and newer entries has to compare the
	 * constant or its type, not getValue.
	 */
	addSharerNew("addSharerNew", "添加了共享人"), // 添加共享人
	addDefSharerNew("addDefSharerNew", "添加了默认共享人"), // 添加默认共享人
	copySharerNew("copySharerNew", "复制了共享人"), // 复制共享人
	transferSharerNew("transferSharerNew", "转移了共享人"), // 移动共享人
	removeSharer("removeSharer", "删除了共享人"), // 删除共享人
	removeSharerNew("removeSharerNew", "删除了共享人"), // 删除共享人
	removeDefSharerNew("removeDefSharerNew", "删除了默认共享人"), // 删除默认共享人
	addPartner("addPartner", "添加了参与人"), // 添加参与人
	removePartner("removePartner", "删除了参与人"), // 删除参与人
	// 文件夹日志
	createFolder("createFolder", "新建文件夹"), // 新建文件夹
	updateFolder("updateFolder", "修改文件夹"), // 修改文件夹
	updateFolderSequence("updateFolderSequence", "修改文件夹顺序"), // 修改文件夹顺序
	updateFolderParent("updateFolderParent", "修改上级文件夹"), // 修改上级文件夹
	deleteFolder("deleteFolder", "删除文件夹"), // 删除文件夹
	downloadFolder("downloadFolder", "下载文件夹"), // 下载文件夹
	moveFolder("moveFolder", "移动文件夹"), // 移动文件夹
	folderDefaultShare("folderDefaultShare", "文件夹默认共享人"), // 文件夹默认共享人
	folderDefaultParticipants("folderDefaultParticipants", "文件夹默认参与人"), // 文件夹默认参与人

	// 共享、权限日志
	documentSharePermission("documentSharePremisstion", "文档分享权限"), // 文档分享权限
	newCreateDocPermission("newCreateDocPremisstion", "新建文档权限"), // 新建文档权限
	newCreateFolderPermission("newCreateFolderPremisstion", "文件夹操作权限"), // 文件夹操作权限
	folderDocIsDown("folderDocIsDown", "文件夹下的文档是否允许下载"),
	downloadPermission("downloadPremisstion", "是否允许下载权限"), // 是否允许下载权限
	folderDocIsDelete("folderDocIsDelete", "文件夹下的文档是否允许删除"), // 文件夹下的文档是否允许删除
	deletePremisstion("deletePremisstion", "是否允许删除权限"), // 是否允许删除权限
	settingPermission("settingPermission", "是否有设置权限"), // 是否有设置权限
	folderDocFileobjIsOpenMonopoly("folderDocFileobjIsOpenMonopoly", "文件夹下的文档中的附件是否开启独占"), // 文件夹下的文档中的附件是否开启独占
	sendShareMsg("sendShareMsg", "发送共享消息"), // 发送共享消息
	sendParticipantsMsg("sendParticipantsMsg", "发送参与消息"), // 发送参与消息
	folderDocOutShareSetting("folderDocOutShareSetting", "文档外部分享设置"), // 文档外部分享设置
	documentMainAccess("documentMainAccess", "主附件"),

	updateDocumentStatus("updateDocumentStatus", "更新文档状态"), // 更新文档状态

	/************** 文档定时发布相关 ***********/
	regularPublishing("regularPublishing", "定时发布文档"),

	/************** 虚拟知识库 *****************/
	addToVirtualFolder("addToVirtualFolder", "添加到虚拟目录"), // 添加到虚拟目录
	removeFromVirtualFolder("removeFromVirtualFolder", "从虚拟目录中移除"), // 从虚拟目录中移除
	syncVirtualFolderAdminPermission("syncVirtualFolderAdminPermission", "同步了虚拟目录管理员"),
	virtualFolderAdminPermission("virtualFolderAdminPermission", "虚拟目录管理员"), // 虚拟目录权限
	/************ 自定义列表 ****************************/
	enableCustomListView("enableCustomListView", "启用了自定义列表功能"),
	disableCustomListView("disableCustomListView", "关闭了自定义列表功能"),
	/**
	 * These four values contain a {0} slot rather than a finished phrase. Whatever renders them
	 * has to supply the argument, or the placeholder shows up as literal text.
	 */
	enableCustomColumn("enableCustomColumn", "开启{0}为默认列字段"),
	disableCustomColumn("disableCustomColumn", "关闭{0}为默认列字段"),
	enableCustomSearch("enableCustomSearch", "开启{0}为查询条件"),
	disableCustomSearch("disableCustomSearch", "关闭{0}为查询条件"),
	/************** 模板设置相关 ***********/
	setDTemplate("setDisplayTemplate", "设置显示模板"), // 设置显示模板
	addDTemplateLink("addDTemplateLink", "添加显示模板关联"), // 添加模板关联
	removeDTemplateLink("removeDTemplateLink", "移除显示模板关联"), // 移除显示模板关联
	addETemplateLink("addETemplateLink", "添加编辑模板关联"), // 添加模板关联
	removeETemplateLink("removeETemplateLink", "移除编辑模板关联"), // 移除编辑模板关联
	setNorDTplLink("setNorDTplLink", "设置正常文档绑定显示模板"), // 显示模板关联关系
	setTemDTplLink("setTemDTplLink", "设置临时文档绑定显示模板"), // 临时文档关联关系
	setOptDTplLink("setOptDTplLink", "设置可选择显示模板"), // 可选择关联关系
	/************** 维护中心 ***********************/
	maintainBasicSetting("maintainBasicSetting", "基础设置"),
	maintainDocumentPermission("maintainDocumentPermission", "文档权限设置"),
	maintainFolderPermission("maintainFolderPermission", "文件夹权限设置"),
	docMattersRelatedConfig("docMattersRelatedConfig", "事项关联设置"),
	docMattersRelatedConfigBatch("docMattersRelatedConfigBatch", "事项关联批量设置"),
	maintainAdvancedSetting("maintainAdvancedSetting", "高级功能设置"),
	maintainDocumentLog("maintainDocumentLog", "文档日志"),
	maintainDocumentVersion("maintainDocumentVersion", "版本管理"),
	docSpecifyApproval("docSpecifyApproval", "新建审批指定审批流"),

	documentFileBatchDownload("documentFileBatchDownload", "文档附件批量下载"),
	importFolderTemplate("importFolderTemplate", "导入文件夹模板"),

	/************** 文档首页弹窗 ************ */
	enableDocPopup("enableDocPopup", "开启首页弹窗"),
	disableDocPopup("disableDocPopup", "关闭首页弹窗"),

	/************** 文档日志查看权限 ************ */
	logViewingRules("logViewingRules", "文档日志查看"),
	showReadInfo("showReadInfo", "文档阅读情况统计"),
	allowReadonlyPrint("allowReadonlyPrint", "允许仅查看权限共享人打印"),

	/************** 打印设置 ************ */
	printSetting("printSetting", "打印设置"),
	/**
	 * printCount and defaultPrintCount share a display text, and checkType repeats the text of
	 * allowReadonlyPrint, so these pairs again differ only by key.
	 */
	printCount("printCount", "打印次数"),
	allowPrint("allowPrint", "允许打印"),
	enableCountControl("enableCountControl", "启用打印次数控制"),
	defaultPrintCount("defaultPrintCount", "打印次数"),

	checkType("checkType", "允许仅查看权限共享人打印"),
	canViewVersion("canViewVersion", "允许仅查看权限共享人查看版本"),
	openDocumentVersion("openDocumentVersion", "文档版本"),
	documentVersionPrefix("documentVersionPrefix", "版本前缀"),
	enableSizeVersion("enableSizeVersion", "大小版本"),

	/************** 文档编辑首页弹窗设置相关 *************/
	editDocPopupsetting("editDocPopupsetting", "编辑首页弹窗设置"),
	// 文档新建或编辑设置显示模板
	setDefaultDTemplate("setDefaultDTemplate", "设置默认显示模板"),
	// 文档操作菜单
	setDocOperateMenu("setDocOperateMenu", "设置文档操作菜单"),
	// 文档新建或编辑设置编辑模板
	setDefaultETemplate("setDefaultETemplate", "设置默认编辑模板"),

	/*************** 功能设置相关 ****************/
	functionSettings("functionSettings", "功能设置"),
	otherSettings("otherSettings", "其他设置"),

	// 附件水印设置
	docFileWatermark("docFileWatermark", "附件水印"),
	// 回收站定时清理设置
	enableTrashbinRegularClean("enableTrashbinRegularClean", "回收站定时清理"),
	trashbinRegularCleanTime("trashbinRegularCleanTime", "进入回收站彻底删除时间"),

	// 文档列表是否可查看下属文档
	docListHasSub("docListHasSub", "允许查看下属文档"),

	// pc端文档列表默认展示视图
	docListDefView("docListDefView", "pc端列表默认视图"),
	// 移动端文档列表默认展示视图
	docListAppDefView("docListAppDefView", "移动端列表默认视图"),
	// 文档附件打开方式
	documentAccessViewStyle("documentAccessViewStyle", "新窗口打开文档附件"),

	// 列表视图查看文件夹下文档时是否穿透到子文件夹
	enableListViewPenetrateSubFolder("enableListViewPenetrateSubFolder", "列表视图是否包含下级"),

	// 列表是否隐藏无查看权限文件夹
	filterFolderWithNoPermission("filterFolderWithNoPermission", "列表隐藏无权限文件夹"),

	// 公共知识库文档正文无内容时打开附件
	openCompanyDocumentMainAccess("openCompanyDocumentMainAccess", "公共知识库文档正文无内容时打开附件"),
	// 系统知识库文档正文无内容时打开附件
	openSysDocumentMainAccess("openSysDocumentMainAccess", "系统知识库文档正文无内容时打开附件"),
	// 个人知识库文档正文无内容时打开附件
	openPrivyDocumentMainAccess("openPrivyDocumentMainAccess", "个人知识库文档正文无内容时打开附件"),

	documentSaveMethod("documentSaveMethod", "文档保存方式"), // 文档保存方式设置
	// 正文自动保存
	textAutoSave("textAutoSave", "正文自动保存"),
	textAutoSaveTime("textAutoSaveTime", "正文自动保存-时间间隔"),
	// 文档自动签入
	documentAutoSave("documentAutoSave", "文档自动签入"),
	documentAutoSaveTime("documentAutoSaveTime", "文档自动签入时间"),

	docDetailsSettings("docDetailsSettings", "文档详情页设置"),
	// 文档属性展示设置
	enablePropertyTab("enablePropertyTab", "文档属性展示设置"),
	docDetailsPermission("docDetailsPermission", "文档详情页权限控制"),
	docDetailsPermissionRole("docDetailsPermissionRole", "文档详情页权限控制角色"),

	// 文档模块加载时启用微搜功能
	documentlist_fullsearch("documentlist_fullsearch", "列表加载启用微搜"),

	// 系统知识库正文无内容时打开附件的指定范围
	openSysDocumentMainAccessRange("openSysDocumentMainAccessRange", "系统知识库正文无内容时打开附件-指定范围"),

	// 事项转发是否加密
	forwardingEncrypted("forwardingEncrypted", "事项转发需要加密"),
	scopeEncrypted("scopeEncrypted", "加密范围"),
	// 文档相关设置
	viewDocumentCheck("viewDocumentCheck", "查看文档启用二次身份校验"),
	viewDocumentRepeatCheck("viewDocumentRepeatCheck", "查看文档启用双重身份校验"),
	repeatCheckUserId("repeatCheckUserId", "验证人员"),

	folderUploadMaxSize("folderUploadMaxSize", "文件夹上传最大"),
	folderUploadWhites("folderUploadWhites", "文件夹上传白名单"),
	folderOfficeViewCopy("folderOfficeViewCopy", "禁止仅查看权限共享人复制"), // 禁止仅查看权限共享人复制
	/**
	 * The annotation only raises compile-time warnings at use sites. The constant is still a
	 * regular member of values(), so getDocLog("folderLocalStoragePath") still returns it.
	 */
	@Deprecated
	folderLocalStoragePath("folderLocalStoragePath", "目录文件存储路径"),
	folderStorageRule("folderStorageRule", "文件存储路径"),

	folderDepartment("folderDepartment", "所属机构"),
	enableAdvanceForm("enableAdvanceForm", "属性高级设置"),
	sysOfficeViewPerSysSet("sysOfficeViewPerSysSet", "禁止查看权限共享人复制"), // 禁止查看权限共享人复制

	autoAcceptRevision("autoAcceptRevision", "文档保存时自动接受所有修订"),
	defaultRevision("defaultRevision", "默认开启修订"),
	mandatoryRevision("mandatoryRevision", "强制修订"),

	modifyFolderPropertySetting("modifyFolderPropertySetting", "属性设置"),
	syncFolderPropertySetting("syncFolderPropertySetting", "同步属性设置"),

	// 文档模块-个人知识库功能设置
	privyFunctionSettings("privyFunctionSettings", "个人设置-功能设置"),

	/**
	 * One of only two constants in the list built with the three-argument constructor;
	 * defaultOpenFolderTree is the other. getLabelId returns the stored number for these two and 0
	 * for every other constant.
	 */
	docDetailOpenType("docDetailOpenType", "文档详情页面打开方式",Long.valueOf(100008)),
	docCompare("docCompare", "文档比对"),
	docDistinguish("docDistinguish", "文档识别"),
	isIgnoreImages("isIgnoreImages", "是否忽略图片"),
	isIgnoreSpace("isIgnoreSpace", "是否忽略空格"),
	isIgnorePunctuation("isIgnorePunctuation", "是否忽略标点符号"),
	isIgnoreHeaderAndFooter("isIgnoreHeaderAndFooter", "是否忽略页眉脚眉"),
	isConversionAngle("isConversionAngle", "是否将全半角转换后进行比较"),
	isConversionStyle("isConversionStyle", "是否将繁简体转换后进行比较"),
	isConversionSymbols("isConversionSymbols", "是否将特殊符号转换后进行比较"),
	userRegistrationAddress("userRegistrationAddress", "用户注册接口"),
	fileUploadAddress("fileUploadAddress", "文件上传接口"),
	fileQueryAddress("fileQueryAddress", "文件查询接口"),
	fileCompareAddress("fileCompareAddress", "文件对比接口"),
	username("username", "用户名"),
	usrPwd("usrPwd", "密码"), 
	addressNoCoordinate("addressNoCoordinate", "识别接口地址(无坐标)"),
	addressParagraphCoordinate("addressParagraphCoordinate", "识别接口地址(段落坐标)"),
	addressSinglewordCoordinate("addressSinglewordCoordinate", "识别接口地址(单字坐标)"),
	docCompareConfig("docCompareConfig", "启用文档对比功能"),
	distinguish("distinguish", "启用文档识别功能"),
	
	
	/****************************事项关联-类型****************************/
	docRelevance("docRelevance", "事项关联"),

	mainline("mainline", "关联项目"),
	document("document", "关联文档"),
	task("task", "关联任务"),
	customer("customer", "关联客户"),
	clue("clue", "关联线索"),
	saleChance("saleChance", "关联商机"),
	contract("contract", "关联合同"),
	production("production", "关联产品"),
	competitor("competitor", "关联对手"),
	contact("contact", "关联联系人"),
	marketactivity("marketactivity", "关联活动"),
	calendar("calendar", "关联日程"),
	workreport("workreport", "关联报告"),
	kpiFlow("kpiFlow", "关联绩效"),
	email("email", "关联邮件"),

	workflow("workflow", "关联流程"),
	formdatareport("formdatareport", "关联数据"),
	biaoge("biaoge", "关联表单"),
	folder("folder", "关联文件夹"),
	meeting("meeting", "关联会议"),
	cowork("cowork", "关联协作"),
	odoc("odoc", "关联公文"),

	ebuilderform("ebuilderform", "关联e-Builder"),

	defaultOpenFolderTree("defaultOpenFolderTree", "默认展开左侧文件夹树",Long.valueOf(153817)),
	capital("capital", "关联资金"),
	hr("hr", "关联人员"),
	common("common", "公共标签"),
	my("my", "我的标签"),
	upload("upload", "附件"),
	orderform("orderform", "关联订单"),
	price("price", "关联价格"),
	goal("goal", "关联目标"),
	workOrder("workOrder", "关联工单"),
	articleBrowser("articleBrowser", "关联文案"),

	/*****************文档属性布局设置**********************/
	createDocumentPropertyLayout("createDocumentPropertyLayout", "新增"),
	updateDocumentPropertyLayout("updateDocumentPropertyLayout", "修改"),
	deleteDocumentPropertyLayout("deleteDocumentPropertyLayout", "删除"),
	referenceDocumentPropertyLayout("referenceDocumentPropertyLayout", "引用文件夹"),

	docScore("docScore", "评分"),

	/*****************文档属性**********************/
	updateDocCategory("updateDocCategory", "修改知识分类"),
	updateAbstractText("updateAbstractText", "修改摘要"),
	updateCover("updateCover", "修改封面"),
	updateKeywords("updateKeywords", "修改关键字"),
	updateAutoInvalidateDate("updateAutoInvalidateDate", "修改自动失效日期"),
	folderReferenceLayout("folderReferenceLayout", "引用布局"),

	// 文档模块-报价关联
	quote("quote", "关联报价"),
	folderSpaceSetting("folderSpaceSetting", "存储空间管理"),

	/**
	 * The key is "companyFolderSetting", not the constant name, so a lookup must use that string
	 * to reach companyFolderSpaceSetting.
	 */
	companyFolderSpaceSetting("companyFolderSetting", "公共存储空间管理"),
	companyFolderSpace("companyFolderSpace", "公共文件夹设置"),

	privyFolderSpaceSetting("privyFolderSpaceSetting", "个人存储空间管理"),
	privyFolderSpace("privyFolderSpace", "个人文件夹设置"),

	/**
	 * These two constant names start with an uppercase letter while their keys are lowercase.
	 * Because getDocLog ignores case, "docSaveAs", "DocSaveAs" and "DOCSAVEAS" all resolve to
	 * DocSaveAs.
	 */
	DocSaveAs("docSaveAs", "另存为---另存为到"), // 另存为到日志记录
	DocSavedAs("docSavedAs", "另存为的文档"), // 另存为的文档日志记录
	companyFolderTreeDimension("companyFolderTreeDimension", "公共知识库文件夹树默认维度"),
	coordinateDocumentDefaultFolder("coordinateDocumentDefaultFolder", "协同文档默认存放文件夹"),

	// 文档顶置
	sysAllowCreatePermissionTopDoc("sysAllowCreatePermissionTopDoc", "允许新建文档权限用户置顶文档"),
	folderAllowCreatePermissionTopDoc("folderAllowCreatePermissionTopDoc", "允许新建文档权限用户置顶文档"),

	createCommentDocCreator("createCommentDocCreator", "发表评论-提醒对象-创建人"),
	createCommentDocPrimary("createCommentDocPrimary", "发表评论-提醒对象-负责人"),
	createCommentDocParticipant("createCommentDocParticipant", "发表评论-提醒对象-参与人"),
	createCommentDocSharer("createCommentDocSharer", "发表评论-提醒对象-共享人"),
	editCommentDocCreator("editCommentDocCreator", "编辑评论-提醒对象-创建人"),
	editCommentDocPrimary("editCommentDocPrimary", "编辑评论-提醒对象-负责人"),
	editCommentDocParticipant("editCommentDocParticipant", "编辑评论-提醒对象-参与人"),
	editCommentDocSharer("editCommentDocSharer", "编辑评论-提醒对象-共享人"),

	createCommentDisableObject("createCommentDisableObject", "发表评论-提醒对象中禁用"),
	editCommentDisableObject("editCommentDisableObject", "编辑评论-提醒对象中禁用"),
	createCommentRemindObject("createCommentRemindObject", "发表评论-提醒对象"),
	editCommentRemindObject("editCommentRemindObject", "编辑评论-提醒对象"),

	remindSetting("remindSetting", "提醒设置"),

	// 允许新建文档类型
	allowDocumentCreateTypes("allowDocumentCreateTypes", "允许新建文档类型"),
	// 默认新建文档类型
	defaultDocumentCreateType("defaultDocumentCreateType", "默认新建文档类型"),

	// 配置流程借阅文档
	enableWorkflowSubscribe("enableWorkflowSubscribe", "通过流程借阅文档"),
	// 默认借阅工作流
	defaultSubscribeWorkflowId("defaultSubscribeWorkflowId", "默认借阅工作流"),
	//借阅到期提醒
	enableWorkflowSubscribeRenewalNotify("enableWorkflowSubscribeRenewalNotify", "借阅到期提醒"),

	enableOCRUpload("enableOCRUpload","扫描上传"),

	enableUploadFileAsDocContent("enableUploadFileAsDocContent","上传附件存放在正文"),
	alwaysOpenLatestVersion("alwaysOpenLatestVersion","始终打开最新版本"),

	/**
	 * Fallback constant returned by getDocLog when no key matches, including a null argument. It
	 * is declared last, and other code can test for it to detect an unknown key.
	 */
	none("", "");

	/**
	 * The three fields are set only in the constructors and nothing shown reassigns them. Each
	 * constant is a single shared instance, so any future setter would change the entry for every
	 * caller.
	 */
	private String type;

	private String value;

	/**
	 * Stays null for every constant created through the two-argument constructor. getLabelId hides
	 * that null by reporting 0.
	 */
	private Long labelId;

	/**
	 * Used by almost every constant. It leaves labelId unset, which getLabelId later reports as 0.
	 */
	private DocumentLog(String type, String value) {
		this.type = type;
		this.value = value;
	}

	/**
	 * Used only where a constant needs a label id in addition to its key and text, as with
	 * docDetailOpenType and its 100008.
	 */
	private DocumentLog(String type, String value, Long labelId) {
		this.type = type;
		this.value = value;
		this.labelId = labelId;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Converts an unset label id to 0L, so callers can unbox the result without a null check. A
	 * real id of 0 and a missing id therefore look the same: docDetailOpenType gives 100008, while
	 * create gives 0.
	 */
	public Long getLabelId(){
		return labelId==null?0L:labelId;
	}

	/**
	 * A constant built this way would keep value and labelId null, so getValue would return null
	 * and getLabelId would return 0. No constant in the list uses this constructor.
	 */
	private DocumentLog(String type) {
		this.type = type;
	}

	/**
	 * Scans a fresh copy of values() in declaration order and returns the first constant whose key
	 * equals the argument, ignoring case. Otherwise it returns none. For example, "UPDATE" matches
	 * update's key "update", and an unknown key such as "foo" falls through to none. A null
	 * argument never equals any key, so it also yields none rather than throwing. Each call is a
	 * linear scan over all constants, so hot paths may want to cache the result.
	 */
	public static DocumentLog getDocLog(String type) {
		DocumentLog[] values = DocumentLog.values();
		return Arrays.stream(values)
				.filter(documentLog -> documentLog.getType().equalsIgnoreCase(type))
				.findFirst()
				.orElse(none);
	}

}
