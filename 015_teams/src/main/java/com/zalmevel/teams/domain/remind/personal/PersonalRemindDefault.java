/*
 * Holds the default settings for each kind of personal reminder. A default is an offset amount
 * paired with a RemindTimeType unit, some flags named for the creator, primary and participant
 * roles, and an enabled flag. An amount only has meaning when read together with its matching
 * TIMETYPE constant.
 */
package com.zalmevel.teams.domain.remind.personal;

import com.zalmevel.teams.domain.remind.RemindTimeType;

public class PersonalRemindDefault {

    public static final Integer MAINLINE_EXPIRE_TIME = 1;

    public static final RemindTimeType MAINLINE_EXPIRE_TIMETYPE = RemindTimeType.day;

    /**
     * For both mainline expiry and task expiry, the creator flag defaults to false while the
     * primary and participant flags default to true.
     */
    public static final Boolean MAINLINE_EXPIRE_CREATE = false;

    public static final Boolean MAINLINE_EXPIRE_PRIMARY = true;

    public static final Boolean MAINLINE_EXPIRE_PARTICIPANTS = true;

    public static final Boolean MAINLINE_EXPIRE_ENABLED = true;

    public static final Integer TASK_EXPIRE_TIME = 1;

    public static final RemindTimeType TASK_EXPIRE_TIMETYPE = RemindTimeType.day;

    public static final Boolean TASK_EXPIRE_CREATE = false;

    public static final Boolean TASK_EXPIRE_PRIMARY = true;

    public static final Boolean TASK_EXPIRE_PARTICIPANTS = true;

    public static final Boolean TASK_EXPIRE_ENABLED = true;

    public static final Boolean TASK_DELAY_CREATE = false;

    public static final Boolean TASK_DELAY_PRIMARY = true;

    public static final Boolean TASK_DELAY_PARTICIPANTS = true;

    /**
     * Task delay is the only reminder here that is off by default, and it has no time amount or
     * unit of its own.
     */
    public static final Boolean TASK_DELAY_ENABLED = false;

    public static final Integer CALENDAR_START_TIME = 1;

    public static final RemindTimeType CALENDAR_START_TIMETYPE = RemindTimeType.hour;

    public static final Boolean CALENDAR_START_ENABLED = true;

    /**
     * The value 15 with the minute unit below gives a 15-minute offset; by contrast,
     * CALENDAR_START_TIME is 1 with the hour unit, which gives one hour.
     */
    public static final Integer ATTEND_CHECKIN_TIME = 15;

    public static final RemindTimeType ATTEND_CHECKIN_TIMETYPE = RemindTimeType.minute;

    public static final Boolean ATTEND_CHECKIN_ENABLED = true;

    public static final Integer ATTEND_CHECKOUT_TIME = 15;

    public static final RemindTimeType ATTEND_CHECKOUT_TIMETYPE = RemindTimeType.minute;

    public static final Boolean ATTEND_CHECKOUT_ENABLED = true;
    //默认日报提醒的时间，当天第几秒(19点)：19*60*60
    public static final Integer BLOG_REMIND_TIME = 68400;
    //日报提醒默认开启
    public static final Boolean BLOG_REMIND_ENABLED = true;

}
