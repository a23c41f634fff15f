package com.zalmevel.teams.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.imkit.constants.IntentActions;
import com.zalmevel.teams.imkit.constants.SearchMessageType;
import com.zalmevel.teams.imkit.generator.PersonalAvatarGenerator;
import com.zalmevel.teams.imkit.generator.impl.DefaultPersonalAvatarGenerator;
import com.zalmevel.teams.imkit.listener.MessageContentListener;
import com.zalmevel.teams.imkit.provider.CustomMessageProvider;
import com.zalmevel.teams.imkit.provider.ProgressDrawableProvider;
import com.zalmevel.teams.imlib.SharedPreferencesUtil;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The kit's entry: the screens it opens and the host's settings the screens read.
 * <p>
 * A screen is opened by an ACTION_VIEW intent whose data is {@code weaverim://<package>/<screen>[/<conversation
 * type>]?<query>} (the query the screen's fragment reads); the host declares the activity that shows the screen's
 * fragment for that Uri.
 */
public final class WeaverIM {
    /**
     * The host's intent filters must match this scheme and these paths, or no activity opens the
     * screen.
     */
    public static final String SCHEME = "weaverim";
    public static final String PATH_CONVERSATION = "conversation";
    public static final String PATH_SEARCH_CHAT_HISTORY = "search_chat_history";
    public static final String PATH_SEARCH_IM_TYPE = "search_im_type";
    public static final String PATH_TYPED_MESSAGE = "typed_message";
    public static final String PATH_GROUP_MSG_READ_STATUS = "group_msg_read_status";

    /** The host's own message rows, asked before the kit's. */
    public static final List<CustomMessageProvider> customMessageProviderList = new ArrayList<>();

    private static final WeaverIM INSTANCE = new WeaverIM();

    /**
     * These are static, so each holds one value per process, and a later set replaces it for every
     * screen.
     */
    private static MessageContentListener messageContentListener;
    private static ProgressDrawableProvider progressDrawableProvider;
    /**
     * Starts non-null, and becomes null only if null is set.
     */
    private static PersonalAvatarGenerator personalAvatarGenerator = new DefaultPersonalAvatarGenerator();
    private static Pattern urlPattern = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    private WeaverIM() {
    }

    public static WeaverIM getInstance() {
        return INSTANCE;
    }

    // ----- the screens -----

    public static void startConversation(Context context, ChatTarget chatTarget) {
        start(context, chatUri(context, PATH_CONVERSATION, chatTarget).build());
    }

    /** The chat's messages that hold the keyword (SearchChatHistoryFragment). */
    public static void startSearchChatHistory(Context context, ChatTarget chatTarget, String keyword) {
        start(context, chatUri(context, PATH_SEARCH_CHAT_HISTORY, chatTarget)
                .appendQueryParameter("keyword", keyword).build());
    }

    /** One category of the global search (SearchImTypeFragment): type is a SearchSessionGroupEnum type. */
    public static void startSearchImType(Context context, String keyword, int type) {
        // There is no chat here, so base is used and the Uri has no conversation-type segment.
        start(context, base(context, PATH_SEARCH_IM_TYPE).appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("keyword", keyword).build());
    }

    /** The chat's messages of one kind (TypedMessageFragment). */
    public static void startTypedMessage(Context context, ChatTarget chatTarget, SearchMessageType type) {
        // The constant's name is sent, so renaming a SearchMessageType changes what the fragment
        // receives.
        start(context, chatUri(context, PATH_TYPED_MESSAGE, chatTarget)
                .appendQueryParameter("search_type", type.name()).build());
    }

    /** Who has read one group message (MsgReadStatusFragment). */
    public static void startGroupMsgReadStatus(Context context, int groupType, String groupId, String msgId) {
        start(context, base(context, PATH_GROUP_MSG_READ_STATUS)
                .appendQueryParameter("group_type", String.valueOf(groupType))
                .appendQueryParameter("group_id", groupId)
                .appendQueryParameter("msg_id", msgId).build());
    }

    private static Uri.Builder base(Context context, String screen) {
        // The authority is the app's own package, so each host app builds its own Uris.
        return new Uri.Builder().scheme(SCHEME).authority(context.getPackageName()).appendPath(screen);
    }

    /** The screen's Uri for a chat: the conversation type as last path segment, then cid/uid or type/group. */
    private static Uri.Builder chatUri(Context context, String screen, ChatTarget chatTarget) {
        ConversationType conversationType = chatTarget.getConversationType();
        Uri.Builder builder = base(context, screen).appendPath(String.valueOf(conversationType.getValue()));
        // A group chat is addressed by group type and id, and any other chat by cid and uid.
        if (conversationType == ConversationType.GROUP) {
            builder.appendQueryParameter("type", String.valueOf(chatTarget.getGroupType()))
                    .appendQueryParameter("group", chatTarget.getGroupId());
        } else {
            builder.appendQueryParameter("cid", chatTarget.getrCid()).appendQueryParameter("uid", chatTarget.getrUid());
        }
        return builder;
    }

    private static void start(Context context, Uri uri) {
        // setPackage limits resolution to this app, so no other app that declares the scheme is
        // chosen.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ----- what the screens change -----

    /**
     * Members joined or left: the group's mark (its mask, 4 for a group with outside members) is read again from
     * the server and the group's screens and the conversation list are told (ACTION_GROUP_INFO_CHANGED).
     */
    public static void refreshGroupMark(final String groupId) {
        // Failures are dropped, so no broadcast is sent and the screens keep showing the old mark.
        WeaverIMClient.getInstance().getGroupInfo(0, groupId, new ResultCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                Intent intent = new Intent(IntentActions.ACTION_GROUP_INFO_CHANGED);
                // Rebuilt from the fresh info, so receivers get the new mask under the same group
                // id.
                intent.putExtra("EXTRA_CHAT_TARGET",
                        ChatTarget.getGroupMsgTarget(groupInfo.type, groupId, groupInfo.mask, groupInfo.entityId));
                // A plain system broadcast, so any receiver registered for the action gets it.
                WeaverIMClient.getContext().sendBroadcast(intent);
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
            }
        });
    }

    /** Pins the conversation to the top of the list, or unpins it. */
    public static CallbackWrapper setConversationTopStatus(ChatTarget chatTarget, boolean top) {
        return WeaverIMClient.getInstance().setConversationTopStatus(chatTarget, top);
    }

    /** Whether the senders' names show in a group's chat. */
    public void setGroupMemberNameVisible(String groupId, boolean visible) {
        // Unlike the other members this is an instance method, reached through getInstance().
        SharedPreferencesUtil.saveGroupMemberNameVisible(groupId, visible);
    }

    // ----- the host's settings -----

    public static MessageContentListener getMessageContentListener() {
        return messageContentListener;
    }

    public static void setMessageContentListener(MessageContentListener listener) {
        messageContentListener = listener;
    }

    public static ProgressDrawableProvider getProgressDrawableProvider() {
        return progressDrawableProvider;
    }

    public static void setProgressDrawableProvider(ProgressDrawableProvider provider) {
        progressDrawableProvider = provider;
    }

    public static PersonalAvatarGenerator getPersonalAvatarGenerator() {
        return personalAvatarGenerator;
    }

    public static void setPersonalAvatarGenerator(PersonalAvatarGenerator generator) {
        personalAvatarGenerator = generator;
    }

    /** What a link in a message is: its matches become clickable. */
    public static Pattern getUrlPattern() {
        return urlPattern;
    }

    public static void setUrlPattern(Pattern pattern) {
        // Null is stored as is, and getUrlPattern then returns null.
        urlPattern = pattern;
    }
}
