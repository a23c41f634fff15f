/*
 * Pins the form-report helpers to fixed inputs and expected outputs. The tests share no state and
 * need no order.
 */
package com.zalmevel.teams.formreport;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.teams.formreport.ReportRemindRule.ReportRemindRule;
import com.zalmevel.teams.formreport.search.Filter;
import com.zalmevel.teams.formreport.tool.CommonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The form-report tools: keyword splitting, version comparison, the search filter and the remind options. */
class FormReportToolsTest {

    @Test
    void keywordsSplitIntoAndOrGroups() {
        // An empty string yields an empty map. Otherwise the map holds a "type" and the "str"
        // parts: "++" gives and, plain spacing gives or, and "a+" gives a null type with the "+"
        // dropped.
        assertThat(CommonUtils.splitKeywords("")).isEmpty();
        Map<String, Object> and = CommonUtils.splitKeywords("a ++ b");
        assertThat(and.get("type")).isEqualTo("and");
        assertThat((String[]) and.get("str")).containsExactly("a", "b");
        Map<String, Object> single = CommonUtils.splitKeywords("a+");
        assertThat(single.get("type")).isNull();
        assertThat((String[]) single.get("str")).containsExactly("a");
        Map<String, Object> or = CommonUtils.splitKeywords("a  b");
        assertThat(or.get("type")).isEqualTo("or");
        assertThat((String[]) or.get("str")).containsExactly("a", "b");
    }

    @Test
    void versionsComparedBySegment() {
        // Segments compare as numbers, so 10 beats 9, and a missing segment counts as 0, so "1.2"
        // equals "1.2.0". Null compares like "0.0", and with "_" as separator "3_4" against "3_2"
        // yields the difference 4 - 2 = 2.
        assertThat(CommonUtils.compareVersion("1.10", "1.9")).isPositive();
        assertThat(CommonUtils.compareVersion("1.2", "1.2.0")).isZero();
        assertThat(CommonUtils.compareVersion("2.0.1", "2.1")).isNegative();
        assertThat(CommonUtils.compareVersion(null, "0.0")).isZero();
        assertThat(CommonUtils.compareVersion("3_4", "3_2", "_")).isEqualTo(2);
    }

    @Test
    void filterBoundsAndKeywords() {
        Filter filter = new Filter();
        // The lower date bound is cut to the start of its day, so 9:15 on 1 June becomes midnight.
        filter.setTaskGtDate(new GregorianCalendar(2024, Calendar.JUNE, 1, 9, 15).getTime());
        assertThat(filter.getTaskGtDate()).isEqualTo(new GregorianCalendar(2024, Calendar.JUNE, 1).getTime());
        filter.setKeywords("x y");
        assertThat(filter.getKeywordCondition()).isEqualTo("or");
        // A blank keyword string leaves the array from "x y" in place.
        filter.setKeywords(" ");
        assertThat(filter.getKeywordArray()).containsExactly("x", "y");
    }

    @Test
    void remindOptionsInOrderWithTheirTexts() {
        List<Map<String, Object>> options = new ReportRemindRule().getReportRemindRuleList();
        // The test expects nine options, the first five keys in this order, the first two texts
        // exactly as given, and a labelId on each.
        assertThat(options).hasSize(9);
        assertThat(options).extracting(o -> o.get("key")).startsWith("submitReport", "once", "onceOfDay", "onceOfWeek", "onceOfMonth");
        assertThat(options.get(0).get("title")).isEqualTo("提交表单 (内部分发和外部分发才会生效)");
        assertThat(options.get(1).get("name")).isEqualTo("抱歉！你访问的表单限填一次");
        assertThat(options).allSatisfy(o -> assertThat(o.get("labelId")).isNotNull());
    }
}
