/*
 * Holds one log record of a field change with old and new values, target, creator, tenant and
 * timestamps. The record is serializable through Java serialization and Jackson. Instances come
 * either from setters or from the nested builder. The builder collects values with chained
 * with-calls and copies them into a new bean in build. Its aDetailInitBuild factory presets
 * deletion state, creator, both timestamps and tenant key, which later calls may override.
 */
package com.zalmevel.teams.api.log;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.util.Date;

/**
 * A mutable bean with no equals or hashCode, so two instances with equal fields still compare
 * unequal and hash by identity.
 */
public class TenantLogDetail implements Serializable {
    /**
     * ToStringSerializer writes the id as a JSON string, e.g. "123" rather than 123. This keeps
     * values above 2^53 exact for JavaScript readers.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    /**
     * Already a String, so the serializer still emits a plain JSON string.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private String uuid;

    private String tablename;

    private String tablenamelabelid;

    private String tablenamedesc;

    private String fieldname;

    private String fieldnamelabelid;

    private String newvalue;

    private String oldvalue;

    private String newrealvalue;

    private String oldrealvalue;

    private String fielddesc;

    /**
     * Date is mutable and the getter returns the stored reference, so a caller changing it alters
     * this record.
     */
    private Date createTime;

    private Date updateTime;

    /**
     * aDetailInitBuild sets this to -1L.
     */
    private Long creator;

    /**
     * aDetailInitBuild sets this to 0.
     */
    private Integer deleteType;

    /**
     * aDetailInitBuild sets this to "all_teams" unless withTenantKey is called afterwards.
     */
    private String tenantKey;

    private String targetName;

    private String targetNameLabel;

    /**
     * Written as a JSON string like id, e.g. "456".
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long targetId;

    /**
     * Changing this makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getTablenamelabelid() {
        return tablenamelabelid;
    }

    public void setTablenamelabelid(String tablenamelabelid) {
        this.tablenamelabelid = tablenamelabelid;
    }

    public String getTablenamedesc() {
        return tablenamedesc;
    }

    public void setTablenamedesc(String tablenamedesc) {
        this.tablenamedesc = tablenamedesc;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getFieldnamelabelid() {
        return fieldnamelabelid;
    }

    public void setFieldnamelabelid(String fieldnamelabelid) {
        this.fieldnamelabelid = fieldnamelabelid;
    }

    public String getNewvalue() {
        return newvalue;
    }

    public void setNewvalue(String newvalue) {
        this.newvalue = newvalue;
    }

    public String getOldvalue() {
        return oldvalue;
    }

    public void setOldvalue(String oldvalue) {
        this.oldvalue = oldvalue;
    }

    public String getNewrealvalue() {
        return newrealvalue;
    }

    public void setNewrealvalue(String newrealvalue) {
        this.newrealvalue = newrealvalue;
    }

    public String getOldrealvalue() {
        return oldrealvalue;
    }

    public void setOldrealvalue(String oldrealvalue) {
        this.oldrealvalue = oldrealvalue;
    }

    public String getFielddesc() {
        return fielddesc;
    }

    public void setFielddesc(String fielddesc) {
        this.fielddesc = fielddesc;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetNameLabel() {
        return targetNameLabel;
    }

    public void setTargetNameLabel(String targetNameLabel) {
        this.targetNameLabel = targetNameLabel;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    /**
     * Mirrors each field of TenantLogDetail one to one. Any field never set stays null in the
     * built object.
     */
    public static final class TenantLogDetailBuilder {
        private Long id;
        private String uuid;
        private String tablename;
        private String tablenamelabelid;
        private String tablenamedesc;
        private String fieldname;
        private String fieldnamelabelid;
        private String newvalue;
        private String oldvalue;
        private String newrealvalue;
        private String oldrealvalue;
        private String fielddesc;
        private Date createTime;
        private Date updateTime;
        private Long creator;
        private Integer deleteType;
        private String tenantKey;
        private String targetName;
        private String targetNameLabel;
        private Long targetId;

        /**
         * Private, so builders come only from the two static factories.
         */
        private TenantLogDetailBuilder() {
        }

        /**
         * Returns a builder with every field null.
         */
        public static TenantLogDetailBuilder aTenantLogDetail() {
            return new TenantLogDetailBuilder();
        }

        /**
         * Presets are applied before the caller chains anything, so a later withX call replaces
         * the preset. For example, aDetailInitBuild().withTenantKey("t1") builds tenantKey "t1".
         */
        public static TenantLogDetailBuilder aDetailInitBuild() {
            TenantLogDetailBuilder builder = new TenantLogDetailBuilder();
            // Each new Date() is created separately, so createTime and updateTime can differ by a
            // millisecond or so.
            builder.withDeleteType(0)
                    .withCreator(-1L)
                    .withCreateTime(new Date())
                    .withUpdateTime(new Date())
                    .withTenantKey("all_teams");
            return builder;
        }

        /**
         * Every with method stores its value and returns this for chaining. The last call wins, so
         * withId(1L).withId(2L) builds id 2.
         */
        public TenantLogDetailBuilder withId(Long id) {
            this.id = id;
            return this;
        }

        public TenantLogDetailBuilder withUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public TenantLogDetailBuilder withTablename(String tablename) {
            this.tablename = tablename;
            return this;
        }

        public TenantLogDetailBuilder withTablenamelabelid(String tablenamelabelid) {
            this.tablenamelabelid = tablenamelabelid;
            return this;
        }

        public TenantLogDetailBuilder withTablenamedesc(String tablenamedesc) {
            this.tablenamedesc = tablenamedesc;
            return this;
        }

        public TenantLogDetailBuilder withFieldname(String fieldname) {
            this.fieldname = fieldname;
            return this;
        }

        public TenantLogDetailBuilder withFieldnamelabelid(String fieldnamelabelid) {
            this.fieldnamelabelid = fieldnamelabelid;
            return this;
        }

        public TenantLogDetailBuilder withNewvalue(String newvalue) {
            this.newvalue = newvalue;
            return this;
        }

        public TenantLogDetailBuilder withOldvalue(String oldvalue) {
            this.oldvalue = oldvalue;
            return this;
        }

        public TenantLogDetailBuilder withNewrealvalue(String newrealvalue) {
            this.newrealvalue = newrealvalue;
            return this;
        }

        public TenantLogDetailBuilder withOldrealvalue(String oldrealvalue) {
            this.oldrealvalue = oldrealvalue;
            return this;
        }

        public TenantLogDetailBuilder withFielddesc(String fielddesc) {
            this.fielddesc = fielddesc;
            return this;
        }

        public TenantLogDetailBuilder withCreateTime(Date createTime) {
            this.createTime = createTime;
            return this;
        }

        public TenantLogDetailBuilder withUpdateTime(Date updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public TenantLogDetailBuilder withCreator(Long creator) {
            this.creator = creator;
            return this;
        }

        /**
         * Passing null clears the 0 preset from aDetailInitBuild.
         */
        public TenantLogDetailBuilder withDeleteType(Integer deleteType) {
            this.deleteType = deleteType;
            return this;
        }

        public TenantLogDetailBuilder withTenantKey(String tenantKey) {
            this.tenantKey = tenantKey;
            return this;
        }

        public TenantLogDetailBuilder withTargetName(String targetName) {
            this.targetName = targetName;
            return this;
        }

        public TenantLogDetailBuilder withTargetNameLabel(String targetNameLabel) {
            this.targetNameLabel = targetNameLabel;
            return this;
        }

        public TenantLogDetailBuilder withTargetId(Long targetId) {
            this.targetId = targetId;
            return this;
        }

        /**
         * Each call creates a fresh bean and leaves the builder unchanged. Repeated builds give
         * separate objects with equal values that share the same Date instances.
         */
        public TenantLogDetail build() {
            TenantLogDetail tenantLogDetail = new TenantLogDetail();
            tenantLogDetail.setId(id);
            tenantLogDetail.setUuid(uuid);
            tenantLogDetail.setTablename(tablename);
            tenantLogDetail.setTablenamelabelid(tablenamelabelid);
            tenantLogDetail.setTablenamedesc(tablenamedesc);
            tenantLogDetail.setFieldname(fieldname);
            tenantLogDetail.setFieldnamelabelid(fieldnamelabelid);
            tenantLogDetail.setNewvalue(newvalue);
            tenantLogDetail.setOldvalue(oldvalue);
            tenantLogDetail.setNewrealvalue(newrealvalue);
            tenantLogDetail.setOldrealvalue(oldrealvalue);
            tenantLogDetail.setFielddesc(fielddesc);
            tenantLogDetail.setCreateTime(createTime);
            tenantLogDetail.setUpdateTime(updateTime);
            tenantLogDetail.setCreator(creator);
            tenantLogDetail.setDeleteType(deleteType);
            tenantLogDetail.setTenantKey(tenantKey);
            tenantLogDetail.setTargetName(targetName);
            tenantLogDetail.setTargetNameLabel(targetNameLabel);
            tenantLogDetail.setTargetId(targetId);
            return tenantLogDetail;
        }
    }
}
