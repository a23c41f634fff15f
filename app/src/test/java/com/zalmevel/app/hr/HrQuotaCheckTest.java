/*
 * Checks the headcount-quota validation against a tenant made fresh for each test. setUp registers
 * a paying tenant with the hr module, turns the quota setting on, writes departments, jobs,
 * positions, a grade and employees, and gives the HR server one pre-added person and three quota
 * configurations. Each check first derives the new people's job types from their positions and
 * then validates them. The result tells whether the add passes and gives the control level and the
 * message for the exceeded quota. The tests cover a strong and a weak department quota, pre-added
 * people with and without ignoring them, a grade dimension, a job-type condition counted over
 * subdepartments, a department move, a batch spanning two departments and the employee listing.
 */
package com.zalmevel.app.hr;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.stubs.hr.RemoteHrCommonServiceStandIn;
import com.zalmevel.teams.api.remote.RemoteTenantService;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCfgCacheDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCfgDcDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstDcFieldDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstEmpDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstEmpInfoDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstOrgValResDto;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstCheckParam;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstEmpQueryParam;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstPreAddParam;
import com.zalmevel.teams.hrapp.service.HrComEstService;
import com.zalmevel.teams.hrapp.util.est.HrComEstUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 005's headcount-quota check in the running program: the HR server's stand-in holds the quotas and the pre-added
 * people, MariaDB the departments and employees. Departments: 总部 (R) above 研发部 (A, strong quota 2, full) and
 * 市场部 (B, weak quota 5 with a grade dimension of 1); 总部 counts people of job type 1 up to 2.
 */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class HrQuotaCheckTest {

    @Autowired
    HrComEstService quota;

    @Autowired
    HrComEstUtil estUtil;

    /**
     * Holds the tenant's HR settings, quotas and pre-added people inside the test's process; setUp
     * writes to it directly.
     */
    @Autowired
    RemoteHrCommonServiceStandIn hrServer;

    @Autowired
    RemoteTenantService tenantServer;

    @Autowired
    JdbcTemplate jdbc;

    /**
     * Set anew by setUp before each test; every id is an offset from that test's base.
     */
    String tenant;
    long r, a, b, positionOfType1, grade, e1, e4;
    String preAddId;

    @BeforeEach
    void setUp() {
        // The base is a multiple of 1000 below 10^12, for example nanoTime 12345678901234 gives
        // 678901234000, and the tenant key and all ids derive from it, so separate runs rarely
        // share keys in the database.
        long base = System.nanoTime() % 1_000_000_000L * 1000;
        tenant = "hrq" + base;
        TenantImpl paying = new TenantImpl();
        paying.setTenantKey(tenant);
        paying.setPayModuleName(Collections.singletonList("hr"));
        tenantServer.register(paying);
        hrServer.putHrCfg(tenant, "hrCfgEst", "1");

        r = base + 1;
        a = base + 2;
        b = base + 3;
        // R is the root with A and B directly under it; these department names appear in the
        // messages the checks return.
        jdbc.update("insert into hrm_department (id, tenant_key, name, parent) values (?, ?, '总部', null), (?, ?, '研发部', ?), (?, ?, '市场部', ?)",
                r, tenant, a, tenant, r, b, tenant, r);
        // job type 1 (jobset 11, position 21) and job type 2 (jobset 12, position 22)
        jdbc.update("insert into hrm_jobset (id, tenant_key, name, jobtype_id) values (?, ?, 'dev', ?), (?, ?, 'sales', ?)",
                base + 11, tenant, base + 1001, base + 12, tenant, base + 1002);
        // Position 21 belongs to jobset 11, whose job type base+1001 is the value R's job-type
        // condition matches.
        positionOfType1 = base + 21;
        jdbc.update("insert into hrm_position (id, tenant_key, name, jobsetid) values (?, ?, 'engineer', ?), (?, ?, 'seller', ?)",
                positionOfType1, tenant, base + 11, base + 22, tenant, base + 12);
        grade = base + 51;
        jdbc.update("insert into hrm_grade (id, tenant_key, name) values (?, ?, '高级')", grade, tenant);
        e1 = base + 61;
        e4 = base + 64;
        // e1, e2 and e3 are in A on the type-1 position, with e3 at personnel status 6; e4 is in B
        // on position 22 and holds the grade.
        jdbc.update("insert into hrm_employee (id, tenant_key, username, department, POSITION, GRADE, PERSONNEL_STATUS, status) values "
                        + "(?, ?, 'e1', ?, ?, null, '1', 'normal'), (?, ?, 'e2', ?, ?, null, '1', 'normal'), "
                        + "(?, ?, 'e3 (dismissed)', ?, ?, null, '6', 'normal'), (?, ?, 'e4', ?, ?, ?, '1', 'normal')",
                e1, tenant, a, positionOfType1, base + 62, tenant, a, positionOfType1, base + 63, tenant, a, positionOfType1,
                e4, tenant, b, base + 22, grade);
        preAddId = "entry-" + base;
        // A pre-added person in B under preAddId counts toward B until a check names that id to
        // ignore.
        hrServer.preAdd(tenant, new HrComEstPreAddParam().setBusiId(preAddId).setUsername("p1").setDepartmentId(b).setPositionId(base + 22));

        // A: strong control, 2 at its own level and 2 including subdepartments.
        hrServer.putEstCfg(tenant, new HrComEstCfgCacheDto().setCfgId(base + 71).setOrgId(a).setOverCtrl("STRONG").setEstCount(2).setEstCountWithSub(2));
        HrComEstDcFieldDto gradeField = new HrComEstDcFieldDto().setFieldCode("grade").setIdValueList(Collections.singletonList(grade));
        // B: weak control, 5 in all, plus a dimension allowing 1 person of the grade.
        hrServer.putEstCfg(tenant, new HrComEstCfgCacheDto().setCfgId(base + 72).setOrgId(b).setOverCtrl("WEAK").setEstCount(5).setEstCountWithSub(5)
                .setDcList(Collections.singletonList(new HrComEstCfgDcDto().setEstCount(1).setEstCountWithSub(1)
                        .setDcFieldList(Collections.singletonList(gradeField)))));
        // A condition that counts only people whose job type is base+1001.
        Map<String, Object> jobType1 = new HashMap<>();
        jobType1.put("conditionId", "jobtype");
        jobType1.put("compareType", "aggregate");
        jobType1.put("conditionValue", Collections.singletonList(base + 1001));
        jobType1.put("conditionType", "Number");
        // R: weak control, 10 at its own level but 2 including subdepartments, under the job-type
        // condition, so its limit is reached by type-1 people below it.
        hrServer.putEstCfg(tenant, new HrComEstCfgCacheDto().setCfgId(base + 73).setOrgId(r).setOverCtrl("WEAK").setEstCount(10).setEstCountWithSub(2)
                .setConditionLogic("AND").setConditionList(Collections.singletonList(jobType1)));
    }

    /**
     * New hires into one department with personnel status 1, the status the counted employees
     * above have.
     */
    private static List<HrComEstEmpDto> newPeople(long department, int count) {
        List<HrComEstEmpDto> people = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            people.add(new HrComEstEmpDto().setNewDepartmentId(department).setNewPersonnelStatus("1"));
        }
        return people;
    }

    /**
     * buildEmpJobRelate runs first because it sets each person's job type from the new position,
     * which R's condition reads; an empty ignore list is sent as null.
     */
    private HrComEstOrgValResDto check(List<HrComEstEmpDto> people, String... ignoredEntries) {
        estUtil.buildEmpJobRelate(tenant, null, people, null);
        return quota.estValidate(tenant, null, new HrComEstCheckParam().setEmpList(people)
                .setPreIgnoreBusiIdList(ignoredEntries.length == 0 ? null : Arrays.asList(ignoredEntries)));
    }

    @Test
    void checksAnAddAgainstEachOrganisationsQuota() {
        // 研发部 holds its 2 (the dismissed e3 does not count): one more is over its strong quota
        HrComEstOrgValResDto full = check(newPeople(a, 1));
        // A counts e1 and e2 against its 2, so one more makes 3, over by 1, and strong control
        // fails the add.
        assertThat(full.isValidateSuccess()).isFalse();
        assertThat(full.getOverCtrl()).isEqualTo("STRONG");
        assertThat(full.getErrContent()).isEqualTo("【研发部】的本级编制数将超编1人（本级编制数为2, 本级在编数为2, 本级预增数为0），请确认。");

        // 市场部: 1 employee + 1 pre-added; 1 more fits its 5, 4 more do not, unless the pre-added entry is ignored
        HrComEstOrgValResDto fits = check(newPeople(b, 1));
        assertThat(fits.isValidateSuccess()).isTrue();
        assertThat(fits.getErrContent()).isNull();
        // B holds 1 employee and 1 pre-added person, so 4 more make 6 against 5, over by 1; under
        // weak control the result still reports failure, with WEAK as the level.
        HrComEstOrgValResDto over = check(newPeople(b, 4));
        assertThat(over.isValidateSuccess()).isFalse();
        assertThat(over.getOverCtrl()).isEqualTo("WEAK");
        assertThat(over.getErrContent()).isEqualTo("【市场部】的本级编制数将超编1人（本级编制数为5, 本级在编数为1, 本级预增数为1）");
        // Ignoring the pre-added entry leaves 1 + 4 = 5, within the quota.
        assertThat(check(newPeople(b, 4), preAddId).isValidateSuccess()).isTrue();

        // a grade-1 newcomer is over 市场部's grade dimension (1, held by e4)
        List<HrComEstEmpDto> senior = newPeople(b, 1);
        // e4 already fills the grade dimension's 1, so a second person of that grade is over by 1,
        // though B's total of 3 is within 5.
        senior.get(0).setNewGradeId(grade);
        assertThat(check(senior).getErrContent())
                .isEqualTo("【市场部】中控编维度【职级: 高级】的本级编制数将超编1人（该控编维度的本级编制数为1，本级在编数为1, 本级预增数为0）");

        // an engineer (job type 1 through his position) is over 总部's count of job type 1 below it (e1, e2)
        List<HrComEstEmpDto> engineer = newPeople(b, 1);
        engineer.get(0).setNewPositionId(positionOfType1);
        HrComEstOrgValResDto typeOver = check(engineer);
        // check filled the job type from the position, which is how R's condition counts him.
        assertThat(engineer.get(0).getNewJobTypeId()).isNotNull();
        // R counts e1 and e2 under A against its limit of 2 including subdepartments, so one more
        // is over by 1, while its own-level 10 is not reached.
        assertThat(typeOver.getErrContent()).isEqualTo("【总部】的含下级编制数将超编1人（含下级编制数为2, 含下级在编数为2, 含下级预增数为0）");

        // moving e4 from 市场部 to 研发部 adds him to 研发部 (a change of department counts as an add)
        HrComEstEmpDto move = new HrComEstEmpDto().setId(e4).setOldDepartmentId(b).setOldPersonnelStatus("1").setNewPersonnelStatus("1");
        // The move names old department B and new department A, both at status 1; A is already
        // full, so the check fails.
        assertThat(check(Collections.singletonList(move.setNewDepartmentId(a))).isValidateSuccess()).isFalse();
    }

    @Test
    void batchIntoTwoDepartmentsIsNotChecked() {
        // one batch into two departments is let through unchecked, though 研发部 is full
        List<HrComEstEmpDto> people = newPeople(a, 2);
        people.addAll(newPeople(b, 1));
        // Two of these people go into A, which on their own would exceed its 2, yet the mixed
        // batch returns success with no message.
        HrComEstOrgValResDto result = check(people);
        assertThat(result.isValidateSuccess()).isTrue();
        assertThat(result.getErrContent()).isNull();
    }

    @Test
    void listsTheEmployeesOfAQuota() {
        // Asks for e1 and e4 by id; they come back in that order, each with the department,
        // position, grade and status from the employee rows.
        HrComEstEmpQueryParam query = new HrComEstEmpQueryParam().setEmpIdList(Arrays.asList(e1, e4));
        List<HrComEstEmpInfoDto> employees = quota.getEstEmpList(tenant, query);
        assertThat(employees).extracting(HrComEstEmpInfoDto::getUsername).containsExactly("e1", "e4");
        assertThat(employees.get(1).getDepartmentId()).isEqualTo(b);
        assertThat(employees.get(1).getGradeId()).isEqualTo(grade);
        assertThat(employees.get(0).getPositionId()).isEqualTo(positionOfType1);
        assertThat(employees.get(0).getPersonnelStatus()).isEqualTo("1");
    }
}
