/*
 * Wraps an API response as a code, message, success flag, payload and optional
 * internationalisation id with placeholder parameters for that message. Callers normally build
 * instances through the static success and fail factories, which pick a constructor and fix the
 * status: success ones set it true and fail ones false. The public setters let any field be
 * changed afterwards, so the class itself does not keep the flag and the code in step.
 */
package com.zalmevel.teams.api.bean;

import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public class BasicI18nResult<T> implements Serializable {
    private static final long serialVersionUID = -3475514252251195156L;
    @ApiModelProperty(value = "状态码")
    private Integer i18nId;
    @ApiModelProperty(value = "状态码")
    private int code;
    @ApiModelProperty(value = "提示信息")
    private String msg;
    @ApiModelProperty(value = "状态")
    private boolean status;
    @ApiModelProperty(value = "数据")
    private T data;

    /**
     * 国际化占位符数据
     */
    @ApiModelProperty(value = "国际化占位符数据")
    private List<String> params;

    /**
     * Success with the default code and message taken from WeaResultCodeEnum.SUCCESS; i18nId and
     * params stay null.
     */
    public BasicI18nResult(T data) {
        this.code = WeaResultCodeEnum.SUCCESS.getCode();
        this.msg = WeaResultCodeEnum.SUCCESS.getMsg();
        this.status = true;
        this.data = data;
    }

    public BasicI18nResult(int code, String msg, Integer i18nId, T data, boolean status) {
        this.code = code;
        this.msg = msg;
        this.i18nId = i18nId;
        this.status = status;
        this.data = data;
    }

    /**
     * Used for failures that need message placeholders; data is left null, so this form carries no
     * payload.
     */
    public BasicI18nResult(int code, String msg, Integer i18nId, List<String> params, boolean status) {
        this.code = code;
        this.msg = msg;
        this.i18nId = i18nId;
        this.params = params;
        this.status = status;
    }

    /**
     * Always marks the result successful, whatever code is passed.
     */
    public BasicI18nResult(int code, String message, Integer i18nId, T data) {
        this.code = code;
        this.msg = message;
        this.i18nId = i18nId;
        this.status = true;
        this.data = data;
    }

    public Integer getI18nId() {
        return i18nId;
    }

    public void setI18nId(Integer i18nId) {
        this.i18nId = i18nId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public static <T> BasicI18nResult<T> success(T data) {
        return new BasicI18nResult<T>(data);
    }

    public static <T> BasicI18nResult<T> success(T data, String message, Integer i18nId) {
        return new BasicI18nResult<T>(WeaResultCodeEnum.SUCCESS.getCode(), message, i18nId, data);
    }

    public static <T> BasicI18nResult<T> fail(String msg, Integer i18nId) {
        // The cast to T picks the data constructor over the List<String> params one, which a bare
        // null would leave ambiguous; the code comes from WeaResultCodeEnum.ERROR.
        return new BasicI18nResult<T>(WeaResultCodeEnum.ERROR.getCode(), msg, i18nId, (T) null, false);
    }

    public static <T> BasicI18nResult<T> fail(int code, String msg, Integer i18nId) {
        return new BasicI18nResult<T>(code, msg, i18nId, (T) null, false);
    }

    /**
     * Fills params instead of data, e.g. fail(code, msg, id, Arrays.asList("a")) gives status
     * false, data null and params [a].
     */
    public static <T> BasicI18nResult<T> fail(int code, String msg, Integer i18nId, List<String> params) {
        return new BasicI18nResult<T>(code, msg, i18nId, params, false);
    }

    public static <T> BasicI18nResult<T> fail(int code, String msg, Integer i18nId, T data) {
        return new BasicI18nResult<T>(code, msg, i18nId, data, false);
    }

}
