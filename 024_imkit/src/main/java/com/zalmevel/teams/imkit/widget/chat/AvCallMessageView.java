/*
 * Chat row for a call record: it shows the call text, an icon picked by message type and an
 * optional recall prompt inside a tinted bubble. Read status is switched off twice, by hiding the
 * flag in init and by returning false from displayReadStatus.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevel.teams.imkit.R;

public class AvCallMessageView extends AbstractMessageView {
    protected View avCallContent;
    protected ImageView ivIcon;
    private TextView tvMsg;
    private TextView tvRecall;

    public AvCallMessageView(Context context, boolean myMessage) {
        super(context, myMessage);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        avCallContent = findViewById(R.id.et_av_call_content);
        ivIcon = (ImageView) findViewById(R.id.et_av_call_iv_icon);
        tvMsg = (TextView) findViewById(R.id.et_av_call_tv_msg);
        tvRecall = (TextView) findViewById(R.id.et_av_call_tv_recall);

        if (tvReadFlag != null) {
            tvReadFlag.setVisibility(View.GONE);
        }
        // The content view is used without a null check, so the inflated layout must contain it.
        avCallContent.setVisibility(VISIBLE);
    }

    @Override
    protected View getContentView() {
        return avCallContent;
    }

    @Override
    protected boolean displayReadStatus() {
        return false;
    }

    @Override
    public void refreshUI() {
        super.refreshUI();

        // Tinted on each refresh because myMessage may have changed in setMessage.
        tintBubbleView(avCallContent);

        // Null or empty content hides the text line instead of showing a blank one.
        if (TextUtils.isEmpty(message.content)) {
            tvMsg.setVisibility(GONE);
        } else {
            tvMsg.setVisibility(VISIBLE);
            tvMsg.setText(message.content);
        }
        // message type 16 is an audio call, anything else a video call
        ivIcon.setImageResource(message.messageType == 16
                ? R.drawable.et_ic_audio_chat_msg : R.drawable.et_ic_video_chat_msg);
        tvRecall.setVisibility(message.needRecall ? View.VISIBLE : View.GONE);
        tvRecall.setTextColor(colorPrimary);
        // A logged-in sender gets the recall wording, any other sender the call-back wording.
        tvRecall.setText(message.sender.isLoginUser() ? R.string.et_click_to_recall : R.string.et_click_to_call_back);

    }
}
