/*
 * Base chat bubble for a voice clip. A subclass supplies the layout; this class shows the
 * duration, sizes the bubble to the clip length and plays the clip on tap through the shared
 * AudioPlayManager. A tap plays the local file right away, or first downloads it by fileId and
 * stores the resulting Uri on the message. Views are recycled, so the download callback checks
 * that the same message is still bound before acting. Detaching the view stops playback of this
 * bubble's clip.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.audio.AudioPlayManager;
import com.zalmevel.teams.imkit.audio.IAudioPlayListener;
import com.zalmevel.teams.imkit.utils.DensityUtils;
import com.zalmevel.teams.imkit.utils.ThemeUtils;
import com.zalmevel.teams.imlib.callback.DownloadCallback;
import com.zalmevel.teams.net.HttpService;

public abstract class AbstractVoiceMessageView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private TextView tvDuration;
    protected ImageView ivAnim;
    private ProgressBar progressBar;
    protected View contentLayout;

    protected int colorPrimary;
    protected int chatBubbleColor;

    /**
     * True while a download started for the current message is in flight. It blocks repeat taps,
     * and it is cleared on success, on failure, or when a different message is bound.
     */
    private boolean isDownloading;

    protected UIMessage message;

    public AbstractVoiceMessageView(Context context) {
        this(context, null);
    }

    public AbstractVoiceMessageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractVoiceMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    @LayoutRes
    protected abstract int getInflateLayout();

    public void setMessage(UIMessage message) {
        // Binding a different message object clears the busy flag, so a download still running for
        // the old message cannot block taps on the new one. Rebinding the same object keeps the
        // flag.
        if (this.message != message) {
            isDownloading = false;
        }
        this.message = message;
        refreshUI();
    }

    private void initViews() {
        setBackgroundResource(android.R.color.transparent);
        inflate(mContext, getInflateLayout(), this);
        colorPrimary = ThemeUtils.getPrimaryColor(getContext());
        chatBubbleColor = ThemeUtils.getChatBubbleColor(getContext());

        contentLayout = findViewById(R.id.et_content_layout);
        progressBar = findViewById(R.id.et_loading_progress);
        ivAnim = findViewById(R.id.et_iv_anim);
        tvDuration = findViewById(R.id.et_tv_duration);
        setOnClickListener(this);
    }

    private void refreshUI() {
        tvDuration.setText(getContext().getString(R.string.et_voice_duration, message.duration));
        // Width grows 10 px per second past the first, on a 60 dp base, clamped to 60..220 dp. For
        // example, duration 11 gives 60 dp + 100 px. Duration 0 gives 10 px under the base, and
        // the clamp raises it back to 60 dp.
        int measuredWidth = DensityUtils.dp2px(60.0F) + (message.duration - 1) * 10;
        int width = Math.max(Math.min(measuredWidth, DensityUtils.dp2px(220.0F)), DensityUtils.dp2px(60.0F));
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        lp.width = width;
    }

    @Override
    public void onClick(View v) {
        if (message == null || isDownloading) {
            return;
        } else if (message.file != null) {
            playVoice();
        } else if (!TextUtils.isEmpty(message.fileId)) {
            isDownloading = true;
            // The message is captured so the callback updates the message the download was started
            // for, even if the view is rebound in the meantime.
            final UIMessage target = message;
            HttpService.downloadFile(message.fileId, new DownloadCallback() {
                @Override
                public void onSuccess(String path) {
                    target.file = Uri.parse("file://" + path);
                    // The path is saved on the target in every case, but playback starts only if
                    // this view still shows that message.
                    if (target == message) {
                        isDownloading = false;
                        playVoice();
                    }
                }

                @Override
                public void onFailed() {
                    if (target == message) {
                        isDownloading = false;
                    }
                }
            });
        }
    }

    private void playVoice() {
        final Uri audioUri = message.file;
        // Tapping the bubble whose Uri is playing stops it instead. The check compares references,
        // so it matches only the same Uri object.
        if (AudioPlayManager.getInstance().getPlayingUri() == audioUri) {
            AudioPlayManager.getInstance().stopPlay();
            return;
        }

        // The listener drives the background frame animation: it loops on start, and on stop or
        // completion it halts and resets to the first frame. The player is given the application
        // context.
        AudioPlayManager.getInstance().startPlay(mContext.getApplicationContext(), audioUri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                if (ivAnim != null && ivAnim.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable animation = (AnimationDrawable) ivAnim.getBackground();
                    animation.setOneShot(false);
                    animation.start();
                }
            }

            @Override
            public void onStop(Uri uri) {
                if (ivAnim != null && ivAnim.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable animation = (AnimationDrawable) ivAnim.getBackground();
                    animation.stop();
                    animation.selectDrawable(0);
                }
            }

            @Override
            public void onComplete(Uri uri) {
                if (ivAnim != null && ivAnim.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable animation = (AnimationDrawable) ivAnim.getBackground();
                    animation.stop();
                    animation.selectDrawable(0);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window stops playback only when this bubble's audio is playing.
        super.onDetachedFromWindow();
        if (message != null && message.file != null
                && AudioPlayManager.getInstance().getPlayingUri() == message.file) {
            AudioPlayManager.getInstance().stopPlay();
        }
    }
}
