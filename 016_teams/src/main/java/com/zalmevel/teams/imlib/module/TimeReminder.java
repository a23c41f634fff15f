/*
 * Holds an int reminder and four long values (start and end hour and minute), all starting at 0,
 * and flattens them into an Android Parcel in the order reminder, end_hour, end_minute,
 * start_hour, start_minute. The Parcel constructor and readFromParcel each repeat that read
 * sequence instead of sharing it, so a field change must be made in all three places. The
 * no-argument constructor is private, so other code gets instances from CREATOR or the protected
 * Parcel constructor.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeReminder implements Parcelable {

    private int reminder = 0;
    private long end_hour = 0;
    private long end_minute = 0;
    private long start_hour = 0;
    private long start_minute = 0;

    private TimeReminder() {

    }

    /**
     * Reads the fields directly instead of calling readFromParcel. Its sequence must stay
     * identical to writeToParcel's, with the end values before the start values.
     */
    protected TimeReminder(Parcel in) {
        reminder = in.readInt();
        end_hour = in.readLong();
        end_minute = in.readLong();
        start_hour = in.readLong();
        start_minute = in.readLong();
    }

    /**
     * Refills an existing instance with the same five reads as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        reminder = in.readInt();
        end_hour = in.readLong();
        end_minute = in.readLong();
        start_hour = in.readLong();
        start_minute = in.readLong();
    }

    public static final Parcelable.Creator<TimeReminder> CREATOR = new Creator<TimeReminder>() {
        @Override
        public TimeReminder createFromParcel(Parcel in) {
            return new TimeReminder(in);

        }

        @Override
        public TimeReminder[] newArray(int size) {
            return new TimeReminder[size];

        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i only matters for nested Parcelables, and every field here is a
     * primitive written directly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(reminder);
        parcel.writeLong(end_hour);
        parcel.writeLong(end_minute);
        parcel.writeLong(start_hour);
        parcel.writeLong(start_minute);

    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    public long getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(long end_hour) {
        this.end_hour = end_hour;
    }

    public long getEnd_minute() {
        return end_minute;
    }

    public void setEnd_minute(long end_minute) {
        this.end_minute = end_minute;
    }

    public long getStart_hour() {
        return start_hour;
    }

    public void setStart_hour(long start_hour) {
        this.start_hour = start_hour;
    }

    public long getStart_minute() {
        return start_minute;
    }

    public void setStart_minute(long start_minute) {
        this.start_minute = start_minute;
    }
}
