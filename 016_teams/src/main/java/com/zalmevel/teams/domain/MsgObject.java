/*
 * Holds everything a send needs for one message kind; the private fields are filled only by static
 * factories or by getMsgObjectFromUI and are read through getters. Factories for new content take
 * a local File and record its name and length, while getMsgObjectFromUI rebuilds an object from a
 * shown message, mapping the shown type to a send type and carrying the uploaded file id instead
 * of a file. Reply and reference messages are set afterwards, and setReplyMsg also sets oid.
 */
package com.zalmevel.teams.domain;

import com.zalmevel.teams.imlib.module.MsgTxt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What the user wants to send, before MessageCreator turns it into a wire message. msgType is the message
 * kind: 1001 text, 1002 text with mentions, 1004 chat record, 2001 image, 3001 voice, 4001 file, 5001 location,
 * 6001 video, 8000 entity card.
 */
public class MsgObject {
    /**
     * The send-side kind code, set once by the constructor and never changed.
     */
    private int msgType;
    private String content;
    private String subTitle;
    private List<AtTarget> atTargetList;
    private File file;
    private String fileId;
    private String fileName;
    private long fileLength;
    private String fileType;
    private String extension;
    private int width;
    private int height;
    private int duration;
    private String name;
    private String addr;
    private double lat;
    private double lng;
    private String coordType;
    private String entityId;
    private String entityName;
    private String moduleName;
    private long imType;
    private String extra;
    private String oid;
    private UIMessage replyMsg;
    private UIMessage refMsg;
    private int avCallMsgType;
    private boolean connected;

    /**
     * Filled for a chat record (1004).
     */
    public MsgTxt chatRecordTitle;
    public ChatTarget chatRecordTarget;
    public List<UIChatRecord> chatRecordList;
    public String chatRecordId;

    /**
     * Private: every object starts from a factory with its kind fixed.
     */
    private MsgObject(int msgType) {
        this.msgType = msgType;
    }

    public static MsgObject getTextObject(String content) {
        MsgObject object = new MsgObject(1001);
        object.content = content;
        return object;
    }

    /** A text whose mentions are written as ":@uid; " and listed in atTargetList. */
    public static MsgObject getTextObjectWithAus(String content, List<AtTarget> atTargetList) {
        MsgObject object = new MsgObject(1002);
        object.content = content;
        object.atTargetList = atTargetList;
        return object;
    }

    public static MsgObject getImgObject(File file) {
        MsgObject object = new MsgObject(2001);
        object.setFile(file);
        return object;
    }

    /** A voice message of the given length in seconds. */
    public static MsgObject getVoiceObject(File file, long duration) {
        MsgObject object = new MsgObject(3001);
        object.setFile(file);
        object.duration = (int) duration;
        return object;
    }

    public static MsgObject getVideoObject(File file) {
        MsgObject object = new MsgObject(6001);
        object.setFile(file);
        return object;
    }

    /**
     * Shared by the three file factories; name and size are read here, so a file that changes
     * later does not change the recorded length.
     */
    private void setFile(File file) {
        this.file = file;
        // file must be non-null; for a missing file File.length gives 0 rather than an error.
        this.fileName = file.getName();
        this.fileLength = file.length();
    }

    /**
     * The message to send again (resend, forward) for a shown message: the uploaded file is reused by its id,
     * mentions are written back as ":@uid; ". Types without a builder of their own go as text.
     */
    public static MsgObject getMsgObjectFromUI(UIMessage message) {
        MsgObject object;
        // Shown types map to send types: 2 image 2001, 3 voice 3001, 4 file 4001, 5 location 5001,
        // 7 video 6001, 8 card 8000, 17 chat record 1004.
        switch (message.messageType) {
            case 1:
                // Only shown type 1 text carries mentions; without any, the plain text builder is
                // used.
                if (message.atLinkList != null && !message.atLinkList.isEmpty()) {
                    object = new MsgObject(1002);
                    object.atTargetList = new ArrayList<>();
                    // Rebuilds the send form by replacing each mention's shown span [start, end)
                    // with ":@uid; ". E.g. "hi @Ann ok" with one link start 3, end 7, uid u1 gives
                    // "hi :@u1;  ok". Links must be in ascending, non-overlapping order, or append
                    // gets a start below last and throws.
                    StringBuilder text = new StringBuilder();
                    int last = 0;
                    for (AtLink link : message.atLinkList) {
                        text.append(message.content, last, link.start).append(":@").append(link.atTarget.uid).append("; ");
                        last = link.end;
                        // Targets are kept in the same order as their markers in the text.
                        object.atTargetList.add(link.atTarget);
                    }
                    object.content = text.append(message.content.substring(last)).toString();
                } else {
                    object = getTextObject(message.content);
                }
                break;
            case 2:
                object = new MsgObject(2001);
                object.width = (int) message.imgWidth;
                object.height = (int) message.imgHeight;
                break;
            case 3:
                object = new MsgObject(3001);
                object.duration = message.duration;
                break;
            // A file keeps only its type here; name, length and id come from the shared block
            // below.
            case 4:
                object = new MsgObject(4001);
                object.fileType = message.fileType;
                break;
            case 5:
                object = new MsgObject(5001);
                object.name = message.locationTitle;
                object.addr = message.locationContent;
                object.lat = message.latitude;
                object.lng = message.longitude;
                object.coordType = message.coordType;
                break;
            case 7:
                object = new MsgObject(6001);
                object.width = (int) message.imgWidth;
                object.height = (int) message.imgHeight;
                object.duration = message.duration;
                object.extension = message.extension;
                break;
            case 8:
                object = new MsgObject(8000);
                object.entityId = message.entityId;
                object.entityName = message.entityName;
                object.moduleName = message.entityModuleName;
                object.imType = message.entityImType;
                break;
            case 17:
                object = new MsgObject(1004);
                object.chatRecordTitle = message.chatRecordTitleOrigin;
                object.chatRecordTarget = message.chatRecordTarget;
                object.chatRecordList = message.chatRecordList;
                object.chatRecordId = message.chatRecordId;
                break;
            // Any other shown type, type 6 among them, is sent as plain text of its content.
            default:
                object = getTextObject(message.content);
                break;
        }
        // Shown types 2 to 7 reuse the uploaded file by its id instead of a local file, so getFile
        // stays null; the file name is taken from entityName.
        if (message.messageType >= 2 && message.messageType <= 7) {
            object.fileId = message.fileId;
            object.fileName = message.entityName;
            object.fileLength = message.fileLength;
        }
        // extra is copied for every type.
        object.extra = message.extra;
        return object;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<AtTarget> getAtTargetList() {
        return atTargetList;
    }

    public File getFile() {
        return file;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileType() {
        return fileType;
    }

    public String getExtension() {
        return extension;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCoordType() {
        return coordType;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public long getImType() {
        return imType;
    }

    public String getExtra() {
        return extra;
    }

    public String getOid() {
        return oid;
    }

    public UIMessage getReplyMsg() {
        return replyMsg;
    }

    /** Sends the message as a reply to message; the reply keeps the replied message's id as oid. */
    public void setReplyMsg(UIMessage replyMsg) {
        // Passing null clears oid as well.
        this.replyMsg = replyMsg;
        this.oid = replyMsg == null ? null : replyMsg.id;
    }

    public UIMessage getRefMsg() {
        return refMsg;
    }

    /**
     * Unlike setReplyMsg, this leaves oid untouched.
     */
    public void setRefMsg(UIMessage refMsg) {
        this.refMsg = refMsg;
    }

    public int getAvCallMsgType() {
        return avCallMsgType;
    }

    public boolean isConnected() {
        return connected;
    }
}
