package com.zalmevel.teams.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.zalmevel.basic.common.enums.PassportMsgEnum;
import com.zalmevel.basic.common.exception.PassportException;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.teams.api.bean.BasicI18nResult;
import com.zalmevel.teams.api.bean.dto.PassportCommonDto;
import com.zalmevel.teams.api.user.condition.SimpleUserCommonOrder;
import com.zalmevel.teams.api.user.condition.SimpleUserCondition;
import com.zalmevel.teams.api.user.enums.SimpleUserCommonOrderType;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** The passport contracts' own logic: i18n results, the common request check and the user condition. */
class PassportContractsTest {

    @Test
    void successCarriesTheDataWithTheSuccessCode() {
        BasicI18nResult<String> plain = BasicI18nResult.success("token");
        assertThat(plain.isStatus()).isTrue();
        assertThat(plain.getCode()).isEqualTo(WeaResultCodeEnum.SUCCESS.getCode());
        assertThat(plain.getMsg()).isEqualTo(WeaResultCodeEnum.SUCCESS.getMsg());
        assertThat(plain.getData()).isEqualTo("token");
        assertThat(plain.getI18nId()).isNull();

        BasicI18nResult<Integer> labelled = BasicI18nResult.success(3, "saved", 1201);
        assertThat(labelled.isStatus()).isTrue();
        assertThat(labelled.getCode()).isEqualTo(200);
        assertThat(labelled.getMsg()).isEqualTo("saved");
        assertThat(labelled.getI18nId()).isEqualTo(1201);
    }

    @Test
    void failuresCarryTheirCodeAndEitherDataOrParams() {
        BasicI18nResult<String> error = BasicI18nResult.fail("locked", 1301);
        assertThat(error.isStatus()).isFalse();
        assertThat(error.getCode()).isEqualTo(WeaResultCodeEnum.ERROR.getCode());
        assertThat(error.getMsg()).isEqualTo("locked");
        assertThat(error.getData()).isNull();

        BasicI18nResult<String> coded = BasicI18nResult.fail(403, "denied", 1302);
        assertThat(coded.getCode()).isEqualTo(403);
        assertThat(coded.isStatus()).isFalse();

        BasicI18nResult<String> withParams = BasicI18nResult.fail(429, "wait {0} s", 1303, Arrays.asList("60"));
        assertThat(withParams.getParams()).containsExactly("60");
        assertThat(withParams.getData()).isNull();
        assertThat(withParams.isStatus()).isFalse();

        BasicI18nResult<String> withData = BasicI18nResult.fail(409, "taken", 1304, "lisi");
        assertThat(withData.getData()).isEqualTo("lisi");
        assertThat(withData.getParams()).isNull();
        assertThat(withData.isStatus()).isFalse();
    }

    @Test
    void aBlankAccountIsRefused() {
        PassportCommonDto request = new PassportCommonDto();
        for (String blank : new String[] {null, "", "   "}) {
            request.setAccount(blank);
            assertThatThrownBy(request::paramNullCheck)
                    .isInstanceOf(PassportException.class)
                    .satisfies(e -> assertThat(((PassportException) e).getMsgEnum()).isEqualTo(PassportMsgEnum.REQUEST_PARAM_EMPTY));
        }
        request.setAccount("zhangsan");
        request.paramNullCheck();
        assertThat(request.getValidity()).isEqualTo(60);
        assertThat(request.getCodeDigit()).isEqualTo(6);
    }

    @Test
    void userConditionChainsAndStartsWithNoOrder() {
        SimpleUserCondition fresh = new SimpleUserCondition();
        assertThat(fresh.getOrderList()).isEmpty();
        assertThat(fresh.isNeedCount()).isFalse();
        assertThatThrownBy(() -> fresh.getOrderList().add(new SimpleUserCommonOrder())).isInstanceOf(UnsupportedOperationException.class);

        SimpleUserCommonOrder byName = new SimpleUserCommonOrder().setOrderName("name").setOrderType(SimpleUserCommonOrderType.desc);
        SimpleUserCondition condition = new SimpleUserCondition();
        assertThat(condition.setCurrentPage(2).setPageSize(20).setNeedCount(true).setOrderList(Collections.singletonList(byName))).isSameAs(condition);
        assertThat(condition.getOrderList()).extracting(SimpleUserCommonOrder::getOrderType).containsExactly(SimpleUserCommonOrderType.desc);
    }
}
