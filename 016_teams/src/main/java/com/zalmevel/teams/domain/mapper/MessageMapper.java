/*
 * Converts stored IM messages and search results into the UI models that lists display.
 * transformMessage fills a UIMessage from a Message in three stages: envelope and sender fields,
 * optional quoted reply, then a payload picked by message type from the first data value.
 * transformSysMessage fills a UISysMessage and moves text between title, subTitle, message and
 * content depending on the system group, looking up localized template text through the IMDatabase
 * DAOs. The two search mappers convert search hits, and each list method loops over its
 * single-item counterpart. The only shared state is the Context given at construction, which is
 * used for string resources.
 */
package com.zalmevel.teams.domain.mapper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.db.MsgTemplateEntity;
import com.zalmevel.teams.db.SysTypeEntityWithI18n;
import com.zalmevel.teams.domain.AtContent;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.ImEntity;
import com.zalmevel.teams.domain.UIChatRecord;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UIReplyMessage;
import com.zalmevel.teams.domain.UISearchSessionItem;
import com.zalmevel.teams.domain.UISysMessage;
import com.zalmevel.teams.domain.UITxtImgMessage;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imlib.R;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.Aus;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.ModDataValue;
import com.zalmevel.teams.imlib.module.Msg;
import com.zalmevel.teams.imlib.module.MsgDataValue;
import com.zalmevel.teams.imlib.module.MsgEntity;
import com.zalmevel.teams.imlib.module.MsgFile;
import com.zalmevel.teams.imlib.module.MsgImg;
import com.zalmevel.teams.imlib.module.MsgLocation;
import com.zalmevel.teams.imlib.module.MsgMedia;
import com.zalmevel.teams.imlib.module.MsgSl;
import com.zalmevel.teams.imlib.module.MsgSource;
import com.zalmevel.teams.imlib.module.MsgTl;
import com.zalmevel.teams.imlib.module.MsgTxt;
import com.zalmevel.teams.imlib.module.MsgTxtV;
import com.zalmevel.teams.imlib.module.MsgVideo;
import com.zalmevel.teams.imlib.module.Operator;
import com.zalmevel.teams.imlib.module.Rmsg;
import com.zalmevel.teams.imlib.module.SearchMsgItem;
import com.zalmevel.teams.imlib.module.SearchSessionItem;
import com.zalmevel.teams.imlib.module.SysDataValue;
import com.zalmevel.teams.imlib.module.SysMsgType;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.utils.CacheUtils;
import com.zalmevel.teams.utils.ResourcesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no cache or per-call state, so each transform call reads the user cache and the database
 * again.
 */
public class MessageMapper {

    /**
     * Supplies localized strings: the helper name, the file type label and the names of known
     * entity types.
     */
    private Context context;

    public MessageMapper(Context context) {
        this.context = context;
    }

    /**
     * 数据库中的im消息,转换为界面显示的消息列表项.
     */
    public UIMessage transformMessage(final Message message) {
        // The order of the steps matters: the typeBak override runs after the reply is parsed and
        // before the switch, so the switch sees the final type.
        UIMessage uiMessage = new UIMessage();
        Msg msg = message.getMsgO();
        uiMessage.id = message.getSer_msgid();
        uiMessage.oldId = message.getCli_msgid();
        // Only the exact string "1" marks the message as anonymous; null or any other value gives
        // false.
        uiMessage.anonymous = "1".equals(msg.getDisplay());
        // Converts the send time to milliseconds; the 1000L literal keeps the product in long
        // arithmetic, so a time of 1,700,000,000 becomes 1,700,000,000,000.
        uiMessage.time = message.getMsgtime() * 1000L;
        uiMessage.extra = msg.getExt();

        String scid = "";
        String suid = "";
        // The envelope ids are used only when both are non-empty; otherwise both come from the
        // message body, so cid and uid are never taken from different sources.
        if (!TextUtils.isEmpty(message.getFrom_cid())
                && !TextUtils.isEmpty(message.getFrom_uid())) {
            scid = message.getFrom_cid();
            suid = message.getFrom_uid();
        } else {
            scid = msg.getScid();
            suid = msg.getSuid();
        }
        // A null sender name is replaced with "" before it reaches UserInfo.
        String sname = msg.getSname() == null ? "" : msg.getSname();

        uiMessage.sender = new UserInfo(scid, suid, sname, null);

        // Only client status 1 marks a failed send; every other status, including 0, clears the
        // flag.
        if (message.getCli_msg_status() == 1) {
            uiMessage.failedMsg = true;
        } else {
            uiMessage.failedMsg = false;
        }

        // The helper account gets a fixed localized name and a fixed web logo. Any other sender
        // gets a portrait only when the cached user detail exists and has a non-empty head_pic;
        // otherwise the portrait stays unset.
        if (uiMessage.sender.isHelper()) {
            uiMessage.sender.setName(context.getString(R.string.et_eteams_helper));
            uiMessage.sender.setPortraitUri(Uri.parse("http://cdn.example/app/img/logo/logo-72.png"));
        } else {
            UserDetail cacheUserDetail = CacheUtils.getCachedUserDetail(scid, suid);
            if (cacheUserDetail != null && !TextUtils.isEmpty(cacheUserDetail.getHead_pic())) {
                uiMessage.sender.setPortraitUri(Uri.parse(WeaverIMClient.getFileUrlGenerator()
                        .getImageLargeUrl(cacheUserDetail.getHead_pic())));
            }
        }
        // This is only the initial type; the typeBak block below may replace it before the switch
        // reads it.
        uiMessage.messageType = Integer.valueOf(msg.getType());

        // When both rmsg and ref are present, rmsg wins, and replyType records which one was used:
        // 1 for rmsg, 2 for ref.
        if (msg.getRmsg() != null || msg.getRef() != null) {
            UIReplyMessage replyMessage = new UIReplyMessage();
            Rmsg rmsg = (msg.getRmsg() != null ? msg.getRmsg() : msg.getRef());
            replyMessage.id = rmsg.getId();
            // Module type 0 sends the reply text through mention parsing with its aus list; any
            // other module type keeps rcon raw and copies the module type.
            if (rmsg.getMt() == 0) {
                AtContent atContent = IMUtils.getMsgAtContent(rmsg.getRcon(),rmsg.getAus());
                replyMessage.content = atContent.content;
                replyMessage.atLinkList = atContent.atLinkList;
            } else {
                replyMessage.moduleType = rmsg.getMt();
                replyMessage.content = rmsg.getRcon();
            }
            // A missing or non-numeric reply type falls back to 1, the same value the main switch
            // handles in its case 1.
            try {
                replyMessage.type = Integer.valueOf(rmsg.getT());
            } catch (Exception e) {
                replyMessage.type = 1;
            }
            replyMessage.sender = new UserInfo(rmsg.getFuser(), rmsg.getFname(),null);
            replyMessage.time = rmsg.getTime();
            replyMessage.replyType = (msg.getRmsg() != null ? 1 : 2);
            uiMessage.replyMessage = replyMessage;
            // oid is copied only when the message has a reply.
            uiMessage.oid = msg.getOid();
        }

        // 备用类型不为1时覆盖消息类型
        try {
            // A numeric typeBak other than 1 replaces the type on both the UI model and msg
            // itself, so the caller's Message keeps the overridden type afterwards. For example,
            // type "2" with typeBak "16" becomes 16. A null or non-numeric typeBak throws and is
            // ignored, leaving the type unchanged.
            int type = Integer.valueOf(msg.getTypeBak());
            if (type != 1) {
                uiMessage.messageType = type;
                msg.setType(msg.getTypeBak());
            }
        } catch (Exception e) {
        }

        List<MsgDataValue> dt = msg.getDt();
        // Without data values the method returns here, so read and unreadCount are not copied on
        // this path.
        if (dt == null || dt.isEmpty()) {
            return uiMessage;
        }
        // Only the first data value is read; any further entries are ignored.
        MsgDataValue msgDataValue = dt.get(0);
        MsgTxt msgTxt = msgDataValue.getTxt();
        switch (uiMessage.messageType) {
            case 1:
                ArrayList<Aus> ausList;
                // Mention links are built only when the text carries a non-empty aus list;
                // otherwise plain text is used.
                if (msgTxt != null && (ausList = msgTxt.getAus()) != null && !ausList.isEmpty()) {
                    AtContent atContent = IMUtils.getMsgAtContent(msg);
                    uiMessage.content = atContent.content;
                    uiMessage.atLinkList = atContent.atLinkList;
                } else {
                    uiMessage.content = IMUtils.getMsgTxt(msg);
                }
                break;
            case 2:
                MsgImg img = msgDataValue.getImg();
                if (img == null) {
                    break;
                }
                // fileId is always taken from src. A local file Uri is set only when a download
                // path is recorded, so an undownloaded image has a null file and is shown through
                // fileId.
                uiMessage.fileId = img.getSrc();
                uiMessage.entityName = img.getNm();
                // LocalPath已下载本地文件则不为空，未下载则为空
                if (!TextUtils.isEmpty(msg.getLocalPath())) {
                    File f = new File(msg.getLocalPath());
                    if (f.exists()) { // 检测本地文件是否真实存在
                        uiMessage.file = Uri.parse("file://" + msg.getLocalPath());
                    } else {
                        //如果本地没有文件，则显示一个默认图
                        uiMessage.file = (new Uri.Builder()).scheme("res")
                                .path(String.valueOf(R.drawable.et_ic_image_default)).build();
                    }
                }
                // Width, height and size arrive as strings; the size is parsed as a float and
                // truncated, so "2048.0" becomes 2048.
                uiMessage.imgWidth = Float.parseFloat(img.getW());
                uiMessage.imgHeight = Float.parseFloat(img.getH());
                uiMessage.fileLength = (long) Float.parseFloat(img.getS());
                break;
            case 3:
                MsgVideo video = msgDataValue.getVideo();
                // A local path takes priority: with one, only file is set; without one, fileId
                // comes from the video src.
                if (TextUtils.isEmpty(msg.getLocalPath())) {
                    if (video != null) {
                        uiMessage.fileId = video.getSrc();
                    }
                } else {
                    uiMessage.file = Uri.parse("file://" + msg.getLocalPath());
                }
                try {
                    if (video != null) {
                        int duration = Integer.parseInt(video.getDur());
                        // Values of 1000 or more are divided by 1000, so "15000" becomes 15, while
                        // "45" stays 45.
                        duration = duration >= 1000 ? duration / 1000 : duration;
                        uiMessage.duration = duration;
                        uiMessage.entityName = video.getNm();
                        uiMessage.fileLength = Long.parseLong(video.getS());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fields set before a parse failure are kept, but duration is reset to 0,
                    // including when only the size fails to parse.
                    uiMessage.duration = 0;
                }
                break;
            case 4: // 文件
                MsgFile _file = msgDataValue.getFile();
                uiMessage.fileId = _file.getId();
                _file.getDt();
                // LocalPath已下载本地文件则不为空，未下载则为空
                if (!TextUtils.isEmpty(msg.getLocalPath())) {
                    // 可打开的文件
                    uiMessage.file = Uri.parse("file://" + msg.getLocalPath());
                }
                // The icon is a res: Uri whose path is the drawable id that ResourcesUtils picks
                // from the file name.
                uiMessage.entityIcon = (new Uri.Builder()).scheme("res")
                        .path(String.valueOf(ResourcesUtils.getFileIconByName(_file.getNm())))
                        .build();
                uiMessage.entityName = _file.getNm();
                uiMessage.entityType = this.context.getResources().getString(
                        R.string.et_msg_type_file);
                uiMessage.fileType = _file.getDt();
                uiMessage.fileLength = Long.parseLong(_file.getS());
                break;
            case 5:
                MsgLocation loc = msgDataValue.getLocation();
                uiMessage.locationTitle = loc.getName();
                uiMessage.locationContent = loc.getAddr();
                // Latitude and longitude are parsed from strings, and the preview image is
                // generated from those parsed values plus the coordinate type.
                uiMessage.latitude = Double.valueOf(loc.getLat());
                uiMessage.longitude = Double.valueOf(loc.getLng());
                uiMessage.coordType = loc.getCoordtype();
                uiMessage.locationImg = WeaverIMClient.getLocationThumbnailGenerator()
                        .getLocationPreview(uiMessage.latitude, uiMessage.longitude,
                                loc.getCoordtype());
                break;
            case 6: // 图文消息
                MsgTl tl = msgDataValue.getTl();
                ArrayList<MsgSl> sl = msgDataValue.getSl();
                if (tl == null) {
                    break;
                }
                // 大图模式
                uiMessage.txtImgType = tl.getF();
                uiMessage.txtImgTitle = tl.getT();
                uiMessage.txtImgSubtitle = tl.getS();
                uiMessage.txtImgContent = tl.getTxt();
                uiMessage.txtImgUrl = tl.getL();
                uiMessage.txtImgCenterHorizontal = TextUtils.isEmpty(tl.getM()) || "0".equals(tl.getM());
                uiMessage.fileId = tl.getSrc();
                // 小图列表
                if (sl == null || sl.isEmpty()) {
                    break;
                }
                ArrayList<UITxtImgMessage> txtImgMessageList = new ArrayList<>();
                // Entries with an empty title are skipped. The list is assigned only if at least
                // one entry remains; otherwise txtImgMessageList stays unset.
                for (MsgSl s : sl) {
                    if (TextUtils.isEmpty(s.getT())) {
                        // 放最后的布局有可能为空数据，要过滤掉
                        continue;
                    }
                    UITxtImgMessage txtImgMessage = new UITxtImgMessage();
                    txtImgMessage.title = s.getT();
                    txtImgMessage.fileId = s.getSrc();
                    txtImgMessage.url = s.getL();
                    txtImgMessageList.add(txtImgMessage);
                }
                if (!txtImgMessageList.isEmpty()) {
                    uiMessage.txtImgMessageList = txtImgMessageList;
                }
                break;
            case 7:
                MsgMedia media = msgDataValue.getMedia();
                if (media == null) {
                    break;
                }
                // Dimensions, size and duration follow the same parsing rules as the image and
                // video cases, including dividing durations of 1000 or more by 1000.
                uiMessage.imgWidth = Float.parseFloat(media.getW());
                uiMessage.imgHeight = Float.parseFloat(media.getH());
                uiMessage.fileLength = (long) Float.parseFloat(media.getS());
                uiMessage.extension = media.getExt();
                int duration = Integer.parseInt(media.getDur());
                duration = duration >= 1000 ? duration / 1000 : duration;
                uiMessage.duration = duration;
                // When there is no remote src, the local path is used, with the default image
                // shown if the file is missing; when src is present, only fileId is set.
                if (TextUtils.isEmpty(media.getSrc())) {
                    File f = new File(msg.getLocalPath());
                    if (f.exists()) { // 检测本地文件是否真实存在
                        uiMessage.file = Uri.parse("file://" + msg.getLocalPath());
                    } else {
                        //如果本地没有文件，则显示一个默认图
                        uiMessage.file = (new Uri.Builder()).scheme("res")
                                .path(String.valueOf(R.drawable.et_ic_image_default)).build();
                    }
                } else {
                    uiMessage.fileId = media.getSrc();
                }
                break;
            case 8: // 对象
                MsgEntity entity = msgDataValue.getEntity();
                uiMessage.entityName = entity.getNm();
                uiMessage.entityId = entity.getId();
                uiMessage.entityModuleName = entity.getMe();
                uiMessage.entityImType = entity.getEtype();

                // Module names that map to a known ImEntity get a localized name and a bundled
                // icon; unknown ones are resolved through the system type table.
                ImEntity enumEntity = ImEntity.fromName(entity.getMe());

                // Resolution order for the icon: the message's own imgu URL, then the system
                // type's imgId as an origin image URL, then the generic unknown image. If the
                // system type is missing or has no i18n key, entityType stays unset and the icon
                // may remain null.
                if (enumEntity == ImEntity.unknown) {
                    long entityType = entity.getEtype();
                    SysTypeEntityWithI18n ste = IMDatabase.getInstance().sysTypeDao()
                            .loadSysType(entityType);
                    if (!TextUtils.isEmpty(entity.getImgu())) {
                        uiMessage.entityIcon = Uri.parse(entity.getImgu());
                    }
                    if (ste != null && !TextUtils.isEmpty(ste.entity.i18n)) {
                        MsgTemplateEntity ct = IMDatabase.getInstance().msgTemplateDao()
                                .loadTemplateByKey(ste.entity.i18n);
                        if (uiMessage.entityIcon == null) {
                            if (TextUtils.isEmpty(ste.entity.imgId)) {
                                uiMessage.entityIcon = (new Uri.Builder())
                                        .scheme("res")
                                        .path(String.valueOf(ImEntity.unknown.img))
                                        .build();
                            } else {
                                uiMessage.entityIcon = Uri
                                        .parse(WeaverIMClient.getFileUrlGenerator()
                                                .getImageOriginUrl(ste.entity.imgId));
                            }
                        }
                        // The type label is the template text in the current language, or "" when
                        // no template matches the key.
                        uiMessage.entityType = ct == null ? "" : ct.getValue(IMUtils.currentLanguage);
                    }
                } else {
                    uiMessage.entityType = context.getString(enumEntity.name);
                    uiMessage.entityIcon = (new Uri.Builder()).scheme("res")
                            .path(String.valueOf(enumEntity.img)).build();
                }
                break;
            case 16: // 视频呼叫提示
                uiMessage.messageType = 16;
                uiMessage.content = IMUtils.getMsgTxt(msg);
                String i18n = msgTxt.getI18n();
                // Any of these four i18n keys enables the call-again icon; any other key,
                // including null, disables it.
                if ("im.v.rej".equals(i18n) // 对方拒绝视频
                        || "im.v.no".equals(i18n) // 暂时无法视频
                        || "im.v.abort".equals(i18n) // 取消视频呼叫
                        || "im.v.cancel".equals(i18n) // 取消呼叫
                ) {
                    // 可以点击再次呼叫图标
                    uiMessage.needRecall = true;
                } else {
                    uiMessage.needRecall = false;
                }
                // connected is true only when m equals "1".
                uiMessage.connected = "1".equals(msgTxt.getM());
                break;
            case 17:
                List<MsgTxtV> cb = msgTxt.getCb();
                MsgSource sc = msgTxt.getSc();
                List<UIChatRecord> chatRecords = new ArrayList<>();
                UIChatRecord record;
                // Each entry's type defaults to 1 when it cannot be parsed. Type 8 builds an
                // entity record whose connect type comes from mt (0 if unparseable); all other
                // types build a plain record.
                for (MsgTxtV chatRecord : cb) {
                    int type = 1;
                    try {
                        type = Integer.valueOf(chatRecord.getT());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (type == 8) {
                        long connectType = 0;
                        try {
                            connectType = Long.valueOf(chatRecord.getMt());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        record = UIChatRecord.newEntityRecord(chatRecord.getN(), connectType, chatRecord.getVv());
                    } else {
                        record = UIChatRecord.newRecord(chatRecord.getN(), type, chatRecord.getVv());
                    }
                    chatRecords.add(record);
                }
                if (sc != null) {
                    uiMessage.chatRecordTitleOrigin = sc.getSt();
                    uiMessage.chatRecordTitle = IMUtils.getMsgTxtContent(sc.getSt());
                    // An empty source id falls back to this message's own server id.
                    if (TextUtils.isEmpty(sc.getId())) {
                        uiMessage.chatRecordId = uiMessage.id;
                    } else {
                        uiMessage.chatRecordId = sc.getId();
                    }
                    // f 0 targets a single chat built from c and u, and f 1 targets a group from
                    // g; any other value leaves chatRecordTarget unset.
                    if (sc.getF() == 0) {
                        uiMessage.chatRecordTarget = ChatTarget.getSingleMsgTarget(sc.getC(), sc.getU());
                    } else if (sc.getF() == 1) {
                        uiMessage.chatRecordTarget = ChatTarget.getGroupMsgTarget(sc.getG());
                    }
                }
                uiMessage.chatRecordList = chatRecords;
                break;
            case 18:
                // Handled the same way as case 16: the same four keys enable recall, and m "1"
                // marks the call as connected.
                uiMessage.messageType = 18;
                uiMessage.content = IMUtils.getMsgTxt(msg);
                String i18n_ = msgTxt.getI18n();
                if ("im.v.rej".equals(i18n_)
                        || "im.v.no".equals(i18n_)
                        || "im.v.abort".equals(i18n_)
                        || "im.v.cancel".equals(i18n_)
                ) {
                    // 可以点击再次呼叫图标
                    uiMessage.needRecall = true;
                } else {
                    uiMessage.needRecall = false;
                }
                uiMessage.connected = "1".equals(msgTxt.getM());
                break;
            default:
                // Types not listed above are shown as their plain text.
                uiMessage.content = IMUtils.getMsgTxt(msg);
                break;
        }
        // The read flag and unread count are copied last, only after a data value has been
        // processed.
        uiMessage.read = message.isRead_status();
        uiMessage.unreadCount = message.getUnread_num();
        return uiMessage;
    }

    /**
     * Returns one UI item per input message, in the same order.
     */
    public List<UIMessage> transformMessage(List<Message> messageList) {
        List<UIMessage> resultList = new ArrayList<>();
        for (Message message : messageList) {
            resultList.add(transformMessage(message));
        }
        return resultList;
    }

    /**
     * Builds a system message view while keeping the source Message in originMessage.
     */
    public UISysMessage transformSysMessage(Message message) {
        UISysMessage uiSysMessage = new UISysMessage();
        uiSysMessage.id = message.getSer_msgid();
        uiSysMessage.originMessage = message;
        Msg msg = message.getMsgO();
        uiSysMessage.time = message.getMsgtime() * 1000L;
        // The sender preference is reversed from transformMessage: the body ids are used when both
        // are present, and the envelope ids otherwise.
        if (!TextUtils.isEmpty(msg.getScid()) && !TextUtils.isEmpty(msg.getSuid())) {
            uiSysMessage.sender = new UserInfo(msg.getScid(),
                    msg.getSuid(), msg.getSname() == null ? "" : msg.getSname(), null);
        } else {
            uiSysMessage.sender = new UserInfo(message.getFrom_cid(),
                    message.getFrom_uid(), msg.getSname() == null ? "" : msg.getSname(), null);
        }

        if (uiSysMessage.sender.isHelper()) {
            uiSysMessage.sender.setName(context.getString(R.string.et_eteams_helper));
            uiSysMessage.sender.setPortraitUri(Uri.parse("http://cdn.example/app/img/logo/logo-72.png"));
        }

        // Without msg_type, group and type keep their defaults, and every group comparison below
        // sees those defaults.
        SysMsgType msgType = message.getMsg_type();
        if (msgType != null) {
            uiSysMessage.group = msgType.getGroup();
            uiSysMessage.type = msgType.getType();
        }

        // Without sys data only the time, sender and group are set; hasEt stays false, so the
        // final block moves message into title.
        SysDataValue sdv = msg.getSys();
        boolean hasEt = false;
        String ot = "";
        if (sdv != null) {
            uiSysMessage.tpl = sdv.getTpl();
            uiSysMessage.handleStatus = message.getDeal_status();
            ModDataValue modValue = sdv.getMod();

            // ot is the localized template text for the sys ot key, or "" if no template exists.
            // It later serves as the subtitle and the module name.
            MsgTemplateEntity template = IMDatabase.getInstance().msgTemplateDao()
                    .loadTemplateByKey(sdv.getOt());
            ot = template == null ? "" : template.getValue(IMUtils.currentLanguage);

            // Mod data is ignored for group 110. The handler name comes from the modifier,
            // otherwise from the mod user. The title comes from the sender name except in group
            // 115.
            if (modValue != null && uiSysMessage.group != 110) {
                Operator operator = modValue.getModifier();
                if (operator != null) {
                    uiSysMessage.handler = operator.getNm();
                } else if (modValue.getUser() != null) {
                    uiSysMessage.handler = modValue.getUser().getNm();
                }
                uiSysMessage.handleResult = modValue.getType();
                if (uiSysMessage.group != 115) {
                    uiSysMessage.title = msg.getSname();
                }
                uiSysMessage.content = modValue.getM();
                uiSysMessage.subTitle = ot;
            }

            // For groups 103, 104 and 115 once handled, and for group 102 while unhandled, the
            // sender is rebuilt from the envelope with an empty name. The helper name and portrait
            // set above are not reapplied.
            if ((uiSysMessage.group == 103
                    || uiSysMessage.group == 104
                    || uiSysMessage.group == 115)
                    && uiSysMessage.handleResult > 0) {
                uiSysMessage.sender = new UserInfo(message.getFrom_cid(),
                        message.getFrom_uid(), "", null);
            }

            if (uiSysMessage.group == 102
                    && uiSysMessage.handleResult == 0) {
                uiSysMessage.sender = new UserInfo(message.getFrom_cid(),
                        message.getFrom_uid(), "", null);
            }

            // The trimmed body text goes to a different field by group. In 101 it overrides the ot
            // subtitle; in 115 and 102 it overrides the mod content; in 1 and 2 it becomes the
            // content only once handled. Every other group puts it in message.
            String dtTxt = IMUtils.getMsgTxt(msg).trim();
            if (uiSysMessage.group == 101) {
                uiSysMessage.subTitle = dtTxt;
            } else if (uiSysMessage.group == 115 ||
                    uiSysMessage.group == 102) {
                uiSysMessage.content = dtTxt;
            } else if (uiSysMessage.group == 1
                    || uiSysMessage.group == 2) {
                if (uiSysMessage.handleResult > 0) {
                    uiSysMessage.content = dtTxt;
                }
            } else {
                uiSysMessage.message = dtTxt;
            }
            uiSysMessage.read = message.isRead_status();

            MsgEntity et = sdv.getEt();
            if (et != null) {
                hasEt = true;
                SysTypeEntityWithI18n entity = IMDatabase.getInstance().sysTypeDao()
                        .loadSysType(uiSysMessage.type);
                if (entity != null && !TextUtils.isEmpty(entity.entity.url)) {
                    String url = entity.entity.url;
                    // Replaces each :key: placeholder with its value and then strips a single
                    // leading slash. For example, "/task/:id:" with ups {id=42} gives "task/42".
                    Map<String, String> ups = sdv.getUps();
                    if (ups != null) {
                        // 用参数值替换url中的 :key: 占位符
                        for (Map.Entry<String, String> entry : ups.entrySet()) {
                            url = url.replace(":" + entry.getKey()
                                    + ":", entry.getValue());
                        }
                    }
                    if (url.length() > 0 && url.startsWith("/")) {
                        url = url.substring(1);
                    }
                    uiSysMessage.url = url;
                }
                uiSysMessage.targetId = et.getId();
                // Group 2 shifts fields: the old subtitle becomes the message, the title is
                // cleared, and the entity name becomes the subtitle. Other groups show the entity
                // name as the title.
                if (uiSysMessage.group == 2) {
                    uiSysMessage.message = uiSysMessage.subTitle;
                    uiSysMessage.title = "";
                    uiSysMessage.subTitle = et.getNm();
                } else {
                    uiSysMessage.title = et.getNm();
                }
                uiSysMessage.module = et.getMe();

            }

            // These groups are checked on the sys data group, not the msg_type group. The text
            // shifts down one slot: message becomes content, title becomes message, and title is
            // cleared.
            if (sdv.getGroup() == 108 || sdv.getGroup() == 109
                    || sdv.getGroup() == 110  || sdv.getGroup() == 116) {
                uiSysMessage.content = uiSysMessage.message;
                uiSysMessage.message = uiSysMessage.title;
                uiSysMessage.title = "";
            }
        }

        // With an entity, moduleName is ot when set; otherwise it is the localized template for
        // the system type's i18n key. Without an entity and with an empty title, the message is
        // promoted to the title and message and moduleName are cleared.
        if (hasEt) {
            if (TextUtils.isEmpty(ot)) {
                SysTypeEntityWithI18n i18n = IMDatabase.getInstance().sysTypeDao().loadSysType(uiSysMessage.type);
                if (i18n != null && !TextUtils.isEmpty(i18n.entity.i18n)) {
                    MsgTemplateEntity template = IMDatabase.getInstance().msgTemplateDao()
                            .loadTemplateByKey(i18n.entity.i18n);
                    uiSysMessage.moduleName = template == null ? "" : template.getValue(IMUtils.currentLanguage);
                }
            } else {
                uiSysMessage.moduleName = ot;
            }
        } else {
            if (TextUtils.isEmpty(uiSysMessage.title)) {
                uiSysMessage.title = uiSysMessage.message;
                uiSysMessage.message = "";
                uiSysMessage.moduleName = "";
            }
        }

        return uiSysMessage;
    }

    /**
     * Returns one system item per input message, in the same order.
     */
    public List<UISysMessage> transformSysMessage(List<Message> messageList) {
        List<UISysMessage> resultList = new ArrayList<>();
        for (Message msg : messageList) {
            resultList.add(transformSysMessage(msg));
        }
        return resultList;
    }

    /**
     * The target kind is chosen by precedence: a user gives a single chat, a non-zero group_id a
     * group chat, and a non-zero group a system session. Otherwise null is returned, and the
     * shared fields below are never filled.
     */
    public UISearchSessionItem transformSearchSessionItem(SearchSessionItem searchSessionItem) {
        UISearchSessionItem item = new UISearchSessionItem();
        User user = searchSessionItem.getUser();
        ChatTarget chatTarget;
        if (user != null) {
            chatTarget = ChatTarget.getSingleMsgTarget(user.getCid(), user.getUid());
            item.name = searchSessionItem.getUser_name();
            item.icon = WeaverIMClient.getFileUrlGenerator()
                    .getImageOriginUrl(searchSessionItem.getHead_pic());
        } else if (searchSessionItem.getGroup_id() != 0) {
            chatTarget = ChatTarget.getGroupMsgTarget(searchSessionItem.getGroup_type(), searchSessionItem.getGroup_id() + "");
            item.name = searchSessionItem.getGroup_name();
            item.icon = WeaverIMClient.getFileUrlGenerator()
                    .getImageOriginUrl(searchSessionItem.getHead_pic());
        } else if (searchSessionItem.getGroup() != 0) {
            chatTarget = ChatTarget.getSystemTarget(searchSessionItem.getGroup());
            item.name = IMUtils.getSessionTitle(searchSessionItem.getSysgroup_name());
            item.icon = WeaverIMClient.getFileUrlGenerator()
                    .getImageOriginUrl(searchSessionItem.getSysgroup_imgid());
        } else {
            return null;
        }
        item.mobile = searchSessionItem.getMobile();
        item.corpName = searchSessionItem.getCorp_name();
        item.chatTarget = chatTarget;
        item.ext = searchSessionItem.getExt();
        item.type = searchSessionItem.getType();
        return item;
    }

    /**
     * Null results are dropped, so the returned list can be shorter than the input.
     */
    public List<UISearchSessionItem> transformSearchSessionItemList(List<SearchSessionItem> itemList) {
        List<UISearchSessionItem> resultList = new ArrayList<>();
        for (SearchSessionItem searchSessionItem : itemList) {
            UISearchSessionItem item = transformSearchSessionItem(searchSessionItem);
            if (item != null) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    /**
     * The styled content is preferred whenever it is non-empty. The send time is multiplied by
     * 1000L like the stored messages. messageType is left at its default because search hits carry
     * no type here.
     */
    public UIMessage transformSearchMsgItem(SearchMsgItem item) {
        UIMessage uiMessage = new UIMessage();
        uiMessage.sender = new UserInfo(item.getSender(), item.getSenderName(),null);
        uiMessage.content = TextUtils.isEmpty(item.getStyleContent()) ?
                item.getContent() : item.getStyleContent();
        uiMessage.anonymous = item.isDisplay() == 1;
        uiMessage.time = item.getSendTime() * 1000L;
        uiMessage.id = item.getMsgId();
        return uiMessage;
    }

    /**
     * Returns one UI message per search hit, in the same order.
     */
    public List<UIMessage> transformSearchMsgItemList(List<SearchMsgItem> itemList) {
        List<UIMessage> resultList = new ArrayList<>();
        for (SearchMsgItem msgItem : itemList) {
            resultList.add(transformSearchMsgItem(msgItem));
        }
        return resultList;
    }
}
