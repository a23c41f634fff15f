package com.zalmevel.teams.client.doc.constant;

/**
 * Where a document's file comes from (only a field type here; no caller names its constants).
 */
public enum DocFileSourceEnum {
}
