/*
 * Declares two tenant-scoped boolean checks, the second also taking an employee id.
 */
package com.zalmevel.teams.attend.remote;

public interface RemoteAttend4CrmService {

    boolean oSignOutOpen(String tenantKey);

    boolean showSignInDirect(Long empId, String tenantKey);
}
