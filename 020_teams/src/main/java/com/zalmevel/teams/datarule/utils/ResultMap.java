/*
 * Builds response maps keyed by status, code, error, message and actionMsg. Factories cover
 * success (code 200) and failure (code 500), and setCodeAndMessage turns an exception into
 * label-based message text. Because put drops null values, a missing key means no value was given.
 */
package com.zalmevel.teams.datarule.utils;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.api.entity.AppException;
import com.zalmevel.teams.core.mvc.ActionMessage;

import java.util.HashMap;

/**
 * Raw HashMap, so any key and value type can be stored and readers must cast.
 */
public class ResultMap extends HashMap
{
  private static final long serialVersionUID = 1L;

  public ResultMap()
  {}

  public ResultMap(int code)
  {
    // Wrapping the code in an AppException sends setCodeAndMessage down its AppException path. For
    // example, new ResultMap(101) gets the 101 text unless that exception carries a non-blank
    // message of its own.
    this.setCodeAndMessage(new AppException(code));
  }

  public static ResultMap TOSUCCESS()
  {
    ResultMap resultMap = new ResultMap();
    resultMap.put("status", true);
    resultMap.put("code", 200);
    return resultMap;
  }

  public static ResultMap TOFAIL(String msg)
  {
    ResultMap resultMap = new ResultMap();
    resultMap.put("status", false);
    resultMap.put("code", 500);
    resultMap.put("error", msg);
    return resultMap;
  }

  // null values are not stored
  @Override
  public Object put(Object key, Object value)
  {
    // A null value leaves any existing entry under the key untouched and returns the map itself
    // instead of a previous value.
    if (value == null) return this;
    return super.put(key, value);
  }

  public void setCodeAndMessage(Exception exception)
  {
    // Anything that is not an AppException, null included, keeps code 100 and gets the generic
    // failure text.
    int code = 100;
    if (exception instanceof AppException)
    {
      code = ((AppException) exception).getCode();
    }
    ActionMessage actionMsg = new ActionMessage(code);
    String message = null;
    switch (code)
    {
      case 100:
        message = SystemEnv.getHtmlLabelName(29351L, "请求失败") + "，" + SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
        break;
      case 101:
        message = SystemEnv.getHtmlLabelName(32902L, "缺少参数或者参数错误");
        break;
      case 102:
        message = SystemEnv.getHtmlLabelName(13481L, "你访问的数据服务器不存在");
        break;
      case 103:
        message = SystemEnv.getHtmlLabelName(27480L, "删除失败") + "，" + SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
        break;
      case 104:
        message = SystemEnv.getHtmlLabelName(32912L, "创建失败") + "，" + SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
        break;
      case 105:
        message = SystemEnv.getHtmlLabelName(33876L, "更新失败") + "，" + SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
        break;
      case 106:
        message = SystemEnv.getHtmlLabelName(31742L, "查询失败") + "，" + SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
        break;
      case 900:
        message = SystemEnv.getHtmlLabelName(32899L, "没有读取权限");
        break;
      case 901:
        message = SystemEnv.getHtmlLabelName(32901L, "没有更新权限");
        break;
      case 902:
        message = SystemEnv.getHtmlLabelName(32900L, "没有删除权限");
        break;
      case 903:
        message = SystemEnv.getHtmlLabelName(33875L, "没有创建权限");
        break;
      case -1:
        message = SystemEnv.getHtmlLabelName(32903L, "登录超时") + "，" + SystemEnv.getHtmlLabelName(32904L, "当前会话已失效") + "，"
            + SystemEnv.getHtmlLabelName(32905L, "请重新登录");
        break;
      case 0:
        message = SystemEnv.getHtmlLabelName(14257L, "成功");
        break;
      // Only an AppException with an unlisted code, such as 404, lands here, so exception is
      // non-null.
      default:
        message = exception.getMessage();
        break;
    }
    String tempMessage = null;
    if (exception instanceof AppException)
    {
      tempMessage = exception.getMessage();
    }
    // For an AppException, a non-blank message replaces the table text after trimming. For
    // example, code 101 with "  bad id " yields "bad id".
    if (tempMessage != null && !tempMessage.trim().isEmpty())
    {
      message = tempMessage.trim();
    }
    actionMsg.setMessage(message);
    // The ActionMessage is stored only if the caller has already put a non-null actionMsgFlag, so
    // the flag must be set before this call.
    if (this.get("actionMsgFlag") != null) this.put("actionMsg", actionMsg);
    // message can be null in the default case; put then skips it, and any earlier "message" value
    // stays.
    this.put("message", message);
  }
}
