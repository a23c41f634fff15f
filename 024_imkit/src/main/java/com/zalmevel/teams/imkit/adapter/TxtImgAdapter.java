/*
 * Binds text-and-image messages into list rows: each row shows the title, reports clicks on the
 * whole item, and loads an icon from fileId when one is present.
 */
package com.zalmevel.teams.imkit.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.UITxtImgMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.imlib.WeaverIMClient;

public class TxtImgAdapter extends BaseQuickAdapter<UITxtImgMessage, BaseViewHolder> {
    public TxtImgAdapter() {
        super(R.layout.et_list_item_txt_img);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UITxtImgMessage item) {
        // setGone here takes a visibility flag, so the icon view is visible only when fileId is
        // non-empty.
        FrescoView icon = helper.setText(R.id.et_txt_img_list_title, item.title)
            .addOnClickListener(R.id.et_txt_img_list_item)
            .setGone(R.id.et_txt_img_list_icon, !TextUtils.isEmpty(item.fileId))
            .getView(R.id.et_txt_img_list_icon);
        if (!TextUtils.isEmpty(item.fileId)) {
            // A fileId that starts with "http" in any letter case is loaded as a URL directly; any
            // other value is turned into an original-size image URL by the client's generator.
            if (item.fileId.toLowerCase().startsWith("http")) {
                icon.setImageURI(item.fileId);
            } else {
                icon.setImageURI(Uri.parse(WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(item.fileId)));
            }
        }
    }
}
