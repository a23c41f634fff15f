/*
 * Shows an image message as a Fresco-backed bubble sized from the message's stated dimensions,
 * with a transfer progress indicator. init measures the width limits and picks the progress style:
 * a drawable from WeaverIM's provider shown in imageProgress, or Fresco's own progress bar in the
 * hierarchy when no provider is registered. refreshUI sizes the bubble, loads the picture through
 * setCover and renders progress. refreshUI(payload) handles progress and failure updates without
 * reloading the image, and taps on the image go to the listener's onImageClick.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.provider.ProgressDrawableProvider;
import com.zalmevel.teams.imkit.utils.DensityUtils;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.imlib.WeaverIMClient;

public class ImageMessageView extends AbstractMessageView implements View.OnClickListener {

    protected View imgLayout;
    protected FrescoView imgContent;
    /**
     * 聊天图片传输进度，使用自定义的Drawable领取自定义的进度图标
     */
    protected ImageView imageProgress;
    protected Drawable progressDrawable;
    /**
     * True when Fresco's hierarchy draws the progress bar; progressDrawable then stays null and is
     * never touched.
     */
    private boolean useDefaultProgress;

    protected int maxImgWidth;
    protected int minImgWidth;


    public ImageMessageView(Context context, boolean myMessage) {
        super(context, myMessage);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        imgLayout = findViewById(R.id.et_img_layout);
        imgContent = findViewById(R.id.et_img_content);
        imgLayout.setVisibility(View.VISIBLE);
        imageProgress = findViewById(R.id.et_image_progress);

        // Half of the screen width left after 65 dp; for example, 1080 px at density 3 gives (1080
        // - 195) / 2 = 442 px.
        maxImgWidth = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(45 + 20)) / 2;
        minImgWidth = DensityUtils.dp2px(40);
        GenericDraweeHierarchy gdh = imgContent.getHierarchy();
        // A hierarchy is built only when the view has none, so the default progress bar below
        // always has a target.
        if (gdh == null) {
            gdh = new GenericDraweeHierarchyBuilder(context.getResources())
                    .build();
            imgContent.setHierarchy(gdh);
        }
        ProgressDrawableProvider progressDrawableProvider = WeaverIM.getProgressDrawableProvider();
        if (progressDrawableProvider != null) {
            progressDrawable = progressDrawableProvider.newProgressDrawable();
            imageProgress.setImageDrawable(progressDrawable);
        } else {
            useDefaultProgress = true;
            gdh.setProgressBarImage(new ProgressBarDrawable());
        }
    }

    @Override
    protected View getContentView() {
        return imgContent;
    }

    @Override
    public void setTouchable(boolean touchable) {
        super.setTouchable(touchable);
        imageProgress.setClickable(touchable);
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        ViewGroup.LayoutParams imgLp = imgContent.getLayoutParams();
        // The width is dp2px(imgWidth) clamped between minImgWidth and maxImgWidth, and the
        // maximum wins if the two cross. For example, imgWidth 400 at density 3 gives 1200 px,
        // capped to 442, while imgWidth 10 gives 30 px, raised to 40 dp.
        imgLp.width = Math.min(maxImgWidth, Math.max(DensityUtils.dp2px(message.imgWidth), minImgWidth));
        // Keeps the aspect ratio; e.g. 400x300 at width 442px gives height 331. Without a positive
        // imgWidth the bubble is square.
        imgLp.height = message.imgWidth > 0
                ? (int) ((message.imgHeight * imgLp.width) / message.imgWidth)
                : imgLp.width;
        imgContent.setLayoutParams(imgLp);

        imgContent.setOnClickListener(this);
        // Re-applied on every refresh so that clickability tracks the current touchable flag.
        imgContent.setClickable(touchable);

        setCover();

        renderProgress(message.progress);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onImageClick(view, message);
        }
    }

    /**
     * Picks the image source: a remote fileId first, then a local file, else the default
     * placeholder. SVG entities show the placeholder instead of being loaded, GIF and WebP load
     * the original URL with autoplay, and everything else loads the thumbnail URL. Extension
     * checks ignore case.
     */
    protected void setCover() {
        if (!TextUtils.isEmpty(message.fileId)) {
            if (!TextUtils.isEmpty(message.entityName) && message.entityName.toLowerCase().endsWith(".svg")) {
                WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(message.fileId);
                imgContent.setImageResource(R.drawable.et_ic_image_default);
            } else {
                // Passing the old controller lets Fresco reuse it rather than start from scratch
                // on every bind.
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(imgContent.getController());
                String url;
                if (!TextUtils.isEmpty(message.entityName) && (message.entityName.toLowerCase().endsWith(".gif") || message.entityName.toLowerCase().endsWith(".webp"))) {
                    url = WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(message.fileId);
                    builder.setAutoPlayAnimations(true);
                } else {
                    url = WeaverIMClient.getFileUrlGenerator().getImageThumbnailUrl(message.fileId);
                }
                DraweeController controller = builder.setUri(url).build();
                imgContent.setController(controller);
            }
        } else if (message.file != null) {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setUri("file://" + message.file.toString()).setAutoPlayAnimations(true);
            DraweeController controller = builder.build();
            imgContent.setController(controller);
        } else {
            imgContent.setImageResource(R.drawable.et_ic_image_default);
        }
    }

    @Override
    public void refreshUI(String payload) {
        super.refreshUI(payload);
        if ("FILE_PROGRESS".equals(payload)) {
            int progress = message.progress;

            renderProgress(progress);
        } else if ("FAILED_MSG".equals(payload)) {
            imageProgress.setVisibility(View.GONE);
        }
    }

    protected void renderProgress(int progress) {
        // The indicator is visible only strictly between 0 and 100, so 0 and 100 both hide it and
        // 45 shows it. In the default style only visibility changes, because the Fresco bar
        // follows the image load by itself.
        if (0 < progress && progress < 100) {
            imageProgress.setVisibility(View.VISIBLE);
            if (!useDefaultProgress) {
                progressDrawable.setLevel(progress);
            }
        } else {
            imageProgress.setVisibility(View.GONE);
        }
    }


}
