/*
 * Search categories offered in the search UI, each with an icon, a title and a type number. The
 * types 20, 10, 64 and 128 match the contact, group, single_chat and group_chat entries of
 * SearchSessionGroupEnum.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.zalmevel.teams.imlib.R;

public enum SearchTypeEnum {
    people(R.drawable.et_ic_search_type_people, R.string.et_app_contact_title, 20),
    group(R.drawable.et_ic_search_type_group, R.string.et_app_group_title, 10),
    single_chat(R.drawable.et_ic_search_type_single_chat, R.string.et_private_chat, 64),
    group_chat(R.drawable.et_ic_search_type_group_chat, R.string.et_group_chat, 128);

    @DrawableRes
    public final int icon;
    @StringRes
    public final int name;
    public final int type;
    SearchTypeEnum(@DrawableRes int icon, @StringRes int name, int type){
        this.icon = icon;
        this.name = name;
        this.type = type;
    }


}
