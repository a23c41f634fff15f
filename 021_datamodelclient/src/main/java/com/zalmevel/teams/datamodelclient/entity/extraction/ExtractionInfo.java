/*
 * Carries one configuration record that pairs a source side (connection type, id, name, database,
 * table, table type, filter SQL, custom SQL, sort) with a sink side (connection type, id, name,
 * database, new-table flag, target table, filter SQL), keyed by datasetId and completed by a
 * mapping type and a query timeout. MyBatis-Plus @TableField annotations bind most fields to
 * explicit column names, and Jackson annotations control how the two timestamps and deleteType
 * appear in JSON. The class has no logic beyond plain accessors and value-based equals, hashCode
 * and toString. Those three methods read through the getters and cover all 22 fields declared
 * here.
 */
package com.zalmevel.teams.datamodelclient.entity.extraction;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalmevel.dw.sync.entity.flink.TableConfig;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;

import java.util.Date;

/**
 * 抽映射模型
 */

public class ExtractionInfo extends BaseEntity {


    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", locale = "zh")
    private Date createTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", locale = "zh")
    private Date updateTime;

    /**
     * Dropped from JSON in both directions: the annotation here and on the setter makes Jackson
     * ignore the whole property, getter included, so API callers can neither see nor set it.
     * toString, equals and hashCode still include it.
     */
    @JsonIgnore
    private Integer deleteType;

    @TableField("dataset_id")
    private Long datasetId;

    @TableField("source_conn_type")
    private String sourceConnType;

    @TableField("source_conn_id")
    private String sourceConnId;

    @TableField("source_conn_name")
    private String sourceConnName;

    @TableField("source_conn_db_name")
    private String sourceConnDbName;

    @TableField("source_conn_table_name")
    private String sourceConnTableName;

    /**
     * Typed with the SourceTableType enum nested in TableConfig, so only constants that enum
     * defines can be held here, or null.
     */
    @TableField("source_table_type")
    private TableConfig.SourceTableType sourceTableType;

    /**
     * Holds SQL text verbatim; nothing in this class parses or checks it, so whatever is set is
     * exactly what is stored, compared and printed.
     */
    @TableField("source_filter_sql")
    private String sourceFilterSql;

    /**
     * Also raw SQL text; equality treats it as a plain string, so a difference only in whitespace
     * makes two records unequal.
     */
    @TableField("source_custom_sql")
    private String sourceCustomSql;

    @TableField("source_sort")
    private String sourceSort;

    @TableField("sink_conn_type")
    private String sinkConnType;

    @TableField("sink_conn_id")
    private String sinkConnId;

    @TableField("sink_conn_name")
    private String sinkConnName;

    @TableField("sink_conn_db_name")
    private String sinkConnDbName;

    /**
     * A wrapper Boolean has three states: true, false and null when unset. Callers that unbox it
     * to boolean must handle null first.
     */
    @TableField("sink_creat_new_table")
    private Boolean sinkCreatNewTable;

    @TableField("sink_table_name")
    private String sinkTableName;

    @TableField("sink_filter_sql")
    private String sinkFilterSql;

    /**
     * Null when unset, otherwise one of the two MappingType constants.
     */
    @TableField("mapping_type")
    private MappingType mappingType;

    /**
     * The Java name and the column differ: this value lives in source_query_time_out, so
     * hand-written queries must use that column name. It is an Integer, so null means no timeout
     * was given.
     */
    @TableField("source_query_time_out")
    private Integer queryTimeOut;

    /**
     * Two fixed mapping modes. Each constant passes its own name as its key, e.g. line_mapping
     * gets key "line_mapping". The key is private and the enum declares no accessor for it, so
     * outside code works with the constant itself.
     */
    public enum MappingType {

        name_mapping("name_mapping"),
        line_mapping("line_mapping");

        private String key;

        MappingType(String key) {
            this.key = key;
        }
    }


    /**
     * Getters return the stored reference as is. For the Date fields that is the same mutable
     * object, so changing it through the returned reference changes this record and its hashCode.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public Integer getDeleteType() {
        return this.deleteType;
    }

    public Long getDatasetId() {
        return this.datasetId;
    }

    public String getSourceConnType() {
        return this.sourceConnType;
    }

    public String getSourceConnId() {
        return this.sourceConnId;
    }

    public String getSourceConnName() {
        return this.sourceConnName;
    }

    public String getSourceConnDbName() {
        return this.sourceConnDbName;
    }

    public String getSourceConnTableName() {
        return this.sourceConnTableName;
    }

    public TableConfig.SourceTableType getSourceTableType() {
        return this.sourceTableType;
    }

    public String getSourceFilterSql() {
        return this.sourceFilterSql;
    }

    public String getSourceCustomSql() {
        return this.sourceCustomSql;
    }

    public String getSourceSort() {
        return this.sourceSort;
    }

    public String getSinkConnType() {
        return this.sinkConnType;
    }

    public String getSinkConnId() {
        return this.sinkConnId;
    }

    public String getSinkConnName() {
        return this.sinkConnName;
    }

    public String getSinkConnDbName() {
        return this.sinkConnDbName;
    }

    public Boolean getSinkCreatNewTable() {
        return this.sinkCreatNewTable;
    }

    public String getSinkTableName() {
        return this.sinkTableName;
    }

    public String getSinkFilterSql() {
        return this.sinkFilterSql;
    }

    public MappingType getMappingType() {
        return this.mappingType;
    }

    public Integer getQueryTimeOut() {
        return this.queryTimeOut;
    }

    /**
     * Repeats the field's format so the same pattern applies when Jackson binds input through this
     * setter.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", locale = "zh")
    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", locale = "zh")
    public void setUpdateTime(final Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Together with the field annotation this keeps deleteType out of JSON input; it can only be
     * set from Java code.
     */
    @JsonIgnore
    public void setDeleteType(final Integer deleteType) {
        this.deleteType = deleteType;
    }

    /**
     * Setters from here on store the argument without checks. Null is accepted for every field,
     * and a Date is kept by reference, not copied.
     */
    public void setDatasetId(final Long datasetId) {
        this.datasetId = datasetId;
    }

    public void setSourceConnType(final String sourceConnType) {
        this.sourceConnType = sourceConnType;
    }

    public void setSourceConnId(final String sourceConnId) {
        this.sourceConnId = sourceConnId;
    }

    public void setSourceConnName(final String sourceConnName) {
        this.sourceConnName = sourceConnName;
    }

    public void setSourceConnDbName(final String sourceConnDbName) {
        this.sourceConnDbName = sourceConnDbName;
    }

    public void setSourceConnTableName(final String sourceConnTableName) {
        this.sourceConnTableName = sourceConnTableName;
    }

    public void setSourceTableType(final TableConfig.SourceTableType sourceTableType) {
        this.sourceTableType = sourceTableType;
    }

    public void setSourceFilterSql(final String sourceFilterSql) {
        this.sourceFilterSql = sourceFilterSql;
    }

    public void setSourceCustomSql(final String sourceCustomSql) {
        this.sourceCustomSql = sourceCustomSql;
    }

    public void setSourceSort(final String sourceSort) {
        this.sourceSort = sourceSort;
    }

    public void setSinkConnType(final String sinkConnType) {
        this.sinkConnType = sinkConnType;
    }

    public void setSinkConnId(final String sinkConnId) {
        this.sinkConnId = sinkConnId;
    }

    public void setSinkConnName(final String sinkConnName) {
        this.sinkConnName = sinkConnName;
    }

    public void setSinkConnDbName(final String sinkConnDbName) {
        this.sinkConnDbName = sinkConnDbName;
    }

    public void setSinkCreatNewTable(final Boolean sinkCreatNewTable) {
        this.sinkCreatNewTable = sinkCreatNewTable;
    }

    public void setSinkTableName(final String sinkTableName) {
        this.sinkTableName = sinkTableName;
    }

    public void setSinkFilterSql(final String sinkFilterSql) {
        this.sinkFilterSql = sinkFilterSql;
    }

    public void setMappingType(final MappingType mappingType) {
        this.mappingType = mappingType;
    }

    public void setQueryTimeOut(final Integer queryTimeOut) {
        this.queryTimeOut = queryTimeOut;
    }

    /**
     * Equal only when each of the 22 declared fields matches, meaning both are null or equals()
     * returns true; the first mismatch returns false. super.equals is not called, so state held in
     * BaseEntity plays no part, and two records identical in these fields compare equal whatever
     * they inherit.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ExtractionInfo)) return false;
        final ExtractionInfo other = (ExtractionInfo) o;
        // Asking the other object's canEqual keeps the relation symmetric. A subclass that
        // overrides canEqual to accept only its own type makes a.equals(b) and b.equals(a) both
        // false, not just one of them.
        if (!other.canEqual((Object) this)) return false;
        // Wrapper-typed fields (deleteType, datasetId, sinkCreatNewTable, queryTimeOut) are
        // checked first, in the same order hashCode folds them. Long and Integer equals compare
        // numeric values, so two separately boxed 1000L ids still match.
        final Object this$deleteType = this.getDeleteType();
        final Object other$deleteType = other.getDeleteType();
        if (this$deleteType == null ? other$deleteType != null : !this$deleteType.equals(other$deleteType))
            return false;
        final Object this$datasetId = this.getDatasetId();
        final Object other$datasetId = other.getDatasetId();
        if (this$datasetId == null ? other$datasetId != null : !this$datasetId.equals(other$datasetId)) return false;
        final Object this$sinkCreatNewTable = this.getSinkCreatNewTable();
        final Object other$sinkCreatNewTable = other.getSinkCreatNewTable();
        if (this$sinkCreatNewTable == null ? other$sinkCreatNewTable != null : !this$sinkCreatNewTable.equals(other$sinkCreatNewTable))
            return false;
        final Object this$queryTimeOut = this.getQueryTimeOut();
        final Object other$queryTimeOut = other.getQueryTimeOut();
        if (this$queryTimeOut == null ? other$queryTimeOut != null : !this$queryTimeOut.equals(other$queryTimeOut))
            return false;
        // Date.equals compares millisecond time. A reloaded row whose updateTime moved on
        // therefore no longer equals an older copy, even if every configuration field is the same.
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final Object this$sourceConnType = this.getSourceConnType();
        final Object other$sourceConnType = other.getSourceConnType();
        if (this$sourceConnType == null ? other$sourceConnType != null : !this$sourceConnType.equals(other$sourceConnType))
            return false;
        final Object this$sourceConnId = this.getSourceConnId();
        final Object other$sourceConnId = other.getSourceConnId();
        if (this$sourceConnId == null ? other$sourceConnId != null : !this$sourceConnId.equals(other$sourceConnId))
            return false;
        final Object this$sourceConnName = this.getSourceConnName();
        final Object other$sourceConnName = other.getSourceConnName();
        if (this$sourceConnName == null ? other$sourceConnName != null : !this$sourceConnName.equals(other$sourceConnName))
            return false;
        final Object this$sourceConnDbName = this.getSourceConnDbName();
        final Object other$sourceConnDbName = other.getSourceConnDbName();
        if (this$sourceConnDbName == null ? other$sourceConnDbName != null : !this$sourceConnDbName.equals(other$sourceConnDbName))
            return false;
        final Object this$sourceConnTableName = this.getSourceConnTableName();
        final Object other$sourceConnTableName = other.getSourceConnTableName();
        if (this$sourceConnTableName == null ? other$sourceConnTableName != null : !this$sourceConnTableName.equals(other$sourceConnTableName))
            return false;
        // Both type fields are enums, so equals here is identity of the constant.
        final Object this$sourceTableType = this.getSourceTableType();
        final Object other$sourceTableType = other.getSourceTableType();
        if (this$sourceTableType == null ? other$sourceTableType != null : !this$sourceTableType.equals(other$sourceTableType))
            return false;
        final Object this$sourceFilterSql = this.getSourceFilterSql();
        final Object other$sourceFilterSql = other.getSourceFilterSql();
        if (this$sourceFilterSql == null ? other$sourceFilterSql != null : !this$sourceFilterSql.equals(other$sourceFilterSql))
            return false;
        final Object this$sourceCustomSql = this.getSourceCustomSql();
        final Object other$sourceCustomSql = other.getSourceCustomSql();
        if (this$sourceCustomSql == null ? other$sourceCustomSql != null : !this$sourceCustomSql.equals(other$sourceCustomSql))
            return false;
        final Object this$sourceSort = this.getSourceSort();
        final Object other$sourceSort = other.getSourceSort();
        if (this$sourceSort == null ? other$sourceSort != null : !this$sourceSort.equals(other$sourceSort))
            return false;
        final Object this$sinkConnType = this.getSinkConnType();
        final Object other$sinkConnType = other.getSinkConnType();
        if (this$sinkConnType == null ? other$sinkConnType != null : !this$sinkConnType.equals(other$sinkConnType))
            return false;
        final Object this$sinkConnId = this.getSinkConnId();
        final Object other$sinkConnId = other.getSinkConnId();
        if (this$sinkConnId == null ? other$sinkConnId != null : !this$sinkConnId.equals(other$sinkConnId))
            return false;
        final Object this$sinkConnName = this.getSinkConnName();
        final Object other$sinkConnName = other.getSinkConnName();
        if (this$sinkConnName == null ? other$sinkConnName != null : !this$sinkConnName.equals(other$sinkConnName))
            return false;
        final Object this$sinkConnDbName = this.getSinkConnDbName();
        final Object other$sinkConnDbName = other.getSinkConnDbName();
        if (this$sinkConnDbName == null ? other$sinkConnDbName != null : !this$sinkConnDbName.equals(other$sinkConnDbName))
            return false;
        final Object this$sinkTableName = this.getSinkTableName();
        final Object other$sinkTableName = other.getSinkTableName();
        if (this$sinkTableName == null ? other$sinkTableName != null : !this$sinkTableName.equals(other$sinkTableName))
            return false;
        final Object this$sinkFilterSql = this.getSinkFilterSql();
        final Object other$sinkFilterSql = other.getSinkFilterSql();
        if (this$sinkFilterSql == null ? other$sinkFilterSql != null : !this$sinkFilterSql.equals(other$sinkFilterSql))
            return false;
        final Object this$mappingType = this.getMappingType();
        final Object other$mappingType = other.getMappingType();
        if (this$mappingType == null ? other$mappingType != null : !this$mappingType.equals(other$mappingType))
            return false;
        return true;
    }

    /**
     * Subclass hook used by equals; see the symmetry note there. Overriding equals in a subclass
     * without also overriding this lets a subclass instance compare equal to a plain
     * ExtractionInfo.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ExtractionInfo;
    }

    /**
     * Folds the same 22 fields in the same order equals checks them, so equal objects always hash
     * alike: result = result * 59 + field hash, with null contributing 43. For example, a null
     * deleteType gives 1 * 59 + 43 = 102 after the first step, while deleteType = 1 gives 1 * 59 +
     * 1 = 60. Later steps overflow int and wrap silently, which only changes the spread of the
     * value, not its consistency.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $deleteType = this.getDeleteType();
        result = result * PRIME + ($deleteType == null ? 43 : $deleteType.hashCode());
        final Object $datasetId = this.getDatasetId();
        result = result * PRIME + ($datasetId == null ? 43 : $datasetId.hashCode());
        final Object $sinkCreatNewTable = this.getSinkCreatNewTable();
        result = result * PRIME + ($sinkCreatNewTable == null ? 43 : $sinkCreatNewTable.hashCode());
        final Object $queryTimeOut = this.getQueryTimeOut();
        result = result * PRIME + ($queryTimeOut == null ? 43 : $queryTimeOut.hashCode());
        // A Date's hash follows its millisecond value. Mutating a held Date, or calling any
        // setter, changes the hash, so an instance used as a HashMap key or HashSet element must
        // not change while stored there.
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final Object $sourceConnType = this.getSourceConnType();
        result = result * PRIME + ($sourceConnType == null ? 43 : $sourceConnType.hashCode());
        final Object $sourceConnId = this.getSourceConnId();
        result = result * PRIME + ($sourceConnId == null ? 43 : $sourceConnId.hashCode());
        final Object $sourceConnName = this.getSourceConnName();
        result = result * PRIME + ($sourceConnName == null ? 43 : $sourceConnName.hashCode());
        final Object $sourceConnDbName = this.getSourceConnDbName();
        result = result * PRIME + ($sourceConnDbName == null ? 43 : $sourceConnDbName.hashCode());
        final Object $sourceConnTableName = this.getSourceConnTableName();
        result = result * PRIME + ($sourceConnTableName == null ? 43 : $sourceConnTableName.hashCode());
        final Object $sourceTableType = this.getSourceTableType();
        result = result * PRIME + ($sourceTableType == null ? 43 : $sourceTableType.hashCode());
        final Object $sourceFilterSql = this.getSourceFilterSql();
        result = result * PRIME + ($sourceFilterSql == null ? 43 : $sourceFilterSql.hashCode());
        final Object $sourceCustomSql = this.getSourceCustomSql();
        result = result * PRIME + ($sourceCustomSql == null ? 43 : $sourceCustomSql.hashCode());
        final Object $sourceSort = this.getSourceSort();
        result = result * PRIME + ($sourceSort == null ? 43 : $sourceSort.hashCode());
        final Object $sinkConnType = this.getSinkConnType();
        result = result * PRIME + ($sinkConnType == null ? 43 : $sinkConnType.hashCode());
        final Object $sinkConnId = this.getSinkConnId();
        result = result * PRIME + ($sinkConnId == null ? 43 : $sinkConnId.hashCode());
        final Object $sinkConnName = this.getSinkConnName();
        result = result * PRIME + ($sinkConnName == null ? 43 : $sinkConnName.hashCode());
        final Object $sinkConnDbName = this.getSinkConnDbName();
        result = result * PRIME + ($sinkConnDbName == null ? 43 : $sinkConnDbName.hashCode());
        final Object $sinkTableName = this.getSinkTableName();
        result = result * PRIME + ($sinkTableName == null ? 43 : $sinkTableName.hashCode());
        final Object $sinkFilterSql = this.getSinkFilterSql();
        result = result * PRIME + ($sinkFilterSql == null ? 43 : $sinkFilterSql.hashCode());
        final Object $mappingType = this.getMappingType();
        result = result * PRIME + ($mappingType == null ? 43 : $mappingType.hashCode());
        return result;
    }

    /**
     * Prints every field through the getters, including deleteType (which JSON hides) and the full
     * SQL strings. Dates print via Date.toString, not the JSON pattern. mappingType prints its
     * constant name because MappingType does not override toString.
     */
    @Override
    public String toString() {
        return "ExtractionInfo(createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", deleteType=" + this.getDeleteType() + ", datasetId=" + this.getDatasetId() + ", sourceConnType=" + this.getSourceConnType() + ", sourceConnId=" + this.getSourceConnId() + ", sourceConnName=" + this.getSourceConnName() + ", sourceConnDbName=" + this.getSourceConnDbName() + ", sourceConnTableName=" + this.getSourceConnTableName() + ", sourceTableType=" + this.getSourceTableType() + ", sourceFilterSql=" + this.getSourceFilterSql() + ", sourceCustomSql=" + this.getSourceCustomSql() + ", sourceSort=" + this.getSourceSort() + ", sinkConnType=" + this.getSinkConnType() + ", sinkConnId=" + this.getSinkConnId() + ", sinkConnName=" + this.getSinkConnName() + ", sinkConnDbName=" + this.getSinkConnDbName() + ", sinkCreatNewTable=" + this.getSinkCreatNewTable() + ", sinkTableName=" + this.getSinkTableName() + ", sinkFilterSql=" + this.getSinkFilterSql() + ", mappingType=" + this.getMappingType() + ", queryTimeOut=" + this.getQueryTimeOut() + ")";
    }
}
