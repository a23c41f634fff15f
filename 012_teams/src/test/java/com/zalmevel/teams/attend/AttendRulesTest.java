/*
 * Exercises logic in the attendance entities: how Timecard and AttendDetailVo sort, and how
 * DateRange converts to Guava ranges and tests overlap. It also covers building rest-period ranges
 * from a shift's "HH:mm" times, AttendStatusSecDev lookups, and the floor on a shift's converted
 * attendance day. Expected dates are parsed the same way as inputs, in the JVM's default time
 * zone, so no result depends on a literal epoch value.
 */
package com.zalmevel.teams.attend;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.google.common.collect.Range;
import com.zalmevel.teams.attend.entity.Timecard;
import com.zalmevel.teams.attend.entity.TimecardType;
import com.zalmevel.teams.attend.entity.vo.AttendDetailVo;
import com.zalmevel.teams.attend.secdev.entity.AttendPeriodRestSecDev;
import com.zalmevel.teams.attend.secdev.entity.AttendShiftSecDev;
import com.zalmevel.teams.attend.secdev.entity.AttendStatusDetailSecDev;
import com.zalmevel.teams.attend.secdev.entity.AttendStatusRestDetailSecDev;
import com.zalmevel.teams.attend.secdev.entity.AttendStatusSecDev;
import com.zalmevel.teams.attend.secdev.entity.DateRange;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The attendance entities' rules: card and detail ordering, date ranges, rest periods, status and shift helpers. */
class AttendRulesTest {

    private static Date at(String time) throws Exception {
        // Parsing can throw ParseException, which is why the helpers and tests declare Exception.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
    }

    private static Timecard card(String time, TimecardType type) throws Exception {
        // Every card gets the same constructor argument, so only add time and type differ between
        // cards.
        Timecard card = new Timecard("t1");
        card.setAddTime(at(time));
        card.setType(type);
        return card;
    }

    @Test
    void timecardsSortByAddTimeAndAReportComesLastAtTheSameInstant() throws Exception {
        Timecard report = card("2024-03-01 09:00", TimecardType.REPORT);
        Timecard checkIn = card("2024-03-01 09:00", TimecardType.CHECKIN);
        Timecard early = card("2024-03-01 08:30", TimecardType.REPORT);
        Timecard late = card("2024-03-01 18:00", TimecardType.CHECKOUT);
        List<Timecard> cards = new ArrayList<>(Arrays.asList(late, report, checkIn, early));

        Collections.sort(cards);

        // 08:30 comes first. At 09:00 CHECKIN precedes REPORT even though the report came first in
        // the list, so ties are ordered by type, not by insertion. 18:00 comes last.
        assertThat(cards).containsExactly(early, checkIn, report, late);
        assertThat(checkIn.compareTo(report)).isNegative();
        assertThat(report.compareTo(checkIn)).isPositive();
        // A card without an add time throws when compared, so every card must have its time set
        // before sorting.
        assertThatThrownBy(() -> new Timecard("t1").compareTo(checkIn)).isInstanceOf(NullPointerException.class);
    }

    @Test
    void attendDetailsSortByOrderTime() throws Exception {
        // Both details share the same attend date and differ only in order time and status.
        AttendDetailVo morning = new AttendDetailVo(1L, "Li", 10L, "day", at("2024-03-01 00:00"), "2024-03-01", "SIGN_IN_NORMAL", null);
        morning.setOrderTime(at("2024-03-01 09:00"));
        AttendDetailVo evening = new AttendDetailVo(1L, "Li", 10L, "day", at("2024-03-01 00:00"), "2024-03-01", "SIGN_OUT_NORMAL", null);
        evening.setOrderTime(at("2024-03-01 18:00"));
        List<AttendDetailVo> details = new ArrayList<>(Arrays.asList(evening, morning));

        // The details are ordered by order time: 09:00 sorts before 18:00 whatever their list
        // order.
        Collections.sort(details);

        assertThat(details).containsExactly(morning, evening);
    }

    @Test
    void dateRangesAsGuavaRangesAndTheirOverlaps() throws Exception {
        DateRange noon = new DateRange(at("2024-03-01 12:00"), at("2024-03-01 13:00"));
        DateRange afternoon = new DateRange(at("2024-03-01 13:00"), at("2024-03-01 14:00"));
        DateRange lunchMeeting = new DateRange(at("2024-03-01 12:30"), at("2024-03-01 13:30"));

        // asRange includes both ends, so 13:00 is inside it. asOpenRange excludes them but still
        // contains 12:30.
        Range<Date> closed = noon.asRange();
        assertThat(closed.contains(at("2024-03-01 13:00"))).isTrue();
        assertThat(noon.asOpenRange().contains(at("2024-03-01 13:00"))).isFalse();
        assertThat(noon.asOpenRange().contains(at("2024-03-01 12:30"))).isTrue();
        // create turns a Guava range back into the same start and end.
        assertThat(DateRange.create(closed).getStart()).isEqualTo(noon.getStart());
        assertThat(DateRange.create(closed).getEnd()).isEqualTo(noon.getEnd());

        // touching ends overlap when closed, not when open
        assertThat(noon.isConnected(afternoon)).isTrue();
        // Noon ends at 13:00 where afternoon starts. The closed ranges share that instant, but the
        // open ranges share nothing. The 12:30–13:30 range overlaps noon inside, so it connects
        // either way.
        assertThat(noon.isConnectedByOpen(afternoon)).isFalse();
        assertThat(noon.isConnectedByOpen(lunchMeeting)).isTrue();
        // 08:00–09:00 and 13:00–14:00 leave a gap, so they are not connected.
        assertThat(new DateRange(at("2024-03-01 08:00"), at("2024-03-01 09:00")).isConnected(afternoon)).isFalse();

        // reversed or open-ended ranges are no range
        DateRange reversed = new DateRange(noon.getEnd(), noon.getStart());
        // A start after the end gives null, where Guava's own factory would throw.
        assertThat(reversed.asRange()).isNull();
        assertThat(reversed.asOpenRange()).isNull();
        // A missing end, an empty range or a null argument each give false rather than an
        // exception.
        assertThat(new DateRange(noon.getStart(), null).isConnected(afternoon)).isFalse();
        assertThat(noon.isConnected(new DateRange())).isFalse();
        assertThat(noon.isConnectedByOpen(null)).isFalse();
    }

    @Test
    void restPeriodsBecomeRangesOnTheAttendanceDay() throws Exception {
        AttendPeriodRestSecDev shift = new AttendPeriodRestSecDev();
        shift.setRestStart1("12:00");
        shift.setRestEnd1("13:00");
        shift.setRestStart2("23:30");
        // endCross2 set to 1 moves the end of rest slot 2 to the next day, so 23:30–00:30 ends on
        // 2024-03-02.
        shift.setRestEnd2("00:30");
        shift.setEndCross2(1);
        shift.setRestStart3("18:00"); // no end: no range
        // The 08:45 time of day is ignored; rest times are placed on this date only, giving 12:00
        // and not 20:45.
        Date day = at("2024-03-01 08:45");

        AttendStatusDetailSecDev detail = new AttendStatusDetailSecDev();
        AttendStatusRestDetailSecDev rest = detail.getAttendPeriodRest(shift, day);

        assertThat(rest.getRestRange1().getStart()).isEqualTo(at("2024-03-01 12:00"));
        assertThat(rest.getRestRange1().getEnd()).isEqualTo(at("2024-03-01 13:00"));
        assertThat(rest.getRestRange2().getStart()).isEqualTo(at("2024-03-01 23:30"));
        assertThat(rest.getRestRange2().getEnd()).isEqualTo(at("2024-03-02 00:30"));
        assertThat(rest.getRestRange3()).isNull();
        // Without a date there is nothing to place the times on, so the whole result is null.
        assertThat(detail.getAttendPeriodRest(shift, null)).isNull();

        // the getter rebuilds the ranges from the shift once it has a shift and a date
        detail.setAttendPeriodRest(shift);
        // The getter needs both the shift and the date before it can rebuild the ranges.
        detail.setAttendDate(day);
        assertThat(detail.getAttendStatusRestDetail().getRestRange2().getEnd()).isEqualTo(at("2024-03-02 00:30"));

        // a time that is no "HH:mm" stops the slots after it
        shift.setRestStart1("noon");
        AttendStatusRestDetailSecDev broken = detail.getAttendPeriodRest(shift, day);
        // Slot 2 is valid but still comes back null, because a bad time in slot 1 stops the slots
        // after it.
        assertThat(broken.getRestRange1()).isNull();
        assertThat(broken.getRestRange2()).isNull();
    }

    @Test
    void statusMessagesAndLookups() {
        // A known key maps to its message, here the Chinese text for arriving late.
        assertThat(AttendStatusSecDev.getMsgFromKey("SIGN_IN_LATE")).isEqualTo("迟到");
        assertThat(AttendStatusSecDev.getMsgFromKey("")).isEmpty();
        assertThat(AttendStatusSecDev.getMsgFromKey(null)).isEmpty();
        // Blank and null give an empty string, but an unknown non-blank key throws instead.
        assertThatThrownBy(() -> AttendStatusSecDev.getMsgFromKey("LATE")).isInstanceOf(IllegalArgumentException.class);
        assertThat(AttendStatusSecDev.string2Enum("OCHECKOUT")).isEqualTo(AttendStatusSecDev.OCHECKOUT);
        // The lookup is case-sensitive and returns null rather than throwing for a wrong case or
        // null.
        assertThat(AttendStatusSecDev.string2Enum("ocheckout")).isNull();
        assertThat(AttendStatusSecDev.string2Enum(null)).isNull();
    }

    @Test
    void aNegativeConvertedAttendDayReadsAsOne() {
        AttendShiftSecDev shift = new AttendShiftSecDev();
        shift.setConvertAttendDay(-2f);
        // Only values below zero are replaced by 1; 0.5 and 0 read back unchanged.
        assertThat(shift.getConvertAttendDay()).isEqualTo(1f);
        shift.setConvertAttendDay(0.5f);
        assertThat(shift.getConvertAttendDay()).isEqualTo(0.5f);
        shift.setConvertAttendDay(0f);
        assertThat(shift.getConvertAttendDay()).isZero();
    }
}
