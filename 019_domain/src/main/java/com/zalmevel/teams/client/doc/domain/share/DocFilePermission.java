/*
 * Serializable holder for two maps from a Long key to a Boolean flag, one for documents and one
 * for files, set and read only through plain accessors.
 */
package com.zalmevel.teams.client.doc.domain.share;

import java.io.Serializable;
import java.util.Map;

public class DocFilePermission implements Serializable {


    private static final long serialVersionUID = 4182645430436874433L;
    /**
     * Null until setDocPermission is called, and the setter keeps the caller's map reference
     * rather than building a new one.
     */
    private Map<Long, Boolean> docPermission;

    private Map<Long, Boolean> filePermission;


    public Map<Long, Boolean> getDocPermission() {
        return docPermission;
    }

    public void setDocPermission(Map<Long, Boolean> docPermission) {
        this.docPermission = docPermission;
    }

    public Map<Long, Boolean> getFilePermission() {
        return filePermission;
    }

    public void setFilePermission(Map<Long, Boolean> filePermission) {
        this.filePermission = filePermission;
    }
}
