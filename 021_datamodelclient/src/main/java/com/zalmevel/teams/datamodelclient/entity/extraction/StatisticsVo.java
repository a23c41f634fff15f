/*
 * Holds six Long counters as a serializable value object with accessors and field-by-field equals,
 * hashCode and toString: out count and in count, an average velocity for each, a stock record
 * total and a stock error record total.
 */
package com.zalmevel.teams.datamodelclient.entity.extraction;

import java.io.Serializable;

public class StatisticsVo implements Serializable {
    /**
     * Every counter starts at 0L, so a fresh instance reports zeros rather than null. The setters
     * still accept null, and equals, hashCode and toString all handle a null counter.
     */
    private Long outCount = 0L;
    private Long outAverageVelocity = 0L;
    private Long inCount = 0L;
    private Long inAverageVelocity = 0L;
    private Long stockErrRecord = 0L;
    private Long stockRecord = 0L;

    public Long getOutCount() {
        return this.outCount;
    }

    public Long getOutAverageVelocity() {
        return this.outAverageVelocity;
    }

    public Long getInCount() {
        return this.inCount;
    }

    public Long getInAverageVelocity() {
        return this.inAverageVelocity;
    }

    public Long getStockErrRecord() {
        return this.stockErrRecord;
    }

    public Long getStockRecord() {
        return this.stockRecord;
    }

    /**
     * Setters store the value as given, with no check for null or negative numbers.
     */
    public void setOutCount(final Long outCount) {
        this.outCount = outCount;
    }

    public void setOutAverageVelocity(final Long outAverageVelocity) {
        this.outAverageVelocity = outAverageVelocity;
    }

    public void setInCount(final Long inCount) {
        this.inCount = inCount;
    }

    public void setInAverageVelocity(final Long inAverageVelocity) {
        this.inAverageVelocity = inAverageVelocity;
    }

    public void setStockErrRecord(final Long stockErrRecord) {
        this.stockErrRecord = stockErrRecord;
    }

    public void setStockRecord(final Long stockRecord) {
        this.stockRecord = stockRecord;
    }

    /**
     * Equal when all six counters match by value, with null matching only null. Long.equals
     * compares numbers, not references, so separately boxed 5000L values match. The canEqual call
     * on the other object keeps the check symmetric when subclasses override canEqual.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StatisticsVo)) return false;
        final StatisticsVo other = (StatisticsVo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$outCount = this.getOutCount();
        final Object other$outCount = other.getOutCount();
        if (this$outCount == null ? other$outCount != null : !this$outCount.equals(other$outCount)) return false;
        final Object this$outAverageVelocity = this.getOutAverageVelocity();
        final Object other$outAverageVelocity = other.getOutAverageVelocity();
        if (this$outAverageVelocity == null ? other$outAverageVelocity != null : !this$outAverageVelocity.equals(other$outAverageVelocity))
            return false;
        final Object this$inCount = this.getInCount();
        final Object other$inCount = other.getInCount();
        if (this$inCount == null ? other$inCount != null : !this$inCount.equals(other$inCount)) return false;
        final Object this$inAverageVelocity = this.getInAverageVelocity();
        final Object other$inAverageVelocity = other.getInAverageVelocity();
        if (this$inAverageVelocity == null ? other$inAverageVelocity != null : !this$inAverageVelocity.equals(other$inAverageVelocity))
            return false;
        final Object this$stockErrRecord = this.getStockErrRecord();
        final Object other$stockErrRecord = other.getStockErrRecord();
        if (this$stockErrRecord == null ? other$stockErrRecord != null : !this$stockErrRecord.equals(other$stockErrRecord))
            return false;
        final Object this$stockRecord = this.getStockRecord();
        final Object other$stockRecord = other.getStockRecord();
        if (this$stockRecord == null ? other$stockRecord != null : !this$stockRecord.equals(other$stockRecord))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StatisticsVo;
    }

    /**
     * Same order as equals: result = result * 59 + each Long's hash, with 43 for null. A fresh
     * all-zero instance yields 59^6 = 42180533641, which wraps in int to -769139319. Any setter
     * call that changes a value changes the hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $outCount = this.getOutCount();
        result = result * PRIME + ($outCount == null ? 43 : $outCount.hashCode());
        final Object $outAverageVelocity = this.getOutAverageVelocity();
        result = result * PRIME + ($outAverageVelocity == null ? 43 : $outAverageVelocity.hashCode());
        final Object $inCount = this.getInCount();
        result = result * PRIME + ($inCount == null ? 43 : $inCount.hashCode());
        final Object $inAverageVelocity = this.getInAverageVelocity();
        result = result * PRIME + ($inAverageVelocity == null ? 43 : $inAverageVelocity.hashCode());
        final Object $stockErrRecord = this.getStockErrRecord();
        result = result * PRIME + ($stockErrRecord == null ? 43 : $stockErrRecord.hashCode());
        final Object $stockRecord = this.getStockRecord();
        result = result * PRIME + ($stockRecord == null ? 43 : $stockRecord.hashCode());
        return result;
    }

    /**
     * Prints the six counters through the getters; a counter set to null prints as "null".
     */
    @Override
    public String toString() {
        return "StatisticsVo(outCount=" + this.getOutCount() + ", outAverageVelocity=" + this.getOutAverageVelocity() + ", inCount=" + this.getInCount() + ", inAverageVelocity=" + this.getInAverageVelocity() + ", stockErrRecord=" + this.getStockErrRecord() + ", stockRecord=" + this.getStockRecord() + ")";
    }
}
