package com.zalmevel.teams.imlib.common;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalmevel.teams.constant.IMLanguage;
import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.db.MsgTemplateEntity;
import com.zalmevel.teams.domain.AtContent;
import com.zalmevel.teams.domain.AtLink;
import com.zalmevel.teams.domain.AtTarget;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imlib.R;
import com.zalmevel.teams.imlib.callback.result.GetMsgReadStatusResult;
import com.zalmevel.teams.imlib.callback.result.MsgReadStatus;
import com.zalmevel.teams.imlib.module.Aus;
import com.zalmevel.teams.imlib.module.IMSession;
import com.zalmevel.teams.imlib.module.Msg;
import com.zalmevel.teams.imlib.module.MsgDataValue;
import com.zalmevel.teams.imlib.module.MsgTxt;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.utils.ResourcesUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The IM library's helpers for message texts and ids. Message ids are decimal numbers that grow with time: a
 * page of older messages starts at the id "next" to the oldest one shown, newer ones "before" the newest.
 * A text's mentions travel as ":@uid; " with the mentioned users in aus; a text with an i18n key is shown
 * from the key's template in currentLanguage, its %KEY% placeholders filled from kvs.
 */
public class IMUtils {
    /**
     * Read by every template lookup, so a change applies to texts built after it, not to ones
     * already shown.
     */
    public static IMLanguage currentLanguage = IMLanguage.en_us;

    private static final String AT_START = ":@";
    private static final String AT_END = ";";

    /** The id one older than id ("0" stays "0"). */
    public static String getNextId(String id) {
        // Throws NumberFormatException for an id that is not a decimal number. "1000" gives "999";
        // "0" and negative ids give "0", so paging never goes below zero.
        BigInteger value = new BigInteger(id);
        return value.signum() > 0 ? value.subtract(BigInteger.ONE).toString() : "0";
    }

    /** The id one newer than id. */
    public static String getBeforeId(String id) {
        // BigInteger has no upper bound, so "999" gives "1000" and very long ids never overflow.
        return new BigInteger(id).add(BigInteger.ONE).toString();
    }

    /** The newest server id of a list shown newest first; null when no message has one. */
    public static String getStartMsgId(List<UIMessage> messages) {
        for (UIMessage message : messages) {
            // Messages with no id yet (not acknowledged by the server) are skipped, so the first
            // one that has an id is the newest.
            if (!TextUtils.isEmpty(message.id)) {
                return message.id;
            }
        }
        return null;
    }

    /** The body type to filter messages by for a shown type (-1: all types, sent as 0). */
    public static int getFilterMsgType(int messageType) {
        // Any negative type, not only -1, becomes 0.
        return messageType < 0 ? 0 : messageType;
    }

    public static String list2JsonArray(ArrayList<String> list) {
        JsonArray array = new JsonArray();
        // Gson adds a null element as JSON null, and an empty list gives "[]".
        for (String s : list) {
            array.add(s);
        }
        return array.toString();
    }

    public static String getGroupIdsJson(List<String> groupIds) {
        // Copied only because list2JsonArray takes an ArrayList; the caller's list is left as it
        // is.
        return list2JsonArray(new ArrayList<>(groupIds));
    }

    /** Users as [{"cid":..,"uid":..}, ...]. */
    public static <T extends User> String parseUserList2Json(Collection<T> users) {
        JsonArray array = new JsonArray();
        for (User user : users) {
            JsonObject o = new JsonObject();
            o.addProperty("cid", user.getCid());
            o.addProperty("uid", user.getUid());
            array.add(o);
        }
        return array.toString();
    }

    /** The text a template key gives in the current language; null when there is no such template. */
    private static String template(String key) {
        // An empty key skips the database lookup. The lookup runs on the calling thread.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        MsgTemplateEntity entity = IMDatabase.getInstance().msgTemplateDao().loadTemplateByKey(key);
        // A null text for currentLanguage counts as no template, so the caller falls back to the
        // raw value.
        return entity == null ? null : entity.getValue(currentLanguage);
    }

    /** The shown text of a text part: its template filled from kvs, else its value. */
    public static String getMsgTxtContent(MsgTxt txt) {
        if (txt == null) {
            return "";
        }
        String text = template(txt.getI18n());
        if (text == null) {
            // A part with no template shows its own value; null becomes "".
            return txt.getV() == null ? "" : txt.getV();
        }
        Map<String, String> kvs = txt.getKvs();
        if (kvs != null) {
            for (Map.Entry<String, String> e : kvs.entrySet()) {
                // Each key is replaced literally, every occurrence, in map order. A null value
                // becomes "" because replace throws on null.
                text = text.replace(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return text;
    }

    /** The shown text of a message body (its first text part). */
    public static String getMsgTxt(Msg msg) {
        List<MsgDataValue> dt = msg == null ? null : msg.getDt();
        if (dt == null || dt.isEmpty()) {
            return "";
        }
        // Parts after the first are not shown.
        return getMsgTxtContent(dt.get(0).getTxt());
    }

    public static AtContent getMsgAtContent(Msg msg) {
        MsgTxt txt = msg.getDt().get(0).getTxt();
        return getMsgAtContent(getMsgTxtContent(txt), txt.getAus());
    }

    /**
     * Resolves the ":@uid; " marks of a text into "@name" with a link each. A mark naming no user of aus stays
     * as it is.
     */
    public static AtContent getMsgAtContent(String text, ArrayList<Aus> aus) {
        AtContent content = new AtContent();
        StringBuilder out = new StringBuilder();
        String rest = text == null ? "" : text;
        while (true) {
            // The search restarts after each mark, so the positions found are always relative to
            // rest.
            int start = rest.indexOf(AT_START);
            // The ";" is searched from the ":@", so a ":@" with no ";" after it ends the loop and
            // stays in the text.
            int end = start < 0 ? -1 : rest.indexOf(AT_END, start);
            if (end < 0) {
                break;
            }
            String uid = rest.substring(start + AT_START.length(), end);
            Aus user = null;
            if (aus != null) {
                // With duplicate ids in aus, the first entry wins.
                for (Aus a : aus) {
                    if (TextUtils.equals(a.getId(), uid)) {
                        user = a;
                        break;
                    }
                }
            }
            int next = end + AT_END.length();
            // The single space after ";" belongs to the mark and is dropped with it. "a :@u1; "
            // with u1 named Ann gives "a @Ann" and a link from 2 to 6.
            if (next < rest.length() && rest.charAt(next) == ' ') {
                next++;
            }
            out.append(rest, 0, start);
            if (user == null) {
                // An unknown uid keeps the mark and its space as typed, with no link.
                out.append(rest, start, next);
            } else {
                String shown = "@" + user.getNm();
                // Link offsets are positions in the output text, not in the input.
                int linkStart = out.length();
                out.append(shown);
                content.atLinkList.add(new AtLink(linkStart, out.length(),
                        new AtTarget(user.getId(), user.getCid(), user.getNm(), user.getT())));
            }
            rest = rest.substring(next);
        }
        content.content = out.append(rest).toString();
        return content;
    }

    /** A session's title: a name that is a template key is shown from the template. */
    public static String getSessionTitle(String name) {
        String text = template(name);
        // A name with no template is shown as it is; null becomes "".
        return text == null ? (name == null ? "" : name) : text;
    }

    /** A session's second line: the summary of its latest message (a template key is shown from it). */
    public static String getSessionSubTitle(IMSession session) {
        return getSessionTitle(session.getTitle());
    }

    /** A one-line summary of a message for replies and lists: the text, or the kind of message in brackets. */
    public static String getMessageSummary(UIMessage message) {
        return getMessageSummary(message.messageType, message.entityImType, message.content);
    }

    public static String getMessageSummary(int messageType, long entityType, String content) {
        switch (messageType) {
            case 2:
                return ResourcesUtils.getString(R.string.et_msg_type_image);
            case 3:
                return ResourcesUtils.getString(R.string.et_msg_type_voice);
            case 4:
                return ResourcesUtils.getString(R.string.et_msg_type_file);
            case 5:
                return ResourcesUtils.getString(R.string.et_msg_type_location);
            case 7:
                return ResourcesUtils.getString(R.string.et_msg_type_video);
            case 8:
                // The entity summary embeds content in the string resource; null content is passed
                // as "".
                return ResourcesUtils.getString(R.string.et_msg_type_entity, content == null ? "" : content);
            case 17:
                return ResourcesUtils.getString(R.string.et_msg_type_chat_record);
            default:
                // Plain text and any other unlisted type show the content itself.
                return content == null ? "" : content;
        }
    }

    /** The name of a device type (1 mobile, 2 PC, 3 web, 4 pad). */
    public static String getDeviceTypeTxt(int deviceType) {
        switch (deviceType) {
            case 2:
                return ResourcesUtils.getString(R.string.et_device_pc);
            case 3:
                return ResourcesUtils.getString(R.string.et_device_web);
            case 4:
                return ResourcesUtils.getString(R.string.et_device_pad);
            default:
                // 1, 0 and any unknown type are all shown as mobile.
                return ResourcesUtils.getString(R.string.et_device_mobile);
        }
    }

    /**
     * Puts the read status the server reported on the shown messages: in a private chat a read message has no
     * unread reader left; in a group the count of members who have not read it.
     */
    public static void attachMessageReadStatus(ChatTarget chatTarget, List<UIMessage> messages,
                                               GetMsgReadStatusResult result) {
        // With no result, the messages keep the counts they had.
        if (result == null || result.getDatas() == null) {
            return;
        }
        for (MsgReadStatus status : result.getDatas()) {
            // Each status is matched against every shown message. Messages the server did not
            // report are left unchanged, and a later status for the same id overwrites an earlier
            // one.
            for (UIMessage message : messages) {
                if (TextUtils.equals(message.id, status.getMsgid())) {
                    if (chatTarget.getConversationType() == ConversationType.GROUP) {
                        message.unreadCount = status.getUnread_count();
                    } else {
                        // In a private chat, status 1 means read, so 0 unread; any other status
                        // counts as 1 unread reader.
                        message.unreadCount = status.getStatus() == 1 ? 0 : 1;
                    }
                }
            }
        }
    }
}
