/*
 * Declares the calls for fetching a user's delegation rules and for adding delegation records,
 * which another module is expected to implement.
 */
package com.zalmevel.teams.domain.secondary.agreement;

import com.zalmevel.teams.base.agreement.AgreementRecord;
import com.zalmevel.teams.base.agreement.AgreementSetting;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public interface RemoteAgreementService {

    /**
     * 按用户查询委托规则
     *
     * @param account 按账号查询，必传
     */
    List<AgreementSetting> querySettingByUser(SimpleEmployee account);


    /**
     * 新增委托事宜
     */
    void addAgreementRecords(List<AgreementRecord> records);

}
