/*
 * Lets the user page through one conversation's stored history with first, previous, next and last
 * buttons. initFragment reads the conversation and an optional jump target (page index and message
 * id) from the fragment Uri. initLocalHistoryData then asks WeaverIMClient for the page count.
 * onPageFlipped shows the current page from the per-page cache allData or fetches it through
 * getChatHistory, and findListViewPosition scrolls once to the jump message and then clears the
 * jump target. Message, avatar, image, video and card taps go to a registered
 * ChatHistoryBehaviorListener, and the context menu copies or forwards a message. Page changes are
 * reported to the host activity when it implements IChatHistoryFragmentHost.
 */
package com.zalmevel.teams.imkit.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalmevel.teams.common.SystemUtils;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UITxtImgMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.adapter.MessageListAdapter;
import com.zalmevel.teams.imkit.constants.IntentActions;
import com.zalmevel.teams.imkit.listener.ChatHistoryBehaviorListener;
import com.zalmevel.teams.imkit.listener.IChatHistoryFragmentHost;
import com.zalmevel.teams.imkit.provider.ForwardChatTargetProvider;
import com.zalmevel.teams.imkit.provider.Provider;
import com.zalmevel.teams.imkit.utils.ThemeUtils;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.SendMessageCallback;
import com.zalmevel.teams.imlib.callback.result.InitLocalDataResult;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.MessageAction;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryFragment extends UriFragment
        implements View.OnClickListener, MessageListAdapter.MessageAdapterListener {
    public static final String EXTRA_PAGE_SIZE = "EXTRA_PAGE_SIZE";
    /**
     * The page currently shown, and the same list the adapter holds; it is null until the first
     * page arrives, and onViewCreated passes that null to the adapter.
     */
    private List<UIMessage> messageList;

    /**
     * 1-based page number; the slot for page n in allData is n - 1.
     */
    private int mPageIndex;

    /**
     * 0 means the conversation has no history, and then all four buttons are disabled and no page
     * is ever shown.
     */
    private int mTotalPage;

    //是否需要定位到跳转的页和消息
    private boolean jumpPositionFlag = true;

    //跳转的页码
    private int jumpIndex = -1;

    //跳转定位的消息 id
    private String jumpMsgId = "";

    //按页缓存的所有数据
    private List<UIMessage>[] allData;

    private RecyclerView messageListView;

    private MessageListAdapter mAdapter;

    private ImageView firstPage;
    private ImageView previousPage;
    private ImageView nextPage;
    private ImageView lastPage;

    /**
     * Stays null unless the activity implements IChatHistoryFragmentHost, in which case page
     * changes are not reported.
     */
    private IChatHistoryFragmentHost mHost;

    /**
     * 超过两分钟发言，就显示时间
     */
    private static final int SHOW_TIME_LIMIT = 120000;

    public static ChatHistoryFragment getInstance(int pageSize) {
        ChatHistoryFragment chatHistoryFragment = new ChatHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PAGE_SIZE, pageSize);
        chatHistoryFragment.setArguments(bundle);
        return chatHistoryFragment;
    }

    private ChatHistoryBehaviorListener mChatHistoryBehaviorListener;

    public void registerChatHistoryBehaviorListener(ChatHistoryBehaviorListener chatHistoryBehaviorListener) {
        mChatHistoryBehaviorListener = chatHistoryBehaviorListener;
    }

    private ForwardChatTargetProvider chatTargetProvider;

    public void registerChatTargetProvider(ForwardChatTargetProvider chatTargetProvider) {
        this.chatTargetProvider = chatTargetProvider;
    }

    private ChatTarget chatTarget;
    /**
     * Default page size; it is replaced only by a positive argument, and getInt returns 0 when the
     * key is missing.
     */
    private int mPageSize = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int pageSize = bundle.getInt(EXTRA_PAGE_SIZE);
            if (pageSize > 0) {
                mPageSize = pageSize;
            }
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.et_fragment_chat_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageListView = (RecyclerView) view.findViewById(R.id.et_message_list);
        messageListView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageListView.setAdapter(
                mAdapter = new MessageListAdapter(messageList, true));
        mAdapter.setMessageViewListener(this);
        mAdapter.setChatTarget(chatTarget);

        firstPage = (ImageView) view.findViewById(R.id.et_btn_firstPage);
        previousPage = (ImageView) view.findViewById(R.id.et_btn_previousPage);
        nextPage = (ImageView) view.findViewById(R.id.et_btn_nextPage);
        lastPage = (ImageView) view.findViewById(R.id.et_btn_lastPage);

        firstPage.setOnClickListener(this);
        previousPage.setOnClickListener(this);
        nextPage.setOnClickListener(this);
        lastPage.setOnClickListener(this);
    }

    @Override
    protected void initFragment(Uri uri) {
        if (uri != null) {
            // The last path segment must be the numeric conversation type; a non-numeric segment
            // makes parseInt throw.
            ConversationType type = ConversationType.fromValue(Integer.parseInt(uri.getLastPathSegment()));
            // Private and helper conversations both address a single user by the cid and uid query
            // parameters. A group is addressed by its type and group id, and any other type is
            // rejected.
            if (type == ConversationType.PRIVATE || type == ConversationType.HELPER) {
                chatTarget = ChatTarget.getSingleMsgTarget(uri.getQueryParameter("cid"), uri.getQueryParameter("uid"));
            } else if (type == ConversationType.GROUP) {
                chatTarget = ChatTarget.getGroupMsgTarget(Integer.parseInt(uri.getQueryParameter("type")), uri.getQueryParameter("group"));
            } else {
                throw new IllegalArgumentException("不识别的 uri");
            }
            // Integer.valueOf throws when the "index" parameter is missing or non-numeric, so the
            // Uri must carry it. A missing msg_id is fine because findListViewPosition tests it
            // with TextUtils.isEmpty.
            jumpIndex = Integer.valueOf(uri.getQueryParameter("index"));
            jumpMsgId = uri.getQueryParameter("msg_id");
        }

        if (getActivity() instanceof IChatHistoryFragmentHost) {
            mHost = (IChatHistoryFragmentHost) getActivity();
        }
        initLocalHistoryData();
    }

    //初始化本地历史数据
    private void initLocalHistoryData() {
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().initLocalHistoryData(chatTarget, null, mPageSize, new ResultCallback<InitLocalDataResult>() {
            @Override
            public void onSuccess(InitLocalDataResult result) {
                mTotalPage = result.getTotalPage();
                // A jump index that is not positive or exceeds the page count falls back to the
                // last page. For example, with 5 pages, -1 or 7 gives page 5 and 3 gives page 3.
                mPageIndex = jumpIndex <= 0 || jumpIndex > mTotalPage ? mTotalPage : jumpIndex;
                // With no pages allData stays null, so onPageFlipped returns at once and jumpIndex
                // ignores every call.
                if (mTotalPage == 0) {
                    setEnabledColor(firstPage, false);
                    setEnabledColor(previousPage, false);
                    setEnabledColor(nextPage, false);
                    setEnabledColor(lastPage, false);
                } else {
                    // One slot per page. A slot is filled by getChatHistory and is read before any
                    // new fetch.
                    allData = new List[mTotalPage];
                    // First and previous are enabled only when there is more than one page; next
                    // and last are not changed here.
                    setEnabledColor(firstPage, mTotalPage > 1);
                    setEnabledColor(previousPage, mTotalPage > 1);
                    onPageFlipped();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                showMessage(errorMsg.getErrorMsg());
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Each button moves mPageIndex, recolors the buttons and then shows the page. For example,
        // on page 4 of 5, next moves to page 5 and disables next and last because 5 < 5 is false.
        if (v.getId() == R.id.et_btn_lastPage) {
            // 末页
            if (mPageIndex != mTotalPage) {
                mPageIndex = mTotalPage;
                setEnabledColor(nextPage, false);
                setEnabledColor(lastPage, false);
                setEnabledColor(firstPage, mTotalPage > 0);
                setEnabledColor(previousPage, mTotalPage > 0);
                onPageFlipped();
            }
        } else if (v.getId() == R.id.et_btn_nextPage) {
            // 后翻
            if (mPageIndex < mTotalPage) {
                // Pre-increment: the index moves before the comparison, so the buttons reflect the
                // new page.
                setEnabledColor(lastPage, ++mPageIndex < mTotalPage);
                setEnabledColor(nextPage, mPageIndex < mTotalPage);
                setEnabledColor(previousPage, mTotalPage > 0);
                setEnabledColor(firstPage, mTotalPage > 0);
                onPageFlipped();
            }
        } else if (v.getId() == R.id.et_btn_previousPage) {
            // 前翻
            if (mPageIndex > 1) {
                setEnabledColor(lastPage, mTotalPage > 0);
                setEnabledColor(nextPage, mTotalPage > 0);
                // Pre-decrement: going from page 2 to page 1 disables both previous and first.
                setEnabledColor(previousPage, --mPageIndex > 1);
                setEnabledColor(firstPage, mPageIndex > 1);
                onPageFlipped();
            }
        } else if (v.getId() == R.id.et_btn_firstPage) {
            // 首页
            if (mPageIndex != 1) {
                mPageIndex = 1;
                setEnabledColor(lastPage, mTotalPage > 0);
                setEnabledColor(nextPage, mTotalPage > 0);
                setEnabledColor(previousPage, false);
                setEnabledColor(firstPage, false);
                onPageFlipped();
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The index refers to messageList, the page currently shown.
        final int position = mAdapter.getContextMenuIndex();
        final UIMessage message = messageList.get(position);
        switch (item.getItemId()) {
            // Menu.FIRST copies the message text and Menu.FIRST + 1 forwards the message; any
            // other item is ignored but still reported as handled.
            case Menu.FIRST:
                // 复制
                showMessage(SystemUtils.copyToClipboard(getContext(), message.content) ? R.string.et_copy_success : R.string.et_copy_failed);
                break;
            case Menu.FIRST + 1:
                // Without a registered provider, forwarding does nothing.
                if (chatTargetProvider != null) {
                    // 转发
                    chatTargetProvider.getForwardChatTarget(chatTarget, new Provider<List<ChatTarget>>() {

                        @Override
                        public void onReturn(List<ChatTarget> targetList) {
                            forwardMessage(message, targetList);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
        }
        return true;
    }

    /**
     * 转发消息
     *
     * @param targetList
     */
    private void forwardMessage(UIMessage message, List<ChatTarget> targetList) {
        // An empty or null target list means no listener call and no send.
        if (targetList == null || targetList.isEmpty()) {
            return;
        }

        // The listener is told once for the whole target list, before any send starts.
        if (mChatHistoryBehaviorListener != null) {
            mChatHistoryBehaviorListener.onMessageForward(message, targetList);
        }

        // One send per target, so forwarding to three targets can show the success toast and send
        // the refresh broadcast up to three times. Only a success status is acted on, and send
        // errors are ignored.
        for (ChatTarget target : targetList) {
            this.compositeCallbackWrapper.add(WeaverIMClient.getInstance().sendMessage(target, MsgObject.getMsgObjectFromUI(message),
                    new SendMessageCallback() {
                        @Override
                        public void onError(ErrorMsg errorMsg) {
                            // 发送失败

                        }

                        @Override
                        public void onMessageAction(MessageAction action, UIMessage message) {
                            if (action.status == MessageAction.MessageStatus.success) {
                                showMessage(R.string.et_forward_success);
                                mContext.sendBroadcast(new Intent(IntentActions.ACTION_REFRESH_CONVERSATION_LIST));
                            }
                        }
                    }
            ));
        }
    }

    /**
     * 跳转到指定页并定位消息
     *
     * @param index
     */
    public void jumpIndex(int index, String msgId) {
        // Ignored for a non-positive index or while there are no pages, which includes the time
        // before initLocalHistoryData succeeds. An index above mTotalPage fails the range check in
        // onPageFlipped, so the current page is reloaded and the message id is looked for in the
        // current page only.
        if (index <= 0 || mTotalPage == 0) {
            return;
        }

        jumpPositionFlag = true;
        jumpIndex = index;
        jumpMsgId = msgId;
        onPageFlipped();
    }

    private void onPageFlipped() {
        // allData is null before the page count arrives and when there are no pages, so nothing is
        // shown or reported in those cases.
        if (allData == null) {
            return;
        }
        if (mHost != null) {
            // The host gets the index before a pending jump replaces it, so after a jump it sees
            // the previous page number.
            mHost.onPageFlipped(mPageIndex, mTotalPage);
        }

        if (jumpPositionFlag && jumpIndex > 0 && jumpIndex <= mTotalPage) {
            mPageIndex = jumpIndex;
        }
        // A cached page is shown at once; an empty slot is fetched and shown when the response
        // arrives.
        if (allData[mPageIndex - 1] == null) {
            getChatHistory();
        } else {
            messageList = allData[mPageIndex - 1];
            mAdapter.setNewData(messageList);
            messageListView.scrollToPosition(0);
            findListViewPosition();
        }
    }

    //滚动到跳转的消息
    private void findListViewPosition() {
        // The flag makes the scroll happen once per jump; clearing the target means later page
        // flips stay at the top of the page. If no message has the id, the list stays at the top
        // and the target is still cleared.
        if (jumpPositionFlag) {
            jumpPositionFlag = false;
            if (!TextUtils.isEmpty(jumpMsgId)) {
                for (int i = 0; i < messageList.size(); i++) {
                    UIMessage message = messageList.get(i);
                    if (jumpMsgId.equals(message.id)) {
                        messageListView.smoothScrollToPosition(i);
                        break;
                    }
                }
            }
            jumpIndex = -1;
            jumpMsgId = "";
        }
    }

    private void getChatHistory() {
        // The requested page is captured because mPageIndex can change before the response
        // arrives.
        final int pageIndex = mPageIndex;
        compositeCallbackWrapper.add(WeaverIMClient.getInstance().getChatHistoryByPageIndex(chatTarget, pageIndex, new PageResultCallback<UIMessage>() {
            @Override
            public void onSuccess(List<UIMessage> list, boolean isLastPage) {
                // A time label is shown on the first message and on each message more than
                // SHOW_TIME_LIMIT ms from the last labelled one, not from its neighbour. For
                // example, times 0, 60000, 130000 and 200000 give shown, hidden, shown (130000 >
                // 120000) and hidden (70000).
                long lastTime = 0l;
                for (int i = 0; i < list.size(); i++) {
                    UIMessage message = list.get(i);
                    message.showTime = (i == 0) || Math.abs(lastTime - message.time) > SHOW_TIME_LIMIT;
                    if (message.showTime) {
                        lastTime = message.time;
                    }
                }
                // Stored under the page that was requested; it is only shown if still current.
                allData[pageIndex - 1] = list;
                if (pageIndex != mPageIndex) {
                    return;
                }
                messageList = list;
                mAdapter.setNewData(messageList);
                messageListView.scrollToPosition(0);
                findListViewPosition();
            }

            // On error the page slot stays empty, so the next visit to that page fetches it again.
            @Override
            public void onError(ErrorMsg errorMsg) {
                showMessage(errorMsg.getErrorMsg());
            }
        }));
    }


    /**
     * Edge-of-list fetch requests do nothing here; pages change only through the four buttons and
     * jumpIndex.
     */
    @Override
    public void onUpFetch() {

    }

    @Override
    public void onDownFetch() {

    }

    @Override
    public void onWholeMessageViewClick(View v, UIMessage message) {

    }

    @Override
    public void onMessageMarkRead(int position, UIMessage message) {

    }

    @Override
    public void onAvatarClick(View view, UIMessage message) {
        // Avatar taps on anonymous messages are not passed on.
        if (mChatHistoryBehaviorListener != null && !message.anonymous) {
            mChatHistoryBehaviorListener.onAvatarClick(view, message);
        }
    }

    @Override
    public boolean onAvatarLongClick(View view, UIMessage message) {
        return false;
    }

    @Override
    public void onReadStatusClick(View v, UIMessage message) {

    }

    @Override
    public void onMessageClick(View v, UIMessage message) {
        if (mChatHistoryBehaviorListener != null) {
            mChatHistoryBehaviorListener.onMessageClick(v, message);
        }
    }

    @Override
    public void onMessageResend(View v, UIMessage message) {

    }

    @Override
    public void onImageClick(View v, UIMessage message) {
        // Builds a gallery of every image message (messageType 2) on the current page, with index
        // pointing at the tapped one. For example, for image, text, image (tapped), the list has
        // two entries and index is 1. If no message id matches, index stays 0.
        if (mChatHistoryBehaviorListener != null) {
            List<Uri> uriList = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < messageList.size(); i++) {
                UIMessage message1 = messageList.get(i);
                // 2 为图片消息
                if (message1.messageType == 2) {
                    if (message1.id.equals(message.id)) {
                        index = uriList.size();
                    }
                    uriList.add(Uri.parse(WeaverIMClient.getFileUrlGenerator().getImageLargeUrl(message1.fileId)));
                }
            }
            mChatHistoryBehaviorListener.onImageClick(v, uriList, index);
        }
    }

    @Override
    public void onVideoClick(View v, UIMessage message) {
        if (mChatHistoryBehaviorListener != null) {
            mChatHistoryBehaviorListener.onVideoClick(v, message);
        }
    }

    @Override
    public void onTxtImgItemClick(View v, UITxtImgMessage message) {
        if (mChatHistoryBehaviorListener != null) {
            mChatHistoryBehaviorListener.onTxtImgItemClick(v, message);
        }
    }

    @Override
    public void onReplyContentClick(View v, UIMessage message) {

    }

    @Override
    public void onRevokeMsgReEdit(View v, UIMessage message) {

    }

    /**
     * Changes both the enabled state and the tint, using the theme's primary color when enabled
     * and the disabled-button color otherwise.
     */
    private void setEnabledColor(ImageView view, boolean enable) {
        view.setEnabled(enable);
        view.setColorFilter(enable ? ThemeUtils.getPrimaryColor(mContext) : ContextCompat.getColor(mContext, R.color.et_disabled_btn), PorterDuff.Mode.SRC_IN);
    }
}
