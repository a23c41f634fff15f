/*
 * Holds one user's personal state for a document: a read flag that starts false and a personal pin
 * time that stays null until set, in a plain serializable holder without logic.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;
import java.util.Date;

public class DocumentPersonalData  implements Serializable{
    
    private static final long serialVersionUID = -2048718646265001351L;
    /**
     * 个人数据,是否已阅
     */
    private boolean readed = false;
    /**
     * 个人数据,个人设置文档置顶的时间
     */
    private Date personalTopTime;
	public boolean isReaded() {
		return readed;
	}
	public void setReaded(boolean readed) {
		this.readed = readed;
	}
	public Date getPersonalTopTime() {
		return personalTopTime;
	}
	public void setPersonalTopTime(Date personalTopTime) {
		this.personalTopTime = personalTopTime;
	}
}
