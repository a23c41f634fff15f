/*
 * Pairs a String of object ids with a PointEventEnum value to describe one document-center points
 * event, as a plain Serializable holder.
 */
package com.zalmevel.teams.client.doc.domain.point;

import com.zalmevel.teams.client.doc.constant.point.PointEventEnum;

import java.io.Serializable;

/**
 * 文档中心积分事件参数对象
 */
public class PointEvent implements Serializable {

    private static final long serialVersionUID = -986338254106098262L;

    /**
     * 对象ID
     */
    private String objIds;

    /**
     * 事件
     */
    private PointEventEnum eventEnum;

    public String getObjIds() {
        return objIds;
    }

    /**
     * The ids are held as one String rather than a list, and no splitting or format check happens
     * here.
     */
    public void setObjIds(String objIds) {
        this.objIds = objIds;
    }

    public PointEventEnum getEventEnum() {
        return eventEnum;
    }

    public void setEventEnum(PointEventEnum eventEnum) {
        this.eventEnum = eventEnum;
    }

}
