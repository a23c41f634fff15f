/*
 * Pins how InternationaleMobileUtils finds the dialling code at the start of a phone number, and
 * which codes are matched and drop a leading zero.
 */
package com.zalmevel.common.cas.client.common;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

/** The dialling code of a phone number. */
class InternationaleMobileUtilsTest {

    @Test
    void aCodeBeforeASpaceMustBeAKnownCode() {
        // Surrounding spaces are ignored, and the part before the space counts only if it is a
        // known code, so "+999" gives null.
        assertThat(InternationaleMobileUtils.getMobileAreaCode(" +86 13800000000 ")).isEqualTo("+86");
        assertThat(InternationaleMobileUtils.getMobileAreaCode("+1-242 5551234")).isEqualTo("+1-242");
        assertThat(InternationaleMobileUtils.getMobileAreaCode("+999 5551234")).isNull();
    }

    @Test
    void withoutASpaceTheLongerDashedCodesComeFirst() {
        // "+1-242" must win over its prefix "+1"; a number without "+", or an empty one, has no
        // code.
        assertThat(InternationaleMobileUtils.getMobileAreaCode("+1-2425551234")).isEqualTo("+1-242");
        assertThat(InternationaleMobileUtils.getMobileAreaCode("+12025551234")).isEqualTo("+1");
        assertThat(InternationaleMobileUtils.getMobileAreaCode("13800000000")).isNull();
        assertThat(InternationaleMobileUtils.getMobileAreaCode("")).isNull();
    }

    @Test
    void someCodesDropTheLeadingZero() {
        assertThat(InternationaleMobileUtils.isMatchAreaCode("+44")).isTrue();
        assertThat(InternationaleMobileUtils.isNeedRemoveZero("+44")).isTrue();
        // "+86" is a known code (see above) but keeps its zero; isMatchAreaCode rejects "+1-242"
        // although getMobileAreaCode returns it.
        assertThat(InternationaleMobileUtils.isNeedRemoveZero("+86")).isFalse();
        assertThat(InternationaleMobileUtils.isMatchAreaCode("+1-242")).isFalse();
    }
}
