/*
 * Shows a small tappable thumbnail of one local photo in a popup just above an anchor view, near
 * the right edge of the screen. recommendPhoto builds, places and returns the popup; tapping the
 * image dismisses it and then forwards the click.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.DensityUtils;
import com.zalmevel.teams.imkit.utils.Utility;

public class RecommendPhotoPop extends PopupWindow {

    private RecommendPhotoPop(Context context, String path, View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.et_popup_recommend_photo, null, false);
        FrescoView iv = contentView.findViewById(R.id.et_recommend_photo);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        iv.setImageURI("file:///" + path);
        setContentView(contentView);
        setWidth(DensityUtils.dp2px(90));
        setHeight(DensityUtils.dp2px(135));
        // Not focusable, so the window underneath keeps input; the empty ColorDrawable background
        // together with outside-touchable lets a touch elsewhere dismiss it.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }

    public static RecommendPhotoPop recommendPhoto(Context context, View anchorView, String path, View.OnClickListener listener) {
        RecommendPhotoPop recommendPhotoPop = new RecommendPhotoPop(context, path, listener);

        // x is the screen width less 92dp, 2dp more than the 90dp width; y is 138dp above the
        // anchor's top, 3dp more than the 135dp height, so the popup ends just above the anchor.
        int x = Utility.getScreenWidth(context) - DensityUtils.dp2px(92);
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int y = anchorLoc[1] - DensityUtils.dp2px(138);
        recommendPhotoPop.showAtLocation(anchorView, Gravity.TOP, x, y);
        return recommendPhotoPop;
    }

}
