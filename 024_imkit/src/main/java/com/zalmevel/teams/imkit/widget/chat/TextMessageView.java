/*
 * Renders a text chat message inside a tinted bubble. refreshUI turns the content into spans for
 * emoji, URLs and @-mentions, then sizes the text view from its measured width, widening it when a
 * quote of a replied-to message is shown. When Utility.isHttpUrl accepts the whole content and the
 * view is not in chat history, a TextCrawler fetch fills in a link card asynchronously, and a
 * counter ensures that only the latest request's result is drawn. A gesture detector on the text
 * opens TextPreviewActivity on double tap. The touchable flag gates double tap, link movement, and
 * clicks on the reply quote and the card.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevel.teams.domain.AtLink;
import com.zalmevel.teams.domain.Module;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.TextPreviewActivity;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.listener.MessageContentListener;
import com.zalmevel.teams.imkit.preview.LinkPreviewCallback;
import com.zalmevel.teams.imkit.preview.SourceContent;
import com.zalmevel.teams.imkit.preview.TextCrawler;
import com.zalmevel.teams.imkit.provider.LinkColorProvider;
import com.zalmevel.teams.imkit.utils.DensityUtils;
import com.zalmevel.teams.imkit.utils.RenderUtils;
import com.zalmevel.teams.imkit.utils.ReplyView;
import com.zalmevel.teams.imkit.utils.Utility;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.imkit.widget.MovementMethod;

import java.util.List;
import java.util.regex.Pattern;

public class TextMessageView extends AbstractMessageView {

    /**
     * When true, refreshUI stops right after setting the text and skips measurement, width
     * adjustment and the reply quote.
     */
    protected boolean simple;

    public TextMessageView(Context context, boolean myMessage, boolean simple) {
        super(context, myMessage);
        this.simple = simple;
    }

    protected ViewGroup tvLayout;
    protected TextView tvContent;
    protected View replyContainer;
    protected ReplyView replyView;
    // url
    protected View urlPreviewLayout;
    protected FrescoView urlPreviewImage;
    protected TextView urlPreviewTitle;
    protected TextView urlPreviewDesc;
    private Pattern urlPattern;
    // url preview min width
    private int urlPreviewWidth;
    /**
     * Margin of 4dp in pixels, applied to every side of the reply container while a quote is shown
     * and reset to 0 otherwise.
     */
    private int replyMargin;
    // id of the latest preview request started by refreshUI
    private int previewRequestId;

    /**
     * Looks up the child views, starts with the reply container hidden, routes quote clicks to the
     * listener's onReplyContentClick and installs the double-tap detector. It must run before
     * refreshUI or setTouchable, because both dereference these views.
     */
    protected void init(Context context) {
        super.init(context);
        urlPattern = WeaverIM.getUrlPattern();
        urlPreviewWidth = DensityUtils.dp2px(220);
        replyMargin = DensityUtils.dp2px(4);
        tvLayout = findViewById(R.id.et_tv_layout);
        tvLayout.setVisibility(View.VISIBLE);
        tvContent = findViewById(R.id.et_tv_content);
        replyContainer = findViewById(R.id.et_reply_container);
        replyContainer.setVisibility(View.GONE);
        View replyLayout = findViewById(R.id.et_reply_layout);
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onReplyContentClick(v, message);
                }
            }
        });
        replyLayout.setLongClickable(false);
        replyView = new ReplyView(context, replyLayout, true);
        urlPreviewLayout = findViewById(R.id.et_url_preview_layout);
        urlPreviewImage = findViewById(R.id.et_url_preview_image);
        urlPreviewTitle = findViewById(R.id.et_url_preview_title);
        urlPreviewDesc = findViewById(R.id.et_url_preview_desc);

        doubleClickPreview();
    }

    private GestureDetector gestureDetector;

    @SuppressLint("ClickableViewAccessibility")
    private void doubleClickPreview() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap opens the full-text preview only while the view is touchable and a
                // message is bound. Returning false leaves the event unconsumed.
                if (touchable) {
                    if (null != message) {
                        TextPreviewActivity.launch(getContext(), message);
                    }
                }
                return false;
            }
        });

        tvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The && short-circuits, so when the view is not touchable the detector is never
                // fed and no double tap can register. Returning false lets the TextView handle the
                // touch itself.
                return touchable && gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void setTouchable(boolean touchable) {
        super.setTouchable(touchable);
        // Keeps the clickability of the reply quote and the link card in step with the base flag.
        replyView.setClickable(touchable);
        urlPreviewLayout.setClickable(touchable);
    }

    @Override
    protected View getContentView() {
        return tvContent;
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        tintBubbleView(tvLayout);
        // Hides the card first so a card from an earlier bind does not linger. It reappears only
        // when a fresh preview succeeds.
        urlPreviewLayout.setVisibility(View.GONE);
        // Each call claims a new id, and the callback returns early unless its captured id is
        // still the latest. If refreshUI runs twice before the first fetch returns, only the
        // second result is drawn.
        final int requestId = ++previewRequestId;
        // The preview callback captures this same params object, so it may widen the text after
        // this method has set lp.width further down.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        boolean pureUrl = pureUrl(message.content);
        if (pureUrl && !isChatHistory) {
            LinkPreviewCallback linkPreviewCallback = new LinkPreviewCallback() {
                @Override
                public void onPre() {

                }

                @Override
                public void onPos(SourceContent sourceContent, boolean b) {
                    if (requestId != previewRequestId) {
                        return;
                    }
                    // A card appears only when both the title and the description are non-empty;
                    // otherwise it stays hidden.
                    if (!TextUtils.isEmpty(sourceContent.getTitle()) && !TextUtils.isEmpty(sourceContent.getDescription())) {
                        List<String> imageList = sourceContent.getImages();
                        if (null != imageList && !imageList.isEmpty()) {
                            urlPreviewImage.setImageURI(imageList.get(0));
                        } else {
                            // When the result has no image, the card falls back to a res: URI
                            // built from the placeholder drawable id.
                            urlPreviewImage.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(
                                    R.drawable.et_url_placeholder)).build());
                        }
                        urlPreviewTitle.setText(sourceContent.getTitle());
                        urlPreviewDesc.setText(sourceContent.getDescription());
                        urlPreviewLayout.setVisibility(View.VISIBLE);
                        // Widens the text to at least the card width. For example, text measured
                        // at 150px with a 660px card becomes 660px, while wider text keeps its own
                        // width.
                        lp.width = Math.max(urlPreviewWidth, lp.width);
                        tvContent.setLayoutParams(lp);
                        // The click handler is attached only if the view is touchable when the
                        // result arrives. It passes the whole content, which is the URL, to the
                        // global content listener.
                        if (touchable) {
                            urlPreviewLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MessageContentListener listener = WeaverIM.getMessageContentListener();
                                    if (listener != null) {
                                        listener.onUrlClick(getContext(), message.content);
                                    }
                                }
                            });
                        }
                    }
                }
            };

            textCrawler.makePreview(linkPreviewCallback, message.content);
        }

        // message types 1 and 12 are rendered as text
        if (message.messageType == 1 || message.messageType == 12) {
            // Turns off the TextView's own auto-linking, so only spans built by RenderUtils act as
            // links.
            tvContent.setAutoLinkMask(0);
            // Link taps go through the custom MovementMethod, which receives the double-tap
            // detector. A view that is not touchable gets no movement method.
            tvContent.setMovementMethod(touchable ? new MovementMethod(gestureDetector) : null);
            SpannableString spannableContent = RenderUtils.renderReadableEmoji(message.content);
            spannableContent = RenderUtils.renderReadableUrl(mContext, spannableContent);
            // Every @-mention gets the primary color, whichever AtLink it is.
            spannableContent = RenderUtils.renderReadableAtLink(mContext, spannableContent, message.atLinkList, new LinkColorProvider() {
                @Override
                public int getLinkColor(AtLink atLink) {
                    return colorPrimary;
                }
            });
            tvContent.setText(Utility.trim(spannableContent));
        } else {
            // Any other message type shows a fixed not-supported string.
            tvContent.setText(R.string.et_message_type_not_supported);
        }
        if (simple) {
            return;
        }

        // A height spec of 0 is MeasureSpec UNSPECIFIED, so only wrapContentSpec constrains the
        // width that is measured and used below.
        tvContent.measure(wrapContentSpec, 0);
        int tvContentWidth = tvContent.getMeasuredWidth();
        ViewGroup.MarginLayoutParams replyContainerLp = (ViewGroup.MarginLayoutParams) replyContainer.getLayoutParams();

        if (null == message.replyMessage) {
            if (pureUrl) {
                // Calling addRule with 0 clears the rule, so a pure URL is not centered
                // vertically, while other text is.
                lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            } else {
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            lp.width = tvContentWidth;
            replyContainer.setVisibility(View.GONE);
            replyView.hide();
            tvContent.setLayoutParams(lp);
            // Clears the reply margins so a view that earlier showed a quote does not keep its 4dp
            // spacing.
            replyContainerLp.leftMargin = 0;
            replyContainerLp.topMargin = 0;
            replyContainerLp.rightMargin = 0;
            replyContainerLp.bottomMargin = 0;
        } else {
            replyContainer.setVisibility(View.VISIBLE);
            lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);

            String replyContent = message.replyMessage.content;
            // A non-zero moduleType prefixes the quote with the module's short name inside 【】
            // brackets.
            if (message.replyMessage.moduleType != 0) {
                replyContent = "【" + getContext().getString(Module.getShortName(message.replyMessage.moduleType)) + "】" + replyContent;
            }
            SpannableString spannableReply = RenderUtils.renderReadableEmoji(replyContent);
            // A replyType of 1 draws the quote as a reply; any other value draws it as a
            // reference.
            boolean reply = message.replyMessage.replyType == 1;
            if (reply) {
                replyView.insertReplyMessage(message.replyMessage.sender, message.replyMessage.type, spannableReply);
            } else {
                replyView.insertRefMessage(message.replyMessage.sender, message.replyMessage.type, spannableReply);
            }
            // ReplyView sets the final text width from the quote style and the measured text
            // width.
            lp.width = replyView.adjustMessageWidth(reply, tvContentWidth);
            tvContent.setLayoutParams(lp);
            replyContainerLp.leftMargin = replyMargin;
            replyContainerLp.topMargin = replyMargin;
            replyContainerLp.rightMargin = replyMargin;
            replyContainerLp.bottomMargin = replyMargin;
        }
    }

    /**
     * Cancelled in onDetachedFromWindow, so any pending preview fetch stops once the view leaves
     * the window.
     */
    private TextCrawler textCrawler = new TextCrawler();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        textCrawler.cancel();
    }

    /**
     * Static so that callers can classify content without a view; it delegates entirely to
     * Utility.isHttpUrl.
     */
    public static boolean pureUrl(String content) {
        return Utility.isHttpUrl(content);
    }
}
