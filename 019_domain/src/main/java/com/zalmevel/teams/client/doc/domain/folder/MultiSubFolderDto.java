/*
 * Serializable holder for a leaf Folder and a map of Long keys to String values, with no logic.
 * Each setter overwrites its field and each getter returns the stored value.
 */
package com.zalmevel.teams.client.doc.domain.folder;

import com.zalmevel.teams.client.doc.domain.Folder;

import java.io.Serializable;
import java.util.Map;

/**
 * 目录参数对象
 */
public class MultiSubFolderDto implements Serializable {

    private static final long serialVersionUID = 2389151913043044705L;

    /**
     * 最后一个节点
     */
    private Folder leafFolder;

    /**
     * 文件夹级联列表
     */
    private Map<Long, String> folderMap;

    public MultiSubFolderDto() {
    }

    public Folder getLeafFolder() {
        return leafFolder;
    }

    public void setLeafFolder(Folder leafFolder) {
        this.leafFolder = leafFolder;
    }

    public Map<Long, String> getFolderMap() {
        return folderMap;
    }

    /**
     * Stores the caller's map reference itself, so later edits made through that map show up here;
     * iteration order depends on the map implementation passed in.
     */
    public void setFolderMap(Map<Long, String> folderMap) {
        this.folderMap = folderMap;
    }

    @Override
    public String toString() {
        // The printed label is FolderDto{ rather than the class name, so log searches should use
        // that prefix.
        return "FolderDto{" +
                "leafFolder=" + leafFolder +
                ", folderMap=" + folderMap +
                '}';
    }
}
