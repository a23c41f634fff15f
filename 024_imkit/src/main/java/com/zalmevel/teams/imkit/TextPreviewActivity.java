/*
 * Shows one message's text full screen. launch puts the UIMessage into the intent as a parcelable
 * extra, and onCreate reads it back and builds the view in code: a ScrollView around one
 * selectable TextView, with no layout file.
 */
package com.zalmevel.teams.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.utils.RenderUtils;

/**
 * A text message on its own, large and selectable (a double tap on the message opens it); a tap closes it.
 */
public class TextPreviewActivity extends Activity {
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    public static void launch(Context context, UIMessage message) {
        Intent intent = new Intent(context, TextPreviewActivity.class).putExtra(EXTRA_MESSAGE, message);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIMessage message = getIntent().getParcelableExtra(EXTRA_MESSAGE);
        TextView text = new TextView(this);
        text.setId(R.id.et_tv_content);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // This is 24 dp in pixels: at density 2.0 the padding is 48 px on each side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextIsSelectable(true);
        // Without a message or content the view stays empty, but a tap still closes it.
        if (message != null && message.content != null) {
            // The renderings nest: emoji first, then links in that result, then the @ mentions,
            // each mention coloured with RenderUtils.atLinkColor.
            text.setText(RenderUtils.renderReadableAtLink(this,
                    RenderUtils.renderReadableUrl(this, RenderUtils.renderReadableEmoji(message.content)),
                    message.atLinkList, new com.zalmevel.teams.imkit.provider.LinkColorProvider() {
                        @Override
                        public int getLinkColor(com.zalmevel.teams.domain.AtLink atLink) {
                            return RenderUtils.atLinkColor;
                        }
                    }));
            // Without LinkMovementMethod the link spans would show but not react to taps.
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
