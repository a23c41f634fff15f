/*
 * Carries the fields of one remote log entry (target, function, interface, operation type and
 * description, grouping, tenant and operator) as a serializable bean with getters and setters,
 * plus a nested fluent builder. Callers either fill a fresh instance through setters, where
 * skipped fields keep their field defaults, or chain with* calls on RemoteLogDtoBuilder and finish
 * with build(), which copies every builder field onto a new instance. The two paths can leave
 * different values in fields the caller never touched, as noted on build().
 */
package com.zalmevel.teams.base.remotelog;

import java.io.Serializable;

public class RemoteLogDto implements Serializable {

    /**
     * Fixed stream version id; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3690427287889114222L;

    /**
     * 日志关联目标id
     */
    private String targetId = "";
    /**
     * 日志关联目标名称
     */
    private String targetName = "";
    /**
     * 功能名称
     */
    private String functionName;
    /**
     * 接口名称
     */
    private String interfaceName = "";

    /**
     * 操作类型
     */
    private String operateType = "";

     /**
      * 操作类型名
      */
    private String operateTypeName = "";

    /**
     * 日志描述
     */
    private String operateDesc = "";

    /**
     * 聚合id
     */
    private String groupId = "";

    /**
     * 聚合标签名
     */
    private String groupNameLabel = "";

    /**
     * This field, operator, operatorName and functionName have no initializer and start as null,
     * while the other string fields start as an empty string when the bean is made with new.
     */
    private String tenantKey;


    private String operator;

    private String operatorName;


    public String getTargetId() {
        return targetId;
    }

    /**
     * Setters store the argument as given, including null, so the empty-string default of a field
     * can be replaced by null through any of them.
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getOperateTypeName() {
        return operateTypeName;
    }

    public void setOperateTypeName(String operateTypeName) {
        this.operateTypeName = operateTypeName;
    }

    public String getOperateDesc() {
        return operateDesc;
    }

    public void setOperateDesc(String operateDesc) {
        this.operateDesc = operateDesc;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupNameLabel() {
        return groupNameLabel;
    }

    public void setGroupNameLabel(String groupNameLabel) {
        this.groupNameLabel = groupNameLabel;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * Mutable fluent builder; each with* call stores one value and returns the same builder, so
     * calls can be chained in any order and a later call for the same field overwrites an earlier
     * one.
     */
    public static final class RemoteLogDtoBuilder {
        private String targetId;
        private String targetName;
        private String functionName;
        private String interfaceName;
        private String operateType;
        private String operateTypeName;
        private String operateDesc;
        private String groupId;
        private String groupNameLabel;
        private String tenantKey;
        private String operator;
        private String operatorName;

        /**
         * Private so that the static aRemoteLogDto() factory is the only way to obtain a builder
         * from outside this class.
         */
        private RemoteLogDtoBuilder() {
        }

        public static RemoteLogDtoBuilder aRemoteLogDto() {
            return new RemoteLogDtoBuilder();
        }

        public RemoteLogDtoBuilder withTargetId(String targetId) {
            this.targetId = targetId;
            return this;
        }

        public RemoteLogDtoBuilder withTargetName(String targetName) {
            this.targetName = targetName;
            return this;
        }

        public RemoteLogDtoBuilder withFunctionName(String functionName) {
            this.functionName = functionName;
            return this;
        }

        public RemoteLogDtoBuilder withInterfaceName(String interfaceName) {
            this.interfaceName = interfaceName;
            return this;
        }

        public RemoteLogDtoBuilder withOperateType(String operateType) {
            this.operateType = operateType;
            return this;
        }

        public RemoteLogDtoBuilder withOperateTypeName(String operateTypeName) {
            this.operateTypeName = operateTypeName;
            return this;
        }

        public RemoteLogDtoBuilder withOperateDesc(String operateDesc) {
            this.operateDesc = operateDesc;
            return this;
        }

        public RemoteLogDtoBuilder withGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public RemoteLogDtoBuilder withGroupNameLabel(String groupNameLabel) {
            this.groupNameLabel = groupNameLabel;
            return this;
        }

        public RemoteLogDtoBuilder withTenantKey(String tenantKey) {
            this.tenantKey = tenantKey;
            return this;
        }

        public RemoteLogDtoBuilder withOperator(String operator) {
            this.operator = operator;
            return this;
        }

        public RemoteLogDtoBuilder withOperatorName(String operatorName) {
            this.operatorName = operatorName;
            return this;
        }

        /**
         * Creates a new RemoteLogDto and copies all twelve builder fields through the setters.
         * Builder fields start as null, so any field never given a with* call ends up null on the
         * result, replacing the empty-string default; for example
         * aRemoteLogDto().withTargetId("7").build() gives targetId "7" but targetName null. The
         * builder keeps its state after this call, so calling build() again yields a separate
         * instance with the same values.
         */
        public RemoteLogDto build() {
            RemoteLogDto remoteLogDto = new RemoteLogDto();
            remoteLogDto.setTargetId(targetId);
            remoteLogDto.setTargetName(targetName);
            remoteLogDto.setFunctionName(functionName);
            remoteLogDto.setInterfaceName(interfaceName);
            remoteLogDto.setOperateType(operateType);
            remoteLogDto.setOperateTypeName(operateTypeName);
            remoteLogDto.setOperateDesc(operateDesc);
            remoteLogDto.setGroupId(groupId);
            remoteLogDto.setGroupNameLabel(groupNameLabel);
            remoteLogDto.setTenantKey(tenantKey);
            remoteLogDto.setOperator(operator);
            remoteLogDto.setOperatorName(operatorName);
            return remoteLogDto;
        }
    }
}
