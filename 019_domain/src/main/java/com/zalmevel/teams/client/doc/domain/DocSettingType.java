/*
 * Defines the document and folder setting keys as enum constants, each with a display name and
 * sometimes a numeric label id. Constants built with the one-argument constructor keep a null
 * label id, and getLabelId turns that null into 0, so callers always get a number. Neither display
 * names nor label ids are unique across constants, so only the constant itself identifies a
 * setting.
 */
package com.zalmevel.teams.client.doc.domain;

import java.util.Optional;

/**
 * 文档设置项类型
 */
public enum DocSettingType {

  /**
   * name() and valueOf() use the constant names, so renaming a constant changes the key callers
   * resolve; the quoted text is separate and is returned by getName.
   */
  folderDefaultShare("文件夹默认共享人"),  //默认共享人
  folderDefaultParticipants("文件夹默认参与人"), //默认参与人
  documentSharePremisstion("文档分享权限"),
  newCreateDocPremisstion("新建文档权限"),  //默认是否有创建文档权限
  copyPermission("复制文档权限"), //默认是否有拷贝权限
  movePermission("移动文档权限"), //默认是否有移动权限
  newCreateFolderPremisstion("文件夹操作权限"),
  folderDocIsDown("文件夹下的文档是否允许下载"),  //默认文件夹下的文档是否可下载
  downloadPremisstion("是否允许下载权限"),
  folderDocIsDelete("文件夹下的文档是否允许删除"), //默认文件夹下的文档是否可删除
  deletePremisstion("是否允许删除权限"),
  settingPermission("是否有设置权限"),
  folderDocFileobjIsOpenMonopoly("文件夹下的文档中的附件是否开启独占"), //默认文件夹下的文档中的附件是否开启独占
  sendShareMsg("发送共享消息"),  //默认发送共享消息
  sendParticipantsMsg("发送参与消息"), //默认发送参与消息
  folderDocOutShareSetting("文档外部分享设置"),
  forbidMattersForward("禁止事项转发"),
  forbidComment("禁止文档评论"),
  defaultVirtualFolder("默认虚拟目录"),  /*默认挂载虚拟目录文件夹的id1,id2...*/
  enableCustomListView("启用自定义列表"),
  folderDocIsSubscribe("文件夹下的文档是否允许被订阅"),  //默认文件夹下的文档是否可订阅
  showAttachForContentEmpty("文档正文无内容时打开附件"),
  folderDocSearchPenetration("允许搜索时包含下级文件夹文档"),
  allowDocRenaming("允许文档重命名"),
  forbidDocNameDuplication("禁止文档重名"),
  canEditDocShare("允许修改共享人"),
  canEditDefaultShare("默认共享"),
  canEditNonDefaultShare("非默认共享"),
  /**
   * Has the same display name as folderDefaultShare, so getName cannot tell the two apart.
   */
  folderDefaultShareNew("文件夹默认共享人"),
  submitAndSetShare("文档提交时设置共享"),
  enableWaitToPublish("设为待发布文件夹"),
  enableApprovalWorkflow("开启审批流程"),
  docNormalStatusToValid("文档“正常”状态显示为“生效”"),
  settingPermissionIncludeMaintainPermission("管理员默认拥有维护权限"),
  allowDocScore("允许评分"),
  anonymDocScore("匿名评分"),
  /**
   * Declared like any other key, though its display name says the setting does not exist.
   */
  none("不存在的设置"),
  propertyTabSetting("属性页设置"),
  openDocumentVersion("启用版本管理"),  /*版本设置*/
  enableSizeVersion("启用大小版本"),
  documentVersionPrefix("版本前缀"),
  showHistoricalDocVersion("查看历史版本"),
  logViewingRules("文档日志查看"),  /*日志设置*/
  showReadInfo("文档阅读情况统计"),
  folderCode("文件夹编码"),  /*文档审批流程设置*/
  documentCode("文档编号"),
  folderDocOpenCode("启用文件夹编码规则"),
  folderIsRunSeparately("本文件夹单独流水"),
  folderDateIsRunSeparately("日期单独流水"),
  folderDateRunRule("日期流水规则"),
  folderSequence("文件夹顺序"),
  folderName("文件夹名称"),
  parentFolder("上级文件夹"),
  docSpecifyApproval("新建审批指定审批流"),
  documentFileBatchDownload("文档附件批量下载"),
  enableWatermark("启用附件水印"),
  watermarkRelevance("关联水印"),
  watermarkApplyToView("将水印应用于-查看", 143646L),
  /**
   * The three watermark targets (view, download, print) carry consecutive label ids 143646, 143647
   * and 143648.
   */
  watermarkApplyToDownload("将水印应用于-下载", 143647L),
  watermarkApplyToPrint("将水印应用于-打印", 143648L),

  printSetting("打印设置"),
  allowPrint("允许打印"),
  enableCountControl("启用打印次数控制"),
  defaultPrintCount("默认打印次数"),
  checkType("允许仅查看权限共享人打印"),

  /**
   * derReminderPerson and dcrReminderPerson return the same display name.
   */
  derReminderPerson("待删除"),
  dcrReminderPerson("待删除"),
  /**
   * Judging by the display names, each reminder block pairs an on/off constant with recipient
   * constants (creator, primary, participant, sharer) and channel constants (IM, 云桥, email, SMS);
   * dcr entries serve creation reminders and der entries serve edit reminders.
   */
  docCreateReminder("文档新建提醒"), /*文档新建提醒*/
  dcrRdPersonCreator("文档新建提醒-提醒对象-创建人"),
  dcrRdPersonPrimary("文档新建提醒-提醒对象-负责人"),
  dcrRdPersonParticipant("文档新建提醒-提醒对象-参与人"),
  dcrRdPersonSharer("文档新建提醒-提醒对象-共享人"),
  dcrRdChannelIM("文档新建提醒-推送渠道-IM"),
  dcrRdChannelYUN("文档新建提醒-推送渠道-云桥"),
  dcrRdChannelEmail("文档新建提醒-推送渠道-邮件"),
  dcrRdChannelSMS("文档新建提醒-推送渠道-短信"),
  docEditReminder("文档编辑提醒"), /*文档编辑提醒*/
  derRdPersonCreator("文档编辑提醒-提醒对象-创建人"),
  derRdPersonPrimary("文档编辑提醒-提醒对象-负责人"),
  derRdPersonParticipant("文档编辑提醒-提醒对象-参与人"),
  derRdPersonSharer("文档编辑提醒-提醒对象-共享人"),
  derRdChannelIM("文档编辑提醒-推送渠道-IM"),
  derRdChannelYUN("文档编辑提醒-推送渠道-云桥"),
  derRdChannelEmail("文档编辑提醒-推送渠道-邮件"),
  derRdChannelSMS("文档编辑提醒-推送渠道-短信"),

  forwardingEncrypted("启用事项转发需要加密"),  /*文档安全设置*/
  scopeEncrypted("加密范围"),
  viewDocumentCheck("启用查看文档启用二次身份校验"),
  viewDocumentRepeatCheck("启用查看文档启用双重身份校验"),
  repeatCheckUserId("验证人员"),
  attachmentDisplayLocation("展示位置"),

  hideFolder("隐藏文件夹"), /*文件夹默认设置*/
  hideFolderDocument("隐藏文件夹内文档"),
  canViewVersion("允许仅查看权限共享人查看版本"),
  folderUploadMaxSize("文件夹上传最大"),
  folderUploadWhites("文件夹上传白名单"),
  folderOfficeViewCopy("禁止仅查看权限共享人复制"),
  /**
   * Marked deprecated, so any code that uses folderLocalStoragePath draws compiler warnings;
   * folderStorageRule, declared right after it, has its own label id 298968.
   */
  @Deprecated
  folderLocalStoragePath("目录文件存储路径"),
  folderStorageRule("文件存储路径", 298968L),
  defaultRevision("默认开启修订", 140600L),
  mandatoryRevision("强制修订", 140824L),
  autoAcceptRevision("文档保存时自动接受所有修订", 140602L),
  acceptRevision("一键接受修订", 156531L),
  virtualFolderAdminPermission("虚拟目录管理员", 110178L),

  //文档新建提醒 推送图片设置
  dcrRdImgEnable("文档新建提醒-推送图片-启用", 156533L),
  dcrRdImgFileId("文档新建提醒-推送图片-推送图片", 156534L),
  dcrRdImgFixed("文档新建提醒-推送图片-作为固定推送图片", 156535L),
  //文档编辑提醒 推送图片设置
  derRdImgEnable("文档编辑提醒-推送图片-启用", 156536L),
  derRdImgFileId("文档编辑提醒-推送图片-推送图片", 156537L),
  derRdImgFixed("文档编辑提醒-推送图片-作为固定推送图片", 156538L),

  allowDocumentCreateSelectType("允许新建文档类型", 229465L),
  /**
   * Has the same display name and label id 229465 as allowDocumentCreateSelectType, so a lookup by
   * label id alone matches two constants.
   */
  allowDocumentCreateTypes("允许新建文档类型", 229465L),
  defaultDocumentCreateType("默认新建文档类型", 229466L),
  enableOCRUpload("扫描上传", 302627L),
  enableUploadFileAsDocContent("上传附件存放在正文", 304002L),
  subscribeWorkflowSelectType("借阅工作流", 291412L),
  customSubscribeWorkflowId("自定义工作流", 291413L),

  prePageShowRevisionDetail("预览页面展示修订详情", 159178L),
  acceptRevisionPerDocPrimary("修订接受权限-负责人", 159179L),
  acceptRevisionPerDocCreator("修订接受权限-创建人", 159180L),

  folderAllowCreatePermissionTopDoc("允许新建文档权限用户置顶文档", 243022L),

  documentSaveMethod("文档保存方式", 253527L),
  docCreateRemindCustom("文档新建提醒-提醒对象-自定义", 243359L),
  docCreateCustomRemindObject("文档新建提醒-自定义-提醒对象", 243392L),
  docCreateDisableRemindObject("文档新建提醒-禁用对象", 243393L),
  docEditRemindCustom("文档编辑提醒-提醒对象-自定义", 243360L),
  docEditCustomRemindObject("文档编辑提醒-自定义-提醒对象", 243394L),
  docEditDisableRemindObject("文档编辑提醒-禁用对象", 243395L),

  docFolderCustomSetting("自定义设置", 119971L),

  /**
   * The semicolon ends the constant list; inserting a constant before it shifts ordinal() for
   * every constant that follows.
   */
  alwaysOpenLatestVersion("始终打开最新版本", 292966L);


  /**
   * Used by constants that get only a display name; labelId stays null.
   */
  private DocSettingType(String name) {
    this.name = name;
  }

  private DocSettingType(String name, Long labelId) {
    this.name = name;
    this.labelId = labelId;
  }

  private final String name;
  /**
   * Not final, but assigned only in the two-argument constructor; it is null for every constant
   * built with the one-argument form.
   */
  private Long labelId;

  public String getName() {
    return name;
  }
  
  public Long getLabelId() {
    
    // Maps a null label id to 0: watermarkApplyToView yields 143646, while folderName yields 0, so
    // a result of 0 means no label id was given.
    return Optional.ofNullable(labelId).orElse(0L);
  }
}
