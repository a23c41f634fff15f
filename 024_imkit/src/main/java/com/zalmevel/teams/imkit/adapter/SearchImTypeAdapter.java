/*
 * Shows one search result per row with an icon, a title highlighted for the keyword, and a
 * subtitle chosen by the item's type. Subtitle markup is parsed so that em elements become colored
 * text. Types 8 and 9 can replace the subtitle with a count read from JSON in ext. As binding
 * reaches the last rows, the optional listener is asked to load more.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.UISearchSessionItem;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.listener.LoadMoreListener;
import com.zalmevel.teams.imkit.widget.FrescoView;

import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

public class SearchImTypeAdapter extends BaseQuickAdapter<UISearchSessionItem, BaseViewHolder> {

    private String mKeyword;

    private LoadMoreListener mListener;


    public SearchImTypeAdapter(@Nullable List<UISearchSessionItem> data) {
        super(R.layout.et_list_item_search_session_item, data);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public void setListener(LoadMoreListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UISearchSessionItem item) {
        FrescoView avatar = helper.getView(R.id.et_image);
        avatar.setImageURI(item.icon);
        // When a corp name is present it is appended in parentheses. String concatenation makes
        // the title a plain String at that point.
        CharSequence title = highlightKeyword(item.name, mKeyword);
        // The divider is shown on every row except the last. With 3 items, positions 0 and 1 show
        // it and position 2 hides it.
        helper.setText(R.id.et_tv_title, TextUtils.isEmpty(item.corpName) ? title : title + "(" + item.corpName + ")")
                .setGone(R.id.et_divider, helper.getAdapterPosition() < getItemCount() - 1)
                .addOnClickListener(R.id.et_image, R.id.et_content_layout);

        CharSequence content = "";
        // Type 7 shows the mobile number highlighted for the keyword. Other types show ext only
        // when it is non-empty, and type 6 gets the et_contains string put in front of it.
        if (item.type == 7) {
            content = highlightKeyword(item.mobile, mKeyword);
        } else if (!TextUtils.isEmpty(item.ext)) {
            String ext;
            if (item.type == 6) {
                ext = mContext.getString(R.string.et_contains) + item.ext;
            } else {
                ext = item.ext;
            }
            Document doc = Jsoup.parse(ext);
            Elements elements = doc.getAllElements();
            for (Element element : elements) {
                Tag tag = element.tag();
                if (tag != null && "em".equals(tag.getName())) {
                    // Each em element is replaced by unescaped font markup holding its plain text,
                    // which Html.fromHtml renders in the fixed color.
                    Node node = new DataNode("<font color='#DE5B5A'>" + element.text() + "</font>");
                    element.replaceWith(node);
                }
            }
            content = Html.fromHtml(doc.toString());
        }
        TextView tv = helper.getView(R.id.et_tv_content);
        tv.setText(content, TextView.BufferType.SPANNABLE);
        // The subtitle area is hidden when no content was produced.
        helper.setGone(R.id.et_subtitle_layout, !TextUtils.isEmpty(content));
        // For types 8 and 9, an ext that starts with "{" is parsed as JSON, and a "count" field
        // replaces the subtitle text with the formatted count string. If parsing fails, the
        // exception is printed and the subtitle built above stays.
        if (item.type == 8 || item.type == 9) {
            if (!TextUtils.isEmpty(item.ext) && item.ext.startsWith("{")) {
                try {
                    JSONObject jsonObject = new JSONObject(item.ext);
                    if (jsonObject.has("count")) {
                        helper.setText(R.id.et_tv_content, mContext.getString(R.string.et_chat_record_with_count, jsonObject.getInt("count")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Fires for each bind of either of the last two rows, as in SearchChatHistoryAdapter.
        if (null != mListener && helper.getAdapterPosition() >= getItemCount() - 2) {
            mListener.onLoadMore();
        }
    }

    /**
     * Wraps every exact, case-sensitive occurrence of the keyword in a font tag and renders the
     * result as HTML. For example, "abcab" with keyword "ab" gets two colored "ab" runs. A null,
     * empty or whitespace-only keyword returns the content unchanged.
     */
    private CharSequence highlightKeyword(CharSequence content, String mKeyword) {
        if (!TextUtils.isEmpty(mKeyword) && !TextUtils.isEmpty(mKeyword.trim())) {
            // literal match: the keyword is user input, not a pattern
            content = Html.fromHtml(content.toString().replace(mKeyword, "<font color='#DE5B5A'>" + mKeyword + "</font>"));
        }
        return content;
    }


}
