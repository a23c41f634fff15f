/*
 * Keeps a pending forced-logout notice and offers it to registered listeners until one returns
 * true, which clears it; a notice nobody handles stays pending for listeners registered later.
 */
package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.domain.BeForceLogoutInfo;

import java.util.ArrayList;
import java.util.List;

public class LoginListenerManager {
	private List<LoginListener> listenerList = new ArrayList<LoginListener>();
	private BeForceLogoutInfo beForceLogoutInfo;

	public void setBeForceLogoutInfo(BeForceLogoutInfo beForceLogoutInfo) {
		this.beForceLogoutInfo = beForceLogoutInfo;
		if (beForceLogoutInfo != null) {
			for (LoginListener l : listenerList) {
				// Listeners are asked in registration order, and those after the first that
				// returns true never see this notice.
				if (l.onLoginWarning(beForceLogoutInfo)) {
					this.beForceLogoutInfo = null;
					break;
				}
			}
		}
	}

	public void registerLoginListener(LoginListener l) {
		if (listenerList != null) {
			listenerList.add(l);
			// A late listener receives any still-pending notice at once.
			if (beForceLogoutInfo != null && l.onLoginWarning(beForceLogoutInfo)) {
				this.beForceLogoutInfo = null;
			}
		}
	}

	public void unregisterLoginListener(LoginListener l) {
		if (listenerList != null) {
			listenerList.remove(l);
		}
	}
}
