/*
 * A no-op RemoteTimecardCommentService that stores nothing and reports false.
 */
package com.zalmevel.teams.domain.timecard;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

public class DefaultRemoteTimecardCommentService implements RemoteTimecardCommentService {

	@Override
	public boolean saveTimecardByContact(SimpleEmployee employee, Date curDate, String timecardType, String address,
			String longitude, String latitude, Long commentId) {
		// The date, timecard type, address and coordinates are all discarded.
		return false;
	}

}
