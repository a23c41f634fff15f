/*
 * Four run states of a scheduled job, from not run through running to failed or succeeded, each
 * holding a final description label.
 */
package com.zalmevel.teams.domain.safety.enums;

public enum ScheduleRunStatusEnums {
    NOT_RUNNING("未执行"),
    RUNNING("正在执行"),
    RUNNING_FAILED("执行失败"),
    RUNNING_SUCCESS("执行成功");

    private final String description;

    ScheduleRunStatusEnums(String description){
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name();
    }
}
