/*
 * A settings row with a title, a content text, a bottom divider and, on the right, either an image
 * or a Switch, chosen by the field type. initView inflates the children and applies the optional
 * XML attributes once; the public setters change the same children later. In switch mode the whole
 * row takes the click: each click flips the Switch and reports the new state to the listener. The
 * type starts as 0 (TYPE_JUMP) unless an attribute or setType changes it.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalmevel.teams.imkit.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import q.rorbin.badgeview.DisplayUtil;

public class CommonFieldView extends RelativeLayout implements View.OnClickListener {
    private TextView tvTitle;
    private View vBottomLine;
    private Switch vSwitch;
    /**
     * One of the FieldType values; onClick reads it, and only TYPE_SWITCH makes a click do
     * anything.
     */
    private int mType;
    private ImageView ivRight;
    private TextView tvContent;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public CommonFieldView(Context context) {
        this(context, null);
    }

    public CommonFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The findViewById calls below need these ids in the inflated layout; a missing one leaves
        // its field null.
        inflate(context, R.layout.et_common_field_view, this);

        tvTitle = (TextView) findViewById(R.id.et_tv_title);
        vBottomLine = findViewById(R.id.et_v_bottom_line);
        tvContent = (TextView) findViewById(R.id.et_tv_content);
        ivRight = (ImageView) findViewById(R.id.et_iv_right);
        vSwitch = (Switch) findViewById(R.id.et_switch);

        // A view built from code has no attrs, so the layout's own texts and visibilities stay and
        // the type stays TYPE_JUMP.
        if (null != attrs) {
            final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.et_CommonFieldView);
            if (array.hasValue(R.styleable.et_CommonFieldView_et_title)) {
                String title = array.getString(R.styleable.et_CommonFieldView_et_title);
                tvTitle.setText(title);
            }
            if (array.hasValue(R.styleable.et_CommonFieldView_et_content)) {
                String content = array.getString(R.styleable.et_CommonFieldView_et_content);
                tvContent.setText(content);
            }
            if (array.hasValue(R.styleable.et_CommonFieldView_et_show_bottom_line)) {
                boolean showBottomLine = array.getBoolean(R.styleable.et_CommonFieldView_et_show_bottom_line, true);
                // INVISIBLE rather than GONE, so the row keeps the divider's space when it is
                // hidden.
                vBottomLine.setVisibility(showBottomLine ? VISIBLE : INVISIBLE);
            }
            if (array.hasValue(R.styleable.et_CommonFieldView_et_bottom_line_left_margin)) {
                int bottomLineMarginLeft = array.getDimensionPixelSize(R.styleable.et_CommonFieldView_et_bottom_line_left_margin,
                        DisplayUtil.dp2px(context, 16));
                // The params are changed in place; this runs inside the constructor, before the
                // first layout pass reads them.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vBottomLine.getLayoutParams();
                lp.leftMargin = bottomLineMarginLeft;
            }
            if (array.hasValue(R.styleable.et_CommonFieldView_et_type)) {
                mType = array.getInt(R.styleable.et_CommonFieldView_et_type, FieldType.TYPE_JUMP);
            }
            array.recycle();
        }
        // Only switch mode changes visibility here; for TYPE_JUMP the layout's defaults for the
        // image and the Switch stay as they are.
        if (mType == FieldType.TYPE_SWITCH) {
            vSwitch.setVisibility(VISIBLE);
            ivRight.setVisibility(GONE);
            setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is ignored and the Switch is not flipped.
        if (mType == FieldType.TYPE_SWITCH && mOnCheckedChangeListener != null) {

            vSwitch.setChecked(!vSwitch.isChecked());
            // Reports the state after the flip, for example true when the Switch was off.
            mOnCheckedChangeListener.onCheckedChanged(this, vSwitch.isChecked());
        }
    }

    public void setTitle(@StringRes int title) {
        tvTitle.setText(title);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setShowBottomLine(boolean show) {
        vBottomLine.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setBottomLineMarginLeft(int px) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vBottomLine.getLayoutParams();
        lp.leftMargin = px;
        // Setting the params again requests a new layout, so the margin also takes effect on a row
        // that is already shown.
        vBottomLine.setLayoutParams(lp);
    }

    /**
     * Sets both visibilities explicitly, so the row can switch between the two modes in either
     * direction.
     */
    public void setType(@FieldType int type) {
        mType = type;
        if (mType == FieldType.TYPE_SWITCH) {
            vSwitch.setVisibility(VISIBLE);
            ivRight.setVisibility(GONE);
        } else {
            vSwitch.setVisibility(GONE);
            ivRight.setVisibility(VISIBLE);
        }
    }

    public void setContent(@StringRes int content) {
        tvContent.setText(content);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public boolean isChecked() {
        return vSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        // Changes the Switch only; the OnCheckedChangeListener is not called.
        vSwitch.setChecked(checked);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CommonFieldView fieldView, boolean checked);
    }

    /**
     * Holds the two type constants; with SOURCE retention the annotation only marks int parameters
     * such as setType's and is not kept at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FieldType {
        int TYPE_JUMP = 0;
        int TYPE_SWITCH = 1;
    }
}
