/*
 * Represents an avatar by two numeric file ids, p3 and p5, and builds its links from p3 alone.
 * Each link getter ignores its own field and appends p3 to one of two fixed path prefixes, web or
 * app, returning null when p3 is null. The download and preview getters therefore return identical
 * strings for the same prefix.
 */
package com.zalmevel.teams.domain.user;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;

import io.swagger.annotations.ApiModelProperty;

public class SimpleAvatar extends BaseEntity {

    private static final long serialVersionUID = 5809847679278471280L;

    private Long p3;
    private Long p5;
    
    @ApiModelProperty(value = "默认头像链接：大小P3 只用来PC预览")
    private String url;
    @ApiModelProperty(value = "头像下载链接")
    private String downloadUrl;
    @ApiModelProperty(value = "APP头像下载链接")
    private String appDownloadUrl;
    @ApiModelProperty(value = "头像预览链接")
    private String previewUrl;
    @ApiModelProperty(value = "APP头像预览链接")
    private String appPreviewUrl;
    
    private static final String PREVIEW_PATH = "/api/file/preview?type=imgs&fileId=";
	private static final String APP_PREVIEW_PATH = "/api/app/file/preview?type=imgs&fileId=";

	public SimpleAvatar() {
    }

    public SimpleAvatar(Long id) {
        super(id);
    }

    public SimpleAvatar(String tenantKey) {
        super(tenantKey);
    }

    /**
     * ToStringSerializer writes the Long as a JSON string, so ids beyond 2^53 keep every digit in
     * JavaScript clients.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getP3() {
        return p3;
    }

    public void setP3(Long p3) {
        this.p3 = p3;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    public Long getP5() {
        return p5;
    }

    public void setP5(Long p5) {
        this.p5 = p5;
    }

    /**
     * Instance fields holding the same strings as the two prefix constants, fixed when the object
     * is built.
     */
    @ApiModelProperty(value = "头像预览拼接地址")
    private final String previewPath = PREVIEW_PATH;
    
    @ApiModelProperty(value = "APP端头像预览拼接地址")
    private final String appPreviewPath = APP_PREVIEW_PATH;

    public String getUrl() {
    	// With p3 = 42 this returns /api/file/preview?type=imgs&fileId=42; with p3 null it returns
    	// null.
    	return p3 == null ? null : PREVIEW_PATH+p3;
    }
    
    public void setUrl(String url) {
    	this.url=url;
    }

    
    public String getDownloadUrl() {
    	return p3 == null ? null : PREVIEW_PATH+p3;
    }
    
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppDownloadUrl() {
    	// Same rule with the app prefix: p3 = 42 gives /api/app/file/preview?type=imgs&fileId=42.
    	return p3 == null ? null : APP_PREVIEW_PATH+p3;
    }
    
    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getPreviewUrl() {
        return p3 == null ? null : PREVIEW_PATH+p3;
    }
    
    public void setPreviewUrl(String previewUrl) {
    	this.previewUrl = previewUrl;
    }
    
    /**
     * Returns the constant directly; the final previewPath field holds the same value.
     */
    public String getPreviewPath() {
		return PREVIEW_PATH;
	}

	public String getAppPreviewPath() {
		return APP_PREVIEW_PATH;
	}
    
    public String getAppPreviewUrl() {
    	return p3 == null ? null : APP_PREVIEW_PATH+p3;
    }
    
    public void setAppPreviewUrl(String appPreviewUrl) {
    	this.appPreviewUrl = appPreviewUrl;
    }

}
