package com.zalmevel.teams.i18n.service;

import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;

import org.springframework.stereotype.Service;

/**
 * Texts in the current user's language; the program has one language (see I18nLanguageUtil), so
 * a text is returned as it is stored.
 */
@Service
public class I18nService {

    public String getLanType() {
        return I18nLanguageUtil.DEFAULT_LANG_TYPE;
    }

    /**
     * userId is ignored; every user gets the stored text.
     */
    public String getByUid(String text, Long userId) {
        return text;
    }
}
