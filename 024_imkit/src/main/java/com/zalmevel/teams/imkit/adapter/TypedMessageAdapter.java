/*
 * Shows search results of one message type (image, video, voice, entity or file), choosing the row
 * layout from that type at construction and the rendering branch on each bind. In selection mode
 * each row shows a checkbox, and checked rows are kept in selectedMap keyed by adapter position.
 * That map is written by selectMessage and by the ViewHolder's checkbox callback, and read
 * whenever a row binds or receives the check-status payload. The ViewHolder also reports
 * long-press context menus through MessageMenuListener, recording the row in contextMenuIndex, and
 * starts voice playback on tap. Binding one of the last rows asks the AdapterListener to fetch
 * more.
 */
package com.zalmevel.teams.imkit.adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.constants.SearchMessageType;
import com.zalmevel.teams.imkit.listener.MessageMenuListener;
import com.zalmevel.teams.imkit.utils.AvatarDisplay;
import com.zalmevel.teams.imkit.utils.DensityUtils;
import com.zalmevel.teams.imkit.utils.ThemeUtils;
import com.zalmevel.teams.imkit.utils.audio.VoiceMessageUtil;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.utils.DateTimeUtils;
import com.zalmevel.teams.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TypedMessageAdapter extends BaseQuickAdapter<UIMessage, TypedMessageAdapter.ViewHolder> {
    /**
     * Payload passed to notifyItemChanged so that only the checkbox is refreshed, through
     * convertPayloads, instead of the whole row being rebound.
     */
    public static final String PAYLOAD_CHECK_STATUS = "PAYLOAD_CHECK_STATUS";
    private boolean selectionMode;
    /**
     * Checked messages keyed by adapter position; a missing key means the row is unchecked.
     */
    private SparseArrayCompat<UIMessage> selectedMap = new SparseArrayCompat<>();
    private SearchMessageType type;
    private AdapterListener mListener;
    private MessageMenuListener mMessageMenuListener;
    /**
     * Position of the row whose context menu was created most recently, exposed through
     * getContextMenuIndex for the code that handles the chosen menu item.
     */
    private int contextMenuIndex;

    public TypedMessageAdapter(SearchMessageType type, @Nullable List<UIMessage> data) {
        // getLayout is static, so it can run inside the super call before the type field is set;
        // an unsupported type makes construction throw.
        super(getLayout(type), data);
        this.type = type;
    }

    public void setMessageMenuListener(MessageMenuListener listener) {
        mMessageMenuListener = listener;
    }

    public int getContextMenuIndex() {
        return contextMenuIndex;
    }

    public void setAdapterListener(AdapterListener listener) {
        mListener = listener;
    }

    /**
     * Switching the mode in either direction drops every selection and rebinds all rows, so the
     * checkboxes appear or disappear and start unchecked.
     */
    public void selectionMode(boolean enable) {
        selectionMode = enable;
        selectedMap.clear();
        notifyDataSetChanged();
    }

    public void selectMessage(int position, boolean checked) {
        // Nothing happens when the row is already in the requested state, so repeated calls send
        // no extra notifications.
        boolean selected = selectedMap.get(position) != null;
        if (selected != checked) {
            if (checked) {
                selectedMap.put(position, getItem(position));
            } else {
                selectedMap.remove(position);
            }
            notifyItemChanged(position, PAYLOAD_CHECK_STATUS);
        }
    }

    /**
     * The order is the reverse of UIMessage's natural ordering, whatever order the rows were
     * checked in; for example, messages that sort as A, B, C come back as C, B, A.
     */
    public List<UIMessage> getSelectedMessages() {
        List<UIMessage> list = new ArrayList<>();
        for (int i = 0; i < selectedMap.size(); i++) {
            list.add(selectedMap.valueAt(i));
        }
        Collections.sort(list);
        Collections.reverse(list);
        return list;
    }

    @Override
    protected void convertPayloads(@NonNull ViewHolder helper, UIMessage item, @NonNull List<Object> payloads) {
        // Every type falls to the default branch. The checkbox listener set in convert is still
        // attached here, so a changed state also reaches onCheckedChanged and
        // AdapterListener.onItemCheckedChange.
        switch (type) {
            default:
                helper.setChecked(R.id.et_checkbox, selectedMap.get(helper.getAdapterPosition()) != null);
                break;
        }
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, UIMessage item) {
        // For example, with 20 items, binding position 18 or 19 gives 2 or 1, which triggers
        // onUpFetch, while position 17 gives 3 and does not. It fires again on every rebind of
        // those rows.
        if (mListener != null && getItemCount() - helper.getAdapterPosition() < 3) {
            mListener.onUpFetch();
        }
        switch (type) {
            case image:
            case video:
                renderImage(helper, item);
                break;
            case voice:
            case entity:
                renderVoiceEntity(helper, item);
                break;
            case file:
                renderFile(helper, item);
                break;
            // Other types render nothing specific to their type but still get the checkbox and
            // click wiring below.
            default:
        }
        // setMessage stores the item and listener on the holder for its callbacks, and the
        // checkbox is visible only in selection mode.
        CheckBox checkBox = helper.setMessage(item, mListener)
            .addOnClickListener(R.id.et_content_layout)
            .setGone(R.id.et_checkbox, selectionMode)
            .getView(R.id.et_checkbox);
        // The listener is detached while the state is restored, so restoring it does not pass
        // through onCheckedChanged.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedMap.get(helper.getAdapterPosition()) != null);
        checkBox.setOnCheckedChangeListener(helper);
        // A long press on the content builds its context menu through the ViewHolder, which
        // records the position first.
        helper.getView(R.id.et_content_layout).setOnCreateContextMenuListener(helper);
    }

    private void renderImage(BaseViewHolder helper, UIMessage item) {
        // Items without an id make the content invisible rather than gone, so the cell keeps its
        // size.
        if (TextUtils.isEmpty(item.id)) {
            helper.setVisible(R.id.et_content_layout, false);
        } else {
            // The video tag, the duration and the bottom overlay are visible only for the video
            // type.
            FrescoView view = helper.setVisible(R.id.et_content_layout, true)
                .setGone(R.id.et_video_tag, type == SearchMessageType.video)
                .setGone(R.id.et_tv_video_duration, type == SearchMessageType.video)
                .setGone(R.id.et_bottom_overlay, type == SearchMessageType.video)
                .getView(R.id.et_image);
            if (type == SearchMessageType.video) {
                setVideoCover(view, item);
                // The duration is scaled by 1000 before formatting, so for example 75 becomes
                // 75000.
                helper.setText(R.id.et_tv_video_duration, DateTimeUtils.getDurationDisplay(item.duration * 1000));
            } else {
                setImageContent(view, item);
            }
        }
    }

    protected void setImageContent(FrescoView imgContent, UIMessage message) {
        if (!TextUtils.isEmpty(message.fileId)) {
            String url;
            // Names ending in .gif or .webp, in any letter case, load the original-size URL and
            // other images load the thumbnail. With auto-play on, animated content starts as soon
            // as it loads.
            if (!TextUtils.isEmpty(message.entityName) && (message.entityName.toLowerCase().endsWith(".gif") || message.entityName.toLowerCase().endsWith(".webp"))) {
                url = WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(message.fileId);
            } else {
                url = WeaverIMClient.getFileUrlGenerator().getImageThumbnailUrl(message.fileId);
            }
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(imgContent.getController())
                .setUri(url)
                .setAutoPlayAnimations(true)
                .build();
            imgContent.setController(controller);
        } else if (message.file != null) {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri("file://" + message.file.toString())
                .setAutoPlayAnimations(true).build();
            imgContent.setController(controller);
        } else {
            imgContent.setImageResource(R.drawable.et_ic_image_default);
        }
    }

    /**
     * Follows the same fallback order as image content: the server video thumbnail, then the local
     * file, then the default image.
     */
    protected void setVideoCover(FrescoView imgContent, UIMessage message) {
        if (!TextUtils.isEmpty(message.fileId)) {
            imgContent.setImageURI(Uri.parse(WeaverIMClient.getFileUrlGenerator().getVideoThumbnail(message.fileId)));
        } else if (message.file != null) {
            imgContent.setImageURI(message.file);
        } else {
            imgContent.setImageResource(R.drawable.et_ic_image_default);
        }
    }

    private void renderVoiceEntity(ViewHolder helper, UIMessage message) {
        if (type == SearchMessageType.voice) {
            // The layout is shared by voice and entity rows, so each branch chooses which content
            // block is shown and whether the more button is visible.
            helper.setText(R.id.et_voice_tv_duration, mContext.getString(R.string.et_voice_duration, message.duration))
                .setGone(R.id.et_iv_more, false)
                .setGone(R.id.et_voice_content, true)
                .setGone(R.id.et_entity_content, false);
            // SRC_IN with opaque black repaints the animation icon's background black wherever it
            // has pixels.
            helper.getView(R.id.et_voice_iv_anim)
                .getBackground()
                .setColorFilter(0xFF000000, PorterDuff.Mode.SRC_IN);
            View voiceContent = helper.getView(R.id.et_voice_content);
            voiceContent.getBackground().setColorFilter(ThemeUtils.getChatBubbleColor(mContext), PorterDuff.Mode.SRC_IN);
            // Bubble width grows with the voice duration, kept between 60dp and 220dp
            int measuredWidth = DensityUtils.dp2px(60) + ((message.duration - 1) * 10);
            int width = Math.max(Math.min(measuredWidth, DensityUtils.dp2px(220)), DensityUtils.dp2px(60));
            ViewGroup.LayoutParams lp = voiceContent.getLayoutParams();
            // The width is written into the view's existing params object.
            lp.width = width;
        } else if (type == SearchMessageType.entity) {
            FrescoView entityIcon = helper.setText(R.id.et_tv_entity_name, message.entityName)
                .setText(R.id.et_tv_entity_type, message.entityType)
                .setGone(R.id.et_iv_more, true)
                .setGone(R.id.et_voice_content, false)
                .setGone(R.id.et_entity_content, true)
                .getView(R.id.et_entity_icon);
            entityIcon.setImageURI(message.entityIcon);
        }
        // Sender, time and avatar are filled in for both voice and entity rows, and the avatar and
        // more button report clicks.
        FrescoView avatar = helper.setText(R.id.et_tv_sender, message.sender.getName())
            .setText(R.id.et_tv_date_time, DateTimeUtils.getDateTimeDisplay(message.time))
            .addOnClickListener(R.id.et_avatar, R.id.et_iv_more)
            .getView(R.id.et_avatar);
        AvatarDisplay.displayPersonalAvatar(avatar, message.sender);
        // Taps on the voice bubble go to ViewHolder.onClick. The listener is also set on entity
        // rows, where the bubble is hidden.
        helper.getView(R.id.et_voice_content).setOnClickListener(helper);
    }

    private void renderFile(BaseViewHolder helper, UIMessage message) {
        ImageView fileIcon = helper.setText(R.id.et_tv_file_name, message.entityName)
            .setText(R.id.et_tv_file_date, DateTimeUtils.getSimpleDateTimeDisplay(message.time))
            .setText(R.id.et_tv_file_sender, message.sender.getName())
            .setText(R.id.et_tv_file_length, FileUtils.byte2FitMemorySize(message.fileLength))
            .addOnClickListener(R.id.et_iv_more)
            .getView(R.id.et_file_icon);
        // The icon URI's path holds a drawable resource id after its leading slash: for example, a
        // path of "/123" gives id 123. A path that is not numeric throws NumberFormatException.
        fileIcon.setImageDrawable(ContextCompat.getDrawable(mContext, Integer.valueOf(message.entityIcon.getPath().substring(1))));
    }

    @LayoutRes
    public static int getLayout(SearchMessageType type) {
        switch (type) {
            case image:
            case video:
                return R.layout.et_list_item_typed_image_msg;
            case file:
                return R.layout.et_list_item_typed_file_msg;
            case voice:
            case entity:
                return R.layout.et_list_item_typed_msg_with_avatar;
            default:
                throw new UnsupportedOperationException("不支持的类型");
        }
    }

    /**
     * onUpFetch is called when one of the last rows binds. onItemCheckedChange is called for every
     * checkbox change, including changes made in code during binding.
     */
    public interface AdapterListener {
        void onUpFetch();
        void onItemCheckedChange(CompoundButton buttonView, UIMessage message, int position);
    }

    class ViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        private UIMessage message;
        private AdapterListener adapterListener;

        public ViewHolder(View view) {
            super(view);
        }

        public ViewHolder setMessage(UIMessage message, AdapterListener listener) {
            this.message = message;
            this.adapterListener = listener;
            return this;
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The position is stored before the menu listener runs, so it is already set when a
            // menu item is later handled.
            contextMenuIndex = getAdapterPosition();
            if (mMessageMenuListener != null) {
                mMessageMenuListener.onCreateContextMenu(menu, v, menuInfo, message);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (adapterListener != null) {
                // The listener is notified before selectedMap is updated, so it still sees the
                // selection as it was before this change.
                adapterListener.onItemCheckedChange(buttonView, this.message, getAdapterPosition());
            }
            if (isChecked) {
                // Also runs when convertPayloads updates the checkbox state, so the map is written
                // during binding too.
                selectedMap.put(getAdapterPosition(), message);
            } else {
                selectedMap.remove(getAdapterPosition());
            }
        }

        @Override
        public void onClick(View v) {
            if (message == null) {
                return;
            }
            // Only messages whose messageType is 3 start playback. The animation icon's background
            // must be an AnimationDrawable, or the cast throws.
            if (message.messageType == 3) {
                ImageView ivAnim = getView(R.id.et_voice_iv_anim);
                AnimationDrawable animation = (AnimationDrawable) ivAnim.getBackground();
                VoiceMessageUtil.downloadPlay(message, animation);
            }
        }
    }
}
