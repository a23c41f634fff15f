/*
 * Lists five folder operations (create, update, delete, download, move), each with a fixed Chinese
 * label that getName returns.
 */
package com.zalmevel.teams.client.doc.domain;

public enum FolderLogType {
    createFolder("新建文件夹"),
    updateFolder("修改文件夹"),
    deleteFolder("删除文件夹"),
    downloadFolder("下载文件夹"),
    moveFolder("移动文件夹");

    FolderLogType(String name) {
        this.name = name ;
    }

    private String name;

    public String getName() {
        return name;
    }
}
