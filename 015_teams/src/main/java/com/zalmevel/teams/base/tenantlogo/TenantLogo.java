package com.zalmevel.teams.base.tenantlogo;

import java.io.Serializable;

/**
 * A tenant's logo and login page settings (RemoteTenantLogoService).
 */
public class TenantLogo implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
