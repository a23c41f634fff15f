/*
 * Response wrapper with two parallel status channels. The status and msg strings start as success
 * and its label, and an ActionMessage starts at code 0. setCode and setCodeAndMessage update only
 * the ActionMessage, so status and msg stay as set unless their own setters are called. setCode
 * maps a bare code to a label, while setCodeAndMessage works from an exception as in ResultBean.
 */
package com.zalmevel.teams.crm.base;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.framework.context.WeaverSpringContext;
import com.zalmevel.teams.core.mvc.ActionMessage;
import com.zalmevel.teams.i18n.service.I18nService;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 接口返回类
 */
@ApiModel(value = "接口统一返回类")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StatusBean implements Serializable {
	public static final String		STATUS_OK			= "success";
	public static final String		STATUS_ERR			= "error";
	private static final long		serialVersionUID	= -4847411348282041243L;
	/**
	 * Defaults to STATUS_OK; nothing in this class changes it to STATUS_ERR.
	 */
	@ApiModelProperty(hidden = true)
	private String					status				= STATUS_OK;
	/**
	 * Resolved through SystemEnv each time an instance is created.
	 */
	@ApiModelProperty(hidden = true)
	private String					msg					= SystemEnv.getHtmlLabelName(74928, "成功");

	@ApiModelProperty("数据")
	private Object					data;

	@ApiModelProperty("状态信息")
	private ActionMessage			actionMsg			= new ActionMessage(0);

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

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public ActionMessage getActionMsg() {
		return actionMsg;
	}

	/**
	 * The code and message setters write into this object, so it must not be null when they run.
	 */
	public void setActionMsg(ActionMessage actionMsg) {
		this.actionMsg = actionMsg;
	}

	/**
	 * Known codes get their label. Any other code, such as 500, leaves the message null because
	 * there is no default branch.
	 */
	public void setCode(int code) {

		I18nService i18n = WeaverSpringContext.getBean(I18nService.class);

		actionMsg.setCode(code);
		String message = null;
		switch (code) {
			case 0:
				message = SystemEnv.getHtmlLabelName(74928, "成功");
				break;
			case 100:
				message = SystemEnv.getHtmlLabelName(80916, "请求失败，请稍后再试");
				break;

			case 101:
				message = SystemEnv.getHtmlLabelName(75106, "缺少参数或者参数错误");
				break;

			case 102:
				message = SystemEnv.getHtmlLabelName(74585, "你访问的数据服务器不存在");
				break;
			case -1:
				message = SystemEnv.getHtmlLabelName(80917, "登录超时，当前会话已失效，请重新登录");
				break;
			case 900:
				message = SystemEnv.getHtmlLabelName(74992, "没有读取权限");
				break;
			case 901:
				message = SystemEnv.getHtmlLabelName(75055, "没有更新权限");
				break;
			case 902:
				message = SystemEnv.getHtmlLabelName(74991, "没有删除权限");
				break;
		}
		actionMsg.setMessage(message);

	}

	/**
	 * Same rules as ResultBean.setCodeAndMessage: code 100 unless an AppException supplies one, a
	 * label chosen by code, then a trimmed non-blank AppException message overrides. Code 904 has
	 * no case here, so it falls to the exception's own message.
	 */
	public void setCodeAndMessage(Exception exception) {

		I18nService i18n = WeaverSpringContext.getBean(I18nService.class);

		int code = 100;
		if (exception instanceof AppException) {
			code = ((AppException) exception).getCode();
		} else if (exception instanceof AppException) {
			code = ((AppException) exception).getCode();
		}

		actionMsg.setCode(code);
		String message = null;
		switch (code) {
			case 0:
				message = SystemEnv.getHtmlLabelName(74928, "成功");
				break;
			case 100:
				message = SystemEnv.getHtmlLabelName(80916, "请求失败，请稍后再试");
				break;

			case 101:
				message = SystemEnv.getHtmlLabelName(75106, "缺少参数或者参数错误");
				break;

			case 102:
				message = SystemEnv.getHtmlLabelName(74585, "你访问的数据服务器不存在");
				break;
			case -1:
				message = SystemEnv.getHtmlLabelName(80917, "登录超时，当前会话已失效，请重新登录");
				break;
			case 900:
				message = SystemEnv.getHtmlLabelName(74992, "没有读取权限");
				break;
			case 901:
				message = SystemEnv.getHtmlLabelName(75055, "没有更新权限");
				break;
			case 902:
				message = SystemEnv.getHtmlLabelName(74991, "没有删除权限");
				break;
			default:
				message = exception.getMessage();
				break;
		}

		String tempMessage = null;
		if (exception instanceof AppException) {
			tempMessage = exception.getMessage();
		} else if (exception instanceof AppException) {
			tempMessage = exception.getMessage();
		}
		if (tempMessage != null && !tempMessage.trim().isEmpty()) {
			message = tempMessage.trim();
		}

		actionMsg.setMessage(message);
	}

	public void setMessage(String message) {
		// Passes the message through unchanged, so null stays null, unlike ResultBean.setMessage.
		actionMsg.setMessage(message);
	}
}
