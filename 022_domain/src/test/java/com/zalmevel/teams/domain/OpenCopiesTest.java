package com.zalmevel.teams.domain;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.teams.domain.department.SimpleDepartment;
import com.zalmevel.teams.domain.department.SimpleOpenDepartment;
import com.zalmevel.teams.domain.user.BaseOpenEmployee;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.domain.user.SimpleOpenEmployee;

import org.junit.jupiter.api.Test;

/** The open-API copies of the simple domain types. */
class OpenCopiesTest {

    @Test
    void departmentCopiesItsPropertiesSharingItsPeople() {
        SimpleDepartment parent = new SimpleDepartment(1L);
        SimpleEmployee manager = new SimpleEmployee(7L);
        SimpleDepartment department = new SimpleDepartment("t1");
        department.setId(2L);
        department.setName("Sales");
        department.setCode("S-01");
        department.setParentId(1L);
        department.setParent(parent);
        department.setManager(manager);

        SimpleOpenDepartment open = department.SimpleOpen();

        assertThat(open.getId()).isEqualTo(2L);
        assertThat(open.getTenantKey()).isEqualTo("t1");
        assertThat(open.getName()).isEqualTo("Sales");
        assertThat(open.getCode()).isEqualTo("S-01");
        assertThat(open.getParentId()).isEqualTo(1L);
        assertThat(open.getParent()).isSameAs(parent);
        assertThat(open.getManager()).isSameAs(manager);
    }

    @Test
    void employeeShortForms() {
        SimpleOpenEmployee employee = new SimpleOpenEmployee("t1");
        employee.setId(5L);
        employee.setUserId(50L);
        employee.setUsername("Li Lei");
        employee.setEmail("li@example.org");

        BaseOpenEmployee full = employee.simpleBaseEmployee();
        assertThat(full.getTenantKey()).isEqualTo("t1");
        assertThat(full.getId()).isEqualTo(5L);
        assertThat(full.getUserId()).isEqualTo(50L);
        assertThat(full.getUsername()).isEqualTo("Li Lei");

        BaseOpenEmployee brief = employee.simpleBaseEmployeesSimple();
        assertThat(brief.getTenantKey()).isNull();
        assertThat(brief.getUsername()).isEqualTo("Li Lei");
    }
}
