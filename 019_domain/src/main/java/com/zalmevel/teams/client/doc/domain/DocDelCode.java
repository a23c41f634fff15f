/*
 * Delete outcome codes, each carrying an HTTP-style status number returned by getCode.
 */
package com.zalmevel.teams.client.doc.domain;

public enum DocDelCode {
    NOT_FOUND(404),
    NO_AUTHORITY(401),
    SUCCESS(200);
    
    private int code;
    
    public int getCode() {
        return code;
    }

    DocDelCode(int code) {
        this.code = code;
    }

}
