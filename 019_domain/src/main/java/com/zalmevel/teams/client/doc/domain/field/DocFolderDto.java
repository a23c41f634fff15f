/*
 * Describes where a document should be stored: folder ids or a folder path structure as strings,
 * whether folders inherit their parent's settings, and a department id for department documents.
 * It only stores and returns these values.
 */
package com.zalmevel.teams.client.doc.domain.field;

import java.io.Serializable;
import java.util.List;

public class DocFolderDto implements Serializable {
    private static final long serialVersionUID = -9212106848337733698L;

    /*** 存储目标文件夹 ids 或 目录结构*/
    private List<String> folderPaths;
    /*** 是否继承父级文件夹设置 true -继承,false 重新定义文件夹权限*/
    private boolean inheritParentFolderSet;
    /*** 所用到部门文档时,部门id*/
    private Long departmentId;

    public List<String> getFolderPaths() {
        return folderPaths;
    }

    public void setFolderPaths(List<String> folderPaths) {
        this.folderPaths = folderPaths;
    }

    /**
     * inheritParentFolderSet is a primitive, so it defaults to false, which means folder
     * permissions are redefined unless a caller sets it to true.
     */
    public boolean isInheritParentFolderSet() {
        return inheritParentFolderSet;
    }

    public void setInheritParentFolderSet(boolean inheritParentFolderSet) {
        this.inheritParentFolderSet = inheritParentFolderSet;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }
}
