/*
 * Implements MailPlaceHolderService; both setPlaceHolder overloads return null instead of a
 * placeholder map.
 */
package com.zalmevel.mail.send.rest;

import java.util.Map;

public class MailPlaceHolderDefaultServiceImpl implements MailPlaceHolderService{


    @Override
    public Map<String, String> setPlaceHolder(Integer mouldType, String language, String businessId) {
        return null;
    }

    /**
     * This overrides the interface default, although that default also returns null.
     */
    @Override
    public Map<String, String> setPlaceHolder(Integer mouldType, String remindTypes, Integer allRmeindType, String language, String businessId) {
        return null;
    }

}
