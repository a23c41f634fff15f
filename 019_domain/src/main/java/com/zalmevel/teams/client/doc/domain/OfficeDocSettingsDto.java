/*
 * Holds one nullable setting, whether revision is mandatory.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

public class OfficeDocSettingsDto implements Serializable {
    private static final long serialVersionUID = 5293227950987319199L;

    /**
     * Boxed Boolean, so null (not set) stays distinct from false.
     */
    private Boolean mandatoryRevision;


    public Boolean getMandatoryRevision() {
        return mandatoryRevision;
    }

    public void setMandatoryRevision(Boolean mandatoryRevision) {
        this.mandatoryRevision = mandatoryRevision;
    }
}
