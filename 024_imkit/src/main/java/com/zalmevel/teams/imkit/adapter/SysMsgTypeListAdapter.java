/*
 * Renders a sectioned list of system-message filter conditions, where header rows show a plain
 * label and item rows show a condition's name in a color that depends on whether it is selected.
 * ConditionListItem wraps either a header string or a condition, so the section adapter can pick
 * the header layout or the item layout for each row.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.fragment.SysMessageFilterFragment;

import java.util.List;

public class SysMsgTypeListAdapter extends BaseSectionQuickAdapter<SysMsgTypeListAdapter.ConditionListItem, BaseViewHolder> {
    public SysMsgTypeListAdapter(List<ConditionListItem> data) {
        super(R.layout.et_list_item_sys_msg_type, R.layout.et_list_section_header_sys_msg_type, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ConditionListItem item) {
        helper.setText(R.id.et_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConditionListItem item) {
        // The color is read from item.t.selected on every bind, so a changed selection shows only
        // once the row is bound again.
        helper.setText(R.id.et_text, item.t.name)
            .setTextColor(R.id.et_text, ContextCompat.getColor(mContext,
                item.t.selected ? R.color.et_filter_text_color_selected :
                R.color.et_filter_text_color));
    }

    public static class ConditionListItem extends SectionEntity<SysMessageFilterFragment.FilterCondition> {
        public ConditionListItem(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public ConditionListItem(SysMessageFilterFragment.FilterCondition filterCondition) {
            super(filterCondition);
        }
    }
}
