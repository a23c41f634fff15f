/*
 * Works out which kind of client sent a request and which app version it reports. It matches words
 * in the lower-cased User-Agent, checking in a fixed order where the first match wins. The
 * "client" parameter only decides android or iphone.
 */
package com.zalmevel.teams.client;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

import lombok.Data;

/**
 * The client of a request: its kind, read from the User-Agent and the "client" parameter, and the
 * app version the client sends in the "version" parameter.
 */
@Data
public class ClientInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Client client;
	private String version;

	public static ClientInfo obtainClient(HttpServletRequest request) {
		return obtainClientByUa(request, request.getHeader("User-Agent"));
	}

	public static ClientInfo obtainClientByUa(HttpServletRequest request, String userAgent) {
		ClientInfo info = new ClientInfo();
		// The version is set before the User-Agent check, so a request with an empty User-Agent
		// still carries its version but has a null client.
		info.setVersion(request.getParameter("version"));
		if (StringUtils.isEmpty(userAgent)) {
			return info;
		}
		String ua = userAgent.toLowerCase();
		String param = request.getParameter("client");
		// Electron checks come first, so an Electron UA containing "mac" gives mac_client even
		// when the client parameter is "android". The parameter is compared case-sensitively,
		// while the UA is compared lower-cased.
		if (ua.contains("electron") && ua.contains("mac")) {
			info.setClient(Client.mac_client);
		} else if (ua.contains("electron") && ua.contains("windows")) {
			info.setClient(Client.pc_client);
		} else if (Client.android.name().equals(param) || ua.contains("android")) {
			info.setClient(Client.android);
		} else if (Client.iphone.name().equals(param) || ua.contains("iphone") || ua.contains("ipad")) {
			info.setClient(Client.iphone);
		} else if (ua.contains("micromessenger") && ua.contains("wxwork")) {
			info.setClient(Client.wechat);
		} else if (ua.contains("micromessenger")) {
			info.setClient(Client.micro_msg);
		} else if (ua.contains("mobile")) {
			info.setClient(Client.H5);
		} else {
			info.setClient(Client.pc);
		}
		return info;
	}

	/** A phone app: android or iphone. */
	public boolean isMobile() {
		// H5, wechat and micro_msg clients are not counted here, even though they run on phones.
		return client == Client.android || client == Client.iphone;
	}
}
