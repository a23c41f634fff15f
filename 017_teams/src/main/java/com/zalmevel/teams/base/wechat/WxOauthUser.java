package com.zalmevel.teams.base.wechat;

import java.io.Serializable;

/**
 * The WeChat Work user an OAuth code stands for (a WeChat server answer; no caller here reads its members).
 */
public class WxOauthUser implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
