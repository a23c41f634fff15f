/*
 * Declares the remote invitation API: finding an invitation by contact within a tenant, sending
 * invitation email or SMS either for a user and tenant or for a sync record, saving one or many
 * invitations, updating a user's status, and paging unaccepted invitations.
 */
package com.zalmevel.teams.domain.invite;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.api.user.SimpleUser;
import com.zalmevel.teams.core.orm.mybatis.Page;

import java.util.List;

/**
 * 邀请服务
 * <p>Filename: RemoteInviteService.java</p>
 */
public interface RemoteInviteService {

    /**
     * 根据用户账号( 手机号码或邮箱)查询邀请信息<br>
     * 可以通过邀请信息<b>status</b>字段判断账号是否已激活
     *
     * @param contact 用户的账号
     * @return InviteInfo
     */
    InviteInfo findInviteByContact(String contact, String tenant);

    /**
     * 发送邀请邮件或短信通知
     */
    String sendEmailSms(SimpleUser user, InviteInfo invite, Tenant tenant, boolean isInvite, boolean isNotice);

    void sendEmailSms(SyncEmpInfo syncEmpInfo);

    /**
     * 保存邀请信息
     */
    void save(InviteInfo inviteInfo);

    void updateStatus(Long userId, InviteStatus invited);

    List<InviteInfo> findUnreceivedInvite(Page<InviteInfo> page);

    void saveInviteInfos(List<InviteInfo> inviteInfos);

}
