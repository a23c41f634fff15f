/*
 * Answer to a friend request: 0 pending, 1 agree, 2 refuse. The @IntDef lists these out of value
 * order, which does not affect the check.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
		ReplyFriendFlag.PENDING,
		ReplyFriendFlag.REFUSE,
		ReplyFriendFlag.AGREE
})
@Retention(RetentionPolicy.SOURCE)
public @interface ReplyFriendFlag {

	int PENDING = 0;        // 未处理

	int AGREE = 1;        // 同意添加

	int REFUSE = 2;        // 拒绝添加
}
