package com.zalmevel.teams.im.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the IM server behind the native IM engine: one in-memory server a process, shared by every
 * IMEngine connection (a signed-in device) and by ImApiServer (tokens, resources). It keeps the users, the
 * tokens it issued, private and group messages with who read them, each user's sessions (unread count, top,
 * reminder), groups with members and operation notes, system messages and friend relations, and pushes events to
 * the connections of the users concerned. Every answer is computed from this state.
 */
final class ImServer {
    static final ImServer INSTANCE = new ImServer();

    /** Error codes, as the client's ImErrorCode names them. */
    static final int PARAM_ERROR = 1016, DATA_NOT_EXIST = 1028, TOKEN_ERROR = 1100, USER_NOT_LOGIN = 1109;

    /** System message groups (id, template key, type ids) and types (id, template key, link). */
    static final long SYS_GROUP_FRIEND = 1, SYS_GROUP_GROUP = 2;
    static final long SYS_TYPE_FRIEND_APPLY = 1, SYS_TYPE_FRIEND_REPLY = 2, SYS_TYPE_GROUP_INVITE = 3;

    static final class User {
        final String cid, uid;
        String name, account, headPic = "";
        /** Other user's key -> RelationType (1 applying, 2 friend). */
        final Map<String, Integer> relations = new LinkedHashMap<>();
        /** Conversation key -> MsgDisturbType (0 receive). */
        final Map<String, Long> reminders = new HashMap<>();
        final Map<String, Long> taskReminders = new HashMap<>();
        long[] quietTime = {0, 0, 0, 0, 0};
        boolean otherCorpFolderTop;

        User(String cid, String uid) {
            this.cid = cid;
            this.uid = uid;
        }

        String key() {
            return ImServer.key(cid, uid);
        }
    }

    static final class Msg {
        long id;
        String cliId, fromCid, fromUid, toCid, toUid, groupId = "", conv, body;
        int groupType, kind;
        long time;
        /** Keys of the users who read it (the sender counts as a reader). */
        final Map<String, Long> readers = new LinkedHashMap<>();
        /** Only the sender sees a failed message (cli_msg_status 1). */
        boolean failed;
    }

    static final class Member {
        final String cid, uid;
        int role;
        final long addTime;
        final String inviterCid, inviterUid;

        Member(String cid, String uid, int role, String inviterCid, String inviterUid) {
            this.cid = cid;
            this.uid = uid;
            this.role = role;
            this.addTime = now();
            this.inviterCid = inviterCid;
            this.inviterUid = inviterUid;
        }
    }

    static final class Group {
        String id, name, announce = "", avatar = "", hostCid, hostUid, module = "", taskId = "";
        int type, msgSetting;
        long createTime;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<JsonObject> notes = new ArrayList<>();
    }

    static final class Session {
        final String owner, conv;
        int type;
        String peerCid = "", peerUid = "", groupId = "";
        long sysGroup;
        int unread;
        boolean top, deleted;
        long updateTime;
        long lastMsgId;
        String lastText = "";
        /** The latest message that mentions the owner (RemindType 1, AT_REMIND), until the owner reads the chat. */
        String remindMsgId = "";
        int remindFlag;

        Session(String owner, String conv) {
            this.owner = owner;
            this.conv = conv;
        }
    }

    static final class SysMsg {
        long id, group, type, time, dealStatus;
        String owner, fromCid, fromUid, body, taskId = "";
        boolean read;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<Long, Msg> messages = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final List<SysMsg> sysMsgs = new ArrayList<>();
    final Map<String, Set<IMEngine>> online = new HashMap<>();
    private long nextMsgId = 1000, nextGroupId = 5000;

    static String key(String cid, String uid) {
        return cid + "/" + uid;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String privateConv(String aCid, String aUid, String bCid, String bUid) {
        String a = key(aCid, aUid), b = key(bCid, bUid);
        return "p:" + (a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a);
    }

    static String groupConv(String groupId) {
        return "g:" + groupId;
    }

    static String sysConv(long group) {
        return "s:" + group;
    }

    // ---------------------------------------------------------------- users, tokens, connections

    synchronized User user(String cid, String uid) {
        return users.get(key(cid, uid));
    }

    /** The user, made known to the server on first sign-in; the account names a new user. */
    synchronized User signUp(String cid, String uid, String account) {
        User user = users.get(key(cid, uid));
        if (user == null) {
            user = new User(cid, uid);
            user.name = account == null || account.isEmpty() ? uid : account;
            user.account = user.name;
            users.put(user.key(), user);
        }
        return user;
    }

    /** A token for cid/uid, when the app ticket is given (the IM api's buildToken.json). */
    synchronized String issueToken(String cid, String uid, String ticket) {
        if (cid == null || cid.isEmpty() || uid == null || uid.isEmpty() || ticket == null || ticket.isEmpty()) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, key(cid, uid));
        return token;
    }

    synchronized boolean tokenValid(String token, String cid, String uid) {
        return token != null && key(cid, uid).equals(tokens.get(token));
    }

    synchronized void connect(IMEngine engine, String cid, String uid) {
        online.computeIfAbsent(key(cid, uid), k -> new LinkedHashSet<>()).add(engine);
    }

    synchronized void disconnect(IMEngine engine, String cid, String uid) {
        Set<IMEngine> set = online.get(key(cid, uid));
        if (set != null) {
            set.remove(engine);
        }
    }

    /** Sends an event to each connection of the user, except the one it came from. */
    void push(String userKey, IMEngine except, int type, JsonElement data) {
        List<IMEngine> targets;
        synchronized (this) {
            Set<IMEngine> set = online.get(userKey);
            targets = set == null ? new ArrayList<>() : new ArrayList<>(set);
        }
        for (IMEngine engine : targets) {
            if (engine != except) {
                engine.push(type, data);
            }
        }
    }

    synchronized JsonObject userJson(String cid, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("cid", cid);
        o.addProperty("uid", uid);
        return o;
    }

    synchronized JsonObject userDetail(User user) {
        JsonObject o = new JsonObject();
        o.add("user", userJson(user.cid, user.uid));
        o.addProperty("name", user.name);
        o.addProperty("head_pic", user.headPic);
        o.addProperty("pinyin", user.name.toLowerCase());
        return o;
    }

    /** The devices each user is signed in on: one entry a connection (dev type, status). */
    synchronized JsonArray statuses(JsonArray requested) {
        JsonArray result = new JsonArray();
        for (JsonElement e : requested) {
            JsonObject u = e.getAsJsonObject();
            String k = key(u.get("cid").getAsString(), u.get("uid").getAsString());
            JsonArray devs = new JsonArray();
            for (IMEngine engine : online.getOrDefault(k, new HashSet<>())) {
                JsonObject dev = new JsonObject();
                dev.addProperty("dev", engine.devType);
                dev.addProperty("status", engine.onlineStatus);
                dev.addProperty("logintime", engine.loginTime);
                devs.add(dev);
            }
            JsonObject status = new JsonObject();
            status.add("user", u);
            status.add("devs", devs);
            result.add(status);
        }
        return result;
    }

    // ---------------------------------------------------------------- messages

    synchronized long nextMsgId() {
        return ++nextMsgId;
    }

    /** Keys of the users a conversation's messages go to. */
    synchronized List<String> audience(Msg msg) {
        List<String> keys = new ArrayList<>();
        if (!msg.groupId.isEmpty()) {
            Group group = groups.get(msg.groupId);
            if (group != null) {
                keys.addAll(group.members.keySet());
            }
        } else {
            keys.add(key(msg.fromCid, msg.fromUid));
            if (!keys.contains(key(msg.toCid, msg.toUid))) {
                keys.add(key(msg.toCid, msg.toUid));
            }
        }
        return keys;
    }

    /** The summary a session shows of its latest message: a text, or the kind of message. */
    static String summary(String body) {
        try {
            JsonObject m = JsonParser.parseString(body).getAsJsonObject();
            String type = m.has("type") ? m.get("type").getAsString() : "1";
            JsonArray dt = m.has("dt") ? m.getAsJsonArray("dt") : new JsonArray();
            JsonObject txt = dt.size() > 0 && dt.get(0).getAsJsonObject().has("txt")
                    ? dt.get(0).getAsJsonObject().getAsJsonObject("txt") : null;
            if (txt != null && txt.has("v") && ("1".equals(type) || "10".equals(type) || "11".equals(type))) {
                return txt.get("v").getAsString();
            }
            switch (type) {
                case "2":
                    return "[Image]";
                case "3":
                    return "[Voice]";
                case "4":
                    return "[File]";
                case "5":
                    return "[Location]";
                case "7":
                    return "[Video]";
                case "17":
                    return "[Chat record]";
                default:
                    return txt != null && txt.has("v") ? txt.get("v").getAsString() : "[" + type + "]";
            }
        } catch (RuntimeException e) {
            return "";
        }
    }

    synchronized Session session(String owner, String conv) {
        Session s = sessions.get(owner + "#" + conv);
        if (s == null) {
            s = new Session(owner, conv);
            sessions.put(owner + "#" + conv, s);
        }
        return s;
    }

    /** Stores a sent message and updates every member's session; returns the stored message. */
    synchronized Msg store(Msg msg) {
        msg.id = nextMsgId();
        msg.time = now();
        msg.readers.put(key(msg.fromCid, msg.fromUid), msg.time);
        messages.put(msg.id, msg);
        String text = summary(msg.body);
        for (String k : audience(msg)) {
            Session s = session(k, msg.conv);
            s.deleted = false;
            s.updateTime = msg.time;
            s.lastMsgId = msg.id;
            s.lastText = text;
            if (msg.groupId.isEmpty()) {
                s.type = 1;
                boolean mine = k.equals(key(msg.fromCid, msg.fromUid));
                s.peerCid = mine ? msg.toCid : msg.fromCid;
                s.peerUid = mine ? msg.toUid : msg.fromUid;
            } else {
                s.type = msg.groupType == 1 ? 7 : 2;
                s.groupId = msg.groupId;
            }
            if (!k.equals(key(msg.fromCid, msg.fromUid))) {
                s.unread++;
            }
        }
        return msg;
    }

    /** A message as the client reads it (Message), for the user viewer. */
    synchronized JsonObject messageJson(Msg msg, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("from_cid", msg.fromCid);
        o.addProperty("from_uid", msg.fromUid);
        o.addProperty("to_cid", msg.toCid == null ? "" : msg.toCid);
        o.addProperty("to_uid", msg.toUid == null ? "" : msg.toUid);
        o.addProperty("cli_msgid", msg.cliId);
        o.addProperty("ser_msgid", msg.failed ? "" : String.valueOf(msg.id));
        o.addProperty("cli_msg_status", msg.failed ? 1 : 0);
        o.addProperty("msg", msg.body);
        o.addProperty("msgtime", msg.time);
        o.addProperty("kind", msg.kind);
        o.addProperty("group_id", msg.groupId);
        o.addProperty("groupType", msg.groupType);
        o.addProperty("read_status", msg.readers.containsKey(viewer));
        o.addProperty("unread_num", unreadCount(msg));
        return o;
    }

    /** How many of the people a message went to have not read it. */
    synchronized int unreadCount(Msg msg) {
        int count = 0;
        for (String k : audience(msg)) {
            if (!msg.readers.containsKey(k)) {
                count++;
            }
        }
        return count;
    }

    /** The conversation's messages the viewer sees, oldest first, of one body type (0: all). */
    synchronized List<Msg> conversation(String conv, String viewer, int bodyType) {
        List<Msg> list = new ArrayList<>();
        for (Msg msg : messages.values()) {
            if (msg.conv.equals(conv) && (!msg.failed || key(msg.fromCid, msg.fromUid).equals(viewer))
                    && (bodyType <= 0 || String.valueOf(bodyType).equals(bodyType(msg)))) {
                list.add(msg);
            }
        }
        return list;
    }

    static String bodyType(Msg msg) {
        try {
            JsonObject m = JsonParser.parseString(msg.body).getAsJsonObject();
            return m.has("type") ? m.get("type").getAsString() : "1";
        } catch (RuntimeException e) {
            return "1";
        }
    }

    /** The shown text of a message (its first text part), for search. */
    static String text(Msg msg) {
        try {
            JsonArray dt = JsonParser.parseString(msg.body).getAsJsonObject().getAsJsonArray("dt");
            JsonObject txt = dt.get(0).getAsJsonObject().getAsJsonObject("txt");
            return txt.get("v").getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Marks the messages read by reader; returns the ones newly read. */
    synchronized List<Msg> markRead(String reader, List<Msg> list) {
        List<Msg> changed = new ArrayList<>();
        for (Msg msg : list) {
            if (!msg.failed && !msg.readers.containsKey(reader)) {
                msg.readers.put(reader, now());
                changed.add(msg);
            }
        }
        return changed;
    }

    /** Recounts the owner's unread messages in a conversation. */
    synchronized void recount(String owner, String conv) {
        Session s = sessions.get(owner + "#" + conv);
        if (s == null) {
            return;
        }
        int unread = 0;
        for (Msg msg : conversation(conv, owner, 0)) {
            if (!msg.readers.containsKey(owner)) {
                unread++;
            }
        }
        s.unread = unread;
        if (unread == 0) {
            s.remindMsgId = "";
            s.remindFlag = 0;
        }
    }

    // ---------------------------------------------------------------- sessions

    synchronized String sessionName(Session s) {
        if (s.type == 4) {
            return "sys.group." + s.sysGroup;
        }
        if (!s.groupId.isEmpty()) {
            Group g = groups.get(s.groupId);
            return g == null ? "" : g.name;
        }
        User u = users.get(key(s.peerCid, s.peerUid));
        return u == null ? s.peerUid : u.name;
    }

    /** A session as the client reads it (IMSession). */
    synchronized JsonObject sessionJson(Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("session_id", s.owner + "#" + s.conv);
        o.addProperty("session_type", s.type);
        o.addProperty("from_cid", s.peerCid);
        o.addProperty("from_uid", s.peerUid);
        o.addProperty("group_id", s.groupId);
        o.addProperty("group", s.sysGroup);
        o.addProperty("name", sessionName(s));
        o.addProperty("title", s.lastText);
        o.addProperty("unread_count", s.unread);
        o.addProperty("update_tm", s.updateTime);
        o.addProperty("top_status", s.top ? 1 : 0);
        User owner = users.get(s.owner);
        Long reminder = owner == null ? null : owner.reminders.get(s.conv);
        o.addProperty("reminder", reminder == null ? 0 : reminder);
        o.addProperty("last_msgid", String.valueOf(s.lastMsgId));
        o.addProperty("remind_msgid", s.remindMsgId);
        o.addProperty("remind_flag", s.remindFlag);
        Msg last = messages.get(s.lastMsgId);
        int readFlag = -1;
        if (last != null && s.type == 1 && key(last.fromCid, last.fromUid).equals(s.owner)) {
            readFlag = last.readers.containsKey(key(last.toCid, last.toUid)) ? 1 : 0;
        }
        o.addProperty("read_flag", readFlag);
        Group g = groups.get(s.groupId);
        if (g != null) {
            o.addProperty("avatar", g.avatar);
            o.addProperty("group_task_id", g.taskId);
        }
        return o;
    }

    synchronized List<Session> sessionsOf(String owner) {
        List<Session> list = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.owner.equals(owner) && !s.deleted) {
                list.add(s);
            }
        }
        list.sort((a, b) -> a.top != b.top ? (a.top ? -1 : 1) : Long.compare(b.updateTime, a.updateTime));
        return list;
    }

    // ---------------------------------------------------------------- groups

    synchronized Group newGroup(String name, int type, User host) {
        Group g = new Group();
        g.id = String.valueOf(++nextGroupId);
        g.name = name;
        g.type = type;
        g.hostCid = host.cid;
        g.hostUid = host.uid;
        g.createTime = now();
        g.members.put(host.key(), new Member(host.cid, host.uid, 2, host.cid, host.uid));
        groups.put(g.id, g);
        return g;
    }

    /** A group as the client reads it (Group), for the viewer. */
    synchronized JsonObject groupJson(Group g, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("group_id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("announce", g.announce);
        o.addProperty("avatar", g.avatar);
        o.addProperty("type", g.type);
        o.addProperty("create_time", g.createTime);
        o.addProperty("host_cid", g.hostCid);
        o.addProperty("host_uid", g.hostUid);
        o.addProperty("user_num", g.members.size());
        o.addProperty("msg_setting", g.msgSetting);
        o.addProperty("module", g.module);
        o.addProperty("task_id", g.taskId);
        o.addProperty("group_task_id", g.taskId);
        Member me = g.members.get(viewer);
        o.addProperty("role", me == null ? 0 : me.role);
        o.addProperty("ret", me == null ? 0 : 1);
        Session s = sessions.get(viewer + "#" + groupConv(g.id));
        o.addProperty("count", s == null ? 0 : s.unread);
        return o;
    }

    synchronized JsonObject memberJson(Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("cid", m.cid);
        o.addProperty("uid", m.uid);
        User u = users.get(key(m.cid, m.uid));
        o.addProperty("name", u == null ? m.uid : u.name);
        o.addProperty("role_type", m.role);
        o.addProperty("add_time", m.addTime);
        o.addProperty("invite_cid", m.inviterCid);
        o.addProperty("invite_uid", m.inviterUid);
        return o;
    }

    /** Writes an operation note of the group ("group.op.<kind>" with the operator and the users it concerned). */
    synchronized void note(Group g, User operator, String kind, List<String> names) {
        JsonObject keys = new JsonObject();
        keys.addProperty("%NAME%", operator.name);
        keys.addProperty("%USERS%", String.join(", ", names));
        JsonObject content = new JsonObject();
        content.addProperty("i18n", "group.op." + kind);
        content.add("keys", keys);
        JsonObject op = new JsonObject();
        op.addProperty("id", g.notes.size() + 1);
        op.addProperty("time", now());
        op.add("user", userJson(operator.cid, operator.uid));
        op.addProperty("content", content.toString());
        op.add("contentObj", content);
        g.notes.add(op);
    }

    // ---------------------------------------------------------------- system messages

    /** Sends a system message to the user (a new system session entry, pushed at once). */
    synchronized SysMsg sysMessage(User to, User from, long group, long type, String text, String taskId) {
        SysMsg m = new SysMsg();
        m.id = nextMsgId();
        m.owner = to.key();
        m.fromCid = from.cid;
        m.fromUid = from.uid;
        m.group = group;
        m.type = type;
        m.time = now();
        m.taskId = taskId;
        JsonObject txt = new JsonObject();
        txt.addProperty("v", text);
        JsonObject dt = new JsonObject();
        dt.add("txt", txt);
        JsonArray dts = new JsonArray();
        dts.add(dt);
        JsonObject sys = new JsonObject();
        sys.addProperty("group", group);
        sys.addProperty("type", type);
        JsonObject body = new JsonObject();
        body.addProperty("type", "9");
        body.addProperty("scid", from.cid);
        body.addProperty("suid", from.uid);
        body.addProperty("sname", from.name);
        body.add("dt", dts);
        body.add("sys", sys);
        m.body = body.toString();
        sysMsgs.add(m);
        Session s = session(to.key(), sysConv(group));
        s.type = 4;
        s.sysGroup = group;
        s.deleted = false;
        s.unread++;
        s.updateTime = m.time;
        s.lastMsgId = m.id;
        s.lastText = text;
        return m;
    }

    synchronized JsonObject sysMessageJson(SysMsg m) {
        JsonObject o = new JsonObject();
        o.addProperty("from_cid", m.fromCid);
        o.addProperty("from_uid", m.fromUid);
        o.addProperty("ser_msgid", String.valueOf(m.id));
        o.addProperty("cli_msgid", String.valueOf(m.id));
        o.addProperty("msg", m.body);
        o.addProperty("msgtime", m.time);
        o.addProperty("kind", 9000);
        o.addProperty("read_status", m.read);
        o.addProperty("task_id", m.taskId);
        o.addProperty("deal_status", m.dealStatus);
        JsonObject type = new JsonObject();
        type.addProperty("group", m.group);
        type.addProperty("type", m.type);
        o.add("msg_type", type);
        return o;
    }

    synchronized List<SysMsg> sysMessages(String owner, long group, long type) {
        List<SysMsg> list = new ArrayList<>();
        for (SysMsg m : sysMsgs) {
            if (m.owner.equals(owner) && m.group == group && (type < 0 || m.type == type)) {
                list.add(m);
            }
        }
        return list;
    }

    synchronized void recountSys(String owner, long group) {
        Session s = sessions.get(owner + "#" + sysConv(group));
        if (s != null) {
            int unread = 0;
            for (SysMsg m : sysMessages(owner, group, -1)) {
                if (!m.read) {
                    unread++;
                }
            }
            s.unread = unread;
        }
    }

    /** The system groups and their types (SysGroup, SysType as the client reads them). */
    static JsonArray sysGroups() {
        JsonArray array = new JsonArray();
        array.add(sysGroup(SYS_GROUP_FRIEND, "sys.group.1", "Friends"));
        array.add(sysGroup(SYS_GROUP_GROUP, "sys.group.2", "Groups"));
        return array;
    }

    private static JsonObject sysGroup(long id, String i18n, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("group", id);
        o.addProperty("i18nName", i18n);
        o.addProperty("groupName", name);
        o.addProperty("gtype", 1);
        o.addProperty("state", 1);
        return o;
    }

    static JsonArray sysTypes() {
        JsonArray array = new JsonArray();
        array.add(sysType(SYS_TYPE_FRIEND_APPLY, "sys.type.1", "Friend request", SYS_GROUP_FRIEND));
        array.add(sysType(SYS_TYPE_FRIEND_REPLY, "sys.type.2", "Friend reply", SYS_GROUP_FRIEND));
        array.add(sysType(SYS_TYPE_GROUP_INVITE, "sys.type.3", "Group invitation", SYS_GROUP_GROUP));
        return array;
    }

    private static JsonObject sysType(long id, String i18n, String name, long group) {
        JsonObject o = new JsonObject();
        o.addProperty("type", id);
        o.addProperty("i18nName", i18n);
        o.addProperty("typeName", name);
        o.addProperty("group", group);
        o.addProperty("state", 1);
        o.addProperty("url", "/sysmsg/" + id + "/:id:");
        return o;
    }

    /** Message templates by key, in the languages the server has (the client's I18N resource). */
    static JsonObject templates() {
        JsonObject t = new JsonObject();
        template(t, "im.chat.b", "%NAME% withdrew a message", "%NAME%撤回了一条消息");
        template(t, "im.chat.sk", "%NAME% sent a shake", "%NAME%发送了一个抖动");
        template(t, "sys.group.1", "Friends", "好友");
        template(t, "sys.group.2", "Groups", "群组");
        template(t, "sys.type.1", "Friend request", "好友申请");
        template(t, "sys.type.2", "Friend reply", "好友回复");
        template(t, "sys.type.3", "Group invitation", "群邀请");
        return t;
    }

    private static void template(JsonObject t, String key, String en, String zh) {
        JsonObject o = new JsonObject();
        o.addProperty("en_us", en);
        o.addProperty("zh_cn", zh);
        t.add(key, o);
    }
}
