/*
 * Serializable option for a custom dropdown holding a display key, a value and an optional sort
 * position. It is built through one of three constructors or through setters, and equals, hashCode
 * and toString all cover the same three fields.
 */
package com.zalmevel.teams.datamodelclient.customselect.entity;

import java.io.Serializable;

/**
 * 自定义下拉框实体
 */
public class SelectEntity implements Serializable {
    /**
     * 数据展示
     */
    private String entityKey;

    /**
     * 数值
     */
    private String entityValue;

    /**
     * 顺序
     */
    private Integer sortNumber;

    /**
     * Leaves sortNumber null, so two options built this way are equal only when key and value
     * match, since both have a null sort position.
     */
    public SelectEntity (String entityKey, String entityValue) {
        this.entityKey = entityKey;
        this.entityValue = entityValue;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public String getEntityValue() {
        return entityValue;
    }

    public Integer getSortNumber() {
        return sortNumber;
    }

    public void setEntityKey(final String entityKey) {
        this.entityKey = entityKey;
    }

    public void setEntityValue(final String entityValue) {
        this.entityValue = entityValue;
    }

    public void setSortNumber(final Integer sortNumber) {
        this.sortNumber = sortNumber;
    }

    /**
     * Compares sortNumber, then key, then value, each null-safely, with two nulls counting as
     * equal. Calling canEqual on the other object keeps the result symmetric if a subclass
     * overrides canEqual.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SelectEntity)) return false;
        final SelectEntity other = (SelectEntity) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$sortNumber = this.getSortNumber();
        final Object other$sortNumber = other.getSortNumber();
        if (this$sortNumber == null ? other$sortNumber != null : !this$sortNumber.equals(other$sortNumber))
            return false;
        final Object this$entityKey = this.getEntityKey();
        final Object other$entityKey = other.getEntityKey();
        if (this$entityKey == null ? other$entityKey != null : !this$entityKey.equals(other$entityKey)) return false;
        final Object this$entityValue = this.getEntityValue();
        final Object other$entityValue = other.getEntityValue();
        if (this$entityValue == null ? other$entityValue != null : !this$entityValue.equals(other$entityValue))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SelectEntity;
    }

    /**
     * Folds each field into a running total with multiplier 59 and uses 43 for a null field. With
     * all three fields null the result is ((1*59+43)*59+43)*59+43 = 357642. The fields match those
     * used by equals, so objects that are equal also hash the same.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $sortNumber = this.getSortNumber();
        result = result * PRIME + ($sortNumber == null ? 43 : $sortNumber.hashCode());
        final Object $entityKey = this.getEntityKey();
        result = result * PRIME + ($entityKey == null ? 43 : $entityKey.hashCode());
        final Object $entityValue = this.getEntityValue();
        result = result * PRIME + ($entityValue == null ? 43 : $entityValue.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SelectEntity(entityKey=" + this.getEntityKey() + ", entityValue=" + this.getEntityValue() + ", sortNumber=" + this.getSortNumber() + ")";
    }

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public SelectEntity() {
    }

    public SelectEntity(final String entityKey, final String entityValue, final Integer sortNumber) {
        this.entityKey = entityKey;
        this.entityValue = entityValue;
        this.sortNumber = sortNumber;
    }
}
