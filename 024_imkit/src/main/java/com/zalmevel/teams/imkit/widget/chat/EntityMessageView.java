/*
 * Chat row for a shared entity: a white card showing an icon loaded from message.entityIcon, a
 * type label and a name, filled after the base render.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.widget.FrescoView;

public class EntityMessageView extends AbstractMessageView {

    protected View entityContent;
    protected TextView tvEntityName;
    protected TextView tvEntityType;
    protected FrescoView entityIcon;

    public EntityMessageView(Context context, boolean myMessage) {
        super(context, myMessage);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        entityIcon = (FrescoView) findViewById(R.id.et_entity_icon);
        tvEntityName = (TextView) findViewById(R.id.et_tv_entity_name);
        // Without a movement method the name text does not handle link or scroll touches itself.
        tvEntityName.setMovementMethod(null);
        tvEntityType = (TextView) findViewById(R.id.et_tv_entity_type);
        entityContent = findViewById(R.id.et_entity_content);
        entityContent.setVisibility(VISIBLE);
        // Tinted white once here instead of through tintBubbleView, so own and others' messages
        // show the same white card.
        entityContent.getBackground().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected View getContentView() {
        return entityContent;
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        entityIcon.setImageURI(message.entityIcon);
        tvEntityType.setText(message.entityType);
        tvEntityName.setText(message.entityName);
    }
}
