/*
 * Describes one column of a matrix: its name, its MatrixFieldType of user or department selection,
 * the owning matrixId, a sort position, its creator, create and update times, a delete flag and
 * deleteType. Instances are plain beans with no validation. The five-argument constructor fills
 * the core fields and leaves the rest at their defaults. matrixId is written to JSON as a string.
 */
package com.zalmevel.teams.domain.matrix;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

public class MatrixField extends BaseEntity {

    private static final long serialVersionUID = 1L;
    
    private String fieldName;
    
    private MatrixFieldType fieldType;
    
    /**
     * Written as a JSON string, so long ids keep full precision in clients that parse JSON numbers
     * as doubles.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long matrixId;
    
    private Date createTime;
    
    private SimpleEmployee creator;
    
    /**
     * Boxed, so null means no position has been set, and new instances start with null.
     */
    private Integer sort;
    
    /**
     * Exposed as a bean property named delete through isDelete and setDelete. It starts as false.
     */
    private boolean isDelete;
    
    /**
     * Boxed and starts as null. The class puts no range on its values.
     */
    private Integer deleteType;

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }

    private Date updateTime;

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public MatrixField() {
        super();
    }

    /**
     * Delegates to BaseEntity(Long). A bare null argument is ambiguous against the String
     * constructor and needs a cast.
     */
    public MatrixField(Long id) {
        super(id);
    }

    public MatrixField(String tenantKey) {
        super(tenantKey);
    }
    
    /**
     * Leaves id, sort, deleteType and updateTime as null and the delete flag as false, so callers
     * must set those separately.
     */
    public MatrixField(String fieldName, MatrixFieldType fieldType,
            Long matrixId, Date createTime, SimpleEmployee creator) {
        super();
        this.fieldName = fieldName;
        this.fieldType = fieldType;
        this.matrixId = matrixId;
        this.createTime = createTime;
        this.creator = creator;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public MatrixFieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(MatrixFieldType fieldType) {
        this.fieldType = fieldType;
    }

    public Long getMatrixId() {
        return matrixId;
    }

    public void setMatrixId(Long matrixId) {
        this.matrixId = matrixId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public SimpleEmployee getCreator() {
        return creator;
    }

    public void setCreator(SimpleEmployee creator) {
        this.creator = creator;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
