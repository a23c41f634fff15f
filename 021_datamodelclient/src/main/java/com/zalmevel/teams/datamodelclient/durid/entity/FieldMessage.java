/*
 * Describes one column read from a select list: its name, the qualifier in front of it, and the
 * alias it gets in the output. DruidUtils.getFieldMessageList fills it, using "*" as the name for
 * a bare star and leaving the table null for unqualified names. Any field may be null, and equals
 * and hashCode treat two nulls as equal.
 */
package com.zalmevel.teams.datamodelclient.durid.entity;

public class FieldMessage {
    private String fieldName;
    /**
     * For a.id this is "a", the qualifier as written, which can be an alias rather than a real
     * table name.
     */
    private String fromTable;
    private String fieldAlias;

    public String getFieldName() {
        return this.fieldName;
    }

    public String getFromTable() {
        return this.fromTable;
    }

    public String getFieldAlias() {
        return this.fieldAlias;
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFromTable(final String fromTable) {
        this.fromTable = fromTable;
    }

    public void setFieldAlias(final String fieldAlias) {
        this.fieldAlias = fieldAlias;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FieldMessage)) return false;
        final FieldMessage other = (FieldMessage) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain FieldMessage,
        // keeping equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$fieldName = this.getFieldName();
        final Object other$fieldName = other.getFieldName();
        if (this$fieldName == null ? other$fieldName != null : !this$fieldName.equals(other$fieldName)) return false;
        final Object this$fromTable = this.getFromTable();
        final Object other$fromTable = other.getFromTable();
        if (this$fromTable == null ? other$fromTable != null : !this$fromTable.equals(other$fromTable)) return false;
        final Object this$fieldAlias = this.getFieldAlias();
        final Object other$fieldAlias = other.getFieldAlias();
        if (this$fieldAlias == null ? other$fieldAlias != null : !this$fieldAlias.equals(other$fieldAlias))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof FieldMessage;
    }

    @Override
    public int hashCode() {
        // All three fields null gives ((1*59+43)*59+43)*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $fieldName = this.getFieldName();
        result = result * PRIME + ($fieldName == null ? 43 : $fieldName.hashCode());
        final Object $fromTable = this.getFromTable();
        result = result * PRIME + ($fromTable == null ? 43 : $fromTable.hashCode());
        final Object $fieldAlias = this.getFieldAlias();
        result = result * PRIME + ($fieldAlias == null ? 43 : $fieldAlias.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FieldMessage(fieldName=" + this.getFieldName() + ", fromTable=" + this.getFromTable() + ", fieldAlias=" + this.getFieldAlias() + ")";
    }

    /**
     * Argument order is name, table, alias; DruidUtils passes null for the parts a select item
     * lacks.
     */
    public FieldMessage(final String fieldName, final String fromTable, final String fieldAlias) {
        this.fieldName = fieldName;
        this.fromTable = fromTable;
        this.fieldAlias = fieldAlias;
    }

    public FieldMessage() {
    }
}
