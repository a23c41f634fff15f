/*
 * Wraps the outcome of a user operation as a numeric code, a status string, a value key, and an
 * optional message with an i18n label and placeholders. The factories build the two standard
 * shapes. defaultSuccess sets code 200 and status SUCCESS, and both defaultError overloads set 500
 * and FAILED. The five-argument constructor and the setters allow any other combination.
 */
package com.zalmevel.teams.api.user;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 用户简单对象
 **/
public class SimpleUserResult implements Serializable {
    private static final long serialVersionUID = 153221389267900992L;
    /**
     * These are the status values the factories write. status is a free String, so setStatus can
     * store other values.
     */
    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";

    private String valueKey;
    private String msg;
    private String status;
    private String i18nLabel;
    private Integer code;
    /**
     * Stays null unless setI18nPlaceHolder is called, because no constructor or factory fills it.
     * Callers must null-check it before iterating.
     */
    private List<String> i18nPlaceHolder = null;


    public SimpleUserResult() {

    }

    /**
     * Stores the values as given, and nothing ties code to status. For example, code 200 with
     * status FAILED is accepted.
     */
    public SimpleUserResult(String valueKey, String msg, String status, String i18nLabel, Integer code) {
        this.valueKey = valueKey;
        this.msg = msg;
        this.status = status;
        this.i18nLabel = i18nLabel;
        this.code = code;
    }

    /**
     * Sets only code, status and valueKey, so msg, i18nLabel and i18nPlaceHolder stay null.
     */
    public static SimpleUserResult defaultSuccess(String valueKey) {
        SimpleUserResult result = new SimpleUserResult();
        result.setCode(200);
        result.setStatus(SUCCESS);
        result.setValueKey(valueKey);
        return result;
    }

    public static SimpleUserResult defaultError(String valueKey) {
        SimpleUserResult result = new SimpleUserResult();
        result.setCode(500);
        result.setStatus(FAILED);
        result.setValueKey(valueKey);
        return result;
    }

    /**
     * Takes msg, i18nLabel and valueKey in that order, which differs from the constructor's order.
     * All three are Strings, so swapped arguments still compile.
     */
    public static SimpleUserResult defaultError(String msg, String i18nLabel, String valueKey) {
        SimpleUserResult result = new SimpleUserResult();
        result.setCode(500);
        result.setStatus(FAILED);
        result.setValueKey(valueKey);
        result.setI18nLabel(i18nLabel);
        result.setMsg(msg);
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getI18nLabel() {
        return i18nLabel;
    }

    public void setI18nLabel(String i18nLabel) {
        this.i18nLabel = i18nLabel;
    }

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<String> getI18nPlaceHolder() {
        return i18nPlaceHolder;
    }

    public void setI18nPlaceHolder(List<String> i18nPlaceHolder) {
        this.i18nPlaceHolder = i18nPlaceHolder;
    }
}
