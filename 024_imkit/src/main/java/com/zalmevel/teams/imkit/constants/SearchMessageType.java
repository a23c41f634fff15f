package com.zalmevel.teams.imkit.constants;

import android.support.annotation.StringRes;

import com.zalmevel.teams.imkit.R;

/**
 * The kinds of message a chat's messages can be listed by (TypedMessageFragment, the "search_type" of its Uri):
 * each with the UI message type it asks WeaverIMClient for and its label.
 */
public enum SearchMessageType {
    /**
     * The first number is a UIMessage.messageType value; the constants are not in order of it.
     */
    image(2, R.string.et_search_type_image),
    entity(8, R.string.et_search_type_entity),
    file(4, R.string.et_search_type_file),
    voice(3, R.string.et_search_type_voice),
    video(7, R.string.et_search_type_video),
    unsupported(-1, R.string.et_message_type_not_supported);

    private final int type;
    @StringRes
    private final int name;

    SearchMessageType(int type, @StringRes int name) {
        this.type = type;
        this.name = name;
    }

    /** The UI message type (UIMessage.messageType) of the messages of this kind. */
    public int getType() {
        return type;
    }

    @StringRes
    public int getName() {
        return name;
    }

    /** The kind of this name, unsupported for another or no name. */
    public static SearchMessageType from(String name) {
        // The Uri carries the constant's own name (e.g. "image"). A null or unknown name matches
        // nothing and gives unsupported.
        for (SearchMessageType value : values()) {
            // unsupported is skipped here, so it is only ever the fallback and never a kind that
            // is searched by name.
            if (value != unsupported && value.name().equals(name)) {
                return value;
            }
        }
        return unsupported;
    }
}
