/*
 * Overall status of a schedule. Jackson writes it as an object of its name and id, and get reads
 * it back from that object or from a bare integer id.
 */
package com.zalmevel.teams.datamodelclient.entity.Schedule.taskSchedule;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.Map;

/**
 * @ClassName ScheduleStatusEnum
 * @description 调度状态枚举
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ScheduleStatusEnum implements BaseEnum{


    /**
     * 可运行
     */
    READY("可运行", 0),

    /**
     * 失败
     */
    FAIL("失败", 1),

    /**
     * 成功
     */
    SUCCESS("成功", 2),

    /**
     * 运行中
     */
    RUNNING("运行中", 3);

    ScheduleStatusEnum(String name, int id) {
        this.name = name;
        this.id = id;
    }

    private String name;

    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getId() {
        return id;
    }

    @JsonCreator
    public static ScheduleStatusEnum get(Object id) {
        if(id instanceof Map) {
            // Matches the map's id entry, so {"id": 3} gives RUNNING; a map without an id throws a
            // NullPointerException on unboxing.
            return Arrays.stream(ScheduleStatusEnum.values()).filter(i -> i.getId()==((Map<String, Integer>)id).get("id")).findAny().orElse(ScheduleStatusEnum.READY);
        } else {
            // Non-map input is cast to Integer; an unmatched id such as 7 falls back to READY
            // instead of failing.
            return Arrays.stream(ScheduleStatusEnum.values()).filter(i -> i.getId() == ((Integer) id).intValue()).findAny().orElse(ScheduleStatusEnum.READY);
        }
    }

}
