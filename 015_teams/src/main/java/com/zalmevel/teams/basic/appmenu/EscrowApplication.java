/*
 * Describes one application entry with its name, description, facilitator, two path fields, icon,
 * version, mark and sourceId, on top of the shared fields inherited from BasicEntity. The
 * accessors pass values through unchanged; only sourceId gets special JSON handling, and toString
 * prints inherited and own fields together.
 */
package com.zalmevel.teams.basic.appmenu;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.base.module.BasicEntity;

public class EscrowApplication extends BasicEntity {
    private String appName;

    private String appDescription;

    private String facilitator;

    private String appPath;

    private String appMobilePath;

    private String appIcon;
    /**
     * Jackson writes sourceId as a JSON string rather than a number, so clients that parse JSON
     * numbers as doubles, such as JavaScript, keep full precision for ids above 2^53.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long sourceId;

    private String appVersion;

    private String appMark;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getFacilitator() {
        return facilitator;
    }

    public void setFacilitator(String facilitator) {
        this.facilitator = facilitator;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getAppMobilePath() {
        return appMobilePath;
    }

    public void setAppMobilePath(String appMobilePath) {
        this.appMobilePath = appMobilePath;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppMark() {
        return appMark;
    }

    public void setAppMark(String appMark) {
        this.appMark = appMark;
    }

    @Override
    public String toString() {
        // Reads the inherited createTime, updateTime, creator, deleteType, tenantKey and id fields
        // directly, which needs BasicEntity to expose them to subclasses; string fields are
        // wrapped in single quotes and nulls print as null, so a null appName shows as
        // appName='null'.
        return "EscrowApplication{" +
                "createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", creator=" + creator +
                ", deleteType=" + deleteType +
                ", appName='" + appName + '\'' +
                ", appDescription='" + appDescription + '\'' +
                ", facilitator='" + facilitator + '\'' +
                ", appPath='" + appPath + '\'' +
                ", appMobilePath='" + appMobilePath + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", sourceId=" + sourceId +
                ", appVersion='" + appVersion + '\'' +
                ", appMark='" + appMark + '\'' +
                ", tenantKey='" + tenantKey + '\'' +
                ", id=" + id +
                '}';
    }
}
