/*
 * Declares a lookup of template placeholder values as a string-to-string map, chosen by mould
 * type, language and business id.
 */
package com.zalmevel.mail.send.rest;

import java.util.Map;

public interface MailPlaceHolderService {

    /**
     * 通过模板预留位占位符查询模板预留位实际的值
     * @param mouldType
     * @param language
     * @param businessId
     * @return
     */
    Map<String, String> setPlaceHolder(Integer mouldType, String language, String businessId);

    /**
     * The default body returns null, so implementers may skip this reminder-type overload and
     * callers must handle a null map.
     */
    default Map<String, String> setPlaceHolder(Integer mouldType, String remindTypes, Integer allRmeindType, String language, String businessId) {
        return null;
    }

}
