package com.zalmevel.teams.im.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.zalmevel.teams.im.core.ImServer.Group;
import com.zalmevel.teams.im.core.ImServer.Member;
import com.zalmevel.teams.im.core.ImServer.Msg;
import com.zalmevel.teams.im.core.ImServer.Session;
import com.zalmevel.teams.im.core.ImServer.SysMsg;
import com.zalmevel.teams.im.core.ImServer.User;

/**
 * Stand-in for the native IM engine (a JNI library the client loads): one instance is one device's connection to
 * the in-memory IM server (ImServer). Each request takes the caller's sequence id and is answered on the
 * engine's own thread through the public callback (the object and method name given to SetPublicCallback), with
 * the JSON the client's CallbackHandler reads:
 * {"imcbseqid": seq, "imcbtype": IMCallbackType code, "ret": {"ret": code, "ret_msg": text}, "data": payload}.
 * Events for this device (messages, read marks, group changes, ...) come the same way with imcbseqid 0.
 * getInstance() is the app's connection; another device (a second user) is another instance.
 */
public class IMEngine {
    private static final IMEngine INSTANCE = new IMEngine();

    private static final long MAX_MSG_ID = Long.MAX_VALUE, MIN_MSG_ID = 0;

    private final ImServer server = ImServer.INSTANCE;
    private final ExecutorService network = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-engine");
        t.setDaemon(true);
        return t;
    });
    private Object callbackTarget;
    private Method callbackMethod;
    private boolean initialized;
    private String account;
    private volatile User me;
    int devType = 1;
    int onlineStatus;
    long loginTime;
    /** Page size and kinds the local paging of a conversation was set up with (InitLocal*MsgData). */
    private final Map<String, long[]> pages = new HashMap<>();

    public static IMEngine getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- replies and pushes

    private void send(long seq, int type, int code, String message, JsonElement data) {
        JsonObject ret = new JsonObject();
        ret.addProperty("ret", code);
        ret.addProperty("ret_msg", message);
        JsonObject root = new JsonObject();
        root.addProperty("imcbseqid", seq);
        root.addProperty("imcbtype", type);
        root.add("ret", ret);
        root.add("data", data == null ? JsonNull.INSTANCE : data);
        final String json = root.toString();
        network.execute(() -> {
            try {
                if (callbackMethod != null) {
                    callbackMethod.invoke(callbackTarget, json);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private boolean ok(long seq, int type, JsonElement data) {
        send(seq, type, 0, "", data);
        return true;
    }

    private boolean fail(long seq, int type, int code, String message) {
        send(seq, type, code, message, null);
        return true;
    }

    /** An event from the server for this device. */
    void push(int type, JsonElement data) {
        send(0, type, 0, "", data);
    }

    private void pushTo(String userKey, int type, JsonElement data) {
        server.push(userKey, this, type, data);
    }

    /** The signed-in user, or null after replying "not logged in". */
    private User me(long seq, int type) {
        User user = me;
        if (user == null) {
            fail(seq, type, ImServer.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    private static JsonElement parse(String json) {
        try {
            return json == null || json.isEmpty() ? new JsonArray() : JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static List<String> strings(String json) {
        List<String> list = new ArrayList<>();
        JsonElement e = parse(json);
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                list.add(x.getAsString());
            }
        }
        return list;
    }

    private static List<String[]> users(String json) {
        List<String[]> list = new ArrayList<>();
        JsonElement e = parse(json);
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject o = x.getAsJsonObject();
                list.add(new String[]{o.get("cid").getAsString(), o.get("uid").getAsString()});
            }
        }
        return list;
    }

    private static long id(String msgId) {
        try {
            return Long.parseLong(msgId);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- set-up and connection

    public boolean InitImClient(String verHigh, long verLow, String deviceId, String extraInfo, String appKey,
                                String appTicket, String platform, String logPath, String userIdentity) {
        account = userIdentity;
        initialized = appKey != null && !appKey.isEmpty();
        return initialized;
    }

    public boolean SetPublicCallback(Object target, String methodName) {
        try {
            callbackMethod = target.getClass().getMethod(methodName, String.class);
            callbackMethod.setAccessible(true);
            callbackTarget = target;
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public boolean SetDataBasePath(String path) {
        return path != null;
    }

    public boolean SetConfigSummaryUrl(String url) {
        return url != null;
    }

    public boolean SetHttpHost(String host) {
        return host != null;
    }

    public boolean SetImServerAddr(String host, String port) {
        return host != null && port != null;
    }

    public boolean ShowLog(boolean show) {
        return true;
    }

    public boolean UpdateExtends(long seq, String extraInfo) {
        return me(seq, 1016) != null && ok(seq, 1016, null);
    }

    public boolean SetMobileDevInfo(long seq, String info) {
        return me != null;
    }

    public boolean UploadAppLog(long seq, String path, long type, String cid, String uid, long dev, String imei) {
        return me != null && new java.io.File(path).exists();
    }

    public boolean OnAppNetworkChange(long networkType, long seq, String gcid, String account, String cid, String uid,
                                      long status) {
        return me != null;
    }

    public synchronized String GetCliMsgId() {
        return UUID.randomUUID().toString();
    }

    public String GetMaxMsgId() {
        return String.valueOf(MAX_MSG_ID);
    }

    public String GetMinMsgId() {
        return String.valueOf(MIN_MSG_ID);
    }

    public boolean IsConnected() {
        return me != null;
    }

    /** Signs the user in with the token the IM api issued (token is buildToken.json's answer). */
    public boolean LoginIm(long seq, String gcid, String cid, String uid, long status, String token, String sysGroup) {
        if (!initialized) {
            return false;
        }
        String issued = null;
        try {
            JsonObject data = JsonParser.parseString(token).getAsJsonObject().getAsJsonObject("data");
            issued = data.get("token").getAsString();
        } catch (RuntimeException e) {
            // a token that cannot be read is refused below
        }
        if (!server.tokenValid(issued, cid, uid)) {
            return fail(seq, 1000, ImServer.TOKEN_ERROR, "token refused");
        }
        User user = server.signUp(cid, uid, account);
        if (me != null) {
            server.disconnect(this, me.cid, me.uid);
        }
        me = user;
        onlineStatus = (int) (status == 0 ? 1 : status);
        loginTime = ImServer.now();
        server.connect(this, cid, uid);
        JsonObject data = new JsonObject();
        data.add("user", server.userJson(cid, uid));
        data.addProperty("enable_flag", "0");
        return ok(seq, 1000, data);
    }

    public boolean LogoutIm(long seq) {
        User user = me;
        if (user == null) {
            return false;
        }
        server.disconnect(this, user.cid, user.uid);
        me = null;
        return true;
    }

    public boolean ForceLoginIm(long seq) {
        return me != null;
    }

    public boolean ForceDisconnect() {
        User user = me;
        if (user != null) {
            server.disconnect(this, user.cid, user.uid);
            me = null;
            push(1600, new JsonObject());
        }
        return user != null;
    }

    public boolean GetStatus(long seq, String json) {
        if (me(seq, 1002) == null) {
            return true;
        }
        JsonElement param = parse(json);
        JsonArray users = param.isJsonObject() && param.getAsJsonObject().has("users")
                ? param.getAsJsonObject().getAsJsonArray("users") : new JsonArray();
        return ok(seq, 1002, server.statuses(users));
    }

    public boolean SetStatusChange(long seq, long status) {
        User user = me(seq, 1010);
        if (user == null) {
            return true;
        }
        onlineStatus = (int) status;
        JsonArray self = new JsonArray();
        self.add(server.userJson(user.cid, user.uid));
        JsonElement myStatus = server.statuses(self).get(0);
        synchronized (server) {
            for (String friend : user.relations.keySet()) {
                pushTo(friend, 1010, myStatus);
            }
        }
        return ok(seq, 1010, null);
    }

    /** Takes the user's device of that type offline (status 0), or sets its status. */
    public boolean SetDevStatus(long seq, long dev, long status, String extraInfo) {
        User user = me(seq, 1011);
        if (user == null) {
            return true;
        }
        List<IMEngine> devices;
        synchronized (server) {
            devices = new ArrayList<>(server.online.getOrDefault(user.key(), Collections.emptySet()));
        }
        boolean found = false;
        for (IMEngine device : devices) {
            if (device != this && device.devType == dev) {
                found = true;
                if (status == 0) {
                    server.disconnect(device, user.cid, user.uid);
                    device.me = null;
                    JsonObject kicked = new JsonObject();
                    kicked.addProperty("dev", devType);
                    kicked.addProperty("login_time", loginTime);
                    device.push(1014, kicked);
                } else {
                    device.onlineStatus = (int) status;
                }
            }
        }
        return found ? ok(seq, 1011, null) : fail(seq, 1011, ImServer.DATA_NOT_EXIST, "no such device");
    }

    // ---------------------------------------------------------------- users, corps, friends

    public boolean SyncUserInfo(long seq, String jsonCidUids) {
        if (me(seq, 1900) == null) {
            return true;
        }
        JsonArray result = new JsonArray();
        for (String[] u : users(jsonCidUids)) {
            User user = server.user(u[0], u[1]);
            if (user != null) {
                result.add(server.userDetail(user));
            }
        }
        return ok(seq, 1900, result);
    }

    /** The corps of the given ids that have users (the server keeps no corp names: a corp is named by its id). */
    public boolean SyncCorpInfo(long seq, String cidList) {
        if (me(seq, 1903) == null) {
            return true;
        }
        String list = cidList == null ? "" : cidList.replace("[", "").replace("]", "");
        JsonArray result = new JsonArray();
        synchronized (server) {
            for (String cid : list.split(",")) {
                String c = cid.trim();
                int count = 0;
                for (User u : server.users.values()) {
                    if (u.cid.equals(c)) {
                        count++;
                    }
                }
                if (count > 0) {
                    JsonObject corp = new JsonObject();
                    corp.addProperty("cid", c);
                    corp.addProperty("name", c);
                    result.add(corp);
                }
            }
        }
        return ok(seq, 1903, result);
    }

    private JsonObject relation(User owner, User other) {
        JsonObject o = new JsonObject();
        o.add("user", server.userJson(other.cid, other.uid));
        o.addProperty("name", other.name);
        Integer r = owner.relations.get(other.key());
        o.addProperty("relation", r == null ? 0 : r);
        return o;
    }

    /** Asks the target for friendship: both sides are "applying" and the target gets a system message. */
    public boolean UserApplyFriend(long seq, String cid, String uid, String additionalMsg) {
        User user = me(seq, 2100);
        if (user == null) {
            return true;
        }
        User target = server.user(cid, uid);
        if (target == null || target == user) {
            return fail(seq, 2100, ImServer.PARAM_ERROR, "no such user");
        }
        SysMsg m;
        synchronized (server) {
            user.relations.put(target.key(), 1);
            target.relations.put(user.key(), 1);
            m = server.sysMessage(target, user, ImServer.SYS_GROUP_FRIEND, ImServer.SYS_TYPE_FRIEND_APPLY,
                    additionalMsg == null || additionalMsg.isEmpty() ? user.name : user.name + ": " + additionalMsg, user.key());
        }
        pushTo(target.key(), 1405, server.sysMessageJson(m));
        return ok(seq, 2100, null);
    }

    /** Answers a friend request (deal 1 agree, 2 refuse); the applicant gets a system message. */
    public boolean UserReplyFriend(long seq, String cid, String uid, String msgId, long deal, String additionalMsg) {
        User user = me(seq, 2101);
        if (user == null) {
            return true;
        }
        User applicant = server.user(cid, uid);
        if (applicant == null || !Integer.valueOf(1).equals(user.relations.get(applicant.key()))) {
            return fail(seq, 2101, ImServer.DATA_NOT_EXIST, "no request");
        }
        SysMsg m;
        synchronized (server) {
            int relation = deal == 1 ? 2 : 0;
            user.relations.put(applicant.key(), relation);
            applicant.relations.put(user.key(), relation);
            for (SysMsg request : server.sysMessages(user.key(), ImServer.SYS_GROUP_FRIEND, ImServer.SYS_TYPE_FRIEND_APPLY)) {
                if (request.taskId.equals(applicant.key())) {
                    request.dealStatus = deal;
                }
            }
            m = server.sysMessage(applicant, user, ImServer.SYS_GROUP_FRIEND, ImServer.SYS_TYPE_FRIEND_REPLY,
                    user.name, user.key());
            m.dealStatus = deal;
        }
        pushTo(applicant.key(), 1405, server.sysMessageJson(m));
        return ok(seq, 2101, null);
    }

    /** A page of friends after the one given ("0"/"0": from the start), 20 a page. */
    public boolean GetUserFriend(long seq, String startCid, String startUid, int pageNum) {
        User user = me(seq, 2102);
        if (user == null) {
            return true;
        }
        JsonArray datas = new JsonArray();
        boolean started = "0".equals(startCid) && "0".equals(startUid);
        boolean more = false;
        synchronized (server) {
            for (Map.Entry<String, Integer> e : user.relations.entrySet()) {
                if (!started) {
                    started = e.getKey().equals(ImServer.key(startCid, startUid));
                    continue;
                }
                if (e.getValue() != 2) {
                    continue;
                }
                if (datas.size() == 20) {
                    more = true;
                    break;
                }
                datas.add(relation(user, server.users.get(e.getKey())));
            }
        }
        JsonObject page = new JsonObject();
        page.add("datas", datas);
        page.addProperty("is_last", !more);
        return ok(seq, 2102, page);
    }

    /** Users whose account, or whose corp (cid), matches; flag bits: 4 account, 8 corp. */
    public boolean SearchUserInfo(long seq, long flag, String mobile, String email, String accountName, String corpName) {
        User user = me(seq, 2103);
        if (user == null) {
            return true;
        }
        if ((flag & 12) == 0) {
            return fail(seq, 2103, ImServer.PARAM_ERROR, "nothing to search by");
        }
        JsonArray result = new JsonArray();
        synchronized (server) {
            for (User u : server.users.values()) {
                boolean match = ((flag & 4) != 0 && u.account.equals(accountName)) || ((flag & 8) != 0 && u.cid.equals(corpName));
                if (match && u != user) {
                    result.add(relation(user, u));
                }
            }
        }
        return ok(seq, 2103, result);
    }

    public boolean UserRemoveFriend(long seq, String cid, String uid) {
        User user = me(seq, 2104);
        if (user == null) {
            return true;
        }
        User other = server.user(cid, uid);
        if (other == null || !Integer.valueOf(2).equals(user.relations.get(other.key()))) {
            return fail(seq, 2104, ImServer.DATA_NOT_EXIST, "not a friend");
        }
        synchronized (server) {
            user.relations.remove(other.key());
            other.relations.remove(user.key());
        }
        JsonObject removed = new JsonObject();
        removed.add("user", server.userJson(user.cid, user.uid));
        removed.add("ext", server.userJson(other.cid, other.uid));
        pushTo(other.key(), 2105, removed);
        return ok(seq, 2104, null);
    }

    /** The relation of the user given to each user of the list. */
    public boolean GetFriendRelation(long seq, String cid, String uid, String jsonUsers) {
        if (me(seq, 2106) == null) {
            return true;
        }
        User owner = server.user(cid, uid);
        if (owner == null) {
            return fail(seq, 2106, ImServer.PARAM_ERROR, "no such user");
        }
        JsonArray result = new JsonArray();
        synchronized (server) {
            for (String[] u : users(jsonUsers)) {
                User other = server.user(u[0], u[1]);
                if (other != null) {
                    result.add(relation(owner, other));
                }
            }
        }
        return ok(seq, 2106, result);
    }

    // ---------------------------------------------------------------- sending and withdrawing

    private Msg newMsg(User from, String cliId, String body, int kind) {
        Msg msg = new Msg();
        msg.cliId = cliId;
        msg.fromCid = from.cid;
        msg.fromUid = from.uid;
        msg.body = body;
        msg.kind = kind;
        return msg;
    }

    /** Delivers a stored message to every connection of its audience but this one. */
    private void deliver(Msg msg, int pushType) {
        for (String k : server.audience(msg)) {
            pushTo(k, pushType, server.messageJson(msg, k));
        }
    }

    public boolean SendSingleMsg(long seq, String cliId, String toCid, String toUid, String message, String subTitle,
                                 int kind) {
        User user = me(seq, 1100);
        if (user == null) {
            return true;
        }
        if (server.user(toCid, toUid) == null || message == null || message.isEmpty()) {
            return fail(seq, 1100, ImServer.PARAM_ERROR, "unknown receiver or empty message");
        }
        Msg msg = newMsg(user, cliId, message, kind);
        msg.toCid = toCid;
        msg.toUid = toUid;
        msg.conv = ImServer.privateConv(user.cid, user.uid, toCid, toUid);
        server.store(msg);
        deliver(msg, 1102);
        return ok(seq, 1100, server.messageJson(msg, user.key()));
    }

    public boolean SendGroupMsg(long seq, String cliId, String groupId, int type, String message, String subTitle,
                                int kind) {
        return sendToGroup(seq, 1300, cliId, groupId, type, message, kind, 1303);
    }

    /** A message of a helper group (type 1). */
    public boolean ReplyHelperMsg(long seq, String cliId, String groupId, String message, int kind) {
        return sendToGroup(seq, 1801, cliId, groupId, 1, message, kind, 1809);
    }

    /** A message to the helper account: it opens (or reuses) the user's helper group. */
    public boolean AskHelperMsg(long seq, String cliId, String message, int kind) {
        User user = me(seq, 1800);
        if (user == null) {
            return true;
        }
        String groupId;
        synchronized (server) {
            Group helper = null;
            for (Group g : server.groups.values()) {
                if (g.type == 1 && g.hostCid.equals(user.cid) && g.hostUid.equals(user.uid)) {
                    helper = g;
                }
            }
            if (helper == null) {
                helper = server.newGroup(user.name, 1, user);
            }
            groupId = helper.id;
        }
        return sendToGroup(seq, 1800, cliId, groupId, 1, message, kind, 1809);
    }

    private boolean sendToGroup(long seq, int type, String cliId, String groupId, int groupType, String message, int kind,
                                int pushType) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        Group group;
        synchronized (server) {
            group = server.groups.get(groupId);
        }
        if (group == null || !group.members.containsKey(user.key())) {
            return fail(seq, type, ImServer.DATA_NOT_EXIST, "not a member of the group");
        }
        Msg msg = newMsg(user, cliId, message, kind);
        msg.groupId = groupId;
        msg.groupType = groupType;
        msg.conv = ImServer.groupConv(groupId);
        server.store(msg);
        deliver(msg, pushType);
        return ok(seq, type, server.messageJson(msg, user.key()));
    }

    /**
     * Tells the members a group message mentions (an empty list: everyone); each gets the mention as the reminder of
     * the group's session until they read it.
     */
    public boolean SendGroupMsgAtInfo(long seq, String groupId, int type, String msgId, String jsonUsers) {
        User user = me(seq, 1301);
        if (user == null) {
            return true;
        }
        Msg msg;
        synchronized (server) {
            msg = server.messages.get(id(msgId));
        }
        if (msg == null || !groupId.equals(msg.groupId) || !msg.fromCid.equals(user.cid) || !msg.fromUid.equals(user.uid)) {
            return fail(seq, 1301, ImServer.DATA_NOT_EXIST, "no message of yours with that id");
        }
        synchronized (server) {
            Group g = server.groups.get(groupId);
            List<String[]> mentioned = users(jsonUsers);
            for (String k : new ArrayList<>(g.members.keySet())) {
                boolean named = mentioned.isEmpty();
                for (String[] u : mentioned) {
                    named |= ImServer.key(u[0], u[1]).equals(k);
                }
                Session s = server.sessions.get(k + "#" + msg.conv);
                if (named && s != null && !k.equals(user.key()) && !msg.readers.containsKey(k)) {
                    s.remindMsgId = msgId;
                    s.remindFlag = 1;
                }
            }
        }
        return ok(seq, 1301, null);
    }

    private boolean saveFailed(long seq, int type, User user, Msg msg) {
        msg.failed = true;
        synchronized (server) {
            msg.id = server.nextMsgId();
            msg.time = ImServer.now();
            server.messages.put(msg.id, msg);
        }
        return ok(seq, type, null);
    }

    public boolean SaveFailedSigMsg(long seq, String cliId, String toCid, String toUid, String message, long kind) {
        User user = me(seq, 1127);
        if (user == null) {
            return true;
        }
        Msg msg = newMsg(user, cliId, message, (int) kind);
        msg.toCid = toCid;
        msg.toUid = toUid;
        msg.conv = ImServer.privateConv(user.cid, user.uid, toCid, toUid);
        return saveFailed(seq, 1127, user, msg);
    }

    public boolean SaveFailedGroupMsg(long seq, String cliId, String groupId, int type, String message, long kind) {
        User user = me(seq, 1331);
        if (user == null) {
            return true;
        }
        Msg msg = newMsg(user, cliId, message, (int) kind);
        msg.groupId = groupId;
        msg.groupType = type;
        msg.conv = ImServer.groupConv(groupId);
        return saveFailed(seq, 1331, user, msg);
    }

    private boolean deleteFailed(String conv, String cliId) {
        User user = me;
        if (user == null) {
            return false;
        }
        synchronized (server) {
            return server.messages.values().removeIf(m -> m.failed && m.conv.equals(conv) && m.cliId.equals(cliId)
                    && m.fromCid.equals(user.cid) && m.fromUid.equals(user.uid));
        }
    }

    public boolean DeleteFailedSigMsg(long seq, String cliId, String toCid, String toUid) {
        User user = me;
        return user != null && deleteFailed(ImServer.privateConv(user.cid, user.uid, toCid, toUid), cliId);
    }

    public boolean DeleteFailedGroupMsg(long seq, String cliId, String groupId, long type) {
        return deleteFailed(ImServer.groupConv(groupId), cliId);
    }

    /**
     * Replaces the sender's own message by the withdraw notice (message, a type 10 body) under the same id, and
     * tells the others in the conversation.
     */
    private boolean withdraw(long seq, int type, String conv, String msgId, String notice, int pushType) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        Msg msg;
        synchronized (server) {
            msg = server.messages.get(id(msgId));
            if (msg == null || !msg.conv.equals(conv) || !msg.fromCid.equals(user.cid) || !msg.fromUid.equals(user.uid)) {
                msg = null;
            } else {
                msg.body = notice;
                msg.kind = 10;
                for (String k : server.audience(msg)) {
                    Session s = server.sessions.get(k + "#" + conv);
                    if (s != null && s.lastMsgId == msg.id) {
                        s.lastText = ImServer.summary(notice);
                    }
                }
            }
        }
        if (msg == null) {
            return fail(seq, type, ImServer.DATA_NOT_EXIST, "no message of yours with that id");
        }
        deliver(msg, pushType);
        return ok(seq, type, null);
    }

    public boolean WithdrawSingleMsg(long seq, String cid, String uid, String msgId, String message, String title) {
        User user = me;
        String conv = user == null ? "" : ImServer.privateConv(user.cid, user.uid, cid, uid);
        return withdraw(seq, 1118, conv, msgId, message, 1119);
    }

    public boolean WithdrawGroupMsg(long seq, String groupId, int type, String msgId, String message, String title) {
        return withdraw(seq, 1318, ImServer.groupConv(groupId), msgId, message, 1319);
    }

    public boolean WithdrawHGroupMsg(long seq, String groupId, String msgId, String message, String title) {
        return withdraw(seq, 1825, ImServer.groupConv(groupId), msgId, message, 1319);
    }

    /** Withdraws a message of the user's helper conversation. */
    public boolean WithdrawHelperMsg(long seq, String msgId, String message, String title) {
        Msg msg;
        synchronized (server) {
            msg = server.messages.get(id(msgId));
        }
        return withdraw(seq, 1824, msg == null ? "" : msg.conv, msgId, message, 1319);
    }

    /** Forwards the given messages' summary (msg) to users and groups as one chat-record message each. */
    public boolean ForwardMsg(long seq, String parameter) {
        User user = me(seq, 1833);
        if (user == null) {
            return true;
        }
        JsonObject p = parse(parameter).getAsJsonObject();
        JsonObject recv = p.getAsJsonObject("recv_obj");
        String body = p.get("msg").getAsString();
        String cliId = p.get("cli_msgid").getAsString();
        JsonArray notice = new JsonArray();
        for (JsonElement e : recv.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String cid = u.get("cid").getAsString(), uid = u.get("uid").getAsString();
            JsonObject source = new JsonObject();
            source.addProperty("flag", 0);
            source.add("user", u);
            if (server.user(cid, uid) == null) {
                source.addProperty("ret", ImServer.PARAM_ERROR);
            } else {
                Msg msg = newMsg(user, cliId, body, 1004);
                msg.toCid = cid;
                msg.toUid = uid;
                msg.conv = ImServer.privateConv(user.cid, user.uid, cid, uid);
                server.store(msg);
                deliver(msg, 1102);
                source.addProperty("msgid", String.valueOf(msg.id));
            }
            notice.add(source);
        }
        for (JsonElement e : recv.getAsJsonArray("group_ids")) {
            String groupId = e.getAsString();
            JsonObject source = new JsonObject();
            source.addProperty("flag", 1);
            source.addProperty("group_id", groupId);
            Group g;
            synchronized (server) {
                g = server.groups.get(groupId);
            }
            if (g == null || !g.members.containsKey(user.key())) {
                source.addProperty("ret", ImServer.DATA_NOT_EXIST);
            } else {
                Msg msg = newMsg(user, cliId, body, 1004);
                msg.groupId = groupId;
                msg.conv = ImServer.groupConv(groupId);
                server.store(msg);
                deliver(msg, 1303);
                source.addProperty("msgid", String.valueOf(msg.id));
            }
            notice.add(source);
        }
        JsonObject result = new JsonObject();
        result.add("notice", notice);
        return ok(seq, 1833, result);
    }

    /** The messages a chat record was made of (they stay in the source conversation), a page at a time. */
    public boolean GetCombineMsg(long seq, String parameter) {
        User user = me(seq, 1834);
        if (user == null) {
            return true;
        }
        JsonObject p = parse(parameter).getAsJsonObject();
        JsonObject source = p.getAsJsonObject("source");
        String conv = source.get("flag").getAsInt() == 1 ? ImServer.groupConv(source.get("group_id").getAsString())
                : ImServer.privateConv(user.cid, user.uid, source.getAsJsonObject("user").get("cid").getAsString(),
                source.getAsJsonObject("user").get("uid").getAsString());
        Msg record;
        synchronized (server) {
            record = server.messages.get(id(source.get("msgid").getAsString()));
        }
        if (record == null) {
            return fail(seq, 1834, ImServer.DATA_NOT_EXIST, "no such record");
        }
        boolean reverse = p.has("order");
        long start = p.has("start") ? p.get("start").getAsLong() : reverse ? MAX_MSG_ID : MIN_MSG_ID;
        int max = p.has("max_num") ? p.get("max_num").getAsInt() : 10;
        List<Msg> list = server.conversation(conv, user.key(), 0);
        list.removeIf(m -> m.id >= record.id || (reverse ? m.id > start : m.id < start));
        if (reverse) {
            Collections.reverse(list);
        }
        return ok(seq, 1834, page(list, max, user));
    }

    private JsonObject page(List<Msg> list, int max, User viewer) {
        JsonArray datas = new JsonArray();
        for (int i = 0; i < list.size() && i < max; i++) {
            datas.add(server.messageJson(list.get(i), viewer.key()));
        }
        JsonObject page = new JsonObject();
        page.add("datas", datas);
        page.addProperty("is_last", list.size() <= max);
        return page;
    }

    public boolean TransportTech(long seq, String json) {
        User user = me;
        if (user == null) {
            return false;
        }
        JsonObject p = parse(json).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("fuser", server.userJson(user.cid, user.uid));
        data.add("content", p.get("content"));
        if (p.has("tusers")) {
            for (String[] u : users(p.get("tusers").toString())) {
                pushTo(ImServer.key(u[0], u[1]), 1836, data);
            }
        }
        if (p.has("group_ids")) {
            for (String groupId : strings(p.get("group_ids").toString())) {
                JsonObject groupData = data.deepCopy();
                groupData.addProperty("group_id", groupId);
                List<String> members;
                synchronized (server) {
                    Group g = server.groups.get(groupId);
                    members = g == null ? new ArrayList<>() : new ArrayList<>(g.members.keySet());
                }
                for (String k : members) {
                    pushTo(k, 1836, groupData);
                }
            }
        }
        return true;
    }

    /** A channel id both ends of an audio/video call share. */
    public boolean GenerateChannelId(long seq) {
        User user = me(seq, 2004);
        return user == null || ok(seq, 2004, new JsonPrimitive(user.cid + "-" + user.uid + "-" + server.nextMsgId()));
    }

    /** The key of the audio/video service for this user (flag 0), as JSON text. */
    public boolean GetAppKey(long seq, long flag) {
        User user = me(seq, 1905);
        if (user == null) {
            return true;
        }
        JsonObject key = new JsonObject();
        key.addProperty("key", UUID.nameUUIDFromBytes((user.key() + flag).getBytes()).toString());
        key.addProperty("mid", user.uid);
        return ok(seq, 1905, new JsonPrimitive(key.toString()));
    }

    // ---------------------------------------------------------------- history

    private String singleConv(String cid, String uid) {
        User user = me;
        return user == null ? "" : ImServer.privateConv(user.cid, user.uid, cid, uid);
    }

    /** Up to max messages from start (inclusive) downwards, newest first, as SyncMessageData. */
    private boolean older(long seq, int type, String conv, long start, long end, long max, int bodyType, String keyword) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        List<Msg> list = server.conversation(conv, user.key(), bodyType);
        Collections.reverse(list);
        list.removeIf(m -> m.id > start || m.id < end || (keyword != null && !ImServer.text(m).contains(keyword)));
        return ok(seq, type, syncData(list, max, user, conv));
    }

    private JsonObject syncData(List<Msg> list, long max, User viewer, String conv) {
        JsonArray datas = new JsonArray();
        for (int i = 0; i < list.size() && i < max; i++) {
            datas.add(server.messageJson(list.get(i), viewer.key()));
        }
        JsonObject chat = new JsonObject();
        chat.add("datas", datas);
        JsonArray chats = new JsonArray();
        chats.add(chat);
        JsonObject result = new JsonObject();
        boolean more = list.size() > max;
        result.addProperty("end_flag", more ? 1 : 0);
        result.addProperty("is_last_page", !more);
        result.add("datas", chats);
        return result;
    }

    public boolean SyncMultiSingleMsg(long seq, String cid, String uid, String start, long max) {
        return older(seq, 1104, singleConv(cid, uid), id(start), MIN_MSG_ID, max, 0, null);
    }

    public boolean SyncMultiSingleMsgByPage(long seq, String cid, String uid, String start, long total, long pageSize) {
        return older(seq, 1111, singleConv(cid, uid), id(start), MIN_MSG_ID, total, 0, null);
    }

    public boolean SyncRangeSingleMsgRetByPage(long seq, String cid, String uid, String start, String end, long pageSize) {
        return older(seq, 1113, singleConv(cid, uid), Math.max(id(start), id(end)), Math.min(id(start), id(end)), pageSize, 0, null);
    }

    public boolean GetLocalHistorySingleMsg(long seq, String cid, String uid, String start, String end, long total) {
        return older(seq, 1120, singleConv(cid, uid), id(start), id(end), total, 0, null);
    }

    public boolean SearchLocalSigMsg(long seq, String cid, String uid, String start, long pageSize, String keyword) {
        return older(seq, 1110, singleConv(cid, uid), id(start), MIN_MSG_ID, pageSize, 0, keyword == null ? "" : keyword);
    }

    public boolean SyncMultiGroupMsg(long seq, int type, String groupId, String start, long max) {
        return older(seq, 1305, ImServer.groupConv(groupId), id(start), MIN_MSG_ID, max, 0, null);
    }

    public boolean SyncMultiGroupMsgByPage(long seq, int type, String groupId, String start, long total, long pageSize) {
        return older(seq, 1312, ImServer.groupConv(groupId), id(start), MIN_MSG_ID, total, 0, null);
    }

    public boolean SyncRangeGroupMsgRetByPage(long seq, String groupId, int type, String start, String end, long pageSize) {
        return older(seq, 1313, ImServer.groupConv(groupId), Math.max(id(start), id(end)), Math.min(id(start), id(end)), pageSize, 0, null);
    }

    public boolean GetLocalHistoryGroupMsg(long seq, String groupId, int type, String start, String end, long total) {
        return older(seq, 1320, ImServer.groupConv(groupId), id(start), id(end), total, 0, null);
    }

    public boolean SearchLocalGroupMsg(long seq, String groupId, String start, long pageSize, String keyword) {
        return older(seq, 1311, ImServer.groupConv(groupId), id(start), MIN_MSG_ID, pageSize, 0, keyword == null ? "" : keyword);
    }

    public boolean SyncMultiHGroupMsg(long seq, String groupId, String start, long max) {
        return older(seq, 1804, ImServer.groupConv(groupId), id(start), MIN_MSG_ID, max, 0, null);
    }

    public boolean SyncMultiHGroupMsgByPage(long seq, String groupId, String start, long total, long pageSize) {
        return older(seq, 1806, ImServer.groupConv(groupId), id(start), MIN_MSG_ID, total, 0, null);
    }

    public boolean SyncRangeHGroupMsgRetByPage(long seq, String groupId, String start, String end, long pageSize) {
        return older(seq, 1807, ImServer.groupConv(groupId), Math.max(id(start), id(end)), Math.min(id(start), id(end)), pageSize, 0, null);
    }

    public boolean GetLocalHistoryHGroupMsg(long seq, String groupId, String start, String end, long total) {
        return older(seq, 1812, ImServer.groupConv(groupId), id(start), id(end), total, 0, null);
    }

    /**
     * Messages between start and end of one body type (kind, 0 all), nearest start first: upwards when start is
     * below end, downwards when above. A page result.
     */
    private boolean range(long seq, int type, String conv, String start, String end, long kind, long max) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        long from = id(start), to = id(end);
        List<Msg> list = server.conversation(conv, user.key(), (int) kind);
        list.removeIf(m -> m.id < Math.min(from, to) || m.id > Math.max(from, to));
        if (from > to) {
            Collections.reverse(list);
        }
        return ok(seq, type, page(list, (int) max, user));
    }

    public boolean GetPPChatMsg(long seq, String cid, String uid, String start, String end, long kind, long max) {
        return range(seq, 1129, singleConv(cid, uid), start, end, kind, max);
    }

    public boolean GetGroupMsg(long seq, String groupId, String start, String end, long kind, long max) {
        return range(seq, 1333, ImServer.groupConv(groupId), start, end, kind, max);
    }

    /** Pages of a conversation, newest page first (page 1); kinds limits the message kinds (empty: all). */
    private boolean initLocal(long seq, int type, String conv, long pageSize, String kinds) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        if (pageSize <= 0) {
            return fail(seq, type, ImServer.PARAM_ERROR, "page size must be positive");
        }
        long kindFilter = 0;
        List<String> kindList = strings(kinds);
        if (kindList.size() == 1) {
            kindFilter = Long.parseLong(kindList.get(0).trim());
        }
        pages.put(conv, new long[]{pageSize, kindFilter});
        JsonObject result = new JsonObject();
        result.addProperty("pageSize", pageSize);
        result.addProperty("totalPage", totalPages(conv, user));
        return ok(seq, type, result);
    }

    private List<Msg> local(String conv, User user) {
        long[] setup = pages.getOrDefault(conv, new long[]{20, 0});
        List<Msg> list = server.conversation(conv, user.key(), 0);
        if (setup[1] > 0) {
            list.removeIf(m -> m.kind != setup[1]);
        }
        // oldest first: page 1 is the oldest, the last page the newest (the history screen opens on it)
        return list;
    }

    private int totalPages(String conv, User user) {
        long size = pages.getOrDefault(conv, new long[]{20, 0})[0];
        return (int) Math.max(1, (local(conv, user).size() + size - 1) / size);
    }

    private boolean localPage(long seq, int type, String conv, long index) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        int total = totalPages(conv, user);
        if (index < 1 || index > total) {
            return fail(seq, type, ImServer.PARAM_ERROR, "no page " + index);
        }
        long size = pages.getOrDefault(conv, new long[]{20, 0})[0];
        List<Msg> list = local(conv, user);
        List<Msg> pageList = list.subList((int) ((index - 1) * size), (int) Math.min(list.size(), index * size));
        JsonObject result = syncData(pageList, size, user, conv);
        result.addProperty("cur_page_index", index);
        result.addProperty("total_page", total);
        return ok(seq, type, result);
    }

    private boolean pageOf(long seq, int type, String conv, String msgId) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        long size = pages.getOrDefault(conv, new long[]{20, 0})[0];
        List<Msg> list = local(conv, user);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id(msgId)) {
                JsonObject result = new JsonObject();
                result.addProperty("pageIndex", i / size + 1);
                result.addProperty("totalPage", totalPages(conv, user));
                return ok(seq, type, result);
            }
        }
        return fail(seq, type, ImServer.DATA_NOT_EXIST, "no such message");
    }

    public boolean InitLocalSingleMsgData(long seq, String cid, String uid, long pageSize, String kinds) {
        return initLocal(seq, 1114, singleConv(cid, uid), pageSize, kinds);
    }

    public boolean GetLocalSingleMsgByPageIndex(long seq, String cid, String uid, long index) {
        return localPage(seq, 1115, singleConv(cid, uid), index);
    }

    public boolean GetLocalSingleMsgPageIndexByMsgid(long seq, String cid, String uid, String msgId) {
        return pageOf(seq, 1116, singleConv(cid, uid), msgId);
    }

    public boolean InitLocalGroupMsgData(long seq, String groupId, long pageSize, String kinds) {
        return initLocal(seq, 1314, ImServer.groupConv(groupId), pageSize, kinds);
    }

    public boolean GetLocalGroupMsgByPageIndex(long seq, String groupId, int type, long index) {
        return localPage(seq, 1315, ImServer.groupConv(groupId), index);
    }

    public boolean GetLocalGroupMsgPageIndexByMsgid(long seq, String groupId, String msgId) {
        return pageOf(seq, 1316, ImServer.groupConv(groupId), msgId);
    }

    /** Removes the user's view of a conversation's messages (the user's session is emptied). */
    private boolean clear(String conv) {
        User user = me;
        if (user == null) {
            return false;
        }
        synchronized (server) {
            server.messages.values().removeIf(m -> m.conv.equals(conv) && m.failed);
            for (Msg m : server.conversation(conv, user.key(), 0)) {
                m.readers.putIfAbsent(user.key(), ImServer.now());
            }
            Session s = server.sessions.get(user.key() + "#" + conv);
            if (s != null) {
                s.unread = 0;
                s.lastText = "";
            }
        }
        return true;
    }

    public boolean ClearSigMsg(String cid, String uid) {
        return clear(singleConv(cid, uid));
    }

    public boolean ClearGroupMsg(String groupId) {
        return clear(ImServer.groupConv(groupId));
    }

    /** Messages whose text holds the keyword, in one conversation (group id, or cid/uid) or in all, paged. */
    public boolean SearchMsg(long seq, String keyword, long pageSize, long pageNum, String groupId, String cid, String uid) {
        User user = me(seq, 2200);
        if (user == null) {
            return true;
        }
        if (keyword == null || keyword.isEmpty() || pageSize <= 0 || pageNum < 1) {
            return fail(seq, 2200, ImServer.PARAM_ERROR, "keyword and page needed");
        }
        String conv = groupId != null && !groupId.isEmpty() ? ImServer.groupConv(groupId)
                : cid != null && !cid.isEmpty() ? singleConv(cid, uid) : null;
        List<Msg> hits = new ArrayList<>();
        synchronized (server) {
            for (Msg m : server.messages.values()) {
                if (!m.failed && (conv == null ? server.audience(m).contains(user.key()) : m.conv.equals(conv))
                        && ImServer.text(m).contains(keyword)) {
                    hits.add(m);
                }
            }
        }
        Collections.reverse(hits);
        JsonArray datas = new JsonArray();
        for (long i = (pageNum - 1) * pageSize; i < hits.size() && i < pageNum * pageSize; i++) {
            Msg m = hits.get((int) i);
            User sender = server.user(m.fromCid, m.fromUid);
            JsonObject item = new JsonObject();
            item.addProperty("msgId", String.valueOf(m.id));
            item.add("sender", server.userJson(m.fromCid, m.fromUid));
            item.addProperty("senderName", sender == null ? m.fromUid : sender.name);
            item.addProperty("sendTime", m.time);
            item.addProperty("content", ImServer.text(m));
            datas.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("datas", datas);
        return ok(seq, 2200, result);
    }

    /**
     * Sessions by name: users (result type 1, flag bit 0x40 single chats), groups (5, bit 0x80 or 0x02) and system
     * groups (4, bit 0x01); flag 0 searches all. pageFlags names the result types with more pages.
     */
    public boolean SearchSession(long seq, long flag, String i18n, String condition, long pageSize, long pageNum) {
        User user = me(seq, 2201);
        if (user == null) {
            return true;
        }
        if (condition == null || condition.isEmpty() || pageSize <= 0) {
            return fail(seq, 2201, ImServer.PARAM_ERROR, "condition needed");
        }
        Map<Integer, List<JsonObject>> byType = new HashMap<>();
        synchronized (server) {
            if (flag == 0 || (flag & 0x40) != 0 || (flag & 0x04) != 0) {
                for (User u : server.users.values()) {
                    if (u != user && (u.name.contains(condition) || u.account.contains(condition))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("type", 1);
                        item.add("user", server.userJson(u.cid, u.uid));
                        item.addProperty("user_name", u.name);
                        item.addProperty("head_pic", u.headPic);
                        byType.computeIfAbsent(1, k -> new ArrayList<>()).add(item);
                    }
                }
            }
            if (flag == 0 || (flag & 0x80) != 0 || (flag & 0x02) != 0) {
                for (Group g : server.groups.values()) {
                    if (g.members.containsKey(user.key()) && g.name.contains(condition)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("type", 5);
                        item.addProperty("group_id", Long.parseLong(g.id));
                        item.addProperty("group_type", g.type);
                        item.addProperty("group_name", g.name);
                        item.addProperty("head_pic", g.avatar);
                        byType.computeIfAbsent(5, k -> new ArrayList<>()).add(item);
                    }
                }
            }
            if (flag == 0 || (flag & 0x01) != 0) {
                JsonObject templates = ImServer.templates();
                for (JsonElement e : ImServer.sysGroups()) {
                    JsonObject g = e.getAsJsonObject();
                    String key = g.get("i18nName").getAsString();
                    String name = templates.has(key) && templates.getAsJsonObject(key).has(i18n)
                            ? templates.getAsJsonObject(key).get(i18n).getAsString() : g.get("groupName").getAsString();
                    if (name.contains(condition)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("type", 4);
                        item.addProperty("group", g.get("group").getAsLong());
                        item.addProperty("sysgroup_name", key);
                        byType.computeIfAbsent(4, k -> new ArrayList<>()).add(item);
                    }
                }
            }
        }
        JsonArray datas = new JsonArray();
        JsonArray more = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> e : byType.entrySet()) {
            List<JsonObject> items = e.getValue();
            long from = (Math.max(pageNum, 1) - 1) * pageSize;
            for (long i = from; i < items.size() && i < from + pageSize; i++) {
                datas.add(items.get((int) i));
            }
            if (items.size() > from + pageSize) {
                more.add(e.getKey());
            }
        }
        JsonObject result = new JsonObject();
        result.add("datas", datas);
        result.add("pageFlags", more);
        return ok(seq, 2201, result);
    }

    // ---------------------------------------------------------------- read marks

    /** Marks the peer's messages read (all, or those ids); the peer is told which of theirs were read. */
    private boolean readSingle(long seq, int type, String cid, String uid, List<String> ids, boolean cls) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        String conv = singleConv(cid, uid);
        List<Msg> list = server.conversation(conv, user.key(), 0);
        if (ids != null) {
            list.removeIf(m -> !ids.contains(String.valueOf(m.id)));
        }
        list.removeIf(m -> m.fromCid.equals(user.cid) && m.fromUid.equals(user.uid));
        List<Msg> read = server.markRead(user.key(), list);
        server.recount(user.key(), conv);
        JsonObject data = new JsonObject();
        data.add("user", server.userJson(user.cid, user.uid));
        if (ids == null) {
            data.addProperty("cls_unreadcount", cls);
            pushTo(ImServer.key(cid, uid), 1107, data);
        } else if (!read.isEmpty()) {
            JsonArray readIds = new JsonArray();
            for (Msg m : read) {
                readIds.add(String.valueOf(m.id));
            }
            data.add("msgids", readIds);
            pushTo(ImServer.key(cid, uid), 1123, data);
        }
        return ok(seq, type, null);
    }

    public boolean SetSigMsgReadStatus(long seq, String cid, String uid, boolean cls) {
        return readSingle(seq, 1106, cid, uid, null, cls);
    }

    public boolean SetSigMsgReadStatusByMsgid(long seq, String cid, String uid, String jsonIds) {
        return readSingle(seq, 1121, cid, uid, strings(jsonIds), false);
    }

    /** Read state of the user's own messages (datas) and which of the received ones the user has not read. */
    private boolean readState(long seq, int type, String conv, String mine, String received, JsonObject result) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        JsonArray datas = new JsonArray();
        JsonArray unreadReceived = new JsonArray();
        synchronized (server) {
            for (String msgId : strings(mine)) {
                Msg m = server.messages.get(id(msgId));
                if (m != null && m.conv.equals(conv)) {
                    int unread = server.unreadCount(m);
                    JsonObject status = new JsonObject();
                    status.addProperty("msgid", msgId);
                    status.addProperty("unread_count", unread);
                    status.addProperty("status", unread == 0 ? 1 : 0);
                    datas.add(status);
                }
            }
            for (String msgId : strings(received)) {
                Msg m = server.messages.get(id(msgId));
                if (m != null && m.conv.equals(conv) && !m.readers.containsKey(user.key())) {
                    unreadReceived.add(msgId);
                }
            }
        }
        result.add("datas", datas);
        result.add("recv_msgids", unreadReceived);
        return ok(seq, type, result);
    }

    public boolean GetSigMsgReadStatusByMsgid(long seq, String cid, String uid, String mine, String received) {
        JsonObject result = new JsonObject();
        result.addProperty("cid", cid);
        result.addProperty("uid", uid);
        return readState(seq, 1122, singleConv(cid, uid), mine, received, result);
    }

    private JsonObject groupResult(String groupId) {
        User user = me;
        synchronized (server) {
            Group g = server.groups.get(groupId);
            return g == null || user == null ? new JsonObject() : server.groupJson(g, user.key());
        }
    }

    public boolean GetGroupMsgReadStatusByMsgid(long seq, String groupId, String mine, String received) {
        JsonObject result = new JsonObject();
        result.addProperty("group_id", groupId);
        return readState(seq, 1322, ImServer.groupConv(groupId), mine, received, result);
    }

    public boolean GetHGroupMsgReadStatusByMsgid(long seq, String groupId, String mine, String received) {
        JsonObject result = new JsonObject();
        result.addProperty("group_id", groupId);
        result.addProperty("type", 1);
        return readState(seq, 1827, ImServer.groupConv(groupId), mine, received, result);
    }

    /** Read state in the user's helper conversations. */
    public boolean GetHelperMsgReadStatusByMsgid(long seq, String mine, String received) {
        User user = me(seq, 1831);
        if (user == null) {
            return true;
        }
        List<String> all = strings(mine);
        all.addAll(strings(received));
        Msg any = null;
        synchronized (server) {
            for (String msgId : all) {
                any = any == null ? server.messages.get(id(msgId)) : any;
            }
        }
        return readState(seq, 1831, any == null ? "" : any.conv, mine, received, new JsonObject());
    }

    /** Marks a group's messages read (all, or those ids); their senders are told which were read. */
    private boolean readGroup(long seq, int type, String groupId, List<String> ids, boolean cls, boolean withResult) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        String conv = ImServer.groupConv(groupId);
        List<Msg> list = server.conversation(conv, user.key(), 0);
        if (ids != null) {
            list.removeIf(m -> !ids.contains(String.valueOf(m.id)));
        }
        List<Msg> read = server.markRead(user.key(), list);
        server.recount(user.key(), conv);
        Map<String, JsonArray> bySender = new HashMap<>();
        for (Msg m : read) {
            bySender.computeIfAbsent(ImServer.key(m.fromCid, m.fromUid), k -> new JsonArray()).add(String.valueOf(m.id));
        }
        for (Map.Entry<String, JsonArray> e : bySender.entrySet()) {
            JsonObject data = new JsonObject();
            data.add("group", groupResult(groupId));
            data.add("user", server.userJson(user.cid, user.uid));
            data.add("msgids", e.getValue());
            pushTo(e.getKey(), 1324, data);
        }
        if (!withResult) {
            return ok(seq, type, null);
        }
        JsonObject result = new JsonObject();
        result.add("group", groupResult(groupId));
        result.addProperty("cls_unreadcount", cls);
        return ok(seq, type, result);
    }

    public boolean SetGroupMsgReadStatus(long seq, String groupId, int type, boolean cls) {
        return readGroup(seq, 1307, groupId, null, cls, true);
    }

    public boolean SetGroupMsgReadStatusByMsgid(long seq, String groupId, String jsonIds) {
        return readGroup(seq, 1321, groupId, strings(jsonIds), false, true);
    }

    public boolean SetHGroupMsgReadStatus(long seq, String groupId, boolean cls) {
        return readGroup(seq, 1817, groupId, null, cls, true);
    }

    public boolean SetHGroupMsgReadStatusByMsgid(long seq, String groupId, String jsonIds) {
        return readGroup(seq, 1826, groupId, strings(jsonIds), false, false);
    }

    /** Marks messages of the user's helper conversation read. */
    public boolean SetHelperMsgReadStatusByMsgid(long seq, String jsonIds) {
        List<String> ids = strings(jsonIds);
        Msg any = null;
        synchronized (server) {
            for (String msgId : ids) {
                any = any == null ? server.messages.get(id(msgId)) : any;
            }
        }
        if (any == null || any.groupId.isEmpty()) {
            return fail(seq, 1121, ImServer.DATA_NOT_EXIST, "no such message");
        }
        return readGroup(seq, 1121, any.groupId, ids, false, false);
    }

    /** Who of the group read a message and when (status 1 read, 0 not yet). */
    private boolean readDetail(long seq, int type, String groupId, String msgId) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        JsonArray list = new JsonArray();
        synchronized (server) {
            Msg m = server.messages.get(id(msgId));
            Group g = server.groups.get(groupId);
            if (m == null || g == null || !m.groupId.equals(groupId)) {
                return fail(seq, type, ImServer.DATA_NOT_EXIST, "no such message");
            }
            for (Member member : g.members.values()) {
                String k = ImServer.key(member.cid, member.uid);
                if (k.equals(ImServer.key(m.fromCid, m.fromUid))) {
                    continue;
                }
                JsonObject status = new JsonObject();
                status.add("user", server.userJson(member.cid, member.uid));
                status.addProperty("status", m.readers.containsKey(k) ? 1 : 0);
                status.addProperty("time", m.readers.getOrDefault(k, 0L));
                list.add(status);
            }
        }
        JsonObject result = new JsonObject();
        result.add("group", groupResult(groupId));
        result.addProperty("msgId", msgId);
        result.add("readStatusList", list);
        return ok(seq, type, result);
    }

    public boolean GetGroupMsgReadDetailByMsgid(long seq, String groupId, String msgId) {
        return readDetail(seq, 1323, groupId, msgId);
    }

    public boolean GetHGroupMsgReadDetailByMsgid(long seq, String groupId, String msgId) {
        return readDetail(seq, 1828, groupId, msgId);
    }

    /** The private chats with messages the user has not read, and how many. */
    public boolean GetNoReadSigMsg(long seq) {
        User user = me(seq, 1105);
        if (user == null) {
            return true;
        }
        JsonArray result = new JsonArray();
        for (Session s : server.sessionsOf(user.key())) {
            if (s.type == 1 && s.unread > 0) {
                JsonObject count = new JsonObject();
                count.add("user", server.userJson(s.peerCid, s.peerUid));
                count.addProperty("count", s.unread);
                result.add(count);
            }
        }
        return ok(seq, 1105, result);
    }

    /** The user's groups of that type with unread messages (count is the unread number). */
    public boolean GetNoReadGroupMsg(long seq, int type) {
        User user = me(seq, 1306);
        if (user == null) {
            return true;
        }
        JsonArray result = new JsonArray();
        synchronized (server) {
            for (Group g : server.groups.values()) {
                JsonObject json = server.groupJson(g, user.key());
                if (g.type == type && g.members.containsKey(user.key()) && json.get("count").getAsInt() > 0) {
                    result.add(json);
                }
            }
        }
        return ok(seq, 1306, result);
    }

    // ---------------------------------------------------------------- sessions

    public boolean GetSession(long seq) {
        User user = me(seq, 1500);
        if (user == null) {
            return true;
        }
        JsonArray result = new JsonArray();
        for (Session s : server.sessionsOf(user.key())) {
            if (s.type != 7) {
                result.add(server.sessionJson(s));
            }
        }
        return ok(seq, 1500, result);
    }

    /** Sessions of one type (0 all) after the session given (0: from the start), page_size a page. */
    public boolean GetSessionByPage(long seq, long sessionType, long sessionId, long pageSize) {
        User user = me(seq, 1501);
        if (user == null) {
            return true;
        }
        JsonArray result = new JsonArray();
        boolean started = sessionId == 0;
        for (Session s : server.sessionsOf(user.key())) {
            if (sessionType != 0 && s.type != sessionType) {
                continue;
            }
            if (!started) {
                started = s.lastMsgId == sessionId;
                continue;
            }
            if (result.size() < pageSize) {
                result.add(server.sessionJson(s));
            }
        }
        return ok(seq, 1501, result);
    }

    /** The helper-group sessions (the customer consultation folder). */
    public boolean GetCustomGroupSession(long seq) {
        User user = me(seq, 1512);
        if (user == null) {
            return true;
        }
        JsonArray result = new JsonArray();
        for (Session s : server.sessionsOf(user.key())) {
            if (s.type == 7) {
                result.add(server.sessionJson(s));
            }
        }
        return ok(seq, 1512, result);
    }

    /** Sessions with users of other corps than the user's (the "other teams" folder). */
    public boolean GetCorpSessionList(long seq) {
        User user = me(seq, 1514);
        if (user == null) {
            return true;
        }
        JsonArray result = new JsonArray();
        for (Session s : server.sessionsOf(user.key())) {
            if (s.type == 1 && !s.peerCid.equals(user.cid)) {
                result.add(server.sessionJson(s));
            }
        }
        return ok(seq, 1514, result);
    }

    /** Sets the user's other-corp sessions read. */
    public boolean SetCorpSessionReadStatus(long seq) {
        User user = me(seq, 1517);
        if (user == null) {
            return true;
        }
        for (Session s : server.sessionsOf(user.key())) {
            if (s.type == 1 && !s.peerCid.equals(user.cid)) {
                server.markRead(user.key(), server.conversation(s.conv, user.key(), 0));
                server.recount(user.key(), s.conv);
            }
        }
        return ok(seq, 1517, null);
    }

    private boolean deleteSession(long seq, int type, String conv) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        synchronized (server) {
            Session s = server.sessions.get(user.key() + "#" + conv);
            if (s == null || s.deleted) {
                return fail(seq, type, ImServer.DATA_NOT_EXIST, "no such session");
            }
            s.deleted = true;
            s.unread = 0;
        }
        return ok(seq, type, null);
    }

    public boolean DeleteSingleChatSession(long seq, String cid, String uid) {
        return deleteSession(seq, 1502, singleConv(cid, uid));
    }

    public boolean DeleteGroupChatSession(long seq, String groupId) {
        return deleteSession(seq, 1503, ImServer.groupConv(groupId));
    }

    public boolean DeleteHGroupChatSession(long seq, String groupId) {
        return deleteSession(seq, 1818, ImServer.groupConv(groupId));
    }

    public boolean DeleteSysMsgSession(long seq, long group) {
        return deleteSession(seq, 1504, ImServer.sysConv(group));
    }

    /** Tops a session; the user's other devices are told (pushType) with data. */
    private boolean top(long seq, int type, String conv, long top, int pushType, JsonObject data) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        synchronized (server) {
            Session s = server.sessions.get(user.key() + "#" + conv);
            if (s == null) {
                return fail(seq, type, ImServer.DATA_NOT_EXIST, "no such session");
            }
            s.top = top == 1;
        }
        data.addProperty("topStatus", top);
        pushTo(user.key(), pushType, data);
        return ok(seq, type, null);
    }

    public boolean SetSingleChatSessionTopStatus(long seq, String cid, String uid, long top) {
        JsonObject data = new JsonObject();
        data.add("user", server.userJson(cid, uid));
        return top(seq, 1505, singleConv(cid, uid), top, 1508, data);
    }

    public boolean SetGroupChatSessionTopStatus(long seq, String groupId, long top) {
        JsonObject data = new JsonObject();
        data.add("group", groupResult(groupId));
        return top(seq, 1506, ImServer.groupConv(groupId), top, 1509, data);
    }

    public boolean SetHGroupChatSessionTopStatus(long seq, String groupId, long top) {
        JsonObject data = new JsonObject();
        data.add("group", groupResult(groupId));
        return top(seq, 1819, ImServer.groupConv(groupId), top, 1822, data);
    }

    public boolean SetSysMsgSessionTopStatus(long seq, long group, long top) {
        JsonObject data = new JsonObject();
        data.addProperty("sysGroupId", group);
        return top(seq, 1507, ImServer.sysConv(group), top, 1510, data);
    }

    public boolean SetOtherCorpFolderSessionTopStatus(long seq, long top) {
        User user = me(seq, 1516);
        if (user == null) {
            return true;
        }
        user.otherCorpFolderTop = top == 1;
        JsonObject data = new JsonObject();
        data.addProperty("top_status", top);
        pushTo(user.key(), 1519, data);
        return ok(seq, 1516, null);
    }

    // ---------------------------------------------------------------- reminders (do not disturb)

    /** Sets the user's reminder of a conversation (0 remind, 1 do not disturb); other devices are told. */
    private boolean remind(long seq, int type, String conv, long value, int pushType, JsonObject data) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        synchronized (server) {
            user.reminders.put(conv, value);
        }
        data.addProperty("reminder", value);
        pushTo(user.key(), pushType, data);
        return ok(seq, type, null);
    }

    public boolean SetSingleMsgRemindCfg(long seq, String cid, String uid, long value) {
        JsonObject data = new JsonObject();
        data.add("user", server.userJson(cid, uid));
        data.addProperty("session_type", 1);
        return remind(seq, 1700, singleConv(cid, uid), value, 1703, data);
    }

    public boolean SetGroupMsgRemindCfg(long seq, String groupId, long groupType, long value) {
        JsonObject data = new JsonObject();
        data.addProperty("group_id", groupId);
        data.addProperty("session_type", 2);
        return remind(seq, 1701, ImServer.groupConv(groupId), value, 1704, data);
    }

    public boolean SetHGroupMsgRemindCfg(long seq, String groupId, long value) {
        JsonObject data = new JsonObject();
        data.addProperty("group_id", groupId);
        data.addProperty("session_type", 7);
        return remind(seq, 1820, ImServer.groupConv(groupId), value, 1711, data);
    }

    public boolean SetSysMsgRemindCfg(long seq, long group, int type, long value) {
        JsonObject data = new JsonObject();
        data.addProperty("group", group);
        data.addProperty("type", type);
        data.addProperty("session_type", 4);
        return remind(seq, 1702, ImServer.sysConv(group), value, 1705, data);
    }

    /** The user's reminder settings that are not "remind" (DisturbSession each). */
    public boolean GetMsgRemindCfg(long seq) {
        User user = me(seq, 1706);
        if (user == null) {
            return true;
        }
        JsonArray result = new JsonArray();
        synchronized (server) {
            for (Map.Entry<String, Long> e : user.reminders.entrySet()) {
                if (e.getValue() == 0) {
                    continue;
                }
                String conv = e.getKey();
                JsonObject d = new JsonObject();
                d.addProperty("reminder", e.getValue());
                if (conv.startsWith("g:")) {
                    d.addProperty("group_id", conv.substring(2));
                    d.addProperty("session_type", 2);
                } else if (conv.startsWith("s:")) {
                    d.addProperty("group", Long.parseLong(conv.substring(2)));
                    d.addProperty("session_type", 4);
                } else {
                    for (String k : conv.substring(2).split("\\|")) {
                        if (!k.equals(user.key())) {
                            String[] u = k.split("/");
                            d.add("user", server.userJson(u[0], u[1]));
                        }
                    }
                    d.addProperty("session_type", 1);
                }
                result.add(d);
            }
        }
        return ok(seq, 1706, result);
    }

    /** The user's daily quiet time (start and end hour:minute) and its type. */
    public boolean SetMsgRemindTimeCfg(long seq, long startHour, long startMinute, long endHour, long endMinute, long type) {
        User user = me(seq, 1707);
        if (user == null) {
            return true;
        }
        if (startHour < 0 || startHour > 23 || endHour < 0 || endHour > 23 || startMinute < 0 || startMinute > 59
                || endMinute < 0 || endMinute > 59) {
            return fail(seq, 1707, ImServer.PARAM_ERROR, "no such time");
        }
        user.quietTime = new long[]{startHour, startMinute, endHour, endMinute, type};
        return ok(seq, 1707, null);
    }

    /** Mutes the system messages of one task (entity) for the user. */
    public boolean SetSigTaskSysMsgRemindCfg(long seq, long group, int type, String entityId, long value) {
        User user = me(seq, 1709);
        if (user == null) {
            return true;
        }
        user.taskReminders.put(group + "/" + type + "/" + entityId, value);
        return ok(seq, 1709, null);
    }

    public boolean GetSigTaskSysMsgRemindCfg(long seq, long group, int type, String entityId) {
        User user = me(seq, 1710);
        if (user == null) {
            return true;
        }
        JsonObject cfg = new JsonObject();
        cfg.addProperty("code", user.taskReminders.getOrDefault(group + "/" + type + "/" + entityId, 0L));
        cfg.addProperty("entityId", entityId);
        cfg.addProperty("type", type);
        return ok(seq, 1710, cfg);
    }

    // ---------------------------------------------------------------- groups

    private Group group(String groupId) {
        synchronized (server) {
            return server.groups.get(groupId);
        }
    }

    /** Tells every member of the group (and the users given) an event about it. */
    private void toMembers(Group g, List<String> extra, int pushType, JsonObject data) {
        List<String> keys;
        synchronized (server) {
            keys = new ArrayList<>(g.members.keySet());
        }
        for (String k : extra) {
            if (!keys.contains(k)) {
                keys.add(k);
            }
        }
        for (String k : keys) {
            pushTo(k, pushType, data);
        }
    }

    /** A group of the name and type with the creator (host) and the users given; {"name","type","users"}. */
    public boolean CreateGroup(long seq, String json) {
        User user = me(seq, 1200);
        if (user == null) {
            return true;
        }
        JsonObject p = parse(json).getAsJsonObject();
        List<String[]> invited = p.has("users") ? users(p.get("users").toString()) : new ArrayList<>();
        String name = p.has("name") ? p.get("name").getAsString() : "";
        if (invited.isEmpty() || name.isEmpty()) {
            return fail(seq, 1200, ImServer.PARAM_ERROR, "a group needs a name and members");
        }
        Group g;
        List<String> names = new ArrayList<>();
        JsonArray added = new JsonArray();
        synchronized (server) {
            g = server.newGroup(name, p.has("type") ? p.get("type").getAsInt() : 0, user);
            for (String[] u : invited) {
                User member = server.user(u[0], u[1]);
                if (member != null && !g.members.containsKey(member.key())) {
                    g.members.put(member.key(), new Member(member.cid, member.uid, 1, user.cid, user.uid));
                    names.add(member.name);
                    added.add(server.userJson(member.cid, member.uid));
                }
            }
            server.note(g, user, "create", names);
        }
        JsonObject data = new JsonObject();
        data.add("group", server.groupJson(g, user.key()));
        data.add("user", server.userJson(user.cid, user.uid));
        data.add("users", added);
        toMembers(g, Collections.emptyList(), 1211, data);
        return ok(seq, 1200, server.groupJson(g, user.key()));
    }

    /** Adds the users to the group (a member invites); result: who was added, who was not (already in, unknown). */
    private boolean invite(long seq, int type, String groupId, String json) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        Group g = group(groupId);
        if (g == null || !g.members.containsKey(user.key())) {
            return fail(seq, type, ImServer.DATA_NOT_EXIST, "not a member of the group");
        }
        JsonArray success = new JsonArray(), failed = new JsonArray();
        List<String> names = new ArrayList<>();
        synchronized (server) {
            for (String[] u : users(json)) {
                User member = server.user(u[0], u[1]);
                if (member == null || g.members.containsKey(member.key())) {
                    failed.add(server.userJson(u[0], u[1]));
                } else {
                    g.members.put(member.key(), new Member(member.cid, member.uid, 1, user.cid, user.uid));
                    success.add(server.userJson(member.cid, member.uid));
                    names.add(member.name);
                }
            }
            if (!names.isEmpty()) {
                server.note(g, user, "invite", names);
            }
        }
        if (success.size() > 0) {
            JsonObject data = new JsonObject();
            data.add("group", server.groupJson(g, user.key()));
            data.add("user", server.userJson(user.cid, user.uid));
            data.add("users", success);
            toMembers(g, Collections.emptyList(), 1210, data);
        }
        JsonObject result = new JsonObject();
        result.addProperty("groupId", groupId);
        result.add("successUsers", success);
        result.add("failedUsers", failed);
        return ok(seq, type, result);
    }

    public boolean InviteToGroup(long seq, String groupId, int type, String json) {
        return invite(seq, 1201, groupId, json);
    }

    public boolean InviteToHGroup(long seq, String groupId, String json) {
        return invite(seq, 1814, groupId, json);
    }

    /** The host removes members. */
    public boolean KickGroupMember(long seq, String groupId, int type, String json) {
        User user = me(seq, 1203);
        if (user == null) {
            return true;
        }
        Group g = group(groupId);
        if (g == null || !(g.hostCid.equals(user.cid) && g.hostUid.equals(user.uid))) {
            return fail(seq, 1203, ImServer.PARAM_ERROR, "only the host removes members");
        }
        JsonArray success = new JsonArray(), failed = new JsonArray();
        List<String> removed = new ArrayList<>(), names = new ArrayList<>();
        synchronized (server) {
            for (String[] u : users(json)) {
                String k = ImServer.key(u[0], u[1]);
                if (g.members.containsKey(k) && !k.equals(user.key())) {
                    g.members.remove(k);
                    removed.add(k);
                    success.add(server.userJson(u[0], u[1]));
                    User member = server.users.get(k);
                    names.add(member == null ? u[1] : member.name);
                } else {
                    failed.add(server.userJson(u[0], u[1]));
                }
            }
            if (!names.isEmpty()) {
                server.note(g, user, "kick", names);
            }
        }
        JsonObject data = new JsonObject();
        data.add("group", server.groupJson(g, user.key()));
        data.add("user", server.userJson(user.cid, user.uid));
        data.add("users", success);
        toMembers(g, removed, 1213, data);
        JsonObject result = new JsonObject();
        result.addProperty("groupId", groupId);
        result.add("successUsers", success);
        result.add("failedUsers", failed);
        return ok(seq, 1203, result);
    }

    /** The user leaves the group; a leaving host hands the group to the next member. */
    private boolean exit(long seq, int type, String groupId, boolean withGroup) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        Group g = group(groupId);
        if (g == null || !g.members.containsKey(user.key())) {
            return fail(seq, type, ImServer.DATA_NOT_EXIST, "not a member of the group");
        }
        synchronized (server) {
            g.members.remove(user.key());
            if (g.hostCid.equals(user.cid) && g.hostUid.equals(user.uid) && !g.members.isEmpty()) {
                Member next = g.members.values().iterator().next();
                next.role = 2;
                g.hostCid = next.cid;
                g.hostUid = next.uid;
            }
            Session s = server.sessions.get(user.key() + "#" + ImServer.groupConv(groupId));
            if (s != null) {
                s.deleted = true;
            }
            server.note(g, user, "exit", Collections.singletonList(user.name));
        }
        JsonObject data = new JsonObject();
        data.add("group", server.groupJson(g, user.key()));
        data.add("user", server.userJson(user.cid, user.uid));
        toMembers(g, Collections.emptyList(), 1212, data);
        return ok(seq, type, withGroup ? server.groupJson(g, user.key()) : null);
    }

    public boolean ExitGroup(long seq, String groupId, int type) {
        return exit(seq, 1202, groupId, true);
    }

    public boolean ExitHGroup(long seq, String groupId) {
        return exit(seq, 1808, groupId, false);
    }

    /** Changes name (groupname), announcement, host or message setting ({"groupinfo": {...}}); members are told. */
    public boolean ModifyGroupInfo(long seq, String groupId, int type, String json) {
        User user = me(seq, 1204);
        if (user == null) {
            return true;
        }
        Group g = group(groupId);
        if (g == null || !g.members.containsKey(user.key())) {
            return fail(seq, 1204, ImServer.DATA_NOT_EXIST, "not a member of the group");
        }
        JsonObject info = parse(json).getAsJsonObject().getAsJsonObject("groupinfo");
        JsonObject data = new JsonObject();
        data.addProperty("group_id", groupId);
        data.addProperty("type", g.type);
        synchronized (server) {
            if (info.has("groupname")) {
                g.name = info.get("groupname").getAsString();
                data.addProperty("groupname", g.name);
                server.note(g, user, "rename", Collections.singletonList(g.name));
            }
            if (info.has("announce")) {
                g.announce = info.get("announce").getAsString();
                data.addProperty("announce", g.announce);
            }
            if (info.has("msg_setting")) {
                g.msgSetting = info.get("msg_setting").getAsInt();
            }
            if (info.has("host")) {
                JsonObject host = info.getAsJsonObject("host");
                String k = ImServer.key(host.get("cid").getAsString(), host.get("uid").getAsString());
                Member next = g.members.get(k);
                if (next == null || !(g.hostCid.equals(user.cid) && g.hostUid.equals(user.uid))) {
                    return fail(seq, 1204, ImServer.PARAM_ERROR, "only the host hands the group to a member");
                }
                g.members.get(user.key()).role = 1;
                next.role = 2;
                g.hostCid = next.cid;
                g.hostUid = next.uid;
            }
        }
        toMembers(g, Collections.emptyList(), 1209, data);
        return ok(seq, 1204, null);
    }

    public boolean ModifyGroupAvatar(long seq, String groupId, int type, String avatar) {
        User user = me(seq, 1218);
        if (user == null) {
            return true;
        }
        Group g = group(groupId);
        if (g == null || !g.members.containsKey(user.key())) {
            return fail(seq, 1218, ImServer.DATA_NOT_EXIST, "not a member of the group");
        }
        synchronized (server) {
            g.avatar = avatar;
        }
        JsonObject data = new JsonObject();
        data.addProperty("group_id", groupId);
        data.addProperty("type", g.type);
        data.addProperty("avatar", avatar);
        toMembers(g, Collections.emptyList(), 1219, data);
        return ok(seq, 1218, server.groupJson(g, user.key()));
    }

    /** The user's groups of that type. */
    public boolean SyncGroupList(long seq, int type) {
        User user = me(seq, 1205);
        if (user == null) {
            return true;
        }
        JsonArray result = new JsonArray();
        synchronized (server) {
            for (Group g : server.groups.values()) {
                if (g.type == type && g.members.containsKey(user.key())) {
                    result.add(server.groupJson(g, user.key()));
                }
            }
        }
        return ok(seq, 1205, result);
    }

    private boolean groups(long seq, int type, List<String> ids) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        JsonArray result = new JsonArray();
        synchronized (server) {
            for (String groupId : ids) {
                Group g = server.groups.get(groupId);
                if (g != null) {
                    result.add(server.groupJson(g, user.key()));
                }
            }
        }
        return ok(seq, type, result);
    }

    public boolean GetGroupInfo(long seq, int type, long mask, String jsonIds) {
        return groups(seq, 1208, strings(jsonIds));
    }

    public boolean GetHGroupInfo(long seq, String jsonIds) {
        return groups(seq, 1810, strings(jsonIds));
    }

    /** Each group with ret 1 when the user is a member of it, 0 when not. */
    public boolean IsGroupMember(long seq, String jsonIds, int type) {
        return groups(seq, 1217, strings(jsonIds));
    }

    /** The group's members (the first num of them when num is above 0). */
    private boolean members(long seq, int type, String groupId, long num) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        Group g = group(groupId);
        if (g == null || !g.members.containsKey(user.key())) {
            return fail(seq, type, ImServer.DATA_NOT_EXIST, "not a member of the group");
        }
        JsonArray list = new JsonArray();
        synchronized (server) {
            for (Member m : g.members.values()) {
                if (num > 0 && list.size() >= num) {
                    break;
                }
                list.add(server.memberJson(m));
            }
        }
        JsonObject result = new JsonObject();
        result.add("group", server.groupJson(g, user.key()));
        result.add("memberArrayList", list);
        return ok(seq, type, result);
    }

    public boolean SyncGroupMemberList(long seq, String groupId, int type, long mask) {
        return members(seq, 1206, groupId, 0);
    }

    public boolean SyncGroupMemberByNum(long seq, String groupId, int type, long mask, long num) {
        return members(seq, 1207, groupId, num);
    }

    public boolean SyncHGroupMemberList(long seq, String groupId, boolean forceUpdate) {
        return members(seq, 1803, groupId, 0);
    }

    /** The group's operation notes after the one given (0: all). */
    public boolean GetGroupOperNote(long seq, String groupId, int type, long operId) {
        User user = me(seq, 1220);
        if (user == null) {
            return true;
        }
        Group g = group(groupId);
        if (g == null || !g.members.containsKey(user.key())) {
            return fail(seq, 1220, ImServer.DATA_NOT_EXIST, "not a member of the group");
        }
        JsonArray result = new JsonArray();
        synchronized (server) {
            for (JsonObject note : g.notes) {
                if (note.get("id").getAsLong() > operId) {
                    result.add(note);
                }
            }
        }
        return ok(seq, 1220, result);
    }

    /** The user's anonymous identity in a group: a name made from the group and the user's place in it. */
    public boolean GetAnonymous(long seq, String jsonIds) {
        User user = me(seq, 1904);
        if (user == null) {
            return true;
        }
        List<String> ids = strings(jsonIds);
        Group g = ids.isEmpty() ? null : group(ids.get(0));
        if (g == null || !g.members.containsKey(user.key())) {
            return fail(seq, 1904, ImServer.DATA_NOT_EXIST, "not a member of the group");
        }
        int place = new ArrayList<>(g.members.keySet()).indexOf(user.key()) + 1;
        JsonObject anonymous = new JsonObject();
        anonymous.addProperty("groupId", g.id);
        anonymous.addProperty("name", "Anonymous " + place);
        anonymous.addProperty("avatar", "");
        return ok(seq, 1904, anonymous);
    }

    /** Opening and closing a group to applications, global group search, join and its review are not offered. */
    public boolean SetGroupOnOff(long seq, String groupId, long onOff, long flag) {
        return fail(seq, 1229, 1036, "not supported");
    }

    public boolean SearchGlobalGroup(long seq, String name, String groupId, String startId, long pageNumber) {
        return fail(seq, 1231, 1036, "not supported");
    }

    public boolean JoinGroup(long seq, String groupId, String mark) {
        return fail(seq, 1232, 1036, "not supported");
    }

    public boolean GroupApplyReply(long seq, String groupId, long deal, String cid, String uid, String mark, String msgId) {
        return fail(seq, 1233, 1036, "not supported");
    }

    // ---------------------------------------------------------------- system messages

    private JsonObject sysResult(List<SysMsg> list, long max) {
        JsonArray messages = new JsonArray();
        for (int i = 0; i < list.size() && i < max; i++) {
            JsonObject m = server.sysMessageJson(list.get(i));
            m.addProperty("next_id", i + 1 < list.size() ? String.valueOf(list.get(i + 1).id) : "0");
            messages.add(m);
        }
        JsonObject result = new JsonObject();
        result.addProperty("isSequence", true);
        result.add("messageList", messages);
        return result;
    }

    /**
     * A group's system messages from start downwards, newest first; syncReadStatus 1 keeps only unread ones,
     * dealStatus above 0 only those with that handling state.
     */
    private boolean sysList(long seq, int type, long group, long sysType, String start, long max, long syncReadStatus,
                            long dealStatus) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        List<SysMsg> list = server.sysMessages(user.key(), group, sysType);
        Collections.reverse(list);
        long from = id(start);
        list.removeIf(m -> m.id > from || (syncReadStatus == 1 && m.read) || (dealStatus > 0 && m.dealStatus != dealStatus));
        return ok(seq, type, sysResult(list, max));
    }

    public boolean SyncOneGroupMultiSysMsg(long seq, long group, String start, long max, long syncReadStatus, long dealStatus) {
        return sysList(seq, 1406, group, -1, start, max, syncReadStatus, dealStatus);
    }

    public boolean SyncOneGroupMultiSysMsgByType(long seq, long group, long type, String start, long max, long syncReadStatus,
                                                 long dealStatus) {
        return sysList(seq, 1407, group, type, start, max, syncReadStatus, dealStatus);
    }

    public boolean GetLocalHistorySysMsgByGroup(long seq, long group, String start, long total, long syncReadStatus,
                                                long dealStatus) {
        return sysList(seq, 1422, group, -1, start, total, syncReadStatus, dealStatus);
    }

    public boolean GetLocalHistorySysMsgByGroupType(long seq, long group, int type, String start, long total,
                                                    long syncReadStatus, long dealStatus) {
        return sysList(seq, 1423, group, type, start, total, syncReadStatus, dealStatus);
    }

    /** System messages by id ([{"group":..,"msgid":..}]). */
    public boolean SyncMultiGroupOneSysMsgByMsgid(long seq, String json) {
        User user = me(seq, 1408);
        if (user == null) {
            return true;
        }
        List<SysMsg> list = new ArrayList<>();
        JsonElement e = parse(json);
        synchronized (server) {
            for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
                long msgId = id(x.getAsJsonObject().get("msgid").getAsString());
                for (SysMsg m : server.sysMsgs) {
                    if (m.owner.equals(user.key()) && m.id == msgId) {
                        list.add(m);
                    }
                }
            }
        }
        return ok(seq, 1408, sysResult(list, list.size()));
    }

    /** The system groups (all, or those of the ids given as "[1, 2]"). */
    public boolean GetSysMsgGroupList(long seq, String groupIds) {
        if (me(seq, 1415) == null) {
            return true;
        }
        List<String> wanted = new ArrayList<>();
        for (String s : (groupIds == null ? "" : groupIds.replace("[", "").replace("]", "")).split(",")) {
            if (!s.trim().isEmpty()) {
                wanted.add(s.trim());
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement g : ImServer.sysGroups()) {
            if (wanted.isEmpty() || wanted.contains(g.getAsJsonObject().get("group").getAsString())) {
                result.add(g);
            }
        }
        return ok(seq, 1415, result);
    }

    public boolean GetSysMsgTypeList(long seq, String jsonTypes) {
        if (me(seq, 1416) == null) {
            return true;
        }
        List<String> wanted = strings(jsonTypes);
        JsonArray result = new JsonArray();
        for (JsonElement t : ImServer.sysTypes()) {
            if (wanted.isEmpty() || wanted.contains(t.getAsJsonObject().get("type").getAsString())) {
                result.add(t);
            }
        }
        return ok(seq, 1416, result);
    }

    /** The types of a system group ("[id]"): the group, its type ids, and all types. */
    public boolean GetSysMsgTypeInfoListByGroup(long seq, String jsonGroups) {
        if (me(seq, 1418) == null) {
            return true;
        }
        List<String> wanted = strings(jsonGroups);
        JsonArray types = new JsonArray();
        for (JsonElement t : ImServer.sysTypes()) {
            if (wanted.contains(t.getAsJsonObject().get("group").getAsString())) {
                types.add(t.getAsJsonObject().get("type").getAsLong());
            }
        }
        JsonObject result = new JsonObject();
        result.add("types", types);
        result.add("allTypes", ImServer.sysTypes());
        return ok(seq, 1418, result);
    }

    private boolean markSys(long seq, int type, long group, long msgId, boolean read) {
        User user = me(seq, type);
        if (user == null) {
            return true;
        }
        int changed = 0;
        SysMsg last = null;
        synchronized (server) {
            for (SysMsg m : server.sysMessages(user.key(), group, -1)) {
                if ((msgId < 0 || m.id == msgId) && m.read != read) {
                    m.read = read;
                    last = m;
                    changed++;
                }
            }
            server.recountSys(user.key(), group);
        }
        if (msgId >= 0 && changed == 0) {
            return fail(seq, type, ImServer.DATA_NOT_EXIST, "no such system message");
        }
        if (!read && last != null) {
            JsonObject result = new JsonObject();
            result.addProperty("groupId", group);
            result.addProperty("type", last.type);
            result.addProperty("msgId", String.valueOf(last.id));
            result.addProperty("count", changed);
            pushTo(user.key(), 1425, result);
            return ok(seq, type, result);
        }
        JsonObject data = new JsonObject();
        data.addProperty("group", group);
        data.addProperty("status", 1);
        pushTo(user.key(), 1412, data);
        return ok(seq, type, null);
    }

    public boolean SetSysMsgReadStatusByMsgid(long seq, long group, int type, String msgId) {
        return markSys(seq, 1411, group, id(msgId), true);
    }

    public boolean SetSysMsgReadStatusByGroup(long seq, long group) {
        return markSys(seq, 1409, group, -1, true);
    }

    public boolean SetSysMsgUnReadStatusByMsgid(long seq, long group, int type, String msgId) {
        return markSys(seq, 1424, group, id(msgId), false);
    }
}
