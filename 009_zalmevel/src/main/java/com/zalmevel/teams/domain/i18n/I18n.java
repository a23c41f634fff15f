package com.zalmevel.teams.domain.i18n;

import com.zalmevel.common.i18n.label.SystemEnv;

/**
 * Texts in a given language. The program has one language (see I18nService), so a label is the
 * default text given with its id, and a text stands for itself.
 */
public class I18n {

	/**
	 * lanType is ignored, so every language gets the same label text.
	 */
	public static String getLan(long labelId, String lanType, String defaultText) {
		return SystemEnv.getHtmlLabelName(labelId, defaultText);
	}

	public static String getLan(String text, String lanType) {
		return text;
	}
}
