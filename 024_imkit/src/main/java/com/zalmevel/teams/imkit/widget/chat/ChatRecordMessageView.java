/*
 * Chat row for a forwarded chat record: it shows an optional title and a summary with one
 * "sender:summary" line per record. After setting the text it measures the summary at its natural
 * width and gives the divider that same width.
 */
package com.zalmevel.teams.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmevel.teams.domain.UIChatRecord;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imlib.common.IMUtils;

public class ChatRecordMessageView extends AbstractMessageView {

    protected View chatRecordContent;
    protected TextView chatRecordTitle;
    protected TextView chatRecordDetail;
    protected View chatRecordDivider;

    public ChatRecordMessageView(Context context, boolean myMessage) {
        super(context, myMessage);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        chatRecordContent = findViewById(R.id.et_chat_record_content);
        chatRecordTitle = (TextView) findViewById(R.id.et_chat_record_title);
        chatRecordDetail = (TextView) findViewById(R.id.et_chat_record_detail);
        chatRecordDivider = findViewById(R.id.et_chat_record_divider);
        chatRecordContent.setVisibility(VISIBLE);
    }

    @Override
    protected View getContentView() {
        return chatRecordContent;
    }

    @Override
    public void refreshUI() {
        super.refreshUI();

        tintBubbleView(chatRecordContent);

        if (TextUtils.isEmpty(message.chatRecordTitle)) {
            chatRecordTitle.setVisibility(GONE);
        } else {
            chatRecordTitle.setVisibility(VISIBLE);
            chatRecordTitle.setText(message.chatRecordTitle);
        }


        StringBuilder sb = new StringBuilder();
        // message.chatRecordList must be non-null. A newline is added only when the summary does
        // not already end in one, so every record ends with a single trailing newline.
        for (UIChatRecord record : message.chatRecordList) {
            sb.append(record.senderName).append(":").append(IMUtils.getMessageSummary(record.messageType, record.moduleType, record.content));
            if ('\n' != sb.charAt(sb.length() - 1)) {
                sb.append("\n");
            }
        }
        // Drops the last newline. Example: records A with "hi" and B with "ok" build
        // "A:hi\nB:ok\n" and end as "A:hi\nB:ok".
        if (!message.chatRecordList.isEmpty()) {
            sb.deleteCharAt(sb.length() - 1);
        }
        chatRecordDetail.setText(sb);
        // A zero height spec is UNSPECIFIED, and the AT_MOST 9999 width lets the text report its
        // own width, which the divider then copies.
        chatRecordDetail.measure(wrapContentSpec, 0);
        ViewGroup.LayoutParams lp = chatRecordDivider.getLayoutParams();
        lp.width = chatRecordDetail.getMeasuredWidth();
        chatRecordDivider.setLayoutParams(lp);
    }
}
