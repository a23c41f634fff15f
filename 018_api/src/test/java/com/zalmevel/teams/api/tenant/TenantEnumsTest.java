/*
 * Checks the enum helpers: which module pay statuses count as paid and their names, case-sensitive
 * module-name lookup, and byte-to-unit size conversion.
 */
package com.zalmevel.teams.api.tenant;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.teams.api.tenant.file.enums.FileSizeUnit;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The tenant enums' helpers: paid statuses, module names and file sizes. */
class TenantEnumsTest {

    @Test
    void paidStatusesAndTheirNamesAgree() {
        assertThat(ModulePayStatus.payModules()).doesNotContain(ModulePayStatus.free, ModulePayStatus.outFreeUserInweek)
                .contains(ModulePayStatus.normal, ModulePayStatus.probation);
        // The names must match the paid statuses one for one and in the same order.
        assertThat(ModulePayStatus.payModuleNames())
                .isEqualTo(ModulePayStatus.payModules().stream().map(Enum::name).collect(Collectors.toList()));
    }

    @Test
    void moduleNamesAreMatchedExactly() {
        // The lookup matches the constant's exact name, so a differently cased name and null both
        // give false.
        assertThat(TenantModuleType.contains("attend")).isTrue();
        assertThat(TenantModuleType.contains("Attend")).isFalse();
        assertThat(TenantModuleType.contains(null)).isFalse();
    }

    @Test
    void sizesConvertWithoutOverflow() {
        // Units step by 1024: 1536 bytes / 1024 = 1.5 KB. 3L << 40 bytes, far beyond the int
        // range, is exactly 3 TB.
        assertThat(FileSizeUnit.KB.convertFromBytes(1536)).isEqualTo(1.5);
        assertThat(FileSizeUnit.TB.convertFromBytes(3L << 40)).isEqualTo(3.0);
    }
}
