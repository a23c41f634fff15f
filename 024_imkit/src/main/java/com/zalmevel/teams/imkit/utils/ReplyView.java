/*
 * Wraps an inflated reply or quote layout, filling in the sender line, the content text with a
 * type icon, and a side divider. In composer mode it shows the close button and reserves room for
 * it. In message mode it wraps its content and draws a divider chosen by sender and kind. The
 * expected order is to construct, call insertReplyMessage or insertRefMessage, then call
 * adjustMessageWidth to fit the layout to the message bubble.
 */
package com.zalmevel.teams.imkit.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.widget.FrescoView;

import q.rorbin.badgeview.DisplayUtil;

public class ReplyView {
    private Context context;
    private View    replyLayout;
    private TextView tvReplyTarget;
    private View vClose;
    private ViewGroup replyContentLayout;
    private TextView tvReplyContent;
    
    private FrescoView replyPic;
    private View quoteRight;
    private View divider;

    /**
     * AT_MOST with a very large size, so measuring returns the content's natural width.
     */
    private final int wrapContentSpec;
    /**
     * Temporary wrap-content params swapped onto the layout only while measuring its natural
     * width.
     */
    private final ViewGroup.LayoutParams wrapContentLp;
    /**
     * Upper bound on the reply block width, 220dp converted to pixels for this display.
     */
    private final int maxWidth;

    private boolean showInMessage;
    
    public ReplyView(Context c, View replyLayout) {
        this(c, replyLayout, false);
    }
    
    public ReplyView(Context c, View replyLayout, boolean showInMessage) {
        context = c;
        this.showInMessage = showInMessage;

        this.replyLayout = replyLayout;
        tvReplyTarget = replyLayout.findViewById(R.id.et_reply_target);
        vClose = replyLayout.findViewById(R.id.et_close);
        replyContentLayout = replyLayout.findViewById(R.id.et_reply_content_layout);
        tvReplyContent = replyLayout.findViewById(R.id.et_reply_content);

        // Message mode wraps width to content. Composer mode shows the close button and reserves
        // 32dp on the right of the target line.
        if(showInMessage) {
            ViewGroup.LayoutParams lp = this.replyLayout.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            vClose.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvReplyTarget.getLayoutParams();
            lp.rightMargin = DisplayUtil.dp2px(c, 32);
        }
        
        replyPic = replyLayout.findViewById(R.id.et_reply_content_picture);
        quoteRight = replyLayout.findViewById(R.id.et_quote_right);
        divider = replyLayout.findViewById(R.id.et_divider);

        wrapContentSpec = View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST);
        wrapContentLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        maxWidth = DisplayUtil.dp2px(c, 220);
    }

    public void insertReplyMessage(UserInfo msgSender, int contentType, CharSequence plainTxt) {
        insert(msgSender, contentType, plainTxt, true);
    }

    public void insertRefMessage(UserInfo msgSender, int contentType, CharSequence plainTxt) {
        insert(msgSender, contentType, plainTxt, false);
    }

    /**
     * isReply selects reply or quote. A quote also shows the quoteRight view, uses the quote label
     * and, in message mode, a dashed divider.
     */
    private void insert(UserInfo msgSender, int contentType, CharSequence plainTxt, boolean isReply) {
        if (!replyLayout.isShown()) {
            replyLayout.setVisibility(View.VISIBLE);
        }

        quoteRight.setVisibility(isReply ? View.GONE : View.VISIBLE);
        
        // Falls back to the localized unknown label when the sender has no name.
        String senderName = TextUtils.isEmpty(msgSender.getName()) ? context.getString(R.string.et_unknown) : msgSender.getName();
        tvReplyTarget.setText(context.getString(isReply ? R.string.et_reply_target : R.string.et_quote_target, senderName));
        
        tvReplyContent.setText(plainTxt);

        // content types: 4 file, 7 video, 5 location, 2 image
        if(contentType == 4) {
            tvReplyContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.et_ic_reply_attachment,0,0,0);
        }else if(contentType == 7) {
            tvReplyContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.et_ic_reply_video,0,0,0);
        }else if(contentType == 5) {
            tvReplyContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.et_ic_reply_position,0,0,0);
        }else if(contentType == 2) {
            tvReplyContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.et_ic_reply_pic,0,0,0);
        }else{
            // Clears any icon set by an earlier insert on the same views.
            tvReplyContent.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        if (showInMessage) {
            int resId;
            // Right-side drawables when the sender is the logged-in user, left-side otherwise;
            // solid for replies, dashed for quotes.
            if (isReply) {
                resId = msgSender.isLoginUser() ? R.drawable.et_shape_line_right : R.drawable.et_shape_line_left;
            } else {
                resId = msgSender.isLoginUser() ? R.drawable.et_shape_dash_line_right : R.drawable.et_shape_dash_line_left;
            }
            divider.setVisibility(View.VISIBLE);
            divider.setBackgroundDrawable(ContextCompat.getDrawable(context, resId));
        }
    }

    /**
     * Takes the larger of the natural width and the bubble width, capped at maxWidth. For example,
     * at density 2 the cap is 440px: a bubble of 150 and a natural width of 300 give 300, and a
     * natural width of 500 gives 440.
     */
    public int adjustMessageWidth(boolean isReply, int msgBubbleWidth) {
        int adjustWidth = msgBubbleWidth;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvReplyContent.getLayoutParams();
        // Resets widths left over from an earlier call so they don't inflate the natural
        // measurement.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        ViewGroup.LayoutParams dividerLp = divider.getLayoutParams();
        dividerLp.width = 0;

        // Kept so the original params object can be restored, carrying the new width, after
        // measuring.
        ViewGroup.LayoutParams parentLp = replyLayout.getLayoutParams();
        replyLayout.setLayoutParams(wrapContentLp);
        // A height spec of 0 is UNSPECIFIED, so only width matters here.
        replyLayout.measure(wrapContentSpec, 0);
        adjustWidth = Math.max(replyLayout.getMeasuredWidth(), adjustWidth);

        adjustWidth = Math.min(adjustWidth, maxWidth);
        parentLp.width = adjustWidth;
        dividerLp.width = parentLp.width;

        // For quotes, measure at the final exact width, then measure the content at its natural
        // width. If the natural width is larger, the text view shrinks by the overflow: content
        // 200 exact versus 230 natural shrinks the text by 30.
        if(!isReply) {
            replyLayout.measure(View.MeasureSpec.makeMeasureSpec(adjustWidth, View.MeasureSpec.EXACTLY), 0);
            int contentLayoutWidth = replyContentLayout.getMeasuredWidth();
            replyContentLayout.measure(wrapContentSpec, 0);
            int margin = replyContentLayout.getMeasuredWidth() - contentLayoutWidth;
            if(margin > 0) {
                lp.width = tvReplyContent.getMeasuredWidth() - margin;
            }
        }

        // Restores the original params with the new width, which also requests a relayout.
        replyLayout.setLayoutParams(parentLp);

        return adjustWidth;
    }

    /**
     * Reports the last width set on the layout params, which before adjustMessageWidth may be a
     * constant such as WRAP_CONTENT.
     */
    public int getWidth () {
        return replyLayout.getLayoutParams().width;
    }

    public void hide() {
        replyLayout.setVisibility(View.GONE);
    }

    public boolean isShown() {
        return replyLayout.isShown();
    }

    public void setClickable(boolean clickable) {
        replyLayout.setClickable(clickable);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        vClose.setOnClickListener(listener);
    }
}
