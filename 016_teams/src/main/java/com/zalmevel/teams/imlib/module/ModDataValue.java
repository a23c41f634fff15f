/*
 * Holds a type number, two Operator objects (modifier and user) and a string m. It round-trips
 * them through an Android Parcel in the order type, modifier, user, m. Both Operators are nested
 * Parcelables of the same class, so only their position in the stream tells them apart. They must
 * be read back in the same modifier-then-user order.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class ModDataValue implements Parcelable {
    private int type;
    private Operator modifier; //添加/修改人
    private Operator user;
    private String m;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Operator getModifier() {
        return modifier;
    }

    public void setModifier(Operator modifier) {
        this.modifier = modifier;
    }

    public Operator getUser() {
        return user;
    }

    public void setUser(Operator user) {
        this.user = user;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public ModDataValue() {
    }

    /**
     * CREATOR calls this constructor. The reading lives in readFromParcel so that an existing
     * instance can also be refilled.
     */
    protected ModDataValue(Parcel in) {
        readFromParcel(in);
    }
    public void readFromParcel(Parcel in) {
        this.type = in.readInt();
        // Operator's class loader resolves the nested class name. A null Operator that was written
        // earlier reads back as null.
        this.modifier = in.readParcelable(Operator.class.getClassLoader());
        this.user = in.readParcelable(Operator.class.getClassLoader());
        this.m = in.readString();
    }

    public static final Creator<ModDataValue> CREATOR = new Creator<ModDataValue>() {
        @Override
        public ModDataValue createFromParcel(Parcel in) {
            return new ModDataValue(in);
        }

        @Override
        public ModDataValue[] newArray(int size) {
            return new ModDataValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags value i is passed to both nested writeParcelable calls. The int type goes first so
     * it lines up with readInt in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeParcelable(this.modifier, i);
        parcel.writeParcelable(this.user, i);
        parcel.writeString(this.m);
    }
}
