/*
 * Identifies one conversation and carries it between Android components as a Parcelable. Static
 * factories set the conversation type and only the fields that kind uses, leaving the rest null or
 * zero; the type is fixed once built. equals and hashCode compare type, user ids, group id and
 * type, and system group id, so targets can key maps and sets, while groupMask and entityId only
 * ride along in the parcel.
 */
package com.zalmevel.teams.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.imlib.SharedPreferencesUtil;

/**
 * Who a conversation is with: a user (private chat, or the helper account), a group (groupType 0 chat group,
 * 1 helper group) or a system message group. Two targets are equal when they name the same conversation.
 */
public class ChatTarget implements Parcelable {
    /** The helper account's cid and uid. */
    public static final String HELPER_ID = "10000";

    /**
     * Private with no setters: only the factories and createFromParcel fill these in.
     */
    private ConversationType conversationType;
    private String rCid;
    private String rUid;
    private String groupId;
    private int groupType;
    private long sysGroupId;
    /** A group's mask (4: a group with outside members) and the entity it was made for; not part of equality. */
    private int groupMask;
    private String entityId;

    private ChatTarget(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * Both cid and uid must equal HELPER_ID for a helper target; e.g. cid "10000" with any other
     * uid stays PRIVATE.
     */
    public static ChatTarget getSingleMsgTarget(String cid, String uid) {
        ChatTarget target = new ChatTarget(HELPER_ID.equals(cid) && HELPER_ID.equals(uid)
                ? ConversationType.HELPER : ConversationType.PRIVATE);
        target.rCid = cid;
        target.rUid = uid;
        return target;
    }

    /**
     * Defaults groupType to 0, an ordinary chat group.
     */
    public static ChatTarget getGroupMsgTarget(String groupId) {
        return getGroupMsgTarget(0, groupId);
    }

    public static ChatTarget getGroupMsgTarget(int groupType, String groupId) {
        ChatTarget target = new ChatTarget(ConversationType.GROUP);
        target.groupType = groupType;
        target.groupId = groupId;
        return target;
    }

    public static ChatTarget getGroupMsgTarget(int groupType, String groupId, int groupMask, String entityId) {
        ChatTarget target = getGroupMsgTarget(groupType, groupId);
        target.groupMask = groupMask;
        target.entityId = entityId;
        return target;
    }

    public static ChatTarget getSystemTarget(long sysGroupId) {
        ChatTarget target = new ChatTarget(ConversationType.SYSTEM);
        target.sysGroupId = sysGroupId;
        return target;
    }

    /** The folder that holds the sessions with other teams. */
    public static ChatTarget getOtherTeamFolderTarget() {
        // Carries only the type; every id stays null or zero, so all folder targets compare equal.
        return new ChatTarget(ConversationType.OTHER_TEAM_FOLDER);
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getrCid() {
        return rCid;
    }

    public String getrUid() {
        return rUid;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getGroupType() {
        return groupType;
    }

    public long getSysGroupId() {
        return sysGroupId;
    }

    public int getGroupMask() {
        return groupMask;
    }

    public String getEntityId() {
        return entityId;
    }

    /** A private chat with the signed-in user (the "file transfer" chat with oneself). */
    public boolean isLoginUser() {
        // Reads the login ids from shared preferences on each call, so the answer follows the
        // current sign-in.
        return conversationType == ConversationType.PRIVATE
                && TextUtils.equals(rCid, SharedPreferencesUtil.getLoginCid())
                && TextUtils.equals(rUid, SharedPreferencesUtil.getLoginUid());
    }

    /** A private chat with another user (neither oneself nor the helper account). */
    public boolean isRealPrivate() {
        // The helper account is already excluded, because its factory gives the HELPER type, not
        // PRIVATE.
        return conversationType == ConversationType.PRIVATE && !isLoginUser();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatTarget)) {
            return false;
        }
        ChatTarget that = (ChatTarget) o;
        // groupMask and entityId are left out, so the same group built with or without them
        // compares equal.
        return conversationType == that.conversationType && groupType == that.groupType
                && sysGroupId == that.sysGroupId && TextUtils.equals(rCid, that.rCid)
                && TextUtils.equals(rUid, that.rUid) && TextUtils.equals(groupId, that.groupId);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal targets always give equal hashes.
        int result = conversationType == null ? 0 : conversationType.hashCode();
        result = 31 * result + (rCid == null ? 0 : rCid.hashCode());
        result = 31 * result + (rUid == null ? 0 : rUid.hashCode());
        result = 31 * result + (groupId == null ? 0 : groupId.hashCode());
        result = 31 * result + groupType;
        // Folds the long's high 32 bits into the low ones, the same way Long.hashCode does.
        return 31 * result + (int) (sysGroupId ^ (sysGroupId >>> 32));
    }

    @Override
    public String toString() {
        return "ChatTarget{" + conversationType + ", cid=" + rCid + ", uid=" + rUid + ", group=" + groupId
                + "/" + groupType + ", sysGroup=" + sysGroupId + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match createFromParcel exactly; a new field has to be written and
        // read at the same position. conversationType must be non-null, since getValue is called
        // on it.
        dest.writeInt(conversationType.getValue());
        dest.writeString(rCid);
        dest.writeString(rUid);
        dest.writeString(groupId);
        dest.writeInt(groupType);
        dest.writeLong(sysGroupId);
        dest.writeInt(groupMask);
        dest.writeString(entityId);
    }

    public static final Creator<ChatTarget> CREATOR = new Creator<ChatTarget>() {
        @Override
        public ChatTarget createFromParcel(Parcel in) {
            // Reads back in the order writeToParcel wrote; the stored int maps back to a type
            // through ConversationType.fromValue.
            ChatTarget target = new ChatTarget(ConversationType.fromValue(in.readInt()));
            target.rCid = in.readString();
            target.rUid = in.readString();
            target.groupId = in.readString();
            target.groupType = in.readInt();
            target.sysGroupId = in.readLong();
            target.groupMask = in.readInt();
            target.entityId = in.readString();
            return target;
        }

        @Override
        public ChatTarget[] newArray(int size) {
            return new ChatTarget[size];
        }
    };
}
