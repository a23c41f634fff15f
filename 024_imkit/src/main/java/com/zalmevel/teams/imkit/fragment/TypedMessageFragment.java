/*
 * Shows one category of messages (image, video, file and others) from a single conversation that
 * is parsed from a Uri, and lets the user multi-select them to forward or download. Pages are
 * loaded newest-first from WeaverIMClient. Each page lands in realList as returned, minus revoked
 * messages, and in messageList as adapter rows. For image and video the rows are laid out in a
 * reversed grid, so each month's block is padded with id-less placeholder rows to whole rows and
 * every row is reversed. When a month spans a page boundary, its rows are pulled back out of
 * messageList and re-padded together with the new page. Selection mode drives a bottom menu whose
 * actions go through a 1–100 size check, a chat-target provider and the IM client's send calls,
 * with results announced by broadcast.
 */
package com.zalmevel.teams.imkit.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.CombineForwardResult;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.adapter.TypedMessageAdapter;
import com.zalmevel.teams.imkit.audio.AudioPlayManager;
import com.zalmevel.teams.imkit.constants.IntentActions;
import com.zalmevel.teams.imkit.constants.SearchMessageType;
import com.zalmevel.teams.imkit.listener.MessageMenuListener;
import com.zalmevel.teams.imkit.listener.TypedMessageBehaviorListener;
import com.zalmevel.teams.imkit.provider.ForwardChatTargetProvider;
import com.zalmevel.teams.imkit.provider.Provider;
import com.zalmevel.teams.imkit.utils.DensityUtils;
import com.zalmevel.teams.imkit.utils.audio.VoiceMessageUtil;
import com.zalmevel.teams.imkit.widget.LinearLayoutManager;
import com.zalmevel.teams.imkit.widget.ListStatusView;
import com.zalmevel.teams.imkit.widget.stickyheader.StickyDecoration;
import com.zalmevel.teams.imkit.widget.stickyheader.listener.GroupListener;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.SendMessageCallback;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.MessageAction;
import com.zalmevel.teams.utils.DateTimeUtils;
import com.zalmevel.teams.utils.LogUtils;
import com.zalmevel.teams.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/**
 * Acts as the adapter's child-click, selection and fetch-more listener, as the sticky header's
 * group-name source, and as the click handler for the bottom menu's forward and download buttons.
 */
public class TypedMessageFragment extends UriFragment implements BaseQuickAdapter
		.OnItemChildClickListener, TypedMessageAdapter.AdapterListener, GroupListener, View.OnClickListener {

	/**
	 * Adapter rows, so adapter positions index this list. For image and video it also holds
	 * placeholder rows with no id, and each spanCount-wide row is stored reversed.
	 */
	private ArrayList<UIMessage> messageList = new ArrayList<>();

	/**
	 * Only the server's messages, revoked ones removed, in load order with no placeholders. Used
	 * as the viewer list for image and video clicks and to find the next page's start id.
	 */
	private ArrayList<UIMessage> realList = new ArrayList<>();

	private TypedMessageAdapter mAdapter;
	private ListStatusView emptyView;

	private ChatTarget chatTarget;
	private SearchMessageType messageType;

	private View bottomMenu;

	/**
	 * Grid column count. Padding and per-row reversal both assume rows of exactly this width.
	 */
	private int spanCount = 4;

	private boolean selectionMode;

	/**
	 * Start id of the last request that was issued; a new request with the same start id is
	 * dropped.
	 */
	private String loadingStartMsgId;

	/**
	 * True while a page request is outstanding, so onUpFetch does not start a second one.
	 */
	private boolean dataLoading;

	private boolean hasScrolled = true;

	/**
	 * Copied from the last successful page's isLastPage; once true, onUpFetch stops loading.
	 */
	private boolean gottenLastPage;

	/**
	 * Records whether the list is currently moving (any state other than idle).
	 */
	protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			hasScrolled = newState != RecyclerView.SCROLL_STATE_IDLE;
		}
	};

	/**
	 * Supplies forward destinations; while it is null, the forward actions send nothing.
	 */
	private ForwardChatTargetProvider chatTargetProvider;


	/**
	 * Receives clicks and download requests; while it is null, item clicks and downloads do
	 * nothing.
	 */
	private TypedMessageBehaviorListener behaviorListener;
	public static final String EXTRA_MESSAGE_TYPE = "EXTRA_MESSAGE_TYPE";
	public static final String EXTRA_CHAT_TARGET = "EXTRA_CHAT_TARGET";

	public TypedMessageFragment() {
	}

	public static TypedMessageFragment newInstance() {
		return new TypedMessageFragment();
	}

	public void registerTypedMessageBehaviorListener(TypedMessageBehaviorListener listener) {
		this.behaviorListener = listener;
	}

	public void registerChatTargetProvider(ForwardChatTargetProvider listener) {
		this.chatTargetProvider = listener;
	}

	/**
	 * Persists the two values parsed from the Uri so restoreSavedState can rebuild them after
	 * recreation.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EXTRA_MESSAGE_TYPE, messageType);
		outState.putParcelable(EXTRA_CHAT_TARGET, chatTarget);
	}

	/**
	 * Does nothing on a null bundle. It is called from both onCreate and onActivityCreated, and
	 * both calls read the same keys.
	 */
	private void restoreSavedState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			messageType = (SearchMessageType) savedInstanceState.getSerializable(EXTRA_MESSAGE_TYPE);
			chatTarget = savedInstanceState.getParcelable(EXTRA_CHAT_TARGET);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restoreSavedState(savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		restoreSavedState(savedInstanceState);
	}

	@Override
	protected void initFragment(Uri uri) {
		if (uri != null) {

			ConversationType conversationType = ConversationType.fromValue(Integer.parseInt(uri.getLastPathSegment()));

			if (conversationType == ConversationType.PRIVATE ||
							conversationType == ConversationType.HELPER) {
				chatTarget = ChatTarget.getSingleMsgTarget(uri.getQueryParameter("cid"), uri.getQueryParameter("uid"));

			} else if (conversationType == ConversationType.GROUP) {

				chatTarget = ChatTarget.getGroupMsgTarget(Integer.parseInt(uri.getQueryParameter("type")),
						uri.getQueryParameter("group"));
			} else {
				throw new IllegalArgumentException("不识别的 uri");
			}

			messageType = SearchMessageType.from(uri.getQueryParameter("search_type"));

			if (messageType == SearchMessageType.unsupported) {
				throw new IllegalArgumentException("不支持的类型");
			}
		} else {
			throw new IllegalArgumentException("uri 为空");
		}
	}

	public ChatTarget getChatTarget() {
		return chatTarget;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.et_fragment_typed_message, container, false);
		return contentView;
	}

	/**
	 * Relies on messageType and chatTarget already being set, since the menus, the layout manager
	 * and the adapter all branch on messageType.
	 */
	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		View forwardMenu = view.findViewById(R.id.et_forward_menu);
		spanCount = 4;

		bottomMenu = view.findViewById(R.id.et_bottom_menu);
		forwardMenu.setOnClickListener(this);

		RecyclerView recyclerView = view.findViewById(R.id.et_recycler_view);

		StickyDecoration.Builder decorationBuilder = setupStickyDecoration();

		View downloadMenu = view.findViewById(R.id.et_download_menu);

		// Download is offered only for image, video and file.
		if (messageType == SearchMessageType.image || messageType == SearchMessageType.video ||
				SearchMessageType.file == messageType) {
			downloadMenu.setVisibility(View.VISIBLE);
			downloadMenu.setOnClickListener(this);

		} else {
			downloadMenu.setVisibility(View.GONE);
		}

		RecyclerView.LayoutManager manager;
		// Image and video use a reverse-layout grid, which is what the padding and row reversal in
		// fillLineBreak are built around.
		if (messageType == SearchMessageType.image || messageType == SearchMessageType.video) {
			manager = new GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, true);
			decorationBuilder.resetSpan(recyclerView, (GridLayoutManager) manager);
			ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true);
			((LinearLayoutManager) manager).setStackFromEnd(true);
		}

		recyclerView.setLayoutManager(manager);
		recyclerView.addItemDecoration(decorationBuilder.build());

		mAdapter = new TypedMessageAdapter(messageType, messageList);
		mAdapter.setEmptyView(emptyView = new ListStatusView(view.getContext()));
		mAdapter.setAdapterListener(this);
		if (mMessageMenuListener != null) {
			mAdapter.setMessageMenuListener(mMessageMenuListener);
		}
		recyclerView.setAdapter(mAdapter);
		recyclerView.addOnScrollListener(scrollListener);
		recyclerView.setItemAnimator(null);

		mAdapter.setOnItemChildClickListener(this);

		// Must run after emptyView is assigned above, because getMessageList calls showLoadingText
		// on it immediately.
		getMessageList();

		// Paired with VoiceMessageUtil.destroy in onDestroyView.
		VoiceMessageUtil.init();
	}

	private MessageMenuListener mMessageMenuListener;

	/**
	 * Safe to call before or after the view exists: a listener stored early is passed to the
	 * adapter in onViewCreated.
	 */
	public void registerMessageMenuListener(MessageMenuListener listener) {
		mMessageMenuListener = listener;
		if (mAdapter != null) {
			mAdapter.setMessageMenuListener(listener);
		}
	}

	/**
	 * The adapter's recorded context-menu index is a messageList position. Returns false when no
	 * menu listener is registered.
	 */
	public boolean onContextItemSelected(MenuItem item) {

		int index = mAdapter.getContextMenuIndex();

		UIMessage message = messageList.get(index);
		if (mMessageMenuListener != null) {
			return mMessageMenuListener.onContextItemSelected(item, message);
		}
		return false;
	}

	/**
	 * Registers this fragment as the GroupListener so headers come from getGroupName. The builder
	 * is returned unbuilt so onViewCreated can call resetSpan for the grid first.
	 */
	private StickyDecoration.Builder setupStickyDecoration() {
		return StickyDecoration.Builder.init(this)
				//group背景色
				.setGroupBackground(Color.TRANSPARENT)
				.setTextSideMargin(DensityUtils.dp2px(12))
				.setGroupTextColor(Color.parseColor("#999999"))
				.setGroupTextSize(DensityUtils.dp2px(12))
				.setGroupHeight(DensityUtils.dp2px(36));
	}

	/**
	 * Out-of-range positions get "" instead of an exception.
	 */
	@Override
	public String getGroupName(int position) {
		if (-1 < position && position < messageList.size()) {
			UIMessage message = messageList.get(position);
			return getGroupName(message);
		}
		return "";
	}

	/**
	 * Groups by the year and month of the message time. Placeholders copy a real message's time,
	 * so they fall in the same group.
	 */
	private String getGroupName(UIMessage message) {
		return DateTimeUtils.getYearMonthDisplay(message.time);
	}

	/**
	 * Removes matching entries in place through the iterator, so the list passed in must support
	 * removal.
	 */
	private void clearRevokeMessage(List<UIMessage> list) {
		ListIterator<UIMessage> iterator = list.listIterator();
		while (iterator.hasNext()) {
			UIMessage current = iterator.next();
			// 10: 撤回消息
			if (current.messageType == 10) {
				iterator.remove();
			}
		}
	}

	/**
	 * Runs only when the oldest row already shown and the newest message of the new page fall in
	 * the same month. The tail of messageList is scanned back while times are not after that
	 * month's end. Those rows are un-reversed (the swap is its own inverse), the leading
	 * placeholders are dropped, and the real ones are prepended to the page. Example, spanCount 4:
	 * old tail [a1,a0,p,p],[a5,a4,a3,a2], new page b0,b1 of the same month; un-reversed gives
	 * p,p,a0…a5, the page becomes a0…a5,b0,b1, and the eight rows leave messageList.
	 */
	private void linkCurrentList(List<UIMessage> list) {
		String topText = messageList.isEmpty() ? null : getGroupName(messageList.get(messageList.size() - 1));
		String bottomText = list.isEmpty() ? null : getGroupName(list.get(0));
		if (bottomText != null && TextUtils.equals(topText, bottomText)) {
			// 数据不是按月份分页, 这句成立的时候, messageList 中必然存在未填充的数据.
			// 这里需要把 messageList 中 bottomText 相同的 item 取出与 list 连接起来再填充. 合并填充
			long start = DateTimeUtils.getMonthEnd(list.get(0).time);
			int startIndex = -1;
			// Placeholders carry a real message's time, so they are included in the month's suffix
			// along with the real rows.
			for (int i = messageList.size() - 1; 0 <= i; i--) {
				UIMessage message = messageList.get(i);
				if (start < message.time) {
					break;
				}
				startIndex = i;
			}

			// 没有相同的
			if (startIndex == -1) {
				return;
			}

			List<UIMessage> remove = messageList.subList(startIndex, messageList.size());
			List<UIMessage> linked = new ArrayList<>(remove);

			// Assumes the suffix starts on a row boundary and is a whole number of rows, which
			// holds because fillLineBreak pads every month to full rows.
			for (int i = 0; i < linked.size(); i += spanCount) {
				for (int j = 0; j < spanCount / 2; j++) {
					UIMessage message = linked.get(i + j);
					linked.set(i + j, linked.get(i + spanCount - j - 1));
					linked.set(i + spanCount - j - 1, message);
				}
			}

			// 连接时相同月份既有填充数据又有真实数据, 因此真实数据在前(数字比较小), 数据倒序填充因而要保证前面中没有填充数据
			int realIndex = 0;
			for (int i = 0; i < linked.size(); i++) {
				UIMessage message = linked.get(i);
				if (!TextUtils.isEmpty(message.id)) {
					realIndex = i;
					break;
				}
			}

			// 注意, 这条语句一定要在 remove 语句之前, 否则无法正确取到 remove 之前的 list
			list.addAll(0, linked.subList(realIndex, linked.size()));
			// Clearing the subList view deletes those rows from messageList itself.
			remove.clear();
		}
	}

	/**
	 * 图片或视频在月底时会出现对不齐现象, fillLineBreak 是用于解决此问题
	 *
	 * @param list    当前页数据
	 * @return 在月底填充后的数据
	 */
	private List<UIMessage> fillLineBreak(List<UIMessage> list) {

		// Works on an array copy so the input list is only read.
		UIMessage[] origin = new UIMessage[list.size()];
		list.toArray(origin);

		String last = null;

		List<FillParam> fillParams = new ArrayList<>();
		FillParam fillParam = null;
		int count = 0;
		int totalAdd = 0;
		for (int i = 0; i < origin.length; i++) {

			UIMessage message = origin[i];

			String groupName = getGroupName(message);

			if (!TextUtils.equals(last, groupName)) {
				if (fillParam != null) {
					// Here count is the size of the month just finished. Example, spanCount 4: 6
					// messages give 4 - 2 = 2 placeholders, while 8 give 4, which equals
					// spanCount, so none are added.
					int remain = spanCount - count % spanCount;

					if (0 < remain && remain != spanCount) {
						fillParam.count = remain;
						totalAdd += remain;

						fillParams.add(fillParam);
					}
				}
				// One shared placeholder instance per month, with no id and the time of the
				// month's first message. Its position is that month's first index in origin, and
				// the padding is inserted before it.
				fillParam = new FillParam();
				UIMessage lastMessage = new UIMessage();
				lastMessage.time = message.time;
				fillParam.message = lastMessage;

				fillParam.position = i;

				count = 0;
				last = groupName;
			}

			count++;

			// Closes the final month, which no later month change would otherwise handle.
			if (i == origin.length - 1) {
				int remain = spanCount - count % spanCount;
				if (0 < remain && remain != spanCount) {
					assert fillParam != null;
					fillParam.count = remain;
					totalAdd += remain;

					fillParams.add(fillParam);
				}
			}
		}

		// Every month is padded to a multiple of spanCount, so this length is too, and the row
		// loop below never runs past the end.
		UIMessage[] linked = new UIMessage[origin.length + totalAdd];

		int offset = 0;
		// Each earlier fill shifts later insertion points by its count, which offset tracks.
		for (FillParam param : fillParams) {
			for (int i = 0; i < param.count; i++) {
				linked[param.position + i + offset] = param.message;
			}
			offset += param.count;
		}

		int originIndex = 0;
		// Second pass: the slots left null receive the original messages in order.
		for (int i = 0; i < linked.length; i++) {
			if (linked[i] == null) {
				linked[i] = origin[originIndex++];
			}
		}

		// Reverses every spanCount-wide row. Example, spanCount 4, with a month of 6 messages
		// followed by a month of 3: [p,p,a0,a1,a2,a3,a4,a5,q,b0,b1,b2] becomes
		// [a1,a0,p,p],[a5,a4,a3,a2],[b2,b1,b0,q].
		for (int i = 0; i < linked.length; i += spanCount) {
			for (int j = 0; j < spanCount / 2; j++) {
				UIMessage message = linked[i + j];
				linked[i + j] = linked[i + spanCount - j - 1];
				linked[i + spanCount - j - 1] = message;
			}
		}

		// Returns a fixed-size list; an empty input yields an empty list.
		return Arrays.asList(linked);
	}

	// 每个月的最后的几条消息, 为了达到左对齐的效果, 需要填充空数据
	private static class FillParam {
		/**
		 * Index in the unpadded page where the month begins.
		 */
		int position;
		UIMessage message;
		int count;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.et_forward_menu) {
			// Item 0 forwards the messages one by one and item 1 sends them as one combined
			// forward. The size check runs before the provider is asked for targets.
			new MaterialDialog.Builder(mContext).itemsCallback(new MaterialDialog.ListCallback() {
				@Override
				public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

					final List<UIMessage> messageList = mAdapter.getSelectedMessages();
					if (!checkPackForwardMessageSize(messageList)) {
						return;
					}

					if (chatTargetProvider != null) {

						chatTargetProvider.getForwardChatTarget(chatTarget, new Provider<List<ChatTarget>>() {
							@Override
							public void onReturn(List<ChatTarget> chatTargetList) {
								if (position == 0) {
									for (UIMessage message : messageList) {
										forwardMessage(message, chatTargetList);
									}
								} else if (position == 1) {
									combineForwardSelection(chatTargetList, messageList);
								}
								// Leaves selection mode once targets are chosen, whichever mode
								// was picked.
								exitSelectMode();
							}

							@Override
							public void onCancel() {
								exitSelectMode();
							}
						});
					}
				}
			}).items(ResourcesUtils.getString(R.string.et_forward_one_by_one), ResourcesUtils.getString(R.string
					.et_pack_forward)).show();
		} else if (v.getId() == R.id.et_download_menu) {
			if (checkPackForwardMessageSize(mAdapter.getSelectedMessages())) {
				if (behaviorListener != null) {
					behaviorListener.onMessageDownload(mAdapter.getSelectedMessages());
				}
			}

			// Selection mode ends even when the size check fails.
			exitSelectMode();
		}
	}

	/**
	 * Accepts 1 to 100 messages; otherwise shows a message and returns false. Both forward modes
	 * and download use it.
	 */
	private boolean checkPackForwardMessageSize(List<UIMessage> messageList) {
		if (messageList.isEmpty()) {
			showMessage(R.string.et_no_messages_selected);
			return false;
		}

		if (messageList.size() > 100) {
			// 限制合并转发 100 条消息
			showMessage(R.string.et_messages_selected_limited_100);
			return false;
		}
		return true;
	}

	/**
	 * Exits selection first, then makes a single client call for all targets. On success, each
	 * returned message is broadcast with its own target.
	 */
	public void combineForwardSelection(List<ChatTarget> chatTargetList, final List<UIMessage> selectedList) {
		exitSelectMode();
		if (checkPackForwardMessageSize(selectedList)) {
			compositeCallbackWrapper.add(WeaverIMClient.getInstance().combineForwardMsg(chatTargetList, chatTarget,
					selectedList, new ResultCallback<List<CombineForwardResult>>() {
						@Override
						public void onSuccess(List<CombineForwardResult> result) {
							showMessage(R.string.et_forward_success);
							for (CombineForwardResult resultItem : result) {
								broadcastSendMessage(resultItem.message, resultItem.chatTarget);
							}
						}

						@Override
						public void onError(final ErrorMsg errorMsg) {
							showMessage(errorMsg.getErrorMsg());
						}
					}));
		}
	}

	/**
	 * Asks the provider for destinations first; cancelling does nothing.
	 */
	public void forwardMessage(final UIMessage message) {
		if (chatTargetProvider != null) {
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
	}

	/**
	 * Sends one copy per target. The success message is shown as soon as the sends are issued,
	 * while each target is broadcast only when its callback reports success.
	 */
	public void forwardMessage(final UIMessage message, List<ChatTarget> targetList) {
		if (targetList != null && !targetList.isEmpty()) {

			// 需要监听转发是否成功, 成功的话需要通知界面更新.
			for (final ChatTarget target : targetList) {
				compositeCallbackWrapper.add(WeaverIMClient.getInstance()
						.sendMessage(target, MsgObject.getMsgObjectFromUI(message), new SendMessageCallback() {
							@Override
							public void onError(ErrorMsg errorMsg) {
								showMessage(errorMsg.getErrorMsg());
							}

							@Override
							public void onMessageAction(final MessageAction action, final UIMessage message) {
								if (action.status == MessageAction.MessageStatus.success) {
									broadcastSendMessage(message, target);
								}
							}
						}));
			}

			showMessage(R.string.et_forward_success);
		}
	}

	/**
	 * Uses an empty subtitle.
	 */
	private void broadcastSendMessage(UIMessage message, ChatTarget target) {
		broadcastSendMessage(message, "", target);
	}

	private void broadcastSendMessage(UIMessage message, String subTitle, ChatTarget target) {
		Intent intent = new Intent(IntentActions.ACTION_SEND_MESSAGE);
		intent.putExtra("EXTRA_UI_MESSAGE", message);
		intent.putExtra("EXTRA_CHAT_TARGET", target);
		intent.putExtra("EXTRA_SUB_TITLE", subTitle);
		// Skipped when the fragment has no activity attached.
		if (getActivity() != null) {
			getActivity().sendBroadcast(intent);
		}
	}

	/**
	 * Always shows the bottom menu, but only the first call switches the adapter into selection
	 * and preselects the row equal to item. Returns true only when the mode actually changed.
	 */
	public boolean enterSelectMode(UIMessage item) {
		bottomMenu.setVisibility(View.VISIBLE);

		if (!selectionMode) {
			mAdapter.selectionMode(selectionMode = true);

			if (item != null) {
				for (int i = 0; i < messageList.size(); i++) {
					UIMessage message = messageList.get(i);
					if (item.equals(message)) {
						mAdapter.selectMessage(i, true);
						break;
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Does nothing and returns false when not in selection mode, so repeated calls after
	 * forwarding are harmless.
	 */
	public boolean exitSelectMode() {
		if (selectionMode) {
			bottomMenu.setVisibility(View.GONE);

			mAdapter.selectionMode(selectionMode = false);
			return true;
		}
		return false;
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// The position comes from the adapter, so it indexes messageList.
		UIMessage message = messageList.get(position);

		// Placeholder rows have no id, so clicks on them are ignored.
		if (TextUtils.isEmpty(message.id)) {
			return;
		}

		if (behaviorListener != null) {

			if (view.getId() == R.id.et_avatar) {
				behaviorListener.onAvatarClick(view, message);
				return;
			} else if (view.getId() == R.id.et_iv_more) {
				behaviorListener.onMessageMoreClick(view, message);
				return;
			}

			switch (message.messageType) {
				// 2: 图片, 7: 视频
				case 2:
				case 7: {

					// Maps the clicked row to its index in realList, which excludes placeholders,
					// so the viewer gets only real items. The loop keeps the last id match, and
					// stays at 0 if none matches.
					int realPosition = 0;
					for (int i = 0; i < realList.size(); i++) {
						UIMessage msg = realList.get(i);
						if (TextUtils.equals(msg.id, message.id)) {
							realPosition = i;
						}
					}

					if (message.messageType == 2) {
						behaviorListener.onImageClick(view, realList, realPosition);
					} else {
						behaviorListener.onVideoClick(view, realList, realPosition);
					}

					return;
				}
			}

			behaviorListener.onMessageClick(view, message);
		}
	}

	/**
	 * The first page starts from the client's max id. Later pages start from the id after the last
	 * real message in realList, bounded below by the min id.
	 */
	private void getMessageList() {
		emptyView.showLoadingText();
		String startMsgId;
		if (messageList.isEmpty()) {
			startMsgId = WeaverIMClient.getMaxMsgId();
		} else {
			String id = "";
			for (int i = realList.size() - 1; 0 <= i; i--) {
				UIMessage message = realList.get(i);
				if (!TextUtils.isEmpty(message.id)) {
					id = message.id;
					break;
				}
			}

			if (TextUtils.isEmpty(id)) {
				LogUtils.e(TAG, "-----------> getMessageList last id null!");
				return;
			}

			startMsgId = IMUtils.getNextId(id);
		}

		if (TextUtils.equals(loadingStartMsgId, startMsgId)) {
			LogUtils.d(TAG, "阻止连续相同的请求, loadingStartMsgId: " + loadingStartMsgId + ", startMsgId: " + startMsgId);
			return;
		}

		loadingStartMsgId = startMsgId;

		dataLoading = true;
		// Grid types load 60 per page and list types 25.
		int count = messageType == SearchMessageType.image || messageType == SearchMessageType.video ? 60 : 25;
		compositeCallbackWrapper.add(WeaverIMClient.getInstance().getMessageList(chatTarget, startMsgId,
				WeaverIMClient.getMinMsgId(),
				messageType.getType(), count, new PageResultCallback<UIMessage>() {
					@Override
					public void onSuccess(List<UIMessage> list, boolean isLastPage) {
						emptyView.showNoDataText();
						dataLoading = false;
						LogUtils.d(TAG, "----------------------------------onSuccess, size: " + list.size() + ", " +
								"last? " + isLastPage);

						clearRevokeMessage(list);

						// Must come before linkCurrentList, which prepends messages already held
						// in realList to this page; adding afterwards would duplicate them.
						realList.addAll(list);

						if (messageType == SearchMessageType.image || messageType == SearchMessageType.video) {
							linkCurrentList(list);

							list = fillLineBreak(list);
						}

						messageList.addAll(list);

						mAdapter.notifyDataSetChanged();

						gottenLastPage = isLastPage;
					}

					@Override
					public void onError(ErrorMsg errorMsg) {
						dataLoading = false;
						emptyView.showNoDataText();
					}
				}));
	}

	@Override
	public void onUpFetch() {
		// Loads only when no request is pending and the last page has not been reached.
		boolean loadMore = !dataLoading && !gottenLastPage;
		LogUtils.d(TAG, "----------------------------------onUpFetch, dataLoading=" + dataLoading + "#hasScrolled="
				+ hasScrolled + "#hasGetLastPage=" + gottenLastPage);
		if (loadMore) {
			LogUtils.d(TAG, "----------------------------------onUpFetch, loadMore...");
			getMessageList();
		}
	}

	@Override
	public void onItemCheckedChange(CompoundButton view, UIMessage item, int position) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Releases voice playback resources set up in onViewCreated and stops any audio still
		// playing.
		VoiceMessageUtil.destroy();
		AudioPlayManager.getInstance().stopPlay();
	}
}
