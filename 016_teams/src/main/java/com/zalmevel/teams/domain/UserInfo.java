/*
 * Extends the IM User with the name, pinyin and portrait the screens need, and carries all of it
 * across processes as a Parcelable that writes the User fields first and these three after them.
 */
package com.zalmevel.teams.domain;

import android.net.Uri;
import android.os.Parcel;

import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;

/**
 * A user as the screens show it: ids, name, pinyin (for sorting) and portrait.
 */
public class UserInfo extends User {
    private String name;
    private String pinyin;
    private Uri portraitUri;

    /**
     * Leaves pinyin null; use the five-argument form when a sort key is known.
     */
    public UserInfo(String cid, String uid, String name, Uri portraitUri) {
        this(cid, uid, name, null, portraitUri);
    }

    public UserInfo(String cid, String uid, String name, String pinyin, Uri portraitUri) {
        super(cid, uid);
        this.name = name;
        this.pinyin = pinyin;
        this.portraitUri = portraitUri;
    }

    /**
     * A null user gives a UserInfo whose cid and uid are both null.
     */
    public UserInfo(User user, String name, Uri portraitUri) {
        this(user == null ? null : user.getCid(), user == null ? null : user.getUid(), name, portraitUri);
    }

    /**
     * Must read in exactly the order writeToParcel writes: the User part through super, then name,
     * pinyin and portrait. Any change on one side needs the same change on the other.
     */
    protected UserInfo(Parcel in) {
        super(in);
        name = in.readString();
        pinyin = in.readString();
        portraitUri = in.readParcelable(Uri.class.getClassLoader());
    }

    /** The user of a user detail, without portrait (callers that show one set it from the file url). */
    public static UserInfo fromUserDetail(UserDetail detail) {
        // A detail without a user yields null cid and uid rather than failing; the detail itself
        // must not be null.
        User user = detail.getUser();
        return new UserInfo(user == null ? null : user.getCid(), user == null ? null : user.getUid(),
                detail.getName(), detail.getPinyin(), null);
    }

    /** The helper account (ChatTarget.HELPER_ID as cid and uid). */
    public boolean isHelper() {
        // Both ids must match, so a user with only one of them equal to HELPER_ID is not the
        // helper.
        return ChatTarget.HELPER_ID.equals(cid) && ChatTarget.HELPER_ID.equals(uid);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(pinyin);
        dest.writeParcelable(portraitUri, flags);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
