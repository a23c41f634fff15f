package com.zalmevel.teams.crm.tools;

/**
 * Number helpers of the CRM code.
 */
public class NumberUtil {

	/**
	 * Whether the text is a plain decimal number ("12", "-3", "4.5"); null or blank is none.
	 */
	public static boolean isNumber(String str) {
		// No exponent, plus sign or bare dot, so "1e3", "+1" and ".5" are all refused.
		return str != null && str.matches("-?\\d+(\\.\\d+)?");
	}
}
