package com.zalmevel.teams.constant;

/**
 * Kind of a conversation (ChatTarget). The values follow SessionType's session codes where one exists, so a
 * screen can carry the type as a number (getValue / fromValue).
 */
public enum ConversationType {
    PRIVATE(1),
    GROUP(2),
    OTHER_TEAM_FOLDER(3),
    SYSTEM(4),
    HELPER(5),
    /**
     * The value is 8, so 6 and 7 match no type and fromValue maps them to PRIVATE.
     */
    OTHER_TEAM(8);

    private final int value;

    ConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this value; PRIVATE for an unknown one. */
    public static ConversationType fromValue(int value) {
        for (ConversationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any stale or corrupt stored value also gives PRIVATE, so this method never returns null.
        return PRIVATE;
    }
}
