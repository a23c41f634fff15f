/*
 * Lists the result codes for the secrecy-question and token flows, each pairing a numeric response
 * code with a fallback message and a label id used for localized text. SUCCESS uses 200 with label
 * id 0, while every other constant uses a code in the 40001 to 40028 range. Callers read getCode
 * for the numeric result and getMsg for the message text.
 */
package com.zalmevel.teams.base.secrecy;

import com.zalmevel.common.i18n.label.SystemEnv;

import java.util.List;

public enum SecrecyEnum {
    PARAM_NON_EMPTY(40001, "入参不能为空", 103398),
    USER_ID_ERROR(40002, "获取用户id异常", 159738),
    IMG_CODE_ERROR(40003, "图形验证码过期，请刷新后重试", 159570),
    IMG_CODE_VALID_ERROR(40004, "图形验证码验证失败", 159571),
    PASS_VALID_FAIL(40005, "密码校验失败", 159572),
    SUCCESS(200, "success", 0),
    SECRECY_REPET(40007, "密保问题重复", 159575),
    SECRECY_VALID_FAIL(40008, "密保校验失败", 159577),
    SECRECY_NON_EMPTY(40009, "密保不存在", 159578),
    PARAM_ERROR(40010, "参数异常", 159740),
    QRY_ERROR(40011, "查询异常", 191469),
    TENANT_KEY_ERROR(40012, "获取租户key异常", 159741),
    TEAM_INFO_ERROR(40013, "团队信息获取失败", 159579),

    SECRECY_EXPIRE(40014, "密保验证过期，请重试", 191470),
    TOKEN_VALID_EXPIRE(40015, "口令验证过期，请重试", 159573),
    TOKEN_VALID_ERROR(40016, "口令验证失败", 159574),

    TOKEN_NON_EMPTY(40017, "口令不能为空", 159739),
    SECRECY_EXIST(40018, "密保问题已存在", 159576),
    TENANT_TYPE_ERROR(40019, "租户类型获取异常", 191471),
    TENANT_USERID_ERROR(40020, "租户key及用户id获取异常", 191472),
    TOPIC_STYLE_ERROR(40021, "style参数异常", 191473),
    PAGE_ERROR(40022, "分页参数异常", 191474),
    EMP_ERROR(40023, "人员对象获取失败", 191475),
    DEPT_ERROR(40024, "可查询部门获取异常", 191476),

    TOPIC_OPR_ERROR(40025, "主题操作异常", 191477),
    TOPIC_NOT_ALLOW(40026, "主题不可操作", 191478),

    AUTH_NOT_ALLOW(40027, "暂无权限", 184004),

    AUTH_ERROR(40028, "权限接口调用异常", 191479),


    ;
    /**
     * 响应码
     */
    private Integer code;

    /**
     * 系统语言 出参信息
     */
    private String msg;

    /**
     * 多语言标签id
     */
    private Integer i18nId;

    /**
     * 错误代码钩子参数
     */
    private List<String> data;


    /**
     * Used by every constant above, so data stays null for each of them unless setData is called.
     */
    private SecrecyEnum(Integer code, String msg, Integer i18nId) {
        this.code = code;
        this.msg = msg;
        this.i18nId = i18nId;
    }

    private SecrecyEnum(Integer code, String msg, Integer i18nId, List<String> data) {
        this.code = code;
        this.msg = msg;
        this.i18nId = i18nId;
        this.data = data;
    }

    /**
     * Does not return the stored msg directly; it passes the label id together with msg to
     * SystemEnv.getHtmlLabelName and returns whatever text that call produces.
     */
    public String getMsg() {
        return SystemEnv.getHtmlLabelName(getI18nId(), msg);
    }

    /**
     * Enum constants are single shared instances, so this and the other setters change the value
     * seen by every caller in the JVM, not only the current one.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getI18nId() {
        return i18nId;
    }

    public void setI18nId(Integer i18nId) {
        this.i18nId = i18nId;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
