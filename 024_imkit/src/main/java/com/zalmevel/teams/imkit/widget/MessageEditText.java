/*
 * An EditText for composing messages that shows @-mentions as image chips and formats them for
 * sending. Typing "@" is detected by comparing the cursor before and after each edit and reported
 * to a listener; the caller then passes the chosen targets to insertAtTarget, which replaces the
 * text with AtSpan chips drawn from an off-screen TextView. getContent rewrites each chip's text
 * into the ":@uid; " form, and getAtTargetList returns the targets. Every edit also passes through
 * an emoticon filter, some TextView calls are retried with plain text when they throw
 * ArrayIndexOutOfBoundsException, and back-key releases and later size changes are reported to
 * listeners.
 */
package com.zalmevel.teams.imkit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalmevel.teams.domain.AtTarget;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.keyboard.EteamsFilter;
import com.zalmevel.teams.imkit.keyboard.interfaces.EmoticonFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * <li>消息ET,内部封装@解析,回退键返回监听等</li>
 * <p>
 */
public class MessageEditText extends DetectDelEventEditText implements TextWatcher {

    /**
     * Default chip text colour; the et_atTextColor attribute replaces it when set.
     */
    @ColorInt
    private int atTextColor = Color.parseColor("#1085FF");
    private OnBackKeyClickListener onBackKeyClickListener;
    private OnSizeChangedListener onSizeChangedListener;
    private OnAtSomeoneListener onAtSomeoneListener;
    /**
     * Applied on every edit from onTextChanged; set to null, filtering is skipped.
     */
    private EmoticonFilter emoticonFilter = new EteamsFilter();
    /**
     * Cursor position saved in beforeTextChanged and read in afterTextChanged for the same edit.
     */
    private int textStart;


    public MessageEditText(Context context) {
        super(context);
        init(null);
    }

    public MessageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MessageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (null != attrs) {
            final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.et_MessageEditText);
            atTextColor = array.getColor(R.styleable.et_MessageEditText_et_atTextColor, atTextColor);
            array.recycle();
        }
        // Registers itself as a watcher so that the before and after callbacks run on every edit.
        addTextChangedListener(this);
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener onBackKeyClickListener) {
        this.onBackKeyClickListener = onBackKeyClickListener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    public void setOnAtSomeoneListener(OnAtSomeoneListener onAtSomeoneListener) {
        this.onAtSomeoneListener = onAtSomeoneListener;
    }

    /**
     * 出现ArrayIndexOutOfBoundsException时以纯文本重设内容后重试
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException e) {
            // The String has no spans, so any @ chips lose their AtSpan and then stay as plain
            // "@name" text.
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 出现ArrayIndexOutOfBoundsException时以纯文本重设内容后重试
     */
    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    /**
     * 出现ArrayIndexOutOfBoundsException时改为设置纯文本
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException e) {
            // A String carries no spans, so this call re-enters the method with plain text.
            setText(text.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textStart = getSelectionStart();
    }

    /**
     * This one method is both TextView's own hook and this watcher's callback, so TextView calls
     * it through both paths for a single edit.
     */
    @Override
    public final void onTextChanged(CharSequence arg0, int start, int lengthBefore, int after) {
        super.onTextChanged(arg0, start, lengthBefore, after);

        if (null != emoticonFilter) {
            emoticonFilter.filter(this, arg0, start, lengthBefore, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: the cursor is at 5 before an edit and 6 after typing "@", so the substring is
        // "@" and the listener fires. Pasting "@x" gives "@x" and fires nothing, and a deletion
        // leaves the cursor at or before textStart, so the check is skipped.
        int afterTextStart = getSelectionStart();
        if (textStart < afterTextStart) {
            String input = s.toString();
            String oldText = input.substring(textStart, afterTextStart);
            if ("@".equals(oldText)) {
                if (null != onAtSomeoneListener) {
                    onAtSomeoneListener.onAtSomeone();
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Reports only the release of the back key, once per press. The event is still
        // passed on.
        if (null != onBackKeyClickListener && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            onBackKeyClickListener.onBackKeyClick();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first sizing, so only later resizes reach the listener.
        if (oldh > 0) {
            if (null != onSizeChangedListener) {
                onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
            }
        }
    }

    /**
     * 插入@信息
     *
     * @param userInfoList 所需插入列表
     * @param needAtChar   是否需要插入@字符
     */
    public void insertAtTarget(List<AtTarget> userInfoList, boolean needAtChar) {
        int start = getSelectionStart();
        // -1 means there is no cursor, so the chips go at the end of the text.
        if (start == -1) start = getText().length();
        boolean isFirst = true;

        for (AtTarget target : userInfoList) {
            int end = start;
            StringBuilder sb = new StringBuilder();
            // When no "@" is needed, the one already typed just before the cursor is replaced by
            // the first chip. Example: in "hi @" with the cursor at 4, start becomes 3 and end 4,
            // "@Ann " replaces that "@", and the next chip starts at 3+5=8. Later targets have end
            // equal to start, so they are plain insertions.
            if (isFirst && !needAtChar) {
                start--;
                end = start + 1;
                isFirst = false;
            }
            sb.append("@").append(target.name).append(" ");
            replaceWithAtSpan(start, end, sb.toString(), target);
            start = start + sb.length();
        }
        // Leaves the cursor right after the last chip.
        setSelection(start);
    }

    private void replaceWithAtSpan(int start, int end, String text, AtTarget target) {
        Drawable drawable = generateAtDrawable(text);
        AtSpan atSpan = new AtSpan(drawable, target);
        // The text is replaced first so the span covers the new text; EXCLUSIVE_EXCLUSIVE keeps
        // text typed at either edge out of the chip.
        getText().replace(start, end, text, 0, text.length());
        getText().setSpan(atSpan, start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


    }

    private Drawable generateAtDrawable(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setSingleLine(true);
        view.setTextSize(getTextSize());
        view.setTextColor(atTextColor);
        // The chip is single-line and at most 999px wide.
        int spec = View.MeasureSpec.makeMeasureSpec(999, View.MeasureSpec.AT_MOST);
        view.measure(spec, spec);
        Drawable drawable = convertViewToDrawable(view);
        // Bounds match the bitmap, so the ImageSpan takes exactly that width in the line.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * The view must already be measured, because it is laid out at its measured size. The returned
     * drawable holds a mutable copy of the view's drawing cache.
     */
    public static Drawable convertViewToDrawable(View view) {
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        view.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = view.getDrawingCache();
        // The copy is made before the cache bitmap is recycled on the next line.
        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
        cacheBmp.recycle();
        view.destroyDrawingCache();
        BitmapDrawable drawable = new BitmapDrawable(viewBmp);
        return drawable;
    }

    /**
     * 返回格式化后的字符
     */
    public String getContent() {
        // Each "@name" becomes ":@uid; ". For example, "hi @Ann " with uid 7 becomes "hi :@7;  ".
        // Only the text of each chip is replaced; typed text that is not a chip stays.
        final Editable text = getText();
        String plain = text.toString();
        AtSpan[] spans = text.getSpans(0, text.length(), AtSpan.class);
        // Sorted by start from last to first, so replacing a later chip with text of a different
        // length does not shift the start offsets of chips still to be processed.
        Arrays.sort(spans, new Comparator<AtSpan>() {
            @Override
            public int compare(AtSpan a, AtSpan b) {
                return text.getSpanStart(b) - text.getSpanStart(a);
            }
        });
        StringBuilder result = new StringBuilder(plain);
        for (AtSpan atSpan : spans) {
            int start = text.getSpanStart(atSpan);
            String at = "@" + atSpan.atTarget.name;
            // Replaces only where the text at the span start still reads "@name", so a chip whose
            // text was edited stays as typed.
            if (start >= 0 && plain.startsWith(at, start)) {
                result.replace(start, start + at.length(), ":@" + atSpan.atTarget.uid + "; ");
            }
        }
        return result.toString();
    }

    /**
     * 获取@对象列表
     */
    public List<AtTarget> getAtTargetList() {
        // Listed in getSpans order, with one entry per chip, so a target inserted twice appears
        // twice.
        AtSpan[] spans = getText().getSpans(0, getText().length(), AtSpan.class);
        List<AtTarget> resultList = new ArrayList<>();
        for (AtSpan atSpan : spans) {
            resultList.add(atSpan.atTarget);
        }
        return resultList;
    }

    /**
     * 返回格式化后的字符串
     */
    public String getReformatAtText() {
        // Returns the same result as getContent.
        return getContent();
    }

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public interface OnAtSomeoneListener {
        void onAtSomeone();
    }

    private static class AtSpan extends ImageSpan {

        AtTarget atTarget;

        AtSpan(Drawable d, AtTarget atTarget) {
            super(d);
            this.atTarget = atTarget;
        }
    }


}
