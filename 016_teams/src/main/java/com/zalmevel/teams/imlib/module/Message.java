/*
 * Carries one chat message between components through Android Parcels. A message holds sender and
 * receiver ids, client and server message ids, text, time and kind. It also holds reminder data,
 * nested message and system-type objects, and read and group state. readFromParcel and
 * writeToParcel list the 23 fields in the same order. Three of them, TimeReminder, Msg and
 * SysMsgType, are nested Parcelables that writeParcelable writes and readParcelable rebuilds. The
 * non-Java defaults, such as an empty group_id and an unread_num of -1, apply only to instances
 * made with the no-argument constructor, because unparceling overwrites every field.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {

    private String from_cid;
    private String from_uid;
    private String to_cid;
    private String to_uid;
    private String cli_msgid;
    private String ser_msgid;
    private String next_id;
    /**
     * Starts at 0 for new instances. It is a long on both the write and the read side.
     */
    private long cli_msg_status = 0;
    private String msg;
    private long msgtime;
    private int kind;
    private int reminder = 0;
    private TimeReminder timereminder;
    private Msg msgO;
    private SysMsgType msg_type;
    private boolean read_status;
    private String task_id;
    /**
     * Starts as an empty string instead of null for new instances. A parcel written with a null
     * group_id still reads back as null.
     */
    private String group_id = "";
    private int groupType;
    private int unread_num = -1;	 //default -1
    private int version;
    private boolean isAssistant = false;
    private long deal_status;


    public Message() {
    }

    /**
     * CREATOR calls this constructor. All the filling happens in readFromParcel, so the same code
     * can refresh an existing Message.
     */
    protected Message(Parcel in) {
        readFromParcel(in);
    }


    public void readFromParcel(Parcel in){
        //当从序列化后的对象中取出数据的时候，能取出多少必须和声明的顺序一致，只要一个取的数量不对可能造成其后所有数据的不对。那就糟糕了
        this.from_cid = in.readString();
        this.from_uid = in.readString();
        this.to_cid = in.readString();
        this.to_uid = in.readString();
        this.cli_msgid = in.readString();
        this.ser_msgid = in.readString();
        this.next_id = in.readString();
        this.cli_msg_status = in.readLong();
        this.msg = in.readString();
        this.msgtime = in.readLong();
        this.kind = in.readInt();
        this.reminder = in.readInt();
        // Each nested object is read with its own class's loader so readParcelable can find the
        // class named in the stream. A null written by writeParcelable comes back as null.
        this.timereminder = in.readParcelable(TimeReminder.class.getClassLoader());
        this.msgO = in.readParcelable(Msg.class.getClassLoader());
        this.msg_type = in.readParcelable(SysMsgType.class.getClassLoader());
        // read_status, and later isAssistant, are each stored as one byte, and a non-zero byte
        // means true.
        this.read_status = in.readByte() != 0;
        this.task_id = in.readString();
        this.group_id = in.readString();
        this.groupType = in.readInt();
        // unread_num is restored as written, so the -1 default survives a round trip only if it
        // was still -1 at write time.
        this.unread_num = in.readInt();
        this.version = in.readInt();
        this.isAssistant = in.readByte() != 0;
        this.deal_status = in.readLong();
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };



    public String getFrom_cid() {
        return from_cid;
    }

    public void setFrom_cid(String from_cid) {
        this.from_cid = from_cid;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getTo_cid() {
        return to_cid;
    }

    public void setTo_cid(String to_cid) {
        this.to_cid = to_cid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getCli_msgid() {
        return cli_msgid;
    }

    public void setCli_msgid(String cli_msgid) {
        this.cli_msgid = cli_msgid;
    }

    public String getSer_msgid() {
        return ser_msgid;
    }

    public void setSer_msgid(String ser_msgid) {
        this.ser_msgid = ser_msgid;
    }

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public long getCli_msg_status() {
        return cli_msg_status;
    }

    public void setCli_msg_status(long cli_msg_status) {
        this.cli_msg_status = cli_msg_status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(long msgtime) {
        this.msgtime = msgtime;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    public TimeReminder getTimereminder() {
        return timereminder;
    }

    public void setTimereminder(TimeReminder timereminder) {
        this.timereminder = timereminder;
    }

    public Msg getMsgO() {
        return msgO;
    }

    public void setMsgO(Msg msgO) {
        this.msgO = msgO;
    }

    public SysMsgType getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(SysMsgType msg_type) {
        this.msg_type = msg_type;
    }

    public boolean isRead_status() {
        return read_status;
    }

    public void setRead_status(boolean read_status) {
        this.read_status = read_status;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isAssistant() {
        return isAssistant;
    }

    public void setAssistant(boolean assistant) {
        isAssistant = assistant;
    }

    public long getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(long deal_status) {
        this.deal_status = deal_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags value i is passed to each nested writeParcelable call, so the nested objects see
     * the same write context.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.from_cid);
        parcel.writeString(this.from_uid);
        parcel.writeString(this.to_cid);
        parcel.writeString(this.to_uid);
        parcel.writeString(this.cli_msgid);
        parcel.writeString(this.ser_msgid);
        parcel.writeString(this.next_id);
        parcel.writeLong(this.cli_msg_status);
        parcel.writeString(this.msg);
        parcel.writeLong(this.msgtime);
        parcel.writeInt(this.kind);
        parcel.writeInt(this.reminder);
        // timereminder, msgO and msg_type are written in this order and must match the three
        // readParcelable calls. Each of them may be null.
        parcel.writeParcelable(this.timereminder, i);
        parcel.writeParcelable(this.msgO, i);
        parcel.writeParcelable(this.msg_type, i);
        // true is written as byte 1 and false as byte 0, the same encoding used for isAssistant
        // below.
        parcel.writeByte((byte) (this.read_status ? 1 : 0));
        parcel.writeString(this.task_id);
        parcel.writeString(this.group_id);
        parcel.writeInt(this.groupType);
        parcel.writeInt(this.unread_num);
        parcel.writeInt(this.version);
        parcel.writeByte((byte) (this.isAssistant ? 1 : 0));
        // deal_status is the last value here and in readFromParcel. Any new field has to go at the
        // same position on both sides.
        parcel.writeLong(this.deal_status);
    }
}
