/*
 * Enumerates four account identifier kinds and maps numeric indexes, given singly or comma
 * separated, to lower-cased constant names by ordinal position.
 */
package com.zalmevel.teams.domain.safety.enums;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

public enum AccountSupWaysEnums {
    LOGIN_NAME("登录名"),
    WORK_NUMBER("工号"),
    MOBILE("手机号"),
    EMAIL("邮箱");

    private String description;


    AccountSupWaysEnums(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name();
    }

    /**
     * The index is an ordinal, so 2 gives mobile. A null, negative or too-large index throws
     * inside the try and yields null.
     */
    public static String getNameStr(Integer index) {
        try {
            return AccountSupWaysEnums.values()[index].getName().toLowerCase();
        }catch (Exception ignored){
            return null;
        }
    }

    /**
     * Returns null for null or empty input and for any piece that is not an integer, e.g. "0, 1"
     * with a space. An out-of-range number adds a null entry, so "0,9" gives [login_name, null].
     */
    public  static List<String> getNameList(String indexes){
        if (StringUtils.isEmpty(indexes)){
            return null;
        }
        List<String> types = new ArrayList<>();
        try {
            String[] ss = indexes.split(",");
            for (int i=0;i<ss.length;i++){
                types.add(AccountSupWaysEnums.getNameStr(Integer.parseInt(ss[i])));
            }
            return types;
        }catch (Exception ignored){
            return null;
        }
    }
}
