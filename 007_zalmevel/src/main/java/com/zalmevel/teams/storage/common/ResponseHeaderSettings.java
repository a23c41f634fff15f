/*
 * Holds the response headers and presign data for serving a stored file. Lombok supplies getters,
 * setters and toString. init and six chainable methods, each setting one header and returning
 * this, let a caller build it in one expression. fileName, tenantKey, contentMD5 and expireTime
 * have only the plain setters.
 */
package com.zalmevel.teams.storage.common;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Response headers a stored file is served with (download name, type, caching), plus the tenant
 * and expiry that presigned links carry.
 */
@Getter
@Setter
@ToString
public class ResponseHeaderSettings {

    private String contentType;
    private String contentLanguage;
    private String expires;
    private String cacheControl;
    private String contentDisposition;
    private String contentEncoding;
    private String contentMD5;
    private String fileName;
    private String tenantKey;
    /** link lifetime in seconds */
    private long expireTime;

    /**
     * Same as new: every string field starts null and expireTime starts at 0.
     */
    public static ResponseHeaderSettings init() {
        return new ResponseHeaderSettings();
    }

    public ResponseHeaderSettings contentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public ResponseHeaderSettings contentLanguage(String contentLanguage) {
        this.contentLanguage = contentLanguage;
        return this;
    }

    public ResponseHeaderSettings expires(String expires) {
        this.expires = expires;
        return this;
    }

    public ResponseHeaderSettings cacheControl(String cacheControl) {
        this.cacheControl = cacheControl;
        return this;
    }

    public ResponseHeaderSettings contentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
        return this;
    }

    public ResponseHeaderSettings contentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
        return this;
    }
}
