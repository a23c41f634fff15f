/*
 * Binds a vertical list of group members, showing each member's name, role tag, online-status icon
 * and avatar. Each row gets a context-menu listener on its whole item view, which offers a
 * kick-out entry based on the role set through setMyRoleType. That listener records the row
 * position in contextMenuIndex, which callers read back through getContextMenuIndex.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.GroupMember;
import com.zalmevel.teams.domain.UiDeviceInfo;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.utils.AvatarDisplay;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.utils.GroupMemberRoleHelper;
import com.zalmevel.teams.utils.OnlineStatusOrderHelper;

import java.util.List;

public class GroupMemberListAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {

    private int myRoleType;
    /**
     * Written only when the kick-out entry is added, so it keeps the previous position when a menu
     * opens without the entry.
     */
    private int contextMenuIndex;
    public int getContextMenuIndex() {
        return contextMenuIndex;
    }
    public GroupMemberListAdapter(List<GroupMember> data) {
        super(R.layout.et_list_item_group_member, data);
    }

    public void setMyRoleType(int myRoleType) {
        this.myRoleType = myRoleType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMember user) {
        // Resolves the role tag to a string; an empty result means the role has no visible label.
        String role = mContext.getResources().getString(GroupMemberRoleHelper.getTagByRole(user.getRoleType()));
        boolean showRole = !TextUtils.isEmpty(role);
        // Without a label the tag view is made invisible, so it keeps its space. Its background
        // colour is still set.
        helper.setText(R.id.et_tv_username, user.getName())
                .setVisible(R.id.et_tv_role, showRole)
                .setBackgroundColor(R.id.et_tv_role, mContext.getResources()
                        .getColor(GroupMemberRoleHelper.getColorByRole(user.getRoleType())));

        UiDeviceInfo onlineInfo = user.getOnlineInfo();
        int iconId = OnlineStatusOrderHelper.getOnlineInfoIcon(onlineInfo);
        // Offline members get no status icon; the view is removed instead of showing the offline
        // drawable.
        if (iconId == R.drawable.et_online_status_offline) {
            helper.setGone(R.id.et_iv_online_status, false);
        } else {
            helper.setGone(R.id.et_iv_online_status, true)
                    .setImageResource(R.id.et_iv_online_status, iconId);
        }

        // The text is set only for visible tags, so a hidden tag may still hold text from an
        // earlier binding of the holder.
        if (showRole) {
            helper.setText(R.id.et_tv_role, role);
        }

        FrescoView avatar = helper.getView(R.id.et_avatar);
        AvatarDisplay.displayPersonalAvatar(avatar, user);

        helper.itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo
                    menuInfo) {

                // The kick-out entry is shown only when the viewer's role order is strictly below
                // the member's, so members with an equal order are excluded.
                if (GroupMemberRoleHelper.getRoleTypeOrder(myRoleType) < GroupMemberRoleHelper.getRoleTypeOrder
                        (user.getRoleType())) {
                    // The position is read when the menu opens, so it stays correct after rows
                    // move.
                    contextMenuIndex = helper.getAdapterPosition();
                    menu.add(0, 1, 1, R.string.et_kick_out);
                }
            }

        });
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Drops any long-click listener from the item view when the holder is recycled.
        holder.itemView.setOnLongClickListener(null);
    }
}
