package com.zalmevel.teams.base.wechat;

import java.io.Serializable;

/**
 * A tenant's switch for syncing its WeChat Work address book (a WeChat server answer; no caller here reads its members).
 */
public class AddressBookSyncSwitch implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
