package com.zalmevel.teams.domain;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.zalmevel.teams.imlib.R;

/**
 * The modules whose entities an entity card (message type 8) can show, by the module name the card carries,
 * with the card's type label and icon. Other modules are unknown: their label and icon come from the system
 * type the card names.
 */
public enum ImEntity {
    task(R.string.et_entity_task, R.drawable.et_ic_entity_task),
    document(R.string.et_entity_document, R.drawable.et_ic_entity_document),
    workflow(R.string.et_entity_workflow, R.drawable.et_ic_entity_workflow),
    crm(R.string.et_entity_customer, R.drawable.et_ic_entity_customer),
    unknown(R.string.et_entity_unknown, R.drawable.et_ic_entity_unknown);

    /**
     * This is the label's string resource id. It is not the enum's name(), which is what fromName
     * matches against.
     */
    @StringRes
    public final int name;
    @DrawableRes
    public final int img;

    ImEntity(@StringRes int name, @DrawableRes int img) {
        this.name = name;
        this.img = img;
    }

    /**
     * The match is case-sensitive against the constant names. A null or unlisted module gives
     * unknown and never null.
     */
    public static ImEntity fromName(String module) {
        for (ImEntity entity : values()) {
            if (entity != unknown && entity.name().equals(module)) {
                return entity;
            }
        }
        return unknown;
    }
}
