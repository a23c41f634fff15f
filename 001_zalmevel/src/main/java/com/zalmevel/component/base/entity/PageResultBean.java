/*
 * Carries one page of table results and a status for the client: total and filtered record counts,
 * the draw counter, the row list, a next-page flag, two Page references, a version and a module
 * list. Plain getters and setters expose all of these. The only logic is setCodeAndMessage, which
 * turns an exception into a numeric code and a display text and writes both into the held
 * ActionMessage. That method needs actionMsg to be non-null, which holds unless setActionMsg was
 * given null.
 */
package com.zalmevel.component.base.entity;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.core.mvc.ActionMessage;
import com.zalmevel.teams.core.orm.mybatis.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * dataTable分页返回结果
 * @param <E>
 */
public class PageResultBean<E> {
    /*
     * 返回状态
     */
    private ActionMessage actionMsg = new ActionMessage(0);
    
    /*
     * 返回数据
     */
    private Page<E> pageData;
    
    /*
     * 分页数据
     */
    private Page<E> page;

    /*
     * 总记录数
     */
    long recordsTotal=0;

    /*
     * 过滤记录数
     */
    long recordsFiltered=0;

    /*
     *  Draw counter. This is used by DataTables to ensure that the Ajax returns from server-side processing requests are drawn in sequence by DataTables (Ajax requests are asynchronous and thus can return out of sequence).
     */
    int draw=0;

    /*
     * 数据对象
     */
    List<E> data = new ArrayList<>();

    /* 是否还有下一页 */
    boolean hasNext;

	/**
	 * 版本号
	 */
	private Integer version;

	private List<String> module;

    public long getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(long recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    public long getRecordsFiltered() {
        return recordsFiltered;
    }

    public void setRecordsFiltered(long recordsFiltered) {
        this.recordsFiltered = recordsFiltered;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    /**
     * Returns the held list itself, not a copy, so changes by the caller show up in the bean. It
     * starts empty, but setData can replace it with null.
     */
    public List<E> getData() {
        return data;
    }

    public void setData(List<E> data) {
        this.data = data;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Starts as an ActionMessage built with code 0. setCodeAndMessage later writes its code and
     * text into this same object.
     */
    public ActionMessage getActionMsg() {
        return actionMsg;
    }

    public Page<E> getPageData() {
        return pageData;
    }

    public void setPageData(Page<E> pageData) {
        this.pageData = pageData;
    }

    public Page<E> getPage() {
        return page;
    }

    public void setPage(Page<E> page) {
        this.page = page;
    }

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * After a replacement, setCodeAndMessage writes into the new object. Passing null makes
	 * setCodeAndMessage throw NullPointerException at its first setCode call.
	 */
	public void setActionMsg(ActionMessage actionMsg) {
        this.actionMsg = actionMsg;
    }

	public List<String> getModule() {
		return module;
	}

	public void setModule(List<String> module) {
		this.module = module;
	}

	/**
     * 根据code返回状态信息
     */
    public void setCodeAndMessage(Exception ex) {

        // Any exception that is not an AppException falls to code 100. A null ex does too, because
        // instanceof is false for null, so no NullPointerException is raised before the switch.
        int code = 100;
        if (ex instanceof AppException) {
            code = ((AppException) ex).getCode();
        }

        // The code is stored before the text is chosen. For an AppException this is its own code,
        // even when the switch has no case for it.
        actionMsg.setCode(code);

        String message = null;
        // Codes 103 to 106 join a failure text for each operation with a retry hint, while 100
        // uses the general request-failed text with the same hint.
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
                // Only an AppException with an unlisted code reaches this branch, since every
                // other exception was given code 100. Its text is replaced just below in any case.
                message = ex.getMessage();
                break;
        }

        String tempMessage = null;
        // For an AppException the switch's text is always replaced. A trimmed, non-blank exception
        // message is used if present, and otherwise the code-100 failure text. Example: code 900
        // with message " no access " ends as "no access"; code 900 with a blank message ends with
        // the request-failed text, not the read-permission one.
        if (ex instanceof AppException) {
            tempMessage = ex.getMessage();

            if (tempMessage == null || tempMessage.trim().isEmpty()) {
                message = SystemEnv.getHtmlLabelName(29351L, "请求失败") + "，" +
                        SystemEnv.getHtmlLabelName(14621L, "请稍后再试");
            } else {
                message = tempMessage.trim();
            }
        }

        // A non-AppException keeps the code-100 text here, and the exception's own message is not
        // shown.
        actionMsg.setMessage(message);
    }
}
