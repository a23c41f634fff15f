/*
 * Carries a folder id with two encryption-related settings, a nullable integer check flag and an
 * auth type string, for JSON transport.
 */
package com.zalmevel.teams.client.doc.domain;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;

public class ImFolderEncryptionSetDto implements Serializable {

    private static final long serialVersionUID = -2957110087912625485L;

    /**
     * ToStringSerializer writes the id as a JSON string, so Long values above 2^53 keep their
     * exact digits in JavaScript clients.
     */
    @JsonSerialize(using= ToStringSerializer.class)
    private Long folderId;

    /**
     * Boxed Integer, so it reads null until set.
     */
    private Integer viewDocCheck;

    private String authType;

    public Long getFolderId() {
        return folderId;
    }

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public Integer getViewDocCheck() {
        return viewDocCheck;
    }

    public void setViewDocCheck(Integer viewDocCheck) {
        this.viewDocCheck = viewDocCheck;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
