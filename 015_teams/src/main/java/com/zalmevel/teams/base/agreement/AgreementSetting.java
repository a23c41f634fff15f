package com.zalmevel.teams.base.agreement;

import java.io.Serializable;

/**
 * An agreement (terms) setting a user is asked to accept (RemoteAgreementService).
 */
public class AgreementSetting implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
