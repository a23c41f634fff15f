/*
 * Plain bean of options for a generated file link: a new file name, an expiry time, whether to
 * show a download dialog, and HTTP response header settings.
 * BaseStorageStrategy.generateAnonymousUrl takes it as a parameter.
 */
package com.zalmevel.teams.storage.entity;

import com.zalmevel.teams.storage.common.ResponseHeaderSettings;

import java.util.Date;

public class FileStorageParam {
    /**
     * 重命名文件名
     */
    private String filename;
    /**
     * 过期失效时间
     */
    private Date expiration;
    /**
     * 匿名下载时是否弹出下载对话框
     */
    private Boolean download;

    /**
     * oss对象返回http请求头配置
     */
    private ResponseHeaderSettings responseHeaders;

    public ResponseHeaderSettings getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(ResponseHeaderSettings responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Date getExpiration() {
        return expiration;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }

    /**
     * Boxed Boolean, so null means unset and is distinct from false. Unboxing a null value into a
     * boolean throws NullPointerException.
     */
    public Boolean getDownload() {
        return download;
    }

    public void setDownload(Boolean download) {
        this.download = download;
    }
}
