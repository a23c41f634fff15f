/*
 * A frame that shows one status line for a list, such as loading, no data or no more data, or any
 * custom text. It inflates a single layout and changes only that layout's text view.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmevel.teams.imkit.R;

/**
 * <li>列表数据状态视图</li>
 * <p/>
 */

public class ListStatusView extends FrameLayout {
    private TextView tvContent;


    public ListStatusView(@NonNull Context context) {
        this(context, null);
    }

    public ListStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ListStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The show methods throw NullPointerException if the inflated layout has no et_tv_content.
        inflate(getContext(), R.layout.et_view_empty, this);
        tvContent = (TextView) findViewById(R.id.et_tv_content);
    }

    public void showLoadingText() {
        tvContent.setText(R.string.et_loading_data);
    }

    public void showNoDataText() {
        tvContent.setText(R.string.et_no_data_available);
    }

    /**
     * Uses a different string resource from showNoDataText.
     */
    public void showNoMoreDataText() {
        tvContent.setText(R.string.et_no_more_data);
    }

    public void setText(String text) {
        tvContent.setText(text);
    }
}
