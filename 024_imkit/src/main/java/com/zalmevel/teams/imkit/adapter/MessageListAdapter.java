/*
 * Binds chat messages into a RecyclerView, taking each row's layout from a registered custom
 * message provider or, failing that, from MessageViewType. A full bind in convert sets up the
 * checkbox, the message view, the listeners and read marking. A partial bind in convertPayloads
 * refreshes only what the "CHECK_STATUS" and "TOUCHABLE" payloads name. Both bind paths read the
 * selection state in selectedMap and openSelectMode, so a change to it shows only after the rows
 * are rebound. The view holder records the position of the row whose context menu was built and
 * passes menu creation on to MessageMenuListener.
 */
package com.zalmevel.teams.imkit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.fragment.ConversationFragment;
import com.zalmevel.teams.imkit.listener.MessageMenuListener;
import com.zalmevel.teams.imkit.provider.CustomMessageProvider;
import com.zalmevel.teams.imkit.widget.chat.AbstractMessageView;
import com.zalmevel.teams.imkit.widget.chat.MessageViewType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<UIMessage, MessageListAdapter.MessageViewHolder> {

    /**
     * Selected messages under increasing keys unrelated to adapter position; entries are matched
     * by message id, so they stay valid when the list order changes.
     */
    private SparseArrayCompat<UIMessage> selectedMap = new SparseArrayCompat<>();

    /**
     * When true, selectable messages show a checkbox, message views are made non-touchable and a
     * click on a row goes to onWholeMessageViewClick instead of the message view.
     */
    private boolean openSelectMode;

    private ChatTarget mChatTarget;

    private MessageAdapterListener mListener;

    /**
     * Passed to every message view on each full bind, so changing it needs a rebind of all rows.
     */
    private boolean mHideSenderName;

    /**
     * Fixed at construction and handed to each message view in convert.
     */
    private boolean mIsHistory;

    /**
     * Rebinds every row, because each row reads the flag only in convert.
     */
    public void hideSenderName(boolean hideSenderName) {
        mHideSenderName = hideSenderName;
        notifyDataSetChanged();
    }

    /**
     * Leaving select mode drops every selection, while entering it keeps the current ones. Nothing
     * is notified here, so rows change only when they are next rebound.
     */
    public void switchSelectMode(boolean on) {
        if (!on && openSelectMode) {
            selectedMap.clear();
        }
        openSelectMode = on;
    }

    /**
     * Toggles the selection of a message, matched by id. The loop has no break, so the last row
     * with that id gives the position. A message whose id is not in the list is never added.
     */
    public void selectMessage(UIMessage message, boolean notify) {
        int pos = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).id, message.id)) {
                pos = i;
            }
        }
        if (pos != -1) {
            int index = indexOfSelected(message);
            if (index >= 0) {
                selectedMap.removeAt(index);
            } else {
                // SparseArrayCompat keeps its keys sorted, so keyAt(size - 1) is the largest key.
                // With keys {0, 1, 4} the new key is 5, and an empty map starts at 0.
                int key = selectedMap.size() == 0 ? 0 : selectedMap.keyAt(selectedMap.size() - 1) + 1;
                selectedMap.put(key, message);
            }
        }
        // notify true rebinds all rows. Otherwise only that row gets the "CHECK_STATUS" payload,
        // which convertPayloads turns into a checkbox refresh without a full rebind.
        if (notify) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(pos, "CHECK_STATUS");
        }
    }

    /**
     * Returns the index into selectedMap rather than the key, which is what removeAt needs.
     * Matching is by id, so a different UIMessage instance with the same id counts as selected.
     */
    private int indexOfSelected(UIMessage message) {
        for (int i = 0; i < selectedMap.size(); i++) {
            if (TextUtils.equals(selectedMap.valueAt(i).id, message.id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns a new list in the reverse of UIMessage's natural ordering, whatever order the
     * messages were selected in.
     */
    public List<UIMessage> getSelectedMessages() {
        List<UIMessage> list = new ArrayList<>();
        for (int i = 0; i < selectedMap.size(); i++) {
            list.add(selectedMap.valueAt(i));
        }
        Collections.sort(list);
        Collections.reverse(list);
        return list;
    }

    public void setChatTarget(ChatTarget chatTarget) {
        mChatTarget = chatTarget;
    }

    public void setMessageViewListener(MessageAdapterListener listener) {
        this.mListener = listener;
    }

    private MessageMenuListener mMessageMenuListener;

    public void setMessageMenuListener(MessageMenuListener listener) {
        mMessageMenuListener = listener;
    }

    public int getContextMenuIndex() {
        return contextMenuIndex;
    }

    /**
     * Adapter position of the row that last built a context menu, set by
     * MessageViewHolder.onCreateContextMenu and read back through getContextMenuIndex.
     */
    private int contextMenuIndex;

    public MessageListAdapter(@Nullable List<UIMessage> data) {
        this(data, false);
    }

    public MessageListAdapter(@Nullable List<UIMessage> data, boolean isHistory) {
        super(data);
        mIsHistory = isHistory;
        setHasStableIds(true);
    }

    /**
     * Every provider is checked with no break, so if several share this view type, the last one's
     * layout is used. When no provider matches, MessageViewType builds the view.
     */
    @Override
    protected MessageViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        for (CustomMessageProvider provider : WeaverIM.customMessageProviderList) {
            if (provider.getItemType() == viewType) {
                view = getItemView(provider.getLayout(), parent);
            }
        }

        if (view == null) {
            view = getMessageView(parent, viewType);
        }
        return createBaseViewHolder(view);
    }

    private View getMessageView(ViewGroup parent, int viewType) {
        return MessageViewType.getMessageView(parent, viewType);
    }


    /**
     * Partial rebind. An empty payload list does nothing here. The message is set again before
     * refreshUI so the view draws the current item. Any exception is printed and swallowed, so one
     * bad row does not stop binding.
     */
    @Override
    protected void convertPayloads(@NonNull MessageViewHolder helper, final UIMessage item, @NonNull List<Object> payloads) {
        try {
            if (!payloads.isEmpty()) {
                if (payloads.contains("CHECK_STATUS")) {
                    // setGone shows the checkbox only when select mode is on and the message is
                    // selectable.
                    helper.setGone(R.id.et_checkbox, openSelectMode && ConversationFragment.isMessageSelectable(item))
                            .setChecked(R.id.et_checkbox, indexOfSelected(item) >= 0);
                }
                AbstractMessageView messageView = helper.getView(R.id.et_message_view);
                messageView.setMessage(item);
                if (payloads.contains("TOUCHABLE")) {
                    messageView.setTouchable(!openSelectMode);
                }
                messageView.refreshUI(payloads);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full rebind. Rows drawn by a custom provider skip the checkbox, the listener wiring and read
     * marking.
     */
    @Override
    protected void convert(@NonNull MessageViewHolder helper, final UIMessage item) {


        if (mListener != null) {
            // Paging trigger. Binding a row within three of the end calls onUpFetch, and one of
            // the first three calls onDownFetch. With 20 items, position 18 gives 20 - 18 = 2 < 3,
            // so it fetches up, and position 1 fetches down. Both fire again each time such rows
            // are rebound.
            if (getItemCount() - helper.getAdapterPosition() < 3) {
                mListener.onUpFetch();
            } else if (helper.getAdapterPosition() < 3) {
                mListener.onDownFetch();
            }
        }

        try {
            CustomMessageProvider cp = null;
            // The first provider whose render(item) returns true draws the row, in the same order
            // that getDefItemViewType uses.
            for (CustomMessageProvider provider : WeaverIM.customMessageProviderList) {
                if (provider.render(item)) {
                    cp = provider;
                    break;
                }
            }
            if (cp != null) {
                cp.render(mContext, helper, item);
            } else {
                AbstractMessageView messageView = helper.setGone(R.id.et_checkbox, openSelectMode && ConversationFragment.isMessageSelectable(item))
                        .setChecked(R.id.et_checkbox, indexOfSelected(item) >= 0)
                        .getView(R.id.et_message_view);
                messageView.setTouchable(!openSelectMode);
                messageView.setMessage(item);

                //mark read
                if (null != mListener
                        && !item.read
                        && !item.sender.isLoginUser() && !item.sender.isHelper()) {
                    // Reported only for unread messages whose sender is neither the login user nor
                    // the helper, with the row's current adapter position.
                    mListener.onMessageMarkRead(helper.getAdapterPosition(), item);
                }

                // Keeps the item and listener on the holder for its onClick and
                // onCreateContextMenu.
                helper.setMessage(item, mListener);

                // In select mode the whole row takes clicks. Otherwise the row is made
                // non-clickable and the message view gets the listener and the holder's context
                // menu.
                if (openSelectMode) {
                    helper.itemView.setOnClickListener(helper);
                } else {
                    helper.itemView.setClickable(false);
                    messageView.setMessageViewListener(mListener);
                    messageView.setOnCreateContextMenuListener(helper);
                }
                messageView.setChatTarget(mChatTarget);
                messageView.hideSenderName(mHideSenderName);
                messageView.setIsHistory(mIsHistory);
                messageView.refreshUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Gives a provider's item type whenever that provider claims the message, so
     * onCreateDefViewHolder inflates that provider's layout for it.
     */
    @Override
    public int getDefItemViewType(int position) {
        UIMessage item = getItem(position);

        for (CustomMessageProvider provider : WeaverIM.customMessageProviderList) {
            if (provider.render(item)) {
                return provider.getItemType();
            }
        }

        return MessageViewType.getMessageType(item);
    }

    /**
     * Removes the long-click and context-menu listeners, so a recycled view does not keep the
     * previous row's handlers before it is bound again.
     */
    @Override
    public void onViewRecycled(@NonNull MessageViewHolder holder) {
        super.onViewRecycled(holder);
        View messageView = holder.getView(R.id.et_message_view);
        if (null != messageView) {
            messageView.setOnLongClickListener(null);
            messageView.setOnCreateContextMenuListener(null);
        }
    }

    /**
     * An inner class so that it can write the adapter's contextMenuIndex and reach
     * mMessageMenuListener. message and adapterListener are set only by a full bind through
     * setMessage.
     */
    class MessageViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

        private UIMessage message;

        private MessageAdapterListener adapterListener;

        public MessageViewHolder(View view) {
            super(view);
        }

        public void setMessage(UIMessage message, MessageAdapterListener listener) {
            this.message = message;
            this.adapterListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (adapterListener != null) {
                adapterListener.onWholeMessageViewClick(v, message);
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The position is stored before the menu listener runs, so a later menu-item handler
            // can find the row through getContextMenuIndex.
            contextMenuIndex = getAdapterPosition();
            if (mMessageMenuListener != null) {
                mMessageMenuListener.onCreateContextMenu(menu, v, menuInfo, message);
            }
        }
    }

    /**
     * Adds paging, read marking and whole-row clicks to the message view's own callbacks, and is
     * handed to both the view holder and the message view.
     */
    public interface MessageAdapterListener extends AbstractMessageView.MessageViewListener {
        void onMessageMarkRead(int position, UIMessage message);

        void onUpFetch();

        void onDownFetch();

        void onWholeMessageViewClick(View v, UIMessage message);
    }
}
