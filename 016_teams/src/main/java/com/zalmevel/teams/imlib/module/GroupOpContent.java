/*
 * Stores an i18n string and a map of string keys to string values, and flattens both into a
 * Parcel. The layout is the string first, then the entry count, then alternating key and value
 * strings. readFromParcel reads back exactly this layout and uses the count to know how many pairs
 * follow, so the two methods must change together.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class GroupOpContent implements Parcelable {



    private String i18n;
    private Map<String, String> keys = new HashMap<String, String>();

    public String getI18n() {
        return i18n;
    }

    public void setI18n(String i18n) {
        this.i18n = i18n;
    }

    public Map<String, String> getKeys() {
        return keys;
    }

    public void setKeys(Map<String, String> keys) {
        this.keys = keys;
    }

    public GroupOpContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.i18n);
        // The count comes before the entries so the reader can size its map and stop after the
        // right number of pairs. For example, a map with two entries is written as 2, k1, v1, k2,
        // v2. The pair order follows HashMap iteration, not insertion order.
        dest.writeInt(this.keys.size());
        for (Map.Entry<String, String> entry : this.keys.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    protected GroupOpContent(Parcel in) {
        readFromParcel(in);

    }

    public void readFromParcel(Parcel in) {
        this.i18n = in.readString();
        int keysSize = in.readInt();
        // A fresh map replaces the old one, so refilling an instance drops earlier entries instead
        // of merging them. A count of 0 gives an empty map, and if the stream repeats a key, put
        // keeps the later value.
        this.keys = new HashMap<String, String>(keysSize);
        for (int i = 0; i < keysSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.keys.put(key, value);
        }
    }

    public static final Parcelable.Creator<GroupOpContent> CREATOR = new Parcelable.Creator<GroupOpContent>() {
        @Override
        public GroupOpContent createFromParcel(Parcel source) {
            return new GroupOpContent(source);
        }

        @Override
        public GroupOpContent[] newArray(int size) {
            return new GroupOpContent[size];
        }
    };
}
