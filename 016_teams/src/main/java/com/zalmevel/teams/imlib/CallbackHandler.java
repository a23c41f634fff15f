/*
 * Turns each JSON string the engine hands over into a call. A reply with a known sequence id goes
 * to the callback kept for it; anything else that succeeded is treated as a push and sent to
 * NativeClient's listeners. registerCallback must run before the reply can arrive, because handle
 * takes the callback out of CALLBACKS, and a reply with no entry is dispatched as a push instead.
 * CALLBACKS, OPERATIONS and the login user are static and shared by all callers, and init empties
 * the two maps. All payloads are read with one Gson that also fills a Message's msgO from its msg
 * text.
 */
package com.zalmevel.teams.imlib;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConnectionStatus;
import com.zalmevel.teams.constant.IMCallbackType;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.IpcLoginCallback;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.BeForceLogoutObject;
import com.zalmevel.teams.imlib.callback.result.GroupChatSessionTopResult;
import com.zalmevel.teams.imlib.callback.result.SingleChatSessionTopResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkReadByGroupAndTypeResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkReadByMsgIdsResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkReadByTaskIdResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkUnReadByMsgIdResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgSessionTopResult;
import com.zalmevel.teams.imlib.module.DisturbSession;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.IMSession;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.Msg;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserStatus;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM engine's side of the JSON protocol (runs in the service process). The engine answers every request
 * and pushes every event through NativeClient.IMPublicCallback with one JSON object:
 * <pre>{"imcbseqid": request's sequence id (0 for a push), "imcbtype": IMCallbackType code,
 *  "ret": {"ret": 0 or an ImErrorCode, "ret_msg": text}, "data": payload}</pre>
 * A reply goes to the callback registered under its sequence id: a Callback gets onSuccess, a ResultCallback&lt;T&gt;
 * the payload read as T, a PageResultCallback&lt;T&gt; {"datas": [T...], "is_last": bool}, the login callback
 * {"user": User, "enable_flag": text} (a failed login may carry "force_logout": BeForceLogoutObject). A message's
 * body travels as JSON text in "msg" and is read into msgO. A push goes to the listeners NativeClient holds.
 */
public class CallbackHandler {
    private static final String TAG = CallbackHandler.class.getSimpleName();

    /**
     * Holds pending callbacks by sequence id. An entry is removed when its reply is handled, so
     * each callback gets one answer at most; entries whose reply never comes stay until init. The
     * concurrent map lets requests be registered while replies are handled on another thread.
     */
    private static final Map<Long, Object> CALLBACKS = new ConcurrentHashMap<>();
    /**
     * Holds operation names under the same ids, used only for the reply log line.
     */
    private static final Map<Long, String> OPERATIONS = new ConcurrentHashMap<>();
    /**
     * Volatile, so a value set on one thread by setLoginUser or a successful login reply is seen
     * by readers on other threads.
     */
    private static volatile User sLoginUser;

    /** Reads a Message's body ("msg", JSON text) into msgO as well. */
    private static final TypeAdapterFactory MESSAGE_BODY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null lets Gson use its usual adapter for every other type.
            if (type.getRawType() != Message.class) {
                return null;
            }
            // The delegate is the adapter Gson would use without this factory, so reading through
            // it does not come back here and loop.
            final TypeAdapter<Message> delegate = (TypeAdapter<Message>) gson.getDelegateAdapter(this, type);
            return (TypeAdapter<T>) new TypeAdapter<Message>() {
                @Override
                public void write(JsonWriter out, Message value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public Message read(JsonReader in) throws IOException {
                    Message message = delegate.read(in);
                    // msgO is only filled when it is absent and msg is present. For example, a
                    // payload with "msg" holding JSON text and no msgO gets msgO parsed from that
                    // text, while a payload that already has msgO keeps it.
                    if (message != null && message.getMsgO() == null && message.getMsg() != null) {
                        message.setMsgO(GsonUtil.getObject(message.getMsg(), Msg.class));
                    }
                    return message;
                }
            };
        }
    };

    /**
     * Because the factory is registered on this Gson, it applies to every Message reached while
     * reading, including those inside lists and nested fields, not just at the top.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(MESSAGE_BODY).create();

    public static void init(Context context) {
        // Callbacks still waiting are dropped without being told.
        CALLBACKS.clear();
        OPERATIONS.clear();
    }

    /** True when no pending request uses the sequence id (0 is kept for pushes). */
    public static boolean validateSeqId(long seqId) {
        // For example, 0 is always refused, as is an id whose reply is still pending; any other id
        // is free.
        return seqId != 0 && !CALLBACKS.containsKey(seqId);
    }

    /** Keeps callback (Callback, ResultCallback, PageResultCallback or IpcLoginCallback) until the reply to seqId. */
    public static void registerCallback(long seqId, String operation, Object callback) {
        // A null callback leaves no entry, so a successful reply to that request falls through to
        // the push path in handle.
        if (callback != null) {
            CALLBACKS.put(seqId, callback);
            OPERATIONS.put(seqId, operation);
        }
    }

    public static void setLoginUser(User user) {
        sLoginUser = user;
    }

    public static User getLoginUser() {
        return sLoginUser;
    }

    public static void handle(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        // A missing sequence id reads as 0, which means a push; a missing ret or ret.ret reads as
        // success.
        long seqId = root.has("imcbseqid") ? root.get("imcbseqid").getAsLong() : 0;
        int type = root.get("imcbtype").getAsInt();
        JsonObject ret = root.has("ret") ? root.getAsJsonObject("ret") : null;
        int code = ret == null || !ret.has("ret") ? 0 : ret.get("ret").getAsInt();
        JsonElement data = root.get("data");

        // Removing rather than getting means a second reply with the same id cannot reach the
        // callback again.
        Object callback = seqId == 0 ? null : CALLBACKS.remove(seqId);
        if (callback != null) {
            String operation = OPERATIONS.remove(seqId);
            WLog.d(TAG, "reply " + type + " to " + operation + " (" + seqId + "), ret " + code);
            if (code != 0) {
                // ret is non-null here, because code can only be non-zero when ret held a ret
                // field. A missing ret_msg becomes an empty text.
                ErrorMsg error = new ErrorMsg(code, ret.has("ret_msg") ? ret.get("ret_msg").getAsString() : "");
                deliverError(callback, error, data);
            } else {
                deliverSuccess(callback, data);
            }
        } else if (code == 0) {
            // Absent or non-object data becomes an empty object, so the field readers below fall
            // back to their defaults.
            dispatchPush(type, data == null || !data.isJsonObject() ? new JsonObject() : data.getAsJsonObject());
        }
    }

    private static void deliverError(Object callback, ErrorMsg error, JsonElement data) {
        // The first matching instanceof wins. A callback of none of the four types is not told
        // about the error.
        if (callback instanceof Callback) {
            ((Callback) callback).onError(error);
        } else if (callback instanceof ResultCallback) {
            ((ResultCallback<?>) callback).onError(error);
        } else if (callback instanceof PageResultCallback) {
            ((PageResultCallback<?>) callback).onError(error);
        } else if (callback instanceof IpcLoginCallback) {
            IpcLoginCallback login = (IpcLoginCallback) callback;
            // A failed login that carries force_logout goes to onFail with the parsed reason; any
            // other login failure goes to onError.
            JsonElement force = data != null && data.isJsonObject() ? data.getAsJsonObject().get("force_logout") : null;
            if (force != null) {
                login.onFail(error, GSON.fromJson(force, BeForceLogoutObject.class));
            } else {
                login.onError(error);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliverSuccess(Object callback, JsonElement data) {
        if (callback instanceof Callback) {
            ((Callback) callback).onSuccess();
        } else if (callback instanceof ResultCallback) {
            // The payload type comes from the callback's declared type argument. Null or JSON null
            // data gives onSuccess(null) without parsing.
            Type type = typeArgument(callback.getClass(), ResultCallback.class);
            ((ResultCallback) callback).onSuccess(data == null || data.isJsonNull() ? null : GSON.fromJson(data, type));
        } else if (callback instanceof PageResultCallback) {
            Type type = typeArgument(callback.getClass(), PageResultCallback.class);
            // A page reply must be an object with a datas array. Each element is read as the
            // page's type, and a missing is_last counts as false.
            JsonObject page = data.getAsJsonObject();
            List list = new ArrayList();
            for (JsonElement e : page.getAsJsonArray("datas")) {
                list.add(GSON.fromJson(e, type));
            }
            ((PageResultCallback) callback).onSuccess(list, page.has("is_last") && page.get("is_last").getAsBoolean());
        } else if (callback instanceof IpcLoginCallback) {
            JsonObject login = data.getAsJsonObject();
            User me = GSON.fromJson(login.get("user"), User.class);
            // The login user is stored before onSuccess runs, so the callback already sees it
            // through getLoginUser(). A missing enable_flag is passed as "0".
            sLoginUser = me;
            ((IpcLoginCallback) callback).onSuccess(me, login.has("enable_flag") ? login.get("enable_flag").getAsString() : "0");
        }
    }

    /** The type the callback's class binds to the generic callback class (e.g. Group for a ResultCallback<Group>). */
    private static Type typeArgument(Class<?> type, Class<?> generic) {
        // Walks up the superclass chain and takes the first type argument of the first superclass
        // that is the given generic class. For example, an anonymous subclass of
        // ResultCallback<Group> yields Group. Interfaces are not looked at. If nothing matches,
        // Object.class is returned, so Gson reads the payload into plain maps, lists, strings and
        // numbers.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == generic) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    /**
     * An absent or JSON-null field gives null instead of a parsed object.
     */
    private static <T> T read(JsonObject data, String name, Class<T> type) {
        JsonElement e = data.get(name);
        return e == null || e.isJsonNull() ? null : GSON.fromJson(e, type);
    }

    private static <T> List<T> readList(JsonObject data, String name, Class<T> type) {
        List<T> list = new ArrayList<>();
        // An absent array reads as empty, so listeners get an empty list.
        JsonArray array = data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
        for (JsonElement e : array) {
            list.add(GSON.fromJson(e, type));
        }
        return list;
    }

    private static String string(JsonObject data, String name) {
        // An absent or JSON-null field gives the empty text.
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : "";
    }

    private static int integer(JsonObject data, String name) {
        // An absent field gives 0.
        return data.has(name) ? data.get(name).getAsInt() : 0;
    }

    /** Events the engine pushes: connection changes to the status listener, the others to the message listener. */
    private static void dispatchPush(int type, JsonObject data) {
        // Both listeners are fetched once per push. If the one needed is not set, the call throws
        // and the catch at the end logs it, so the push is lost.
        IConnectionStatusListener status = NativeClient.getConnectionStatusListener();
        IReceiveMessageListener receiver = NativeClient.getReceiveMessageListener();
        WLog.d(TAG, "push " + type);
        try {
            switch (type) {
                case IMCallbackType.CODE_NOTIFY_STATUS_CHANGE:
                    // The engine's own status code is passed on as it is.
                    status.onChanged(integer(data, "status"));
                    break;
                case IMCallbackType.CODE_SDK_OFFLINE:
                // Going offline and a failed reconnect both show as disconnected; a successful
                // reconnect shows as connected.
                case IMCallbackType.CODE_SDK_RECONNECT_FAIL:
                    status.onChanged(ConnectionStatus.DISCONNECTED.getCode());
                    break;
                case IMCallbackType.CODE_SDK_RECONNECT_SUCCESS:
                    status.onChanged(ConnectionStatus.CONNECTED.getCode());
                    break;
                case IMCallbackType.CODE_NOTIFY_BE_FORCE_LOGOUT:
                case IMCallbackType.CODE_NOTIFY_BE_FORCE_LOGOUT_BY_OTHER_CLIENT:
                    // Both kinds of forced logout reach the same onKicked with the parsed reason.
                    status.onKicked(GSON.fromJson(data, BeForceLogoutObject.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_BE_KICK_TEAM:
                    status.onBeKickOutTeam();
                    break;
                case IMCallbackType.CODE_SET_STATUS_CHANGE:
                    receiver.onStatusChanged(GSON.fromJson(data, UserStatus.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_SINGLE_CHAT_MSG:
                case IMCallbackType.CODE_NOTIFY_GROUP_CHAT_MSG:
                case IMCallbackType.CODE_NOTIFY_HGROUP_CHAT_MSG:
                // Revocations arrive through the same onMessageReceived as new messages.
                case IMCallbackType.CODE_NOTIFY_SINGLE_CHAT_REVOKE:
                case IMCallbackType.CODE_NOTIFY_GROUP_CHAT_REVOKE:
                    receiver.onMessageReceived(GSON.fromJson(data, Message.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_GROUP_MSG_BLOCKED:
                    receiver.onGroupMsgBlocked(GSON.fromJson(data, Message.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_SINGLE_CHAT_MARK_READ:
                    // A missing cls_unreadcount counts as false.
                    receiver.onSingleChatMarkRead(read(data, "user", User.class), data.has("cls_unreadcount")
                            && data.get("cls_unreadcount").getAsBoolean());
                    break;
                case IMCallbackType.CODE_NOTIFY_SINGLE_CHAT_MARK_READ_BY_MSGID:
                    receiver.onSingleChatMsgMarkRead(read(data, "user", User.class), readList(data, "msgids", String.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_GROUP_INFO:
                    // One push may carry a new name, a new announcement, both or neither. Each key
                    // present gives its own call, name first.
                    if (data.has("groupname")) {
                        receiver.onGroupNameChanged(string(data, "group_id"), integer(data, "type"), string(data, "groupname"));
                    }
                    if (data.has("announce")) {
                        receiver.onGroupAnnounceChanged(string(data, "group_id"), integer(data, "type"), string(data, "announce"));
                    }
                    break;
                case IMCallbackType.CODE_NOTIFY_GROUP_AVATAR:
                    receiver.onGroupAvatarChanged(string(data, "group_id"), integer(data, "type"), string(data, "avatar"));
                    break;
                case IMCallbackType.CODE_NOTIFY_INVITE_GROUP:
                case IMCallbackType.CODE_NOTIFY_CREATE_INVITE_GROUP:
                    receiver.onPeopleInvited(read(data, "group", Group.class), read(data, "user", User.class),
                            readList(data, "users", User.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_EXIT_GROUP:
                    receiver.onPeopleExitGroup(read(data, "group", Group.class), read(data, "user", User.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_BE_KICK_GROUP:
                case IMCallbackType.CODE_NOTIFY_OTHER_BE_KICK_GROUP:
                    receiver.onPeopleBeKickGroup(read(data, "group", Group.class), read(data, "user", User.class),
                            readList(data, "users", User.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_GROUP_CHAT_MARK_READ:
                    // A missing manual counts as false, and a missing version as 0.
                    receiver.onGroupMsgReadChanged(string(data, "group_id"), integer(data, "type"),
                            data.has("manual") && data.get("manual").getAsBoolean(), integer(data, "version"));
                    break;
                case IMCallbackType.CODE_NOTIFY_GROUP_CHAT_MARK_READ_BY_MSGID:
                    receiver.onGroupMsgReadStatusChanged(read(data, "group", Group.class), read(data, "user", User.class),
                            readList(data, "msgids", String.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_SYS_MSG:
                    receiver.onSysMsgReceived(GSON.fromJson(data, Message.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_SYS_MSG_MODIFY:
                    receiver.onSysMsgModified(GSON.fromJson(data, Message.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_SYS_MSG_MARK_READ:
                    // The key checks run in this order, so taskId wins over typeList, and typeList
                    // over group. For example, a payload with group 3 and status 1 gives
                    // onSysMsgMarkReadByGroup(3, 1), and a payload with none of the keys marks all
                    // system messages read.
                    if (data.has("taskId")) {
                        receiver.onSysMsgMarkReadByTargetId(GSON.fromJson(data, SysMsgMarkReadByTaskIdResult.class));
                    } else if (data.has("typeList")) {
                        receiver.onSysMsgMarkReadByGroupAndType(GSON.fromJson(data, SysMsgMarkReadByGroupAndTypeResult.class));
                    } else if (data.has("group")) {
                        receiver.onSysMsgMarkReadByGroup(data.get("group").getAsLong(), integer(data, "status"));
                    } else {
                        receiver.onSysMsgAllMarkRead();
                    }
                    break;
                case IMCallbackType.CODE_NOTIFY_SYS_MSG_BATCH_MARK_READ:
                    receiver.onSysMsgMarkReadStatusByMsgIds(GSON.fromJson(data, SysMsgMarkReadByMsgIdsResult.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_SYS_MSG_MARK_UNREAD:
                    receiver.onSysMsgMarkUnreadByMsgId(GSON.fromJson(data, SysMsgMarkUnReadByMsgIdResult.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_SINGLE_CHAT_SESSION_TOP:
                    receiver.onSingleChatSessionTopChanged(GSON.fromJson(data, SingleChatSessionTopResult.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_GROUP_CHAT_SESSION_TOP:
                    receiver.onGroupChatSessionTopChanged(GSON.fromJson(data, GroupChatSessionTopResult.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_SYS_MSG_SESSION_TOP:
                    receiver.onSysMsgSessionTopChanged(GSON.fromJson(data, SysMsgSessionTopResult.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_OTHER_TEAM_INNER_SESSION:
                // Inner and outer other-team sessions share one listener call.
                case IMCallbackType.CODE_NOTIFY_OTHER_TEAM_OUTER_SESSION:
                    receiver.onOtherTeamSessionUpdate(GSON.fromJson(data, IMSession.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_OTHER_TEAM_SESSION_TOP_STATUS:
                    receiver.onOtherTeamSessionTop(integer(data, "top_status"));
                    break;
                case IMCallbackType.CODE_NOTIFY_SINGLE_CHAT_REMIND_CFG:
                // Reminder settings of single chats, groups and system messages share one listener
                // call with the parsed DisturbSession.
                case IMCallbackType.CODE_NOTIFY_GROUP_CHAT_REMIND_CFG:
                case IMCallbackType.CODE_NOTIFY_SYS_MSG_REMIND_CFG:
                    receiver.onDisturbConfigChanged(GSON.fromJson(data, DisturbSession.class));
                    break;
                case IMCallbackType.CODE_NOTIFY_SESSION_UNREAD_COUNT_CHANGED:
                    receiver.onSessionUnreadCountChange(integer(data, "session_type"), integer(data, "mcType"),
                            integer(data, "unread_count"));
                    break;
                case IMCallbackType.CODE_NOTIFY_TRANSPORT_TECH:
                    // A group_id key makes it a group transport; without it, the content came from
                    // a single user.
                    if (data.has("group_id")) {
                        receiver.onGroupTransportReceived(read(data, "fuser", User.class), string(data, "group_id"),
                                string(data, "content"));
                    } else {
                        receiver.onUserTransportReceived(read(data, "fuser", User.class), string(data, "content"));
                    }
                    break;
                case IMCallbackType.NOTIFY_USER_REMOVE_FRIEND:
                    // The ext field is read as a User too.
                    receiver.onUserRemoveFriend(read(data, "user", User.class), read(data, "ext", User.class));
                    break;
                default:
                    // Unknown push types are only logged.
                    WLog.d(TAG, "push " + type + " not handled");
                    break;
            }
        } catch (Exception e) {
            // Any exception while parsing or inside a listener is logged here instead of leaving
            // handle, so one bad push does not stop the caller.
            WLog.e(TAG, "push " + type + " failed: " + e);
        }
    }
}
