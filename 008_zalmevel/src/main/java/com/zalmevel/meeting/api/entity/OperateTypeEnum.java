/*
 * Names the meeting operation kinds. The constants carry no data, so only their name and ordinal
 * tell them apart.
 */
package com.zalmevel.meeting.api.entity;

public enum OperateTypeEnum {
    ADD,ADD_BY_REPEAT,VIEW,SUBMIT,SUBMIT_APPROVE,REJECT,APPROVE,DELETE,CANCEL,CANCEL_REPEAT,OVER_REPEAT,STOP_REPEAT,UPDATE,CHANGE,OVER,COPY,CLEAR_DATA,REMIND,SHARE_HISTORY,EDIT_RECEIPT,PERMISSOIN_TRANSFER,SHARE_ONLY,RESTORE,ORIGINAL
}
