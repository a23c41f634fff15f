package com.zalmevel.teams.crm.tools;

/**
 * The CRM code's string helpers: those of commons-lang3, and message formatting.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

	/**
	 * The pattern with each {i} replaced by the i-th argument, e.g. ("{0}清空", "") gives "清空".
	 */
	public static String format(String pattern, Object... args) {
		if (pattern == null || args == null) {
			return pattern;
		}
		String result = pattern;
		for (int i = 0; i < args.length; i++) {
			// Replacements run in order, so an argument containing "{1}" is itself replaced by the
			// next argument. A null argument prints as "null".
			result = result.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return result;
	}
}
