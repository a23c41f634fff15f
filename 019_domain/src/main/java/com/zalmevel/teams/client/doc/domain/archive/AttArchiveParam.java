/*
 * Carries the inputs of an attachment-archiving request as a serializable bean: the attachment
 * file ids, a target folder id or new folder names, a description, two inheritance settings and an
 * optional department id. It holds no logic, so callers fill it through setters and readers take
 * the values back unchanged through getters.
 */
package com.zalmevel.teams.client.doc.domain.archive;

import java.io.Serializable;
import java.util.List;

public class AttArchiveParam implements Serializable {

    /**
     * Fixed serialization id. Changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8520839330593439584L;

    /*** 附件信息*/
    private List<Long> fileObjIds;
    /*** 存储到目标文件夹id*/
    private Long folderId;
    /*** 新文件夹名称*/
    private List<String> newFolderName;
    /*** 文档描述*/
    private String describe;
    /*** 是否继承文件夹权限*/
    private boolean folderInherit;
    /*** 是否继承文档权限 0-空不继承,1 只读,2编辑*/
    private int docInherit;
    /*** 如果是人力资源-部门文档,部门id*/
    private Long departmentId;
    /*** 用于判断待归档文档里面每一个文档,是否需要使用个人文档的文件夹权限*/
    private boolean ignoreAuthValidate = false;

    public List<Long> getFileObjIds() {
        return fileObjIds;
    }

    public void setFileObjIds(List<Long> fileObjIds) {
        this.fileObjIds = fileObjIds;
    }

    public Long getFolderId() {
        return folderId;
    }

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public List<String> getNewFolderName() {
        return newFolderName;
    }

    public void setNewFolderName(List<String> newFolderName) {
        this.newFolderName = newFolderName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isFolderInherit() {
        return folderInherit;
    }

    public void setFolderInherit(boolean folderInherit) {
        this.folderInherit = folderInherit;
    }

    /**
     * Returns the raw int with no range check, so values other than 0, 1 and 2 pass through
     * unchanged. When it was never set, it is 0.
     */
    public int getDocInherit() {
        return docInherit;
    }

    public void setDocInherit(int docInherit) {
        this.docInherit = docInherit;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * False unless a caller sets it, because the field is initialised to false.
     */
    public boolean isIgnoreAuthValidate() {
        return ignoreAuthValidate;
    }

    public void setIgnoreAuthValidate(boolean ignoreAuthValidate) {
        this.ignoreAuthValidate = ignoreAuthValidate;
    }
}
