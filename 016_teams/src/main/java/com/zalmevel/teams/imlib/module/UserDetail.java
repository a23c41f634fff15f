/*
 * Couples a User with the profile fields the IM service returns for them (a name, an avatar
 * reference and a pinyin string) and carries the whole record as a Parcelable. The nested User is
 * written with writeParcelable, which records its class, before the three strings. readFromParcel
 * reads them back in that order using User's class loader, and a null user or null string comes
 * back as null.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user with the profile the IM service keeps for them (name, avatar, pinyin for sorting).
 */
public class UserDetail implements Parcelable {
    private User user;
    private String name;
    private String head_pic;
    private String pinyin;

    public UserDetail() {
    }

    protected UserDetail(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The class loader lets readParcelable find the creator of the nested User. Reading the
     * strings before it would misalign the whole parcel.
     */
    public void readFromParcel(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
        this.name = in.readString();
        this.head_pic = in.readString();
        this.pinyin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.name);
        dest.writeString(this.head_pic);
        dest.writeString(this.pinyin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };
}
