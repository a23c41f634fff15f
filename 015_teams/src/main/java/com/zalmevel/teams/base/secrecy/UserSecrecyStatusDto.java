/*
 * Holds two status strings, one for the user's secrecy setup and one for the team's, as a
 * serializable bean; values are stored as given without any checks.
 */
package com.zalmevel.teams.base.secrecy;

import java.io.Serializable;

public class UserSecrecyStatusDto implements Serializable {

    private String userSecrecyStatus;

    private String teamSecrecyStatus;

    public String getUserSecrecyStatus() {
        return userSecrecyStatus;
    }

    public void setUserSecrecyStatus(String userSecrecyStatus) {
        this.userSecrecyStatus = userSecrecyStatus;
    }

    public String getTeamSecrecyStatus() {
        return teamSecrecyStatus;
    }

    public void setTeamSecrecyStatus(String teamSecrecyStatus) {
        this.teamSecrecyStatus = teamSecrecyStatus;
    }
}
