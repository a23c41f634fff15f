/*
 * Base chat bubble for an audio or video call entry. A subclass names the layout, and this class
 * inflates it, reads the theme colors and finds the icon, text and recall views. setMessage then
 * fills those views from the bound message. Construction must finish before setMessage, because
 * refreshUI writes into views that are looked up at inflate time.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.ThemeUtils;

public abstract class AbstractAvCallMessageView extends RelativeLayout {

    private Context mContext;
    private TextView tvMsg, tvRecall;
    protected ImageView ivIcon;
    protected View contentLayout;
    protected UIMessage message;

    protected int colorPrimary;
    protected int chatBubbleColor;

    public AbstractAvCallMessageView(Context context) {
        this(context, null);
    }

    public AbstractAvCallMessageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractAvCallMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // initViews runs inside the super constructor chain, so getInflateLayout is called before
        // a subclass's own fields are set. It should not rely on them, since they are still at
        // their defaults.
        initViews();
    }

    @LayoutRes
    protected abstract int getInflateLayout();

    public void setMessage(UIMessage message) {
        this.message = message;
        // Each call redraws from the new message. The message and its sender must be non-null,
        // because refreshUI reads both.
        refreshUI();
    }

    private void initViews() {
        setBackgroundResource(android.R.color.transparent);
        inflate(mContext, getInflateLayout(), this);
        colorPrimary = ThemeUtils.getPrimaryColor(getContext());
        chatBubbleColor = ThemeUtils.getChatBubbleColor(getContext());

        contentLayout = findViewById(R.id.et_content_layout);
        ivIcon = findViewById(R.id.et_iv_icon);
        tvMsg = findViewById(R.id.et_tv_msg);
        tvRecall = findViewById(R.id.et_tv_recall);
    }

    private void refreshUI() {
        tvMsg.setText(message.content);
        // 1601: audio call message, otherwise video call
        ivIcon.setImageResource(message.messageType == 1601 ? R.drawable.et_ic_audio_chat_msg : R.drawable.et_ic_video_chat_msg);

        // The recall link is shown only for messages flagged needRecall, and it is tinted with the
        // theme's primary color.
        tvRecall.setVisibility(message.needRecall ? VISIBLE : GONE);
        tvRecall.setTextColor(colorPrimary);
        // The link text depends on whether the sender is the logged-in user.
        tvRecall.setText(message.sender.isLoginUser() ? R.string.et_click_to_recall : R.string.et_click_to_call_back);
    }
}
