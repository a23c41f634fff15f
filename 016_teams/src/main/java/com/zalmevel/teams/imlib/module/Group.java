/*
 * Holds a group's descriptive fields, the caller's role and settings in it, and the results of
 * group message and membership queries, and carries all of them across a Parcel. Identity, used by
 * equals and hashCode, is the group id only, so two Group objects with the same id match even when
 * their names, counts or membership results differ. Each MASK_ constant is a distinct power of
 * two; nothing in this class reads them, and the int mask and group_mask fields are only stored,
 * returned and parceled here.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 群组信息
 */

public class Group implements Parcelable {
    /******************************** 群组对象 ********************************/
    public static final int MASK_GROUP_ID = 1,
            MASK_GROUP_NAME = 2,
            MASK_GROUP_ANNOUNCE = 4,
            MASK_GROUP_CREATE_TIME = 8,
            MASK_GROUP_DESTROY_TIME = 16,
            MASK_GROUP_TYPE = 32,
            MASK_GROUP_STATE = 64,
            MASK_GROUP_HOST_CID = 128,
            MASK_GROUP_HOST_UID = 256,
            MASK_GROUP_LAST_TIME = 512,
            MASK_GROUP_USER_LIST_UC = 1024,
            MASK_GROUP_INFO_FIELD = 2047;

    private String announce;
    private String name;
    /**
     * The only field used by equals and hashCode; changing it while the Group sits in a HashSet or
     * as a HashMap key leaves it in the wrong bucket.
     */
    private String group_id;
    private int display;
    private int msg_setting; // 屏蔽设置
    private int role; // 群组角色
    private int destroy_time; // 解散时间
    private int create_time; // 创建时间
    private String host_cid;
    private String host_uid;
    private int last_time; // 最后活跃时间
    private int state;
    private int type;
    private int mask;
    private int group_mask;

    // 群组消息返回数据
    private String msgid;
    private int count;

    // 检查返回的数据，为 1 表示在群内
    private int ret = 1;

    // 群头像
    private String avatar;

    // 群成员数量
    private int user_num;

    private String module;
    private String task_id;
    private String group_task_id;

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * True only when ret is exactly 1; ret starts at 1, so a Group built by any constructor counts
     * as a member until ret is set or read from a parcel.
     */
    public boolean isGroupMember() {
        return ret == 1;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Group() {
    }

    /**
     * Sets only the id, which is all equals and hashCode use, so such a Group can serve as a
     * lookup key for a fuller Group with the same id.
     */
    public Group(String group_id) {
        this.group_id = group_id;
    }

    /**
     * type is not part of equality, so Group(id, 1) equals Group(id, 2).
     */
    public Group(String group_id, int type) {
        this.group_id = group_id;
        this.type = type;
    }

    public String getAnnounce() {
        return announce;
    }

    public String getName() {
        return name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getDisplay() {
        return display;
    }

    public int getMsg_setting() {
        return msg_setting;
    }

    public void setMsg_setting(int msg_setting) {
        this.msg_setting = msg_setting;
    }

    public int getRole() {
        return role;
    }

    public int getDestroy_time() {
        return destroy_time;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getHost_cid() {
        return host_cid;
    }

    public void setHost_cid(String host_cid) {
        this.host_cid = host_cid;
    }

    public String getHost_uid() {
        return host_uid;
    }

    public void setHost_uid(String host_uid) {
        this.host_uid = host_uid;
    }

    public int getLast_time() {
        return last_time;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public int getGroup_mask() {
        return group_mask;
    }

    public void setGroup_mask(int group_mask) {
        this.group_mask = group_mask;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getGroup_task_id() {
        return group_task_id;
    }

    public void setGroup_task_id(String group_task_id) {
        this.group_task_id = group_task_id;
    }

    /**
     * Equality is by group_id alone; a null id equals only another null id. hashCode matches it.
     */
    @Override
    public int hashCode() {
        return group_id == null ? 0 : group_id.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof Group) {
            Group ob = (Group) o;
            // Checks the other object's id for null first; otherwise it calls equals on that id,
            // which returns false when this id is null, so no null is dereferenced.
            return ob.getGroup_id() == null ? this.getGroup_id() == null : ob.getGroup_id().equals(this.getGroup_id());
        }
        return false;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-three values; readFromParcel must read the same types in the same order,
     * string for string and int for int, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.announce);
        dest.writeString(this.name);
        dest.writeString(this.group_id);
        dest.writeInt(this.display);
        dest.writeInt(this.msg_setting);
        dest.writeInt(this.role);
        dest.writeInt(this.destroy_time);
        dest.writeInt(this.create_time);
        dest.writeString(this.host_cid);
        dest.writeString(this.host_uid);
        dest.writeInt(this.last_time);
        dest.writeInt(this.state);
        dest.writeInt(this.type);
        dest.writeInt(this.mask);
        dest.writeInt(this.group_mask);
        dest.writeString(this.msgid);
        dest.writeInt(this.count);
        dest.writeInt(this.ret);
        dest.writeString(this.avatar);
        dest.writeInt(this.user_num);
        dest.writeString(this.module);
        dest.writeString(this.task_id);
        dest.writeString(this.group_task_id);
    }

    /**
     * Fields first get their declared defaults, such as ret = 1, and are then all overwritten by
     * readFromParcel.
     */
    protected Group(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.announce = in.readString();
        this.name = in.readString();
        this.group_id = in.readString();
        this.display = in.readInt();
        this.msg_setting = in.readInt();
        this.role = in.readInt();
        this.destroy_time = in.readInt();
        this.create_time = in.readInt();
        this.host_cid = in.readString();
        this.host_uid = in.readString();
        this.last_time = in.readInt();
        this.state = in.readInt();
        this.type = in.readInt();
        this.mask = in.readInt();
        this.group_mask = in.readInt();
        this.msgid = in.readString();
        this.count = in.readInt();
        this.ret = in.readInt();
        this.avatar = in.readString();
        this.user_num = in.readInt();
        this.module = in.readString();
        this.task_id = in.readString();
        this.group_task_id = in.readString();
    }

    /**
     * createFromParcel builds through the protected parcel constructor, so a Group received from a
     * parcel has every field set from that parcel.
     */
    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
