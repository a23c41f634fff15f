/*
 * Wraps a single response: a status string and short message that default to success, a data
 * payload of any type, a version, and an ActionMessage holding a numeric code and display text.
 * Because of Jackson's NON_NULL setting, fields left null, such as data or version, are omitted
 * from the JSON output. setCode maps a given code straight to a text. setCodeAndMessage first
 * derives the code from an exception and then lets a non-blank AppException message override the
 * text. Neither method changes status or msg, so an error response must set those separately.
 */
package com.zalmevel.component.base.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.core.mvc.ActionMessage;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResultBean {
    /**
     * These are the two named values for status, which starts at STATUS_OK; setStatus still
     * accepts any string.
     */
    public static final String STATUS_OK = "success";
    public static final String STATUS_ERR = "error";

    private String status = STATUS_OK;
    private String msg = "成功";
    private Object data;
    /*
     * 返回状态
     */
    private ActionMessage actionMsg = new ActionMessage(0);

	/**
	 * 版本号
	 */
	private Integer version;


	public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Starts as an ActionMessage built with code 0. setCode and setCodeAndMessage write into this
     * object, so setActionMsg(null) would make both throw NullPointerException.
     */
    public ActionMessage getActionMsg() {
        return actionMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setActionMsg(ActionMessage actionMsg) {
        this.actionMsg = actionMsg;
    }

    /**
     * 根据code返回状态信息
     */
    public void setCode(int code) {

        // The code is stored even when the switch has no text for it. Example: setCode(42) stores
        // 42 and passes a null message.
        actionMsg.setCode(code);

        String message = null;
        switch(code) {
            case 0:
                message = SystemEnv.getHtmlLabelName(14257L, "成功");
                break;
            case -1:
                message = SystemEnv.getHtmlLabelName(32903L, "登录超时") + "，" +
                        SystemEnv.getHtmlLabelName(32904L, "当前会话已失效") + "，" +
                        SystemEnv.getHtmlLabelName(32905L, "请重新登录");
                break;
            case 101:
                message = SystemEnv.getHtmlLabelName(32902L, "缺少参数或者参数错误");
                break;
            case 900:
                message = SystemEnv.getHtmlLabelName(32899L, "没有读取权限");
                break;
            case 902:
                message = SystemEnv.getHtmlLabelName(32900L, "没有删除权限");
                break;
            case 901:
                message = SystemEnv.getHtmlLabelName(32901L, "没有更新权限");
                break;
            case 903:
                message = SystemEnv.getHtmlLabelName(33202L, "没有创建权限");
                break;
            case 102:
                message = SystemEnv.getHtmlLabelName(13481L, "你访问的数据服务器不存在");
                break;
            case 103:
                // Here codes 103 to 106 all get the same general request-failed text as 100,
                // unlike setCodeAndMessage, which gives each a text for its operation.
                message = SystemEnv.getHtmlLabelName(29351L, "请求失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
                break;
            case 104:
                message = SystemEnv.getHtmlLabelName(29351L, "请求失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
                break;
            case 105:
                message = SystemEnv.getHtmlLabelName(29351L, "请求失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
                break;
            case 106:
                message = SystemEnv.getHtmlLabelName(29351L, "请求失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
                break;
            case 100:
                message = SystemEnv.getHtmlLabelName(29351L, "请求失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
                break;
            default:
                // An unlisted code leaves message null, so null is passed to setMessage below.
                break;
        }

        actionMsg.setMessage(message);
    }

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
     * 根据code返回状态信息
     */
    public void setCodeAndMessage(Exception ex) {

        // A null ex or any non-AppException yields code 100 and its fixed text. The null case is
        // safe because instanceof is false for null.
        int code = 100;
        if (ex instanceof AppException) {
            code = ((AppException) ex).getCode();
        }

        actionMsg.setCode(code);

        String message = null;
        switch(code) {
            case 0:
                message = SystemEnv.getHtmlLabelName(14257L, "成功");
                break;
            case -1:
                message = SystemEnv.getHtmlLabelName(32903L, "登录超时") + "，" +
                        SystemEnv.getHtmlLabelName(32904L, "当前会话已失效") + "，" +
                        SystemEnv.getHtmlLabelName(32905L, "请重新登录");
                break;
            case 101:
                message = SystemEnv.getHtmlLabelName(32902L, "缺少参数或者参数错误");
                break;
            case 900:
                message = SystemEnv.getHtmlLabelName(32899L, "没有读取权限");
                break;
            case 902:
                message = SystemEnv.getHtmlLabelName(32900L, "没有删除权限");
                break;
            case 901:
                message = SystemEnv.getHtmlLabelName(32901L, "没有更新权限");
                break;
            case 903:
                message = SystemEnv.getHtmlLabelName(33202L, "没有创建权限");
                break;
            case 102:
                message = SystemEnv.getHtmlLabelName(13481L, "你访问的数据服务器不存在");
                break;
            case 103:
                message = SystemEnv.getHtmlLabelName(27480L, "删除失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
                break;
            case 104:
                message = SystemEnv.getHtmlLabelName(32912L, "创建失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
                break;
            case 105:
                message = SystemEnv.getHtmlLabelName(33203L, "更新失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
                break;
            case 106:
                message = SystemEnv.getHtmlLabelName(31742L, "查询失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
                break;
            case 100:
                message = SystemEnv.getHtmlLabelName(29351L, "请求失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
                break;
            default:
                // Only an AppException with an unlisted code reaches this branch. Its raw message
                // is used and may be null, so code 999 with no message ends with a null text.
                message = ex.getMessage();
                break;
        }

        // Unlike PageResultBean, a null or blank AppException message keeps the switch's text
        // instead of falling back to the general failure text.
        String tempMessage = null;
        if (ex instanceof AppException) {
            tempMessage = ex.getMessage();
        }

        // Example: an AppException with code 104 and message "  " keeps the create-failed text,
        // while one with message " Disk full " ends as "Disk full".
        if (tempMessage != null && !tempMessage.trim().isEmpty()) {
            message = tempMessage.trim();
        }

        // Only actionMsg changes here; msg still holds its earlier value, which is the default
        // success text unless setMsg was called.
        actionMsg.setMessage(message);
    }
}
