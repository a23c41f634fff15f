package com.zalmevel.teams.imkit.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.flyco.roundview.RoundTextView;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.ConversationItem;
import com.zalmevel.teams.domain.ConversationItemSortType;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.listener.OnUnreadBubbleDragListener;
import com.zalmevel.teams.imkit.provider.ConversationListRender;
import com.zalmevel.teams.imkit.utils.AvatarDisplay;
import com.zalmevel.teams.imkit.utils.EmojiConversionUtil;
import com.zalmevel.teams.imkit.utils.ThemeUtils;
import com.zalmevel.teams.imkit.widget.FrescoView;
import com.zalmevel.teams.imkit.widget.swipe.SwipeLayout;
import com.zalmevel.teams.utils.DateTimeUtils;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Binds one conversation row: avatar, title, subtitle, unread badge, pinned state, time and a
 * right-hand swipe menu. At most one row's swipe menu is kept open at a time through
 * openSwipeLayout.
 */
public class ConversationListAdapter extends BaseQuickAdapter<ConversationItem, BaseViewHolder> {

    private OnUnreadBubbleDragListener dragListener;
    /**
     * -1 marks "not yet resolved"; the theme color is read once on first use and then cached.
     */
    private int primaryColor = -1;
    private SwipeLayout openSwipeLayout;
    private ConversationListRender listRender;

    public ConversationListAdapter(@Nullable List<ConversationItem> data) {
        super(R.layout.et_list_item_conversation, data);
    }

    public void setDragListener(OnUnreadBubbleDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setConversationListRender(ConversationListRender listRender) {
        this.listRender = listRender;
    }

    public int getPrimaryColor() {
        if (this.primaryColor == -1) {
            this.primaryColor = ThemeUtils.getPrimaryColor(mContext);
        }
        return this.primaryColor;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConversationItem item) {

        // A render hook that returns true takes over the whole row, so none of the default binding
        // below runs.
        if (listRender != null && listRender.preRender(helper, item)) {
            return;
        }

        long start = System.currentTimeMillis();
        SwipeLayout swipeLayout = helper.getView(R.id.et_swipe_layout);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Swiping is allowed only when needTop is set; the delete entry below also depends on this
        // flag.
        boolean swipeEnable = item.needTop;
        swipeLayout.setSwipeEnabled(swipeEnable);
        swipeLayout.setDrag(SwipeLayout.DragEdge.Right, helper.getView(R.id.et_menu_layout));
        ImageView ivTop = helper.getView(R.id.et_iv_top);
        ivTop.setColorFilter(ThemeUtils.getPrimaryColor(mContext), PorterDuff.Mode.SRC_IN);
        // The divider is hidden on the last row only, so the list does not end with a trailing
        // line.
        helper.setVisible(R.id.et_v_bottom_line, helper.getAdapterPosition() < getItemCount() - 1)
                .addOnClickListener(R.id.et_menu_disturb, R.id.et_menu_top, R.id.et_menu_unread, R.id
                        .et_menu_delete, R.id.et_content_layout);

        RoundTextView tvGroupType = helper.getView(R.id.et_group_type);
        tvGroupType.getDelegate().setStrokeColor(getPrimaryColor());
        tvGroupType.setTextColor(getPrimaryColor());
        // The group tag is shown only for groups with a real entity id; an empty id or "0" counts
        // as no entity.
        boolean showGroupType = item.chatTarget != null
                && item.chatTarget.getConversationType() == ConversationType.GROUP
                && !TextUtils.isEmpty(item.chatTarget.getEntityId())
                && !TextUtils.equals("0", item.chatTarget.getEntityId());
        tvGroupType.setVisibility(showGroupType ? View.VISIBLE : View.GONE);
        // Group mask 4 is the value the code treats as the outer-group marker.
        boolean isOuterGroup = item.chatTarget != null && item.chatTarget.getConversationType() == ConversationType
                .GROUP && item.chatTarget.getGroupMask() == 4;
        helper.setGone(R.id.et_outer_group, isOuterGroup);

        boolean showDelete = showDelete(item);
        boolean otherTeamType = item.chatTarget != null && (item.chatTarget.getConversationType() == ConversationType
                .OTHER_TEAM_FOLDER || item.chatTarget.getConversationType() == ConversationType.OTHER_TEAM);
        // Rows whose group type is 1 get no do-not-disturb entry, and neither do other-team rows.
        boolean showDisturb = item.chatTarget != null && !otherTeamType && item.chatTarget.getGroupType() != 1;
        // "Mark unread" is offered only for private chats, helper chats and groups of group type
        // 0.
        boolean showUnread = item.chatTarget != null && !otherTeamType && ((item.chatTarget.getConversationType() ==
                ConversationType.GROUP && item.chatTarget.getGroupType() == 0) ||
                item.chatTarget.getConversationType() == ConversationType.PRIVATE || item.chatTarget.getConversationType()
                == ConversationType.HELPER);
        // The pin icon is always hidden here. The pinned state is shown by the background in
        // renderTopStatus instead.
        helper.setVisible(R.id.et_iv_top, false).setVisible(R.id.et_iv_disturb, !otherTeamType && !item
                .isCustomizedItem() && !item.disturb)
                .setGone(R.id.et_menu_unread, showUnread)
                .setGone(R.id.et_menu_delete, !otherTeamType && swipeEnable && showDelete)
                .setGone(R.id.et_menu_top, item.needTop)
                .setGone(R.id.et_menu_disturb, !otherTeamType && showDisturb);
        helper.setVisible(R.id.et_iv_right, item.showRightArrow)
                .setVisible(R.id.et_tv_time, item.showTime);

        // Each layout pass snaps the row shut without animation, so a recycled view never shows a
        // menu left open by its previous item.
        swipeLayout.addOnLayoutListener(new SwipeLayout.OnLayout() {
            @Override
            public void onLayout(SwipeLayout v) {
                v.close(false, false);
            }
        });

        // Listeners are added on every bind and cleared only in onViewRecycled, so one view can
        // collect several listeners while it stays attached.
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // When a new row starts opening, it becomes the open row and the old one is
                // closed. The close is posted so it runs after the current touch handling.
                final SwipeLayout openLayout = openSwipeLayout;
                openSwipeLayout = layout;
                if (openLayout != null) {
                    openLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            openLayout.close(true, false);
                        }
                    });
                }
            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                // The field is cleared only if the closing row is the one being tracked. Otherwise
                // a newer open row would be lost.
                if (openSwipeLayout == layout) {
                    openSwipeLayout = null;
                }
            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });

        long t1 = System.currentTimeMillis();

        renderAvatar(helper, item);

        long t2 = System.currentTimeMillis();

        renderTitle(helper, item);

        long t3 = System.currentTimeMillis();
        // The chat title color is used only for private and group chats whose group type is not 1.
        // Every other row uses the "other" color.
        helper.setTextColor(R.id.et_tv_title, mContext.getResources().getColor(item.chatTarget != null && (item
                .chatTarget.getConversationType() == ConversationType.PRIVATE || item.chatTarget.getConversationType()
                == ConversationType.GROUP) && item.chatTarget.getGroupType() != 1 ? R.color
                .et_session_list_title_chat : R.color.et_session_list_title_other));

        long t4 = System.currentTimeMillis();


        renderSubTitle(helper, item);

        long t5 = System.currentTimeMillis();

        renderTopStatus(helper, item);

        long t6 = System.currentTimeMillis();

        renderUpdateTime(helper, item);

        long t7 = System.currentTimeMillis();

        renderUnreadCount(helper, item);

        long t8 = System.currentTimeMillis();
        renderDisturbStatus(helper, item);

        long t9 = System.currentTimeMillis();

        if (listRender != null) {
            listRender.afterRender(helper, item);
        }

    }

    /**
     * The avatar is chosen in this order: an explicit image URI, then a user avatar when rUid is
     * set, then a group avatar when groupId is set, then the default avatar. With no chatTarget at
     * all, the failure image is shown.
     */
    private void renderAvatar(BaseViewHolder helper, ConversationItem item) {
        FrescoView frescoView = helper.getView(R.id.et_image);
        if (item.image != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(item.image).build();
            frescoView.setImageRequest(request);
        } else {
            ChatTarget chatTarget = item.chatTarget;
            if (chatTarget != null) {
                if (!TextUtils.isEmpty(chatTarget.getrUid())) {
                    UserInfo userInfo = new UserInfo(chatTarget.getrCid(), chatTarget.getrUid(), item.title, null);
                    AvatarDisplay.displayPersonalAvatar(frescoView, userInfo);
                } else if (!TextUtils.isEmpty(chatTarget.getGroupId())) {
                    AvatarDisplay.displayGroupAvatar(frescoView, chatTarget.getGroupId(), chatTarget.getGroupType());
                } else {
                    frescoView.setImageResource(R.drawable.et_ic_default_avatar);
                }
            } else {
                frescoView.setImageResource(R.drawable.et_ic_failure_image);
            }
        }
    }

    private void renderTitle(BaseViewHolder helper, ConversationItem item) {
        helper.setText(R.id.et_tv_title, item.title);
    }

    private void renderSubTitle(BaseViewHolder helper, ConversationItem item) {

        // A reply target on its own marks the row as a draft, even when the draft text is empty.
        boolean isDraft = item.draftReplyTarget != null || !TextUtils.isEmpty(item.draft);

        int remindText = R.string.et_empty;
        boolean showReminder = true;
        if (isDraft) {
            // A null draft is replaced with an empty string, which changes the stored item and not
            // just the view.
            item.draft = item.draft == null ? "" : item.draft;
            remindText = R.string.et_draft;
        } else if (item.remindType == 1) {
            remindText = R.string.et_someone_at_me;
        } else if (item.remindType == 2) {
            remindText = R.string.et_new_reply;
        } else {
            showReminder = false;
        }
        // The reminder label is shown for drafts, or for unread rows that have a remind message
        // id. Remind type 1 shows the "at me" text and type 2 shows the "new reply" text.
        helper.setGone(R.id.et_tv_at, isDraft || item.unreadCount > 0 && !TextUtils.isEmpty(item.remindMsgId))
                .setText(R.id.et_tv_at, remindText)
                .setGone(R.id.et_tv_read_status, item.latestMsgReadStatus!= null)
                .setText(R.id.et_tv_content, resolveTextEmoji(isDraft ? item.draft :
                        item.subTitle))
                .setGone(R.id.et_tv_content, !TextUtils.isEmpty(item.subTitle))
                .setGone(R.id.et_subtitle_layout, showReminder || !TextUtils.isEmpty
                        (item.subTitle));
    }

    /**
     * The badge is created once per avatar view and cached in the view's tag, so rebinding reuses
     * it instead of stacking new badges.
     */
    private void renderUnreadCount(BaseViewHolder helper, ConversationItem item) {
        FrescoView frescoView = helper.getView(R.id.et_image);
        Badge badgeView = (Badge) frescoView.getTag(R.id.et_id_badge_view);
        if (badgeView == null) {
            badgeView = new QBadgeView(mContext).bindTarget((View) frescoView.getParent())
                    .setBadgeGravity(GravityCompat.END | Gravity.TOP)
                    .setBadgeTextSize(12, true).setShowShadow(false);
            frescoView.setTag(R.id.et_id_badge_view, badgeView);
        }
        // Session types 7 and 8 get no drag listener, so their badge cannot be dragged away to
        // clear it.
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(mContext, item.disturb ?
                R.color.et_list_badge_background : R.color.et_list_badge_background_no_disturb))
                .setOnDragStateChangedListener(item.sessionType != 8
                                && item.sessionType != 7 ? new
                                OnDragStateChangedListener(item, helper.getAdapterPosition()) : null);

        // Point-only rows and other-team folders that have unread messages show a plain dot (badge
        // number -1) instead of a count.
        if ((item.showUnreadPoint || (item.chatTarget != null && item.chatTarget.getConversationType() == ConversationType.OTHER_TEAM_FOLDER))
                && item.unreadCount > 0) {
            badgeView.setBadgeNumber(-1).setBadgePadding(4, true).setGravityOffset(8, true)
                    .stroke(Color.TRANSPARENT, 0, true);
        } else {
            // A count of 0 passed here makes the badge library hide the badge.
            badgeView.setBadgeNumber(item.unreadCount).setBadgePadding(5, true).setGravityOffset(0,
                    true)
                    .stroke(Color.WHITE, 2, true);
        }

        // A null read status shows as empty text. Read uses the read color; unread and null use
        // the theme primary color.
        helper.setText(R.id.et_tv_read_status, item.latestMsgReadStatus == null ? "" : "[" +
                mContext.getString(item.latestMsgReadStatus ? R.string.et_read : R.string
                        .et_unread) + "]")
                .setTextColor(R.id.et_tv_read_status, Boolean.TRUE.equals(item.latestMsgReadStatus) ?
                        mContext.getResources().getColor(R.color.et_message_read_color) : ThemeUtils.getPrimaryColor
                        (mContext));

        helper.setText(R.id.et_menu_unread, item.unreadCount > 0 ? R.string.et_mark_read : R.string.et_mark_unread);
    }

    private void renderTopStatus(BaseViewHolder helper, ConversationItem item) {

        // Rows sorted fixed-in-bottom get the pinned background only while they have unread
        // messages.
        boolean isTop = item.top || item.sortType == ConversationItemSortType.fixedInTop || (item.sortType ==
                ConversationItemSortType.fixedInBottom && item.unreadCount > 0);
        helper.setBackgroundRes(R.id.et_content_layout, isTop ? R.drawable.et_bg_top_item_selector : R.drawable
                .et_bg_item_selector)
                .setText(R.id.et_menu_top, item.top ? R.string.et_cancel_top : R.string.et_do_top);
    }

    private void renderUpdateTime(BaseViewHolder helper, ConversationItem item) {
        // An updateTime of 0 means no time, so the text is left empty.
        helper.setText(R.id.et_tv_time, item.updateTime == 0 ? "" : DateTimeUtils.getSimpleDateTimeDisplay
                (item.updateTime));
    }

    /**
     * The label is the action the menu item will perform, so it is chosen from the current disturb
     * flag.
     */
    private void renderDisturbStatus(BaseViewHolder helper, ConversationItem item) {
        helper.setText(R.id.et_menu_disturb, item.disturb ? R.string.et_do_no_disturb : R.string.et_cancel_no_disturb);
    }

    /**
     * Applies partial refreshes. Each String payload re-renders only its own part of the row, and
     * unknown payloads are ignored. Any exception is printed and swallowed so a failed partial
     * bind cannot crash the list.
     */
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, ConversationItem item, @NonNull List<Object>
            payloads) {
        try {
            if (!payloads.isEmpty()) {
                for (Object payload : payloads) {
                    if (payload instanceof String) {
                        String type = (String) payload;
                        switch (type) {
                            case "AVATAR":
                                renderAvatar(helper, item);
                                break;
                            case "TITLE":
                                helper.setText(R.id.et_tv_title, item.title);
                                break;
                            case "SUB_TITLE":
                                renderSubTitle(helper, item);
                                break;
                            case "TOP":
                                renderTopStatus(helper, item);
                                break;
                            case "UPDATE_TIME":
                                renderUpdateTime(helper, item);
                                break;
                            case "UNREAD_COUNT":
                                renderUnreadCount(helper, item);
                                break;
                            case "DISTURB":
                                renderDisturbStatus(helper, item);
                                break;
                            // REMIND payloads are accepted but currently trigger no re-render.
                            case "REMIND":

                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delete is offered for any conversation with a target, except other-team folders, other-team
     * chats and helper chats.
     */
    public static boolean showDelete(ConversationItem item) {
        return item.chatTarget != null && item.chatTarget.getConversationType() != ConversationType.OTHER_TEAM_FOLDER
                && item.chatTarget.getConversationType() != ConversationType.OTHER_TEAM
                && item.chatTarget.getConversationType() != ConversationType.HELPER;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        SwipeLayout swipeLayout = holder.getView(R.id.et_swipe_layout);
        if (swipeLayout != null) {
            // Clears the swipe listeners that convert adds on every bind.
            swipeLayout.removeAllSwipeListener();
        }
    }

    /**
     * Closes the open menu unless the touched view sits directly inside that row's menu layout.
     * Returns true when a menu was closed, so the caller can consume the touch.
     */
    public boolean closeOpenMenu(View view) {
        if (openSwipeLayout != null && view.getParent() != openSwipeLayout.findViewById(R.id.et_menu_layout)) {
            openSwipeLayout.close(true, false);
            openSwipeLayout = null;
            return true;
        }
        return false;
    }

    /**
     * Maps badge drag states to the drag listener. The position is captured at bind time, so it
     * can be stale after later inserts or removals.
     */
    private class OnDragStateChangedListener implements Badge.OnDragStateChangedListener {
        private ConversationItem item;
        private int position;

        OnDragStateChangedListener(ConversationItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onDragStateChanged(int dragState, Badge badge, View targetView) {

            if (dragListener != null) {
                // 1: drag started, 4: drag canceled, 5: drag completed
                switch (dragState) {
                    case 1:
                        dragListener.onStartDrag(item, position);
                        break;
                    case 4:
                        dragListener.onCancelDrag(item, position);
                        break;
                    case 5:
                        dragListener.onComplete(targetView, item, position);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Returns null for empty text. Emoji are rendered at size 13.
     */
    private Spanned resolveTextEmoji(String text) {

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        return EmojiConversionUtil.getInstance().getExpressionString(mContext, text, 13);
    }
}
