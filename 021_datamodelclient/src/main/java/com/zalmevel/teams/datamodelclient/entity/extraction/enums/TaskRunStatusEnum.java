/*
 * Lists the run states a task can take and turns a status string into one of them.
 */
package com.zalmevel.teams.datamodelclient.entity.extraction.enums;

import java.io.Serializable;

public enum TaskRunStatusEnum implements Serializable {
    ready,
    waiting,
    running,  // 并行-持续计算
    running_stock, // 全量
    finished,
    failed,
    do_nothing,
    stop,
    crate_table, // 建表
    crate_table_ok,
    pause; // 任务暂停

    public static TaskRunStatusEnum getTaskRunStatusEnum(String status){
        TaskRunStatusEnum taskRunStatusEnum = null;
        for (TaskRunStatusEnum value : TaskRunStatusEnum.values()) {
            // Matches on the constant name ignoring case, so "RUNNING" gives running; a status
            // that matches no name, or is null, leaves the result null.
            if(value.name().equalsIgnoreCase(status)){
                taskRunStatusEnum = value;
                break;
            }
        }
        return taskRunStatusEnum;
    }

}
