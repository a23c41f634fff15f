package com.zalmevel.teams.utils;

import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.imlib.module.DisturbSession;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The user's do-not-disturb settings as last known on this device: the conversations muted, and the daily
 * quiet time window with its type (MsgDisturbType).
 */
public class DoNotDisturbUtils {
    /**
     * Keys built by key(), kept in a set that is safe to use from several threads.
     */
    private static final Set<String> MUTED = ConcurrentHashMap.newKeySet();
    /**
     * Holds start hour, start minute, end hour and end minute. The array is replaced whole, so a
     * reader never sees old and new values mixed.
     */
    private static volatile int[] quietTime = {0, 0, 0, 0};
    private static volatile int quietType;

    /**
     * The prefixes keep group, system and single-chat keys apart. For example, cid "a" and uid "b"
     * give "u:a/b".
     */
    private static String key(ChatTarget target) {
        if (target.getConversationType() == ConversationType.GROUP) {
            return "g:" + target.getGroupId();
        }
        if (target.getConversationType() == ConversationType.SYSTEM) {
            return "s:" + target.getSysGroupId();
        }
        return "u:" + target.getrCid() + "/" + target.getrUid();
    }

    /** disturb: true while reminders are on for the conversation (false mutes it). */
    public static void modifyDisturbSetting(ChatTarget target, boolean disturb) {
        if (disturb) {
            MUTED.remove(key(target));
        } else {
            MUTED.add(key(target));
        }
    }

    /** Replaces the muted conversations with the server's list (a session with a reminder type other than 0). */
    public static void cacheDisturbSetting(List<DisturbSession> sessions) {
        // Cleared first so that sessions the server no longer lists are unmuted. A null list
        // leaves nothing muted.
        MUTED.clear();
        if (sessions == null) {
            return;
        }
        for (DisturbSession session : sessions) {
            ChatTarget target;
            // A non-empty group id makes a group target. Failing that, a user makes a single chat,
            // and anything else becomes a system target.
            if (session.getGroup_id() != null && !session.getGroup_id().isEmpty()) {
                target = ChatTarget.getGroupMsgTarget(session.getGroup_id());
            } else if (session.getUser() != null) {
                target = ChatTarget.getSingleMsgTarget(session.getUser().getCid(), session.getUser().getUid());
            } else {
                target = ChatTarget.getSystemTarget(session.getGroup());
            }
            // A reminder of 0 unmutes the conversation, and any other value mutes it.
            modifyDisturbSetting(target, session.getReminder() == 0);
        }
    }

    public static void modifyDisturbTimeSetting(int startHour, int startMinute, int endHour, int endMinute, int type) {
        quietTime = new int[]{startHour, startMinute, endHour, endMinute};
        quietType = type;
    }
}
