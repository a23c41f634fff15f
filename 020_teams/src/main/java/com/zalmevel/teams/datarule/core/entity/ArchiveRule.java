/*
 * Extends the data rule with archive settings: whether archiving runs manually or automatically,
 * the links the rule has made, and the sub-files or sub-folders tied to it. Those sub-items are
 * kept both as a flat list and grouped in a map by an integer key.
 */
package com.zalmevel.teams.datarule.core.entity;

import java.util.List;
import java.util.Map;

public class ArchiveRule extends DataRule {

    /**
     * Because this is a primitive int, a rule that never sets it reads as 0, the manual mode.
     */
    private int autoCreate; // 0-手动 1-自动
    private List<ArchiveLink> archiveLinkList; // 归档关联关系
    private List<ArchiveSubFileAndDir> archiveSubFileAndDirs; // 归档关联子文件或者子文件夹
    private Map<Integer, List<ArchiveSubFileAndDir>> archiveFiles; // 归档关联子文件或者子文件夹
    public int getAutoCreate() {
        return autoCreate;
    }

    public void setAutoCreate(int autoCreate) {
        this.autoCreate = autoCreate;
    }

    public List<ArchiveLink> getArchiveLinkList() {
        return archiveLinkList;
    }

    public void setArchiveLinkList(List<ArchiveLink> archiveLinkList) {
        this.archiveLinkList = archiveLinkList;
    }

    public List<ArchiveSubFileAndDir> getArchiveSubFileAndDirs() {
        return archiveSubFileAndDirs;
    }

    public void setArchiveSubFileAndDirs(List<ArchiveSubFileAndDir> archiveSubFileAndDirs) {
        this.archiveSubFileAndDirs = archiveSubFileAndDirs;
    }

    public Map<Integer, List<ArchiveSubFileAndDir>> getArchiveFiles() {
        return archiveFiles;
    }

    public void setArchiveFiles(Map<Integer, List<ArchiveSubFileAndDir>> archiveFiles) {
        this.archiveFiles = archiveFiles;
    }
}
