/*
 * Keeps three process-wide concurrent maps of what the IM server reported: user details keyed by
 * cid and uid, and groups and anonymous identities keyed by group id. Each put replaces the
 * earlier entry for its key. Getters return null for a null id or an entry never cached. User
 * details and groups are never removed; only an anonymous identity can be dropped.
 */
package com.zalmevel.teams.utils;

import com.zalmevel.teams.imlib.module.Anonymous;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory caches of what the IM server told about users, groups and a group's anonymous identity.
 */
public class CacheUtils {
    private static final Map<String, UserDetail> USER_DETAILS = new ConcurrentHashMap<>();
    private static final Map<String, Group> GROUPS = new ConcurrentHashMap<>();
    private static final Map<String, Anonymous> ANONYMOUS = new ConcurrentHashMap<>();

    /**
     * Joins the two ids with a slash, so cid "c1" and uid "ua" give "c1/ua". Puts and gets build
     * the same key, so they match.
     */
    private static String key(String cid, String uid) {
        return cid + "/" + uid;
    }

    public static UserDetail getCachedUserDetail(String cid, String uid) {
        // A null id returns null rather than looking up a key such as "null/ua".
        return cid == null || uid == null ? null : USER_DETAILS.get(key(cid, uid));
    }

    public static void cacheUserDetail(UserDetail detail) {
        User user = detail == null ? null : detail.getUser();
        // A null detail, one without a user, or one whose user lacks a cid or uid is dropped
        // without notice.
        if (user != null && user.getCid() != null && user.getUid() != null) {
            USER_DETAILS.put(key(user.getCid(), user.getUid()), detail);
        }
    }

    /**
     * A null list caches nothing. Each element goes through cacheUserDetail, so bad elements are
     * skipped one by one.
     */
    public static void cacheUserDetails(List<UserDetail> details) {
        if (details != null) {
            for (UserDetail detail : details) {
                cacheUserDetail(detail);
            }
        }
    }

    public static Group getCachedGroup(String groupId) {
        return groupId == null ? null : GROUPS.get(groupId);
    }

    public static void cacheGroup(Group group) {
        // A group without an id is not cached.
        if (group != null && group.getGroup_id() != null) {
            GROUPS.put(group.getGroup_id(), group);
        }
    }

    public static Anonymous getCachedGroupAnonymous(String groupId) {
        return groupId == null ? null : ANONYMOUS.get(groupId);
    }

    /** Caches the group's anonymous identity; null turns anonymity off for the group. */
    public static void cacheGroupAnonymous(String groupId, Anonymous anonymous) {
        if (groupId == null) {
            return;
        }
        if (anonymous == null) {
            ANONYMOUS.remove(groupId);
        } else {
            ANONYMOUS.put(groupId, anonymous);
        }
    }
}
