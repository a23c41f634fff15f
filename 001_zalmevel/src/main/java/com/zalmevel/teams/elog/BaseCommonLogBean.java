package com.zalmevel.teams.elog;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@Getter
public class BaseCommonLogBean {
    /**内容*/
    String logContent;
    /**模块*/
    String moduleName;
    /**功能*/
    String functionName;
    /**队列名称*/
    String queueName;
    /**操作目标ID*/
    Long targetId;
    /**操作目标名称*/
    String targetName;
    /**操作类型*/
    String operateType;
    /**关联模块*/
    String linkModule;
    /**关联ID*/
    Long linkId;
    /**是否强制替换*/
    boolean isForceReplace;
    /**操作人 操作ID*/
    String operator;
    /**客户端IP*/
    String clientIp;
}
