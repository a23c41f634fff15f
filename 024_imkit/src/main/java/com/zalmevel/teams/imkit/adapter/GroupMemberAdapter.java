/*
 * Binds group members to grid tiles and can add trailing add-member and remove-member tiles, all
 * wrapped as AdapterItem values told apart by their type. For member tiles, convert shows the
 * avatar, name, role tag and an online-status icon, and attaches a context-menu listener to the
 * avatar. Call setMyRoleType before menus are opened, because that listener compares the viewer's
 * role with the member's role to decide whether to offer a kick-out entry.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.NonNull;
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

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberAdapter.AdapterItem, BaseViewHolder> {

    private int myRoleType;
    /**
     * Adapter position of the last member whose context menu got the kick-out entry; it is left
     * unchanged when no entry is added, so it can still hold an older position.
     */
    private int contextMenuIndex;
    public int getContextMenuIndex() {
        return contextMenuIndex;
    }

    public GroupMemberAdapter() {
        super(R.layout.et_grid_item_group_member);
    }

    public void setMyRoleType(int myRoleType) {
        this.myRoleType = myRoleType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdapterItem adapterItem) {
        // Registers the avatar for the adapter's child-click callback, so the add and remove tiles
        // are clickable too.
        FrescoView avatar = helper.addOnClickListener(R.id.et_avatar).getView(R.id.et_avatar);
        // Holders are reused, so an add or remove tile must drop a menu listener left over from an
        // earlier member binding.
        avatar.setOnCreateContextMenuListener(null);
        if (adapterItem.type == AdapterItem.TYPE_ADD) {
            avatar.setImageURI("res://" + mContext.getPackageName() + "/" + R.drawable.et_ic_add_group_member);
            // The name view is set to gone, but the role tag is only made invisible, so it still
            // keeps its layout space.
            helper.setGone(R.id.et_tv_member_name,false).setVisible(R.id.et_tv_group_host,false);
        } else if (adapterItem.type == AdapterItem.TYPE_REMOVE) {
            avatar.setImageURI("res://" + mContext.getPackageName() + "/" + R.drawable.et_ic_remove_group_member);
            helper.setGone(R.id.et_tv_member_name,false).setVisible(R.id.et_tv_group_host,false);
        } else {
            GroupMember item = adapterItem.member;
            AvatarDisplay.displayPersonalAvatar(avatar, item);
            // The role tag is hidden only when the role type is exactly 1; for every other value
            // its colour and text come from the role helper.
            helper.setGone(R.id.et_tv_member_name, true)
                    .setText(R.id.et_tv_member_name, item.getName())
                    .setBackgroundColor(R.id.et_tv_group_host, mContext.getResources()
                            .getColor(GroupMemberRoleHelper.getColorByRole(item.getRoleType()))).setText(R.id
                            .et_tv_group_host, GroupMemberRoleHelper.getTagByRole(item.getRoleType()))
                    .setVisible(R.id.et_tv_group_host, item.getRoleType() != 1);

            UiDeviceInfo onlineInfo = item.getOnlineInfo();
            int iconId = OnlineStatusOrderHelper.getOnlineInfoIcon(onlineInfo);
            // The offline state shows no icon at all: the status view is removed rather than given
            // the offline drawable.
            if (iconId == R.drawable.et_online_status_offline) {
                helper.setGone(R.id.et_iv_online_status, false);
            } else {
                helper.setGone(R.id.et_iv_online_status, true)
                        .setImageResource(R.id.et_iv_online_status, iconId);
            }

            avatar.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu
                        .ContextMenuInfo menuInfo) {

                    // The entry appears only when the viewer's role order is strictly less than
                    // the member's order, so members with an equal order get no menu item.
                    if (GroupMemberRoleHelper.getRoleTypeOrder(myRoleType) < GroupMemberRoleHelper.getRoleTypeOrder
                            (item.getRoleType())) {
                        // The position is read when the menu opens, not at bind time, so it
                        // reflects any later shifts in the list.
                        contextMenuIndex = helper.getAdapterPosition();
                        // Group 0, item id 1, order 1; menu handlers match on item id 1.
                        menu.add(0, 1, 1, R.string.et_kick_out);
                    }
                }
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears any long-click listener from the recycled item view before the holder is bound
        // again.
        holder.itemView.setOnLongClickListener(null);
    }

    /**
     * The member field is set only by getMemberItem; for add and remove items it stays null, and
     * convert reads it only when the type is neither add nor remove.
     */
    public static class AdapterItem {
        public static final int TYPE_MEMBER = 0;
        public static final int TYPE_ADD = 1;
        public static final int TYPE_REMOVE = 2;
        public GroupMember member;
        public int type;

        public static AdapterItem getMemberItem(GroupMember groupMember) {
            AdapterItem item = new AdapterItem();
            item.member = groupMember;
            item.type = TYPE_MEMBER;
            return item;
        }

        public static AdapterItem getAddItem() {
            AdapterItem item = new AdapterItem();
            item.type = TYPE_ADD;
            return item;
        }

        public static AdapterItem getRemoveItem() {
            AdapterItem item = new AdapterItem();
            item.type = TYPE_REMOVE;
            return item;
        }
    }

}
