/*
 * Checks how the tenant change log turns two versions of an annotated object into detail rows. The
 * tests cover which fields are logged, the raw and display values, label ids from the class and
 * field annotations, and masked values. They also check how creation, deletion and null or empty
 * fields are treated. Each detail is looked up by its field name through the helper.
 */
package com.zalmevel.teams.api.log;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The change log of a tenant's settings: which annotated fields changed, with their display values. */
class TenantLogDetailUtilTest {

    /**
     * The class-level annotation supplies the table name and its label id, which every detail row
     * carries as text ("7").
     */
    @TenantLogTransform(tablename = "tenant", name = "Tenant", labelId = 7)
    public static class Settings {
        @TenantLogTransform(name = "Name", labelId = 11)
        private String name;
        @TenantLogTransform(name = "Status", valuesKVPairs = "{\"1\":\"Open\",\"2\":\"Closed\"}")
        private Integer status;
        @TenantLogTransform(name = "Modules", valuesKVPairs = "{\"a\":\"Attend\",\"b\":\"Blog\"}", separatorChars = true)
        private String modules;
        @TenantLogTransform(name = "Password", ignoreRealValue = true)
        private String password;
        /**
         * A field marked ignore, and a field with no annotation, are never logged, even though
         * their values differ between the versions the tests build.
         */
        @TenantLogTransform(ignore = true)
        private String ignored;
        private String unlogged;

        Settings(String name, Integer status, String modules, String password, String other) {
            this.name = name;
            this.status = status;
            this.modules = modules;
            this.password = password;
            this.ignored = other;
            this.unlogged = other;
        }

        public String getName() { return name; }
        public Integer getStatus() { return status; }
        public String getModules() { return modules; }
        public String getPassword() { return password; }
        public String getIgnored() { return ignored; }
        public String getUnlogged() { return unlogged; }
    }

    /**
     * Returns the first detail whose field name matches, or null when that field was not logged.
     */
    private static TenantLogDetail field(List<TenantLogDetail> details, String name) {
        return details.stream().filter(d -> name.equals(d.getFieldname())).findFirst().orElse(null);
    }

    @Test
    void changedFieldsOnly() {
        // Only status, modules and password differ in the logged fields. The test expects status
        // and modules but no password row, even though "secret" becomes "secret2".
        Settings before = new Settings("Acme", 1, "a", "secret", "x");
        Settings after = new Settings("Acme", 2, "a,b,c", "secret2", "y");

        List<TenantLogDetail> details = TenantLogDetailUtil.buildTenantLogDetails(before, after);

        assertThat(details).extracting(TenantLogDetail::getFieldname).containsExactlyInAnyOrder("status", "modules");
        TenantLogDetail status = field(details, "status");
        assertThat(status.getOldvalue()).isEqualTo("1");
        assertThat(status.getNewvalue()).isEqualTo("2");
        assertThat(status.getOldrealvalue()).isEqualTo("Open");
        assertThat(status.getNewrealvalue()).isEqualTo("Closed");
        assertThat(status.getTablename()).isEqualTo("tenant");
        assertThat(status.getTablenamelabelid()).isEqualTo("7");
        // Without an id argument the details still get their own id and the tenant key
        // "all_teams", but no uuid.
        assertThat(status.getTenantKey()).isEqualTo("all_teams");
        assertThat(status.getId()).isNotNull();
        assertThat(status.getUuid()).isNull();
        // unmapped pieces of a separated value keep their raw text
        assertThat(field(details, "modules").getNewrealvalue()).isEqualTo("Attend,Blog,c");
    }

    @Test
    void creationLogsEverySetFieldAndDeletionNothing() {
        Settings created = new Settings("Acme", null, null, "secret", "x");

        // A null old object counts as creation. Only the logged fields that are set (name and
        // password) get rows, and the third argument (42) becomes each row's uuid as the text
        // "42".
        List<TenantLogDetail> details = TenantLogDetailUtil.getDifferentProperty(null, created, 42L);

        assertThat(details).extracting(TenantLogDetail::getFieldname).containsExactlyInAnyOrder("name", "password");
        assertThat(field(details, "name").getFieldnamelabelid()).isEqualTo("11");
        assertThat(field(details, "name").getUuid()).isEqualTo("42");
        // A field marked ignoreRealValue logs the mask constant instead of its value.
        assertThat(field(details, "password").getNewvalue()).isEqualTo(TenantLogDetailUtil.STR_CHAR_VALUE);
        // A null new object counts as deletion and yields an empty list.
        assertThat(TenantLogDetailUtil.getDifferentProperty(created, null, null)).isEmpty();
    }

    @Test
    void clearedAndFilledFields() {
        Settings before = new Settings("Acme", null, "", null, null);
        Settings after = new Settings(null, 1, "", null, null);

        List<TenantLogDetail> details = TenantLogDetailUtil.buildTenantLogDetails(before, after);

        // a null field reads as "" and is compared as a value: "Acme" -> "" and "" -> "1"
        assertThat(field(details, "name").getOldvalue()).isEqualTo("Acme");
        assertThat(field(details, "name").getNewvalue()).isEmpty();
        assertThat(field(details, "status").getNewrealvalue()).isEqualTo("Open");
        // The modules field is empty in both versions, so it produces no row.
        assertThat(field(details, "modules")).isNull();
    }
}
