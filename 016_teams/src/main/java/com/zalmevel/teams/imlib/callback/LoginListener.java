package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.domain.BeForceLogoutInfo;

/**
 * Returning true consumes the warning, so later listeners never see it.
 */
public interface LoginListener {

	/**
	 * 处理来自多处登录时登录警告
	 * @param info 多处登录后的相关信息.
	 * @return false 继续处理该消息，true已处理，后续操作不再处理该消息
	 */
	boolean onLoginWarning(BeForceLogoutInfo info);

}
