/*
 * Links a matrix row (rowId) and field (fieldId) within matrixId to a fieldDataId. It also records
 * the operating user and time, a delete flag, deleteType and a list of MatrixFieldDataValue items.
 * It is a plain bean: accessors assign and return fields without validation or copying. matrixId,
 * fieldId and fieldDataId are written to JSON as strings, while rowId stays a JSON number.
 */
package com.zalmevel.teams.domain.matrix;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public class MatrixFieldData extends BaseEntity {

    private static final long serialVersionUID = 1L;
    
    @JsonSerialize(using = ToStringSerializer.class)
    private Long matrixId;
    
    /**
     * A plain Integer, unlike the Long ids around it, so it is serialized as a JSON number, not a
     * string.
     */
    private Integer rowId;
    
    @JsonSerialize(using = ToStringSerializer.class)
    private Long fieldId;
    
    @JsonSerialize(using = ToStringSerializer.class)
    private Long fieldDataId;
    private Date optTime;
    
    private SimpleEmployee optUser;
    
    private boolean isDelete;
    
    /**
     * The getter and setter pass this list reference through unchanged, so a caller that changes
     * the list after setting it changes this object's data too.
     */
    private List<MatrixFieldDataValue> matrixFieldDataValues;
    
    private Date createTime;
    
    private Date updateTime;
    
    /**
     * Holds a bare Long, whereas MatrixField keeps its creator as a SimpleEmployee.
     */
    private Long creator;
    
    private Integer deleteType;

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }

    public MatrixFieldData() {
        super();
    }

    public MatrixFieldData(Long id) {
        super(id);
    }

    public MatrixFieldData(String tenantKey) {
        super(tenantKey);
    }
    
    
    
    /**
     * Sets only the six given fields. id, the value list, deleteType, createTime, updateTime and
     * creator stay null, and the delete flag stays false.
     */
    public MatrixFieldData(Long matrixId, Integer rowId, Long fieldId,
            Long fieldDataId, Date optTime, SimpleEmployee optUser) {
        super();
        this.matrixId = matrixId;
        this.rowId = rowId;
        this.fieldId = fieldId;
        this.fieldDataId = fieldDataId;
        this.optTime = optTime;
        this.optUser = optUser;
    }

    public Long getMatrixId() {
        return matrixId;
    }

    public void setMatrixId(Long matrixId) {
        this.matrixId = matrixId;
    }

    public Integer getRowId() {
        return rowId;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public Long getFieldDataId() {
        return fieldDataId;
    }

    public void setFieldDataId(Long fieldDataId) {
        this.fieldDataId = fieldDataId;
    }

    public Date getOptTime() {
        return optTime;
    }

    public void setOptTime(Date optTime) {
        this.optTime = optTime;
    }

    public SimpleEmployee getOptUser() {
        return optUser;
    }

    public void setOptUser(SimpleEmployee optUser) {
        this.optUser = optUser;
    }

    public List<MatrixFieldDataValue> getMatrixFieldDataValues() {
        return matrixFieldDataValues;
    }

    public void setMatrixFieldDataValues(
            List<MatrixFieldDataValue> matrixFieldDataValues) {
        this.matrixFieldDataValues = matrixFieldDataValues;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
