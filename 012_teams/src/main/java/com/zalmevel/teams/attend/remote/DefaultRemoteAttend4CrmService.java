/*
 * Implements RemoteAttend4CrmService; both boolean checks ignore their arguments and always return
 * false.
 */
package com.zalmevel.teams.attend.remote;

public class DefaultRemoteAttend4CrmService implements RemoteAttend4CrmService {

    @Override
    public boolean oSignOutOpen(String tenantKey) {
        return false;
    }

    @Override
    public boolean showSignInDirect(Long customerId, String tenantKey) {
        return false;
    }
}
