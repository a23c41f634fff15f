package com.zalmevel.teams.base.wechat;

import java.io.Serializable;

/**
 * A WeChat Work application a tenant authorised (a WeChat server answer; no caller here reads its members).
 */
public class AuthorizitionApplication implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
