/*
 * Numbers 1 to 11 for the kind of hit a session search returns. SearchSessionGroupEnum switches on
 * them to choose a display group.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef
@Retention(RetentionPolicy.SOURCE)
public @interface SearchSessionResultType {
    int TEAM_MEMBER = 1;
    int PERSONAL_FRIEND = 2;
    int SYS_MEMBER = 3;
    int SYS_MESSAGE = 4;
    int GROUP_NAME = 5;
    int GROUP_MEMBER = 6;

    int PHONE_MATCHED = 7;
    int SINGLE_CHAT = 8;
    int GROUP_CHAT = 9;

    int ONE_TO_ONE_CUSTOMER_CHAT = 10;
    int MULTI_TO_MULTI_CUSTOMER_CHAT = 11;
}
