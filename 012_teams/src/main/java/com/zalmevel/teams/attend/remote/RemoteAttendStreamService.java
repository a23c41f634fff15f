/*
 * Declares an empty interface; an implementation has no methods to provide.
 */
package com.zalmevel.teams.attend.remote;

public interface RemoteAttendStreamService {
}
