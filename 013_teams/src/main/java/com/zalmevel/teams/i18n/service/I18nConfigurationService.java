package com.zalmevel.teams.i18n.service;

/**
 * The language settings of users, for the i18n service.
 */
public interface I18nConfigurationService {

	/**
	 * The value of one user's setting under configKey, as the i18n service reads it.
	 */
	String queryUserConfigForI18n(Long userId, String configKey);
}
