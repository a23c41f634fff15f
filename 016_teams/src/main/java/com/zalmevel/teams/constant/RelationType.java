/*
 * Friendship state between two users: 0 not a friend, 1 request pending, 2 friend, 3 blacklisted.
 * It is checked by @IntDef.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
		RelationType.NOT_FRIEND,
		RelationType.FRIEND_APPLYING,
		RelationType.FRIEND,
		RelationType.BLACK_LIST,
})
@Retention(RetentionPolicy.SOURCE)
public @interface RelationType {

	int NOT_FRIEND = 0;        // 不是好友

	int FRIEND_APPLYING = 1;        // 好友申请 ，邀请状态；

	int FRIEND = 2;        // 是好友

	int BLACK_LIST = 3;       // 黑名单
}
