/*
 * Shows chat-history search results with the sender's avatar and name, the message content and its
 * time, and asks the listener for more as binding nears the end. Content is parsed as HTML, and
 * its em elements are shown as colored text.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.listener.LoadMoreListener;
import com.zalmevel.teams.imkit.utils.AvatarDisplay;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.utils.DateTimeUtils;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

public class SearchChatHistoryAdapter extends BaseQuickAdapter<UIMessage, BaseViewHolder> {

    private LoadMoreListener mListener;

    public SearchChatHistoryAdapter(@Nullable List<UIMessage> data) {
        super(R.layout.et_list_item_search_chat_history, data);
    }

    public void setListener(LoadMoreListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UIMessage item) {
        FrescoView avatar = helper.getView(R.id.et_avatar);
        AvatarDisplay.displayPersonalAvatar(avatar, item.sender);
        // Each em element is replaced by a DataNode holding a font element with the element's
        // plain text. A DataNode's text is written out unescaped, so doc.toString() keeps the font
        // markup, which Html.fromHtml turns into colored spans. Any markup nested inside an em is
        // flattened to text. Empty content stays "".
        CharSequence content = "";
        if (!TextUtils.isEmpty(item.content)) {
            Document doc = Jsoup.parse(item.content);
            Elements elements = doc.getAllElements();
            for (Element element : elements) {
                Tag tag = element.tag();
                if (tag != null && "em".equals(tag.getName())) {
                    Node node = new DataNode("<font color='#22A7F0'>" + element.text() + "</font>");
                    element.replaceWith(node);
                }
            }
            content = Html.fromHtml(doc.toString());
        }

        helper.setText(R.id.et_tv_title, item.sender.getName())
                .setText(R.id.et_tv_content, content)
                .setText(R.id.et_tv_time, DateTimeUtils.getDateTimeDisplay(item.time));

        // Fires while either of the last two rows is bound. With 10 items, positions 8 and 9 both
        // call onLoadMore, so a listener may be called more than once per page.
        if (null != mListener && helper.getAdapterPosition() >= getItemCount() - 2) {
            mListener.onLoadMore();
        }

    }
}
