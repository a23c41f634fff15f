package com.zalmevel.teams.imkit.constants;

/**
 * The broadcasts the screens send each other (and the host's conversation list): the intent's extras are
 * EXTRA_CHAT_TARGET and, per action, the message, draft or switch they name.
 */
public final class IntentActions {
    /**
     * Every action begins with the module's package name, so these actions stay apart from other
     * broadcasts.
     */
    private static final String PREFIX = "com.zalmevel.teams.imkit.";

    public static final String ACTION_SEND_MESSAGE = PREFIX + "ACTION_SEND_MESSAGE";
    public static final String ACTION_EXIT_CHAT_GROUP = PREFIX + "ACTION_EXIT_CHAT_GROUP";
    public static final String ACTION_CLEAR_CHAT_HISTORY = PREFIX + "ACTION_CLEAR_CHAT_HISTORY";
    public static final String ACTION_GROUP_INFO_CHANGED = PREFIX + "ACTION_GROUP_INFO_CHANGED";
    public static final String ACTION_EMPTY_UNREAD_COUNT = PREFIX + "ACTION_EMPTY_UNREAD_COUNT";
    public static final String ACTION_CONVERSATION_DRAFT_UPDATE = PREFIX + "ACTION_CONVERSATION_DRAFT_UPDATE";
    public static final String ACTION_DISTURB_CHANGED = PREFIX + "ACTION_DISTURB_CHANGED";
    public static final String ACTION_REFRESH_CONVERSATION_LIST = PREFIX + "ACTION_REFRESH_CONVERSATION_LIST";
    public static final String ACTION_KICK_PC_SUCCESS = PREFIX + "ACTION_KICK_PC_SUCCESS";

    /**
     * Constants only; never instantiated.
     */
    private IntentActions() {
    }
}
