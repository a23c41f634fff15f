/*
 * Lists document lifecycle states, each with a stored integer code, a description and a label id.
 * Lookups map a code, a constant name or an operation type to a constant and never return null.
 * UNMODIFIED and UNDEFINED are sentinels with empty descriptions and label id -1, which the list
 * helpers leave out.
 */
package com.zalmevel.teams.client.doc.domain;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public enum DocumentStatus {
    UNMODIFIED(-2, "", -1),
    UNDEFINED(0, "", -1),
    DRAFT(1, "草稿", 987),
    NORMAL(2, "正常", 18188),
    WAITING_PUBLISH(3, "待发布", 85453),
    INVALIDATION(4, "失效", 14234),
    FILE(5, "归档", 85471),
    WORKFLOW_DRAFT(6, "流程草稿", 100285),
    APPROVAL(7, "审批中", 102233),
    CANCEL(8, "作废", 116073),
    ASSOCIATED_APPROVAL_DELETED(9, "关联工作流被删除", 130028),
    ;

    private final int value;
    private final String description;
    
    private final int labelId;

    DocumentStatus(int value, String description, int labelId) {
        this.value = value;
        this.description = description;
        this.labelId = labelId;
    }

    /**
     * Linear scan on the code: of(7) gives APPROVAL and of(-2) gives UNMODIFIED, while null or an
     * unknown code such as 42 gives UNDEFINED.
     */
    public static DocumentStatus of(Integer value) {
        if (value != null) {
            DocumentStatus[] values = DocumentStatus.values();
            for (DocumentStatus item : values) {
                if (value.intValue() == item.value) {
                    return item;
                }
            }
        }
        
        return UNDEFINED;
    }

    /**
     * Matches the constant name exactly, so "DRAFT" works but "draft" or a blank string gives
     * UNDEFINED.
     */
    public static DocumentStatus of(String name) {
        if (StringUtils.isNotBlank(name)) {
            DocumentStatus[] values = DocumentStatus.values();
            for (DocumentStatus item : values) {
                if (name.equals(item.name())) {
                    return item;
                }
            }
        }
        
        return UNDEFINED;
    }
    
    /**
     * Only "draft" maps to DRAFT; "save", null, blank and every other string give NORMAL.
     */
    public static DocumentStatus fromOperateType(String operateType) {
        if (StringUtils.isNotBlank(operateType)) {
            if ("save".equals(operateType)) {
                return NORMAL;
            }
            if ("draft".equals(operateType)) {
                return DRAFT;
            }
        }
        return NORMAL;
    }

    public int value() {
        return value;
    }

    public String description() {
        return description;
    }

    public int labelId() {
        return labelId;
    }

    /**
     * 可搜索的状态
     */
    public static List<DocumentStatus> searchableList() {
        // Builds a new list on each call holding the nine non-sentinel states in declaration
        // order, so callers may modify it without affecting later calls.
        DocumentStatus[] values = DocumentStatus.values();
        List<DocumentStatus> list = new ArrayList<>();
        for (DocumentStatus it : values) {
            if (it != UNDEFINED && it != UNMODIFIED) {
                list.add(it);
            }
        }
        return list;
    }

    /**
     * 可修改为的状态
     */
    public static List<DocumentStatus> updatableList() {
        // Returns the same states as searchableList, in a separate new list.
        return searchableList();
    }
}
