/*
 * Serializable carrier for one tenant log entry. It holds a content template with its parameters,
 * the module and operation type, the tenant it is directed at, the target table with its label and
 * row id, the operator name, the field-level change rows and a client IP. It is a plain bean with
 * getters and setters, plus a nested builder that collects the same eleven values and copies them
 * into a new instance on build. Nothing is validated, so any field may be null.
 */
package com.zalmevel.teams.api.log;

import com.zalmevel.teams.api.log.enums.Module;
import com.zalmevel.teams.api.log.enums.OptType;

import java.io.Serializable;
import java.util.List;

public class TenantLogDto implements Serializable {

    /**
     * Fixed serialization id; changing the field set without revisiting it affects reading
     * instances that were serialized earlier.
     */
    private static final long serialVersionUID = 7623627370061489291L;


    /**
     * 日志上下文描述
     */
    private String content;

    /**
     * 指定日志参数填充描述
     */
    private List<String> contentParams;

    /**
     * 所属模块
     */
    private Module module;

    /**
     * 操作类型
     */
    private OptType optType;

    /**
     * 指定租户
     */
    private String pointTenantKey;

    /**
     * 目标数据表
     */
    private String targetName;

    /**
     * 目标数据表多语言
     */
    private String targetNameLabel;

    /**
     * 目标数据id
     */
    private Long targetId;

    /**
     * Operator name; TenantLogEntity has no counterpart, so it must be supplied separately.
     */
    private String operateName;


    /**
     * 日志更改的详情列表
     */
    private List<TenantLogDetail> details;

    private String ip;


    public TenantLogDto() {
    }

    /**
     * Argument order matters here: pointTenantKey, targetName and targetNameLabel are adjacent
     * Strings, as are operateName and ip around details, so a swap still compiles. The builder
     * avoids this by naming each value.
     */
    public TenantLogDto(String content, List<String> contentParams, Module module, OptType optType, String pointTenantKey, String targetName, String targetNameLabel, Long targetId, String operateName, List<TenantLogDetail> details, String ip) {
        this.content = content;
        this.contentParams = contentParams;
        this.module = module;
        this.optType = optType;
        this.pointTenantKey = pointTenantKey;
        this.targetName = targetName;
        this.targetNameLabel = targetNameLabel;
        this.targetId = targetId;
        this.operateName = operateName;
        // Lists are stored by reference, not copied, so later changes to the caller's list show
        // through this DTO.
        this.details = details;
        this.ip = ip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getContentParams() {
        return contentParams;
    }

    public void setContentParams(List<String> contentParams) {
        this.contentParams = contentParams;
    }

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    public OptType getOptType() {
        return optType;
    }

    public void setOptType(OptType optType) {
        this.optType = optType;
    }

    public String getPointTenantKey() {
        return pointTenantKey;
    }

    public void setPointTenantKey(String pointTenantKey) {
        this.pointTenantKey = pointTenantKey;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetNameLabel() {
        return targetNameLabel;
    }

    public void setTargetNameLabel(String targetNameLabel) {
        this.targetNameLabel = targetNameLabel;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public List<TenantLogDetail> getDetails() {
        return details;
    }

    public void setDetails(List<TenantLogDetail> details) {
        this.details = details;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }


    /**
     * Fluent builder that mirrors every DTO field. Its private constructor means instances come
     * only from aTenantLogDto.
     */
    public final static class TenantLogDtoBuilder {
        private String content;
        private List<String> contentParams;
        private Module module;
        private OptType optType;
        private String pointTenantKey;
        private String targetName;
        private String targetNameLabel;
        private Long targetId;
        private String operateName;
        private List<TenantLogDetail> details;
        private String ip;

        private TenantLogDtoBuilder() {
        }

        public static TenantLogDtoBuilder aTenantLogDto() {
            return new TenantLogDtoBuilder();
        }

        public TenantLogDtoBuilder withContent(String content) {
            this.content = content;
            return this;
        }

        public TenantLogDtoBuilder withContentParams(List<String> contentParams) {
            this.contentParams = contentParams;
            return this;
        }

        public TenantLogDtoBuilder withModule(Module module) {
            this.module = module;
            return this;
        }

        public TenantLogDtoBuilder withOptType(OptType optType) {
            this.optType = optType;
            return this;
        }

        public TenantLogDtoBuilder withPointTenantKey(String pointTenantKey) {
            this.pointTenantKey = pointTenantKey;
            return this;
        }

        public TenantLogDtoBuilder withTargetName(String targetName) {
            this.targetName = targetName;
            return this;
        }

        public TenantLogDtoBuilder withTargetNameLabel(String targetNameLabel) {
            this.targetNameLabel = targetNameLabel;
            return this;
        }

        public TenantLogDtoBuilder withTargetId(Long targetId) {
            this.targetId = targetId;
            return this;
        }

        public TenantLogDtoBuilder withOperateName(String operateName) {
            this.operateName = operateName;
            return this;
        }

        public TenantLogDtoBuilder withDetails(List<TenantLogDetail> details) {
            this.details = details;
            return this;
        }
        public TenantLogDtoBuilder withIp(String ip) {
            this.ip = ip;
            return this;
        }


        /**
         * Each call creates a fresh DTO from the builder's current values, so one builder can
         * produce several DTOs. Their list fields point to the same lists and are not copied.
         */
        public TenantLogDto build() {
            TenantLogDto tenantLogDto = new TenantLogDto();
            tenantLogDto.setContent(content);
            tenantLogDto.setContentParams(contentParams);
            tenantLogDto.setModule(module);
            tenantLogDto.setOptType(optType);
            tenantLogDto.setPointTenantKey(pointTenantKey);
            tenantLogDto.setTargetName(targetName);
            tenantLogDto.setTargetNameLabel(targetNameLabel);
            tenantLogDto.setTargetId(targetId);
            tenantLogDto.setOperateName(operateName);
            tenantLogDto.setDetails(details);
            tenantLogDto.setIp(ip);
            return tenantLogDto;
        }
    }
}
