/*
 * Status of a single schedule node. Jackson writes it as an object with its name and id, and get
 * reads it back from either that object or a bare integer id. Ids do not follow declaration order:
 * WAIT_RUNNING is 6 but is declared fourth.
 */
package com.zalmevel.teams.datamodelclient.entity.Schedule.taskSchedule;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.Map;

/**
 * @ClassName ScheduleNodeStatusEnum
 * @description 调度节点状态枚举
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ScheduleNodeStatusEnum implements BaseEnum {

    /**
     * 等待
     */
    WAIT("等待", 0),

    /**
     * 已准备好，可运行
     */
    RUNNABLE("可运行", 1),

    /**
     * 运行中
     */
    RUNNING("运行中", 2),
    /**
     * 等待运行
     */
    WAIT_RUNNING("等待运行", 6),
    /**
     * 失败
     */
    FAIL("失败", 3),

    /**
     * 成功
     */
    SUCCESS("成功", 4),

    /**
     * 手动停止
     */
    STOP("手动停止",5);

    ScheduleNodeStatusEnum(String name, int id) {
        this.name = name;
        this.id = id;
    }

    private String name;

    private int id;

    public String getName() {
        return name;
    }

    /**
     * Mutates the shared constant, so every user of it in the JVM sees the new name.
     */
    public void setName(String name) {
        this.name = name;
    }


    public int getId() {
        return id;
    }

    @JsonCreator
    public static ScheduleNodeStatusEnum get(Object id) {
        // An object form such as {"id": 6, "name": ...} resolves to WAIT_RUNNING; a map without an
        // id entry fails with a NullPointerException when it is unboxed.
        if(id instanceof Map) {
            return Arrays.stream(ScheduleNodeStatusEnum.values()).filter(i -> i.getId()==((Map<String, Integer>)id).get("id")).findAny().orElse(ScheduleNodeStatusEnum.SUCCESS);
        } else {
            // Any other input must be an Integer, or a ClassCastException follows; an id with no
            // match, such as 9, yields SUCCESS rather than an error.
            return Arrays.stream(ScheduleNodeStatusEnum.values()).filter(i -> i.getId() == ((Integer) id).intValue()).findAny().orElse(ScheduleNodeStatusEnum.SUCCESS);
        }
    }

}
