package com.zalmevel.teams.domain.log;

import java.util.List;

/**
 * <p>描述: 用于记录操作日志（Rece）或明细日志（Elog）</p>
 */
public interface RemoteBasicLogService {

    /**
     * 保存基础操作日志
     */
    void recordOperateLog(String moduleName, String functionName, String interfaceName, Long userId,
                          String operateType, String operateTypeName, String operateDesc, String targetId, String targetName,
                          String groupId, List<OperateLog.OperateLogDetail> operateLogDetails);

    /**
     * 保存基础操作日志
     */
    void recordOperateLog(String moduleName, String functionName, String interfaceName, Long userId,
                          String operateType, String operateTypeName, String operateDesc, String operateContent,
                          String targetId, String targetName, String groupId, String groupNameLabel,
                          String operateAuditType, List<OperateLog.OperateLogDetail> operateLogDetails);
}
