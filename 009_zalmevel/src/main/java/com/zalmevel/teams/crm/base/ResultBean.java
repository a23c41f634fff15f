/*
 * Carries a response payload and an ActionMessage whose code and message describe the outcome,
 * starting at code 0. setCodeAndMessage derives both from an exception, while the setMessage
 * overloads write them directly.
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
public class ResultBean implements Serializable {

	private static final long		serialVersionUID	= -3157305230446492624L;

	@ApiModelProperty("数据")
	private Object					data;

	@ApiModelProperty("状态信息")
	private ActionMessage			actionMsg			= new ActionMessage(0);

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
	 * Code starts at 100 and becomes the AppException's own code when given one. Known codes pick
	 * a localized label, and any other code falls back to the exception's message. A trimmed,
	 * non-blank AppException message then wins, so an AppException with code 901 and message "
	 * gone " ends as 901 with "gone". A plain exception, or null, gives 100 and its label.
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
			case 904:
				message = SystemEnv.getHtmlLabelName(75011, "应用已被禁用");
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
		// String.valueOf turns a null message into the text "null".
		String messageStr = String.valueOf(message);
		actionMsg.setMessage(messageStr);
	}

	/**
	 * The message is stored before the code is parsed. A non-numeric code such as "x" therefore
	 * keeps the new message with the old code, and the parse error is dropped.
	 */
	public void setMessage(String code, String message) {
		try {
			String messageStr = String.valueOf(message);
			actionMsg.setMessage(messageStr);
			actionMsg.setCode(Integer.parseInt(code));
		} catch (Exception e) {
		}
	}
}
