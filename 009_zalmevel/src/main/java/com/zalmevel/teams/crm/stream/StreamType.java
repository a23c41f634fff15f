/*
 * Defines a fixed catalogue of activity kinds for an activity stream. Each kind pairs a built-in
 * text with a numeric label id, and the two are resolved together through SystemEnv only when the
 * text is requested. Callers choose a constant, then read its display text through getDisplayName,
 * its identifier through getName, and its membership in the group picked out by isPlanText. No
 * shown method assigns the two fields after the constructor runs, so every reader of a constant
 * sees the same pair. Several constants repeat both text and id, so the display text alone does
 * not tell which constant produced it.
 */
package com.zalmevel.teams.crm.stream;

import com.zalmevel.common.i18n.label.SystemEnv;

/**
 * The order of the constant list sets the enum's implicit ordinal() and values() order. Inserting
 * a constant anywhere but the end shifts the ordinals of every constant after it, which matters to
 * any code that stores or compares ordinals. name() and valueOf() follow the identifiers exactly
 * as written. That includes mixed-case ones such as StepFlow and JoinStep. It also includes
 * addSubTask and addSubtask, which differ only in one letter's case and are separate constants
 * with different texts and ids. Pairs such as addSharer and addSharerDP share both text and label
 * id.
 */
public enum StreamType {

  /**
   * 创建
   */
  create("\u521B\u5EFA", 77619L),
  /**
   * 删除
   */
  delete("\u5220\u9664", 74476L),
  /**
   * 查看
   */
  read("\u67E5\u770B", 78479L),
  /**
   * 更新
   */
  update("\u66F4\u65B0", 79840L),
  /**
   * 恢复
   */
  restore("\u6062\u590D", 212026L), 
  /**
   * 导入
   */
  imports("\u5BFC\u5165", 81616L),
  /**
   * 收回
   */
  takeBack("\u6536\u56DE", 74827L),
  /**
   * 转客户
   */
  transferCustomer("\u8F6C\u5BA2\u6237", 29561L),
  /**
   * 商机转合同
   */
  transferContract("\u5546\u673A\u8F6C\u5408\u540C", 212070L),
  /**
   * 合同转订单
   */
  transferOrderForm("\u5408\u540C\u8F6C\u8BA2\u5355", 211990L),
	/**
	 * 发布
	 */
	publish("\u53D1\u5E03", 212050L),
	/**
	 * 置顶文档
	 */
	addTop("\u7F6E\u9876\u4E86\u6587\u6863", 212036L),
	/**
	 * 修改附件名称
	 */
	updateAttachmentName("\u4FEE\u6539\u9644\u4EF6\u540D\u79F0", 212954L),
	/**
	 * 取消置顶
	 */
	deleteTop("\u53D6\u6D88\u4E86\u7F6E\u9876", 212077L),
	/**
	 * 复制
	 */
	copy("\u590D\u5236", 74702L),
	/**
	 * 打印
	 */
	print("\u6253\u5370", 76468L),
	/**
	 * 打印日志
	 */
	printLog("\u6253\u5370\u65E5\u5FD7", 211997L),
	/**
	 * 更新人员属性
	 */
	updateUser("\u66F4\u65B0\u4EBA\u5458\u5C5E\u6027", 211992L),
	/**
	 * 删除人员属性
	 */
	deleteUser("\u5220\u9664\u4EBA\u5458\u5C5E\u6027", 211991L),
	/**
	 * 新增人员属性
	 */
	addUser("\u65B0\u589E\u4EBA\u5458\u5C5E\u6027", 212067L),
	/**
	 * 人员工作交接
	 */
	transferUser("\u4EBA\u5458\u5DE5\u4F5C\u4EA4\u63A5", 212071L),
	/**
	 * 评论
	 */
	comment("\u8BC4\u8BBA", 75275L),
	/**
	 * 编辑评论
	 */
	editComment("\u7F16\u8F91\u8BC4\u8BBA", 212074L),
	/**
	 * @评论
	 */
	atcomment("@\u8BC4\u8BBA", 212079L),
	/**
	 * 更新内容
	 */
	updateContent("\u66F4\u65B0\u5185\u5BB9", 212041L),
	/**
	 * 更新内容,并记录日志,可查看内容详情
	 */
	updateContentDetails("\u66F4\u65B0\u5185\u5BB9,\u5E76\u8BB0\u5F55\u65E5\u5FD7,\u53EF\u67E5\u770B\u5185\u5BB9\u8BE6\u60C5", 212032L),
	/**
	 * 父流程创建子流程失败,点击查看详情
	 */
	createSubFlowError("\u7236\u6D41\u7A0B\u521B\u5EFA\u5B50\u6D41\u7A0B\u5931\u8D25,\u70B9\u51FB\u67E5\u770B\u8BE6\u60C5", 212826L),
	/**
	 * 恢复内容
	 */
	restoreContent("\u6062\u590D\u5185\u5BB9", 212055L),
	/**
	 * 更新标题
	 */
	updateTitle("\u66F4\u65B0\u6807\u9898", 212043L),
	/**
	 * 更新状态
	 */
	updateStatus("\u66F4\u65B0\u72B6\u6001", 78425L),
	/**
	 * 更新自定义状态
	 */
	updateCustomStatus("\u66F4\u65B0\u81EA\u5B9A\u4E49\u72B6\u6001", 212003L),
	/**
	 * 更新紧急程度
	 */
	updateUrgency("\u66F4\u65B0\u7D27\u6025\u7A0B\u5EA6", 211998L),
	/**
	 * 更新起始日
	 */
	updateBeginDate("\u66F4\u65B0\u8D77\u59CB\u65E5", 212035L),
	/**
	 * 更新到期日
	 */
	updateDuedate("\u66F4\u65B0\u5230\u671F\u65E5", 212000L),
	/**
	 * 更新完成时间
	 */
	updateFinishTime("\u66F4\u65B0\u5B8C\u6210\u65F6\u95F4", 212072L),
	/**
	 * 锁定
	 */
	lock("\u9501\u5B9A", 80728L),
	/**
	 * 解锁
	 */
	unlock("\u89E3\u9501", 80669L),
	/**
	 * 是里程碑任务
	 */
	isMilestone("\u662F\u91CC\u7A0B\u7891\u4EFB\u52A1", 212068L),
	/**
	 * 不是里程碑任务
	 */
	unMilestone("\u4E0D\u662F\u91CC\u7A0B\u7891\u4EFB\u52A1", 212037L),
	/**
	 * 转发评论
	 */
	transmitComment("\u8F6C\u53D1\u8BC4\u8BBA", 211996L),
	/**
	 * 添加附件
	 */
	addAttachment("\u6DFB\u52A0\u9644\u4EF6", 212063L),
	/**
	 * 添加模块管理员
	 */
	addModuleAdmin("\u6DFB\u52A0\u6A21\u5757\u7BA1\u7406\u5458", 211994L),
	/**
	 * 删除模块管理员
	 */
	removeModuleAdmin("\u5220\u9664\u4E86\u6A21\u5757\u7BA1\u7406\u5458", 212013L),
	/**
	 * 添加模块使用范围
	 */
	addModuleShare("\u6DFB\u52A0\u6A21\u5757\u4F7F\u7528\u8303\u56F4", 212008L),
	/**
	 * 添加模块不可使用范围
	 */
	addReverseShare("\u6DFB\u52A0\u6A21\u5757\u4E0D\u53EF\u4F7F\u7528\u8303\u56F4", 212670L),
	/**
	 * 删除模块使用范围
	 */
	removeModuleShare("\u5220\u9664\u4E86\u6A21\u5757\u4F7F\u7528\u8303\u56F4", 212078L),
	/**
	 * 删除模块不可使用范围
	 */
	removeReverseShare("\u5220\u9664\u4E86\u6A21\u5757\u4E0D\u53EF\u4F7F\u7528\u8303\u56F4", 212057L),
	/**
	 * 重新上传附件
	 */
	reAddAttachment("\u91CD\u65B0\u4E0A\u4F20\u9644\u4EF6", 212016L),
	/**
	 * 恢复了附件
	 */
	restoreAttachment("\u6062\u590D\u4E86\u9644\u4EF6", 212042L),
	/**
	 * 删除附件
	 */
	removeAttachment("\u5220\u9664\u9644\u4EF6", 212045L),
	/**
	 * 下载了附件
	 */
	downloadAttachment("\u4E0B\u8F7D\u4E86\u9644\u4EF6", 212064L),
	/**
	 * 预览了附件
	 */
	preViewAttachment("\u9884\u89C8\u4E86\u9644\u4EF6", 212038L),
	/**
	 * 更换负责人
	 */
	changeManager("\u66F4\u6362\u8D1F\u8D23\u4EBA", 212025L),
	/**
	 * 删除负责人
	 */
	removeManager("\u5220\u9664\u8D1F\u8D23\u4EBA", 212736L),
	/**
	 * 添加共享人
	 */
	addSharer("\u6DFB\u52A0\u4E86\u5171\u4EAB\u4EBA", 180835L),
	/**
	 * 添加了共享部门
	 */
	addShareDepartment("\u6DFB\u52A0\u4E86\u5171\u4EAB\u90E8\u95E8", 212014L),
	
	/**
	 * 添加了共享群组
	 */
	addShareGroup("\u6DFB\u52A0\u4E86\u5171\u4EAB\u7FA4\u7EC4", 211993L),
	/**
	 * 添加了共享范围
	 */
	addShareAll("\u6DFB\u52A0\u4E86\u5171\u4EAB\u7ED9", 212069L),
	
	/**
	 * 删除共享人
	 */
	removeSharer("\u5220\u9664\u4E86\u5171\u4EAB\u4EBA", 211999L),
	/**
	 * 删除了共享部门
	 */
	removeSharDepartment("\u5220\u9664\u4E86\u5171\u4EAB\u90E8\u95E8", 212075L),
	/**
	 * 删除了共享群组
	 */
	removeShareGroup("\u5220\u9664\u4E86\u5171\u4EAB\u7FA4\u7EC4", 212683L),
	/**
	 * 删除共享范围
	 */
	removeShareAll("\u5220\u9664\u4E86\u5171\u4EAB", 212053L),
	/**
	 * 添加共享人
	 */
	addSharerDP("\u6DFB\u52A0\u4E86\u5171\u4EAB\u4EBA", 180835L),
	/**
	 * 删除了共享人
	 */
	removeSharerDP("\u5220\u9664\u4E86\u5171\u4EAB\u4EBA", 211999L),
	/**
	 * 更新了共享人
	 */
	updateSharerDP("\u66F4\u65B0\u4E86\u5171\u4EAB\u4EBA", 207332L),
	/**
	 * 添加了共享人(基本信息)
	 */
	addSharerBasicDP("\u6DFB\u52A0\u4E86\u5171\u4EAB\u4EBA(\u57FA\u672C\u4FE1\u606F)", 267597L),
	/**
	 * 删除了共享人(基本信息)
	 */
	removeSharerBasicDP("\u5220\u9664\u4E86\u5171\u4EAB\u4EBA(\u57FA\u672C\u4FE1\u606F)", 267598L),
	/**
	 * 更新了共享人(基本信息)
	 */
	updateSharerBasicDP("'\u66F4\u65B0\u4E86\u5171\u4EAB\u4EBA(\u57FA\u672C\u4FE1\u606F)", 267599L),
	/**
	 * 添加参与人
	 */
	addPartner("\u6DFB\u52A0\u53C2\u4E0E\u4EBA", 78567L),
	/**
	 * 删除参与人
	 */
	removePartner("\u5220\u9664\u53C2\u4E0E\u4EBA", 212047L),
	/**
	 * 添加参与人
	 */
	addPartnerDP("\u6DFB\u52A0\u53C2\u4E0E\u4EBA", 78567L),
	/**
	 * 删除参与人
	 */
	removePartnerDP("\u5220\u9664\u53C2\u4E0E\u4EBA", 212047L),
	/**
	 * 更新了参与人
	 */
	updatePartnerDP("\u66F4\u65B0\u4E86\u53C2\u4E0E\u4EBA", 207333L),
	/**
	 * 同步默认参与人 
	 */
	syncDefaultPartner("\u540C\u6B65\u9ED8\u8BA4\u53C2\u4E0E\u4EBA", 212060L),
	/**
	 * 同步默认共享人
	 */
	syncDefaultSharer("\u540C\u6B65\u9ED8\u8BA4\u5171\u4EAB\u4EBA", 212002L),
	/**
	 * 关联主线
	 */
	addMainline("\u5173\u8054\u4E3B\u7EBF", 212005L),
	/**
	 * 取消关联主线
	 */
	removeMainline("\u53D6\u6D88\u5173\u8054\u4E3B\u7EBF", 212056L),
	/**
	 * 关联所属项目 
	 */
	addMainlineBelong("\u5173\u8054\u6240\u5C5E\u9879\u76EE", 213089L),
	/**
	 * 取消所属项目 
	 */
	removeMainlineBelong("\u53D6\u6D88\u6240\u5C5E\u9879\u76EE", 212034L),
	/**
	 * 关联标签
	 */
	addTag("\u5173\u8054\u6807\u7B7E", 212044L),
	/**
	 * 取消关联标签
	 */
	removeTag("\u53D6\u6D88\u5173\u8054\u6807\u7B7E", 212049L),
	/**
	 * 更新了进度
	 */
	updateProgress("\u66F4\u65B0\u4E86\u8FDB\u5EA6", 212059L),
	/**
	 * 系统自动更新进度
	 */
	updateProgressBySys("\u7CFB\u7EDF\u81EA\u52A8\u66F4\u65B0\u8FDB\u5EA6", 212028L),
	/**
	 * 修改设置
	 */
	changeSetting("\u4FEE\u6539\u8BBE\u7F6E", 74587L),
	/**
	 * 事项转发
	 */
	mattersForward("\u4E8B\u9879\u8F6C\u53D1", 77185L),
	/**
	 * 更新本周工作成效,并记录日志,可查看内容详情
	 */
	updateReportContent("\u66F4\u65B0\u672C\u5468\u5DE5\u4F5C\u6210\u6548,\u5E76\u8BB0\u5F55\u65E5\u5FD7,\u53EF\u67E5\u770B\u5185\u5BB9\u8BE6\u60C5", 212020L),
	/**
	 * 更新总结心得内容,并记录日志,可查看内容详情
	 */
	updateReportSummary("\u66F4\u65B0\u603B\u7ED3\u5FC3\u5F97\u5185\u5BB9,\u5E76\u8BB0\u5F55\u65E5\u5FD7,\u53EF\u67E5\u770B\u5185\u5BB9\u8BE6\u60C5", 212012L),
	/**
	 * 更新下周计划内容,并记录日志,可查看内容详情
	 */
	updateReportPlan("\u66F4\u65B0\u4E0B\u5468\u8BA1\u5212\u5185\u5BB9,\u5E76\u8BB0\u5F55\u65E5\u5FD7,\u53EF\u67E5\u770B\u5185\u5BB9\u8BE6\u60C5", 212018L),
	/**
	 * 更新了任务类型
	 */
	updateTaskType("\u66F4\u65B0\u4E86\u4EFB\u52A1\u7C7B\u578B", 212062L),
	/**
	 * 更新了项目下的任务分组(任务)
	 */
	updateTaskGroupInML("\u66F4\u65B0\u4E86\u9879\u76EE\u4E0B\u7684\u4EFB\u52A1\u5206\u7EC4(\u4EFB\u52A1)", 212027L),
	/**
	 * 更新了项目下的任务分组(项目)
	 */
	updateTaskGroupML("\u66F4\u65B0\u4E86\u9879\u76EE\u4E0B\u7684\u4EFB\u52A1\u5206\u7EC4(\u9879\u76EE)", 212081L),
	/**
	 * 新增了子项目
	 */
	addSubMainline("\u65B0\u589E\u4E86\u5B50\u9879\u76EE", 212001L),
	/**
	 * 移除了子项目
	 */
	deleteSubMainline("\u79FB\u9664\u4E86\u5B50\u9879\u76EE", 212794L),
	/**
	 * 新增了父项目
	 */
	addParentMainline("\u65B0\u589E\u4E86\u7236\u9879\u76EE", 212051L),
	/**
	 * 移除了父项目
	 */
	deleteParentMainline("\u79FB\u9664\u4E86\u7236\u9879\u76EE", 212010L),
	/**
	 * 关联了表单标签
	 */
	addFormTag("\u5173\u8054\u8868\u5355\u6807\u7B7E", 212039L),
	/**
	 * 取消关联表单标签
	 */
	removeFormTag("\u53D6\u6D88\u5173\u8054\u8868\u5355\u6807\u7B7E", 213120L),
	/**
	 * 添加关注
	 */
	addWatch("\u6DFB\u52A0\u5173\u6CE8", 212928L),
	/**
	 * 取消关注
	 */
	removeWatch("\u53D6\u6D88\u5173\u6CE8", 75261L),
	/**
	 * 添加关联
	 */
	addRelevance("\u6DFB\u52A0\u5173\u8054", 212905L),
	/**
	 * 添加了子任务
	 */
	addSubTask("\u6DFB\u52A0\u5B50\u4EFB\u52A1", 212677L),
	/**
	 * 添加了父任务
	 */
	addParentTask("\u6DFB\u52A0\u4E86\u7236\u4EFB\u52A1", 212644L),
	/**
	 * 取消关联
	 */
	deleteRelevance("\u53D6\u6D88\u5173\u8054", 212667L),
	/**
	 * 新建子任务
	 */
	addSubtask("\u65B0\u5EFA\u5B50\u4EFB\u52A1", 212884L),
	/**
	 * 取消子任务
	 */
	removeSubTask("\u53D6\u6D88\u5B50\u4EFB\u52A1", 212933L),
	/**
	 * 取消父任务
	 */
	removeParentTask("\u53D6\u6D88\u7236\u4EFB\u52A1", 212863L),
	/**
	 * 交接任务
	 */
	transferTask("\u4EA4\u63A5\u4EFB\u52A1", 212731L),
	/**
	 * 移动任务
	 */
	moveTask("\u79FB\u52A8\u4EFB\u52A1", 212643L),
	/**
	 * 交接创建人
	 */
	transferCreater("\u4EA4\u63A5\u521B\u5EFA\u4EBA", 212848L),
	/**
	 * 交接负责人
	 */
	transferManager("\u4EA4\u63A5\u8D1F\u8D23\u4EBA", 212802L),
	/**
	 * 交接任务参与人
	 */
	transferParticipant("\u4EA4\u63A5\u4EFB\u52A1\u53C2\u4E0E\u4EBA", 212853L),
	/**
	 * 联系记录
	 */
	contactRecord("\u8054\u7CFB\u8BB0\u5F55", 74617L),
	/**
	 * 更新了任务自定义字段
	 */
	updateTaskFormData("\u66F4\u65B0\u4E86\u4EFB\u52A1\u81EA\u5B9A\u4E49\u5B57\u6BB5", 212916L),
	/**
	 * 更新了文档自定义字段
	 */
	updateDocFormData("\u66F4\u65B0\u4E86\u6587\u6863\u81EA\u5B9A\u4E49\u5B57\u6BB5", 212771L),
	/**
	 * 退回审批
	 */
	returnsFlow("\u9000\u56DE\u5BA1\u6279", 213113L),
	/**
	 * 结束审批
	 */
	finishedFlow("\u7ED3\u675F\u5BA1\u6279", 212820L),
	/**
	 * 提交审批
	 */
	submitFlow("\u63D0\u4EA4\u5BA1\u6279", 212832L),
	/**
	 * 同意审批
	 */
	passFlow("\u540C\u610F\u5BA1\u6279", 213109L),
	/**
	 * 自定义流转
	 */
	customReachToStep("\u81EA\u5B9A\u4E49\u6D41\u8F6C", 212793L),
	/**
	 * 发起电子签
	 */
	electronicSign("\u53D1\u8D77\u7535\u5B50\u7B7E", 212779L),
	/**
	 * 加签
	 */
	StepFlow("\u52A0\u7B7E", 75143L),
	/**
	 * 会签
	 */
	JoinStep("\u4F1A\u7B7E", 74853L),
	/**
	 * 干预
	 */
	intervene("\u5E72\u9884", 74868L),
	/**
	 * 添加审批人
	 */
	addOperator("\u6DFB\u52A0\u5BA1\u6279\u4EBA", 212942L),
	/**
	 * 添加抄送人
	 */
	addCcOperator("\u6DFB\u52A0\u6284\u9001\u4EBA", 212700L),
	/**
	 * 移除审批人
	 */
	removeOperator("\u79FB\u9664\u5BA1\u6279\u4EBA", 212926L),
	/**
	 * 已读公告
	 */
	readPlacard("\u5DF2\u8BFB\u516C\u544A", 212747L),
	/**
	 * 未读公告
	 */
	unreadPlacard("\u672A\u8BFB\u516C\u544A", 212865L),
	/**
	 * 交接审批
	 */
	transferFlow("\u4EA4\u63A5\u5BA1\u6279", 212899L),
	/**
	 * 收回审批
	 */
	takeBackFlow("\u6536\u56DE\u5BA1\u6279", 212744L),
	/**
	 * 委托审批
	 */
	entrustFlow("\u59D4\u6258\u5BA1\u6279", 212943L),
	/**
	 * 导入审批
	 */
	importFlow("\u5BFC\u5165\u4E86\u5BA1\u6279", 213090L),
	/**
	 * 退回上报 
	 */
	backReport("\u9000\u56DE\u4E0A\u62A5", 213096L),
	/**
	 * 提交上报
	 */
	submitReport("\u63D0\u4EA4\u4E0A\u62A5", 212896L),
	/**
	 * 暂存上报
	 */
	saveReport("\u6682\u5B58\u4E0A\u62A5", 212676L),
	/**
	 * 交接文档
	 */
	transferDocument("\u4EA4\u63A5\u6587\u6863", 213093L),
	/**
	 * 引用了文档
	 */
	quoteDoc("\u5F15\u7528\u4E86\u6587\u6863", 212709L),
	/**
	 * 移动了文件夹
	 */
	moveFolder("\u79FB\u52A8\u4E86\u6587\u4EF6\u5939", 213102L),
	/**
	 * 移动了文档
	 */
	moveDoc("\u79FB\u52A8\u4E86\u6587\u6863", 212821L),
	/**
	 * 归档了文档
	 */
	collectDoc("\u5F52\u6863\u4E86\u6587\u6863", 212743L),
	/**
	 * 添加客户联系人
	 */
	addContact("\u6DFB\u52A0\u5BA2\u6237\u8054\u7CFB\u4EBA", 15536L),
	/**
	 * 更新联系人
	 */
	updateContact("\u66F4\u65B0\u8054\u7CFB\u4EBA", 212716L),
	/**
	 * 更新客户
	 */
	updateCustomer("\u66F4\u65B0\u5BA2\u6237", 27691L),
	/**
	 * 删除客户联系人
	 */
	deleteContact("\u5220\u9664\u5BA2\u6237\u8054\u7CFB\u4EBA", 19687L),
	/**
	 * 更换客户经理
	 */
	changeCrmManager("\u66F4\u6362\u5BA2\u6237\u7ECF\u7406", 28220L),
	/**
	 * 合并客户
	 */
	mergeCustomer("\u5408\u5E76\u5BA2\u6237", 77746L),
	/**
	 * 转公海
	 */
	convertToOpenSea("\u8F6C\u516C\u6D77", 212858L),
	/**
	 * 转普通
	 */
	convertToGeneral("\u8F6C\u666E\u901A", 212653L),
	/**
	 * 领取
	 */
	receive("\u9886\u53D6", 79138L),
	/**
	 * 申请领取
	 */
	applyReceive("\u7533\u8BF7\u9886\u53D6", 78595L),
	/**
	 * 同意领取申请
	 */
	agreeReceive("\u540C\u610F\u9886\u53D6\u7533\u8BF7", 212718L),
	/**
	 * 拒绝领取申请
	 */
	refuseReceive("\u62D2\u7EDD\u9886\u53D6\u7533\u8BF7", 212822L),
	/**
	 * 分配
	 */
	distribute("\u5206\u914D", 77608L),
	/**
	 * 释放
	 */
	release("\u91CA\u653E", 79083L),
	/**
	 * 客户公海自动释放
	 */
	autoRelease("\u5BA2\u6237\u516C\u6D77\u81EA\u52A8\u91CA\u653E", 12380L),
	/**
	 * 删除客户
	 */
	deleteCustomer("\u5220\u9664\u5BA2\u6237", 13086L),
	/**
	 * 还原客户
	 */
	restoreCustomer("\u8FD8\u539F\u5BA2\u6237", 29894L),
	/**
	 * 彻底客户
	 */
	completeDelCustomer("\u5F7B\u5E95\u5BA2\u6237", 212674L),
	/**
	 * 删除线索
	 */
	deleteClue("\u5220\u9664\u7EBF\u7D22", 20515L),
	/**
	 * 更新线索
	 */
	updateClue("\u66F4\u65B0\u7EBF\u7D22", 18621L),
	/**
	 * 分配线索负责人
	 */
	changeClueManager("\u5206\u914D\u7EBF\u7D22\u8D1F\u8D23\u4EBA", 212650L),
	/**
	 * 添加线索
	 */
	addClue("\u6DFB\u52A0\u7EBF\u7D22", 212764L),
	/**
	 * api添加线索
	 */
	apiAddClue("api\u6DFB\u52A0\u7EBF\u7D22", 212649L),
	/**
	 * 导入 
	 */
	importData("\u5BFC\u5165", 81616L),
	/**
	 * 导入更新
	 */
	importUpdateData("\u5BFC\u5165\u66F4\u65B0", 212850L),
	/**
	 * 删除合同
	 */
	deleteContract("\u5220\u9664\u5408\u540C", 14007L),
	/**
	 * 更新合同
	 */
	updateContract("\u66F4\u65B0\u5408\u540C", 28251L),
	/**
	 * 更换合同负责人
	 */
	changeContManager("\u66F4\u6362\u5408\u540C\u8D1F\u8D23\u4EBA", 13240L),
	/**
	 * 添加合同
	 */
	addContract("\u6DFB\u52A0\u5408\u540C", 10391L),
	/**
	 * 恢复线索
	 */
	restoreClue("\u8FD8\u539F\u7EBF\u7D22", 212714L),
	/**
	 * 彻底删除线索
	 */
	completeDelClue("\u5F7B\u5E95\u5220\u9664\u7EBF\u7D22", 212931L),
	/**
	 * 恢复竞争对手
	 */
	restoreCompetitor("\u8FD8\u539F\u7ADE\u4E89\u5BF9\u624B", 213091L),
	/**
	 * 恢复营销活动
	 */
	restoreMA("\u8FD8\u539F\u5E02\u573A\u6D3B\u52A8", 212789L),
	/**
	 * 彻底删除竞争对手
	 */
	completeDelCompe("\u5F7B\u5E95\u5220\u9664\u7ADE\u4E89\u5BF9\u624B", 212722L),
	/**
	 * 恢复商机
	 */
	restoreSaleChance("\u8FD8\u539F\u5546\u673A", 212678L),
	/**
	 * 彻底删除商机
	 */
	completeDelSale("\u5F7B\u5E95\u5220\u9664\u5546\u673A", 13459L),
	/**
	 * 恢复合同
	 */
	restoreContract("\u8FD8\u539F\u5408\u540C", 30555L),
	/**
	 * 彻底删除合同
	 */
	completeDelContract("\u5F7B\u5E95\u5220\u9664\u5408\u540C", 18566L),
	/**
	 * 恢复产品
	 */
	restoreProduction("\u8FD8\u539F\u4EA7\u54C1", 212810L),
	/**
	 * 彻底删除产品
	 */
	completeDelProduct("\u5F7B\u5E95\u5220\u9664\u4EA7\u54C1", 212885L),
	/**
	 * 删除产品
	 */
	deleteProduction("\u5220\u9664\u4EA7\u54C1", 15892L),
	/** 提交审批*/
	submitApproval("\u63D0\u4EA4\u5BA1\u6279", 212832L),
	/** 通过审批*/
	passApproval("\u540C\u610F\u5BA1\u6279", 213109L),
	/** 拒绝审批*/
	rejectApproval("\u62D2\u7EDD\u5BA1\u6279", 212638L),
	/** 退回审批*/
	returnApproval("\u9000\u56DE\u5BA1\u6279", 213113L),
	/**
	 * 修改名称
	 */
	updateName("\u4FEE\u6539\u540D\u79F0", 212791L),
	/**
	 * 修改传真
	 */
	updateFax("\u4FEE\u6539\u4F20\u771F", 212798L),
	/**
	 * 修改邮箱
	 */
	updateEmail("\u4FEE\u6539\u90AE\u7BB1", 213105L),
	/**
	 * 修改邮编
	 */
	updateZipCode("\u4FEE\u6539\u90AE\u7F16", 212728L),
	/**
	 * 修改电话
	 */
	updateTelePhone("\u4FEE\u6539\u7535\u8BDD", 212817L),
	/**
	 * 修改类型
	 */
	updateType("\u4FEE\u6539\u7C7B\u578B", 212888L),
	/**
	 * 修改行业
	 */
	updateIndustry("\u4FEE\u6539\u884C\u4E1A", 212875L),
	/**
	 * 修改地区
	 */
	updateRegion("\u4FEE\u6539\u5730\u533A", 212673L),
	/**
	 * 修改网站
	 */
	updateSite("\u4FEE\u6539\u7F51\u7AD9", 212867L),
	/**
	 * 修改地址
	 */
	updateAddress("\u4FEE\u6539\u5730\u5740", 212892L),
	/**
	 * 修改备注
	 */
	updateDescription("\u4FEE\u6539\u5907\u6CE8", 212770L),
	/**
	 * 修改上级客户
	 */
	updateCustomerParent("\u4FEE\u6539\u5BA2\u6237\u4E0A\u7EA7", 224321L),
	/**
	 * 头衔
	 */
	updateContactTitle("\u5934\u8854", 74561L),
	/**
	 * 更新称呼
	 */
	updateContactCall("\u4FEE\u6539\u79F0\u547C", 212725L),
	/**
	 * 更新手机
	 */
	updateMobile("\u4FEE\u6539\u624B\u673A", 212876L),
	/**
	 * 更新角色关系
	 */
	updateRoleRelation("\u4FEE\u6539\u89D2\u8272\u5173\u7CFB", 212694L),
	/**
	 * 更新亲密度
	 */
	updateCloseLevel("\u4FEE\u6539\u4EB2\u5BC6\u5EA6", 212710L),
	/**
	 * 更新性别
	 */
	updateSex("\u4FEE\u6539\u6027\u522B", 212866L),
	/**
	 * 更新关注点
	 */
	updateFocus("\u66F4\u65B0\u5173\u6CE8\u70B9", 212811L),
	/**
	 * 更新主联系人
	 */
	updatePrimaryContact("\u4FEE\u6539\u4E3B\u8054\u7CFB\u4EBA", 212860L),
	/**
	 * 更新意向
	 */
	updateIntention("\u4FEE\u6539\u610F\u5411", 212937L),
	/**
	 * 更新联系人上级
	 */
	updateContactParent("\u4FEE\u6539\u8054\u7CFB\u4EBA\u4E0A\u7EA7", 212844L),
	/**
	 * 更新爱好
	 */
	updateInterest("\u4FEE\u6539\u7231\u597D", 212701L),
	/**
	 * 修改办公电话
	 */
	updateOfficeTel("\u4FEE\u6539\u529E\u516C\u7535\u8BDD", 212878L),
	/**
	 * 修改住家电话
	 */
	updateHomeTelephone("\u4FEE\u6539\u4F4F\u5B85\u7535\u8BDD", 212749l),
	/**
	 * 修改qq
	 */
	updateQQ("\u4FEE\u6539QQ", 212924L),
	/**
	 * 修改微信
	 */
	updateWeChat("\u4FEE\u6539\u5FAE\u4FE1", 212830L),
	/**
	 * 修改新浪微博
	 */
	updateSinaBlog("\u4FEE\u6539\u65B0\u6D6A\u5FAE\u535A", 212707L),
	/**
	 * 修改腾讯微博
	 */
	updateTencentBlog("\u4FEE\u6539\u817E\u8BAF\u5FAE\u535A", 212945L),
	/**
	 * 修改IM
	 */
	updateIM("\u4FEE\u6539IM", 213106L),
	/**
	 * 修改办公地址
	 */
	updateOfficeAddress("\u4FEE\u6539\u529E\u516C\u5730\u5740", 212940L),
	/**
	 * 修改家庭地址
	 */
	updateHomeAddress("\u4FEE\u6539\u5BB6\u5EAD\u5730\u5740", 212685L),
	/**
	 * 增加办公电话
	 */
	addOfficeTelephone("\u589E\u52A0\u529E\u516C\u7535\u8BDD", 212748L),
	/**
	 * 增加住居电话
	 */
	addHomeTelephone("\u589E\u52A0\u4F4F\u5B85\u7535\u8BDD", 212732L),
	/**
	 * 增加qq
	 */
	addQQ("\u4FEE\u6539QQ", 212924L),
	/**
	 * 增加微信
	 */
	addWeChat("\u589E\u52A0\u5FAE\u4FE1", 212800L),
	/**
	 * 增加新浪微博
	 */
	addSinaBlog("\u589E\u52A0\u65B0\u6D6A\u5FAE\u535A", 212656L),
	/**
	 * 增加腾讯微博
	 */
	addTencentBlog("\u589E\u52A0\u817E\u8BAF\u5FAE\u535A", 212640L),
	/**
	 * 增加IM
	 */
	addIM("\u589E\u52A0IM", 212774L),
	/**
	 * 增加办公地址
	 */
	addOfficeAddress("\u589E\u52A0\u529E\u516C\u5730\u5740", 212663L),
	/**
	 * 增加家庭地址
	 */
	addHomeAddress("\u589E\u52A0\u5BB6\u5EAD\u5730\u5740", 212682L),
	/**
	 * 删除办公电话
	 */
	deleteOfficeTel("\u5220\u9664\u529E\u516C\u7535\u8BDD", 212745L),
	/**
	 * 删除住居电话
	 */
	deleteHomeTelephone("\u5220\u9664\u4F4F\u5B85\u7535\u8BDD", 212921L),
	/**
	 * 删除qq
	 */
	deleteQQ("\u4FEE\u6539QQ", 212924L),
	/**
	 * 删除微信
	 */
	deleteWeChat("\u5220\u9664\u5FAE\u4FE1", 212825L),
	/**
	 * 删除新浪微博
	 */
	deleteSinaBlog("\u5220\u9664\u65B0\u6D6A\u5FAE\u535A", 212746L),
	/**
	 * 删除腾讯微博
	 */
	deleteTencentBlog("\u5220\u9664\u817E\u8BAF\u5FAE\u535A", 212841L),
	/**
	 * 删除IM
	 */
	deleteIM("\u5220\u9664IM", 212792L),
	/**
	 * 删除办公地址
	 */
	deleteOfficeAddress("\u5220\u9664\u529E\u516C\u5730\u5740", 212758L),
	/**
	 * 删除家庭地址
	 */
	deleteHomeAddress("\u5220\u9664\u5BB6\u5EAD\u5730\u5740", 212815L),
	/**
	 * 更新来源
	 */
	updateSource("\u4FEE\u6539\u6765\u6E90", 212855L),
	/**
	 * 更新联系人
	 */
	updateContactName("\u4FEE\u6539\u8054\u7CFB\u4EBA", 212862L),
	/**
	 * 更新处理结果
	 */
	updateResult("\u4FEE\u6539\u5904\u7406\u7ED3\u679C", 212775L),
	/**
	 * 跟进状态
	 */
	updateResultId("\u4FEE\u6539\u8DDF\u8FDB\u72B6\u6001", 212766L),
	/**
	 * 删除状态
	 */
	deleteStatus("\u5220\u9664\u72B6\u6001", 76260L),
	/**
	 * 删除类型
	 */
	deleteType("\u5220\u9664\u7C7B\u578B", 212944L),
	/**
	 * 删除行业
	 */
	deleteIndustry("\u5220\u9664\u884C\u4E1A", 212882L),
	/**
	 * 删除地区
	 */
	deleteRegion("\u5220\u9664\u5730\u533A", 212680L),
	/**
	 * 修改开始日期
	 */
	updateStartTime("\u4FEE\u6539\u5F00\u59CB\u65E5\u671F", 212772L),
	/**
	 * 修改结束日期
	 */
	updateEndTime("\u4FEE\u6539\u7ED3\u675F\u65E5\u671F", 212773L),
	/**
	 * 修改图标
	 */
	updateIcon("\u4FEE\u6539\u56FE\u6807", 212704L),
	/**
	 * 更新任务分类
	 */
	updateStage("\u66F4\u65B0\u4EFB\u52A1\u5206\u7C7B", 212737L),
	/**
	 * 创建任务分类
	 */
	createStage("\u521B\u5EFA\u4EFB\u52A1\u5206\u7C7B", 213092L),
	/**
	 * 删除任务分类
	 */
	deleteStage("\u5220\u9664\u4EFB\u52A1\u5206\u7C7B", 213098L),
	/**
	 * 交接项目
	 */
	transferMainline("\u4EA4\u63A5\u9879\u76EE", 212752L),
	/**
	 * 增加了项目传递权限
	 */
	addMLPermission("\u589E\u52A0\u4E86\u9879\u76EE\u4F20\u9012\u6743\u9650", 212788L),
	/**
	 * 取消了项目传递权限
	 */
	cancelMLPermission("\u53D6\u6D88\u4E86\u9879\u76EE\u4F20\u9012\u6743\u9650", 212712L),
	/**
	 * 恢复默认项目传递权限
	 */
	resetMLPermission("\u6062\u590D\u9ED8\u8BA4\u9879\u76EE\u4F20\u9012\u6743\u9650", 213088L),
	/**
	 * 修改项目分类
	 */
	updateGroup("\u4FEE\u6539\u9879\u76EE\u5206\u7C7B", 212786L),
	/**
	 * 修改项目报告设置开关
	 */
	updateMLRsetting("\u4FEE\u6539\u9879\u76EE\u62A5\u544A\u8BBE\u7F6E\u5F00\u5173", 212777L),
	/**
	 * 修改项目报告推送人类型
	 */
	updateMLrepRecType("\u4FEE\u6539\u9879\u76EE\u62A5\u544A\u63A8\u9001\u4EBA\u7C7B\u578B", 212857L),
	/**
	 * 立即生成了项目报告
	 */
	produceMLrepNow("\u7ACB\u5373\u751F\u6210\u4E86\u9879\u76EE\u62A5\u544A", 212918L),
	/**
	 * 项目联动设置
	 */
	mainlineLinkage("\u9879\u76EE\u8054\u52A8\u8BBE\u7F6E", 76431L),
	/**
	 * 项目基础设置
	 */
	mainlineBasic("\u9879\u76EE\u57FA\u7840\u8BBE\u7F6E", 76432L),
	/**
	 * 项目卡片设置
	 */
	mainlineCard("\u9879\u76EE\u5361\u7247\u8BBE\u7F6E", 76433L),
	/**
	 * 取消事项提醒
	 */
	cancelEntityRemind("\u53D6\u6D88\u4E8B\u9879\u63D0\u9192", 213121L),
	/**
	 * 设置事项提醒
	 */
	setEntityRemind("\u8BBE\u7F6E\u4E8B\u9879\u63D0\u9192", 212833L),
	/**
	 * 取消事项重复
	 */
	cancelEntityRepeat("\u53D6\u6D88\u4E8B\u9879\u91CD\u590D", 212651L),
	/**
	 * 设置事项重复
	 */
	setEntityRepeat("\u8BBE\u7F6E\u4E8B\u9879\u91CD\u590D", 212846L),
	/**
	 * 创建重复事项
	 */
	createRepeatEntity("\u521B\u5EFA\u91CD\u590D\u4E8B\u9879", 212784L),
	/**
	 * 发起催办
	 */
	initiateRemind("\u53D1\u8D77\u50AC\u529E", 212781L),
	/**
	 * 语言设置
	 */
	languageSetting("\u8BED\u8A00\u8BBE\u7F6E", 76387L),
	/**
	 * 任务完成审批设置
	 */
	taskReviewSetting("\u4EFB\u52A1\u5B8C\u6210\u5BA1\u6279\u8BBE\u7F6E", 212692L),
	/**
	 * 任务修改审批设置
	 */
	taskMdyAuditSetting("\u4EFB\u52A1\u4FEE\u6539\u5BA1\u6279\u8BBE\u7F6E", 212809L),
	/**
	 * 任务提交审批
	 */
	taskReviewSubmit("\u4EFB\u52A1\u63D0\u4EA4\u5BA1\u6279", 212664L),
	/**
	 * 交接任务审批人
	 */
	transferTaskReviewer("\u4EA4\u63A5\u4EFB\u52A1\u5BA1\u6279\u4EBA", 212695L),
	/**
	 * 任务审批同意
	 */
	taskReviewAgree("\u4EFB\u52A1\u5BA1\u6279\u540C\u610F", 212845L),
	/**
	 * 任务审批拒绝
	 */
	taskReviewRefuse("\u4EFB\u52A1\u5BA1\u6279\u62D2\u7EDD", 212913L),
	/**
	 * 项目审批完成
	 */
	mlReviewComplete("\u9879\u76EE\u5BA1\u6279\u5B8C\u6210", 212738L),
	/**
	 * 项目审批提交
	 */
	mlReviewSubmit("\u9879\u76EE\u5BA1\u6279\u63D0\u4EA4", 212699L),
	/**
	 * 项目审批取消
	 */
	mlCancelReview("\u9879\u76EE\u5BA1\u6279\u53D6\u6D88", 212720L),
	/**
	 * 修改地点
	 */
	updatePlace("\u4FEE\u6539\u5730\u70B9", 212955L),
	/**
	 * 修改公开程度
	 */
	updateVisibleType("\u4FEE\u6539\u516C\u5F00\u7A0B\u5EA6", 212871L),
	/**
	 * 修改重复设置
	 */
	updateRepeatSetting("\u4FEE\u6539\u91CD\u590D\u8BBE\u7F6E", 212684L),
	/**
	 * 取消重复设置
	 */
	cancelRepeatSetting("\u53D6\u6D88\u91CD\u590D\u8BBE\u7F6E", 212868L),
	/**
	 * 设置为全天
	 */
	setAllDay("\u8BBE\u7F6E\u4E3A\u5168\u5929", 212783L),
	/**
	 * 取消全天
	 */
	cancelAllDay("\u53D6\u6D88\u5168\u5929", 213099L),
	/**
	 * 回执日程
	 */
	receiptAgenda("\u56DE\u6267\u65E5\u7A0B", 212877L),
	/**
	 * 打开日程回执
	 */
	openReceiptAgenda("\u6253\u5F00\u65E5\u7A0B\u56DE\u6267", 212816L),
	/**
	 * 关闭日程回执
	 */
	closeReceiptAgenda("\u5173\u95ED\u65E5\u7A0B\u56DE\u6267", 212808L),
	/**
	 * 修改会议签到类型
	 */
	updateSignType("\u4FEE\u6539\u4F1A\u8BAE\u7B7E\u5230\u7C7B\u578B", 212719L),
	/**
	 * 修改签到地点
	 */
	updateAgSignAddr("\u4FEE\u6539\u7B7E\u5230\u5730\u70B9", 212765L),
	/**
	 * 修改签到范围
	 */
	updateAgSignRange("\u4FEE\u6539\u7B7E\u5230\u8303\u56F4", 213114L),
	/**
	 * 修改二维码可见权限
	 */
	updateAgSignQRper("\u4FEE\u6539\u4E8C\u7EF4\u7801\u53EF\u89C1\u6743\u9650", 212721L),
	/**
	 * 修改允许签到平台
	 */
	updateAgSignClient("\u4FEE\u6539\u5141\u8BB8\u7B7E\u5230\u5E73\u53F0", 212723L),
	/**
	 * 新增日程会议签到设置
	 */
	addAgSignConfig("\u65B0\u589E\u65E5\u7A0B\u4F1A\u8BAE\u7B7E\u5230\u8BBE\u7F6E", 212946L),
	/**
	 * 添加商机
	 */
	addSaleChance("\u6DFB\u52A0\u5546\u673A", 15601L),
	/**
	 * 更新商机
	 */
	updateSaleChance("\u66F4\u65B0\u5546\u673A", 10684L),
	/**
	 * 更换商机负责人
	 */
	changeSaleManager("\u66F4\u6362\u5546\u673A\u8D1F\u8D23\u4EBA", 19031L),
	/**
	 * 删除商机
	 */
	deleteSaleChance("\u5220\u9664\u5546\u673A", 18821L),
	/**
	 * 更新产品
	 */
	updateProduction("\u66F4\u65B0\u4EA7\u54C1", 19043L),
	/**
	 * 更换商机负责人
	 */
	changeProductionManager("\u66F4\u6362\u5546\u673A\u8D1F\u8D23\u4EBA", 19031l),
	/**
	 * 添加人事合同
	 */
	addHrContract("\u6DFB\u52A0\u4EBA\u4E8B\u5408\u540C", 212947L),
	/**
	 * 删除合同
	 */
	deleteHrContract("\u5220\u9664\u5408\u540C", 14007L),
	/**
	 * 更新合同
	 */
	updateHrContract("\u66F4\u65B0\u5408\u540C", 28251L),
	/**
	 * 更新消息设置
	 */
	updateHrRemindSetting("\u66F4\u65B0\u6D88\u606F\u8BBE\u7F6E", 212659L),
	/**
	 * 工龄设置
	 */
	workyearSetting("\u5DE5\u9F84\u8BBE\u7F6E", 212938L),
	/**
	 * 确认并提交
	 */
	submit("\u786E\u8BA4\u5E76\u63D0\u4EA4", 212854L),
	/**
	 * 更新节点评分
	 */
	updateStepKps("\u66F4\u65B0\u8282\u70B9\u8BC4\u5206", 212836L),
	/**
	 * 	 * 更新节点评分备注
	 */
	updateStepKpsName("\u66F4\u65B0\u8282\u70B9\u8BC4\u5206\u5907\u6CE8", 212819L),
	/**
	 * 	 * 恢复并指派
	 */
	recoverAssign("\u6062\u590D\u5E76\u6307\u6D3E", 212919L),
	/**
	 * 	 * 退回
	 */
	back("\u9000\u56DE", 74786L),
	/**
	 * 	 * 将绩效流程交接给
	 */
	transferKpiFlow("\u5C06\u7EE9\u6548\u6D41\u7A0B\u4EA4\u63A5\u7ED9", 213087L),
	/**
	 * 	 * 删除竞争对手
	 */
	deleteCompetitor("\u5220\u9664\u7ADE\u4E89\u5BF9\u624B", 30514L),
	/**
	 * 	 * 更新竞争对手
	 */
	updateCompetitor("\u66F4\u65B0\u7ADE\u4E89\u5BF9\u624B", 30307L),
	/**
	 * 	 * 更换竞争对手负责人
	 */
	changeCompManager("\u66F4\u6362\u7ADE\u4E89\u5BF9\u624B\u8D1F\u8D23\u4EBA", 212647L),
	/**
	 * 	 * 添加竞争对手
	 */
	addCompetitor("\u6DFB\u52A0\u7ADE\u4E89\u5BF9\u624B", 212904L),
	/**
	 * 	 * 删除营销活动
	 */
	deleteMarketactivity("\u5220\u9664\u5E02\u573A\u6D3B\u52A8", 80384L),
	/**
	 * 	 * 更新营销活动
	 */
	updateMarketactivity("\u66F4\u65B0\u5E02\u573A\u6D3B\u52A8", 212648L),
	/**
	 * 	 * 更换营销活动负责人
	 */
	changeMarketactivity("\u66F4\u6362\u5E02\u573A\u6D3B\u52A8\u8D1F\u8D23\u4EBA", 212805L),
	/**
	 * 	 *  添加营销活动
	 */
	addMarketactivity("\u6DFB\u52A0\u5E02\u573A\u6D3B\u52A8", 212681L),
	/**
	 * 	 * 更新订单
	 */
	updateOrderform("\u66F4\u65B0\u8BA2\u5355", 212702L),
	/**
	 * 	 * 删除订单
	 */
	deleteOrderform("\u5220\u9664\u8BA2\u5355", 30182L),
	/**
	 * 	 * 还原订单
	 */
	restoreOrderform("\u8FD8\u539F\u8BA2\u5355", 212902L),
	/**
	 * 	 * 彻底删除订单
	 */
	completeDelOrderform("\u5F7B\u5E95\u5220\u9664\u8BA2\u5355", 212869L),
	/**
	 * 	 * 更新订单合同
	 */
	updateOrderContract("\u66F4\u65B0\u8BA2\u5355\u5408\u540C", 212842L),
	/**
	 * 	 * 删除订单合同
	 */
	deleteOrderContract("\u5220\u9664\u8BA2\u5355\u5408\u540C", 212686L),
	/**
	 * 	 * 更新支付方式
	 */
	updatePayMethod("\u66F4\u65B0\u652F\u4ED8\u65B9\u5F0F", 213108L),
	/**
	 * 	 * 更新编号
	 */
	updateNumber("\u66F4\u65B0\u7F16\u53F7", 212920L),
	/**
	 * 	 * 更新总金额
	 */
	updateTotalMoney("\u66F4\u65B0\u603B\u91D1\u989D", 212823L),
	/**
	 * 	 * 更新单位
	 */
	updateUnit("\u66F4\u65B0\u5355\u4F4D", 213111L),
	/**
	 * 	 * 更新流程
	 */
	updateProcess("\u66F4\u65B0\u6D41\u7A0B", 212840L),
	/**
	 * 	 *更新下单时间
	 */
	updateOrderStartTime("\u66F4\u65B0\u4E0B\u5355\u65F6\u95F4", 212870L),
	/**
	 * 	 *更新结单时间
	 */
	updateOrderEndTime("\u66F4\u65B0\u7ED3\u5355\u65F6\u95F4", 212671L),
	/**
	 * 	 *删除支付方式
	 */
	deletePayMethod("\u5220\u9664\u652F\u4ED8\u65B9\u5F0F", 212901L),
	/**
	 * 	 *国际化标记内容
	 */
	lanMarked("\u56FD\u9645\u5316\u6807\u8BB0\u5185\u5BB9", 212733L),
	/**
	 * 	 * 作废
	 */
	invalidEntity("\u4F5C\u5E9F", 75031L),
	/**
	 * 	 * 取消作废
	 */
	invalidCancel("\u53D6\u6D88\u4F5C\u5E9F", 77701L),
	/**
	 * 	 * 更新订单终端客户
	 */
	updateOrderFCustomer("\u66F4\u65B0\u8BA2\u5355\u7EC8\u7AEF\u5BA2\u6237", 212874L),
	/**
	 * 	 * 删除订单终端客户
	 */
	deleteOrderFCustomer("\u5220\u9664\u8BA2\u5355\u7EC8\u7AEF\u5BA2\u6237", 212727L),
	/**
	 * 	 * 更新价格
	 */
	updatePrice("\u66F4\u65B0\u4EF7\u683C", 212679L),
	/**
	 * 	 * 删除价格
	 */
	deletePrice("\u5220\u9664\u4EF7\u683C", 17642L),
	/**
	 * 	 * 还原价格
	 */
	restorePrice("\u8FD8\u539F\u4EF7\u683C", 212872L),
	/**
	 * 	 * 彻底删除价格
	 */
	completeDelPrice("\u5F7B\u5E95\u5220\u9664\u4EF7\u683C", 212831L),
	/**
	 * 	 * 更新所属客户
	 */
	updateRelateCustomer("\u66F4\u65B0\u6240\u5C5E\u5BA2\u6237", 212908L),
	/**
	 * 	 * 删除货币单位
	 */
	deletePriceUnit("\u5220\u9664\u8D27\u5E01\u5355\u4F4D", 212751L),
	/**
	 * 	 * 更新资金
	 */
	updateCapital("\u66F4\u65B0\u8D44\u91D1", 212849L),
	/**
	 * 	 * 删除资金
	 */
	deleteCapital("\u5220\u9664\u8D44\u91D1", 11597L),
	/**
	 * 	 * 还原资金
	 */
	restoreCapital("\u8FD8\u539F\u8D44\u91D1", 213094L),
	/**
	 * 	 * 彻底删除资金
	 */
	completeDelCapital("\u5F7B\u5E95\u5220\u9664\u8D44\u91D1", 213110L),
	/**
	 * 	 * 更新资金状态
	 */
	updateCapitalStatus("\u66F4\u65B0\u8D44\u91D1\u72B6\u6001", 212705L),
	/**
	 * 	 * 合并资金
	 */
	mergeCapital("\u5408\u5E76\u8D44\u91D1", 212894L),
	/**
	 * 	 * 更新报价
	 */
	updateQuote("\u66F4\u65B0\u62A5\u4EF7", 212778L),
	/**
	 * 	 * 删除报价
	 */
	deleteQuote("\u5220\u9664\u62A5\u4EF7", 80385L),
	/**
	 * 	 * 还原报价
	 */
	restoreQuote("\u8FD8\u539F\u62A5\u4EF7", 212767L),
	/**
	 * 	 * 彻底删除报价
	 */
	completeDelQuote("\u5F7B\u5E95\u5220\u9664\u62A5\u4EF7", 212641L),
	/**
	 * 	 * 更新报价商机
	 */
	updateQuoteSale("\u66F4\u65B0\u62A5\u4EF7\u5546\u673A", 213101L),
	/**
	 * 	 * 删除报价商机
	 */
	deleteQuoteSale("\u5220\u9664\u62A5\u4EF7\u5546\u673A", 212703L),
	/**
	 * 	 * 更新到期日期
	 */
	updateExpirationDate("\u66F4\u65B0\u5230\u671F\u65E5\u671F", 212741L),
	/**
	 * 	 * 更新实际总价
	 */
	updateActualTotal("\u66F4\u65B0\u5B9E\u9645\u603B\u4EF7", 212768L),
	/**
	 * 	 * 复制新建
	 */
	copyCreate("\u590D\u5236\u65B0\u5EFA", 212693L),
	/**
	 * 	 * 还原联系人
	 */
	restoreContact("\u8FD8\u539F\u8054\u7CFB\u4EBA", 212658L),
	/**
	 * 	 * 彻底删除联系人
	 */
	completeDelContact("\u5F7B\u5E95\u5220\u9664\u8054\u7CFB\u4EBA", 212864L),
	
	/**
	 * 修改实体
	 */
	updateAppEntity("\u66F4\u65B0\u5B9E\u4F53", 212790L),
	
	/**
	 * 批量修改
	 */
	batchUpdate("\u6279\u91CF\u4FEE\u6539", 212851L),
	/**
	 * 修改假期
	 */
	updateVacation("\u4FEE\u6539\u5047\u671F", 212665L),
	/**
	 * 批量导入
	 */
	batchImport("\u6279\u91CF\u5BFC\u5165", 212755L),
	/**
	 * 全部清零
	 */
	initDataToZero("\u5168\u90E8\u6E05\u96F6", 212829L),
	/**
	 * 处理申诉
	 */
	handleAppeal("\u5904\u7406\u7533\u8BC9", 212696L),
	/**
	 * 删除请假类型
	 */
	deleteVacation("\u5220\u9664\u8BF7\u5047\u7C7B\u578B",212715L),
	/**
	 * 修改休假计算方式
	 */
	updateAccountType("\u4FEE\u6539\u4F11\u5047\u8BA1\u7B97\u65B9\u5F0F",212930L),
	/**
	 * 修改请假类型名称
	 */
	updateVacationName("\u4FEE\u6539\u8BF7\u5047\u7C7B\u578B\u540D\u79F0",212897L),
	/**
	 * 新增请假类型
	 */
	saveVacationType("\u65B0\u589E\u8BF7\u5047\u7C7B\u578B",212900L),
	/**
	 * 修改关联审批设置
	 */
	editAtdFlowSetting("\u4FEE\u6539\u5173\u8054\u5BA1\u6279\u8BBE\u7F6E",212909L),
	/**
	 * 新增考勤规则操作
	 */
	addAtdConfigOpt("\u65B0\u589E\u8003\u52E4\u89C4\u5219\u64CD\u4F5C",212883L),
	/**
	 * 修改考勤规则操作
	 */
	updateAtdConfigOpt("\u4FEE\u6539\u8003\u52E4\u89C4\u5219\u64CD\u4F5C",212690L),
	/**
	 * 删除考勤规则操作
	 */
	deleteAtdConfigOpt("\u5220\u9664\u8003\u52E4\u89C4\u5219\u64CD\u4F5C",212657L),
	/**
	 * 更新考勤规则
	 */
	editAtdConfig("\u4FDD\u5B58\u8003\u52E4\u89C4\u5219",213097L),
	/**
	 * 删除考勤规则
	 */
	deleteAtdConfig("\u5220\u9664\u8003\u52E4\u89C4\u5219",212787L),
	/**
	 * 修改高级设置
	 */
	changeAtdAdvance("\u4FEE\u6539\u9AD8\u7EA7\u8BBE\u7F6E",212835L),
	/**
	 * 更新wifi模糊匹配Mac地址
	 */
	changeAtdWifiMac("\u4FEE\u6539wifi\u6A21\u7CCA\u5339\u914D\u7684mac\u5730\u5740",212669L),
	/**
	 * 更新节假日设置
	 */
	changeAtdHoliday("\u4FEE\u6539\u8282\u5047\u65E5\u8BBE\u7F6E",212915L),
	/**
	 * 更新排班设置
	 */
	updateAtdScheduling("\u4FEE\u6539\u6392\u73ED\u8BBE\u7F6E",212660L),
	/**
	 * 更新考勤规则
	 */
	editAttendConfig("\u4FDD\u5B58\u8003\u52E4\u89C4\u5219",213097L),
	/**
	 * 删除考勤规则
	 */
	deleteAttendConfig("\u5220\u9664\u8003\u52E4\u89C4\u5219",212787L),
	/**
	 * 修改高级设置
	 */
	changeAttendAdvance("\u4FEE\u6539\u9AD8\u7EA7\u8BBE\u7F6E",212835L),
	/**
	 * 更新wifi模糊匹配Mac地址
	 */
	changeAttendWifiMac("\u4FEE\u6539wifi\u6A21\u7CCA\u5339\u914D\u7684mac\u5730\u5740",212669L),
	/**
	 * 更新节假日设置
	 */
	changeAttendHoliday("\u4FEE\u6539\u8282\u5047\u65E5\u8BBE\u7F6E",212915L),
	/**
	 * 更新排班设置
	 */
	updateAttendSchedule("\u4FEE\u6539\u6392\u73ED\u8BBE\u7F6E",212660L),
	
	/**
	 * 更新轨迹管理设置
	 */
	updateOrbitSetting("\u66F4\u65B0\u8F68\u8FF9\u7BA1\u7406\u8BBE\u7F6E",212859L),
	/**
	 * 更新上报时间
	 */
	updateOrbitTime("\u66F4\u65B0\u4E0A\u62A5\u65F6\u95F4",212740L),
	/**
	 * 更新上报时间类型
	 */
	updateOrbitTimeType("\u66F4\u65B0\u4E0A\u62A5\u65F6\u95F4\u7C7B\u578B",213095L),
	/**
	 * 添加轨迹上报人员范围
	 */
	addOrbitRange("\u6DFB\u52A0\u5916\u52E4\u4E0A\u62A5\u4EBA\u5458",213100L),
	/**
	 * 移除轨迹上报人员范围
	 */
	deleteOrbitRange("\u5220\u9664\u5916\u52E4\u4E0A\u62A5\u4EBA\u5458",213104L),
	/**
	 * 添加不考勤人员
	 */
	addNoAttendUser("\u6DFB\u52A0\u4E0D\u8003\u52E4\u4EBA\u5458",212939L),
	/**
	 * 移除不考勤人员
	 */
	removeNoAttendUser("\u79FB\u9664\u4E0D\u8003\u52E4\u4EBA\u5458",212895L),
	/**
	 * 添加申诉处理人员
	 */
	addAppealAcl("\u6DFB\u52A0\u7533\u8BC9\u5904\u7406\u4EBA\u5458",212814L),
	/**
	 * 移除申诉处理人员
	 */
	removeAppealAcl("\u79FB\u9664\u7533\u8BC9\u5904\u7406\u4EBA\u5458",212675L),
	/**
	 * 修改允许申诉时间
	 */
	updateAppealTimeout("\u4FEE\u6539\u5141\u8BB8\u7533\u8BC9\u65F6\u95F4",212801l),
	/**
	 * 外勤拍照设置
	 */
	updateOattendPhoto("\u4FEE\u6539\u5916\u52E4\u62CD\u7167\u8BBE\u7F6E",212654l),
	/**
	 * 外勤
	 */
	updateOattendContent("\u4FEE\u6539\u5916\u52E4\u7B7E\u5230\u65F6\"\u5916\u51FA\u5185\u5BB9\"\u5FC5\u586B\u8BBE\u7F6E",211620L),
	/**
	 * 外勤
	 */
	updateOattendItem("\u4FEE\u6539\u5916\u52E4\u7B7E\u5230\u65F6\"\u5173\u8054\u4E8B\u9879\"\u5FC5\u586B\u8BBE\u7F6E",211620L),
	/**
	 * 外勤
	 */
	updateOattendType("\u4FEE\u6539\u5916\u52E4\u7B7E\u5230\u65F6\"\u5173\u8054\u7C7B\u578B\"\u5FC5\u586B\u8BBE\u7F6E",211620L),
	/**
	 * 外勤
	 */
	updateOattendContact("\u4FEE\u6539\u5916\u52E4\u7B7E\u5230\u65F6\"\u8054\u7CFB\u4EBA\"\u5FC5\u586B\u8BBE\u7F6E",211620L),
	/**
	 * app自动打卡设置
	 */
	updateAutoCheck("\u4FEE\u6539APP\u81EA\u52A8\u6253\u5361\u8BBE\u7F6E",212761L),
	/**
	 * 修改最大申诉次数
	 */
	updateAppealNum("\u4FEE\u6539\u6700\u5927\u7533\u8BC9\u6B21\u6570",212914L),
	/**
	 * 修改最小请假单位
	 */
	updateMinUint("\u4FEE\u6539\u6700\u5C0F\u8BF7\u5047\u5355\u4F4D",212689L),
	/**
	 * 新增加班规则
	 */
	addOvertimeRule("\u65B0\u589E\u52A0\u73ED\u89C4\u5219",212763L),
	/**
	 * 删除加班规则
	 */
	removeOvertimeRule("\u5220\u9664\u52A0\u73ED\u89C4\u5219",212910L),
	/**
	 * 修改加班规则名称
	 */
	updateOTname("\u4FEE\u6539\u52A0\u73ED\u89C4\u5219\u540D\u79F0",212797L),
	/**
	 * 修改外勤签退设置
	 */
	updateOattendOut("\u4FEE\u6539\u5916\u52E4\u7B7E\u9000\u8BBE\u7F6E",212949l),
	/**
	 * 修改加班计算方式
	 */
	updateOTcalMethod("\u4FEE\u6539\u52A0\u73ED\u8BA1\u7B97\u65B9\u5F0F",212887L),
	/**
	 * 修改加班起算时间
	 */
	updateOTcalStart("\u4FEE\u6539\u52A0\u73ED\u8D77\u7B97\u65F6\u95F4",213103L),
	/**
	 * 修改最小加班时长
	 */
	updateOTminTime("\u4FEE\u6539\u6700\u5C0F\u52A0\u73ED\u65F6\u957F",212645L),
	/**
	 * 修改加班时长转调休开关
	 */
	updateOTtoRest("\u4FEE\u6539\u52A0\u73ED\u65F6\u957F\u8F6C\u8C03\u4F11\u5F00\u5173",212843l),
	/**
	 * 修改工作日的加班规则明细
	 */
	updateOTRwork("\u4FEE\u6539\u5DE5\u4F5C\u65E5\u52A0\u73ED\u89C4\u5219\u660E\u7EC6",212824l),
	/**
	 * 修改休息日的加班规则明细
	 */
	updateOTRplayday("\u4FEE\u6539\u4F11\u606F\u65E5\u52A0\u73ED\u89C4\u5219\u660E\u7EC6",212642l),
	/**
	 * 修改节假日的加班规则明细
	 */
	updateOTRholiday("\u4FEE\u6539\u8282\u5047\u65E5\u52A0\u73ED\u89C4\u5219\u660E\u7EC6",212907l),
	/**
	 * 修改适用考勤规则
	 */
	updateOTconfig("\u4FEE\u6539\u52A0\u73ED\u89C4\u5219\u9002\u7528\u7684\u8003\u52E4\u89C4\u5219",212661l),
	/**
	 * 新增班次
	 */
	addShift("\u65B0\u589E\u73ed\u6B21",212927l),
	/**
	 * 删除班次
	 */
	removeShift("\u5220\u9664\u73ed\u6B21",212925L),
	/**
	 * 修改班次名称
	 */
	updateShiftName("\u4FEE\u6539\u73ED\u6B21\u540D\u79F0",212806l),
	/**
	 * 修改班次备注
	 */
	updateShiftDes("\u4FEE\u6539\u73ED\u6B21\u5907\u6CE8",212655L),
	/**
	 * 修改班次时段
	 */
	updateShiftPeriod("\u4FEE\u6539\u73ED\u6B21\u65F6\u6BB5",212652L),
	/**
	 * 修改班次颜色
	 */
	updateShiftColor("\u4FEE\u6539\u73ED\u6B21\u989C\u8272",212948L),
	/**
	 * 修改考勤时区设置
	 */
	updateAttendTimeZone("\u4FEE\u6539\u8003\u52E4\u65F6\u533A\u8BBE\u7F6E",212776L),
	/**
	 * 	 * 修改调休规则开关
	 */
	updateLieuSwitch("\u4FEE\u6539\u8C03\u4F11\u89C4\u5219\u5F00\u5173",212847L),
	/**
	 * 	 * 修改调休类型
	 */
	updateLieuValue("\u4FEE\u6539\u8C03\u4F11\u7C7B\u578B",212839L),
	/**
	 * 	 * 修改调休有效期类型
	 */
	updateLieuExpType("\u4FEE\u6539\u8C03\u4F11\u5047\u6709\u6548\u671F\u7C7B\u578B",212922L),
	/**
	 * 	 * 修改上一年调休到期日
	 */
	updateLieuDueDate("\u4FEE\u6539\u4E0A\u4E00\u5E74\u8C03\u4F11\u5230\u671F\u65E5",212706L),
	/**
	 * 	 * 修改固定期限
	 */
	updateLieuExpDays("\u4FEE\u6539\u56FA\u5B9A\u671F\u9650",212911L),
	/**
	 * 	 * 新增自定义假期规则
	 */
	addAtdVacationRule("\u65B0\u589E\u81EA\u5B9A\u4E49\u5047\u671F\u89C4\u5219",212803L),
	/**
	 * 	 * 修改自定义假期规则
	 */
	updAtdVacationRule("\u4FEE\u6539\u81EA\u5B9A\u4E49\u5047\u671F\u89C4\u5219",212903L),
	/**
	 * 	 * 删除自定义假期规则
	 */
	delAtdVacationRule("\u5220\u9664\u81EA\u5B9A\u4E49\u5047\u671F\u89C4\u5219",212889L),
	/**
	 * 	 * 修改矿工统计开关
	 */
	updateAbsentSwitch("\u4FEE\u6539\u77FF\u5DE5\u7EDF\u8BA1\u5F00\u5173",212697L),
	/**
	 * 	 * 修改请假类型
	 */
	updateVacationType("\u4FEE\u6539\u8BF7\u5047\u7C7B\u578B",212687L),
	/**
	 *  * 新增项目模板
	 */
	addMainlineTemplate("\u65B0\u589E\u9879\u76EE\u6A21\u677F",212711l),
	/**
	 * 删除项目模板
	 */
	deleteMT("\u5220\u9664\u9879\u76EE\u6A21\u677F",213107L),
	/**
	 * 更新项目模板信息
	 */
	updateMTInfo("\u66F4\u65B0\u9879\u76EE\u6A21\u677F\u4FE1\u606F",212735L),
	/**
	 * 操作项目模板任务分组
	 */
	operationMTStage("\u64CD\u4F5C\u4EFB\u52A1\u5206\u7EC4",212662L),
	/**
	 * 操作项目模板任务
	 */
	operationMTTask("\u64CD\u4F5C\u4EFB\u52A1",212932L),
	/**
	 * 添加白名单
	 */
	addWhitelist("\u6DFB\u52A0\u767D\u540D\u5355",212753L),
	/**
	 * 修改白名单
	 */
	updateWhitelist("\u4FEE\u6539\u767D\u540D\u5355",212754L),
	/**
	 * 添加黑名单
	 */
	addBlacklist("\u6DFB\u52A0\u9ED1\u540D\u5355",212941l),
	/**
	 * 修改黑名单
	 */
	updateBlacklist("\u4FEE\u6539\u9ED1\u540D\u5355",212934l),
	/**
	 * 删除名单
	 */
	deleteIpList("\u5220\u9664\u540D\u5355",213119l),
	/**
	 * 启用
	 */
	enable("\u542F\u7528", 74932L),
	/**
	 * 停用
	 */
	disable("\u7981\u7528", 80637L),
	/**
	 * 新建应用分组
	 */
	newSysMenu("\u65B0\u5EFA\u5206\u7EC4", 78312L),
	/**
	 * 删除应用分组
	 */
	delSysMenu("\u5220\u9664\u5206\u7EC4", 212759L),
	/**
	 * 修改分组名称
	 */
	updateSysMenu("\u4FEE\u6539\u5206\u7EC4\u540D\u79F0", 212668L),
	/**
	 * 修改应用分组
	 */
	changeSysMenu("\u4FEE\u6539\u5E94\u7528\u5206\u7EC4", 212729L),
	/**
	 * 构建应用
	 */
	buildSysMenu("\u6784\u5EFA\u5E94\u7528", 212807L),
	/**
	 * 删除应用
	 */
	deleteSysMenu("\u5220\u9664\u5E94\u7528", 212956L),
	/**
	 * 编辑应用
	 */
	editSysMenu("\u7F16\u8F91\u5E94\u7528", 212898L),
	/**
	 * 创建部门
	 */
	createDepartment("\u521B\u5EFA\u90E8\u95E8", 212804L),
	/**
	 * 删除部门
	 */
	deleteDepartment("\u5220\u9664\u90E8\u95E8", 212688L),
	/**
	 * 添加
	 */
	add("\u6DFB\u52A0", 74522L),
	/**
	 * 移除
	 */
	remove("\u79FB\u9664", 212812L),
	/**
	 * 更新属性
	 */
	updateAttribute("\u66F4\u65B0\u5C5E\u6027", 212818L),
	/**
	 * 清空
	 */
	clear("\u6E05\u7A7A", 103163L),
	/**
	 * 通过open api新建
	 */
	createByOpenApi("\u901A\u8FC7open api\u65B0\u5EFA", 212796L),
	/**
	 * 修改了任务传递权限
	 */
	updateTaskPermission("\u4FEE\u6539\u4E86\u4EFB\u52A1\u4F20\u9012\u6743\u9650", 212952L),
	/**
	 * 恢复默认任务传递权限
	 */
	resetTaskPermission("\u6062\u590D\u9ED8\u8BA4\u4EFB\u52A1\u4F20\u9012\u6743\u9650", 212742L),
	/**
	 * 重置
	 */
	resetTaskUi("\u91CD\u7F6E", 76683L),
	/**
	 * 修改顺序
	 */
	changeOrder("\u4FEE\u6539\u987A\u5E8F", 212950L),
	/**
	 * 修改展示方式
	 */
	changeDisplay("\u4FEE\u6539\u5C55\u793A\u65B9\u5F0F", 212827L),
	/**
	 * 修改是否必填
	 */
	changeRequired("\u4FEE\u6539\u662F\u5426\u5FC5\u586B", 212837L),
	/**
	 * 修改重命名
	 */
	changeAlias("\u4FEE\u6539\u91CD\u547D\u540D", 212881L),
	/**
	 * 修改重命名多语言
	 */
	changeAliasLang("\u4FEE\u6539\u91CD\u547D\u540D\u591A\u8BED\u8A00", 212713L),
	/**
	 * 保存人员名称规则
	 */
	saveUsernameCustom("\u4FDD\u5B58\u4EBA\u5458\u540D\u79F0\u89C4\u5219", 212762L),
	/**
	 * 企业微信到eteams增量同步
	 */
	wechatIncrementSyn("\u4F01\u4E1A\u5FAE\u4FE1\u5230eteams\u589E\u91CF\u540C\u6B65", 212929L),
	/**
	 * 企业微信到eteams全量同步
	 */
	wechatAllSyn("\u4F01\u4E1A\u5FAE\u4FE1\u5230eteams\u5168\u91CF\u540C\u6B65", 212691L),
	/**
	 * eteams到企业微信增量同步
	 */
	wechatIncrementSynEToW("eteams\u5230\u4F01\u4E1A\u5FAE\u4FE1\u589E\u91CF\u540C\u6B65", 212782L),
	/**
	 * eteams到企业微信全量同步
	 */
	wechatAllSynEToW("eteams\u5230\u4F01\u4E1A\u5FAE\u4FE1\u5168\u91CF\u540C\u6B65", 212760L),
	/**
	 * 企业微信增加部门
	 */
	wechatAddDepartment("\u589E\u52A0\u90E8\u95E8", 212708L),
	/**
	 * 企业微信删除部门
	 */
	wechatDelDepartment("\u5220\u9664\u90E8\u95E8", 212688L),
	/**
	 * 企业微信更新部门
	 */
	wechatUpdateDepartment("\u66F4\u65B0\u6210\u5458", 212795L),
	/**
	 * 企业微信增加成员
	 */
	wechatAddEmployee("\u589E\u52A0\u6210\u5458", 212717L),
	/**
	 * 企业微信删除成员
	 */
	wechatDelEmployee("\u5220\u9664\u6210\u5458", 212717L),
	/**
	 * 企业微信更新成员
	 */
	wechatUpdateEmployee("\u66F4\u65B0\u6210\u5458", 212795L),
	/**
	 * eteams发起企业微信授权
	 */
	wechatAuthorizationByEteams("eteams\u53D1\u8D77\u4F01\u4E1A\u5FAE\u4FE1\u6388\u6743", 212891L),
	/**
	 * 企业微信授权应用
	 */
	wechatAuthorizationApp("\u4F01\u4E1A\u5FAE\u4FE1\u6388\u6743\u5E94\u7528", 212639L),
	/**
	 * 企业微信发起企业微信授权
	 */
	wechatAuthByWechat("\u4F01\u4E1A\u5FAE\u4FE1\u53D1\u8D77\u4F01\u4E1A\u5FAE\u4FE1\u6388\u6743", 212666L),
	/**
	 * 开启企业微信上级同步
	 */
	wechatSyncLeaderOpen("\u5F00\u542F\u4F01\u4E1A\u5FAE\u4FE1\u4E0A\u7EA7\u540C\u6B65", 212757L),
	/**
	 * 员工位置
	 */
	staffPosition("\u5458\u5DE5\u4F4D\u7F6E", 76415L),
	/**
	 * 企业微信取消授权
	 */
	wechatCancelAuthByWechat("\u53D6\u6D88\u6388\u6743", 212726L),
	/**
	 * 企业微信新增外部联系人
	 */
	wechatAddExternalContact("\u65B0\u589E\u5916\u90E8\u8054\u7CFB\u4EBA", 212834L),
	/**
	 * 企业微信修改外部联系人
	 */
	wechatUpdateExternalContact("\u4FEE\u6539\u5916\u90E8\u8054\u7CFB\u4EBA", 212730L),
	/**
	 * 企业微信删除外部联系人
	 */
	wechatDelExternalContact("\u5220\u9664\u5916\u90E8\u8054\u7CFB\u4EBA", 212785L),
	/**
	 * 开通外部联系人账号
	 */
	addExternalContact("\u5F00\u901A\u5916\u90E8\u8054\u7CFB\u4EBA\u8D26\u53F7", 226858L),
	/**
	 * 绑定外部联系人账号
	 */
	bindingExtContact("\u7ED1\u5B9A\u5916\u90E8\u8054\u7CFB\u4EBA\u8D26\u53F7", 247348L),
	/**
	 * 离职外部联系人账号
	 */
	dismissExtContact("\u79BB\u804C\u5916\u90E8\u8054\u7CFB\u4EBA\u8D26\u53F7", 247427L),
	/**
	 * 删除外部联系人账号
	 */
	deleteExtContact("\u5220\u9664\u5916\u90E8\u8054\u7CFB\u4EBA\u8D26\u53F7", 247428L),
	/**
	 * 返聘外部联系人账号
	 */
	rehireExtContact("\u8FD4\u8058\u5916\u90E8\u8054\u7CFB\u4EBA\u8D26\u53F7", 247429L),
	/**
	 * 任务基础设置
	 */
	taskBasic("\u4EFB\u52A1\u57FA\u7840\u8BBE\u7F6E", 76440L),
	/**
	 * 查看任务工时
	 */
	readWorkingTime("\u67E5\u770B\u4EFB\u52A1\u5DE5\u65F6", 212951L),
	/**
	 * 更新计划工时
	 */
	updatePlanWorkTime("\u66F4\u65B0\u8BA1\u5212\u5DE5\u65F6", 212838L),
	/**
	 * 填报工时
	 */
	addWorkingTimeFr("\u586B\u62A5\u5DE5\u65F6", 212734L),
	/**
	 * 更新工时
	 */
	updateWorkingTimeFr("\u66F4\u65B0\u5DE5\u65F6", 212750L),
	/**
	 * 更新工时描述
	 */
	updateWorkTimeDesc("\u66F4\u65B0\u5DE5\u65F6\u63CF\u8FF0", 212953L),
	/**
	 * 删除工时
	 */
	deleteWorkingTimeFr("\u5220\u9664\u5DE5\u65F6", 212739L),
	/**
	 * 任务延期提醒
	 */
	taskDelayRemind("\u4EFB\u52A1\u5EF6\u671F\u63D0\u9192", 211629L),
	/**
	 * 关联菜单设置
	 */
	linkMenuSetting("\u5173\u8054\u83DC\u5355\u8BBE\u7F6E", 212813L),
	/**
	 * 项目阶段
	 */
	mainlinePhase("\u9879\u76EE\u9636\u6BB5", 212873l),
	/**
	 * 项目反馈提醒
	 */
	mainlineFbackRemind("\u9879\u76EE\u53CD\u9988\u63D0\u9192", 212769L),
	/**
	 * 发起签署
	 */
	signInitiate("\u53D1\u8D77\u7B7E\u7F72", 212886L),
	/**
	 * 申请签署
	 */
	signApplicant("\u7533\u8BF7\u7B7E\u7F72", 212893L),
	/**
	 * 申请退回
	 */
	signBack("\u7533\u8BF7\u9000\u56DE", 212861L),
	/**
	 * 已签署
	 */
	signed("\u5DF2\u7B7E\u7F72", 212879L),
	/**
	 * 签署作废
	 */
	signInvalid("\u7B7E\u7F72\u4F5C\u5E9F", 212799L),
	/**
	 * 更换前置任务
	 */
	changePreTask("\u66F4\u6362\u524D\u7F6E\u4EFB\u52A1", 212756L),
	/**
	 * 关联前置任务
	 */
	linkPreTask("\u5173\u8054\u524D\u7F6E\u4EFB\u52A1", 212912L),
	/**
	 * 移除前置任务
	 */
	removePreTask("\u79FB\u9664\u524D\u7F6E\u4EFB\u52A1", 212828L),
	/**
	 * 关联后置任务
	 */
	linkPostTask("\u5173\u8054\u540E\u7F6E\u4EFB\u52A1", 213112L),
	/**
	 * 移除后置任务
	 */
	removePostTask("\u79FB\u9664\u540E\u7F6E\u4EFB\u52A1", 212856L),
	/**
	 * 抄送
	 */
	carbonCopy("\u6284\u9001", 75134L),
	/**
	 * 批示
	 */
	instruction("\u6279\u793A", 212906L),
	/**
	 * 二次身份验证开关
	 */
	secondAuthEnable("\u4E8C\u6B21\u8EAB\u4EFD\u9A8C\u8BC1", 212646L);

  /**
   * Runs once per constant while the enum class initialises, in declaration order, with the two
   * arguments written after each constant. Java makes enum constructors private whether or not the
   * modifier is written, so no other code can create instances. The constructor only stores its
   * arguments: it does no null checks and no label lookup, and resolution waits until
   * getDisplayName is called. Every constant passes a long literal, which autoboxes to Long, so
   * labelId is never null for the constants declared here.
   */
  private StreamType(String displayName, Long labelId) {
    this.displayName = displayName;
    this.labelId = labelId;
  }

  /**
   * Built-in text, written with Unicode escapes in the constant list. It is never returned as is;
   * getDisplayName only hands it to SystemEnv as the second argument. Different constants can
   * carry the same text, for example imports and importData. The field is not final, but nothing
   * shown assigns it outside the constructor.
   */
  private String displayName;
  /**
   * Numeric id passed as the first argument to SystemEnv.getHtmlLabelName. It is a boxed Long.
   * Literals written with a lower-case l suffix, such as 212749l, are the same long values they
   * would be with L. Several constants share an id; submitFlow and submitApproval both use 212832.
   * With equal text as well, their lookups receive identical arguments.
   */
  private Long labelId;

  /**
   * Returns the text used to show this activity kind. Each call performs a fresh lookup, and
   * nothing is cached in the constant, so the result is whatever SystemEnv returns at that moment.
   * Distinct constants can produce the same text. To tell kinds apart, compare the constants
   * themselves or their getName values, not this string.
   */
  public String getDisplayName() {
    
    // Passes labelId first and the built-in displayName second. How the two are combined, and
    // which language is chosen, is decided inside SystemEnv.getHtmlLabelName and not in this enum.
    // The this qualifiers read the fields of the constant the method was called on.
    return SystemEnv.getHtmlLabelName(this.labelId, this.displayName);
  }

  /**
   * 返回枚举常量名称
   */
  public String getName() {
    // Delegates to Enum.name(), which is final and returns the identifier exactly as declared. For
    // example, updateEmail yields "updateEmail" and StepFlow yields "StepFlow". Unlike
    // getDisplayName, it does no lookup and is different for every constant. That makes it the
    // value to store when a kind must later be turned back into a constant with
    // StreamType.valueOf. valueOf is case-sensitive, throws IllegalArgumentException for an
    // unknown name and NullPointerException for null. Renaming a constant changes this value.
    return name();
  }
  /**
   * 
   * <p>Description:返回是否为说明性文本</p>
   */
  public boolean isPlanText(){
	  // For enum constants, equals is identity, so each test is a reference check. The || operator
	  // evaluates the tests left to right and stops at the first match. The result is true only
	  // for constants named in this chain: single-field edits to titles, dates, contact details
	  // and customer attributes, plus createStage, deleteStage and the external contact account
	  // actions. Worked case: updateEmail.isPlanText() matches its own test and returns true.
	  // updateContact is not listed, only updateContactName is, so every test fails and the result
	  // is false. A newly added constant returns false until it is added here.
	  return this.equals(StreamType.updateTitle)
			  ||this.equals(StreamType.updateStatus)
			  ||this.equals(StreamType.updateCustomStatus)
			  ||this.equals(StreamType.updateDuedate)
			  ||this.equals(StreamType.updateFinishTime)
			  ||this.equals(StreamType.updateBeginDate)
			  ||this.equals(StreamType.updateStartTime)
			  ||this.equals(StreamType.updateEndTime)
			  ||this.equals(StreamType.createStage)
			  ||this.equals(StreamType.deleteStage)
			  ||this.equals(StreamType.updateName)
			  ||this.equals(StreamType.updateFax)
			  ||this.equals(StreamType.updateEmail)
			  ||this.equals(StreamType.updateZipCode)
			  ||this.equals(StreamType.updateTelePhone)
			  ||this.equals(StreamType.updateType)
			  ||this.equals(StreamType.updateIndustry)
			  ||this.equals(StreamType.updateRegion)
			  ||this.equals(StreamType.updateSite)
			  ||this.equals(StreamType.updateAddress)
			  ||this.equals(StreamType.updateDescription)
			  ||this.equals(StreamType.updateContactTitle)
			  ||this.equals(StreamType.updateContactCall)
			  ||this.equals(StreamType.updateMobile)
			  ||this.equals(StreamType.updateRoleRelation)
			  ||this.equals(StreamType.updateCloseLevel)
			  ||this.equals(StreamType.updateInterest)
			  ||this.equals(StreamType.updateOfficeTel)
			  ||this.equals(StreamType.updateHomeTelephone)
			  ||this.equals(StreamType.updateQQ)
			  ||this.equals(StreamType.updateWeChat)
			  ||this.equals(StreamType.updateSinaBlog)
			  ||this.equals(StreamType.updateTencentBlog)
			  ||this.equals(StreamType.updateIM)
			  ||this.equals(StreamType.updateOfficeAddress)
			  ||this.equals(StreamType.updateHomeAddress)
			  ||this.equals(StreamType.addOfficeTelephone)
			  ||this.equals(StreamType.addHomeTelephone)
			  ||this.equals(StreamType.addQQ)
			  ||this.equals(StreamType.addWeChat)
			  ||this.equals(StreamType.addSinaBlog)
			  ||this.equals(StreamType.addTencentBlog)
			  ||this.equals(StreamType.addIM)
			  ||this.equals(StreamType.addOfficeAddress)
			  ||this.equals(StreamType.addHomeAddress)
			  ||this.equals(StreamType.deleteOfficeTel)
			  ||this.equals(StreamType.deleteHomeTelephone)
			  ||this.equals(StreamType.deleteQQ)
			  ||this.equals(StreamType.deleteWeChat)
			  ||this.equals(StreamType.deleteSinaBlog)
			  ||this.equals(StreamType.deleteTencentBlog)
			  ||this.equals(StreamType.deleteIM)
			  ||this.equals(StreamType.deleteOfficeAddress)
			  ||this.equals(StreamType.deleteHomeAddress)
			  ||this.equals(StreamType.updateSource)
			  ||this.equals(StreamType.updateContactName)
			  ||this.equals(StreamType.updateResult)
			  ||this.equals(StreamType.updateResultId)
			  ||this.equals(StreamType.deleteStatus)
			  ||this.equals(StreamType.deleteType)
			  ||this.equals(StreamType.deleteIndustry)
			  ||this.equals(StreamType.deleteRegion)
			  ||this.equals(StreamType.updateFocus)
			  ||this.equals(StreamType.updatePrimaryContact)
			  ||this.equals(StreamType.updateIntention)
			  ||this.equals(StreamType.updateContactParent)
			  ||this.equals(StreamType.addExternalContact)
			  ||this.equals(StreamType.updateCustomerParent)
			  ||this.equals(StreamType.bindingExtContact)
			  ||this.equals(StreamType.deleteExtContact)
			  ||this.equals(StreamType.rehireExtContact)
			  ||this.equals(StreamType.dismissExtContact);
  }
  
}
