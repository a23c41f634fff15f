/*
 * Pairs two paged result lists, module references as string-keyed maps and form references as
 * FormFolderReference objects. Each list has its own Pagination.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ModuleFolderReferenceDetailResult implements Serializable {

    /**
     * 模块引用信息
     */
    private List<Map<String, String>> moduleReferenceDetails;

    /**
     * The module list has its own Pagination, separate from the form list's, so the two lists page
     * independently.
     */
    private Pagination moduleReferencePagination;

    /**
     * 表单引用信息
     */
    private List<FormFolderReference> formReferences;

    private Pagination formReferencePagination;


    public List<Map<String, String>> getModuleReferenceDetails() {
        return moduleReferenceDetails;
    }

    /**
     * The maps are kept as given; this class defines none of their keys.
     */
    public void setModuleReferenceDetails(List<Map<String, String>> moduleReferenceDetails) {
        this.moduleReferenceDetails = moduleReferenceDetails;
    }

    public Pagination getModuleReferencePagination() {
        return moduleReferencePagination;
    }

    public void setModuleReferencePagination(Pagination moduleReferencePagination) {
        this.moduleReferencePagination = moduleReferencePagination;
    }

    public List<FormFolderReference> getFormReferences() {
        return formReferences;
    }

    public void setFormReferences(List<FormFolderReference> formReferences) {
        this.formReferences = formReferences;
    }

    public Pagination getFormReferencePagination() {
        return formReferencePagination;
    }

    public void setFormReferencePagination(Pagination formReferencePagination) {
        this.formReferencePagination = formReferencePagination;
    }
}
