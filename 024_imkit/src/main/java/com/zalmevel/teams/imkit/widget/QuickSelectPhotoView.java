/*
 * Shows a horizontal strip of local photos and videos that the user can check and send, with a
 * link to the full gallery. Media is loaded off the main thread by PhotoLoader, merged, sorted and
 * handed back to the UI thread through MainHandler. A ContentObserver on the external image table
 * repeats that load on every change and is unregistered when the view detaches. Checkbox callbacks
 * in the adapter's view holders write into the shared mSelectedImages list and each item's checked
 * flag, then restyle the send button. Sending either hands back the original paths or first
 * compresses the still images with Luban, and then clears the selection through onComplete.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.model.ImageItem;
import com.zalmevel.teams.imkit.utils.PhotoLoader;
import com.zalmevel.teams.imkit.utils.ThemeUtils;
import com.zalmevel.teams.utils.DateTimeUtils;
import com.zalmevel.teams.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

/**
 * Taps on a thumbnail arrive through the adapter's child-click callback and open a preview through
 * the listener.
 */
public class QuickSelectPhotoView extends RelativeLayout implements BaseQuickAdapter.OnItemChildClickListener {

    private PhotoAdapter mAdapter = new PhotoAdapter();

    private RecyclerView photoListView;
    private QuickSelectListener mListener;
    private View emptyView;
    private ProgressBar progressBar;
    private CheckBox checkOrigin;
    private RoundTextView btnSend;
    private Context mContext;
    private PhotoLoader photoLoader;
    /**
     * Bound to the main looper so the content observer below delivers onChange on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ContentObserver mContentObserver = new ContentObserver(mHandler) {
        @Override
        public void onChange(boolean selfChange) {
            // Every change reloads the whole list from scratch rather than patching the current
            // one.
            refreshData();
        }
    };

    public QuickSelectPhotoView(Context context) {
        this(context, null);
    }

    public QuickSelectPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSelectPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnPhotoSelectListener(QuickSelectListener listener) {
        mListener = listener;
    }

    private void init(Context context) {
        mContext = context;
        // The layout must be inflated before the findViewById calls below, which all look up its
        // children.
        inflate(context, R.layout.et_view_quick_select_photo, this);
        photoLoader = new PhotoLoader(context);

        photoListView = (RecyclerView) findViewById(R.id.et_photo_list);
        photoListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        photoListView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

        TextView tvGallery = (TextView) findViewById(R.id.et_tv_gallery);
        tvGallery.setTextColor(ThemeUtils.getPrimaryColor(getContext()));
        tvGallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGalleryClick();
                }
            }
        });

        emptyView = findViewById(R.id.et_tv_empty);
        progressBar = findViewById(R.id.et_loading_progress);
        btnSend = findViewById(R.id.et_btn_send);
        checkOrigin = findViewById(R.id.et_check_origin);
        checkOrigin.setTextColor(ThemeUtils.getPrimaryColor(getContext()));
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the original box checked, every selected path, images and videos alike,
                // goes out unchanged; otherwise doCompress shrinks the images first.
                if (checkOrigin.isChecked()) {
                    if (mListener != null) {
                        List<String> pathList = new ArrayList<>();
                        for (ImageItem item : mSelectedImages) {
                            pathList.add(item.path);
                        }
                        mListener.onMediaSelect(pathList);
                    }
                    onComplete();
                } else {
                    doCompress();
                }
            }
        });

        // Registered here and removed in onDetachedFromWindow, so the two must stay paired.
        observeContentChange();
        refreshData();
        // Showing the spinner after starting the load still works when built on the main thread:
        // the load hides it through a post, which cannot run until init returns.
        progressBar.setVisibility(VISIBLE);
    }

    private void observeContentChange() {
        // Descendant URIs are excluded and only the image table is watched, so adding a video
        // alone does not trigger a reload.
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mContentObserver);
    }

    public static final String TAG = QuickSelectPhotoView.class.getSimpleName();

    /**
     * Photos and videos are loaded one after the other, each step's time is logged, and the joined
     * list is sorted by ImageItem's own compareTo, so the final order does not depend on media
     * type.
     */
    private void refreshData() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                long flag = start;
                List<ImageItem> result = new ArrayList<>();
                List<ImageItem> imageResult = photoLoader.getLocalPhotoList();
                Log.d(TAG, "photo costs: " + (System.currentTimeMillis() - flag));
                flag = System.currentTimeMillis();
                List<ImageItem> videoResult = photoLoader.getLocalVideoList();

                Log.d(TAG, "video costs: " + (System.currentTimeMillis() - flag));
                result.addAll(imageResult);
                result.addAll(videoResult);
                Collections.sort(result);
                Log.d(TAG, "all costs: " + (System.currentTimeMillis() - start));
                // Views are only touched on the main thread, so the result is posted back there.
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(GONE);
                        renderImageList(result);
                    }
                });
            }
        });
    }

    private void renderImageList(List<ImageItem> imageItems) {
        // With an empty result the strip is hidden, but the adapter's previous data is left in
        // place behind it.
        if (imageItems.isEmpty()) {
            emptyView.setVisibility(VISIBLE);
            photoListView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(GONE);
            photoListView.setVisibility(VISIBLE);
            mAdapter.setNewData(imageItems);
        }
    }

    /**
     * Only selected still images are compressed; videos are appended afterwards by path, so the
     * listener gets compressed images first and videos last. For example, checking video V and
     * then image P yields [compressed P, V].
     */
    private void doCompress() {
        final List<String> pathList = new ArrayList<>();

        for (ImageItem item : mSelectedImages) {
            if (item.image) {
                pathList.add(item.path);
            }
        }

        if (!pathList.isEmpty()) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // Luban's ignoreBy(100) is a size threshold in kilobytes, so smaller files
                    // come back uncompressed, and get() runs synchronously, hence the background
                    // thread. On IOException only the stack trace is printed: neither the listener
                    // nor onComplete runs, so the selection stays checked.
                    try {
                        // gif and webp files are passed through uncompressed
                        final List<File> fileList = Luban.with(getContext())
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // A path with no extension also returns false, so it skips
                                        // compression just like gif and webp.
                                        String ext = FileUtils.getFileExtension(path);
                                        return !TextUtils.isEmpty(ext) && !ext.toLowerCase().equals("gif") && !ext.toLowerCase().equals("webp");
                                    }
                                })
                                .load(pathList)
                                .get();

                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    List<String> resultList = new ArrayList<String>();
                                    for (File item : fileList) {
                                        resultList.add(item.getPath());
                                    }
                                    for (ImageItem item : mSelectedImages) {
                                        if (!item.image) {
                                            resultList.add(item.path);
                                        }
                                    }
                                    mListener.onMediaSelect(resultList);
                                }
                                // Runs even with no listener, so the selection is cleared either
                                // way.
                                onComplete();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (!mSelectedImages.isEmpty()) {
            // Reached when only videos are selected: nothing needs compressing, so their paths go
            // straight out. An empty selection falls through and does nothing.
            if (mListener != null) {
                for (ImageItem item : mSelectedImages) {
                    pathList.add(item.path);
                }
                mListener.onMediaSelect(pathList);
            }
            onComplete();
        }
    }

    private void onComplete() {
        // The selection is emptied first so notifySendBackground sees size 0 and greys out and
        // disables the send button.
        clearSelection();
        notifySendBackground();
    }

    private void clearSelection() {
        mSelectedImages.clear();
        for (ImageItem item : mAdapter.getData()) {
            item.checked = false;
        }
        // Rebinding every row sets the checkboxes to false; any resulting checked-change callbacks
        // find their items already gone from mSelectedImages.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by the holders' checkbox callbacks, both send paths and clearSelection, all of which
     * touch it on the main thread.
     */
    private List<ImageItem> mSelectedImages = new ArrayList<>();
    /**
     * Records whether the button is currently styled as enabled; notifySendBackground compares it
     * with the new size.
     */
    private boolean readySend;

    /**
     * Restyles the send button only when the selection changes between empty and non-empty. Both
     * early returns skip restyling while the state stays the same.
     */
    private void notifySendBackground() {
        // The count in the button label is refreshed on every call while the selection stays
        // non-empty, so it shows the current selection size.
        int size = mSelectedImages.size();
        if (0 < size) {
            if (readySend) {
                btnSend.setText(getContext().getString(R.string.et_image_picker_send_number, size));
                return;
            }
        } else if (!readySend) {
            return;
        }
        // Trace: the first check gives size 1 with readySend false, so execution reaches here,
        // sets readySend true and applies the primary colour and a count label. A second check
        // updates the label to 2 and returns early.
        readySend = 0 < size;
        RoundViewDelegate roundViewDelegate = btnSend.getDelegate();
        btnSend.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        btnSend.setEnabled(size > 0);
        if (size > 0) {
            if (roundViewDelegate != null) {
                roundViewDelegate.setBackgroundColor(ThemeUtils.getPrimaryColor(getContext()));
                roundViewDelegate.setStrokeColor(ThemeUtils.getPrimaryColor(getContext()));
            }
            btnSend.setText(getContext().getString(R.string.et_image_picker_send_number, size));
        } else {
            if (roundViewDelegate != null) {
                roundViewDelegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.et_divider_color));
                roundViewDelegate.setStrokeColor(ContextCompat.getColor(mContext, R.color.et_divider_color));
            }
            btnSend.setText(getContext().getString(R.string.et_send));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the image view is registered for child clicks in convert; the id test ignores any
        // other child.
        if (view.getId() == R.id.et_image_view) {
            previewLocalImage(position, view);
        }
    }

    /**
     * onMediaSelect receives either the original paths or, for images, the paths of compressed
     * files; all callbacks come on the main thread.
     */
    public interface QuickSelectListener {
        void onPhotoClick(String path, View preview);

        void onMediaSelect(List<String> paths);

        void onGalleryClick();
    }

    /**
     * Binds each ImageItem to a row; its holders double as checkbox listeners that keep the
     * selection in sync.
     */
    private class PhotoAdapter extends BaseQuickAdapter<ImageItem, PhotoAdapter.ViewHolder> {

        public PhotoAdapter() {
            super(R.layout.et_list_item_quick_select_photo);
        }

        @Override
        protected void convert(@NonNull ViewHolder helper, ImageItem item) {
            FrescoView image = ((FrescoView) helper.getView(R.id.et_image_view));
            image.setImageURI(Uri.parse("file:///" + item.path));
            image.setAdjustViewBounds(true);
            // setImageItem runs before setChecked: on a recycled row the holder is still the
            // checkbox listener, so any callback fired by setChecked writes the new item's own
            // state back to that item, not to the previous one. The video badge and duration show
            // only for videos.
            helper.setImageItem(item)
                    .setGone(R.id.et_video_tag, !item.image)
                    .setGone(R.id.et_tv_video_duration, !item.image)
                    .setText(R.id.et_tv_video_duration, DateTimeUtils.getDurationDisplay(item.duration))
                    .setChecked(R.id.et_checkbox, item.checked)
                    .setOnCheckedChangeListener(R.id.et_checkbox, helper)
                    .addOnClickListener(R.id.et_image_view);
        }

        private class ViewHolder extends BaseViewHolder implements CompoundButton.OnCheckedChangeListener {

            /**
             * The item currently bound to this row, replaced on each bind.
             */
            private ImageItem item;

            public ViewHolder(View view) {
                super(view);
            }

            public ViewHolder setImageItem(ImageItem item) {
                this.item = item;
                return this;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The contains checks keep mSelectedImages free of duplicates when the same
                    // state is reported twice, as can happen during rebinding.
                    if (!mSelectedImages.contains(item)) {
                        mSelectedImages.add(item);
                    }
                } else if (mSelectedImages.contains(item)) {
                    mSelectedImages.remove(item);
                }
                item.checked = isChecked;
                notifySendBackground();
            }
        }
    }

    private void previewLocalImage(int position, View preview) {
        if (mListener != null) {
            // getItem returns null for a position with no item, and that case is skipped.
            ImageItem item = mAdapter.getItem(position);
            if (item != null) {
                mListener.onPhotoClick(item.path, preview);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the resolver would keep delivering changes, and reloads, to this view after
        // it leaves the window.
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
    }
}
