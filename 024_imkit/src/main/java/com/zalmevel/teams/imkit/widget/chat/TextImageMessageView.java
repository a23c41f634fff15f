/*
 * Renders a text-image card with an optional cover image, title, subtitle, body, a check-detail
 * entry and a list of sub-items shown through TxtImgAdapter. The list is folded to five items,
 * with a control that expands the rest. gravity picks a side or the centered layout and also sets
 * myMessage, while the static supported check decides beforehand whether a message may use this
 * view. refreshUI rebuilds every part from the message on each call. Taps on list items go to
 * onTxtImgItemClick, and a tap on the fold control expands the list in place.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UITxtImgMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.adapter.TxtImgAdapter;
import com.zalmevel.teams.imkit.utils.DensityUtils;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.imlib.WeaverIMClient;

public class TextImageMessageView extends AbstractMessageView implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    // 1 左, 2 右, 3 居中
    protected final int gravity;

    protected View txtImgLayout;
    protected TextView txtImgTitle;
    protected TextView txtImgSubtitle;
    protected TextView txtImgContent;
    protected View txtImgCheckDetail;
    protected FrescoView txtImg;
    protected RecyclerView txtImgList;
    protected View checkFolded;

    /**
     * Created with the view and attached in init; refreshUI replaces its data on every call.
     */
    protected TxtImgAdapter mAdapter = new TxtImgAdapter();
    private TextView tvLeftPages;

    public TextImageMessageView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        // Only gravity 2 counts as the user's own message. init runs after both fields are set,
        // because getInflateLayout and displaySenderInfo read gravity.
        this.myMessage = gravity == 2;
        init(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        txtImgLayout = findViewById(R.id.et_txt_img_layout);
        txtImgTitle = findViewById(R.id.et_txt_img_title);
        txtImgSubtitle = findViewById(R.id.et_txt_img_subtitle);
        txtImgContent = findViewById(R.id.et_txt_img_content);
        txtImgCheckDetail = findViewById(R.id.et_txt_img_check_detail);
        txtImg = findViewById(R.id.et_txt_img);
        txtImgList = findViewById(R.id.et_txt_img_list);
        txtImgList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        checkFolded = findViewById(R.id.et_check_folded);
        checkFolded.setOnClickListener(this);
        tvLeftPages = findViewById(R.id.et_tv_left_pages);
        txtImgLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getInflateLayout() {
        // Centered cards use the center layout; sided cards use the superclass layout.
        if (gravity == 3) {
            return R.layout.et_view_center_message;
        }
        return super.getInflateLayout();
    }

    @Override
    protected View getContentView() {
        return txtImgLayout;
    }

    @Override
    protected boolean displaySenderInfo() {
        return gravity != 3;
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        txtImgLayout.setVisibility(View.VISIBLE);
        txtImgTitle.setText(message.txtImgTitle);
        txtImgSubtitle.setText(message.txtImgSubtitle);
        ViewGroup.MarginLayoutParams txtImgTitleLp = (ViewGroup.MarginLayoutParams) txtImgTitle.getLayoutParams();
        // Without an image the title gets an 8 dp top margin; with one it gets 20 dp.
        if (TextUtils.isEmpty(message.fileId)) {
            txtImg.setVisibility(View.GONE);
            txtImgTitleLp.topMargin = DensityUtils.dp2px(8);
        } else {
            txtImgTitleLp.topMargin = DensityUtils.dp2px(20);
            txtImg.setVisibility(View.VISIBLE);

            // A fileId starting with http, in any case, is used as a URL directly; any other value
            // is resolved to its original-size URL.
            if (message.fileId.toLowerCase().startsWith("http")) {
                txtImg.setImageURI(message.fileId);
            } else {
                txtImg.setImageURI(Uri.parse(WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(message.fileId)));
            }
        }

        // Each text part is hidden when empty, so no blank rows remain.
        if (TextUtils.isEmpty(message.txtImgTitle)) {
            txtImgTitle.setVisibility(View.GONE);
        } else {
            txtImgTitle.setVisibility(View.VISIBLE);
            txtImgTitle.setText(message.txtImgTitle);
        }

        if (TextUtils.isEmpty(message.txtImgSubtitle)) {
            txtImgSubtitle.setVisibility(View.GONE);
        } else {
            txtImgSubtitle.setVisibility(View.VISIBLE);
            txtImgSubtitle.setText(message.txtImgSubtitle);
        }

        if (TextUtils.isEmpty(message.txtImgContent)) {
            txtImgContent.setVisibility(View.GONE);
        } else {
            txtImgContent.setVisibility(View.VISIBLE);
            txtImgContent.setText(message.txtImgContent);
        }

        boolean hasTxtImgItem = message.txtImgMessageList != null && !message.txtImgMessageList.isEmpty();
        // The detail entry shows only when a txtImgUrl exists and there are no list items; when
        // items exist it stays hidden even if a URL is set.
        if (TextUtils.isEmpty(message.txtImgUrl) || hasTxtImgItem) {
            txtImgCheckDetail.setVisibility(View.GONE);
        } else {
            txtImgCheckDetail.setVisibility(View.VISIBLE);
        }

        if (hasTxtImgItem) {
            // With more than five items, the first five are shown, along with the fold control and
            // the remaining count; for example, 8 items show 5 and a count of 3. Exactly five
            // items show in full with no fold control.
            if (5 < message.txtImgMessageList.size()) {
                mAdapter.setNewData(message.txtImgMessageList.subList(0, 5));
                checkFolded.setVisibility(View.VISIBLE);
                tvLeftPages.setText(mContext.getString(R.string.et_left_pages_with_count, message.txtImgMessageList.size() - 5));
            } else {
                mAdapter.setNewData(message.txtImgMessageList);
                checkFolded.setVisibility(View.GONE);
            }
        } else {
            // Clearing the data keeps items from an earlier refresh from lingering in the list.
            mAdapter.setNewData(null);
            checkFolded.setVisibility(View.GONE);
        }
    }

    /**
     * An empty type or "0" needs any of title, fileId, subtitle or url, and type "1" needs any of
     * title, content, subtitle or url. For example, type "1" with only a fileId returns false. Any
     * other type is never supported.
     */
    public static boolean supported(UIMessage message) {
        boolean supported = false;
        if (TextUtils.isEmpty(message.txtImgType) || "0".equals(message.txtImgType)) {//无消息跳转的文画消息显示,类型可为空
            if (!TextUtils.isEmpty(message.txtImgTitle) || !TextUtils.isEmpty(message.fileId)
                    || !TextUtils.isEmpty(message.txtImgSubtitle)
                    || !TextUtils.isEmpty(message.txtImgUrl)) {
                supported = true;
            }
        } else if ("1".equals(message.txtImgType)) {//消息跳转的显示,标题、内容、副标题与链接全为空时不显示
            if (!TextUtils.isEmpty(message.txtImgTitle) || !TextUtils.isEmpty(message.txtImgContent)
                    || !TextUtils.isEmpty(message.txtImgSubtitle)
                    || !TextUtils.isEmpty(message.txtImgUrl)) {
                supported = true;
            }
        } else {//不识别的文画消息类型不显示
            supported = false;
        }
        return supported;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (mListener != null) {
            UITxtImgMessage txtImgMessage = mAdapter.getItem(position);
            if (txtImgMessage != null) {
                mListener.onTxtImgItemClick(view, txtImgMessage);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Expanding puts the full list in the adapter and hides the control; the next refreshUI
        // folds the list again.
        if (view == checkFolded) {
            mAdapter.setNewData(message.txtImgMessageList);
            checkFolded.setVisibility(View.GONE);
        }
    }
}
