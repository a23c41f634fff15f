/*
 * Kind of schedule node. Jackson writes it by default under its constant name and reads it back by
 * passing the raw JSON string to get, which maps known names to their constants.
 */
package com.zalmevel.teams.datamodelclient.entity.Schedule.taskSchedule;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * @ClassName ScheduleNodeTypeEnum
 * @description 调度节点类型枚举
 */
public enum ScheduleNodeTypeEnum implements BaseEnum{

    /**
     * 数据抽取
     */
    extraction_offline("数据抽取", 1),

    /**
     * etl
     */
    etl("ETL", 2),

    /**
     * 离线作业
     */
    offline_computing_job("离线作业", 3),

    /**
     * 自助数据集
     */
    custom("自助数据集", 4),

    /**
     * python作业
     */
    python("python作业", 5),

    /*
    * 开始节点
    */
    start("开始节点", 0);


    ScheduleNodeTypeEnum(String name, int id) {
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

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static ScheduleNodeTypeEnum get(String code) {
        // A null code is rejected with a RuntimeException rather than being defaulted.
        if (code == null) throw new RuntimeException("自定义转换枚举错误！");
        // Matching is exact and case-sensitive on the constant names; anything else, including
        // "start" itself and a differently cased "ETL", falls through to start.
        switch (code) {
            case "etl": return etl;
            case "extraction_offline": return extraction_offline;
            case "offline_computing_job": return offline_computing_job;
            case "custom": return custom;
            case "python": return python;
            default: return start;
        }
    }

}
