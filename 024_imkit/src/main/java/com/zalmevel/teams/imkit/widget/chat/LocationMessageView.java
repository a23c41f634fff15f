/*
 * Shows a location message as a white-tinted card with a title, a detail line and a map image
 * loaded by URI. init binds and reveals the card, and refreshUI fills the three fields from the
 * message.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.widget.FrescoView;

public class LocationMessageView extends AbstractMessageView {
    protected TextView tvLocationTitle;
    protected TextView tvLocationDetail;
    protected FrescoView imgLocation;
    protected View locationContent;

    public LocationMessageView(Context context, boolean myMessage) {
        super(context, myMessage);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        tvLocationTitle = findViewById(R.id.et_tv_location_title);
        tvLocationDetail = findViewById(R.id.et_tv_location_detail);
        locationContent = findViewById(R.id.et_location_content);
        imgLocation = findViewById(R.id.et_location_img);
        locationContent.setVisibility(View.VISIBLE);
        // SRC_IN keeps the background drawable's shape and alpha but paints all of its visible
        // pixels white.
        locationContent.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected View getContentView() {
        return locationContent;
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        tvLocationTitle.setText(message.locationTitle);
        tvLocationDetail.setText(message.locationContent);
        // The image is loaded straight from message.locationImg, with no URL generator applied.
        imgLocation.setImageURI(message.locationImg);
    }


}
