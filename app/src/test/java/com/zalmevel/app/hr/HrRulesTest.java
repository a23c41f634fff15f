/*
 * Checks HR helper rules that need no application context: which entity types count as HR modules,
 * how HrComEstEmpDto derives a change kind from its old and new values, how a hire-date condition
 * treats a person with no hire date, and how id lists become OR-joined SQL fragments. Each test
 * builds its own input and asserts on the return value, so the tests share no state and can run in
 * any order.
 */
package com.zalmevel.app.hr;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.common.hr.util.HrUtils;
import com.zalmevel.common.hrm.util.ImmutableMapUtil;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.hrapp.dto.est.HrComEstEmpDto;
import com.zalmevel.teams.hrapp.util.HrComSqlUtil;
import com.zalmevel.teams.hrapp.util.est.HrComEstUtil;
import com.zalmevel.teams.hrapp.util.est.HrEstConditionUtil;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import org.junit.jupiter.api.Test;

/** 005's rules that need no program: HR modules, the change kinds of a person, a quota condition's match, the partitioned id lists. */
class HrRulesTest {

    @Test
    void hrModules() {
        assertThat(HrUtils.isHrModule(EntityType.hrcontract)).isTrue();
        assertThat(HrUtils.isHrModule(EntityType.hruserinfo)).isTrue();
        // The bare hr entity type does not count as an HR module, and a null type gives false
        // rather than an exception.
        assertThat(HrUtils.isHrModule(EntityType.hr)).isFalse();
        assertThat(HrUtils.isHrModule(null)).isFalse();
    }

    @Test
    void changeKindsOfAPerson() {
        // With no old department set, a new department alone is read as an add.
        assertThat(new HrComEstEmpDto().setNewDepartmentId(1L).getOpeType()).isEqualTo("add");
        // back from a dismissed status counts as an add
        HrComEstEmpDto rehired = new HrComEstEmpDto().setOldDepartmentId(1L).setNewDepartmentId(1L).setOldPersonnelStatus("6").setNewPersonnelStatus("1");
        assertThat(rehired.getOpeType()).isEqualTo("add");
        assertThat(rehired.isDismiss()).isFalse();
        // Different old and new departments give deptUpdate and count as a change.
        HrComEstEmpDto moved = new HrComEstEmpDto().setOldDepartmentId(1L).setNewDepartmentId(2L);
        assertThat(moved.getOpeType()).isEqualTo("deptUpdate");
        assertThat(moved.changed()).isTrue();
        // Equal departments and equal grades give update, but changed() is false and grade, listed
        // as a control property, reports no change.
        HrComEstEmpDto same = new HrComEstEmpDto().setOldDepartmentId(1L).setNewDepartmentId(1L).setOldGradeId(3L).setNewGradeId(3L);
        assertThat(same.getOpeType()).isEqualTo("update");
        assertThat(same.changed()).isFalse();
        assertThat(same.dimeCtrlPropsChanged(Collections.singletonList("grade"))).isFalse();
        // A new personnel status of "10" counts as a dismissal even with no departments set.
        assertThat(new HrComEstEmpDto().setNewPersonnelStatus("10").isDismiss()).isTrue();
    }

    @Test
    void aPersonWithoutAHireDateMatchesNoHireDateRange() {
        HrEstConditionUtil conditions = new HrEstConditionUtil();
        // The empty DTO has no hire date, so a from~to range cannot match, while isNull does.
        assertThat(conditions.isConditionMatch("hiredate", "range", "2020-01-01~2020-12-31", new HrComEstEmpDto(), true, null)).isFalse();
        assertThat(conditions.isConditionMatch("hiredate", "isNull", null, new HrComEstEmpDto(), true, null)).isTrue();
    }

    @Test
    void idListsArePartitionedAndPlaceholdersReplaced() {
        List<Long> ids = LongStream.rangeClosed(1, 2000).boxed().collect(Collectors.toList());
        String in = HrComSqlUtil.generatePartitionSql("e.ID", "in", ids);
        // 2000 ids split into three OR-joined IN groups of at most 900: 1..900, 901..1800 and
        // 1801..2000, all wrapped in one outer pair of brackets.
        assertThat(in.split(" OR ")).hasSize(3);
        assertThat(in).contains("e.ID IN (1,2,").contains(",900) OR e.ID IN (901,").endsWith(",2000) ) ");
        // nin gives NOT IN joined by OR IS NULL, so rows whose column is null also match.
        assertThat(HrComSqlUtil.generatePartitionSql("e.ID", "nin", ids.subList(0, 2))).isEqualTo(" ( e.ID NOT IN (1,2) OR e.ID IS NULL ) ");
        // String values are single-quoted, and a quote inside a value is doubled.
        assertThat(HrComSqlUtil.generatePartitionSqlForStrList("e.s", "in", Collections.singletonList("O'Neil"))).isEqualTo(" ( e.s IN ('O''Neil') ) ");
        // Operators are matched case-sensitively: IN in capitals is not recognised and yields
        // null.
        assertThat(HrComSqlUtil.generatePartitionSql("e.ID", "IN", ids)).isNull();
        // Each mapped character is replaced once, '1' by A1 and '2' by 3, and inserted text is not
        // scanned again, so the 1 inside A1 stays.
        assertThat(HrComEstUtil.replaceCharsWithMap("【1】超编2人", ImmutableMapUtil.of('1', "A1", '2', "3")))
                .isEqualTo("【A1】超编3人");
    }
}
