package com.zalmevel.teams.blog.domain;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.client.ClientInfo;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

/**
 * 成果登陆成功远程服务
 *
 */
public interface RemoteWorkResultLoginSuccessService {
	/**
	 * 处理登陆成功
	 *
	 * @param user        用户
	 * @param loginClient  登录客户端参数
	 * @param loginTime 登录时间
	 */
	public void postLoginSuccess(Tenant tenant, SimpleEmployee user, ClientInfo loginClient,
			Date loginTime);
}
