/*
 * Status codes: 200 for success and 500 for error.
 */
package com.zalmevel.teams.datarule.core;

public class REQUESTCODE {
	 public static final int SUCCESS = 200;
	 public static final int ERROR = 500;
}
