package com.zalmevel.mail.send.rest;

import com.zalmevel.mail.send.entity.EmailSendVo;
import com.zalmevel.mail.send.entity.MailApproveButtonEntity;
import com.zalmevel.mail.send.entity.MailResult;

import java.util.List;

/**
 * Contract for approval mail. Both getMailApproveButtons forms take the same entity list and
 * tenant.
 */
public interface MailApprovalRunnableService {

	/**
	 * 发送审批类邮件
	 * @param emailSendVo
	 * @return
	 */
	MailResult sendApprovalMail(EmailSendVo emailSendVo);

	/**
	 *  通过审批节点任务id,获取审批类对应表单中的审批按钮
	 *
	 * @param mailApproveButtonEntitys
	 * @param tenantKey
	 * @return
	 */
    MailResult getMailApproveButtons(List<MailApproveButtonEntity> mailApproveButtonEntitys, String tenantKey);

	/**
	 *  通过审批节点任务id,获取审批类对应表单中的审批按钮
	 *
	 * @param mailApproveButtonEntitys
	 * @param tenantKey
	 * @param isDetachable
	 * @param organizationId
	 * @param currentUserId
	 * @return
	 */
    MailResult getMailApproveButtons(List<MailApproveButtonEntity> mailApproveButtonEntitys, String tenantKey, Boolean isDetachable, Long organizationId, Long currentUserId);
}
