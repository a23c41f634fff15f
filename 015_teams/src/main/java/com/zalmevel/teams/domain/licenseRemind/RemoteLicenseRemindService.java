/*
 * Declares license-expiry reminder operations: checking whether an employee is reminded by a given
 * channel, sending IM reminders, reading the remind-ahead day count as a double, and sending a
 * document reminder over one channel.
 */
package com.zalmevel.teams.domain.licenseRemind;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.domain.appSync.SyncObj;

import java.util.List;

public interface RemoteLicenseRemindService {
    /**
     * 判断当前用户是否要接收该种方式的提醒
     */
    Boolean isRemindByWay(LicenseRemindWay licenseRemindWay, Long employeeId, String tenantKey);

    /**
     * 发起im提醒
     */
    void sendImRemind();

    /**
     * 获取到期提醒天数
     */
    double getRemindDays();


    /**
     * 发送文档提醒信息
     * @param way 提醒方式（单种）
     * @param tenantKey  租户key
     * @param compimportance 文档安全等级
     */
    WeaResult<Object> sendRemindForDoc(LicenseRemindWay way, List<SyncObj> remindDetailList, String tenantKey, Boolean isPreRemind, String compimportance, String title);
}
