/*
 * Pinned state as an int: 0 not pinned, 1 pinned, checked at source level by @IntDef.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({TopStatus.NOT_TOP,TopStatus.TOP})
@Retention(RetentionPolicy.SOURCE)
public @interface TopStatus {
    int NOT_TOP = 0;    //未置顶
    int TOP = 1;     //置顶
}
