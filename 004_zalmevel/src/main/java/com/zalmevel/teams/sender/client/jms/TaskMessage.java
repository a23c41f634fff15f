/*
 * Wraps one SenderObj, such as an EmailTaskObj, that the constructor sets and the setter can
 * replace; null is accepted.
 */
package com.zalmevel.teams.sender.client.jms;

public class TaskMessage {
	private static final String PROCESSOR_BEAN_NAME = "taskMsgListener";
	
	private SenderObj senderObj;
	
	public TaskMessage(SenderObj senderObj) {
		this.senderObj = senderObj;
	}


	public SenderObj getSenderObj() {
		return senderObj;
	}


	public void setSenderObj(SenderObj senderObj) {
		this.senderObj = senderObj;
	}
	
	
}
