/*
 * Maps a UIMessage to an integer view type and builds the matching message view. getMessageType
 * reads the message type code and whether the sender is the logged-in user, then returns one of
 * the private negative constants. getMessageView turns that constant back into a concrete view
 * class. The two switches must stay in step, because a constant returned by the first but missing
 * from the second yields null. Messages that match no richer form fall back to a simple text view.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevel.teams.domain.UIMessage;

public class MessageViewType {
    /**
     * The constants are negative and distinct; sided kinds come in pairs, while revoke, shake and
     * notification have one form each.
     */
    private static final int LEFT_SIMPLE_TEXT = -1;
    private static final int RIGHT_SIMPLE_TEXT = -2;
    private static final int LEFT_TEXT = -3;
    private static final int RIGHT_TEXT = -4;
    private static final int LEFT_IMAGE = -5;
    private static final int RIGHT_IMAGE = -6;
    private static final int LEFT_VIDEO = -7;
    private static final int RIGHT_VIDEO = -8;
    private static final int LEFT_VOICE = -9;
    private static final int RIGHT_VOICE = -10;
    private static final int LEFT_FILE = -11;
    private static final int RIGHT_FILE = -12;
    private static final int LEFT_ENTITY = -13;
    private static final int RIGHT_ENTITY = -14;
    private static final int LEFT_LOCATION = -15;
    private static final int RIGHT_LOCATION = -16;
    private static final int LEFT_TXT_IMG = -17;
    private static final int CENTER_TXT_IMG = -18;
    private static final int RIGHT_TXT_IMG = -19;
    private static final int LEFT_AV_CALL = -20;
    private static final int RIGHT_AV_CALL = -21;
    private static final int LEFT_CHAT_RECORD = -22;
    private static final int RIGHT_CHAT_RECORD = -23;
    private static final int REVOKE = -24;
    private static final int SHAKE = -25;
    private static final int NOTIFICATION = -26;

    public static int getMessageType(UIMessage message) {
        // Computed once and used to choose between the paired constants in every sided case.
        boolean myMessage = message.sender.isLoginUser();
        switch (message.messageType) {
            case 1:
                // Text gets the fuller text view only when it carries a reply or its content is a
                // bare URL per TextMessageView.pureUrl; otherwise it breaks out to the simple
                // form.
                boolean needInnerTxtImgMsg = message.replyMessage != null || TextMessageView.pureUrl(message.content);
                if (needInnerTxtImgMsg)
                    return myMessage ? LEFT_TEXT : RIGHT_TEXT;
                break;
            case 2:
                return myMessage ? LEFT_IMAGE : RIGHT_IMAGE;
            case 7:
                return myMessage ? LEFT_VIDEO : RIGHT_VIDEO;
            case 3:
                return myMessage ? LEFT_VOICE : RIGHT_VOICE;
            case 4:
                return myMessage ? LEFT_FILE : RIGHT_FILE;
            case 8:
                return myMessage ? LEFT_ENTITY : RIGHT_ENTITY;
            case 6:
                // Unsupported text-image messages break out and render as simple text rather than
                // as an empty card.
                if (!TextImageMessageView.supported(message)) {
                    break;
                }
                // The centered flag takes precedence over the sender side.
                if (message.txtImgCenterHorizontal) {
                    return CENTER_TXT_IMG;
                }
                return myMessage ? LEFT_TXT_IMG : RIGHT_TXT_IMG;
            case 5:
                return myMessage ? LEFT_LOCATION : RIGHT_LOCATION;
            case 11:
                return SHAKE;
            case 10:
                return REVOKE;
            case 17:
                return myMessage ? LEFT_CHAT_RECORD : RIGHT_CHAT_RECORD;
            case 14:
                return NOTIFICATION;
            // Codes 16 and 18 share the AV call view.
            case 16:
            case 18:
                return myMessage ? LEFT_AV_CALL : RIGHT_AV_CALL;
            // Unknown codes fall through to the simple text return below.
            default:
        }
        return myMessage ? LEFT_SIMPLE_TEXT : RIGHT_SIMPLE_TEXT;
    }

    public static View getMessageView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = null;
        // Each case passes the context plus side or layout arguments to a view constructor; an
        // unknown viewType leaves itemView null.
        switch (viewType) {
            case LEFT_SIMPLE_TEXT:
                itemView = new TextMessageView(context, false, true);
                break;
            case RIGHT_SIMPLE_TEXT:
                itemView = new TextMessageView(context, true, true);
                break;
            case LEFT_TEXT:
                itemView = new TextMessageView(context, false, false);
                break;
            case RIGHT_TEXT:
                itemView = new TextMessageView(context, true, false);
                break;
            // All three kinds share one view class; GrayTextMessageView tells revoke apart by
            // checking the message type at refresh.
            case SHAKE:
            case REVOKE:
            case NOTIFICATION:
                itemView = new GrayTextMessageView(context);
                break;
            case RIGHT_IMAGE:
                itemView = new ImageMessageView(context, true);
                break;
            case LEFT_IMAGE:
                itemView = new ImageMessageView(context, false);
                break;
            case LEFT_VIDEO:
                itemView = new VideoMessageView(context, false);
                break;
            case RIGHT_VIDEO:
                itemView = new VideoMessageView(context, true);
                break;
            case RIGHT_VOICE:
                itemView = new VoiceMessageView(context, true);
                break;
            case LEFT_VOICE:
                itemView = new VoiceMessageView(context, false);
                break;
            case LEFT_FILE:
                itemView = new FileMessageView(context, false);
                break;
            case RIGHT_FILE:
                itemView = new FileMessageView(context, true);
                break;
            case LEFT_TXT_IMG:
                // gravity: 1 左, 2 右, 3 居中
                itemView = new TextImageMessageView(context, 1);
                break;
            case RIGHT_TXT_IMG:
                itemView = new TextImageMessageView(context, 2);
                break;
            case CENTER_TXT_IMG:
                itemView = new TextImageMessageView(context, 3);
                break;
            case RIGHT_ENTITY:
                itemView = new EntityMessageView(context, true);
                break;
            case LEFT_ENTITY:
                itemView = new EntityMessageView(context, false);
                break;
            case LEFT_LOCATION:
                itemView = new LocationMessageView(context, false);
                break;
            case RIGHT_LOCATION:
                itemView = new LocationMessageView(context, true);
                break;
            case LEFT_CHAT_RECORD:
                itemView = new ChatRecordMessageView(context, false);
                break;
            case RIGHT_CHAT_RECORD:
                itemView = new ChatRecordMessageView(context, true);
                break;
            case LEFT_AV_CALL:
                itemView = new AvCallMessageView(context, false);
                break;
            case RIGHT_AV_CALL:
                itemView = new AvCallMessageView(context, true);
                break;
            default:
        }
        return itemView;
    }
}
