/*
 * Names the two extraction modes: offline and realtime, as lowercase constants.
 */
package com.zalmevel.teams.datamodelclient.entity.extraction.enums;

public enum SyncType {
    // 抽取:offline离线；realtime实时
    extraction_offline, extraction_realtime;
}
