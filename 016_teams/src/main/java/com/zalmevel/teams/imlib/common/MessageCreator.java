/*
 * Builds outgoing chat message bodies for one fixed sender. createMsg picks a per-kind builder
 * from the numeric kind code in a MsgObject. Most builders fill a Msg with a type string, the
 * sender ids and name, an optional anonymity flag and a one-element data list. createMsg then
 * wraps that Msg in a Message envelope addressed to a peer or a group, and attaches any reply,
 * reference and extra data. Group anonymity is read from CacheUtils each time a body is built.
 * Local image and video sizes are scaled to fit within 200 on each side. Withdraw and
 * combined-record bodies can also be built directly by callers.
 */
package com.zalmevel.teams.imlib.common;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.AtLink;
import com.zalmevel.teams.domain.AtTarget;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIChatRecord;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imlib.R;
import com.zalmevel.teams.imlib.SharedPreferencesUtil;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.module.Anonymous;
import com.zalmevel.teams.imlib.module.Aus;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.Msg;
import com.zalmevel.teams.imlib.module.MsgDataValue;
import com.zalmevel.teams.imlib.module.MsgEntity;
import com.zalmevel.teams.imlib.module.MsgFile;
import com.zalmevel.teams.imlib.module.MsgImg;
import com.zalmevel.teams.imlib.module.MsgLocation;
import com.zalmevel.teams.imlib.module.MsgMedia;
import com.zalmevel.teams.imlib.module.MsgSource;
import com.zalmevel.teams.imlib.module.MsgTxt;
import com.zalmevel.teams.imlib.module.MsgTxtV;
import com.zalmevel.teams.imlib.module.MsgVideo;
import com.zalmevel.teams.imlib.module.Rmsg;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.utils.CacheUtils;
import com.zalmevel.teams.utils.DateTimeUtils;
import com.zalmevel.teams.utils.ResourcesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCreator {
    /**
     * Sender identity stamped as suid/scid on every body and as from_uid/from_cid on every
     * envelope; set once in the constructor.
     */
    private String sUid;
    private String sCid;
    /**
     * Sender display name, used unless the group has a cached anonymous identity; it may be empty,
     * since only uid and cid are checked.
     */
    private String sName;

    /**
     * Character budget for text previews in the list-based createCombineMessages;
     * COMBINE_MSG_RESTRICT_COUNT caps how many preview entries it adds.
     */
    public static final int COMBINE_MSG_RESTRICT_TXT_LENGTH = 150;
    public static final int COMBINE_MSG_RESTRICT_COUNT = 4;

    public MessageCreator(String sUid, String sCid, String sName){
        // Empty or null uid or cid is rejected at once, so every later body and envelope carries a
        // non-empty sender id.
        if(TextUtils.isEmpty(sUid) || TextUtils.isEmpty(sCid)){
            throw new IllegalArgumentException("null params");
        }
        this.sUid = sUid;
        this.sCid = sCid;
        this.sName = sName;
    }

    /**
     * Returns the cached anonymous name for group conversations that have one; private and helper
     * conversations always get sName.
     */
    private String getSenderName(ChatTarget target) {
        if (target.getConversationType() == ConversationType.GROUP) {
            Anonymous anonymous = CacheUtils.getCachedGroupAnonymous(target.getGroupId());
            if (anonymous != null) {
                return anonymous.getName();
            }
        }
        return sName;
    }

    /**
     * Unlike getSenderName, this does not check the conversation type: it is true whenever the
     * cache holds an anonymous entry for the target's group id, and builders then set display to
     * "1".
     */
    private boolean anonymousEnabled(ChatTarget target) {
        return CacheUtils.getCachedGroupAnonymous(target.getGroupId()) != null;
    }

    /**
     * Returns null when the kind code matches no case or the conversation type is neither private,
     * helper nor group. Kinds 1001 and 20000 become plain text without mentions; 1002 keeps the
     * at-target list. Kind 1004 builds from the chat-record fields of msgObject and does not use
     * chatTarget for the body.
     */
    public Message createMsg(String msgUuid, ChatTarget chatTarget, MsgObject msgObject){
        Msg m = null;
        switch (msgObject.getMsgType()){
            case 1001:
            case 20000:
                m = createTxtMsg(chatTarget, msgObject.getContent(), null, msgObject.getMsgType());
                break;
            case 1002:
                m = createTxtMsg(chatTarget, msgObject.getContent(), msgObject.getAtTargetList(), msgObject.getMsgType());
                break;
            case 2001:
                m = createImgMsg(chatTarget, msgObject);
                break;
            case 3001:
                m = createVoiceMsg(chatTarget, msgObject);
                break;
            case 4001:
                m = createFileMsg(chatTarget, msgObject);
                break;
            case 5001:
                m = createLocationMsg(chatTarget, msgObject.getName(), msgObject.getAddr(), msgObject.getLat(), msgObject.getLng(), msgObject.getCoordType());
                break;
            case 6001:
                m = createMediaMsg(chatTarget, msgObject);
                break;
            case 8000:
                m = createEntityMsg(chatTarget, msgObject.getEntityId(), msgObject.getEntityName(), msgObject.getModuleName(), msgObject.getImType());
                break;
            case 1004:
                m = createCombineMessages(msgObject.chatRecordTitle, msgObject.chatRecordTarget, msgObject.chatRecordList, msgObject.chatRecordId);
                break;
            case 1500:
                m = createCustomMsg(chatTarget, msgObject.getExtra());
                break;
            case 1600:
                m = createAudioCallMsg(msgObject);
                break;
            case 1800:
                m = createVideoCallMsg(msgObject);
                break;
            case 1900:
                m = createShakeMsg();
                break;
        }

        Message msg = null;
        if (m != null){
            msg = new Message();
            msg.setCli_msgid(msgUuid);
            msg.setFrom_uid(sUid);
            msg.setFrom_cid(sCid);

            msg.setKind(msgObject.getMsgType());
            msg.setMsgO(m);
            // Message time is in whole seconds, from milliseconds divided by 1000.
            msg.setMsgtime(System.currentTimeMillis() / 1000);
            if(chatTarget.getConversationType() == ConversationType.PRIVATE || chatTarget.getConversationType() == ConversationType.HELPER){
                msg.setTo_cid(chatTarget.getrCid());
                msg.setTo_uid(chatTarget.getrUid());
            }else if(chatTarget.getConversationType() == ConversationType.GROUP){
                msg.setGroup_id(chatTarget.getGroupId());
            }else {
                // Any other conversation type drops the envelope, but the body below is still
                // filled in before null is returned.
                msg = null;
            }
            // A reply takes precedence over a reference: when both are set, only the reply is
            // attached, together with the oid.
            if (msgObject.getReplyMsg() != null) {
                m.setRmsg(createReplyMsg(msgObject.getReplyMsg(), false));
                m.setOid(msgObject.getOid());
            } else if (msgObject.getRefMsg() != null) {
                m.setRef(createReplyMsg(msgObject.getRefMsg(), true));
            }
            // This runs for every kind, so it overwrites any ext a builder set; for kind 1500 the
            // value is the same extra string.
            m.setExt(msgObject.getExtra());
        }
        return msg;
    }

    /**
     * With inJustDecodeBounds only the header is read and decodeFile returns no bitmap, so the
     * size costs no pixel memory.
     */
    private static int[] getImageWidthHeight(String filePath) {
        // 只返回图片宽高，不必解码
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 获得宽高
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Returns width, height and duration, where the duration key of MediaMetadataRetriever is in
     * milliseconds. extractMetadata returns null for a key the file lacks, and Integer.valueOf
     * then throws, so callers get an exception rather than zeros.
     */
    private static int[] getMediaMetadata(String filePath) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(filePath);
        int width = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int duration = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            retr.release();
        } catch (java.io.IOException e) {
            // the values were read already; a retriever that fails to release changes none of them
        }
        return new int[]{width, height, duration};
    }

    //拼装文本消息体
    private Msg createTxtMsg(ChatTarget chatTarget, String txt, List<AtTarget> atTargetList, int msgType) {
        Msg msg = new Msg();
        // The type is the kind code divided by 1000 in integer math: 1001 and 1002 give "1", and
        // 20000 gives "20".
        msg.setType(String.valueOf(msgType / 1000));
        msg.setScid(sCid);
        msg.setSuid(sUid);
        if (anonymousEnabled(chatTarget)) {
            msg.setDisplay("1");
        }
        msg.setSname(getSenderName(chatTarget));

        MsgTxt msgTxt = new MsgTxt(txt);
        // Plain text carries no key-value substitutions; only the mention list below may be added.
        msgTxt.setKvs(null);
        // Each at-target is copied into an Aus with uid, cid, name and type in the same order; a
        // null list leaves aus unset, while an empty one sets an empty list.
        if (atTargetList != null) {
            ArrayList<Aus> ausArrayList = new ArrayList<>();
            for (AtTarget target : atTargetList) {
                ausArrayList.add(new Aus(target.uid, target.cid, target.name, target.type));
            }
            msgTxt.setAus(ausArrayList);
        }
        MsgDataValue msgData = new MsgDataValue();
        msgData.setTxt(msgTxt);
        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    /**
     * 拼装图片消息体
     */
    private Msg createImgMsg(ChatTarget chatTarget, MsgObject msgObject) {
        MsgImg img;

        File f = msgObject.getFile();
        Msg msg = new Msg();
        msg.setType(String.valueOf(2));
        msg.setScid(sCid);
        msg.setSuid(sUid);
        if (anonymousEnabled(chatTarget)) {
            msg.setDisplay("1");
        }
        // A local file gives the size and byte length and keeps the path for upload. Without a
        // file, the values already stored in msgObject are used and the file id becomes src.
        if (f != null) {
            int[] size = getImageWidthHeight(f.getPath());
            int width = size[0];
            int height = size[1];
            // Fit within 200 by 200 while keeping the aspect ratio, using integer division. For
            // 800x600, the width is capped to 200 and the height becomes 600*200/800 = 150. For
            // 300x900, the first step gives 200x600, then the height is capped and the width
            // becomes 200*200/600 = 66, giving 66x200.
            if (width > 200) {
                width = 200;
                height = height * 200 / size[0];
            }

            if (height > 200) {
                width = width * 200 / height;
                height = 200;
            }
            // The first argument is left empty and src is not set, because the local file has no
            // server id yet.
            img = new MsgImg("", f.length() + "", width + "", height + "");
            img.setNm(f.getName());
            msg.setLocalPath(f.getPath());
        }else{
            img = new MsgImg("", msgObject.getFileLength() + "", msgObject.getWidth() + "", msgObject.getHeight() + "");
            img.setSrc(msgObject.getFileId());
            img.setNm(msgObject.getFileName());
        }
        msg.setSname(getSenderName(chatTarget));
        MsgDataValue msgData = new MsgDataValue();
        msgData.setImg(img);

        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    //拼装文本图片消息体
    private Msg createTxtImgMsg(ChatTarget chatTarget, File f){
        int[] size = getImageWidthHeight(f.getPath());
        int width = size[0];
        int height = size[1];
        if (width > 200) {
            width = 200;
            height = height * 200 / size[0];
        }

        if (height > 200) {
            width = width * 200 / height;
            height = 200;
        }
        MsgImg img = new MsgImg("", f.length() + "", width + "", height + "");

        Msg msg = new Msg();
        msg.setType(String.valueOf(6));
        msg.setScid(sCid);
        msg.setSuid(sUid);
        if (anonymousEnabled(chatTarget)) {
            msg.setDisplay("1");
        }
        msg.setSname(getSenderName(chatTarget));
        msg.setLocalPath(f.getPath());

        MsgDataValue msgData = new MsgDataValue();
        msgData.setImg(img);
        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    /**
     * 拼装视频消息体
     */
    private Msg createMediaMsg(ChatTarget chatTarget, MsgObject msgObject) {
        MsgMedia media;
        File f = msgObject.getFile();
        Msg msg = new Msg();
        msg.setType(String.valueOf(7));
        msg.setScid(sCid);
        msg.setSuid(sUid);
        if (anonymousEnabled(chatTarget)) {
            msg.setDisplay("1");
        }
        msg.setSname(getSenderName(chatTarget));
        if (f != null) {
            int[] predata = getMediaMetadata(f.getPath());
            int width = predata[0];
            int height = predata[1];
            // Same 200-box scaling as the image builder, applied to the video frame size taken
            // from the metadata.
            if (width > 200) {
                width = 200;
                height = height * 200 / predata[0];
            }

            if (height > 200) {
                width = width * 200 / height;
                height = 200;
            }

            // The duration goes from milliseconds to whole seconds, so 12500 ms becomes "12". The
            // extension is taken from the file path through MimeTypeMap.
            media = new MsgMedia(f.length() + "", width + "", height + "", predata[2] / 1000 + "");
            media.setExt(MimeTypeMap.getFileExtensionFromUrl(f.toString()));
            media.setNm(f.getName());

            msg.setLocalPath(f.getPath());
        }else{
            // For a message without a local file, the duration from msgObject is passed unchanged,
            // not divided.
            media = new MsgMedia(msgObject.getFileLength() + "", msgObject.getWidth() + "", msgObject.getHeight() + "", msgObject.getDuration() + "");
            media.setExt(msgObject.getExtension());
            media.setSrc(msgObject.getFileId());
        }

        MsgDataValue msgData = new MsgDataValue();
        msgData.setMedia(media);
        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    /**
     * 拼装语音消息体
     */
    private Msg createVoiceMsg(ChatTarget chatTarget, MsgObject msgObject) {
        File f = msgObject.getFile();
        MsgVideo video;
        Msg msg = new Msg();
        msg.setType(String.valueOf(3));
        if (f != null) {
            // Voice bodies multiply the msgObject duration by 1000 in long math before turning it
            // into text, whether or not a local file is present.
            video = new MsgVideo(f.getName(), "", "", f.length() + "", String.valueOf(msgObject.getDuration() * 1000L));
            msg.setLocalPath(f.getPath());
        }else{
            video = new MsgVideo(msgObject.getFileName(), "", msgObject.getFileId(), msgObject.getFileLength() + "", String.valueOf(msgObject.getDuration() * 1000L));
        }
        msg.setScid(sCid);
        msg.setSuid(sUid);
        if (anonymousEnabled(chatTarget)) {
            msg.setDisplay("1");
        }
        msg.setSname(getSenderName(chatTarget));
        MsgDataValue msgData = new MsgDataValue();
        msgData.setVideo(video);
        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    /**
     * 拼装文件消息
     */
    private Msg createFileMsg(ChatTarget chatTarget, MsgObject msgObject) {
        MsgFile file;
        File f = msgObject.getFile();
        Msg msg = new Msg();
        // A local file leaves the id fields empty and keeps the path; otherwise the file id fills
        // both id slots of MsgFile.
        if (f != null) {
            file = new MsgFile(f.getName(), "", "", "", f.length() + "",
                    msgObject.getFileType());
            msg.setLocalPath(f.getPath());
        }else{
            file = new MsgFile(msgObject.getFileName(), "", msgObject.getFileId(), msgObject.getFileId(), msgObject.getFileLength() + "",
                    msgObject.getFileType());
        }
        msg.setType(String.valueOf(4));
        msg.setScid(sCid);
        msg.setSuid(sUid);
        if (anonymousEnabled(chatTarget)) {
            msg.setDisplay("1");
        }
        msg.setSname(getSenderName(chatTarget));
        MsgDataValue msgData = new MsgDataValue();
        msgData.setFile(file);
        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    //拼装定位消息
    private Msg createLocationMsg(ChatTarget chatTarget, String name, String addr, double lat, double lng, String coordType) {
        // Coordinates are turned into decimal strings with String.valueOf; the coordinate type
        // passes through unchanged.
        MsgLocation location = new MsgLocation(name, addr, String.valueOf(lat), String.valueOf(lng), coordType);
        Msg msg = new Msg();
        msg.setType(String.valueOf(5));
        msg.setScid(sCid);
        msg.setSuid(sUid);
        if (anonymousEnabled(chatTarget)) {
            msg.setDisplay("1");
        }
        msg.setSname(getSenderName(chatTarget));
        MsgDataValue msgData = new MsgDataValue();
        msgData.setLocation(location);
        // A localized text line built from the address is added next to the location data, in the
        // same data value.
        MsgTxt txt = new MsgTxt();
        txt.setV(ResourcesUtils.getString(R.string.et_location_is, addr));
        msgData.setTxt(txt);

        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    /**
     * Returns the withdraw body as JSON text instead of a Msg, and is not routed through
     * createMsg. The given sender, not sName, becomes the display name and fills the %NAME%
     * placeholder of the i18n key.
     */
    public String createWithdrawMsg(ChatTarget chatTarget, String sender) {
        Msg msg = new Msg();
        msg.setType(String.valueOf(10));

        msg.setScid(sCid);
        msg.setSuid(sUid);

        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        MsgDataValue msgData = new MsgDataValue();
        MsgTxt txt = new MsgTxt();
        txt.setV(ResourcesUtils.getString(R.string.et_someone_withdraw_msg,sender));

        Map<String, String> kvs = new HashMap<>();

        if (anonymousEnabled(chatTarget)) {
            msg.setDisplay("1");
        }
        msg.setSname(sender);
        kvs.put("%NAME%", sender);
        txt.setKvs(kvs);
        txt.setI18n("im.chat.b");

        msgData.setTxt(txt);

        dataValues.add(msgData);
        msg.setDt(dataValues);
        return GsonUtil.toJson(msg);
    }

    //拼装抖一抖消息
    private Msg createShakeMsg() {
        Msg msg = new Msg();
        msg.setScid(sCid);
        msg.setSuid(sUid);
        msg.setType(String.valueOf(11));

        msg.setSname(sName);
        MsgTxt txt = new MsgTxt(ResourcesUtils.getString(R.string.et_someone_send_shake,sName));


        MsgDataValue msgData = new MsgDataValue();

        Map<String, String> kvs = new HashMap<>();
        kvs.put("%NAME%", sName);
        txt.setKvs(kvs);
        txt.setI18n("im.chat.sk");

        msgData.setTxt(txt);
        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    //拼装实体卡消息
    private Msg createEntityMsg(ChatTarget chatTarget, final String eId, final String eName, String type, long typeId) {
        //"eId","eName","type", typeid
        MsgEntity entity = new MsgEntity(eId, eName, type, typeId);
        entity.setEtype(typeId);

        Msg msg = new Msg();
        msg.setType(String.valueOf(8));
        msg.setScid(sCid);
        msg.setSuid(sUid);
        if (anonymousEnabled(chatTarget)) {
            msg.setDisplay("1");
        }
        msg.setSname(getSenderName(chatTarget));
        MsgDataValue msgData = new MsgDataValue();
        msgData.setEntity(entity);
        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    /**
     * Copies id, kind, time and sender of the quoted message into an Rmsg. A reference is marked
     * with f "0", while a reply leaves f unset.
     */
    private static Rmsg createReplyMsg(UIMessage referMsg, boolean isRefMsg) {
        Rmsg reply = new Rmsg();
        reply.setId(referMsg.id);
        if (isRefMsg) {
            reply.setF("0");
        }
        reply.setT(String.valueOf(referMsg.messageType));
        reply.setTime(referMsg.time);
        reply.setFname(referMsg.sender.getName());
        User fuser = new User(referMsg.sender.getCid(), referMsg.sender.getUid());
        reply.setFuser(fuser);
        // For text with mentions, each mention span is rewritten to ":@uid; " and plain text
        // between spans is kept. For example, "hi @Ann ok" with a span covering "@Ann" becomes "hi
        // :@u1;  ok". The spans must be ordered and must not overlap.
        if (referMsg.messageType == 1 && referMsg.atLinkList != null && referMsg.atLinkList.isEmpty() == false) {
            ArrayList<Aus> ausArrayList = new ArrayList<>();
            String originTxt = referMsg.content;
            // lastFlag is the end of the previous mention span, so only the text between spans is
            // copied; a span that starts right where the last one ended adds no text in between.
            int lastFlag = 0;
            StringBuilder formattedTxt = new StringBuilder();
            for (int i = 0; i < referMsg.atLinkList.size(); i++) {
                AtLink atLink = referMsg.atLinkList.get(i);
                AtTarget target = atLink.atTarget;

                if (atLink.start > lastFlag) {
                    formattedTxt.append(originTxt, lastFlag, atLink.start);
                }
                lastFlag = atLink.end;
                formattedTxt.append(":").append("@");
                formattedTxt.append(target.uid);
                ausArrayList.add(new Aus(target.uid, target.cid, target.name, target.type));
                formattedTxt.append("; ");
            }
            // Text after the last span is appended, so a message that ends in a mention adds
            // nothing here.
            if (lastFlag < referMsg.content.length()) {
                formattedTxt.append(originTxt, lastFlag, referMsg.content.length());
            }
            reply.setRcon(formattedTxt.toString());
            reply.setAus(ausArrayList);
        } else if (referMsg.messageType == 8) {
            reply.setMt((int) referMsg.entityImType);
            reply.setRcon(referMsg.entityName);
        } else {
            reply.setRcon(IMUtils.getMessageSummary(referMsg.messageType, referMsg.entityImType, referMsg.content));
        }
        return reply;
    }

    /**
     * 拼装自定义消息，内容放在ext中
     */
    private Msg createCustomMsg(ChatTarget chatTarget, String extra) {
        Msg msg = new Msg();
        msg.setType(String.valueOf(15));
        msg.setScid(sCid);
        msg.setSuid(sUid);
        if (anonymousEnabled(chatTarget)) {
            msg.setDisplay("1");
        }
        msg.setSname(getSenderName(chatTarget));
        msg.setExt(extra);
        return msg;
    }

    private Msg createAudioCallMsg(MsgObject msgObject) {
        return createAvCallMsg(16, msgObject);
    }

    private Msg createVideoCallMsg(MsgObject msgObject) {
        return createAvCallMsg(18, msgObject);
    }

    /**
     * The call body is type 16 for audio or 18 for video. Call kinds 6 and 7 switch it to type 14
     * and add %NAME% with sName. The duration is formatted by DateTimeUtils, and m is "1" only
     * when the call connected.
     */
    private Msg createAvCallMsg(int callType, MsgObject msgObject) {
        Msg msg = new Msg();
        msg.setType(String.valueOf(callType));
        msg.setScid(sCid);
        msg.setSuid(sUid);

        msg.setSname(sName);
        MsgTxt txt = new MsgTxt();
        txt.setI18n(getI18NByType(msgObject.getAvCallMsgType()));
        txt.setT(DateTimeUtils.getDurationDisplay(msgObject.getDuration()));
        txt.setK(getKByType(msgObject.getAvCallMsgType()));
        txt.setM(msgObject.isConnected() ? "1" : "0");
        txt.setKvs(null);
        boolean isGroupMsgType = msgObject.getAvCallMsgType() == 6 || msgObject.getAvCallMsgType() == 7;
        if (isGroupMsgType){
            msg.setType(String.valueOf(14));
            Map<String, String> kvs = new HashMap<>();
            kvs.put("%NAME%", sName);
            txt.setKvs(kvs);
        }
        MsgDataValue msgData = new MsgDataValue();
        msgData.setTxt(txt);
        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    /**
     * Maps a call kind from 1 to 12 to an i18n key; any other kind gives an empty string.
     */
    private static String getI18NByType(int msgType) {
        String chatTxtI18N = "";
        switch (msgType) {
            case 1:
                chatTxtI18N = "im.v.rej";
                break;
            case 2:
                chatTxtI18N = "im.v.call";
                break;
            case 3:
                chatTxtI18N = "im.v.no";
                break;
            case 4:
                chatTxtI18N = "im.v.abort";
                break;
            case 5:
                chatTxtI18N = "im.v.cancel";
                break;
            case 6:
                chatTxtI18N = "im.a.start.call";
                break;
            case 7:
                chatTxtI18N = "im.v.start.call";
                break;
            case 8:
                chatTxtI18N = "im.a.end.call";
                break;
            case 9:
                chatTxtI18N = "im.v.end.call ";
                break;
            case 10:
                chatTxtI18N = "im.a.end.no";
                break;
            case 11:
                chatTxtI18N = "im.v.end.no";
                break;
            case 12:
                chatTxtI18N = "im.v.busy";
                break;
        }
        return chatTxtI18N;
    }

    /**
     * Kinds 1, 3, 5 and 12 give "1"; every other kind, listed or not, gives "0".
     */
    private static String getKByType(int msgType) {
        String kStr;
        switch (msgType) {
            case 1:
            case 3:
            case 5:
            case 12:
                kStr = "1";
                break;
            case 2:
            case 4:
            case 6:
            case 7:
                kStr = "0";
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                kStr = "0";
                break;
        }
        return kStr;
    }

    /**
     * Builds a merged-record preview from live messages. The source is f 0 with the peer's cid and
     * uid for private chats, otherwise f 1 with the group id. The title key and %NAME% depend on
     * whether the peer is the logged-in user and on what the user and group caches hold.
     */
    public Msg createCombineMessages(List<UIMessage> referMsgList, ChatTarget chatSource) {
        Msg msg = new Msg();
        msg.setType(String.valueOf(17));
        msg.setScid(sCid);
        msg.setSuid(sUid);
        msg.setSname(sName);

        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        MsgTxt txt = new MsgTxt();
        List<MsgTxtV> cb = new ArrayList<>();
        txt.setCb(cb);
        MsgSource sc = new MsgSource();

        MsgTxt st = new MsgTxt();
        String txtV = "***的聊天记录";
        Map<String, String> kvs = new HashMap<>();
        if (chatSource.getConversationType() == ConversationType.PRIVATE) {
            sc.setF(0);
            sc.setC(chatSource.getrCid());
            sc.setU(chatSource.getrUid());

            if (chatSource.isLoginUser()) {
                st.setI18n("msg.merge.self");
                kvs.put("%NAME%", SharedPreferencesUtil.getLoginName());
            } else {
                st.setI18n("msg.merge.ppchat");
                UserInfo sourceUser = WeaverIMClient.getInstance().getCachedUserInfo(sc.getC(), sc.getU());
                // When the peer is not cached, %NAME% is left empty and the plain title keeps its
                // default text.
                if (sourceUser != null) {
                    txtV = sourceUser.getName() + "和" + sName + "的聊天记录";
                    kvs.put("%NAME%", sourceUser.getName());
                } else {
                    kvs.put("%NAME%", "");
                }
                kvs.put("%UNAME%", sName);
            }
        } else {
            sc.setF(1);
            sc.setG(chatSource.getGroupId());
            txtV = "群的聊天记录";

            Group group = CacheUtils.getCachedGroup(chatSource.getGroupId());
            // When the group is not cached, %NAME% is not added at all.
            if (group != null) {
                kvs.put("%NAME%", group.getName());
            }
            st.setI18n("msg.merge.group");
        }
        st.setKvs(kvs);
        st.setV(txtV);

        sc.setSt(st);
        txt.setSc(sc);

        // The budget is reduced by the full text length even when the text was cut, so it can go
        // negative and stop the loop. For text lengths 100, 80 and 30: the first is kept whole
        // with 50 left, the second is cut to 50 characters plus "..." leaving -30, and the third
        // is never added.
        int charsLeft = COMBINE_MSG_RESTRICT_TXT_LENGTH;
        for (UIMessage mRef : referMsgList) {
            // The loop also stops at four entries; non-text messages use up an entry but none of
            // the character budget.
            if (charsLeft <= 0 || cb.size() >= COMBINE_MSG_RESTRICT_COUNT) {
                break;
            }
            MsgTxtV v = new MsgTxtV();
            // A null sender leaves n unset instead of failing.
            if (mRef.sender != null) {
                v.setN(mRef.sender.getName());
            }
            v.setT(String.valueOf(mRef.messageType));
            if (mRef.messageType == 1) {
                String vv;
                int contentLength = mRef.content.length();
                if (contentLength > charsLeft) {
                    vv = mRef.content.substring(0, charsLeft) + "...";
                } else {
                    vv = mRef.content;
                }
                charsLeft -= contentLength;
                v.setVv(vv);
            } else if (mRef.messageType == 8) {
                v.setMt(String.valueOf(mRef.entityImType));
            }
            cb.add(v);
        }

        MsgDataValue msgData = new MsgDataValue();
        msgData.setTxt(txt);
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }

    /**
     * Builds a merged-record body from a caller-supplied title and record list, tagged with the
     * history id. Unlike the list-based overload, every record is copied and text is never cut.
     */
    public Msg createCombineMessages(MsgTxt chatRecordTitle, ChatTarget chatSource, List<UIChatRecord> chatRecordList, String historyId) {
        Msg msg = new Msg();
        msg.setType(String.valueOf(17));
        msg.setScid(sCid);
        msg.setSuid(sUid);
        msg.setSname(sName);

        ArrayList<MsgDataValue> dataValues = new ArrayList<>();
        MsgTxt txt = new MsgTxt();
        List<MsgTxtV> cb = new ArrayList<>();
        txt.setCb(cb);
        MsgSource sc = new MsgSource();

        sc.setSt(chatRecordTitle);
        sc.setId(historyId);
        if (chatSource.getConversationType() == ConversationType.PRIVATE) {
            sc.setF(0);
            sc.setC(chatSource.getrCid());
            sc.setU(chatSource.getrUid());
        } else {
            sc.setF(1);
            sc.setG(chatSource.getGroupId());
        }
        txt.setSc(sc);

        for (UIChatRecord mRef : chatRecordList) {
            MsgTxtV v = new MsgTxtV();
            v.setN(mRef.senderName);
            v.setT(String.valueOf(mRef.messageType));
            // Only text records carry their content; other kinds keep just the sender name and
            // type.
            if (mRef.messageType == 1) {
                v.setVv(mRef.content);
            }
            cb.add(v);
        }

        MsgDataValue msgData = new MsgDataValue();
        msgData.setTxt(txt);
        dataValues.add(msgData);
        msg.setDt(dataValues);
        return msg;
    }
}
