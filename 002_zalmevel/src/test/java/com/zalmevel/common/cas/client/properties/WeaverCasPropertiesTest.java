/*
 * Checks how getSecondPassportUrl combines the CAS server prefix with the multipath JSON setting.
 */
package com.zalmevel.common.cas.client.properties;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

/** The passport address of a multipath (backup site) installation. */
class WeaverCasPropertiesTest {

    /**
     * Only the prefix and multipath are set, so each expectation depends on these two values
     * alone.
     */
    private static String secondPassportUrl(String passport, String multipath) {
        WeaverCasProperties properties = new WeaverCasProperties();
        properties.setCasServerPrefix(passport);
        properties.setMultipath(multipath);
        return properties.getSecondPassportUrl();
    }

    @Test
    void aPassportOfTheBackupDomainsGetsTheBackupPath() {
        String multipath = "{\"global\":{\"backurl\":\"/back\",\"backdomain\":\"http://p1,http://p2.example\"}}";
        assertThat(secondPassportUrl("http://p2", multipath)).isEqualTo("http://p2/back");
        assertThat(secondPassportUrl("http://p3", multipath)).isEqualTo("http://p3");
    }

    @Test
    void withoutAUsableSettingThePassportStays() {
        // An empty setting, a missing backdomain and a missing "global" entry each leave the
        // passport as given.
        assertThat(secondPassportUrl("http://p1", "")).isEqualTo("http://p1");
        assertThat(secondPassportUrl("http://p1", "{\"global\":{\"backurl\":\"/back\"}}")).isEqualTo("http://p1");
        assertThat(secondPassportUrl("http://p1", "{\"other\":{}}")).isEqualTo("http://p1");
    }
}
