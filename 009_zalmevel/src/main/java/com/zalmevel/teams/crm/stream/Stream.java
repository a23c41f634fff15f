/*
 * Represents one activity-feed entry on a business record and turns it into display text.
 * getFormatedContent first makes copies of content and oldContent with angle brackets escaped and
 * line breaks flattened. It then looks up a localized module name from module and picks a sentence
 * for streamType, using the helpers generateLink, generateEntityLink, escapeHtml,
 * rtnStreamContentShow and rtnWorkReportStreamContentShow. Most types then pass through a second
 * stage that appends an HTML anchor built from linkType and linkId, or plain content when there is
 * no link; one group of types returns early and skips that stage. The remaining members are
 * constructors and Jackson-annotated accessors for the stored fields.
 */
package com.zalmevel.teams.crm.stream;

import cn.hutool.core.util.StrUtil;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.i18n.I18n;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.i18n.service.I18nService;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Extends BaseEntity, which supplies tenantKey (assigned directly by two constructors). Every
 * other field that getFormatedContent reads is declared here and is set through constructors or
 * setters before the text is formatted.
 */
public class Stream extends BaseEntity {

    /**
     * Fixed serialization version, so serialized forms keep matching when fields are added to this
     * class.
     */
    private static final long   serialVersionUID = -8899004222072046462L;

    /**
     * Stored only; getFormatedContent does not read it. getTargetId writes it to JSON as a string
     * and leaves it out when it is null.
     */
    private Long                targetId;                              // 关联对象ID

    private String              targetName;                            // 相关对象标题

    /**
     * Set by setOptUser or, from a bare id, by the four-argument constructor. The formatting code
     * does not read it.
     */
    private SimpleEmployee      optUser;                               // 操作人

    /**
     * Raw value. getFormatedContent works on an escaped local copy, except in a few branches
     * (lanMarked, updateStepKps, updateStepKpsName and the two rtn helpers) that read or re-escape
     * the field itself.
     */
    private String              content;                               // 动态内容

    /**
     * Previous value for update-style entries. In most update branches, null or empty selects the
     * "set to" wording and a non-empty value selects the "from … to" wording.
     */
    private String              oldContent;                            // 历史动态内容

    private Date                optTime;                               // 操作时间

    /**
     * Chooses the sentence in getFormatedContent. When a link is present it must be non-null,
     * because the non-person link branch calls streamType.equals on it.
     */
    private StreamType          streamType;                            // 动态类型

    /**
     * Together with linkId, switches getFormatedContent into its link stage. Its toString text is
     * written into the CSS classes and data-module attributes of the generated anchors.
     */
    private LinkType            linkType;                              // 链接类型

    /**
     * Id written into generated anchors. In person links the value -1 produces an empty userId
     * attribute instead of the number.
     */
    private Long                linkId;                                // 链接目标ID

    /**
     * Second id for entries that refer to a previous target. It is used for the old side of
     * content-change links, the previous person passed to generateLink, and the old predecessor
     * task. For merges, a non-null value selects the "merged into new" wording.
     */
    private Long                oldLinkId;                             // 历史链接目标ID

    /**
     * Chooses moduleName at the start of getFormatedContent. Types missing from that switch, and a
     * null module, leave the name empty.
     */
    private EntityType          module;                                // 所属模块类型

    /**
     * Kept apart from optUser: the four-argument constructor fills optUser from its userId
     * argument and leaves this field null.
     */
    private Long                userId;

    /**
     * Only stored and returned by getLanType. getFormatedContent takes its language from
     * I18nService, not from this field.
     */
    private String              lanType;

    /**
     * Scratch matcher written by the updateTaskGroupInML and updateTaskGroupML branches. Being an
     * instance field, it keeps the last match after getFormatedContent returns.
     */
    private Matcher             etMat;

    /**
     * Separator between the two parts of content for moveTask, updateBeginDate, updateDuedate and
     * updateStatus, as in "-3|Design". splitByWholeSeparator matches it literally, so the pipe is
     * not read as a regex alternation the way String.split would read it.
     */
    private static String       SPLIT_SEPARATOR = "|";

    /**
     * Holds the whole marker text, such as "et%Alpha%", matched by the most recent task-group
     * branch. Each of those branches resets it to empty first.
     */
    private String              findStr;

    /**
     * Written, HTML-escaped, into the docType attribute of attachment links.
     */
    private String              attachmentType;                        // 附件类型

    /**
     * Stored and returned only; no formatting branch reads it.
     */
    private String              fieldName;                             // 自定义字段名

    private String              client;                                // 客户端类型

    private SourceType          sourceType;                            // 来源类型

    private Long                appId;                                 // 应用ID

    /**
     * Used as the module name, HTML-escaped, when module is app, in place of a fixed label.
     */
    private String              appName;                               // 应用名称

    /**
     * Leaves every instance field null; values then come from the setters.
     */
    public Stream() {

    }

    /**
     * Sets only the inherited tenantKey, leaving type, module and target empty.
     */
    public Stream(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    /**
     * Delegates with a null targetId.
     */
    public Stream(StreamType streamType, EntityType module) {
        this(streamType, module, null);
    }

    public Stream(StreamType streamType, EntityType module, Long targetId) {
        this.streamType = streamType;
        this.module = module;
        this.targetId = targetId;
    }

    /**
     * Wraps userId in a new SimpleEmployee stored as optUser. The userId field itself stays null.
     */
    public Stream(StreamType streamType, EntityType module, Long targetId, Long userId) {
        this.streamType = streamType;
        this.module = module;
        this.targetId = targetId;
        this.optUser = new SimpleEmployee(userId);
    }

    /**
     * Same as the three-argument form, but also sets the inherited tenantKey.
     */
    public Stream(String tenantKey, StreamType streamType, EntityType module, Long targetId) {
        this.tenantKey = tenantKey;
        this.streamType = streamType;
        this.module = module;
        this.targetId = targetId;
    }

    /**
     * 动态组合
     */
    public String getFormatedContent() {
        // Builds the display text in three steps: escape copies of the two content fields, resolve
        // moduleName, then choose a sentence for streamType and, for most types, append a link or
        // the plain content. The language code comes from the I18nService bean, looked up from the
        // Spring context helper on every call, and is passed to every I18n.getLan lookup below.
        I18nService i18n = WeaverSpringContext.getBean(I18nService.class);
        String langType = i18n.getLanType();
        // 转义尖括号并将换行替换为空格
        String content = this.content != null ? this.content.replaceAll("<", "&lt").replaceAll(">", "&gt")
                .replaceAll("\r\n", " ").replaceAll("\n", " ").replaceAll("\r", " ") : "";
        // These local copies shadow the fields for the rest of the method. Null becomes an empty
        // string, and "<" and ">" become the text "&lt" and "&gt". CRLF is replaced before LF and
        // CR so that it becomes one space, not two: "a<b\r\nc" turns into "a&ltb c". Branches
        // below that assign content or oldContent change only these copies, so the entity's fields
        // stay the same across repeated calls.
        String oldContent = this.oldContent != null ? this.oldContent.replaceAll("<", "&lt").replaceAll(">", "&gt")
                .replaceAll("\r\n", " ").replaceAll("\n", " ").replaceAll("\r", " ") : "";
        // Sentence being built. Most branches set it to a label plus a trailing space, so the link
        // stage can append an anchor or the content right after it.
        String tempContent = "";

        // Localized name of the entity's module. Verbs such as create, delete, lock and restore
        // append it directly, without a space.
        String moduleName = "";
        // 所在模块
        boolean isPerson = false;
        // A null module skips the lookup and leaves moduleName empty, so a verb-plus-module
        // sentence ends with the verb alone.
        if (this.module != null) {
            switch (this.module) {
                case task:
                    moduleName = I18n.getLan(34217L, langType, "任务");
                    break;
                case customer:
                    moduleName = I18n.getLan(32726L, langType, "客户");
                    break;
                case document:
                    moduleName = I18n.getLan(34218L, langType, "文档");
                    break;
                case workflow:
                    moduleName = I18n.getLan(33193L, langType, "审批");
                    break;
                case mainline:
                    moduleName = I18n.getLan(34219L, langType, "项目");
                    break;
                case workreport:
                    moduleName = I18n.getLan(29895L, langType, "工作报告");
                    break;
                case placard:
                    moduleName = I18n.getLan(14060L, langType, "公告");
                    break;
                case formdatareport:
                    moduleName = I18n.getLan(17355L, langType, "数据上报");
                    break;
                case calendar:
                    moduleName = I18n.getLan(34220L, langType, "日程");
                    break;
                case saleChance:
                    moduleName = I18n.getLan(32863L, langType, "商机");
                    break;
                case production:
                    moduleName = I18n.getLan(29329L, langType, "产品");
                    break;
                case competitor:
                    moduleName = I18n.getLan(74504L, langType, "竞争对手");
                    break;
                case marketactivity:
                    moduleName = I18n.getLan(34221L, langType, "市场活动");
                    break;
                case clue:
                    moduleName = I18n.getLan(28908L, langType, "线索");
                    break;
                case contract:
                    moduleName = I18n.getLan(32864L, langType, "合同");
                    break;
                case contact:
                    moduleName = I18n.getLan(32711L, langType, "联系人");
                    break;
                case hrcontract:
                    moduleName = I18n.getLan(34222L, langType, "人事合同");
                    break;
                case hruserinfo:
                    moduleName = I18n.getLan(11224L, langType, "人员信息");
                    break;
                case mineResult:
                    moduleName = I18n.getLan(34223L, langType, "我的考核成绩");
                    break;
                case kpiFlow:
                    moduleName = I18n.getLan(34224L, langType, "绩效流程");
                    break;
                case kpiSetting:
                    moduleName = I18n.getLan(34225L, langType, "绩效指标设置");
                    break;
                case kpiBasicSetting:
                    moduleName = I18n.getLan(34226L, langType, "绩效基础设置");
                    break;
                case kpiSchemeSetting:
                    moduleName = I18n.getLan(34227L, langType, "绩效方案设置");
                    break;
                case kpiCloudSetting:
                    moduleName = I18n.getLan(34228L, langType, "绩效分数段设置");
                    break;
                case kpiScoreSetting:
                    moduleName = I18n.getLan(34229L, langType, "绩效云模板设置");
                    break;
                case app:
                    // The app module has no fixed label, so the app's own name is passed through
                    // escapeHtml and used instead.
                    moduleName = escapeHtml(appName);
                    break;
                case orderform:
                    moduleName = I18n.getLan(34230L, langType, "订单");
                    break;
                case price:
                    moduleName = I18n.getLan(31922L, langType, "价格");
                    break;
                case capital:
                    moduleName = I18n.getLan(25046L, langType, "资金");
                    break;
                case quote:
                    moduleName = I18n.getLan(34231L, langType, "报价");
                    break;
                // Modules not listed keep an empty name.
                default:
                    break;
            }
        }
        // A null streamType skips the sentence choice and leaves tempContent empty. The final
        // stage then appends content when there is no link.
        if (streamType != null) {
            switch (streamType) {
                case addTop:
                    // These two entries use the SystemEnv label source rather than I18n.getLan.
                    // Several branches below do the same, and some mix both sources in one
                    // sentence.
                    tempContent = SystemEnv.getHtmlLabelName(212036, "置顶了文档") + " ";
                    break;
                case deleteTop:
                    tempContent = SystemEnv.getHtmlLabelName(212077, "取消了置顶") + " ";
                    break;
                case updateContent: // 更新内容
                    tempContent = I18n.getLan(34232L, langType, "更新了内容") + " ";
                    break;
                case updateContentDetails:
                    // Delegates to rtnStreamContentShow, which returns a complete sentence with
                    // its own contentDetail anchors built from linkId and oldLinkId.
                    tempContent = rtnStreamContentShow(langType);
                    break;
                case updateReportContent:
                    // The three work-report types share one helper, which picks the section title
                    // from streamType itself.
                    tempContent = rtnWorkReportStreamContentShow(langType);
                    break;
                case updateReportSummary:
                    tempContent = rtnWorkReportStreamContentShow(langType);
                    break;
                case updateReportPlan:
                    tempContent = rtnWorkReportStreamContentShow(langType);
                    break;
                case createSubFlowError:
                    // No trailing space, because the link stage appends nothing for
                    // createSubFlowError; the label is the whole sentence.
                    tempContent = I18n.getLan(34233L, langType, "创建子流程失败");
                    break;
                case customReachToStep:
                    // moduleName is joined without a separator here, as in most verb-plus-module
                    // sentences.
                    tempContent = I18n.getLan(34234L, langType, "自定义流转") + moduleName;
                    break;
                case restoreContent:
                    // content carries the version number to restore. Content "3" yields the
                    // restore label, then "V3", then the version label.
                    tempContent = I18n.getLan(34235L, langType, "恢复正文内容至")
                            + "V" + content + I18n.getLan(15241L, langType, "版本");
                    break;
                case submit:
                    tempContent = I18n.getLan(16933L, langType, "确认并提交") + " " + moduleName;
                    break;
                case back:
                    tempContent = I18n.getLan(27482L, langType, "退回") + " " + moduleName;
                    break;
                case recoverAssign:
                    tempContent = I18n.getLan(34236L, langType, "恢复并指派") + " " + moduleName;
                    break;
                case transferKpiFlow:
                    // isPerson marks that the linked target is a person or group. The link stage
                    // then renders content as a user-card anchor instead of an entity box.
                    tempContent = I18n.getLan(34237L, langType, "将绩效流程交接给")
                            + " ";
                    isPerson = true;
                    break;
                case updateStepKps:
                    // Reads the raw field through getContent, so this text skips the angle-bracket
                    // escaping applied to the local copy at the top; updateStepKpsName below does
                    // the same.
                    tempContent = I18n.getLan(34238L, langType, "更新评分") + " "
                            + this.getContent();
                    break;
                case updateStepKpsName:
                    tempContent = I18n.getLan(34239L, langType, "更新评分备注") + " "
                            + this.getContent();
                    break;
                case updateTitle:
                    // Tests the field, not the escaped copy. Both are empty in exactly the same
                    // cases, since the copy only replaces characters. With an old title the
                    // sentence reads "from <old> to ", and the new title is added by the link
                    // stage or the plain-text stage.
                    if (this.oldContent == null || "".equals(this.oldContent)) {
                        tempContent = I18n.getLan(34240L, langType, "将标题更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34241L, langType, "将标题从") + " " + oldContent
                                + " " + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateStatus:
                    // Same pattern as updateTitle, this time testing the local copy; null and
                    // empty both count as no previous value.
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34242L, langType, "将状态更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34243L, langType, "将状态从") + " " + oldContent
                                + " " + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case addExternalContact:
                    // 开通了外部联系人账号
                    tempContent = SystemEnv.getHtmlLabelName(226858, "开通了外部联系人账号")
                            + " ";
                    break;

                case bindingExtContact:
                    // 绑定外部联系人账号
                    tempContent = SystemEnv.getHtmlLabelName(247348, "绑定外部联系人账号")
                            + " ";
                    break;
                case rehireExtContact:
                    // 返聘外部联系人账号
                    tempContent = SystemEnv.getHtmlLabelName(247429, "返聘外部联系人账号")
                            + " ";
                    break;
                case deleteExtContact:
                    // 删除外部联系人账号
                    tempContent = SystemEnv.getHtmlLabelName(247428, "删除外部联系人账号")
                            + " ";
                    break;
                case dismissExtContact:
                    // 离职外部联系人账号
                    tempContent = SystemEnv.getHtmlLabelName(247427, "离职外部联系人账号")
                            + " ";
                    break;
                case updateCustomStatus:
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34244L, langType, "将自定义状态更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34245L, langType, "将自定义状态从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateUrgency:
                    // Unlike the title and status cases, the new urgency value is written into the
                    // sentence here rather than left for the final stage.
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34246L, langType, "将紧急程度更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34247L, langType, "将紧急程度从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    break;
                case updateBeginDate:
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34248L, langType, "将起始日更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34249L, langType, "将起始日从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateDuedate:
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34250L, langType, "将到期日更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34251L, langType, "将到期日从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateFinishTime:
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34252L, langType, "将完成时间更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34253L, langType, "将完成时间从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case lock:
                    // No space between the verb and the module name, matching the other
                    // verb-plus-module sentences.
                    tempContent = I18n.getLan(34254L, langType, "锁定了") + moduleName;
                    break;
                case unlock:
                    tempContent = I18n.getLan(34255L, langType, "解锁了") + moduleName;
                    break;
                case updateStartTime:// 开始日期
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34256L, langType, "将开始日期更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34257L, langType, "将开始日期从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateIcon:// 更新图标
                    tempContent = I18n.getLan(34258L, langType, "更新了图标") + " ";
                    break;
                case updateEndTime:// 结束日期
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34259L, langType, "将结束日期更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34260L, langType, "将结束日期从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case createStage:// 新建任务分组
                    tempContent = I18n.getLan(34261L, langType, "创建任务分组") + " ";
                    break;
                case deleteStage:// 删除任务分组
                    tempContent = I18n.getLan(34262L, langType, "删除任务分组") + " ";
                    break;
                case transmitComment:// 转发了评论
                    tempContent = I18n.getLan(34263L, langType, "转发了评论") + " ";
                    break;
                case createByOpenApi:// 通过openapi新建
                    // Places the literal text "open api" between two labels, then adds the module
                    // name.
                    tempContent = I18n.getLan(10242L, langType, "通过")
                            + "open api"
                            + I18n.getLan(34264L, langType, "新建了") + moduleName;
                    break;
                case create:// 新建
                    tempContent = I18n.getLan(34264L, langType, "新建了") + moduleName;
                    break;
                case publish:// 发布
                    tempContent = I18n.getLan(34265L, langType, "发布了") + moduleName;
                    break;
                case delete:// 删除
                    // Appends a space and the content copy only when linkId is set. With a null
                    // linkId the sentence is just the verb plus the module name.
                    tempContent = I18n.getLan(28292L, langType, "删除了")
                            + moduleName + (this.linkId == null ? "" : (" " + content));
                    break;
                case read:// 查看
                    tempContent = I18n.getLan(34266L, langType, "查看了") + moduleName;
                    break;
                case print:// 打印
                    tempContent = I18n.getLan(34267L, langType, "打印了") + moduleName;
                    break;
                case takeBack:// 收回
                    tempContent = I18n.getLan(34268L, langType, "收回了") + moduleName;
                    break;
                case transferCustomer:// 执行了转客户操作
                    tempContent = I18n.getLan(34269L, langType, "执行了转客户操作") + " ";
                    break;
                case transferContract:// 执行了商机转合同操作
                    tempContent = I18n.getLan(34270L, langType, "执行了商机转合同操作") + " ";
                    break;
                case transferOrderForm:// 执行了合同转订单操作
                    tempContent = I18n.getLan(34271L, langType, "执行了合同转订单操作") + " ";
                    break;
                case update:// 更新
                    tempContent = I18n.getLan(34272L, langType, "更新了") + moduleName;
                    break;
                case copy:// 复制
                    tempContent = I18n.getLan(34273L, langType, "复制了") + moduleName;
                    break;
                case comment:// 添加了评论
                    tempContent = I18n.getLan(34274L, langType, "添加了评论") + " ";
                    break;
                case editComment:// 编辑了评论
                    tempContent = I18n.getLan(34275L, langType, "编辑了评论") + " ";
                    break;
                case addAttachment:// 添加了附件
                    tempContent = I18n.getLan(34276L, langType, "添加了附件") + " ";
                    break;
                case readPlacard:// 查阅了公告
                    tempContent = I18n.getLan(34277L, langType, "查阅了公告") + " ";
                    break;
                case reAddAttachment:// 重新上传了附件
                    tempContent = I18n.getLan(34278L, langType, "重新上传了附件") + " ";
                    break;
                case restoreAttachment:// 恢复了附件
                    tempContent = I18n.getLan(34279L, langType, "恢复了附件") + " ";
                    break;
                case removeAttachment:// 删除了附件
                    tempContent = I18n.getLan(34280L, langType, "删除了附件") + " ";
                    break;
                case syncDefaultPartner:// 通过同步默认参与人添加了参与人
                    // Combines two labels into one sentence. isPerson lets the link stage render
                    // the added partner as a person anchor.
                    tempContent = I18n.getLan(34281L, langType, "通过同步默认参与人") + " "
                            + I18n.getLan(34282L, langType, "添加了参与人") + " ";
                    isPerson = true;
                    break;
                case syncDefaultSharer:// 通过同步默认共享人添加了共享人
                    tempContent = I18n.getLan(34283L, langType, "通过同步默认共享人") + " "
                            + I18n.getLan(34284L, langType, "添加了共享人") + " ";
                    isPerson = true;
                    break;
                case addPartner:// 添加了参与人
                    tempContent = I18n.getLan(34282L, langType, "添加了参与人") + " ";
                    isPerson = true;
                    break;
                case removePartner:// 删除了参与人
                    tempContent = I18n.getLan(34285L, langType, "删除了参与人") + " ";
                    isPerson = true;
                    break;
                case addSharer:// 添加了共享人
                    // For calendar entries, sharers are worded as participants by reusing the
                    // add-participant label. Both branches set isPerson.
                    if (module == EntityType.calendar) {
                        tempContent = I18n.getLan(34282L, langType, "添加了参与人") + " ";
                        isPerson = true;
                    }
                    else {
                        tempContent = I18n.getLan(34284L, langType, "添加了共享人") + " ";
                        isPerson = true;
                    }
                    break;
                case addShareDepartment:// 添加了共享部门
                    tempContent = I18n.getLan(34286L, langType, "添加了共享部门") + " ";
                    isPerson = true;
                    break;
                case addShareGroup:// 添加了共享群组
                    tempContent = I18n.getLan(34287L, langType, "添加了共享群组") + " ";
                    isPerson = true;
                    break;
                case addShareAll:// 添加了共享给
                    tempContent = I18n.getLan(34288L, langType, "添加了共享给") + " ";
                    isPerson = true;
                    break;
                case removeSharer:// 删除了共享人
                    // Calendar removal mirrors addSharer: the remove-participant label replaces
                    // the remove-sharer label.
                    if (module == EntityType.calendar) {
                        tempContent = I18n.getLan(34285L, langType, "删除了参与人") + " ";
                        isPerson = true;
                    }
                    else {
                        tempContent = I18n.getLan(34289L, langType, "删除了共享人") + " ";
                        isPerson = true;
                    }
                    break;
                case addPartnerDP:
                case removePartnerDP:
                case updatePartnerDP:
                case addSharerDP:
                case removeSharerDP:
                case updateSharerDP:
                case addSharerBasicDP:
                case removeSharerBasicDP:
                case updateSharerBasicDP:
                    // These data-permission types use the enum's own display name with no label
                    // lookup, followed by a space and the content copy.
                    tempContent = streamType.getDisplayName() + " " + content;
                    break;
                case autoRelease:
                    // Splits content at the first "天" and the first "理". The text before "天" is a
                    // day count, the span from "天" through "理" is looked up as a label key, and
                    // the rest follows after a space. For "7天X理Y" the result is "7", then the
                    // label for "天X理", then " Y". Both characters must be present with "天" first;
                    // otherwise substring throws StringIndexOutOfBoundsException.
                    tempContent = content.substring(content.indexOf("天"),
                            content.indexOf("理") + 1);
                    String dayString = content.substring(0, content.indexOf("天"));
                    String managerString = content.substring(content.indexOf("理") + 1);
                    tempContent = dayString + I18n.getLan(tempContent, langType) + " "
                            + managerString;
                    break;
                case removeSharDepartment:// 删除了共享部门
                    tempContent = I18n.getLan(34290L, langType, "删除了共享部门") + " ";
                    isPerson = true;
                    break;
                case removeShareGroup:// 删除了共享群组
                    tempContent = I18n.getLan(34291L, langType, "删除了共享群组") + " ";
                    isPerson = true;
                    break;
                case removeShareAll:// 删除了共享
                    tempContent = I18n.getLan(34292L, langType, "删除了共享") + " ";
                    isPerson = true;
                    break;
                case changeManager:// 更改负责人
                    // When there is a previous manager, generateLink turns oldContent into a
                    // user-card anchor for oldLinkId. The new manager is appended by the person
                    // branch of the link stage.
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34293L, langType, "更换负责人为") + " ";
                    } else {
                        tempContent = I18n.getLan(34294L, langType, "将负责人从") + " "
                                + generateLink(oldLinkId, oldContent) + " "
                                + I18n.getLan(34295L, langType, "更换为");
                    }
                    isPerson = true;
                    break;
                case removeManager:// 删除了负责人
                    tempContent = I18n.getLan(34296L, langType, "删除了负责人") + " ";
                    isPerson = true;
                    break;
                case addMainline:// 关联了项目
                    tempContent = I18n.getLan(34297L, langType, "关联了项目") + " ";
                    break;
                case mlReviewSubmit:// 项目提交审批
                    tempContent = I18n.getLan(34298L, langType, "项目提交审批") + " ";
                    break;
                case mlReviewComplete:// 项目审批完成
                    tempContent = I18n.getLan(34299L, langType, "项目审批完成") + " ";
                    break;
                case mlCancelReview:// 项目审批取消
                    tempContent = I18n.getLan(34300L, langType, "项目审批取消") + " ";
                    break;
                case removeMainline:// 移除了关联项目
                    tempContent = I18n.getLan(34301L, langType, "移除了关联项目") + " ";
                    break;
                case addMainlineBelong:// 添加了所属项目
                    tempContent = I18n.getLan(34302L, langType, "添加了所属项目") + " ";
                    break;
                case removeMainlineBelong:// 移除了所属项目
                    tempContent = I18n.getLan(34303L, langType, "移除了所属项目") + " ";
                    break;
                case addSubMainline:// 新增了子项目
                    tempContent = I18n.getLan(34304L, langType, "新增了子项目") + " ";
                    break;
                case deleteSubMainline:// 移除了子项目
                    tempContent = I18n.getLan(34305L, langType, "移除了子项目") + " ";
                    break;
                case addParentMainline:// 新增了父项目
                    tempContent = I18n.getLan(34306L, langType, "新增了父项目") + " ";
                    break;
                case deleteParentMainline:// 移除了父项目
                    tempContent = I18n.getLan(34307L, langType, "移除了父项目") + " ";
                    break;
                case transferMainline:// 的项目交接给
                    tempContent = I18n.getLan(34308L, langType, "的项目交接给") + " ";
                    isPerson = true;
                    break;
                case addTag:// 关联了标签
                    tempContent = I18n.getLan(34309L, langType, "关联了标签") + " ";
                    break;
                case removeTag:// 移除了关联标签
                    tempContent = I18n.getLan(34310L, langType, "移除了关联标签") + " ";
                    break;
                case updateProgress:// 更新进度
                    if (oldContent == null || "".equals(oldContent)) {
                        // content and oldContent hold fractions. Each is multiplied by 100 and
                        // rounded, so "0.456" shows as "46%". A value that Float.parseFloat
                        // rejects, including an empty string, throws NumberFormatException.
                        tempContent = I18n.getLan(34311L, langType, "更新进度为") + " "
                                + (Math.round(Float.parseFloat(content) * 100)) + "%";
                    } else {
                        tempContent = I18n.getLan(34312L, langType, "将进度从") + " "
                                + (Math.round(Float.parseFloat(oldContent) * 100)) + "% "
                                + I18n.getLan(34295L, langType, "更换为") + " "
                                + (Math.round(Float.parseFloat(content) * 100)) + "%";
                    }
                    break;
                case updateGroup:
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34313L, langType, "将项目分类更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34314L, langType, "将项目分类从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    break;
                case updateProgressBySys:// 调整子任务后进度自动更新
                    if (oldContent == null || "".equals(oldContent)) {
                        // Same percentage conversion as updateProgress, prefixed with the sub-task
                        // adjustment label.
                        tempContent = I18n.getLan(34315L, langType, "调整子任务后")
                                + " "
                                + I18n.getLan(34316L, langType, "进度自动更新为")
                                + " "
                                + (Math.round(Float.parseFloat(content) * 100)) + "%";
                    } else {
                        tempContent = I18n.getLan(34315L, langType, "调整子任务后")
                                + " "
                                + I18n.getLan(34317L, langType, "进度从")
                                + " "
                                + (Math.round(Float.parseFloat(oldContent) * 100))
                                + "% "
                                + I18n.getLan(34318L, langType, "自动更新为")
                                + " "
                                + (Math.round(Float.parseFloat(content) * 100)) + "%";
                    }
                    break;
                case addWatch:// 添加了关注
                    tempContent = I18n.getLan(34319L, langType, "添加了关注") + " ";
                    break;
                case removeWatch:// 取消了关注
                    tempContent = I18n.getLan(34320L, langType, "取消了关注") + " ";
                    break;
                case addContact:// 添加联系人
                    tempContent = I18n.getLan(34321L, langType, "添加联系人") + " ";
                    isPerson = true;
                    break;
                case deleteContact:// 删除联系人
                    tempContent = I18n.getLan(34322L, langType, "删除联系人") + " ";
                    isPerson = true;
                    break;
                case deleteCustomer:// 删除了客户
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case restoreCustomer:// 还原了客户
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case completeDelCustomer:// 彻底删除了客户
                    tempContent = I18n.getLan(34324L, langType, "彻底删除了") + moduleName;
                    break;
                case receive:// 领取了客户
                    tempContent = I18n.getLan(34325L, langType, "领取了客户") + " ";
                    isPerson = true;
                    break;
                case applyReceive:// 申请领取了客户
                    tempContent = I18n.getLan(34326L, langType, "申请领取了客户") + " ";
                    isPerson = true;
                    break;
                case agreeReceive:// 同意了领取申请
                    tempContent = I18n.getLan(34327L, langType, "同意了领取申请") + " ";
                    isPerson = true;
                    break;
                case refuseReceive:// 拒绝了领取申请
                    tempContent = I18n.getLan(34328L, langType, "拒绝了领取申请") + " ";
                    isPerson = true;
                    break;
                case distribute:// 分配了客户
                    tempContent = I18n.getLan(34329L, langType, "分配了客户") + " ";
                    isPerson = true;
                    break;
                case release:// 释放了客户
                    tempContent = I18n.getLan(34330L, langType, "释放了客户") + " ";
                    isPerson = true;
                    break;
                case restoreClue:// 还原线索
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case restoreCompetitor:// 还原
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case restoreMA:// 还原
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case restoreSaleChance:// 还原商机
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case restoreContract:
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case restoreProduction:// 还原产品
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case restoreOrderform:// 还原订单
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case restorePrice:// 还原价格
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case restoreCapital:// 还原资金
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case restoreQuote:// 报价
                    tempContent = I18n.getLan(34323L, langType, "还原了") + moduleName;
                    break;
                case deleteSaleChance:// 删除商机
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case deleteCompetitor:// 删除
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case deleteMarketactivity:// 删除
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case deleteClue:// 删除线索
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case deleteContract:// 删除合同
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case deleteProduction:// 删除产品
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case deleteOrderform:// 删除订单
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case deletePrice:// 删除价格
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case deleteCapital:// 删除资金
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case deleteQuote:// 删除报价
                    tempContent = I18n.getLan(28292L, langType, "删除了") + moduleName;
                    break;
                case addRelevance:// 关联了
                    // linkType must be non-null here, because its display name is inserted between
                    // the label and the linked object.
                    tempContent = I18n.getLan(34331L, langType, "关联了") + linkType.getDisplayName() + " ";
                    break;
                case deleteRelevance:// 移除了关联
                    tempContent = I18n.getLan(34332L, langType, "移除了关联") + linkType.getDisplayName() + " ";
                    break;
                case finishedFlow:// 结束了审批
                    tempContent = I18n.getLan(34333L, langType, "结束了审批") + " ";
                    break;
                case returnsFlow:// 退回了审批
                    tempContent = I18n.getLan(34334L, langType, "退回了审批") + " ";
                    break;
                case submitFlow:// 提交了审批
                    tempContent = I18n.getLan(34335L, langType, "提交了审批") + " ";
                    break;
                case passFlow:// 同意了审批
                    tempContent = I18n.getLan(34336L, langType, "同意了审批") + " ";
                    break;
                case StepFlow:// 加签了审批
                    tempContent = I18n.getLan(34337L, langType, "加签了审批") + " ";
                    break;
                case JoinStep:// 会签了审批
                    tempContent = I18n.getLan(34338L, langType, "会签了审批") + " ";
                    break;
                case addOperator:// 添加审批人
                    tempContent = I18n.getLan(34339L, langType, "添加审批人") + " ";
                    isPerson = true;
                    break;
                case addCcOperator:// 添加抄送人
                    tempContent = I18n.getLan(34340L, langType, "添加抄送人") + " ";
                    isPerson = true;
                    break;
                case removeOperator:// 移除审批人
                    tempContent = I18n.getLan(34341L, langType, "移除审批人") + " ";
                    isPerson = true;
                    break;
                case transferFlow:// 的审批交接给
                    tempContent = I18n.getLan(34342L, langType, "的审批交接给") + " ";
                    isPerson = true;
                    break;
                case takeBackFlow:// 将审批收回
                    tempContent = I18n.getLan(34343L, langType, "收回了审批") + " ";
                    isPerson = true;
                    break;
                case intervene:
                    tempContent = I18n.getLan(34344L, langType, "干预了审批") + "  ";
                    break;
                case entrustFlow:// 委托审批给
                    tempContent = I18n.getLan(34345L, langType, "委托审批给") + "  ";
                    isPerson = true;
                    break;
                case addSubtask:// 新建子任务
                    tempContent = I18n.getLan(34346L, langType, "新建了子任务") + " "
                            + content;
                    break;
                case removeSubTask:// 移除子任务
                    tempContent = I18n.getLan(34347L, langType, "移除了子任务") + " ";
                    break;
                case removeParentTask:// 取消父任务
                    tempContent = I18n.getLan(34348L, langType, "取消了父任务") + " ";
                    break;
                case transferTask:// 的任务交接给
                    tempContent = I18n.getLan(34349L, langType, "的任务交接给") + " ";
                    isPerson = true;
                    break;
                case transferTaskReviewer:// 将审批人交接给
                    tempContent = I18n.getLan(34350L, langType, "将审批人交接给") + " ";
                    isPerson = true;
                    break;
                case transferCreater:// 将创建人交接给
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34351L, langType, "更换创建人为") + " ";
                    } else {
                        tempContent = I18n.getLan(34352L, langType, "将创建人") + " "
                                + generateLink(oldLinkId, oldContent) + " "
                                + I18n.getLan(34353L, langType, "交接给");
                    }
                    isPerson = true;
                    break;
                case transferManager:// 将负责人交接给
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34293L, langType, "更换负责人为") + " ";
                    } else {
                        tempContent = I18n.getLan(34354L, langType, "将负责人")
                                + " "
                                + generateLink(oldLinkId, oldContent)
                                + " "
                                + I18n.getLan(34353L, langType, "交接给");
                    }
                    isPerson = true;
                    break;
                case transferParticipant:// 将参与人交接给
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34355L, langType, "更换参与人为") + " ";
                    } else {
                        tempContent = I18n.getLan(34356L, langType, "将参与人")
                                + " "
                                + generateLink(oldLinkId, oldContent)
                                + " "
                                + I18n.getLan(34353L, langType, "交接给");
                    }
                    isPerson = true;
                    break;
                case transferDocument:// 的文档交接给
                    tempContent = I18n.getLan(34357L, langType, "的文档交接给") + " ";
                    isPerson = true;
                    break;
                case atcomment:
                    tempContent = "@" + content;
                    break;
                case contactRecord:// 添加了联系记录
                    tempContent = I18n.getLan(34358L, langType, "添加了联系记录") + " ";
                    break;
                case changeCrmManager:// 更换客户经理为
                    tempContent = I18n.getLan(34359L, langType, "更换客户经理为") + " ";
                    break;
                case restore:// 恢复了
                    tempContent = I18n.getLan(34360L, langType, "恢复了") + moduleName;
                    break;
                case backReport:
                    tempContent = I18n.getLan(18379L, langType, "退回了") + moduleName;
                    break;
                case submitReport:
                    tempContent = I18n.getLan(34361L, langType, "提交了") + moduleName;
                    break;
                case saveReport:
                    tempContent = I18n.getLan(34362L, langType, "暂存了") + moduleName;
                    break;
                case updatePlace:
                    if (content == null || "".equals(content)) {
                        tempContent = I18n.getLan(34363L, langType, "修改地点为") + " "
                                + I18n.getLan(32739L, langType, "空");
                    } else {
                        if (oldContent == null || "".equals(oldContent)) {
                            tempContent = I18n.getLan(34363L, langType, "修改地点为") + " "
                                    + content;
                        } else {
                            tempContent = I18n.getLan(34364L, langType, "将地点从") + " "
                                    + oldContent + " "
                                    + I18n.getLan(34295L, langType, "更换为") + " "
                                    + content;
                        }
                    }
                    break;
                case updateVisibleType:
                    if (oldContent == null || "".equals(oldContent)) {
                        tempContent = I18n.getLan(34365L, langType, "修改公开程度为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34366L, langType, "将公开程度从") + " "
                                + oldContent + " "
                                + I18n.getLan(34295L, langType, "更换为") + " "
                                + content;
                    }
                    break;
                case updateSignType:
                    // Both sign types are passed to I18n.getLan as keys, so the stored values are
                    // translated instead of shown as stored.
                    tempContent = I18n.getLan(34367L, langType, "将会议签到类型从")
                            + " " + I18n.getLan(oldContent, langType) + " "
                            + I18n.getLan(34295L, langType, "更换为") + " "
                            + I18n.getLan(content, langType);
                    break;
                case updateRepeatSetting:
                    tempContent = I18n.getLan(34368L, langType, "修改重复设置为") + " "
                            + content;
                    break;
                case cancelRepeatSetting:
                    tempContent = I18n.getLan(34369L, langType, "取消了重复设置");
                    break;
                case setAllDay:
                    tempContent = I18n.getLan(34370L, langType, "设置为全天");
                    break;
                case cancelAllDay:
                    tempContent = I18n.getLan(34371L, langType, "取消了全天");
                    break;
                case receiptAgenda:
                    tempContent = I18n.getLan(34372L, langType, "回执了日程");
                    break;
                case openReceiptAgenda:
                    tempContent = I18n.getLan(34373L, langType, "开启了参与人回执");
                    break;
                case closeReceiptAgenda:
                    tempContent = I18n.getLan(34374L, langType, "关闭了参与人回执");
                    break;
                case cancelEntityRemind:
                    tempContent = I18n.getLan(34375L, langType, "取消了事项定时提醒");
                    break;
                case setEntityRemind:
                    tempContent = I18n.getLan(34376L, langType, "设置事项定时提醒为") + " "
                            + content;
                    break;
                case cancelEntityRepeat:
                    tempContent = I18n.getLan(34377L, langType, "取消了事项重复设置");
                    break;
                case setEntityRepeat:
                    tempContent = I18n.getLan(34378L, langType, "设置事项重复规则为") + " "
                            + content;
                    break;
                case createRepeatEntity:
                    tempContent = I18n.getLan(34379L, langType, "创建了重复事项") + " ";
                    break;
                case updateTaskFormData:
                    tempContent = I18n.getLan(34380L, langType, "更新了任务自定义字段");
                    break;
                case addSaleChance:
                    tempContent = I18n.getLan(34381L, langType, "新建了商机") + " ";
                    isPerson = true;
                    break;
                case addContract:
                    tempContent = I18n.getLan(34382L, langType, "新建了合同") + " ";
                    isPerson = true;
                    break;
                case importData:
                    tempContent = I18n.getLan(34383L, langType, "导入了") + moduleName;
                    break;
                case importUpdateData:
                    tempContent = I18n.getLan(34384L, langType, "导入更新了") + moduleName
                            + ":" + content;
                    break;
                case changeContManager:
                    tempContent = I18n.getLan(34293L, langType, "更换负责人为") + " ";
                    isPerson = true;
                    break;
                case downloadAttachment:
                    tempContent = I18n.getLan(34385L, langType, "下载了附件") + " ";
                    break;
                case preViewAttachment:
                    tempContent = I18n.getLan(34386L, langType, "预览了附件") + " ";
                    break;
                case initiateRemind:
                    tempContent = I18n.getLan(34387L, langType, "发起了催办") + " ";
                    break;
                case updateTaskType:
                    if (StringUtils.isBlank(content)) {
                        tempContent = I18n.getLan(34388L, langType, "删除了任务类型") + " "
                                + oldContent;
                    } else if (StringUtils.isBlank(oldContent)) {
                        tempContent = I18n.getLan(34389L, langType, "添加了任务类型") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34390L, langType, "将任务类型从") + " "
                                + oldContent + " "
                                + I18n.getLan(23658L, langType, "修改为") + " "
                                + content;
                    }
                    break;
                case updateTaskGroupInML:
                    findStr = "";
                    // content is expected to end with a marker "et%<project>%", which this pattern
                    // finds; the pattern is compiled again on every call. The marker's inner text
                    // becomes the project name, and the new group name is whatever precedes the
                    // marker.
                    etMat = Pattern.compile("et%(\\w*|\\W*|[\u4E00-\u9FA5])+%")
                            .matcher(content);
                    // Without a marker, tempContent stays empty and the content copy is left
                    // whole.
                    if (etMat.find()) {
                        findStr = etMat.group();
                        // Skips the three-character "et%" prefix and the closing "%": "et%Alpha%"
                        // gives "Alpha".
                        String mainlineName = findStr.substring(3, findStr.length() - 1);
                        // For content "Dev.et%Alpha%" (13 characters) the cut keeps 13 - 5 - 5 = 3
                        // characters, "Dev". The constant 5 removes the four marker characters
                        // plus one separator, so the marker must sit at the very end.
                        tempContent = I18n.getLan(34391L, langType, "将任务分组从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " "
                                + content.substring(0, content.length() - mainlineName.length() - 5);
                        // The local copy now holds only the project name. The generic link stage
                        // uses it as anchor text and then closes with "】".
                        content = mainlineName;
                    }
                    break;
                case updateTaskGroupML:
                    findStr = "";
                    if (StringUtils.isNotBlank(oldContent)) {
                        // oldContent starts with "et%<task>%", followed by the old group name. For
                        // "et%Fix bug%Backlog" the match is "et%Fix bug%", the task is "Fix bug"
                        // and the old group is "Backlog". That gives "Backlog", the update label,
                        // and the new group from content.
                        etMat = Pattern.compile("et%(\\w*|\\W*|[\u4E00-\u9FA5])+%").matcher(
                                oldContent);
                        if (etMat.find()) {
                            findStr = etMat.group();
                            String taskName = findStr.substring(3, findStr.length() - 1);
                            tempContent = oldContent.substring(findStr.length()) + " "
                                    + I18n.getLan(32741L, langType, "更新为") + " "
                                    + content;
                            // Putting the task name into oldContent lets the link stage build
                            // "task <anchor> from group …" with the task as the anchor text.
                            oldContent = taskName;
                        }
                    } else {
                        // A blank old value clears both strings; the link stage still wraps the
                        // empty task name in an anchor.
                        oldContent = "";
                        tempContent = "";
                    }
                    break;
                case changeAtdWifiMac:
                    // content is expected as "et%<rule>%<mac>". idx is the first "%" at or after
                    // index 3, the rule name lies between index 3 and idx, and the MAC text
                    // follows idx. "et%Office%AA:BB" gives rule "Office" and MAC "AA:BB".
                    if (StringUtils.isNotBlank(content) && content.indexOf("et%") != -1) {
                        int idx = StringUtils.indexOf(content, '%', 3);
                        // When there is no second "%", tempContent stays empty.
                        if (idx > 0) {
                            String atdConfigName = content.substring(3, idx);
                            String macStr = content.substring(idx + 1);
                            tempContent = I18n.getLan(34392L, langType, "修改考勤规则") + " "
                                    + atdConfigName + " "
                                    + I18n.getLan(34393L, langType, "MAC地址：") + macStr;
                            if (StringUtils.isEmpty(macStr)) {
                                // An empty MAC part, as in "et%Office%", gets the translated
                                // "none" marker appended.
                                tempContent += I18n.getLan("(无)", langType);
                            }
                        }
                    }
                    break;
                case changeAttendWifiMac:// 修改考勤规则
                    // Mirrors the changeAtdWifiMac branch line for line.
                    if (StringUtils.isNotBlank(content) && content.indexOf("et%") != -1) {
                        int idx = StringUtils.indexOf(content, '%', 3);
                        if (idx > 0) {
                            String atdConfigName = content.substring(3, idx);
                            String macStr = content.substring(idx + 1);
                            tempContent = I18n.getLan(34392L, langType, "修改考勤规则") + " "
                                    + atdConfigName + " "
                                    + I18n.getLan(34393L, langType, "MAC地址：") + macStr;
                            if (StringUtils.isEmpty(macStr)) {
                                tempContent += I18n.getLan("(无)", langType);
                            }
                        }
                    }
                    break;
                /*
                 * 加班规则相关动态
                 */
                case addOvertimeRule:// 考勤规则-加班规则-新增了加班规则
                    // Overtime-rule and shift entries join the label and the content with a colon
                    // instead of a space.
                    tempContent = I18n.getLan(34394L, langType, "新增了加班规则") + ":" + content;
                    break;
                case removeOvertimeRule:// 考勤规则-加班规则-删除了加班规则
                    tempContent = I18n.getLan(34395L, langType, "删除了加班规则") + ":" + content;
                    break;
                case addShift:// 考勤规则-新增了班次
                    tempContent = I18n.getLan(34396L, langType, "新增了班次") + ":" + content;
                    break;
                case removeShift:// 考勤规则-删除了班次
                    tempContent = I18n.getLan(34397L, langType, "删除了班次") + ":" + content;
                    break;
                case updateShiftName:// 考勤规则-修改了班次名称
                    // Rename entries print the old and new values with the SystemEnv "change to"
                    // label between them. oldContent is printed even when it is empty.
                    tempContent = I18n.getLan(34398L, langType, "班次名称由") + " " + oldContent + " "
                            + SystemEnv.getHtmlLabelName(212007, "改为") + " " + content;
                    break;
                case updateShiftDes:// 考勤规则-修改了班次备注
                    tempContent = I18n.getLan(34399L, langType, "班次备注由") + " " + oldContent + " "
                            + SystemEnv.getHtmlLabelName(212007, "改为") + " " + content;
                    break;
                case updateShiftColor:// 考勤规则-修改了班次颜色
                    tempContent = I18n.getLan(34400L, langType, "班次颜色由") + " " + oldContent + " "
                            + SystemEnv.getHtmlLabelName(212007, "改为") + " " + content;
                    break;
                case updateShiftPeriod:
                    // The period text arrives fully formed in content and is shown unchanged.
                    tempContent = content;
                    break;
                case updateOTname:// 考勤规则-加班规则-修改了加班规则名称
                    tempContent = I18n.getLan(34401L, langType, "加班规则名称由") + " " + oldContent + " "
                            + SystemEnv.getHtmlLabelName(212007, "改为") + " " + content;
                    break;
                case updateOTcalMethod:// 考勤规则-加班规则-修改了加班计算方式
                    // Maps the stored calculation-method codes "flow", "attendAndFlow" and
                    // "attend" to descriptive labels, for the old and the new value alike. Any
                    // other code is printed as stored. Only the local copies change.
                    if ("flow".equals(oldContent)) {
                        oldContent = SystemEnv
                                .getHtmlLabelName(212019, "以加班审批流程为准，根据审批流程中的加班时间计算时长");
                    } else if ("attendAndFlow".equals(oldContent)) {
                        oldContent = SystemEnv.getHtmlLabelName(212009,
                                "以考勤打卡为主，但不能超过审批流程中的加班时长");
                    } else if ("attend".equals(oldContent)) {
                        oldContent = SystemEnv.getHtmlLabelName(212073, "以考勤打卡为准，根据打卡时间计算加班时长");
                    }
                    if ("flow".equals(content)) {
                        content = SystemEnv.getHtmlLabelName(212019, "以加班审批流程为准，根据审批流程中的加班时间计算时长");
                    } else if ("attendAndFlow".equals(content)) {
                        content = SystemEnv
                                .getHtmlLabelName(212009, "以考勤打卡为主，但不能超过审批流程中的加班时长");
                    } else if ("attend".equals(content)) {
                        content = SystemEnv.getHtmlLabelName(212073, "以考勤打卡为准，根据打卡时间计算加班时长");
                    }
                    tempContent = I18n.getLan(34402L, langType, "加班计算方式由") + " " + oldContent + " "
                            + SystemEnv.getHtmlLabelName(212007, "改为") + " " + content;
                    break;
                case updateOTcalStart:// 考勤规则-加班规则-修改了加班起算时间
                    // An empty old value is shown as the SystemEnv "none" label instead of a
                    // blank; updateOTminTime below does the same.
                    tempContent = I18n.getLan(34403L, langType, "加班起算时间由") + " "
                            + (StringUtils.isEmpty(oldContent) ? SystemEnv.getHtmlLabelName(74774, "无")
                                    : oldContent) + " "
                            + SystemEnv.getHtmlLabelName(212007, "改为") + " " + content;
                    break;
                case updateOTminTime:// 考勤规则-加班规则-修改了最小加班时长
                    tempContent = I18n.getLan(34404L, langType, "最小加班时长由") + " "
                            + (StringUtils.isEmpty(oldContent) ? SystemEnv.getHtmlLabelName(74774, "无")
                                    : oldContent) + " "
                            + SystemEnv.getHtmlLabelName(212007, "改为") + " " + content;
                    break;
                case updateOTtoRest:// 考勤规则-加班规则-加班时长转为调休
                    // Only the exact string "true" selects the enabled label; anything else,
                    // including an empty value, selects the disabled label.
                    tempContent = "true".equals(content) ? SystemEnv.getHtmlLabelName(212065,
                            "开启了加班时长转为调休")

                            : SystemEnv.getHtmlLabelName(212052, "关闭了加班时长转为调休");
                    break;
                case updateOTconfig:// 考勤规则-加班规则-修改了考勤班次部分
                    // Builds up to two parts with "+=": oldContent after the "added" label and
                    // content after the "deleted" label, each ending in a semicolon. If both are
                    // empty, the sentence stays empty.
                    if (StringUtils.isNotEmpty(oldContent)) {
                        tempContent += SystemEnv.getHtmlLabelName(212004, "新增了：") + oldContent + "; ";
                    }
                    if (StringUtils.isNotEmpty(content)) {
                        tempContent += SystemEnv.getHtmlLabelName(212880, "删除了:") + content + ";";
                    }
                    break;
                /*
                 * 项目报告设置
                 */
                case updateMLRsetting:// 开关
                    // Puts content before the label rather than after it.
                    tempContent = content + " " + I18n.getLan(34405L, langType, "项目报告开关");
                    break;
                case updateMLrepRecType:// 推送人
                    tempContent = I18n.getLan(34406L, langType, "将项目报告推送人更新为") + " "
                            + content;
                    break;
                case produceMLrepNow:// 立即生成项目报告
                    tempContent = I18n.getLan(34407L, langType, "立即生成了项目报告");
                    break;
                case mergeCustomer:// 合并客户
                    // The link stage completes this sentence. With oldLinkId set, it reads "merged
                    // into new customer <anchor>". Without it, it reads "customer <anchor>"
                    // followed by the "merged into this customer" label. Without a link, only the
                    // plain "merged" label remains.
                    if (linkType == null || linkId == null) {
                        tempContent = I18n.getLan(34410L, langType, "合并了客户");
                    } else {
                        if (oldLinkId != null) {
                            tempContent = I18n.getLan(34408L, langType, "将此客户合并到新客户") + " ";
                        } else {
                            tempContent = I18n.getLan(34409L, langType, "将客户") + " ";
                        }
                    }
                    break;
                case mergeCapital:// 合并资金
                    // Same scheme as mergeCustomer, for capital records.
                    if (linkType == null || linkId == null) {
                        tempContent = I18n.getLan(34413L, langType, "合并了资金");
                    } else {
                        if (oldLinkId != null) {
                            tempContent = I18n.getLan(34411L, langType, "将此资金合并到新资金") + " ";
                        } else {
                            tempContent = I18n.getLan(34412L, langType, "将资金") + " ";
                        }
                    }
                    break;
                case changePreTask:// 更改前置任务
                    // generateEntityLink returns an empty string when linkType or oldLinkId is
                    // null, and then the old task is missing from the sentence. The new task comes
                    // from the link stage.
                    tempContent = I18n.getLan(34414L, langType, "将前置任务") + " "
                            + generateEntityLink(linkType, oldLinkId, oldContent) + " "
                            + I18n.getLan(34295L, langType, "更换为");
                    break;
                case linkPreTask:// 关联了前置任务
                    tempContent = I18n.getLan(34415L, langType, "关联了前置任务");
                    break;
                case removePreTask:// 移除了前置任务
                    tempContent = I18n.getLan(34416L, langType, "移除了前置任务");
                    break;
                case linkPostTask:// 关联了后置任务
                    tempContent = I18n.getLan(34417L, langType, "关联了后置任务");
                    break;
                case removePostTask:// 移除了后置任务
                    tempContent = I18n.getLan(34418L, langType, "移除了后置任务");
                    break;
                case moveTask:
                    // content is "<offset>|<task name>", split into at most two parts.
                    String[] contentArr = StringUtils.splitByWholeSeparator(content, SPLIT_SEPARATOR,
                            2);
                    // NumberUtils.toInt yields 0 for text that is not a number, and 0 selects the
                    // backward label. Empty content splits to an empty array, so indexing
                    // contentArr[0] needs non-empty content.
                    int offset = NumberUtils.toInt(contentArr[0]);
                    if (offset < 0) {
                        // 将任务向前移动了{0}天
                        tempContent = I18n.getLan(34419L, langType, "将任务向前移动了{0}天");
                    } else {
                        // 将任务向后移动了{0}天
                        tempContent = I18n.getLan(34420L, langType, "将任务向后移动了{0}天");
                    }
                    // The sign picks the direction and the absolute value fills {0}. "-3|Design"
                    // reads as moved forward 3 days, and the link stage then prefixes a task
                    // anchor labelled "Design".
                    tempContent = tempContent.replace("{0}", String.valueOf(Math.abs(offset)));
                    break;
                case updateOrbitTimeType:
                    // Only the exact value "cusTime" selects the custom-time label.
                    tempContent = "cusTime".equals(content) ? I18n.getLan(34421L, langType,
                            "自定义上报时间")
                            : I18n.getLan(34422L, langType, "按考勤规则中的考勤时间上报");
                    break;
                case updateName:// 更新名称
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34423L, langType, "将名称更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(32740L, langType, "将名称从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateFax:// 更新传真
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34424L, langType, "将传真更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34425L, langType, "将传真从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateEmail:// 更新邮件
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34426L, langType, "将邮件更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34427L, langType, "将邮件从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateZipCode:// 更新邮编
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34428L, langType, "将邮编更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34429L, langType, "将邮编从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateFocus:// 更新关注点
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = SystemEnv.getHtmlLabelName(160608, "将关注点更新为") + " ";
                    } else {
                        tempContent = SystemEnv.getHtmlLabelName(160609, "将关注点从") + " "
                                + oldContent + " "
                                + SystemEnv.getHtmlLabelName(74901, "更新为") + " ";
                    }
                    break;
                case updateContactParent:// 更新上级
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = SystemEnv.getHtmlLabelName(160610, "将上级更新为") + " ";
                    } else {
                        tempContent = SystemEnv.getHtmlLabelName(160611, "将上级从") + " "
                                + oldContent + " "
                                + SystemEnv.getHtmlLabelName(74901, "更新为") + " ";
                    }
                    break;
                case updatePrimaryContact:// 更新主联系人
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = SystemEnv.getHtmlLabelName(160612, "将主联系人更新为") + " ";
                    } else {
                        tempContent = SystemEnv.getHtmlLabelName(160613, "将主联系人从") + " "
                                + oldContent + " "
                                + SystemEnv.getHtmlLabelName(74901, "更新为") + " ";
                    }
                    break;
                case updateIntention:// 更新意向
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = SystemEnv.getHtmlLabelName(160614, "将意向更新为") + " ";
                    } else {
                        tempContent = SystemEnv.getHtmlLabelName(160615, "将意向从") + " "
                                + oldContent + " "
                                + SystemEnv.getHtmlLabelName(74901, "更新为") + " ";
                    }
                    break;
                case updateTelePhone:// 更新电话
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34430L, langType, "将电话更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34431L, langType, "将电话从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateType:// 更新类型
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34432L, langType, "将类型更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34433L, langType, "将类型从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateIndustry:// 更新行业
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34434L, langType, "将行业更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34435L, langType, "将行业从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateRegion:// 更新地区
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34436L, langType, "将地区更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34437L, langType, "将地区从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateSite:// 更新网站
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(32747L, langType, "将网站更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(32746L, langType, "将网站从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateAddress:// 更新地址
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(32745L, langType, "将地址更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(32744L, langType, "将地址从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateDescription:// 更新备注
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(32755L, langType, "将备注更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(32754L, langType, "将备注从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateContactTitle:// 更新头衔
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34438L, langType, "将头衔更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34439L, langType, "将头衔从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateContactCall:// 更新称呼
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34440L, langType, "将称呼更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34441L, langType, "将称呼从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateMobile:// 更新手机
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34442L, langType, "将手机更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34443L, langType, "将手机从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateRoleRelation:// 更新角色关系
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34444L, langType, "将角色关系更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34445L, langType, "将角色关系从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateCloseLevel:// 更新亲密程度
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34446L, langType, "将亲密程度更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34447L, langType, "将亲密程度从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateSex:// 更新性别
                    if ((oldContent == null || "".equals(oldContent))) {
                        // Sex values are translated by passing them as label keys, unlike the
                        // other contact fields, which are shown as stored.
                        tempContent = I18n.getLan(34448L, langType, "将性别更新为") + " "
                                + I18n.getLan(content, langType);
                    } else {
                        tempContent = I18n.getLan(34449L, langType, "将性别从") + " "
                                + I18n.getLan(oldContent, langType) + " "
                                + I18n.getLan(32741L, langType, "更新为") + " "
                                + I18n.getLan(content, langType);
                    }
                    break;
                case updateInterest:// 更新爱好
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34450L, langType, "将爱好更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34451L, langType, "将爱好从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateOfficeTel:// 更新办公电话
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34452L, langType, "将办公电话更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34453L, langType, "将办公电话从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateHomeTelephone:// 更新住宅电话
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34454L, langType, "将住宅电话更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34455L, langType, "将住宅电话从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateQQ:// 更新QQ
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34456L, langType, "将QQ更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34457L, langType, "将QQ从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateWeChat:// 更新微信
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34458L, langType, "将微信更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34459L, langType, "将微信从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateSinaBlog:// 更新新浪微博
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34460L, langType, "将新浪微博更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34461L, langType, "将新浪微博从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateTencentBlog:// 更新腾讯微博
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34462L, langType, "将腾讯微博更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34463L, langType, "将腾讯微博从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateIM:// 更新IM
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34464L, langType, "将IM更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34465L, langType, "将IM从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateOfficeAddress:// 更新办公地址
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34466L, langType, "将办公地址更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34467L, langType, "将办公地址从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateHomeAddress:// 更新家庭地址
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34468L, langType, "将家庭地址更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34469L, langType, "将家庭地址从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case addOfficeTelephone:
                    tempContent = I18n.getLan(34470L, langType, "添加了办公电话") + " ";
                    break;
                case addHomeTelephone:
                    tempContent = I18n.getLan(34471L, langType, "添加了住宅电话") + " ";
                    break;
                case addQQ:
                    tempContent = I18n.getLan(34472L, langType, "添加了QQ") + " ";
                    break;
                case addWeChat:
                    tempContent = I18n.getLan(34473L, langType, "添加了微信") + " ";
                    break;
                case addSinaBlog:
                    tempContent = I18n.getLan(34474L, langType, "添加了新浪微博") + " ";
                    break;
                case addTencentBlog:
                    tempContent = I18n.getLan(34475L, langType, "添加了腾讯微博") + " ";
                    break;
                case addIM:
                    tempContent = I18n.getLan(34476L, langType, "添加了IM") + " ";
                    break;
                case addOfficeAddress:
                    tempContent = I18n.getLan(34477L, langType, "添加了办公地址") + " ";
                    break;
                case addHomeAddress:
                    tempContent = I18n.getLan(34478L, langType, "添加了家庭地址") + " ";
                    break;
                case deleteOfficeTel:
                    tempContent = I18n.getLan(34479L, langType, "删除了办公电话") + " ";
                    break;
                case deleteHomeTelephone:
                    tempContent = I18n.getLan(34480L, langType, "删除了住宅电话") + " ";
                    break;
                case deleteQQ:
                    tempContent = I18n.getLan(34481L, langType, "删除了QQ") + " ";
                    break;
                case deleteWeChat:
                    tempContent = I18n.getLan(34482L, langType, "删除了微信") + " ";
                    break;
                case deleteSinaBlog:
                    tempContent = I18n.getLan(34483L, langType, "删除了新浪微博") + " ";
                    break;
                case deleteTencentBlog:
                    tempContent = I18n.getLan(34484L, langType, "删除了腾讯微博") + " ";
                    break;
                case deleteIM:
                    tempContent = I18n.getLan(34485L, langType, "删除了IM") + " ";
                    break;
                case deleteOfficeAddress:
                    tempContent = I18n.getLan(34486L, langType, "删除了办公地址") + " ";
                    break;
                case deleteHomeAddress:
                    tempContent = I18n.getLan(34487L, langType, "删除了家庭地址") + " ";
                    break;
                case updateSource:// 更新来源
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34488L, langType, "将来源更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34489L, langType, "将来源从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateContactName:// 更新联系人名称
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34490L, langType, "将联系人更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34491L, langType, "将联系人从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateResult:// 更新处理结果
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = I18n.getLan(34492L, langType, "将处理结果更新为") + " ";
                    } else {
                        tempContent = I18n.getLan(34493L, langType, "将处理结果从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case updateResultId:// 更新跟进状态
                    if ((oldContent == null || "".equals(oldContent))) {
                        tempContent = SystemEnv.getHtmlLabelName(180580, "将跟进状态更新为") + " ";
                    } else {
                        tempContent = SystemEnv.getHtmlLabelName(180581, "将跟进状态从") + " "
                                + oldContent + " "
                                + SystemEnv.getHtmlLabelName(74901, "更新为") + " ";
                    }
                    break;
                case updateCustomerParent:// 更新客户上级
                    // StrUtil.isBlank also treats a whitespace-only old value as missing, unlike
                    // the null-or-empty tests in the neighbouring cases.
                    if (StrUtil.isBlank(oldContent)) {
                        tempContent = SystemEnv.getHtmlLabelName(225506, "将客户上级更新为") + " ";
                    } else {
                        tempContent = SystemEnv.getHtmlLabelName(225507, "将客户上级从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " ";
                    }
                    break;
                case deleteStatus:// 删除状态
                    tempContent = I18n.getLan(34494L, langType, "删除了状态") + " ";
                    break;
                case deleteType:// 删除类型
                    tempContent = I18n.getLan(34495L, langType, "删除了类型") + " ";
                    break;
                case deleteIndustry:// 删除行业
                    tempContent = I18n.getLan(34496L, langType, "删除了行业") + " ";
                    break;
                case deleteRegion:// 删除地区
                    tempContent = I18n.getLan(34497L, langType, "删除了地区") + " ";
                    break;
                case updateOrderContract:// 更新订单合同
                    // From here through updateActualTotal, every branch returns directly, so no
                    // anchor or plain content is appended afterwards. In the update branches, an
                    // empty new value is shown as the translated "empty" label.
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34498L, langType, "将订单合同更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34499L, langType, "将订单合同从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    return tempContent;
                case deleteOrderContract:// 删除订单合同
                    // Removal entries turn an empty value into an empty string, so the sentence
                    // ends with the label and a trailing space.
                    if (StringUtils.isEmpty(content)) {
                        content = "";
                    }
                    tempContent = I18n.getLan(34500L, langType, "删除了订单合同") + " " + content;
                    return tempContent;
                case updateOrderFCustomer:// 更新订单终端客户
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = SystemEnv.getHtmlLabelName(133652, "将订单终端客户更新为") + " "
                                + content;
                    } else {
                        tempContent = SystemEnv.getHtmlLabelName(133654, "将订单终端客户从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    return tempContent;
                case deleteOrderFCustomer:// 删除订单终端客户
                    if (StringUtils.isEmpty(content)) {
                        content = "";
                    }
                    tempContent = SystemEnv.getHtmlLabelName(133655, "删除了订单终端客户") + " "
                            + content;
                    return tempContent;
                case updatePayMethod:// 更新支付方式
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34501L, langType, "将支付方式更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34502L, langType, "将支付方式从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    return tempContent;
                case updateNumber:// 更新编号
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34503L, langType, "将编号更新为") + " " + content;
                    } else {
                        tempContent = I18n.getLan(34504L, langType, "将编号从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    return tempContent;
                case updateTotalMoney:// 更新总金额
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34505L, langType, "将总金额更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34506L, langType, "将总金额从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    return tempContent;
                case updateUnit:// 更新单位
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34507L, langType, "将单位更新为") + " " + content;
                    } else {
                        tempContent = I18n.getLan(34508L, langType, "将单位从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    return tempContent;
                case updateProcess:// 更新流程
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34509L, langType, "将流程更新为") + " " + content;
                    } else {
                        tempContent = I18n.getLan(34510L, langType, "将流程从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    return tempContent;
                case updateOrderStartTime:// 更新下单日期
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34511L, langType, "将下单日期更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34512L, langType, "将下单日期从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    return tempContent;
                case updateOrderEndTime:// 更新结单日期
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34513L, langType, "将结单日期更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34514L, langType, "将结单日期从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " " + content;
                    }
                    return tempContent;
                case deletePayMethod:// 删除支付方式
                    if (StringUtils.isEmpty(content)) {
                        content = "";
                    }
                    tempContent = I18n.getLan(34515L, langType, "删除了支付方式") + " " + content;
                    return tempContent;
                case lanMarked:// 语言标记
                    // Works on the raw field. Text outside the markers is escaped with escapeHtml,
                    // and the text inside each "<span class='lanMark'>…</span>" marker is looked
                    // up as a label key and escaped. For "Hi <span class='lanMark'>Yes</span>!"
                    // the result is "Hi ", the label for "Yes", then "!". At most ten markers are
                    // translated.
                    if (!StringUtils.isEmpty(this.content)) {
                        // <span class='lanMark'>3</span>
                        StringBuffer sb = null;
                        int fromIndex = 0, mark = 0;
                        while (mark < 10) {
                            // 22 is the length of the opening marker and 7 the length of
                            // "</span>". The closing tag must follow each opening marker, since
                            // fromIndex moves to just past it.
                            int beginIndex = this.content.indexOf("<span class='lanMark'>", fromIndex);
                            if (beginIndex > -1) {
                                int endIndex = this.content.indexOf("</span>", beginIndex + 22);
                                // The buffer is created only once a marker is found, so content
                                // without markers leaves sb null.
                                if (mark == 0) {
                                    sb = new StringBuffer();
                                }
                                // Text before a marker is copied only when it is non-empty;
                                // nothing is copied when the marker starts the string.
                                if (fromIndex < beginIndex) {
                                    sb.append(escapeHtml(this.content.substring(fromIndex, beginIndex)));
                                }
                                if (endIndex > beginIndex + 22) { // 标记内容非空时才翻译
                                    sb.append(escapeHtml(I18n.getLan(
                                            this.content.substring(beginIndex + 22, endIndex), langType)));
                                }
                                fromIndex = endIndex + 7;// "</span>".length()的值为7
                                // After the tenth marker, the rest is appended without further
                                // scanning, so later markers stay in the output as escaped literal
                                // tags.
                                if (mark == 9) {
                                    sb.append(escapeHtml(this.content.substring(fromIndex)));
                                }
                                mark++;
                            } else {
                                // When no further marker is found, the tail after the last closing
                                // tag is appended. If no marker was ever found, sb is null and
                                // nothing is added.
                                if (fromIndex > 0 && sb != null) {
                                    sb.append(escapeHtml(this.content.substring(fromIndex)));
                                }
                                break;
                            }
                        }
                        if (sb != null) {
                            tempContent = sb.toString();
                        } else {
                            // With no marker at all, the angle-bracket-escaped local copy is
                            // shown.
                            tempContent = content;
                        }
                    } else {
                        tempContent = "";
                    }
                    return tempContent;
                case updateRelateCustomer:// 更新所属客户
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34516L, langType, "将所属客户更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34517L, langType, "将所属客户从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " "
                                + content;
                    }
                    return tempContent;
                case deletePriceUnit:// 删除货币单位
                    if (StringUtils.isEmpty(content)) {
                        content = "";
                    }
                    tempContent = I18n.getLan(34518L, langType, "删除了货币单位") + " " + content;
                    return tempContent;
                case updateCapitalStatus: // 更新状态
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        // Capital status values are translated as label keys, both the old and the
                        // new value.
                        tempContent = I18n.getLan(34242L, langType, "将状态更新为") + " "
                                + I18n.getLan(content, langType);
                    } else {
                        tempContent = I18n.getLan(34243L, langType, "将状态从") + " "
                                + I18n.getLan(oldContent, langType)
                                + " " + I18n.getLan(32741L, langType, "更新为") + " "
                                + I18n.getLan(content, langType);
                    }
                    return tempContent;
                // 提交待审核
                case taskReviewSubmit:
                    // The three review results are fixed labels, returned without any link.
                    tempContent = I18n.getLan(34519L, langType, "提交审批");
                    return tempContent;
                // 审批通过
                case taskReviewAgree:
                    tempContent = I18n.getLan(34520L, langType, "审批通过");
                    return tempContent;
                // 审批被拒
                case taskReviewRefuse:
                    tempContent = I18n.getLan(34521L, langType, "审批被拒");
                    return tempContent;
                case updateQuoteSale:// 更新商机
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34522L, langType, "将商机更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34523L, langType, "将商机从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " "
                                + content;
                    }
                    return tempContent;
                case deleteQuoteSale:// 删除商机
                    if (StringUtils.isEmpty(content)) {
                        content = "";
                    }
                    tempContent = I18n.getLan(34524L, langType, "删除了商机") + " " + content;
                    return tempContent;
                case updateExpirationDate:// 更新到期日期
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34525L, langType, "将到期日期更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34526L, langType, "将到期日期从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " "
                                + content;
                    }
                    return tempContent;
                case updateActualTotal:// 更新实际总价
                    if (StringUtils.isEmpty(content)) {
                        content = I18n.getLan(32739L, langType, "空");
                    }
                    if (StringUtils.isEmpty(oldContent)) {
                        tempContent = I18n.getLan(34527L, langType, "将实际总价更新为") + " "
                                + content;
                    } else {
                        tempContent = I18n.getLan(34528L, langType, "将实际总价从") + " "
                                + oldContent + " "
                                + I18n.getLan(32741L, langType, "更新为") + " "
                                + content;
                    }
                    return tempContent;
                case copyCreate:// 复制创建
                    // Unlike copy, this adds a trailing space so the link stage can append the
                    // copied record.
                    tempContent = I18n.getLan(34273L, langType, "复制了") + moduleName + " ";
                    break;
                case submitApproval:// 提交审批
                    // The approver comes from oldLinkId and oldContent through generateLink; the
                    // record itself is linked by the link stage.
                    tempContent = I18n.getLan(34529L, langType, "向") + " "
                            + generateLink(oldLinkId, oldContent) + " "
                            + I18n.getLan(34519L, langType, "提交审批");
                    break;
                case passApproval:// 同意审批
                    // The approver comes first, then the verdict label, with no trailing space
                    // before the link stage's anchor.
                    tempContent = generateLink(oldLinkId, oldContent) + " "
                            + I18n.getLan(34530L, langType, "同意审批");
                    break;
                case rejectApproval:// 拒绝审批
                    tempContent = generateLink(oldLinkId, oldContent) + " "
                            + I18n.getLan(34531L, langType, "拒绝审批");
                    break;
                case imports:
                    // Only task imports get a sentence; for other modules tempContent stays empty.
                    // When content is present it is named as the completion time, and the local
                    // copy is then set to null.
                    if (module == EntityType.task) {
                        if (content == null) {
                            tempContent = I18n.getLan(34383L, langType, "导入了") + moduleName;
                        } else {
                            tempContent = I18n.getLan(34383L, langType, "导入了")
                                    + I18n.getLan(34532L, langType, "完成时间为") + " " + content
                                    + " " + I18n.getLan(34533L, langType, "的")
                                    + moduleName;
                            content = null;
                        }
                    }
                    break;
                case taskDelayRemind:
                    // content is used as a label key, and the enum's display name is looked up the
                    // same way and appended after a space; the next two types follow the same
                    // form.
                    tempContent = I18n.getLan(content, langType)
                            + " "
                            + I18n.getLan(
                                    StreamType.taskDelayRemind.getDisplayName(),
                                    langType);
                    break;
                case mainlineFbackRemind:
                    tempContent = I18n.getLan(content, langType)
                            + " "
                            + I18n.getLan(
                                    StreamType.mainlineFbackRemind.getDisplayName(),
                                    langType);
                    break;
                case linkMenuSetting:
                    tempContent = I18n.getLan(content, langType)
                            + " "
                            + I18n.getLan(
                                    StreamType.linkMenuSetting.getDisplayName(),
                                    langType);
                    break;
                case mattersForward:// 转发事项
                    // isPerson makes the person the item was forwarded to render as a user-card
                    // anchor.
                    tempContent = I18n.getLan(11902L, langType, "事项转发") + " ";
                    isPerson = true;
                    break;
                // 里程碑任务
                case isMilestone:
                    tempContent = I18n.getLan(34534L, langType, "修改为里程碑任务") + " ";
                    break;
                case unMilestone:
                    tempContent = I18n.getLan(34535L, langType, "修改为非里程碑任务") + " ";
                    break;
                case invalidEntity:
                    // Invalidating and cancelling an invalidation share the verb-plus-module form.
                    tempContent = I18n.getLan(34536L, langType, "作废了") + moduleName;
                    break;
                case invalidCancel:
                    tempContent = I18n.getLan(34537L, langType, "取消作废") + moduleName;
                    break;
                default:
                    // Types not listed use their content copy as the whole sentence, and the stage
                    // below may still append more.
                    tempContent = content;
                    break;
            }
        }
        // 动态关联
        if ((linkType != null) && (linkId != null)) {
            if (isPerson) {
                // Contact, sale-chance and contract additions are flagged as persons, but they get
                // plain content appended instead of an anchor. A null content leaves the sentence
                // as it is.
                if (!((streamType == StreamType.addContact) || (streamType == StreamType.deleteContact) || (streamType == StreamType.addSaleChance) || (streamType == StreamType.addContract))) {
                    if (streamType == StreamType.createSubFlowError) {
                        tempContent += "";
                    } else {
                        // Departments, groups and "all" get no usercard-toggle class, so only
                        // individual people become clickable user cards.
                        String linkEnableClass = "usercard-toggle";

                        if (linkType == LinkType.department) {
                            linkEnableClass = "";
                        } else if (linkType == LinkType.group) {
                            linkEnableClass = "";
                        } else if (linkType == LinkType.all) {
                            linkEnableClass = "";
                        }

                        // A linkId of -1 gives an empty attribute, as in <a
                        // class='stream-department router ' userId=''>Sales</a>. Any other id is
                        // written unquoted, as userId=42.
                        if (linkId == -1) {
                            tempContent += "<a class='stream-" + linkType + " router " + linkEnableClass + "' userId=''>" + content + "</a>";
                        } else {
                            tempContent += "<a class='stream-" + linkType + " router " + linkEnableClass + "' userId="
                                    + linkId
                                    + ">" + content + "</a>";
                        }
                    }
                } else {
                    tempContent = (content == null) ? tempContent : tempContent + content;
                }
            } else {
                // Non-person links. @-comments and failed sub-flow entries append nothing, because
                // their sentence is already complete.
                if (streamType.equals(StreamType.atcomment) || streamType.equals(StreamType.createSubFlowError)) {
                    tempContent += "";
                } else if (streamType.equals(StreamType.mergeCustomer)) {
                    // Merge entries link the other record through an entity box. Without
                    // oldLinkId, the "merged into this" label follows the anchor.
                    tempContent += "<a class='entitybox-toggle' data-id='" + linkId
                            + "' data-module='"
                            + linkType
                            + "' data-value='"
                            + linkId
                            + "'>"
                            + content
                            + "</a>";
                    if (oldLinkId == null) {
                        tempContent += " " + I18n.getLan(34538L, langType, "合并到此客户");
                    }
                } else if (streamType.equals(StreamType.mergeCapital)) {
                    tempContent += "<a class='entitybox-toggle' data-id='" + linkId
                            + "' data-module='"
                            + linkType
                            + "' data-value='"
                            + linkId
                            + "'>"
                            + content
                            + "</a>";
                    if (oldLinkId == null) {
                        tempContent += " " + I18n.getLan(34539L, langType, "合并到此资金");
                    }
                } else if (linkType.equals(LinkType.attachment)) {
                    // Attachment links carry the escaped attachmentType as docType and an href
                    // made of the literal "{href}" token followed by linkId. The token is not
                    // filled in here.
                    tempContent += "<a class='stream-" + linkType + "' docType='" + escapeHtml(attachmentType) + "' href='{href}" + linkId + "'>"
                            + content
                            + "</a>";
                } else if (linkType.equals(LinkType.tag)) {
                    // Tag links are router links using the same "{href}" token.
                    tempContent += "<a class='router stream-" + linkType + "' href='{href}" + linkId + "'>" + content + "</a>";
                } else if (linkType.equals(LinkType.calendar)) {
                    // Calendar links open as entity boxes under the fixed module name "agenda"
                    // rather than linkType's text.
                    tempContent += "<a class='entitybox-toggle' data-id='" + linkId
                            + "' data-module='agenda' data-value='" + linkId + "'>" + content + "</a>";
                } else if (StreamType.updateTaskGroupML.equals(streamType)) {
                    // Replaces the sentence instead of appending to it. It builds the task label,
                    // then an anchor whose text is the task name extracted into oldContent, then
                    // the from-group label, then the "old group to new group" text from the
                    // switch.
                    tempContent = I18n.getLan(34540L, langType, "将任务")
                            + "<a class='entitybox-toggle' data-id='" + linkId + "' data-module='" + linkType + "' data-value='" + linkId + "'>" + oldContent + "</a>"
                            + I18n.getLan(34541L, langType, "从任务分组") + " " + tempContent;
                } else if (StreamType.moveTask.equals(streamType)) {
                    // The second part of "offset|task" becomes anchor text placed before the move
                    // sentence. With only one part, the sentence stays unlinked.
                    String[] contentArr = StringUtils.splitByWholeSeparator(content, SPLIT_SEPARATOR, 2);

                    if (contentArr.length == 2) {
                        tempContent = I18n.getLan(34542L, langType, "通过任务")
                                + "<a class='entitybox-toggle' data-id='" + linkId + "' data-module='" + linkType + "' data-value='" + linkId + "'>" + contentArr[1] + "</a>" + tempContent;
                    }
                } else if (StreamType.updateBeginDate.equals(streamType)) {
                    // Date changes may carry "<date>|<task>". With both parts, the task anchor is
                    // placed first. For "D|Build" the result is the via-task label, an anchor
                    // "Build", the begin-date label, then "D".
                    String[] contentArr = StringUtils.splitByWholeSeparator(content, SPLIT_SEPARATOR, 2);

                    if (contentArr.length == 2) {
                        tempContent = I18n.getLan(34542L, langType, "通过任务")
                                + "<a class='entitybox-toggle' data-id='" + linkId + "' data-module='" + linkType + "' data-value='" + linkId + "'>" + contentArr[1] + "</a>" + tempContent;
                    }

                    // The first part is appended whether or not a task part exists; with a single
                    // part, that is the whole content. Empty content splits to an empty array, so
                    // this index needs non-empty content.
                    tempContent += contentArr[0];
                } else if (StreamType.updateDuedate.equals(streamType)) {
                    String[] contentArr = StringUtils.splitByWholeSeparator(content, SPLIT_SEPARATOR, 2);

                    if (contentArr.length == 2) {
                        tempContent = I18n.getLan(34542L, langType, "通过任务")
                                + "<a class='entitybox-toggle' data-id='" + linkId + "' data-module='" + linkType + "' data-value='" + linkId + "'>" + contentArr[1] + "</a>" + tempContent;
                    }

                    tempContent += contentArr[0];
                } else if (StreamType.updateStatus == streamType) {
                    // Status changes driven by a task or a project get "via task" or "via project"
                    // plus an anchor in front and the new status appended. For other link types,
                    // or without the separator, nothing is added after the switch's label.
                    String[] contentArr = StringUtils.splitByWholeSeparator(content,
                            SPLIT_SEPARATOR, 2);
                    if (contentArr.length == 2) {
                        if (linkType == LinkType.task) {
                            tempContent = I18n.getLan(34542L, langType, "通过任务")
                                    + "<a class='entitybox-toggle' data-id='"
                                    + linkId
                                    + "' data-module='"
                                    + linkType
                                    + "' data-value='"
                                    + linkId
                                    + "'>"
                                    + contentArr[1]
                                    + "</a>"
                                    + tempContent + contentArr[0];
                        } else if (linkType == LinkType.mainline) {
                            tempContent = I18n.getLan(34543L, langType, "通过项目")
                                    + "<a class='entitybox-toggle' data-id='"
                                    + linkId
                                    + "' data-module='"
                                    + linkType
                                    + "' data-value='"
                                    + linkId
                                    + "'>"
                                    + contentArr[1]
                                    + "</a>"
                                    + tempContent + contentArr[0];
                        }
                    }
                } else {
                    // Blog links use the module name "dayblog" and repeat linkId as user-id.
                    if (LinkType.blog.equals(linkType)) {
                        tempContent += "<a class='entitybox-toggle' data-id='" + linkId + "' data-module='dayblog' data-value='" + linkId + "' user-id='" + linkId + "'>"
                                + content + "</a>";
                    } else {
                        // Default case: an entity box whose data-module is linkType's text and
                        // whose label is the content copy.
                        tempContent += "<a class='entitybox-toggle' data-id='" + linkId + "' data-module='" + linkType + "' data-value='" + linkId + "'>" + content + "</a>";
                    }

                    // Appends a closing "】" after the project anchor of updateTaskGroupInML.
                    if (streamType == StreamType.updateTaskGroupInML) {
                        tempContent += "】";
                    }
                }
            }
        } else {
            // Without a link, content is appended only for a null streamType or a type whose
            // isPlanText() is true. Other types keep just the switch's sentence.
            if (((streamType == null) || (streamType.isPlanText()))) {
                // Only content that equals exactly "空" is translated; any other content is
                // appended as it is, even when empty.
                if (content != null && content.equals("空")) {
                    tempContent += I18n.getLan(content, langType);
                } else {
                    tempContent += content;
                }
                // Date types whose content is empty get a "no date" label after the empty value.
                if (streamType == StreamType.updateDuedate && (content == null || "".equalsIgnoreCase(content))) {
                    tempContent += I18n.getLan(34544L, langType, "无到期日");
                } else if (streamType == StreamType.updateBeginDate && (content == null || "".equalsIgnoreCase(content))) {
                    tempContent += I18n.getLan(34545L, langType, "无起始日");
                } else if (streamType == StreamType.updateStartTime && (content == null || "".equalsIgnoreCase(content))) {
                    tempContent += I18n.getLan(34546L, langType, "无开始日期");
                } else if (streamType == StreamType.updateEndTime && (content == null || "".equalsIgnoreCase(content))) {
                    tempContent += I18n.getLan(34547L, langType, "无结束日期");
                } else if (streamType == StreamType.updateEndTime && (content == null || "".equalsIgnoreCase(content))) {
                    tempContent += I18n.getLan(34547L, langType, "无结束日期");
                }
            }
        }
        return tempContent;
    }

    /**
     * Wraps a person's name in a user-card anchor, taking the CSS class from this entry's linkType
     * and the id from the argument. When linkType or the id is null, the text is returned
     * unchanged. The text is inserted as given; callers pass the escaped local copies.
     */
    private String generateLink(Long linkId, String content) {
        String tempContent = content;
        if ((linkType != null) && (linkId != null)) {
            // An id of -1 writes userId='' and any other id writes the bare number, e.g. userId=7,
            // matching the person links in getFormatedContent.
            if (linkId == -1) {
                tempContent = "<a class='stream-" + linkType + " router usercard-toggle' userId=''>"
                        + content
                        + "</a>";
            } else {
                tempContent = "<a class='stream-" + linkType + " router usercard-toggle' userId="
                        + linkId
                        + ">"
                        + content
                        + "</a>";
            }
        }
        return tempContent;
    }

    /**
     * Builds an entity-box anchor from an explicit type, id and text rather than this entry's
     * fields.
     */
    private String generateEntityLink(LinkType tmpLinkType, Long tmpLinkId, String tmpContent) {
        if ((tmpLinkType != null) && (tmpLinkId != null)) {
            return "<a class='entitybox-toggle' data-id='" + tmpLinkId + "' data-module='"
                    + tmpLinkType + "' data-value='" + tmpLinkId + "'>" + tmpContent + "</a>";
        }
        // Unlike generateLink, this returns an empty string rather than the text when the type or
        // the id is null.
        return "";
    }

    /**
     * A null value passes through as null, so a caller concatenating the result gets the text
     * "null".
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // "&" is replaced first so the ampersands introduced by the later replacements are not
        // escaped again: "a<b" becomes "a&lt;b", not "a&amp;lt;b". Quotes are escaped too, so a
        // value cannot close the single-quoted attributes built in this class.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Formats updateContentDetails from escaped copies of both fields. Each side becomes an entity
     * box with data-module "contentDetail": the old value links to oldLinkId with data-order 1,
     * and the new value links to linkId with data-order 2.
     */
    private String rtnStreamContentShow(String langType) {
        String content = escapeHtml(this.content);
        String oldContent = escapeHtml(this.oldContent);
        String tempContent = "";
        // Only a new value: the "update content to" label plus the new anchor.
        if (StringUtils.isEmpty(oldContent) && StringUtils.isNotEmpty(content)) {
            tempContent = I18n.getLan(34548L, langType, "将内容更新为")
                    + " <a class='entitybox-toggle' data-order='2' data-id='" + linkId
                    + "' data-module='contentDetail' data-value='" + linkId + "'>" + content
                    + "</a>";
        } else if (StringUtils.isNotEmpty(oldContent) && StringUtils.isNotEmpty(content)) {
            // Both values present: the old anchor, the update label, then the new anchor.
            tempContent = I18n.getLan(34549L, langType, "将内容由")
                    + " <a class='entitybox-toggle' data-order='1' data-id='" + oldLinkId
                    + "' data-module='contentDetail' data-value='" + oldLinkId + "'>"
                    + oldContent
                    + "</a> " + I18n.getLan(32741L, langType, "更新为")
                    + " <a class='entitybox-toggle' data-order='2' data-id='" + linkId
                    + "' data-module='contentDetail' data-value='" + linkId + "'>" + content
                    + "</a>";
        } else if (StringUtils.isNotEmpty(oldContent) && StringUtils.isEmpty(content)) {
            // Only an old value: the old anchor, then the "cleared" label, which is passed through
            // the project's format helper with an empty argument for {0}.
            tempContent = I18n.getLan(34550L, langType, "将内容")
                    + " <a class='entitybox-toggle' data-order='1' data-id='" + oldLinkId
                    + "' data-module='contentDetail' data-value='" + oldLinkId + "'>"
                    + oldContent
                    + "</a> "
                    + com.zalmevel.teams.crm.tools.StringUtils.format(
                            I18n.getLan(34551L, langType, "{0}清空"), "");
        } else {
            // Neither value present: the generic "content updated" label with no links.
            tempContent = I18n.getLan(34232L, langType, "更新了内容");
        }
        return tempContent;
    }

    /**
     * Same four-way layout as rtnStreamContentShow, but with data-module
     * "workreportContentDetail", and the wording names the report section being changed.
     */
    private String rtnWorkReportStreamContentShow(String langType) {
        // The generic content title is kept for any other stream type or a null one.
        String title = SystemEnv.getHtmlLabelName(74796, "内容");
        if (streamType != null) {
            switch (streamType) {
                case updateReportContent:// 更新工作成效
                    title = SystemEnv.getHtmlLabelName(211995, "工作成效");
                    break;
                case updateReportSummary:// 更新总结心得
                    title = SystemEnv.getHtmlLabelName(212046, "总结心得");

                    break;
                case updateReportPlan:// 更新计划内容
                    title = SystemEnv.getHtmlLabelName(212031, "计划内容");
                    break;
                default:
                    break;
            }
        }
        String content = escapeHtml(this.content);
        String oldContent = escapeHtml(this.oldContent);
        String tempContent = "";
        // The text argument is built from the chosen title, so each section gets its own wording
        // under the same label id; the other three branches follow the same approach.
        if (StringUtils.isEmpty(oldContent) && StringUtils.isNotEmpty(content)) {
            tempContent = I18n.getLan(34552L, langType, "将" + title + "更新为")
                    + " <a class='entitybox-toggle' data-order='2' data-id='" + linkId
                    + "' data-module='workreportContentDetail' data-value='" + linkId
                    + "'>"
                    + content + "</a>";
        } else if (StringUtils.isNotEmpty(oldContent) && StringUtils.isNotEmpty(content)) {
            tempContent = I18n.getLan(34553L, langType, "将" + title + "由")
                    + " <a class='entitybox-toggle' data-order='1' data-id='" + oldLinkId
                    + "' data-module='workreportContentDetail' data-value='" + oldLinkId
                    + "'>"
                    + oldContent + "</a> " + I18n.getLan(32741L, langType, "更新为")
                    + " <a class='entitybox-toggle' data-order='2' data-id='" + linkId
                    + "' data-module='workreportContentDetail' data-value='" + linkId
                    + "'>"
                    + content + "</a>";
        } else if (StringUtils.isNotEmpty(oldContent) && StringUtils.isEmpty(content)) {
            tempContent = I18n.getLan(34554L, langType, "将" + title + "")
                    + " <a class='entitybox-toggle' data-order='1' data-id='" + oldLinkId
                    + "' data-module='workreportContentDetail' data-value='" + oldLinkId
                    + "'>"
                    + oldContent
                    + "</a> "
                    + com.zalmevel.teams.crm.tools.StringUtils.format(
                            I18n.getLan(34551L, langType, "{0}清空"), "");
        } else {
            // Neither value present: the "updated" label built from the title, with no links.
            tempContent = I18n.getLan(34555L, langType, "更新了" + title);
        }
        return tempContent;
    }

    /**
     * ToStringSerializer writes the id as a JSON string, so 64-bit ids keep every digit in
     * JavaScript clients, and NON_NULL drops the property when the id is null. The other Long ids
     * below use the same pair.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    /**
     * Returns the raw value; the escaped, newline-flattened form exists only inside
     * getFormatedContent.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public LinkType getLinkType() {
        return linkType;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

    public EntityType getModule() {
        return module;
    }

    public void setModule(EntityType module) {
        this.module = module;
    }

    public Date getOptTime() {
        return optTime;
    }

    public void setOptTime(Date optTime) {
        this.optTime = optTime;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Long getLinkId() {
        return linkId;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public SimpleEmployee getOptUser() {
        return optUser;
    }

    public void setOptUser(SimpleEmployee optUser) {
        this.optUser = optUser;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getOldContent() {
        return oldContent;
    }

    public void setOldContent(String oldContent) {
        this.oldContent = oldContent;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Long getOldLinkId() {
        return oldLinkId;
    }

    public void setOldLinkId(Long oldLinkId) {
        this.oldLinkId = oldLinkId;
    }

    /**
     * Returns the stored field; getFormatedContent does not consult it.
     */
    public String getLanType() {
        return this.lanType;
    }

    public void setLanType(String lanType) {
        this.lanType = lanType;
    }

    /**
     * Written as a string, but without NON_NULL a null appId is still emitted, as null.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }
}
