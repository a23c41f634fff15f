package com.zalmevel.teams.datamodelclient.entity.Schedule.taskSchedule;

import com.zalmevel.teams.datamodelclient.entity.Dataset;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @ClassName TaskScheduleTreeInfo
 * @description 调度任务树信息DTO
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class TaskScheduleTreeInfo extends BaseEntity implements Serializable {

    /**
     * 任务节点列表
     */
    private List<TaskScheduleNodeInfo> taskScheduleNodeInfoList;

    /**
     * 任务调度边
     */
    private List<TaskScheduleEdge> taskScheduleEdgeList;

    /**
     * 任务数据集
     */
    private Map<Long, Dataset> datasetMap;

    /**
     * 任务调度信息
     */
    private TaskSchedule taskSchedule;
}
