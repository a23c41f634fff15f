/*
 * Holds the settings of one storage instance: bucket and credential fields, host and path-style
 * options, tracker and HDFS server details, download URLs and a free-form extension map. Jackson
 * builds it through StorageConfigDeserializer. equals and hashCode compare 24 fields and leave out
 * instanceType, extMap and instanceConfigId. Two instances that differ only in those three
 * therefore count as equal, and a HashSet keeps just one of them.
 */
package com.zalmevel.teams.storage.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zalmevel.teams.storage.utils.jacksonconfig.StorageConfigDeserializer;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * 存储实例
 *
 */

@JsonDeserialize(using = StorageConfigDeserializer.class)
public final class StorageConfigInfo implements Serializable {

    /**
     * Fixed so that serialized forms stay readable across field changes that Java serialization
     * tolerates. Changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8274904003822877484L;

    private String region;
    private String bucket;
    private String accessId;
    private String accessKey;
    private String endPoint;
    private String instancePath;
    private String storageAbsolutePath;
    /**
     * Deprecated, yet still compared in equals and included in hashCode, so a differing value
     * still makes two configs unequal.
     */
    @Deprecated
    private String oriInstancePath;

    /**
     * 存储实例规则配置路径
     */
    private String oriRulePath;
    /**
     * 存储类型
     */
    private Integer instanceType;
    private String storageHost;
    /** path style方式为true */
    private Boolean pathStyle;

    /**
     * Boxed like pathStyle, so null (unset) and false compare unequal in equals.
     */
    private Boolean cname;
    /** 文件系统服务器IP和端口信息 **/
    private String trackerServers;
    /** group组 **/
    private String group;
    /** 文件系统服务器IP **/
    private String hdfsServerIp;
    /** 文件系统服务器端口 **/
    private String hdfsServerPort;
    /** 用户名 **/
    private String hdfsUserName;

    private String downloadUrl;

    private String extDownloadUrl;

    private String staticI18N;

    private String rootPath;

    private String downLoadHost;

    private String serverAddress;

    private String appName;

    /**
     * Not part of equals or hashCode, so two configs with different extension maps can still
     * compare equal.
     */
    private Map<String,String> extMap;

    /**
     * Left out of equals and hashCode, so configs with different instance config ids but the same
     * settings compare equal.
     */
    private Long instanceConfigId;

    /**
     * Leaves every field null; values come through the setters or the deserializer.
     */
    public StorageConfigInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match rather than instanceof. Because the class is final the two
        // checks agree, and a null argument returns false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StorageConfigInfo storageConfigInfo = (StorageConfigInfo) o;
        // EqualsBuilder compares each pair with a null-safe equals: two nulls match, but a null
        // against a value does not. A few fields are read through the other object's getters,
        // which return those same fields.
        return new EqualsBuilder()
                .append(region, storageConfigInfo.region)
                .append(bucket, storageConfigInfo.bucket)
                .append(accessId, storageConfigInfo.accessId)
                .append(accessKey, storageConfigInfo.accessKey)
                .append(endPoint, storageConfigInfo.endPoint)
                .append(instancePath, storageConfigInfo.instancePath)
                .append(storageAbsolutePath, storageConfigInfo.storageAbsolutePath)
                .append(oriInstancePath, storageConfigInfo.oriInstancePath)
                .append(oriRulePath, storageConfigInfo.oriRulePath)
                .append(storageHost, storageConfigInfo.storageHost)
                .append(pathStyle, storageConfigInfo.pathStyle)
                .append(trackerServers, storageConfigInfo.trackerServers)
                .append(hdfsServerIp, storageConfigInfo.hdfsServerIp)
                .append(hdfsServerPort, storageConfigInfo.hdfsServerPort)
                .append(hdfsUserName, storageConfigInfo.hdfsUserName)
                .append(downloadUrl, storageConfigInfo.downloadUrl)
                .append(extDownloadUrl, storageConfigInfo.extDownloadUrl)
                .append(staticI18N, storageConfigInfo.staticI18N)
                .append(rootPath, storageConfigInfo.rootPath)
                .append(downLoadHost, storageConfigInfo.getDownLoadHost())
                .append(serverAddress, storageConfigInfo.getServerAddress())
                .append(appName, storageConfigInfo.getAppName())
                .append(cname, storageConfigInfo.getCname())
                .append(group,storageConfigInfo.getGroup())
                .isEquals();
    }

    /** 与 equals 使用相同的字段 */
    @Override
    public int hashCode() {
        // Appends the same fields as equals, so equal objects give equal hashes. HashCodeBuilder's
        // seed and multiplier make the order of appends matter, and any field added to equals must
        // be added here too.
        return new HashCodeBuilder()
                .append(region).append(bucket).append(accessId).append(accessKey).append(endPoint)
                .append(instancePath).append(storageAbsolutePath).append(oriInstancePath).append(oriRulePath)
                .append(storageHost).append(pathStyle).append(trackerServers).append(hdfsServerIp)
                .append(hdfsServerPort).append(hdfsUserName).append(downloadUrl).append(extDownloadUrl)
                .append(staticI18N).append(rootPath).append(downLoadHost).append(serverAddress)
                .append(appName).append(cname).append(group)
                .toHashCode();
    }

    public String getRegion() {
        return region;
    }

    public String getBucket() {
        return bucket;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getInstancePath() {
        return instancePath;
    }

    public String getStorageAbsolutePath() {
        return this.storageAbsolutePath;
    }

    @Deprecated
    public String getOriInstancePath() {
        return oriInstancePath;
    }

    public String getOriRulePath() { return oriRulePath; }

    /**
     * Boxed Integer, null when never set. Changing it does not affect equality.
     */
    public Integer getInstanceType() {
        return instanceType;
    }

    public String getStorageHost() {
        return storageHost;
    }

    /**
     * Returns the boxed value as stored; null means unset, and unboxing it into a boolean throws
     * NullPointerException.
     */
    public Boolean getPathStyle() {
        return pathStyle;
    }

    public Boolean getCname() {
        return cname;
    }

    public String getTrackerServers() {
        return trackerServers;
    }

    public String getGroup() {
        return group;
    }

    public String getHdfsServerIp() {
        return hdfsServerIp;
    }

    public String getHdfsServerPort() {
        return hdfsServerPort;
    }

    public String getHdfsUserName() {
        return hdfsUserName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getExtDownloadUrl() {
        return extDownloadUrl;
    }

    public String getStaticI18N() {
        return staticI18N;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getDownLoadHost() {
        return downLoadHost;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns the stored map itself, not a copy, so callers that change it change this config's
     * map.
     */
    public Map<String, String> getExtMap() {
        return extMap;
    }

    public Long getInstanceConfigId() {
        return instanceConfigId;
    }

    public void setRegion(final String region) {
        this.region = region;
    }

    public void setBucket(final String bucket) {
        this.bucket = bucket;
    }

    public void setAccessId(final String accessId) {
        this.accessId = accessId;
    }

    public void setAccessKey(final String accessKey) {
        this.accessKey = accessKey;
    }

    public void setEndPoint(final String endPoint) {
        this.endPoint = endPoint;
    }

    public void setInstancePath(final String instancePath) {
        this.instancePath = instancePath;
    }

    public void setStorageAbsolutePath(final String storageAbsolutePath) {
        this.storageAbsolutePath = storageAbsolutePath;
    }

    @Deprecated
    public void setOriInstancePath(final String oriInstancePath) {
        this.oriInstancePath = oriInstancePath;
    }

    public void setOriRulePath(final String oriRulePath) {
        this.oriRulePath = oriRulePath;
    }

    public void setInstanceType(final Integer instanceType) {
        this.instanceType = instanceType;
    }

    public void setStorageHost(final String storageHost) {
        this.storageHost = storageHost;
    }

    public void setPathStyle(final Boolean pathStyle) {
        this.pathStyle = pathStyle;
    }

    public void setCname(final Boolean cname) {
        this.cname = cname;
    }

    public void setTrackerServers(final String trackerServers) {
        this.trackerServers = trackerServers;
    }

    public void setGroup(final String group) {
        this.group = group;
    }

    public void setHdfsServerIp(final String hdfsServerIp) {
        this.hdfsServerIp = hdfsServerIp;
    }

    public void setHdfsServerPort(final String hdfsServerPort) {
        this.hdfsServerPort = hdfsServerPort;
    }

    public void setHdfsUserName(final String hdfsUserName) {
        this.hdfsUserName = hdfsUserName;
    }

    public void setDownloadUrl(final String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setExtDownloadUrl(final String extDownloadUrl) {
        this.extDownloadUrl = extDownloadUrl;
    }

    public void setStaticI18N(final String staticI18N) {
        this.staticI18N = staticI18N;
    }

    public void setRootPath(final String rootPath) {
        this.rootPath = rootPath;
    }

    public void setDownLoadHost(final String downLoadHost) {
        this.downLoadHost = downLoadHost;
    }

    public void setServerAddress(final String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map show
     * through getExtMap.
     */
    public void setExtMap(final Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public void setInstanceConfigId(final Long instanceConfigId) {
        this.instanceConfigId = instanceConfigId;
    }
}
