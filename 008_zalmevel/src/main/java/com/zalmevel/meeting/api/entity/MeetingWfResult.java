/*
 * Carries the answer to whether a submission is allowed, with a message when it is not. Its fields
 * are public and have setters but no getters.
 */
package com.zalmevel.meeting.api.entity;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel("")
public class MeetingWfResult implements Serializable {
    private static final long serialVersionUID = -45227618717663879L;
    /**
     * 是否允许提交
     */
	public boolean canSub;
    /**
     * 如果无法提交返回提示信息
     */
	public String msg;

	public void setCanSub(boolean canSub) {
        this.canSub = canSub;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
