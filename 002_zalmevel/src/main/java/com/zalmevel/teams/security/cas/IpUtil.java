package com.zalmevel.teams.security.cas;

import javax.servlet.http.HttpServletRequest;

/**
 * The address a request comes from: the first address of X-Forwarded-For (set by a proxy in
 * front), else X-Real-IP, else the connection's remote address.
 */
public class IpUtil {

	public static String getRemoteHost(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (isUnknown(ip)) {
			ip = request.getHeader("X-Real-IP");
		}
		if (isUnknown(ip)) {
			return request.getRemoteAddr();
		}
		return ip.split(",")[0].trim();
	}

	private static boolean isUnknown(String ip) {
		// A proxy that lacks the address may write "unknown"; that counts as no header.
		return ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip);
	}
}
