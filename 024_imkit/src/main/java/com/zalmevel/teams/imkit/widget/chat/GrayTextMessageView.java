/*
 * Renders a centered gray text line for shake, revoke and notification messages. It uses the
 * center-message layout, with sender info and read status turned off. init finds the text, its
 * container and the optional re-edit view, and refreshUI writes message.content and decides
 * whether re-edit is offered. setTouchable keeps the re-edit view's clickability in step with the
 * view's touch handling.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevel.teams.imkit.R;

public class GrayTextMessageView extends AbstractMessageView {
    protected TextView tvShake;
    protected ViewGroup shakeLayout;
    protected View vReEdit;

    public GrayTextMessageView(Context context) {
        super(context, false);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        tvShake = findViewById(R.id.et_tv_shake);
        shakeLayout = findViewById(R.id.et_shake_layout);
        vReEdit = findViewById(R.id.et_tv_re_edit);
        // The container is made visible once at init; getContentView hands this same container
        // back as the message body.
        shakeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTouchable(boolean touchable) {
        super.setTouchable(touchable);
        if (vReEdit != null) {
            vReEdit.setClickable(touchable);
        }
    }

    @Override
    View getContentView() {
        return shakeLayout;
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.et_view_center_message;
    }

    @Override
    protected boolean displayReadStatus() {
        return false;
    }

    @Override
    protected boolean displaySenderInfo() {
        return false;
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        tvShake.setText(message.content);
        if (vReEdit != null) {
            // 10: 撤回消息
            boolean showReEdit = message.messageType == 10
                    && System.currentTimeMillis() - message.time < 200 * 1000 && message.revokedEditable && myMessage;
            vReEdit.setVisibility(showReEdit ? View.VISIBLE : View.GONE);
            // When not touchable, no listener is set or cleared here, and setTouchable has already
            // made the re-edit view unclickable.
            if (this.touchable) {
                vReEdit.setOnClickListener(showReEdit ? new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onRevokeMsgReEdit(view, message);
                        }
                    }
                } : null);
            }

        }
    }
}
