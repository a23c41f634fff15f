/*
 * Request options for pushing a folder's settings outward: the folder id and sync type, whether to
 * check permission, and two groups of flags. One group covers historical documents inside the
 * folder itself, and the other covers all lower folders and their documents, each with keep-old
 * choices for default and non-default sharers. It is a Serializable bean with no logic and no
 * toString, and every boolean is false until set.
 */
package com.zalmevel.teams.client.doc.domain.foldersetting;

import io.swagger.annotations.ApiParam;

import java.io.Serializable;

public class SyncSettingParam implements Serializable {
    private static final long serialVersionUID = -7906849509309662424L;

    /**
     * The folder id is held as a String rather than a Long, and no format check is made on it
     * here.
     */
    @ApiParam("文件夹id")
    private String id;

    /**
     * A free-form String; this class enforces no set of allowed type values.
     */
    @ApiParam("同步类型")
    private String type;

    /**
     * The ApiParam texts only describe the fields for Swagger and add no validation.
     */
    @ApiParam("是否判断权限")
    private boolean checkPermission;

    //folder
    @ApiParam("同步到当前文件夹内的历史文档")
    private boolean syncToFolderDocs;

    /**
     * Each keep-old flag is stored apart from the sync flag it sits next to; nothing here ties
     * them together, so a keep-old flag can be true while its sync flag is false.
     */
    @ApiParam("保留当前文件夹内历史文档的原有非默认共享人")
    private boolean keepOldNotDefShareForFolderDocs;

    @ApiParam("保留当前文件夹内历史文档的原有默认共享人")
    private boolean keepOldSettingForFolderDocs;

    //子文件夹
    @ApiParam("同步到所有下级文件夹")
    private boolean syncToAllFolders;

    /**
     * Belongs to the sub-folder group and sits beside syncToAllFolders, yet like the other flags
     * it is not checked against it here.
     */
    @ApiParam("同步到所有下级文件夹时保留原有默认共享人")
    private boolean keepOldSettingForAllFolders;

    /**
     * This flag and the two after it mirror the three folder-document flags above, but for
     * documents in every lower folder.
     */
    @ApiParam("同步到所有下级文件夹内的历史文档")
    private boolean syncToAllSubFolderDocs;

    @ApiParam("保留所有下级文件夹内历史文档的原有非默认共享人")
    private boolean keepOldNotDefShareForAllSubFolderDocs;

    @ApiParam("保留所有下级文件夹内历史文档的原有默认共享人")
    private boolean keepOldSettingForAllSubFolderDocs;

    public String getId() {
        return id;
    }

    /**
     * No null or blank check is made; the value is stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }

    public void setCheckPermission(boolean checkPermission) {
        this.checkPermission = checkPermission;
    }

    public boolean isSyncToFolderDocs() {
        return syncToFolderDocs;
    }

    public void setSyncToFolderDocs(boolean syncToFolderDocs) {
        this.syncToFolderDocs = syncToFolderDocs;
    }

    public boolean isKeepOldNotDefShareForFolderDocs() {
        return keepOldNotDefShareForFolderDocs;
    }

    public void setKeepOldNotDefShareForFolderDocs(boolean keepOldNotDefShareForFolderDocs) {
        this.keepOldNotDefShareForFolderDocs = keepOldNotDefShareForFolderDocs;
    }

    public boolean isKeepOldSettingForFolderDocs() {
        return keepOldSettingForFolderDocs;
    }

    public void setKeepOldSettingForFolderDocs(boolean keepOldSettingForFolderDocs) {
        this.keepOldSettingForFolderDocs = keepOldSettingForFolderDocs;
    }

    public boolean isSyncToAllFolders() {
        return syncToAllFolders;
    }

    public void setSyncToAllFolders(boolean syncToAllFolders) {
        this.syncToAllFolders = syncToAllFolders;
    }

    public boolean isKeepOldSettingForAllFolders() {
        return keepOldSettingForAllFolders;
    }

    public void setKeepOldSettingForAllFolders(boolean keepOldSettingForAllFolders) {
        this.keepOldSettingForAllFolders = keepOldSettingForAllFolders;
    }

    public boolean isSyncToAllSubFolderDocs() {
        return syncToAllSubFolderDocs;
    }

    public void setSyncToAllSubFolderDocs(boolean syncToAllSubFolderDocs) {
        this.syncToAllSubFolderDocs = syncToAllSubFolderDocs;
    }

    public boolean isKeepOldNotDefShareForAllSubFolderDocs() {
        return keepOldNotDefShareForAllSubFolderDocs;
    }

    public void setKeepOldNotDefShareForAllSubFolderDocs(boolean keepOldNotDefShareForAllSubFolderDocs) {
        this.keepOldNotDefShareForAllSubFolderDocs = keepOldNotDefShareForAllSubFolderDocs;
    }

    public boolean isKeepOldSettingForAllSubFolderDocs() {
        return keepOldSettingForAllSubFolderDocs;
    }

    public void setKeepOldSettingForAllSubFolderDocs(boolean keepOldSettingForAllSubFolderDocs) {
        this.keepOldSettingForAllSubFolderDocs = keepOldSettingForAllSubFolderDocs;
    }
}
