/*
 * Reports two yes/no answers, whether a module reference exists and whether a form reference
 * exists.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

public class ModuleExistFolderReferenceResult implements Serializable {
    /**
     * Both flags are primitive, so an unset result reads false and false.
     */
    private boolean existModuleReference;
    private boolean existFormReference;

    public boolean isExistModuleReference() {
        return existModuleReference;
    }

    public void setExistModuleReference(boolean existModuleReference) {
        this.existModuleReference = existModuleReference;
    }

    public boolean isExistFormReference() {
        return existFormReference;
    }

    public void setExistFormReference(boolean existFormReference) {
        this.existFormReference = existFormReference;
    }
}
