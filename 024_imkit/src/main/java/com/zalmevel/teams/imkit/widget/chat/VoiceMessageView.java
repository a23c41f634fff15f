/*
 * Shows a voice message as a tinted bubble with a duration label and an animated icon. refreshUI
 * sets the label and sizes the bubble from the duration. Tapping the bubble passes the message and
 * the icon's animation to VoiceMessageUtil.downloadPlay.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.DensityUtils;
import com.zalmevel.teams.imkit.utils.audio.VoiceMessageUtil;

public class VoiceMessageView extends AbstractMessageView implements View.OnClickListener {

    protected View voiceContent;
    private ProgressBar progressBar;
    protected ImageView ivAnim;
    private TextView tvDuration;
    protected AnimationDrawable animation;

    public VoiceMessageView(Context context, boolean myMessage) {
        super(context, myMessage);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        voiceContent = findViewById(R.id.et_voice_content);
        voiceContent.setVisibility(VISIBLE);
        voiceContent.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.et_voice_loading_progress);
        ivAnim = (ImageView) findViewById(R.id.et_voice_iv_anim);
        tvDuration = (TextView) findViewById(R.id.et_voice_tv_duration);
        // The icon's background is tinted black and must be an AnimationDrawable, because it is
        // cast and kept here for playback.
        ivAnim.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        animation = (AnimationDrawable) ivAnim.getBackground();
    }

    @Override
    protected View getContentView() {
        return voiceContent;
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        tintBubbleView(voiceContent);
        // The duration is formatted through a string resource.
        tvDuration.setText(getContext().getString(R.string.et_voice_duration, message.duration));

        // bubble width grows with the duration, clamped between 60dp and 220dp
        int measuredWidth = DensityUtils.dp2px(60) + (message.duration - 1) * 10;
        // A duration of 1 gives exactly 60dp, and each further second adds 10 raw pixels, not dp,
        // up to the 220dp cap. A duration of 0 gives 60dp minus 10px, which the outer max raises
        // back to 60dp.
        int width = Math.max(Math.min(measuredWidth, DensityUtils.dp2px(220)), DensityUtils.dp2px(60));
        ViewGroup.LayoutParams lp = voiceContent.getLayoutParams();
        lp.width = width;
    }

    @Override
    public void onClick(View v) {
        // Each tap asks the utility to fetch and play the audio, passing the animation it can run
        // during playback.
        VoiceMessageUtil.downloadPlay(message, animation);
    }
}
