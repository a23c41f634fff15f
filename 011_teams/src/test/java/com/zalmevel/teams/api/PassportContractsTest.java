/*
 * Tests PassportCommonDto.paramNullCheck. Null, empty and whitespace-only accounts each throw
 * PassportException with REQUEST_PARAM_EMPTY, and a filled account passes.
 */
package com.zalmevel.teams.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.zalmevel.basic.common.enums.PassportMsgEnum;
import com.zalmevel.basic.common.exception.PassportException;
import com.zalmevel.teams.api.bean.dto.PassportCommonDto;

import org.junit.jupiter.api.Test;

/** The passport contracts' own logic: the common request check. */
class PassportContractsTest {

    @Test
    void aBlankAccountIsRefused() {
        PassportCommonDto request = new PassportCommonDto();
        // One request object is reused, and each blank value replaces the previous one, so only
        // the account differs between checks.
        for (String blank : new String[] {null, "", "   "}) {
            request.setAccount(blank);
            assertThatThrownBy(request::paramNullCheck)
                    .isInstanceOf(PassportException.class)
                    .satisfies(e -> assertThat(((PassportException) e).getMsgEnum()).isEqualTo(PassportMsgEnum.REQUEST_PARAM_EMPTY));
        }
        request.setAccount("zhangsan");
        request.paramNullCheck();
        // The test never sets validity or code digit, yet they read 60 and 6 after a check that
        // passes.
        assertThat(request.getValidity()).isEqualTo(60);
        assertThat(request.getCodeDigit()).isEqualTo(6);
    }
}
