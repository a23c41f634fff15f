package com.zalmevel.teams.client.doc.constant.point;

/**
 * The events documents give points for (only a field type here; no caller names its constants).
 */
public enum PointEventEnum {
}
