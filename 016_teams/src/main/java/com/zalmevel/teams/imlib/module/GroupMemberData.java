/*
 * Extends User with a group member's invitation, join time, settings, name, role and avatar, and
 * carries them across a Parcel. Writing delegates User's share to super.writeToParcel and then
 * appends nine fields of its own, while reading does not call the superclass but reads cid and uid
 * directly as the first two strings. The two sides only line up if User.writeToParcel writes
 * exactly those two strings, cid then uid, and nothing else.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 群组成员信息，继承自 User 类
 */
public class GroupMemberData extends User implements Parcelable {

    /**
     * Long bit flags, one per member field; MASK_GROUP_MEM_INFO_FIELD, 1023, has all ten bits from
     * 1 through 512 set, and cid plus role, for example, is 2 | 8 = 10.
     */
    public static final long MASK_GROUP_MEM_NAME = 1,
            MASK_GROUP_MEM_CID = 2,
            MASK_GROUP_MEM_UID = 4,
            MASK_GROUP_MEM_ROLE = 8,
            MASK_GROUP_MEM_INVITE_CID = 16,
            MASK_GROUP_MEM_INVITE_UID = 32,
            MASK_GROUP_MEM_INVITE_TIME = 64,
            MASK_GROUP_MEM_ADD_TIME = 128,
            MASK_GROUP_MEM_CREATE_TIME = 256,
            MASK_GROUP_MSG_SETTING = 512,
            MASK_GROUP_MEM_INFO_FIELD = 1023;


    private int add_time;
    private String invite_cid;
    private String invite_uid;
    private int invite_time;
    private int msg_setting; // 屏蔽设置
    private String name;
    private int role_type; // 群组角色
    private int time;
    private String avatarUrl;

    public GroupMemberData() {
    }


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getInvite_cid() {
        return invite_cid;
    }

    public void setInvite_cid(String invite_cid) {
        this.invite_cid = invite_cid;
    }

    public String getInvite_uid() {
        return invite_uid;
    }

    public void setInvite_uid(String invite_uid) {
        this.invite_uid = invite_uid;
    }

    public int getInvite_time() {
        return invite_time;
    }

    public void setInvite_time(int invite_time) {
        this.invite_time = invite_time;
    }

    public int getMsg_setting() {
        return msg_setting;
    }

    public void setMsg_setting(int msg_setting) {
        this.msg_setting = msg_setting;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first, because readFromParcel expects cid and uid ahead of add_time.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.add_time);
        dest.writeString(this.invite_cid);
        dest.writeString(this.invite_uid);
        dest.writeInt(this.invite_time);
        dest.writeInt(this.msg_setting);
        dest.writeString(this.name);
        dest.writeInt(this.role_type);
        dest.writeInt(this.time);
        dest.writeString(this.avatarUrl);
    }

    /**
     * Runs User's no-argument constructor first, then this class's readFromParcel, since the
     * method is overridden here; the subclass fields are filled from the parcel.
     */
    protected GroupMemberData(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Assigns the inherited cid and uid fields directly, so any further state
        // User.writeToParcel wrote would be read here as add_time and the fields after it.
        this.cid = in.readString();
        this.uid = in.readString();
        this.add_time = in.readInt();
        this.invite_cid = in.readString();
        this.invite_uid = in.readString();
        this.invite_time = in.readInt();
        this.msg_setting = in.readInt();
        this.name = in.readString();
        this.role_type = in.readInt();
        this.time = in.readInt();
        this.avatarUrl = in.readString();
    }

    /**
     * Rebuilds through the parcel constructor above, so the result carries both the User fields
     * read there and the member fields.
     */
    public static final Parcelable.Creator<GroupMemberData> CREATOR = new Parcelable.Creator<GroupMemberData>() {
        @Override
        public GroupMemberData createFromParcel(Parcel source) {
            return new GroupMemberData(source);
        }

        @Override
        public GroupMemberData[] newArray(int size) {
            return new GroupMemberData[size];
        }
    };
}
