/*
 * Serializable pair of SQL text and a connection id, used as the argument of
 * ExecuteSqlService.executeSql(ExecuteSqlDto). Equality, hashing and toString use both fields, and
 * toString prints the full SQL.
 */
package com.zalmevel.teams.datamodelclient.datasearch.dto;

import java.io.Serializable;

public class ExecuteSqlDto implements Serializable {
    private String sql;
    private Long connId;

    public String getSql() {
        return sql;
    }

    public Long getConnId() {
        return connId;
    }

    public void setSql(final String sql) {
        this.sql = sql;
    }

    public void setConnId(final Long connId) {
        this.connId = connId;
    }

    /**
     * Compares connId and then sql, each null-safely, so two objects with both fields null are
     * equal. Calling canEqual on the other object keeps the result symmetric when a subclass
     * overrides it.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ExecuteSqlDto)) return false;
        final ExecuteSqlDto other = (ExecuteSqlDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$connId = this.getConnId();
        final Object other$connId = other.getConnId();
        if (this$connId == null ? other$connId != null : !this$connId.equals(other$connId)) return false;
        final Object this$sql = this.getSql();
        final Object other$sql = other.getSql();
        if (this$sql == null ? other$sql != null : !this$sql.equals(other$sql)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ExecuteSqlDto;
    }

    /**
     * With both fields null the hash is (1*59+43)*59+43 = 6061; a non-null field adds its own
     * hashCode in place of 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $connId = this.getConnId();
        result = result * PRIME + ($connId == null ? 43 : $connId.hashCode());
        final Object $sql = this.getSql();
        result = result * PRIME + ($sql == null ? 43 : $sql.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ExecuteSqlDto(sql=" + this.getSql() + ", connId=" + this.getConnId() + ")";
    }
}
