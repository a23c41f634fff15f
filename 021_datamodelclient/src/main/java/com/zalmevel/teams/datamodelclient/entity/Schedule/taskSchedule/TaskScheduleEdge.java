package com.zalmevel.teams.datamodelclient.entity.Schedule.taskSchedule;

import java.io.Serializable;

/**
 * Part of TaskScheduleTreeInfo; no member of it is read in this program.
 */
public class TaskScheduleEdge implements Serializable {
}
