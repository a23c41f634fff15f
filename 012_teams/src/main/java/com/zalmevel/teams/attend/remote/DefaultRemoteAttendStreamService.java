/*
 * Implements RemoteAttendStreamService and declares no members of its own.
 */
package com.zalmevel.teams.attend.remote;

public class DefaultRemoteAttendStreamService implements RemoteAttendStreamService {
}
