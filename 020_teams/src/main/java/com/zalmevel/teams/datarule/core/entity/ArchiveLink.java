/*
 * Records one link that an archive data rule made between an item's form data and a target folder.
 * It keeps the source folder and item name beside the link, along with a soft-delete flag.
 * ArchiveRule holds a list of these links.
 */
package com.zalmevel.teams.datarule.core.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

public class ArchiveLink extends BaseEntity {
    private Long id; // 主键id
    /**
     * Jackson writes this field and formDataId as JSON strings. A 64-bit id such as
     * 9007199254740993 then reaches a JavaScript client intact; as a number it would round to
     * 9007199254740992.
     */
    @JsonSerialize(using= ToStringSerializer.class)
    private Long dataRuleId; // 数据归档id
    @JsonSerialize(using= ToStringSerializer.class)
    private Long formDataId; // 事项的dataId
    /**
     * Because this is a primitive int, a new link starts at 0, meaning not deleted, and 1 marks it
     * deleted.
     */
    private int isDelete; // 归档规则是否删除标志 0未删除 1删除
    private String sourceFileId; // 源文件夹dataId
    private String sourceFileName; //归当事项名称
    private String targetFoldId; // 目标文件夹id
    private String targetFoldName; // 目标文件夹

    /**
     * These overrides make calls through the BaseEntity type read and write the id field declared
     * in this class.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getDataRuleId() {
        return dataRuleId;
    }

    public void setDataRuleId(Long dataRuleId) {
        this.dataRuleId = dataRuleId;
    }

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getSourceFileId() {
        return sourceFileId;
    }

    public void setSourceFileId(String sourceFileId) {
        this.sourceFileId = sourceFileId;
    }

    public String getTargetFoldId() {
        return targetFoldId;
    }

    public void setTargetFoldId(String targetFoldId) {
        this.targetFoldId = targetFoldId;
    }

    public String getTargetFoldName() {
        return targetFoldName;
    }

    public void setTargetFoldName(String targetFoldName) {
        this.targetFoldName = targetFoldName;
    }

    public String getSourceFileName() {
        return sourceFileName;
    }

    public void setSourceFileName(String sourceFileName) {
        this.sourceFileName = sourceFileName;
    }
}
