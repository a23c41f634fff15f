/*
 * Checks three things. OperateLog.getInstance returns a log only when a module name is given. add
 * skips null and empty input. Each OperateLogDetail's constructor arguments and setters reach the
 * matching TableChangeBean fields.
 */
package com.zalmevel.teams.domain.log;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.common.elog.dto.TableChangeBean;
import com.zalmevel.teams.domain.log.OperateLog.OperateLogDetail;

import java.util.List;

import org.junit.jupiter.api.Test;

/** 015's operation-log model: the OperateLog builder and its details as elog beans. */
class OperateLogTest {

    @Test
    void aLogCollectsItsDetailsAndEachBecomesAnElogChange() {
        // An empty module name gives an empty Optional, so no log is built at all.
        assertThat(OperateLog.getInstance("", "rename")).isEmpty();
        OperateLogDetail<String> renamed = new OperateLogDetail<>("APPLICATION_CATEGORY_SET", "Sales", "Sale", 0, "renamed");
        renamed.setDataid("42");
        renamed.setBelongDataid("7");
        renamed.setFieldNameLabelId("61142");
        OperateLog log = OperateLog.getInstance("basic", "appCategory").get()
                .add(renamed).add((OperateLogDetail) null).add(List.of(new OperateLogDetail<>("x"))).add(List.of());
        assertThat(log.getModuleName()).isEqualTo("basic");
        assertThat(log.getOperateLogDetails()).hasSize(2);

        TableChangeBean bean = renamed.buildElogBean();
        assertThat(bean.getTableName()).isEqualTo("APPLICATION_CATEGORY_SET");
        assertThat(bean.getNewValue()).isEqualTo("Sales");
        // The third constructor argument comes through as the old real value.
        assertThat(bean.getOldRealValue()).isEqualTo("Sale");
        assertThat(bean.getDataid()).isEqualTo("42");
        assertThat(bean.getBelongDataid()).isEqualTo("7");
        assertThat(bean.getIsDetail()).isZero();
        assertThat(bean.getFieldNameLabelId()).isEqualTo("61142");
        assertThat(bean.getTableNameDesc()).isEqualTo("renamed");
        // The detail built from only a table name is marked as a detail (1), while the
        // five-argument one was given 0 explicitly.
        assertThat(log.getOperateLogDetails().get(1).buildElogBean().getIsDetail()).isEqualTo(1);
    }

    @Test
    void theRealValuesSetOnADetailReachTheElogChange() {
        OperateLogDetail<String> moved = new OperateLogDetail<>("HRM_EMPLOYEE", "Sales", "Support", "moved");
        // Real values set after construction are carried as given, alongside the display value
        // Sales.
        moved.setNewRealValue("12");
        moved.setOldRealValue("7");
        TableChangeBean bean = moved.buildElogBean();
        assertThat(bean.getNewValue()).isEqualTo("Sales");
        assertThat(bean.getNewRealValue()).isEqualTo("12");
        assertThat(bean.getOldRealValue()).isEqualTo("7");
    }
}
