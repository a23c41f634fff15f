/*
 * Reports what a viewer of an externally shared document may do: seven boolean flags for preview,
 * rename, upload, re-upload, download, edit and delete. Three text fields give the reasons for
 * denied read, edit and download. Every flag defaults to false and every reason to null until set,
 * so a fresh instance allows none of the actions.
 */
package com.zalmevel.teams.client.doc.domain.extrenal;

import java.io.Serializable;

public class ExternalDocumentPermissionInfo implements Serializable {
    /**
     * Fixed serialization id, which keeps serialized instances compatible across compatible class
     * changes.
     */
    private static final long serialVersionUID = -6308141963409393366L;

    private boolean canPreview;
    private boolean canRename;
    private boolean canUpload;
    private boolean canReUpload;
    private boolean canDownload;
    private boolean canEdit;
    private boolean canDelete;

    private String noReadPermissionReason;
    private String noEditPermissionReason;
    private String noDownloadPermissionReason;

    /**
     * Writes one message into all three reason fields at once, overwriting any reason set before.
     * A later call to a single reason setter changes only that field, so the order of calls
     * decides the final texts.
     */
    public void setErrorInfo(String errorInfo){
        this.noReadPermissionReason = errorInfo;
        this.noEditPermissionReason = errorInfo;
        this.noDownloadPermissionReason = errorInfo;
    }

    public boolean isCanPreview() {
        return canPreview;
    }

    public void setCanPreview(boolean canPreview) {
        this.canPreview = canPreview;
    }

    public boolean isCanRename() {
        return canRename;
    }

    public void setCanRename(boolean canRename) {
        this.canRename = canRename;
    }

    public boolean isCanUpload() {
        return canUpload;
    }

    public void setCanUpload(boolean canUpload) {
        this.canUpload = canUpload;
    }

    public boolean isCanReUpload() {
        return canReUpload;
    }

    public void setCanReUpload(boolean canReUpload) {
        this.canReUpload = canReUpload;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Returns whatever setErrorInfo or setNoReadPermissionReason wrote last, or null if neither
     * has run.
     */
    public String getNoReadPermissionReason() {
        return noReadPermissionReason;
    }

    public void setNoReadPermissionReason(String noReadPermissionReason) {
        this.noReadPermissionReason = noReadPermissionReason;
    }

    public String getNoEditPermissionReason() {
        return noEditPermissionReason;
    }

    public void setNoEditPermissionReason(String noEditPermissionReason) {
        this.noEditPermissionReason = noEditPermissionReason;
    }

    public String getNoDownloadPermissionReason() {
        return noDownloadPermissionReason;
    }

    public void setNoDownloadPermissionReason(String noDownloadPermissionReason) {
        this.noDownloadPermissionReason = noDownloadPermissionReason;
    }
}
