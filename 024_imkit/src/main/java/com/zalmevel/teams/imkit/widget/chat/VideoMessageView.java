/*
 * Shows a video message as an image bubble with a play button and a media overlay. It builds on
 * the image view: setCover chooses the thumbnail source, renderProgress hides the play button
 * during a transfer, and play-button clicks go to the listener's onVideoClick. The touchable flag
 * decides whether the play button accepts clicks.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.DensityUtils;
import com.zalmevel.teams.imlib.WeaverIMClient;

public class VideoMessageView extends ImageMessageView {

    protected ImageView ivVideoPlayer;

    public VideoMessageView(Context context, boolean myMessage) {
        super(context, myMessage);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        ivVideoPlayer = (ImageView) findViewById(R.id.et_video_play);
        ivVideoPlayer.setVisibility(VISIBLE);
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        // The overlay is set again on every refresh and drawn above whatever cover setCover
        // loaded.
        imgContent.getHierarchy().setOverlayImage(getResources().getDrawable(R.drawable.et_media_overlay));
        ivVideoPlayer.setVisibility(VISIBLE);
        ivVideoPlayer.setOnClickListener(this);
        // The listener is attached on every refresh, but clicks only fire while touchable.
        ivVideoPlayer.setClickable(touchable);
    }

    @Override
    public void setTouchable(boolean touchable) {
        super.setTouchable(touchable);
        ivVideoPlayer.setClickable(touchable);
    }

    @Override
    public void onClick(View v) {
        if (null != mListener) {
            // Any view that uses this listener reports a video click, not an image click, to the
            // listener.
            mListener.onVideoClick(v,message);
        }
    }

    @Override
    protected void setCover() {
        // Cover sources are tried in order: a server file id gives a generated thumbnail URL, then
        // the local file URI. With neither, the view shows a 200dp square default icon.
        if (!TextUtils.isEmpty(message.fileId)) {
            imgContent.setImageURI(Uri.parse(WeaverIMClient.getFileUrlGenerator().getVideoThumbnail(message.fileId)));
        } else if (null != message.file) {
            imgContent.setImageURI(message.file);
        } else {
            ViewGroup.LayoutParams mediaLp = imgContent.getLayoutParams();
            mediaLp.width = DensityUtils.dp2px(200);
            mediaLp.height = DensityUtils.dp2px(200);
            imgContent.setImageResource(R.drawable.et_ic_image_default);
        }
    }

    @Override
    protected void renderProgress(int progress) {
        super.renderProgress(progress);
        // hide the play button while the transfer is in progress
        if (0 < progress && progress < 100) {
            // For example, progress 45 hides the button, while 0 and 100, the bounds, show it.
            ivVideoPlayer.setVisibility(GONE);
        } else {
            ivVideoPlayer.setVisibility(VISIBLE);
        }
    }
}
