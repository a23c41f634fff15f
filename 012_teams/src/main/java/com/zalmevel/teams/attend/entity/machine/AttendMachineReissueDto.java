/*
 * Describes a paged request for attendance-machine reissue records, keyed by block number and
 * device id, with page counters, a request marker and the list of returned records. Instances are
 * built only through its two constructors, since no no-argument constructor is declared.
 */
package com.zalmevel.teams.attend.entity.machine;

import java.io.Serializable;
import java.util.List;

public class AttendMachineReissueDto  implements Serializable{

    private static final long serialVersionUID = -796191674252565707L;

    /**
     * 总页数
     */
    private int total;
    /**
     * 当前页的数量
     */
    private int currentSize;
    /**
     * 请求时间戳
     */
    private Long targetId;
    /**
     * 考勤机小区编号
     */
    private String blkNo;
    /**
     * 考勤机ID编号
     */
    private String deviceId;

    private List<AttendMachineReissueInfo> machineReissueInfoList;

    /**
     * 获取总页数构造
     * @param blkNo
     * @param deviceId
     */
    public AttendMachineReissueDto(String blkNo, String deviceId){
        // This form leaves total and currentSize at 0, targetId null and the record list null.
        this.blkNo = blkNo;
        this.deviceId = deviceId;
    }

    /**
     * 获取补卡详情记录构造
     * @param total
     * @param currentSize
     * @param targetId
     * @param blkNo
     * @param deviceId
     */
    public AttendMachineReissueDto(int total, int currentSize, Long targetId, String blkNo, String deviceId) {
        // Copies all five arguments; machineReissueInfoList is still left null until its setter is
        // called.
        this.total = total;
        this.currentSize = currentSize;
        this.targetId = targetId;
        this.blkNo = blkNo;
        this.deviceId = deviceId;
    }

    public int getTotal() {
        return total;
    }

    /**
     * total and currentSize accept any int; nothing checks that currentSize stays within total.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * targetId is a boxed Long and may be null, for example after the two-argument constructor.
     */
    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getBlkNo() {
        return blkNo;
    }

    public void setBlkNo(String blkNo) {
        this.blkNo = blkNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<AttendMachineReissueInfo> getMachineReissueInfoList() {
        return machineReissueInfoList;
    }

    public void setMachineReissueInfoList(List<AttendMachineReissueInfo> machineReissueInfoList) {
        this.machineReissueInfoList = machineReissueInfoList;
    }
}
