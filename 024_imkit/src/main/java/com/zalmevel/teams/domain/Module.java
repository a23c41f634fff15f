package com.zalmevel.teams.domain;

import android.support.annotation.StringRes;

import com.zalmevel.teams.imlib.R;

/**
 * The modules a quoted message can come from (UIReplyMessage.moduleType, 0 for a chat message), with the short
 * name a quote shows in front of the text.
 */
public enum Module {
    task(1, R.string.et_entity_task),
    document(2, R.string.et_entity_document),
    workflow(3, R.string.et_entity_workflow),
    /**
     * The numbers are matched against moduleType, and 0 means a chat message, so no constant may
     * use it.
     */
    crm(4, R.string.et_entity_customer);

    private final int type;
    @StringRes
    private final int shortName;

    Module(int type, @StringRes int shortName) {
        this.type = type;
        this.shortName = shortName;
    }

    /** The short name of the module of this type; the name of an unknown item for another type. */
    @StringRes
    public static int getShortName(int moduleType) {
        for (Module module : values()) {
            if (module.type == moduleType) {
                return module.shortName;
            }
        }
        // Also returned for 0, because no constant has that type.
        return R.string.et_entity_unknown;
    }
}
