/*
 * Holds two lists that a visitor fills while walking a query: the table-source nodes it meets and
 * the select items it reads. Both start as empty mutable lists, so callers can add to them without
 * setting them first, and the setters replace a list wholesale. Equality and hash code compare the
 * two lists by content, which in turn rests on how the Druid nodes implement equals.
 */
package com.zalmevel.teams.datamodelclient.durid.entity;

import dw.druid.sql.ast.statement.SQLExprTableSource;
import dw.druid.sql.ast.statement.SQLSelectItem;

import java.util.ArrayList;
import java.util.List;

public class ConvertRecord {
    /**
     * 获取用到的表名
     */
    private List<SQLExprTableSource> useTableNameList = new ArrayList<>();
    /**
     * 获取查询字段
     */
    private List<SQLSelectItem> selectItems = new ArrayList<>();

    public List<SQLExprTableSource> getUseTableNameList() {
        return this.useTableNameList;
    }

    public void setUseTableNameList(List<SQLExprTableSource> useTableNameList) {
        this.useTableNameList = useTableNameList;
    }

    public List<SQLSelectItem> getSelectItems() {
        return this.selectItems;
    }

    public void setSelectItems(final List<SQLSelectItem> selectItems) {
        this.selectItems = selectItems;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ConvertRecord)) return false;
        final ConvertRecord other = (ConvertRecord) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain ConvertRecord,
        // which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$useTableNameList = this.getUseTableNameList();
        final Object other$useTableNameList = other.getUseTableNameList();
        if (this$useTableNameList == null ? other$useTableNameList != null : !this$useTableNameList.equals(other$useTableNameList))
            return false;
        final Object this$selectItems = this.getSelectItems();
        final Object other$selectItems = other.getSelectItems();
        if (this$selectItems == null ? other$selectItems != null : !this$selectItems.equals(other$selectItems))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ConvertRecord;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, or 43 when null; two null lists give
        // (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $useTableNameList = this.getUseTableNameList();
        result = result * PRIME + ($useTableNameList == null ? 43 : $useTableNameList.hashCode());
        final Object $selectItems = this.getSelectItems();
        result = result * PRIME + ($selectItems == null ? 43 : $selectItems.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ConvertRecord(useTableNameList=" + this.getUseTableNameList() + ", selectItems=" + this.getSelectItems() + ")";
    }
}
