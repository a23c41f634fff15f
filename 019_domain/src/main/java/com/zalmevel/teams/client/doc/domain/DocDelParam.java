/*
 * Request bean for a document delete: the ids to act on, a type string meant to hold one of the
 * two DELETE_TYPE values, and a flag for skipping authorization checks.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;
import java.util.List;

public class DocDelParam implements Serializable {

    private static final long serialVersionUID = 9070553099194583840L;
    
    public static String DELETE_TYPE_DELETE = "delete";
    public static String DELETE_TYPE_DESTORY = "destory";
    
    private List<Long> docIds;
    
    private String type;
    
    /**
     * Defaults to false, so only an explicit setIgnoreAuthValidate(true) turns it on.
     */
    private boolean ignoreAuthValidate = false;

    public List<Long> getDocIds() {
        return docIds;
    }

    public void setDocIds(List<Long> docIds) {
        this.docIds = docIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIgnoreAuthValidate() {
        return ignoreAuthValidate;
    }

    public void setIgnoreAuthValidate(boolean ignoreAuthValidate) {
        this.ignoreAuthValidate = ignoreAuthValidate;
    }
    
}
