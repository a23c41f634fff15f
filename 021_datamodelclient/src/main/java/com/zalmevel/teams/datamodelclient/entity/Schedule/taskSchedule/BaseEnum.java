/*
 * Contract for the schedule enums: a numeric id, a settable display name, and a toString.
 */
package com.zalmevel.teams.datamodelclient.entity.Schedule.taskSchedule;

/**
 * @ClassName BaseEnum
 * @description 枚举接口
 */
public interface BaseEnum {

    public void setName(String name);

    public int getId();


    public String toString();
}
