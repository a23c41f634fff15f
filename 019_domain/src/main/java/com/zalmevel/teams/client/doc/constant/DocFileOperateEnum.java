package com.zalmevel.teams.client.doc.constant;

/**
 * What is done with a document's file (only a field type here; no caller names its constants).
 */
public enum DocFileOperateEnum {
}
