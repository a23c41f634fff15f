/*
 * Stores a start and an end Date, either of which may be null. Offers closed and open Guava Range
 * views of them, plus overlap tests under both interval rules.
 */
package com.zalmevel.teams.attend.secdev.entity;

import com.google.common.collect.Range;

import java.io.Serializable;
import java.util.Date;

public class DateRange implements Serializable {

    private static final long serialVersionUID = 99458792273923802L;

    private Date start;
    private Date end;

    public DateRange() {

    }

    public DateRange(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    /**
     * Returns null instead of throwing when an end is missing or start is after end; a start equal
     * to end gives a single-instant range.
     */
    public Range<Date> asRange() {
        if (start != null && end != null && start.getTime() <= end.getTime()) {
            return Range.closed(start, end);
        }
        return null;
    }

    /**
     * 判断当前时间范围是否相交。（闭区间）
     * 
     * @param other 另一个时间范围
     * @return 是否相交
     */
    public boolean isConnected(DateRange other) {
        if (this.start != null && this.end != null) {
            if (other != null && other.getStart() != null && other.getEnd() != null) {
                // Under the closed rule, ranges that only touch count as connected. Example:
                // 12:00–13:00 and 13:00–14:00 give true here but false in isConnectedByOpen.
                return start.compareTo(other.getEnd()) <= 0 && other.getStart().compareTo(end) <= 0;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The range must have both bounds, because Guava's lowerEndpoint and upperEndpoint throw
     * IllegalStateException on an unbounded side; whether each bound was open or closed is lost.
     */
    public static DateRange create(Range<Date> range) {
        return new DateRange(range.lowerEndpoint(), range.upperEndpoint());
    }


    /**
     * （开放区间）
     * @return 开区间，起止无效时为 null
     */
    public Range<Date> asOpenRange() {
        if (start != null && end != null && start.getTime() <= end.getTime()) {
            return Range.open(start, end);
        }
        return null;
    }
    /**
     * （开放区间）
     * 判断当前时间范围是否相交。
     *  
     * @param other 另一个时间范围
     * @return 是否相交
     */
    public boolean isConnectedByOpen(DateRange other) {
        if (this.start != null && this.end != null) {
            if (other != null && other.getStart() != null && other.getEnd() != null) {
                // Strict comparisons mean a shared endpoint is not an overlap; a null end on
                // either range gives false, as in isConnected.
                return this.start.compareTo(other.getEnd()) < 0 && other.getStart().compareTo(this.end) < 0;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
