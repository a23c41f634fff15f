/*
 * Holds one custom-field update to apply across several documents: the document ids, the id of the
 * field to change and the new value as a FieldDataParam. It is a plain serializable bean that
 * stores each value as given, with no checks.
 */
package com.zalmevel.teams.client.doc.domain.cusfield;

import java.io.Serializable;
import java.util.List;

/**
 * 更新自定义字段
 */
public class UpdateCustomFieldParam implements Serializable {

    /**
     * 文档 id 列表
     */
    private List<Long> docIds;
    /**
     * 需要更新的自定义字段的字段 id
     */
    private Long fieldId;
    /**
     * 具体的数据
     */
    private FieldDataParam data;

    public List<Long> getDocIds() {
        return docIds;
    }

    public void setDocIds(List<Long> docIds) {
        this.docIds = docIds;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public FieldDataParam getData() {
        return data;
    }

    public void setData(FieldDataParam data) {
        this.data = data;
    }
}
