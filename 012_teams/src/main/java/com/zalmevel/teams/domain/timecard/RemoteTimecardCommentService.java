/*
 * Declares one operation that saves an employee's timecard for a date, with the type, address,
 * comment ID, and longitude and latitude passed as Strings.
 */
package com.zalmevel.teams.domain.timecard;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

/**
 * 考勤评论服务接口
 * 
 */
public interface RemoteTimecardCommentService {

    boolean saveTimecardByContact(SimpleEmployee employee, Date curDate, String timecardType, String address,
                                  String longitude, String latitude, Long commentId);

}
