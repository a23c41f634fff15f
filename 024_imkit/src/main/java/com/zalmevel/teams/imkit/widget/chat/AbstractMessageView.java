/*
 * Base row view for one chat message: it inflates a shared row layout, inserts a side-specific
 * bubble layout at index 0 with weight 1, and finds the avatar, sender, time, read-flag,
 * failed-icon and divider views that subclasses share. Callers must call setChatTarget and
 * setMessage before refreshUI, since the render helpers dereference both; subclasses call
 * super.refreshUI and then fill the view returned by getContentView. Clicks on the avatar, read
 * flag, failed icon and content are forwarded to a MessageViewListener together with the current
 * message. Sender-name lookups are registered in a callback wrapper and cancelled when the view
 * leaves the window.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UITxtImgMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.AvatarDisplay;
import com.zalmevel.teams.imkit.utils.ThemeUtils;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.CompositeCallbackWrapper;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.utils.CacheUtils;
import com.zalmevel.teams.utils.DateTimeUtils;

import java.util.List;

public abstract class AbstractMessageView extends LinearLayout {

    /**
     * Holds the user-info requests started by renderSenderInfo so onDetachedFromWindow can cancel
     * them together.
     */
    protected CompositeCallbackWrapper wrapper = new CompositeCallbackWrapper();
    protected FrescoView avatar;
    protected TextView tvSender;
    protected TextView tvReadFlag;
    protected TextView tvDateTime;
    protected FrameLayout contentLayout;
    protected int colorPrimary;
    protected int chatBubbleColor;
    protected int atLinkColor;
    protected View newMsgDivider;
    protected UIMessage message;
    protected ImageView ivFailedMsg;
    protected boolean isChatHistory;
    /**
     * Set by the constructor to choose the bubble layout in init, then overwritten by setMessage
     * from whether the sender is the logged-in user; it drives bubble tint, sender-name visibility
     * and read status.
     */
    protected boolean myMessage;
    protected int wrapContentSpec;
    protected Drawable primaryColorDrawable;
    /**
     * Starts false, so refreshUI attaches the content click listener only if setTouchable(true)
     * ran before it.
     */
    protected boolean touchable;
    protected Context mContext;
    protected MessageViewListener mListener;
    private ChatTarget mChatTarget;
    protected boolean hideSenderName;

    /**
     * Does not call init, so no child views are inflated or found and all view fields stay null.
     */
    protected AbstractMessageView(Context context) {
        super(context);
    }

    protected AbstractMessageView(Context context, boolean myMessage) {
        super(context);
        // Must be stored before init because getInflateLayout reads it to pick the bubble layout.
        this.myMessage = myMessage;
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        // The shared row is inflated into this view first; the message-specific layout is then
        // inserted at index 0 so it comes before the shared children.
        inflate(context, R.layout.et_list_item_message, this);
        setId(R.id.et_message_view);
        View v = inflate(context, getInflateLayout(), null);
        // Width 0 with weight 1 makes the inserted layout take the horizontal space the shared
        // children leave free.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        addView(v, 0, lp);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        colorPrimary = ThemeUtils.getPrimaryColor(context);
        primaryColorDrawable = new ColorDrawable(colorPrimary);
        chatBubbleColor = ThemeUtils.getChatBubbleColor(context);
        atLinkColor = Color.parseColor("#1085FF");
        newMsgDivider = findViewById(R.id.et_new_msg_divider);
        tvDateTime = (TextView) findViewById(R.id.et_tv_date_time);
        avatar = (FrescoView) findViewById(R.id.et_avatar);
        tvSender = (TextView) findViewById(R.id.et_tv_sender);
        contentLayout = (FrameLayout) findViewById(R.id.et_content_layout);
        tvReadFlag = (TextView) findViewById(R.id.et_tv_read_flag);
        ivFailedMsg = (ImageView) findViewById(R.id.et_iv_failed_msg);

        // Any lookup may return null, so listeners are attached only to views that exist; each
        // handler reads the message field at click time, so it follows later setMessage calls.
        if (avatar != null) {
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAvatarClick(v, message);
                    }
                }
            });
            avatar.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false, leaving the long press unconsumed, when no listener is set.
                    return mListener != null && mListener.onAvatarLongClick(v, message);
                }
            });
        }

        if (tvReadFlag != null) {
            tvReadFlag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onReadStatusClick(v, message);
                    }
                }
            });
        }
        if (ivFailedMsg != null) {
            ivFailedMsg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMessageResend(v, message);
                    }
                }
            });
        }

        setLongClickable(true);
        // AT_MOST with size 9999 lets a child measured with this spec report its wanted width up
        // to that bound; subclasses use it for natural text width.
        wrapContentSpec = MeasureSpec.makeMeasureSpec(9999, MeasureSpec.AT_MOST);
    }

    @LayoutRes
    protected int getInflateLayout() {
        // true selects the left layout and false the right one; this is read only once, during
        // init.
        return myMessage ? R.layout.et_view_left_message : R.layout.et_view_right_message;
    }

    /**
     * SRC_IN keeps each background's shape but fills it with the bubble colour for own messages
     * and white for others.
     */
    protected void tintBubbleView(View... views) {
        if (views != null) {
            for (View v : views) {
                if (myMessage) {
                    v.getBackground().setColorFilter(chatBubbleColor, android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    v.getBackground().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    public void setMessageViewListener(MessageViewListener listener) {
        mListener = listener;
    }

    /**
     * Applies the flag to the row and every child that exists; refreshUI reads the stored flag
     * when deciding whether to wire the content click listener.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
        setClickable(touchable);
        setLongClickable(touchable);
        if (avatar != null) {
            avatar.setClickable(touchable);
            avatar.setLongClickable(touchable);
        }
        if (tvReadFlag != null) {
            tvReadFlag.setClickable(touchable);
        }
        if (ivFailedMsg != null) {
            ivFailedMsg.setClickable(touchable);
        }
        View contentView = getContentView();
        if (contentView != null) {
            contentView.setClickable(touchable);
            contentView.setLongClickable(touchable);
        }
    }

    /**
     * Subclasses return the view showing the message body; it receives click, long-click,
     * context-menu and highlight handling.
     */
    abstract View getContentView();

    /**
     * message.sender must be non-null. myMessage changes here but the layout is not re-inflated,
     * so the side chosen at construction stays.
     */
    public void setMessage(UIMessage message) {
        this.message = message;
        this.myMessage = message.sender.isLoginUser();
    }

    public void setChatTarget(ChatTarget chatTarget) {
        mChatTarget = chatTarget;
    }

    public void hideSenderName(boolean hideSenderName) {
        this.hideSenderName = hideSenderName;
        if (tvSender != null) {
            // Own messages never show the name; renderSenderInfo later recomputes this visibility
            // with the conversation type.
            tvSender.setVisibility(hideSenderName || myMessage ? GONE : VISIBLE);
        }
    }

    public void setIsHistory(boolean isChatHistory) {
        this.isChatHistory = isChatHistory;
    }

    // the context menu belongs to the message content, not to the whole row
    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener l) {
        View contentView = getContentView();
        if (contentView != null) {
            contentView.setOnCreateContextMenuListener(l);
        }
    }

    /**
     * Hook: a subclass returns false to skip renderSenderInfo entirely.
     */
    protected boolean displaySenderInfo() {
        return true;
    }

    /**
     * Hook: a subclass returns false to skip renderReadStatus entirely.
     */
    protected boolean displayReadStatus() {
        return true;
    }

    /**
     * Each payload is cast to String and handled in order; null or empty lists change nothing.
     */
    public void refreshUI(List payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            for (Object payload : payloads) {
                String actionType = (String) payload;
                refreshUI(actionType);
            }
        }
    }

    public void refreshUI(String actionType) {
        // READ_STATUS re-renders only the read flag, FAILED_MSG toggles the failed icon, HIGHLIGHT
        // forces the time on and flashes the content; other names are ignored here.
        if ("READ_STATUS".equals(actionType)) {
            renderReadStatus();
        } else if ("FAILED_MSG".equals(actionType)) {
            if (ivFailedMsg != null) {
                ivFailedMsg.setVisibility(message.failedMsg ? VISIBLE : GONE);
            }
        } else if ("HIGHLIGHT".equals(actionType)) {
            final View contentView = getContentView();
            // The flag is set on the message itself, so the time stays visible on later full
            // refreshes of the same message.
            message.showTime = true;
            renderDateTime();

            if (contentView != null) {
                Drawable origin = contentView.getBackground();
                // A missing background is replaced by transparent so the transition has a layer
                // for it and the restore step sets a non-null drawable.
                if (origin == null) {
                    origin = new ColorDrawable(Color.TRANSPARENT);
                }
                final Drawable finalOrigin = origin;
                Drawable d1 = new ColorDrawable(Color.parseColor("#e0c3fc"));
                Drawable d2 = new ColorDrawable(Color.parseColor("#8ec5fc"));
                TransitionDrawable td = new TransitionDrawable(new Drawable[]{d1, d2, origin});
                contentView.setBackgroundDrawable(td);
                // The fade and the restore share this 1000 ms, so the original background returns
                // as the fade finishes.
                int duration = 1000;
                td.startTransition(duration);
                contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        contentView.setBackgroundDrawable(finalOrigin);
                    }
                }, duration);
            }
        }
    }

    public void refreshUI() {
        final View contentView = getContentView();

        // Message type 3 never gets the content click listener, nor does a row that is not
        // touchable.
        if (contentView != null && message.messageType != 3 && touchable) {
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMessageClick(contentView, message);
                    }
                }
            });
        }
        // Used without a null check, so the shared row layout must contain the divider.
        newMsgDivider.setVisibility(message.showDivider ? VISIBLE : GONE);
        renderDateTime();
        renderReadStatus();
        renderSenderInfo();
        if (ivFailedMsg != null) {
            ivFailedMsg.setVisibility(message.failedMsg ? VISIBLE : GONE);
        }


    }

    private void renderDateTime() {
        tvDateTime.setVisibility(message.showTime ? VISIBLE : GONE);
        tvDateTime.setText(DateTimeUtils.getDateTimeDisplay(message.time));
    }

    private void renderReadStatus() {
        if (!displayReadStatus() || tvReadFlag == null) {
            return;
        }
        // Reads mChatTarget, so setChatTarget must be called before any refresh.
        ConversationType conversationType = mChatTarget.getConversationType();
        if (mChatTarget.isLoginUser()) {
            tvReadFlag.setText("");
        } else if (isChatHistory || !myMessage || conversationType == ConversationType.HELPER || message.unreadCount < 0 || message.failedMsg) {
            tvReadFlag.setText("");
        } else {
            // Example: unreadCount 3 in a GROUP shows the count string formatted with 3 in the
            // primary colour; in PRIVATE any positive count shows the plain unread text; zero
            // shows the read text in the read colour, the all-read variant for groups.
            if (message.unreadCount > 0) {
                if (conversationType == ConversationType.PRIVATE) {
                    tvReadFlag.setText(R.string.et_unread);
                } else if (conversationType == ConversationType.GROUP) {
                    tvReadFlag.setText(getResources().getString(R.string.et_unread_count, message.unreadCount));
                }
                tvReadFlag.setTextColor(ThemeUtils.getPrimaryColor(getContext()));
            } else {
                tvReadFlag.setTextColor(getResources().getColor(R.color.et_message_read_color));
                tvReadFlag.setText(mChatTarget.getConversationType() == ConversationType.GROUP ? R.string.et_all_read : R.string.et_read);
            }
        }

        // Visibility is decided apart from the text: hidden in HELPER conversations, for failed
        // sends and for centred text-image messages, otherwise shown even when the text was
        // cleared.
        tvReadFlag.setVisibility(conversationType != ConversationType.HELPER
                && !message.failedMsg && !message.txtImgCenterHorizontal ? VISIBLE : GONE);
    }

    private void renderSenderInfo() {
        // Without the hook's consent and both sender views, neither the name nor the avatar is
        // touched.
        if (!displaySenderInfo() || tvSender == null || avatar == null) {
            return;
        }

        if (!hideSenderName) {
            // With no name, stale text is cleared, then the cache is tried, then a network lookup;
            // anonymous senders skip both and keep an empty label.
            if (TextUtils.isEmpty(message.sender.getName())) {
                tvSender.setText("");
                if (!message.anonymous) {
                    UserDetail cachedUserDetail = CacheUtils.getCachedUserDetail(message.sender.getCid(), message.sender.getUid());
                    if (cachedUserDetail != null) {
                        // Writing the cached name onto the sender lets later renders take the
                        // direct-name branch.
                        message.sender.setName(cachedUserDetail.getName());
                        tvSender.setText(cachedUserDetail.getName());
                    } else {
                        // Captured so that, if the view is rebound to another message before the
                        // reply, the name is still saved on the requested sender but not shown on
                        // this row.
                        final UIMessage requestedMessage = message;
                        wrapper.add(WeaverIMClient.getInstance().getUserInfo(message.sender, new ResultCallback<UserDetail>() {
                            @Override
                            public void onSuccess(UserDetail result) {
                                requestedMessage.sender.setName(result.getName());
                                if (requestedMessage == message) {
                                    tvSender.setText(result.getName());
                                }
                            }

                            @Override
                            public void onError(ErrorMsg errorMsg) {

                            }
                        }));
                    }
                }
            } else {
                tvSender.setText(message.sender.getName());
            }
        }

        // Centred text-image messages leave the avatar as it is; others show the anonymous
        // drawable or the sender's avatar.
        if (!message.txtImgCenterHorizontal) {
            if (message.anonymous) {
                avatar.setImageResource(R.drawable.et_anonymous_avatar);
            } else {
                AvatarDisplay.displayPersonalAvatar(avatar, message.sender);
            }
        }
        // Hidden in PRIVATE chats, for centred text-image messages, when the caller asked to hide
        // names and for own messages.
        tvSender.setVisibility(mChatTarget.getConversationType() == ConversationType.PRIVATE ||
                message.txtImgCenterHorizontal || hideSenderName || myMessage ? GONE : VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels every request registered through wrapper by renderSenderInfo.
        wrapper.cancelAll();
    }

    /**
     * Receiver of row interactions; this base class calls the avatar click and long-click,
     * read-status, content-click and resend methods.
     */
    public interface MessageViewListener {
        void onAvatarClick(View view, UIMessage message);

        boolean onAvatarLongClick(View view, UIMessage message);

        void onReadStatusClick(View view, UIMessage message);

        void onMessageClick(View view, UIMessage message);

        void onImageClick(View view, UIMessage message);

        void onVideoClick(View view, UIMessage message);

        void onTxtImgItemClick(View view, UITxtImgMessage message);

        void onMessageResend(View view, UIMessage message);

        void onReplyContentClick(View view, UIMessage message);

        void onRevokeMsgReEdit(View view, UIMessage message);
    }
}
