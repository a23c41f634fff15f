/*
 * Runs the chat screen for one conversation. It reads the chat target from a URI, shows cached
 * messages first, then pages server history into a newest-first list, where index 0 is the newest
 * message. That list is kept in step with sends, resends, forwards, revokes, incoming messages,
 * read receipts and reconnects. IM client requests register their callbacks in composite wrappers,
 * and most list changes reach the adapter through runnables posted on a weak-reference Handler,
 * which also batches mark-read calls and expires the revoke re-edit window. A jump-to-message mode
 * loads pages on both sides of a target id and freezes scrolling until both answer;
 * cancelJumpToMsg leaves that mode and reloads the latest page before a send or a keyboard pop.
 * initFragment uses etInput, emptyView and funcLayout, which are only assigned in onViewCreated.
 */
package com.zalmevel.teams.imkit.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConnectionStatus;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.AtLink;
import com.zalmevel.teams.domain.AtTarget;
import com.zalmevel.teams.domain.BeForceLogoutInfo;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.CombineForwardResult;
import com.zalmevel.teams.domain.ConversationItem;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UIReplyMessage;
import com.zalmevel.teams.domain.UIRevokedMessage;
import com.zalmevel.teams.domain.UITxtImgMessage;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.adapter.MessageListAdapter;
import com.zalmevel.teams.imkit.audio.AudioModeManger;
import com.zalmevel.teams.imkit.audio.AudioPlayManager;
import com.zalmevel.teams.imkit.audio.AudioRecordManager;
import com.zalmevel.teams.imkit.callback.MessageDiffCallback;
import com.zalmevel.teams.imkit.constants.IntentActions;
import com.zalmevel.teams.imkit.keyboard.FunctionalKeyboard;
import com.zalmevel.teams.imkit.keyboard.data.MoreMenuItem;
import com.zalmevel.teams.imkit.keyboard.interfaces.RecordListener;
import com.zalmevel.teams.imkit.keyboard.utils.EmoticonsKeyboardUtils;
import com.zalmevel.teams.imkit.keyboard.widget.FuncLayout;
import com.zalmevel.teams.imkit.listener.ConversationBehaviorListener;
import com.zalmevel.teams.imkit.listener.MessageMenuListener;
import com.zalmevel.teams.imkit.listener.OnGalleryClick;
import com.zalmevel.teams.imkit.provider.AtTargetProvider;
import com.zalmevel.teams.imkit.provider.ForwardChatTargetProvider;
import com.zalmevel.teams.imkit.provider.Provider;
import com.zalmevel.teams.imkit.utils.FileUtils;
import com.zalmevel.teams.imkit.utils.MediaFile;
import com.zalmevel.teams.imkit.utils.ThemeUtils;
import com.zalmevel.teams.imkit.utils.audio.VoiceMessageUtil;
import com.zalmevel.teams.imkit.widget.LinearLayoutManager;
import com.zalmevel.teams.imkit.widget.ListStatusView;
import com.zalmevel.teams.imkit.widget.MessageEditText;
import com.zalmevel.teams.imlib.SharedPreferencesUtil;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CompositeCallbackWrapper;
import com.zalmevel.teams.imlib.callback.ConnectionStatusListener;
import com.zalmevel.teams.imlib.callback.OnMessageReceivedListener;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.SendMessageCallback;
import com.zalmevel.teams.imlib.callback.result.GetMsgReadStatusResult;
import com.zalmevel.teams.imlib.callback.result.MsgReadStatus;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.MessageAction;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.utils.AppUtils;
import com.zalmevel.teams.utils.LogUtils;
import com.zalmevel.teams.utils.ResourcesUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Screen fragment that acts as listener for the adapter's message events, the input's @ and resize
 * events, voice recording, the functional keyboard panel, shared-preference changes and IM
 * connection status, all wired in onViewCreated.
 */
public class ConversationFragment extends UriFragment implements
		MessageListAdapter.MessageAdapterListener, MessageEditText.OnAtSomeoneListener,
		MessageEditText.OnSizeChangedListener,
		RecordListener, FunctionalKeyboard.FuncListener, FuncLayout.OnFuncKeyBoardListener,
		SharedPreferences.OnSharedPreferenceChangeListener,
		ConnectionStatusListener {

	public static final String TAG = ConversationFragment.class
			.getSimpleName();

	/**
	 * Request code for the capture activity, whose result carries EXTRA_MEDIA_PATH and
	 * EXTRA_MEDIA_TYPE; an image result is then sent on to a crop activity under
	 * REQUEST_CODE_CROP.
	 */
	public static final int REQUEST_CODE_CAPTURE = 0;
	public static final int REQUEST_CODE_CROP = 1;

	/**
	 * Set from the captured image file in onActivityResult and passed as the crop input;
	 * tempCropOutputUri is the file the crop writes and the one that gets sent.
	 */
	private Uri mTakePictureUri;
	private Uri tempCropOutputUri;
	private Uri mVideoCaptureUri;

	/**
	 * Two minutes in milliseconds (120000); a message shows its timestamp when it is more than
	 * this far from its older neighbour.
	 */
	private static final int SHOW_TIME_LIMIT = 2 * 60 * 1000;
	/**
	 * Unread threshold: the unread-count bubble, the remind (@/reply) bubble and the unread
	 * divider appear only at 10 or more unread messages.
	 */
	private static final int UNREAD_BUBBLE_DISPLAY = 10;

	private AudioModeManger mAudioModeManger;

	protected FunctionalKeyboard funcLayout;

	protected RecyclerView messageListView;

	private boolean messageSelectMode;
	private List<UIMessage> messageSelection = new ArrayList<>();

	private View bottomMenu;
	private View forwardMenu;
	private ListStatusView emptyView;

	/**
	 * True at start so the first onUpFetch may page; afterwards it is true only while the list is
	 * dragging or settling, so history loads only during a user scroll.
	 */
	private boolean hasScrolled = true;
	protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			hasScrolled = (newState != RecyclerView.SCROLL_STATE_IDLE);
		}
	};

	protected LinearLayoutManager layoutManager;

	protected MessageEditText etInput;

	protected TextView tvUnreadWithCount;
	protected View newMsgView;
	private TextView tvInputSuggestion;
	protected TextView atMeView;
	private ChatTarget chatTarget;

	/**
	 * Newest-first backing list shared with the adapter; getMessageList may replace it with a new
	 * list object, so don't keep another reference to it.
	 */
	public List<UIMessage> messageList = new ArrayList<>();
	private MessageListAdapter mAdapter = new MessageListAdapter(messageList);
	/**
	 * Original content of revoked messages, keyed by message id, used to refill the input when the
	 * user re-edits a revoked message.
	 */
	private ArrayMap<String, UIRevokedMessage> revokedMsgMap = new ArrayMap<>();
	/**
	 * Id of the revoked message whose text is in the input; sendTextMessage consumes it through
	 * revokeMsgReEdited.
	 */
	private String reEditedRevokedMsgId;

	/**
	 * Set once the oldest page has been fetched; further history requests are then skipped or
	 * their results dropped.
	 */
	private boolean hasGetLastPage;
	/**
	 * False only while jump mode has not yet reached the newest messages; onDownFetch pages toward
	 * newer messages while it is false.
	 */
	private boolean hasGetLatest = true;

	/**
	 * Unread count taken from the session in retrieveDraftAndGetUnread; it sizes the bubbles, the
	 * divider position and jumpByUnreadCount's fetch.
	 */
	private int unreadCount;
	private String remindMsgId;
	private List<MoreMenuItem> moreMenuItemList;
	private GroupInfo mGroupInfo;
	private UIMessage mReplyTarget;
	/**
	 * 0 = no reply target, 1 = reply (insertReplyMessage), 2 = reference (insertRefMessage); it is
	 * saved with the draft and restored from draftReplyType.
	 */
	private int mReplyType = 0;

	private static final int MSG_MARK_READ = 1;
	private static final int MSG_REFRESH_REVOKE_EDITABLE = 2;
	/**
	 * Delay in milliseconds before a small batch of mark-read ids is flushed.
	 */
	private static final int DELAY_TIME = 2000;

	private boolean isFirstTime;// 是否首次进入

	/**
	 * Holds the fragment weakly, so queued or delayed messages do nothing once the fragment has
	 * been collected.
	 */
	private static class MessageHandler extends Handler {

		WeakReference<ConversationFragment> reference;

		MessageHandler(ConversationFragment fragment) {
			reference = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_MARK_READ:
				// Drops any other pending flush, so a burst of onMessageMarkRead calls ends in a
				// single markMessagesRead.
				removeMessages(MSG_MARK_READ);

				if (reference.get() != null) {
					reference.get().markMessagesRead();
				}

				break;
			case MSG_REFRESH_REVOKE_EDITABLE:
				if (reference.get() != null) {
					// obj carries the message id set by sendRefreshRevokedEditableMsg.
					String msgId = (String) msg.obj;
					reference.get().refreshRevokeEditable(msgId);
				}
				break;
			default:
				break;
			}
		}
	}

	private Handler mHandler;
	/**
	 * True while the list holds a window around a jumped-to message rather than the latest page.
	 */
	private boolean onJumpToMsg;// 是否处于跳转消息
	/**
	 * Kept apart from compositeCallbackWrapper so leaving jump mode cancels only the jump
	 * requests.
	 */
	private CompositeCallbackWrapper jumpToMsgWrapper = new CompositeCallbackWrapper();
	/**
	 * Ids shown on screen but not yet reported as read; flushed in batches by markMessagesRead.
	 */
	private Set<String> readyMarkReadIds = new HashSet<>();

	/**
	 * The menu listener is also handed to the adapter and is asked in onContextItemSelected.
	 */
	public void registerMessageMenuListener(MessageMenuListener l) {
		mMessageMenuListener = l;
		mAdapter.setMessageMenuListener(l);
	}

	public void registerConversationListener(ConversationBehaviorListener l) {
		mConversationBehaviorListener = l;
	}

	public void registerChatTargetProvider(ForwardChatTargetProvider provider) {
		chatTargetProvider = provider;
	}

	public void registerAtUserProvider(AtTargetProvider provider) {
		userInfoAtTargetProvider = provider;
	}

	/**
	 * Group conversations only; funcLayout is updated only after the view exists (mViewCreated),
	 * since it is assigned in onViewCreated.
	 */
	public void refreshAnonymousDisplay() {
		if (chatTarget != null) {
			if (chatTarget.getConversationType() == ConversationType.GROUP) {
				boolean enable = WeaverIMClient.getInstance().isAnonymousEnable(
						chatTarget.getGroupId());
				if (mViewCreated) {
					funcLayout.enableAnonymous(enable);
				}
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.et_fragment_conversation,
				container, false);
		return view;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onViewCreated(@NonNull View view,
			@Nullable Bundle savedInstanceState) {
		// Wires the list, keyboard panel, bubbles, broadcasts and IM listeners; onDestroyView
		// undoes the listener and receiver registrations made here.
		messageListView = (RecyclerView) view.findViewById(R.id.et_message_list);

		// 1 = vertical orientation, reversed layout
		messageListView
				.setLayoutManager(layoutManager = new LinearLayoutManager(
						getContext(), 1, true));
		// With a reversed layout, stacking from the end keeps position 0 (the newest message) at
		// the bottom and a short list bottom-aligned.
		layoutManager.setStackFromEnd(true);
		messageListView.setAdapter(mAdapter);
		mAdapter.setEmptyView(emptyView = new ListStatusView(getContext()));

		messageListView.addOnScrollListener(scrollListener);
		messageListView.setItemAnimator(null);

		mAdapter.setMessageViewListener(this);

		// Watches the group-member-name setting; see onSharedPreferenceChanged.
		SharedPreferencesUtil.getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		funcLayout = (FunctionalKeyboard) view.findViewById(R.id.et_keyboard);
		// Menu items registered before the view existed are applied now.
		if (moreMenuItemList != null) {
			funcLayout.getMoreMenusGridView().registerChatMenuItem(
					moreMenuItemList);
		}
		funcLayout.setRecordListener(this);
		funcLayout.setFuncListener(this);
		funcLayout.addOnFuncKeyBoardListener(this);
		etInput = funcLayout.getMessageInput();
		etInput.setOnAtSomeoneListener(this);
		etInput.setOnSizeChangedListener(this);

		tvUnreadWithCount = (TextView) view
				.findViewById(R.id.et_tv_unread_with_count);
		newMsgView = view.findViewById(R.id.et_tv_new_msg);

		newMsgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In jump mode the tap reloads the latest page, which scrolls to the newest
				// message by itself; otherwise it just scrolls to position 0.
				if (!cancelJumpToMsg()) {
					scrollToStart();
				}
				newMsgView.setVisibility(View.GONE);
			}
		});

		atMeView = (TextView) view.findViewById(R.id.et_at_me);

		bottomMenu = view.findViewById(R.id.et_bottom_menu);
		forwardMenu = view.findViewById(R.id.et_forward_menu);
		forwardMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showForwardDialog();
			}
		});

		tvInputSuggestion = (TextView) view
				.findViewById(R.id.et_tv_input_suggestion);
		Drawable[] drawables = tvInputSuggestion.getCompoundDrawables();
		// Index 0 is the left compound drawable, tinted with the theme's primary colour.
		Drawable drawable = drawables[0];
		drawable.setColorFilter(ThemeUtils.getPrimaryColor(mContext),
				PorterDuff.Mode.SRC_IN);

		// Every notify and scroll helper posts through mHandler, so they depend on this step
		// having run.
		mHandler = new MessageHandler(this);

		messageListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the list collapses the keyboard panel; returning false leaves scrolling
				// to the list.
				funcLayout.reset();
				return false;
			}
		});
		WeaverIMClient.registerOnReceiveMessageListener(mOnMessageReceivedListener);
		WeaverIMClient.registerConnectionStatusListener(this);
		// Snapshot so onChanged reacts only to transitions after this point.
		lastConnectStatus = WeaverIMClient.getInstance().getConnectionStatus();
		if (getActivity() != null) {
			getActivity().getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
		initAudioManager();

		IntentFilter intentFilter = new IntentFilter(
				IntentActions.ACTION_EXIT_CHAT_GROUP);
		intentFilter.addAction(IntentActions.ACTION_CLEAR_CHAT_HISTORY);
		intentFilter.addAction(IntentActions.ACTION_GROUP_INFO_CHANGED);
		intentFilter.addAction(IntentActions.ACTION_SEND_MESSAGE);

		mContext.registerReceiver(mReceiver, intentFilter);
		super.onViewCreated(view, savedInstanceState);
		refreshAnonymousDisplay();

		VoiceMessageUtil.init();
	}

	/**
	 * Stores the items so onViewCreated can apply them when the panel does not exist yet.
	 */
	public void registerChatMenuItem(List<MoreMenuItem> moreMenuItems) {
		moreMenuItemList = moreMenuItems;
		if (funcLayout != null) {
			funcLayout.getMoreMenusGridView().registerChatMenuItem(
					moreMenuItems);
		}
	}

	private OnGalleryClick tempOnGalleryClick;

	/**
	 * The callback is kept for onGalleryClick, which the keyboard panel raises later.
	 */
	public void showQuickSelectPhoto(OnGalleryClick onGalleryClick) {
		funcLayout.showQuickSelectPhoto();
		tempOnGalleryClick = onGalleryClick;
	}

	@Override
	protected void initFragment(Uri uri) {
		if (uri != null) {
			ConversationType conversationType = ConversationType
					.fromValue(Integer.parseInt(uri.getLastPathSegment()));
			String jumpMsgId = uri.getQueryParameter("msg_id");

			if (conversationType == ConversationType.PRIVATE
					|| conversationType == ConversationType.HELPER) {
				chatTarget = ChatTarget.getSingleMsgTarget(
						uri.getQueryParameter("cid"),
						uri.getQueryParameter("uid"));
				getUserInfo();
			} else if (conversationType == ConversationType.GROUP) {
				chatTarget = ChatTarget.getGroupMsgTarget(
						Integer.parseInt(uri.getQueryParameter("type")),
						uri.getQueryParameter("group"));
				isGroupMember();
				getGroupInfo();
				// Sender names are hidden when the per-group member-name setting is off.
				mAdapter.hideSenderName(!SharedPreferencesUtil
						.isGroupMemberNameVisible(chatTarget.getGroupId()));
			} else {
				throw new IllegalArgumentException("不识别的 uri");
			}

			// Without a jump target, local cache and server are requested together;
			// getMessageList's result replaces the cached list when it arrives.
			if (TextUtils.isEmpty(jumpMsgId)) {
				// 首次载入
				isFirstTime = true;
				getLocalMessageList();
				getMessageList();
			} else {
				isFirstTime = false;
				jumpToMsg(jumpMsgId);
			}

			String content = uri.getQueryParameter("content");
			if (!TextUtils.isEmpty(content)) {
				etInput.setText(content);
				etInput.setSelection(content.length());
				// Once the prefilled input gains focus, the window switches to an always-visible
				// soft keyboard, overriding the hidden mode set in onViewCreated.
				etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							getActivity()
									.getWindow()
									.setSoftInputMode(
											WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						}
					}
				});
				etInput.requestFocus();
			}

			// The loading text stays until a local or server page arrives and switches it to the
			// no-data text.
			emptyView.showLoadingText();
			mAdapter.setChatTarget(chatTarget);
			emptyUnreadCount();
			retrieveDraftAndGetUnread();
			queryRevokedOriginMsg();
		}
	}

	/**
	 * Broadcast that asks other screens to zero this chat's unread count; sent on open and when a
	 * new message arrives while the list is near the newest.
	 */
	private void emptyUnreadCount() {
		Intent intent = new Intent(IntentActions.ACTION_EMPTY_UNREAD_COUNT);
		intent.putExtra("EXTRA_CHAT_TARGET", chatTarget);
		mContext.sendBroadcast(intent);
	}

	private void initAudioManager() {
		mAudioModeManger = new AudioModeManger();
		Context appContext = mContext.getApplicationContext();
		// The record manager is a singleton on the application context; the cap and save directory
		// set here apply to every recording.
		AudioRecordManager manager = AudioRecordManager
				.getInstance(appContext);
		manager.setMaxVoiceDuration(60);
		manager.setAudioSavePath(AppUtils.getVoiceDirectory());
	}

	/**
	 * Enables or disables input from the server's membership answer; the boolean overload below
	 * does the same from membership events.
	 */
	private void isGroupMember() {
		compositeCallbackWrapper.add(WeaverIMClient.getInstance()
				.isGroupMember(chatTarget.getGroupId(),
						chatTarget.getGroupType(),
						new ResultCallback<Boolean>() {
							@Override
							public void onSuccess(Boolean aBoolean) {
								funcLayout.setInputEnable(aBoolean);
							}

							@Override
							public void onError(ErrorMsg error) {
								showMessage(error.getErrorMsg());
							}
						}));
	}

	private void isGroupMember(boolean isMember) {
		funcLayout.setInputEnable(isMember);
	}

	private void getUserInfo() {
		// Skipped when the chat target is the logged-in user.
		if (!chatTarget.isLoginUser()) {
			compositeCallbackWrapper
					.add(WeaverIMClient.getInstance().getUserInfo(
							new User(chatTarget.getrCid(), chatTarget
									.getrUid()),
							new ResultCallback<UserDetail>() {
								@Override
								public void onSuccess(UserDetail userDetail) {
								}

								@Override
								public void onError(ErrorMsg error) {
								}
							}));
		}
	}

	/**
	 * Caches group info for getDefaultUnreadCount; refetched on ACTION_GROUP_INFO_CHANGED and when
	 * a send finds no cached info.
	 */
	private void getGroupInfo() {
		compositeCallbackWrapper.add(WeaverIMClient.getInstance()
				.getGroupInfo(chatTarget.getGroupType(),
						chatTarget.getGroupId(), new ResultCallback<GroupInfo>() {
							@Override
							public void onSuccess(GroupInfo groupInfo) {
								mGroupInfo = groupInfo;
							}

							@Override
							public void onError(ErrorMsg error) {
								showMessage(error.getErrorMsg());
							}
						}));
	}

	/**
	 * Inserts at the cursor, not at the end; empty text or a missing input is ignored.
	 */
	public void modifyInputText(String text) {
		if (!TextUtils.isEmpty(text) && etInput != null
				&& etInput.getEditableText() != null) {
			etInput.getEditableText().insert(etInput.getSelectionStart(),
					text);
		}
	}

	/**
	 * 进入选择模式
	 *
	 * @param message
	 */
	public boolean enterSelectMode(@Nullable UIMessage message) {
		funcLayout.hide();
		bottomMenu.setVisibility(View.VISIBLE);
		if (!messageSelectMode) {
			messageSelectMode = true;
			mAdapter.switchSelectMode(true);
			if (message != null) {
				mAdapter.selectMessage(message, true);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 退出选择模式
	 */
	public boolean exitSelectMode() {
		if (messageSelectMode) {
			funcLayout.show();
			bottomMenu.setVisibility(View.GONE);
			messageSelectMode = false;
			mAdapter.switchSelectMode(false);
			notifyDataSetChanged();
			messageSelection.clear();
			return true;
		} else {
			return false;
		}
	}

	private void showForwardDialog() {
		// Item 0 forwards each selected message separately and item 1 packs them into one combined
		// message; select mode ends on either result or on cancel.
		new MaterialDialog.Builder(mContext)
				.itemsCallback(new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog,
							View itemView, final int position,
							CharSequence text) {
						final List<UIMessage> messageList = mAdapter
								.getSelectedMessages();
						// The selection is checked before any target is asked for; with no target
						// provider nothing happens and select mode stays on.
						if (!checkPackForwardMessageSize(messageList)) {
							return;
						}
						if (chatTargetProvider != null) {
							chatTargetProvider.getForwardChatTarget(chatTarget,
									new Provider<List<ChatTarget>>() {
										@Override
										public void onReturn(
												List<ChatTarget> t) {
											if (position == 0) {
												// 逐条转发
												for (UIMessage message : messageList) {
													forwardMessage(message, t);
												}
											} else if (position == 1) {
												// 合并转发

												combineForwardSelection(t,
														messageList);
											}
											exitSelectMode();
										}

										@Override
										public void onCancel() {
											exitSelectMode();
										}
									});
						}
					}
				})
				.items(new CharSequence[] {
						ResourcesUtils.getString(R.string.et_forward_one_by_one),
						ResourcesUtils.getString(R.string.et_pack_forward) })
				.show();
	}

	/**
	 * Allows 1 to 100 messages: an empty selection or, for example, 101 messages shows a toast and
	 * returns false.
	 */
	private boolean checkPackForwardMessageSize(List<UIMessage> messageList) {
		if (messageList.isEmpty()) {
			showMessage(R.string.et_no_messages_selected);
			return false;
		} else if (messageList.size() > 100) {
			showMessage(R.string.et_messages_selected_limited_100);
			return false;
		}
		return true;
	}

	/**
	 * Leaves select mode first, so a refused size check still ends selection.
	 */
	public void combineForwardSelection(List<ChatTarget> chatTargets,
			List<UIMessage> selectedList) {
		exitSelectMode();
		if (!checkPackForwardMessageSize(selectedList)) {
			return;
		}
		compositeCallbackWrapper.add(WeaverIMClient
				.getInstance()
				.combineForwardMsg(chatTargets, chatTarget, selectedList,
						new ResultCallback<List<CombineForwardResult>>() {
							@Override
							public void onSuccess(
									List<CombineForwardResult> result) {
								showMessage(R.string.et_forward_success);
								for (CombineForwardResult resultItem : result) {
									broadcastSendMessage(resultItem.message,
											resultItem.chatTarget);
									// Only results sent to this same chat are shown here; every
									// result is broadcast so other screens can show it.
									if (resultItem.chatTarget
											.equals(chatTarget)) {
										// 在当前 fragment 显示消息
										UIMessage item = resultItem.message;
										item.unreadCount = getDefaultUnreadCount();
										// For example, a message 3 minutes newer than the current
										// top exceeds the 2-minute limit and shows its time.
										item.showTime = messageList.isEmpty()
												|| Math.abs(item.time
														- messageList.get(0).time) > SHOW_TIME_LIMIT;
										mAdapter.addData(0, item);
										scrollToStart(false);

										if (mConversationBehaviorListener != null) {
											mConversationBehaviorListener
													.onMessageSend(item);
										}
									}
								}
							}

							@Override
							public void onError(ErrorMsg error) {
								showMessage(error.getErrorMsg());
							}
						}));
	}

	/**
	 * Restores unread count, bubbles, draft text and draft reply target from the stored session,
	 * then marks the conversation read.
	 */
	private void retrieveDraftAndGetUnread() {
		compositeCallbackWrapper
				.add(WeaverIMClient.getInstance().loadSessionByChatTarget(
						chatTarget, new ResultCallback<ConversationItem>() {
							@Override
							public void onSuccess(
									ConversationItem conversationItem) {
								unreadCount = conversationItem.unreadCount;
								// A jump already positions the list, so the unread and remind
								// bubbles are not shown.
								if (!onJumpToMsg) {
									// do not show bubble when jump to msg
									showRemindBubble(
											conversationItem.remindType,
											conversationItem.remindMsgId);
									// The unread-count bubble is offered only when there is no
									// remind target, that is when remindMsgId is empty or
									// remindType is 0.
									showUnreadBubble(
											TextUtils
													.isEmpty(conversationItem.remindMsgId)
													|| conversationItem.remindType == 0,
											conversationItem.unreadCount);
								}

								// draftReplyType uses the same 1 = reply and 2 = reference codes
								// as mReplyType.
								if (conversationItem.draftReplyTarget != null) {

									if (conversationItem.draftReplyType == 1) {
										insertReplyMessage(conversationItem.draftReplyTarget);
									} else if (conversationItem.draftReplyType == 2) {
										insertRefMessage(conversationItem.draftReplyTarget);
									}
								}
								if (!TextUtils.isEmpty(conversationItem.draft)) {
									etInput.setText(conversationItem.draft);
									etInput.setSelection(conversationItem.draft
											.length());
								}
								WeaverIMClient.getInstance()
										.setConversationReadStatus(chatTarget,
												true);// 会话阅读状态置为已读
							}

							@Override
							public void onError(ErrorMsg error) {
							}
						}));
	}

	// 获取撤销消息完整信息,用于撤销消息重新编辑
	private void queryRevokedOriginMsg() {
		// Results fill revokedMsgMap and then mark which listed revoked messages may still be
		// re-edited.
		compositeCallbackWrapper.add(WeaverIMClient.getInstance()
				.queryRevokedMsgList(chatTarget,
						new ResultCallback<List<UIRevokedMessage>>() {
							@Override
							public void onSuccess(
									List<UIRevokedMessage> uiRevokedMessages) {
								for (UIRevokedMessage msg : uiRevokedMessages) {
									revokedMsgMap.put(msg.id, msg);
								}
								attachRevokedOriginMsg();
							}

							@Override
							public void onError(ErrorMsg error) {
							}
						}));
	}

	// 更新已有消息的可编辑状态
	private void attachRevokedOriginMsg() {
		// The window is measured from message.time. For example, a message 50 s old has 150000 ms
		// left, so it becomes editable and a refresh is scheduled 150000 ms later to turn editing
		// off.
		long limitEditTime = 200 * 1000;// 编辑时限为200秒
		boolean needRefresh = false;
		for (UIMessage message : messageList) {
			long leftTime = limitEditTime - (System.currentTimeMillis() - message.time);
			// 10: revoked message
			if (message.messageType == 10
					&& leftTime > 0) {
				UIRevokedMessage revokedMessage = revokedMsgMap.get(message.id);
				if (revokedMessage != null) {
					message.revokedEditable = true;
					sendRefreshRevokedEditableMsg(message.id, leftTime);
					if (!needRefresh) {
						needRefresh = true;
					}
				}
			}
		}
		if (needRefresh) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 发送消息，不包含消息重发<br>
	 *
	 * @param msgObject
	 */
	public void sendMessage(final MsgObject msgObject) {
		// Leaving jump mode first makes the new message land on the latest page.
		cancelJumpToMsg();
		compositeCallbackWrapper.add(WeaverIMClient.getInstance()
				.sendMessage(chatTarget, msgObject, new SendMessageCallback() {
					@Override
					public void onError(ErrorMsg error) {
						showMessage(error.getErrorMsg());
					}

					@Override
					public void onMessageAction(MessageAction action,
							UIMessage message) {
						// Seeded for every stage; getMessageReadInfo later replaces it with the
						// server's figure.
						message.unreadCount = getDefaultUnreadCount();
						switch (action.status) {
						case attached:
							broadcastSendMessage(message,
									msgObject.getSubTitle(), chatTarget);

							// The time is shown if the list is empty or the top message is more
							// than 2 minutes away.
							message.showTime = messageList.isEmpty()
									|| Math.abs(message.time
											- messageList.get(0).time) > SHOW_TIME_LIMIT;
							mAdapter.addData(0, message);
							scrollToStart(false);

							if (mConversationBehaviorListener != null) {
								mConversationBehaviorListener
										.onMessageSend(message);
							}

							break;
						case success:
							message.setMessageAction(action);
							for (int i = 0; i < messageList.size(); i++) {
								UIMessage item = messageList.get(i);
								if (message.oldId.equals(item.oldId)) {
									// The replacement keeps the showTime decided at attach time.
									message.showTime = item.showTime;
									messageList.set(i, message);
									notifyDataSetChanged();
									break;
								}
							}
							// Read status is requested one second after success, except in a chat
							// with oneself.
							if (action.status == MessageAction.MessageStatus.success
									&& !chatTarget.isLoginUser()) {
								// 消息发送成功后，请求消息已读状态
								getMessageReadInfoDelayed(message);
							}
							break;
						case progress:
						case failed:
							for (int i = 0; i < messageList.size(); i++) {
								UIMessage item = messageList.get(i);
								if (message.oldId.equals(item.oldId)) {
									if (action.status == MessageAction.MessageStatus.progress) {
										item.progress = action.progress;
										notifyItemChanged(i, "FILE_PROGRESS");
									} else {
										item.failedMsg = true;
										item.progress = 0;
										notifyItemChanged(i, "FAILED_MSG");
									}
									// Only the first entry with this oldId is updated; return ends
									// the callback.
									return;
								}
							}
							break;
						}
					}
				}));
	}

	/**
	 * Self chat gives 0, private gives 1, group gives members minus 2 when groupType is 1 and
	 * minus 1 otherwise, e.g. 12 members gives 10 or 11. Without cached group info it returns -1
	 * and starts a refetch.
	 */
	private int getDefaultUnreadCount() {
		int unreadCount;
		if (chatTarget.isLoginUser()) {
			unreadCount = 0;
		} else {
			if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
				unreadCount = 1;
			} else if (chatTarget.getConversationType() == ConversationType.GROUP) {
				if (mGroupInfo != null) {
					unreadCount = mGroupInfo.memberCount
							- (chatTarget.getGroupType() == 1 ? 2
									: 1);
				} else {
					getGroupInfo();
					unreadCount = -1;
				}
			} else {
				unreadCount = 0;
			}
		}
		return unreadCount;

	}

	// 消息发送成功后，延时请求消息已读状态
	private void getMessageReadInfoDelayed(final UIMessage message) {
		// One-second delay before asking for read status of a just-sent message.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getMessageReadInfo(message);
			}
		}, 1000);
	}

	/**
	 * 获取指定消息的已读信息
	 *
	 * @param message
	 */
	private void getMessageReadInfo(final UIMessage message) {
		compositeCallbackWrapper
				.add(WeaverIMClient.getInstance().getMessageReadStatus(
						chatTarget, Collections.singletonList(message),
						new ResultCallback<GetMsgReadStatusResult>() {
							@Override
							public void onSuccess(GetMsgReadStatusResult result) {
								List<MsgReadStatus> readStatusList = result
										.getDatas();
								if ((readStatusList != null)
										&& !readStatusList.isEmpty()) {
									MsgReadStatus status = readStatusList
											.get(0);
									if (status != null) {
										int unreadCount = 0;
										if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
											unreadCount = status.getStatus() == 0 ? 1
													: 0;
										} else if (chatTarget
												.getConversationType() == ConversationType.GROUP) {
											unreadCount = status
													.getUnread_count();
										}
										message.unreadCount = unreadCount;
										notifyMsgChanged(message, "READ_STATUS");
									}
								}
							}

							@Override
							public void onError(ErrorMsg error) {
								showMessage(error.getErrorMsg());
							}
						}));
	}

	private void broadcastSendMessage(@NonNull UIMessage message,
			@NonNull ChatTarget target) {
		// Same broadcast with an empty subtitle.
		broadcastSendMessage(message, "", target);
	}

	/**
	 * EXTRA_IGNORE carries this fragment's toString() so its own receiver skips the broadcast;
	 * nothing is sent while detached from an activity.
	 */
	private void broadcastSendMessage(@NonNull UIMessage message,
			@NonNull String subTitle, @NonNull ChatTarget target) {
		Intent intent = new Intent(IntentActions.ACTION_SEND_MESSAGE);
		intent.putExtra("EXTRA_UI_MESSAGE", message);
		intent.putExtra("EXTRA_CHAT_TARGET", target);
		intent.putExtra("EXTRA_IGNORE", this.toString());
		intent.putExtra("EXTRA_SUB_TITLE", subTitle);
		if (getActivity() != null) {
			getActivity().sendBroadcast(intent);
		}
	}

	/**
	 * Handles group exit (disable input), history clear, group info change (refetch) and messages
	 * sent from other screens.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (IntentActions.ACTION_EXIT_CHAT_GROUP.equals(intent.getAction())) {
				ChatTarget chatTarget = intent
						.getParcelableExtra("EXTRA_CHAT_TARGET");

				// The local chatTarget read from the intent shadows the field, so the field is
				// named explicitly here.
				if (ConversationFragment.this.chatTarget.equals(chatTarget)) {
					funcLayout.setInputEnable(false);
				}

			} else if (IntentActions.ACTION_CLEAR_CHAT_HISTORY.equals(intent
					.getAction())) {

				messageList.clear();
				notifyDataSetChanged();

			} else if (IntentActions.ACTION_GROUP_INFO_CHANGED.equals(intent
					.getAction())) {
				ChatTarget target = intent
						.getParcelableExtra("EXTRA_CHAT_TARGET");
				if (target != null && target.equals(chatTarget)) {
					getGroupInfo();
				}
			} else if (IntentActions.ACTION_SEND_MESSAGE.equals(intent
					.getAction())) {
				UIMessage message = intent
						.getParcelableExtra("EXTRA_UI_MESSAGE");

				ChatTarget chatTarget = intent
						.getParcelableExtra("EXTRA_CHAT_TARGET");

				String extraIgnore = intent
						.getStringExtra("EXTRA_IGNORE");
				// Messages sent from another screen go through the same path as incoming ones;
				// this fragment's own broadcasts are skipped.
				if (!TextUtils.equals(extraIgnore,
						ConversationFragment.this.toString())) {
					// 无视自己发出的广播
					onMessageReceived(message, chatTarget);
				}
			}
		}
	};

	private void clearInputText() {
		// Clearing is posted to the input's queue and runs after the current handler finishes.
		etInput.post(new Runnable() {
			@Override
			public void run() {
				etInput.setText("");
			}
		});

	}

	private ConversationBehaviorListener mConversationBehaviorListener;

	/**
	 * remindMsgId is stored even when the bubble is hidden, so onMessageMarkRead can still match
	 * it. Type 1 shows the @ text, type 2 the reply text, others empty; fewer than 10 unread hides
	 * it.
	 */
	private void showRemindBubble(int type, final String msgId) {
		this.remindMsgId = msgId;
		if (TextUtils.isEmpty(msgId) || type == 0
				|| unreadCount < UNREAD_BUBBLE_DISPLAY) {
			atMeView.setVisibility(View.GONE);
		} else {
			LogUtils.d(TAG, "showUnreadBubble, show atMeView");
			atMeView.setVisibility(View.VISIBLE);
			if (type == 1) {
				atMeView.setText(R.string.et_at_me);
			} else if (type == 2) {
				atMeView.setText(R.string.et_reply);
			} else {
				atMeView.setText("");
			}
			atMeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					jumpToMsg(msgId);
				}
			});
		}
	}

	/**
	 * Tapping the bubble calls jumpByUnreadCount; with fewer than 10 unread the bubble is hidden.
	 */
	private void showUnreadBubble(boolean show, int unread) {
		if (show && unread >= UNREAD_BUBBLE_DISPLAY) {
			LogUtils.d(TAG, "showUnreadBubble, show unread");
			tvUnreadWithCount.setVisibility(View.VISIBLE);
			tvUnreadWithCount
					.setText(ResourcesUtils.getString(R.string.et_unread_with_count,
							unread));
			tvUnreadWithCount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					jumpByUnreadCount();
				}
			});
		} else {
			tvUnreadWithCount.setVisibility(View.GONE);
		}
	}

	/**
	 * Set by the two jump requests; checkJumpMsgContext waits for both.
	 */
	private boolean previousPageReady = false;
	private boolean nextPageReady = false;

	/**
	 * If the id is already loaded it is only highlighted. Otherwise the list is cleared, scrolling
	 * is frozen, and two requests run together: newer messages from just before msgId up to the
	 * max id, and older messages from msgId down to the min id.
	 */
	private void jumpToMsg(final String msgId) {
		LogUtils.d(TAG, "jumpToMsg, msg: " + msgId);
		if (TextUtils.isEmpty(msgId)) {
			return;
		}

		// Scans from the oldest end of the list.
		for (int i = messageList.size() - 1; 0 <= i; i--) {
			UIMessage message = messageList.get(i);
			if (TextUtils.equals(msgId, message.id)) {
				// contains msg
				final int position = i;

				// Posted so the highlight runs after the current event; the remind bubble is
				// hidden since its target is reached.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						LogUtils.d(TAG,
								"jumpToMsg -> smoothScrollToPosition "
										+ position);
						atMeView.setVisibility(View.GONE);
						highlightItem(msgId);
					}
				});
				return;
			}
		}

		messageList.clear();
		previousPageReady = false;
		nextPageReady = false;

		layoutManager.setScrollable(false);

		// 重置状态
		onJumpToMsg = true;
		hasGetLatest = false;

		// 向后获取
		final String maxMsgId = WeaverIMClient.getMaxMsgId();
		// Stops onUpFetch and onDownFetch from paging while the two halves load.
		dataLoading = true;
		final String requestStartId = IMUtils.getBeforeId(msgId);
		LogUtils.d(TAG, "往后翻页，request: " + requestStartId + "~max");
		jumpToMsgWrapper.add(WeaverIMClient.getInstance().getMessageList(
				chatTarget, requestStartId, maxMsgId,
				new PageResultCallback<UIMessage>() {
					@Override
					public void onSuccess(List<UIMessage> t, boolean lastPage) {
						LogUtils.d(TAG, "往后翻页，list: " + t.size() + ", 最新数据？"
								+ lastPage);
						nextPageReady = true;
						if (!t.isEmpty()) {
							LogUtils.d(
									TAG,
									"往后翻页，list range: " + t.get(0).id + "~"
											+ t.get(t.size() - 1).id);
							// The newer page is reversed before being prepended, keeping newest at
							// index 0.
							Collections.reverse(t);
							messageList.addAll(0, t);
						}
						checkJumpMsgContext(msgId);
						if (lastPage) {
							hasGetLatest = true;
						}
					}

					@Override
					public void onError(ErrorMsg error) {
						nextPageReady = true;
						checkJumpMsgContext(msgId);
					}
				}));

		// 向前获取
		LogUtils.d(TAG, "往前翻页，request: " + msgId + "~min");
		jumpToMsgWrapper.add(WeaverIMClient.getInstance().getMessageList(
				chatTarget, msgId, WeaverIMClient.getMinMsgId(),
				new PageResultCallback<UIMessage>() {
					@Override
					public void onSuccess(List<UIMessage> t, boolean lastPage) {
						LogUtils.d(TAG, "往前翻页，list: " + t.size() + ", 最后一页？"
								+ lastPage);
						previousPageReady = true;
						if (!t.isEmpty()) {
							LogUtils.d(
									TAG,
									"往前翻页，list range: " + t.get(0).id + "~"
											+ t.get(t.size() - 1).id);
							// Older messages go after the newer half; their read status is then
							// requested.
							messageList.addAll(t);
							getMessageReadStatus(t);
						}
						checkJumpMsgContext(msgId);
						if (lastPage) {
							hasGetLastPage = true;
						}
					}

					@Override
					public void onError(ErrorMsg error) {
						previousPageReady = true;
						checkJumpMsgContext(msgId);
					}
				}));
	}

	/**
	 * Acts only when both halves have answered, in either order: unfreezes scrolling, redraws and
	 * highlights the target.
	 */
	private void checkJumpMsgContext(String msgId) {
		if (previousPageReady && nextPageReady) {
			dataLoading = false;
			layoutManager.setScrollable(true);

			mAdapter.notifyDataSetChanged();
			highlightItem(msgId);
		}
	}

	/**
	 * If fewer messages are loaded than are unread, fetches the gap of older ones starting after
	 * the oldest loaded. For example, 30 unread with 20 loaded fetches 10 from the id after
	 * messageList[19]. Otherwise it scrolls to position unreadCount-1, e.g. 12 unread gives
	 * position 11.
	 */
	private void jumpByUnreadCount() {
		LogUtils.d(TAG, "jumpByUnreadCount, size: " + messageList.size()
				+ ", unread count: " + unreadCount);
		if (messageList.size() < unreadCount) {
			int startMsgIndex = messageList.size() - 1;
			// With an empty list nothing is fetched.
			if (0 <= startMsgIndex) {
				dataLoading = true;
				compositeCallbackWrapper.add(WeaverIMClient
						.getInstance()
						.getMessageListByNum(
								chatTarget,
								IMUtils.getNextId(messageList
										.get(startMsgIndex).id),
								unreadCount - messageList.size(),
								new PageResultCallback<UIMessage>() {
									@Override
									public void onSuccess(
											List<UIMessage> uiMessageList,
											boolean isLastPage) {
										StringBuilder log = new StringBuilder(
												"jumpByUnreadCount, isLastPage: ")
												.append(isLastPage);
										if (!uiMessageList.isEmpty()) {
											log.append("; segment size: ")
													.append(uiMessageList
															.size())
													.append(", content: ")
													.append(uiMessageList
															.get(0).content)
													.append("~")
													.append(uiMessageList
															.get(uiMessageList
																	.size() - 1).content);
											// The divider is put on the oldest fetched message,
											// the first unread one.
											if (isLastPage) {
												uiMessageList.get(
														uiMessageList.size() - 1).showDivider = true;
											}

											mAdapter.addData(uiMessageList);
											getMessageReadStatus(uiMessageList);
										}
										scrollToEnd();
										if (isLastPage) {
											dataLoading = false;
											tvUnreadWithCount
													.setVisibility(View.GONE);
											// 300 ms after the gap is complete, normal history
											// paging continues.
											mHandler.postDelayed(
													new Runnable() {
														@Override
														public void run() {
															getMessageList(); // 获取更多历史纪录
														}
													}, 300);

										}
										LogUtils.d(TAG, log.toString());
									}

									@Override
									public void onError(ErrorMsg error) {
										dataLoading = false;
										showMessage(error.getErrorMsg());
									}
								}));
			}
		} else {
			LogUtils.d(TAG, "jumpByUnreadCount -> smoothScrollToPosition(0)");
			tvUnreadWithCount.setVisibility(View.GONE);
			messageListView.smoothScrollToPosition(Math.max(unreadCount - 1, 0));
		}
	}

	/**
	 * Cleared by getMessageList's success, so a local result arriving after server data is
	 * dropped.
	 */
	private boolean localDataLoading = false;
	private boolean dataLoading = false;

	private boolean hasLocalData = false;
	/**
	 * Start id of the history request in flight; guards against sending the same request twice.
	 */
	private String loadingStartMsgId = null;// 当前正在加载的数据起点消息id

	/**
	 * Loads cached messages from the max id and shows them at once; hasLocalData tells
	 * getMessageList to diff-replace them with server data.
	 */
	public void getLocalMessageList() {
		String startMsgId = WeaverIMClient.getMaxMsgId();
		localDataLoading = true;
		final long startTime = System.currentTimeMillis();
		compositeCallbackWrapper.add(WeaverIMClient.getInstance()
				.getLocalMessageList(chatTarget, startMsgId,
						new PageResultCallback<UIMessage>() {
							@Override
							public void onSuccess(List<UIMessage> uiMessageList,
									boolean isLastPage) {
								emptyView.showNoDataText();
								LogUtils.d(TAG, "getLocalMessageList <- cost: "
										+ (System.currentTimeMillis() - startTime));
								LogUtils.d(TAG, "getLocalMessageList -> localDataLoading: "
										+ localDataLoading
										+ ", size: "
										+ uiMessageList.size()
										+ (uiMessageList.isEmpty() ? ""
												: ", last msg id: "
														+ uiMessageList.get(0).id));
								if (localDataLoading) {// 为意图取消的情况,不加载数据
									localDataLoading = false;
									calcShowTime(uiMessageList);
									messageList.clear();
									messageList.addAll(uiMessageList);
									notifyDataSetChanged();
									attachRevokedOriginMsg();
									hasLocalData = true;
									scrollToStart();
								}
							}

							@Override
							public void onError(ErrorMsg error) {
								localDataLoading = false;
								showMessage(error.getErrorMsg());
							}
						}));
	}

	/**
	 * 列表归集完毕计算时间差
	 *
	 * @param uiMessageList
	 */
	private void calcShowTime(List<UIMessage> uiMessageList) {
		UIMessage lastMsg = null;
		for (int i = uiMessageList.size() - 1; i >= 0; i--) {
			UIMessage msg = uiMessageList.get(i);
			if (lastMsg == null
					|| Math.abs(msg.time - lastMsg.time) > SHOW_TIME_LIMIT) {
				msg.showTime = true;
			}
			lastMsg = msg;
		}
	}

	private void getMessageList() {
		// Paging from the latest end means newer messages never need fetching.
		hasGetLatest = true;// 向图聊获取数据
		LogUtils.d(TAG, "getMessageList -> hasGetLastPage: " + hasGetLastPage
				+ ", isFirstTime: " + isFirstTime);
		String startMsgId;
		// An empty list starts at the max id; otherwise paging starts at the id after the oldest
		// loaded, and a next id of "0" means nothing older exists.
		if (messageList.isEmpty()) {
			startMsgId = WeaverIMClient.getMaxMsgId();
		} else {
			startMsgId = IMUtils.getNextId(messageList.get(messageList.size() - 1).id);
			if ("0".equals(startMsgId)) {
				LogUtils.d(TAG,
						"start msg from 0? hasGetLastPage = true");
				hasGetLastPage = true;
				return;
			}
		}
		if (TextUtils.equals(loadingStartMsgId, startMsgId)) {
			LogUtils.d(TAG, "阻止连续相同的请求, loadingStartMsgId: "
					+ loadingStartMsgId + ", startMsgId: " + startMsgId);
			return;
		}
		loadingStartMsgId = startMsgId;
		dataLoading = true;
		final long startTime = System.currentTimeMillis();
		LogUtils.d(TAG, "getMessageList -> startMsgId: " + startMsgId);
		compositeCallbackWrapper.add(WeaverIMClient.getInstance()
				.getMessageList(chatTarget, startMsgId,
						new PageResultCallback<UIMessage>() {

							@Override
							public void onSuccess(List<UIMessage> t,
									boolean lastPage) {
								LogUtils.d(TAG, "getMessageList <- cost: "
										+ (System.currentTimeMillis() - startTime));
								LogUtils.d(TAG, "getMessageList <- size: "
										+ t.size() + ", isLastPage: "
										+ lastPage);
								if (!t.isEmpty()) {
									LogUtils.d(TAG, "getMessageList <- last msg id: "
											+ t.get(t.size() - 1).id);
								}
								emptyView.showNoDataText();
								dataLoading = false;
								loadingStartMsgId = null;
								localDataLoading = false;
								// A result arriving after the oldest page was reached is dropped,
								// but the loading flags above are cleared first.
								if (hasGetLastPage) {
									return;
								}
								calcShowTime(t);
								// Cached data is replaced by the server page through a diff, and
								// messageList is rebound to the new list.
								if (hasLocalData) {// 采用本地缓存时
									hasLocalData = false;
									mAdapter.setNewDiffData(new MessageDiffCallback(
											t));
									messageList = t;
								} else {
									messageList.addAll(t);
									// Marks the first unread message. E.g. 15 unread with 20
									// loaded puts the divider on index 14.
									if (messageList.size() >= unreadCount
											&& unreadCount >= UNREAD_BUBBLE_DISPLAY) {
										messageList
												.get(unreadCount - 1).showDivider = true;
									}
									notifyDataSetChanged();
									attachRevokedOriginMsg();
								}
								hasGetLastPage = lastPage;
								getMessageReadStatus(t);
								// Only the first load after entering or leaving jump mode scrolls
								// to the newest message.
								if (isFirstTime) {
									isFirstTime = false;
									scrollToStart();
								}
							}

							@Override
							public void onError(ErrorMsg error) {
								dataLoading = false;
								loadingStartMsgId = null;
								showMessage(error.getErrorMsg());
							}
						}));
	}

	/**
	 * Skipped for empty lists and self chat. After attaching statuses, it keeps only pending
	 * mark-read ids that appear in the server's received ids, then redraws the range starting at
	 * the page's start id.
	 */
	private void getMessageReadStatus(final List<UIMessage> uiMessageList) {
		if (uiMessageList.isEmpty() || chatTarget.isLoginUser()) {
			return;
		}

		compositeCallbackWrapper.add(WeaverIMClient
				.getInstance()
				.getMessageReadStatus(
						chatTarget,
						uiMessageList,
						new ResultCallback<GetMsgReadStatusResult>() {
							@Override
							public void onSuccess(GetMsgReadStatusResult result) {
								IMUtils.attachMessageReadStatus(chatTarget,
										uiMessageList, result);
								List<String> recvMsgIds = result
										.getRecv_msgids();
								if (recvMsgIds != null && !recvMsgIds.isEmpty()) {
									// Pending ids are narrowed only when the received list is
									// non-empty.
									readyMarkReadIds.retainAll(recvMsgIds);
								}

								String startMsgId = IMUtils
										.getStartMsgId(uiMessageList);
								if (startMsgId != null) {
									for (int i = 0; i < messageList.size(); i++) {
										if (startMsgId.equals(messageList
												.get(i).id)) {
											mAdapter.notifyItemRangeChanged(i,
													uiMessageList.size(),
													"READ_STATUS");
										}
									}
								}
							}

							@Override
							public void onError(ErrorMsg error) {
								LogUtils.e(TAG, error.toString());
							}
						}));
	}

	@Override
	public void onMessageMarkRead(int position, UIMessage message) {
		if (position + 1 >= unreadCount && tvUnreadWithCount.isShown()) {
			tvUnreadWithCount.setVisibility(View.GONE);
		}
		if (TextUtils.equals(remindMsgId, message.id) && atMeView.isShown()) {
			atMeView.setVisibility(View.GONE);
		}
		if (TextUtils.equals(message.id, messageList.get(0).id)) {
			newMsgView.setVisibility(View.GONE);
		}
		readyMarkReadIds.add(message.id);
		message.read = true;

		// More than 5 pending ids flush at once; fewer wait 2 seconds, and each new call restarts
		// that wait by queueing a fresh message.
		if (readyMarkReadIds.size() > 5) {
			mHandler.sendEmptyMessage(MSG_MARK_READ);
		} else {
			mHandler.sendEmptyMessageDelayed(MSG_MARK_READ, DELAY_TIME);
		}
	}

	/**
	 * Sends and clears the whole pending set, then marks the conversation read.
	 */
	private void markMessagesRead() {
		WeaverIMClient.getInstance().markMessageReadByIds(chatTarget,
				readyMarkReadIds);
		readyMarkReadIds.clear();
		WeaverIMClient.getInstance().setConversationReadStatus(chatTarget,
				true);// 会话阅读状态置为已读
	}

	private OnMessageReceivedListener mOnMessageReceivedListener = new OnMessageReceivedListener() {
		@Override
		public void onMessageReceived(UIMessage message, ChatTarget target) {
			ConversationFragment.this.onMessageReceived(message, target);
		}

		@Override
		public void onSingleChatMarkRead(User sender, List<String> msgIds) {
			if (msgIds == null || msgIds.isEmpty()) {
				return;
			}
			if (chatTarget.getConversationType() == ConversationType.PRIVATE
					&& chatTarget.getrUid().equals(sender.getUid())
					&& chatTarget.getrCid().equals(sender.getCid())) {
				Set<String> msgIdSet = new HashSet<>(msgIds);
				for (UIMessage item : messageList) {
					if (msgIdSet.contains(item.id)) {
						item.unreadCount = 0;
					}
				}
				notifyDataSetChanged();
			}
		}

		@Override
		public void onGroupMsgReadStatusChanged(Group group, User reader, List<String> msgIds) {

			if (group == null || reader == null || msgIds == null || msgIds.isEmpty()) {
				return;
			}
			if (chatTarget.getConversationType() == ConversationType.GROUP &&
					chatTarget.getGroupId().equals(group.getGroup_id()) &&
					!reader.isLoginUser()) {
				for (UIMessage item : messageList) {
					if (msgIds.contains(item.id)) {
						item.unreadCount = Math.max(--item.unreadCount, 0);
					}
				}
				notifyDataSetChanged();
			}
		}

		@Override
		public void onGroupMsgBlocked(UIMessage message, ChatTarget target) {
			if (chatTarget.equals(target)) {
				for (int i = 0; i < messageList.size(); i++) {
					UIMessage item = messageList.get(i);
					if (TextUtils.equals(item.id, message.id)) {
						message.unreadCount = item.unreadCount;
						message.read = item.read;
						mAdapter.setData(i, message);

						if (mConversationBehaviorListener != null) {
							mConversationBehaviorListener
									.onMessageBlocked(item);
						}
						break;
					}
				}
			}
		}

		@Override
		public void onPeopleInvited(Group group, User operator,
				List<User> invited) {
			User loginUser = WeaverIMClient.getInstance().getCurrentUserInfo();
			if (TextUtils.equals(chatTarget.getGroupId(), group.getGroup_id()) && invited != null
					&& invited.contains(loginUser)) {
				isGroupMember(true);
				if (mGroupInfo != null) {
					mGroupInfo.memberCount += invited.size();
				}
			}

		}

		@Override
		public void onPeopleBeKickGroup(Group group, User operator,
				List<User> kicker) {
			User loginUser = WeaverIMClient.getInstance().getCurrentUserInfo();
			if (TextUtils.equals(chatTarget.getGroupId(), group.getGroup_id()) && kicker != null
					&& kicker.contains(loginUser)) {
				isGroupMember(false);
				if (mGroupInfo != null) {
					mGroupInfo.memberCount -= kicker.size();
				}
			}
		}

		@Override
		public void onPeopleExitGroup(Group group, User member) {
			if (TextUtils.equals(SharedPreferencesUtil.getLoginUid(), member.getUid())) {
				if (TextUtils.equals(chatTarget.getGroupId(), group.getGroup_id())) {
					isGroupMember(false);
					if (mGroupInfo != null) {
						mGroupInfo.memberCount -= 1;
					}
				}
			}
		}

	};

	/**
	 * Revoke notices (type 10) replace the matching item in place. Other messages go on top; if
	 * the list is scrolled more than 3 items away, a hint shows for others' messages other than
	 * type 11, otherwise the list scrolls to the newest and unread is zeroed.
	 */
	private void onMessageReceived(UIMessage message, ChatTarget target) {

		if (chatTarget == null) {
			WLog.e(TAG,
					new NullPointerException(
							"onMessageReceived... ConversationFragment#chatTarget is null!"));

			return;
		}

		if (chatTarget.equals(target)) {
			if (message.messageType == 10) {
				for (int i = 0; i < messageList.size(); i++) {
					UIMessage item = messageList.get(i);
					if (TextUtils.equals(item.id, message.id)) {
						mAdapter.setData(i, message);
						if (mConversationBehaviorListener != null) {
							mConversationBehaviorListener
									.onMessageRevoke(item);
						}
						break;
					}
				}
			} else {
				if (messageList.isEmpty()
						|| message.time - messageList.get(0).time > SHOW_TIME_LIMIT) {
					message.showTime = true;
				}

				onNewMsgArrived(message);

				messageList.add(0, message);
				mAdapter.notifyDataSetChanged();

				if (layoutManager.findFirstVisibleItemPosition() > 3) {
					if (!message.sender.isLoginUser()
							&& message.messageType != 11) {
						newMsgView.setVisibility(View.VISIBLE);
					}
				} else {
					scrollToStart();
					emptyUnreadCount();
				}
			}
		}
	}

	/**
	 * Own messages (e.g. sent from another screen) get a default unread count and a read-status
	 * query; an incoming type 11 shakes the input panel.
	 */
	private void onNewMsgArrived(UIMessage message) {
		if (message.sender.isLoginUser()) {
			message.unreadCount = getDefaultUnreadCount();
			if (!chatTarget.isLoginUser()) {
				// 请求消息状态
				getMessageReadInfo(message);
			}
		} else {
			if (message.messageType == 11) {
				Animation shake = AnimationUtils.loadAnimation(mContext,
						R.anim.et_shake);
				funcLayout.startAnimation(shake);
			}
		}
	}

	private void notifyMsgChanged(UIMessage message, String payload) {
		// The position comes from indexOf, so it depends on UIMessage equality.
		int index = messageList.indexOf(message);
		notifyItemChanged(index, payload);
	}

	/**
	 * Posted so the adapter is notified after the current callback; an empty payload means a full
	 * item rebind.
	 */
	public void notifyItemChanged(final int position, final String payload) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(payload)) {
					mAdapter.notifyItemChanged(position);
				} else {
					mAdapter.notifyItemChanged(position, payload);
				}
			}
		});
	}

	public void notifyDataSetChanged() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onAvatarClick(View v, UIMessage message) {
		if (mConversationBehaviorListener != null) {
			mConversationBehaviorListener.onAvatarClick(v, message);
		}
	}

	@Override
	public boolean onAvatarLongClick(View v, UIMessage message) {
		UserInfo sender = message.sender;
		if (TextUtils.equals(sender.getCid(), SharedPreferencesUtil.getLoginCid())) {
			insertAtTarget(Collections.singletonList(AtTarget.getAtUserTarget(sender.getCid(),
					sender.getUid(), sender.getName())), true);
			return true;
		}
		return false;
	}

	@Override
	public void onReadStatusClick(View v, UIMessage message) {
		if ((chatTarget.getConversationType() == ConversationType.GROUP)
				&& (getActivity() != null)) {
			WeaverIM.startGroupMsgReadStatus(getActivity(), chatTarget.getGroupType(),
					chatTarget.getGroupId(), message.id);
		}
	}

	@Override
	public void onMessageClick(View v, UIMessage message) {
		// Clicks on content are ignored in select mode; a click on the whole row toggles selection
		// instead.
		if (!messageSelectMode) {
			if (mConversationBehaviorListener != null) {
				mConversationBehaviorListener.onMessageClick(v, message);
			}
		}
	}

	@Override
	public void onWholeMessageViewClick(View v, UIMessage message) {
		if (messageSelectMode) {
			if (isMessageSelectable(message)) {
				mAdapter.selectMessage(message, false);
			}
		}
	}

	/**
	 * Revoked (10), failed and types 16, 18, 12, 17, 14 and 11 cannot be selected.
	 */
	public static boolean isMessageSelectable(UIMessage message) {
		int type = message.messageType;
		return type != 10
				&& type != 16
				&& type != 18
				&& type != 12
				&& type != 17 && !message.failedMsg
				&& type != 14
				&& type != 11;
	}

	@Override
	public void onImageClick(View v, UIMessage message) {
		if (mConversationBehaviorListener != null) {
			List<Uri> uriList = new ArrayList<>();
			int index = 0;
			for (int i = 0; i < messageList.size(); i++) {
				UIMessage msg = messageList.get(i);
				// 2: image message
				if (msg.messageType == 2) {
					if (TextUtils.equals(msg.id, message.id)) {
						index = uriList.size();
					}
					if (TextUtils.isEmpty(msg.fileId)) {
						uriList.add(msg.file);
					} else {
						uriList.add(Uri.parse(WeaverIMClient.getFileUrlGenerator()
								.getImageLargeUrl(msg.fileId)));
					}
				}
			}
			mConversationBehaviorListener.onImageClick(v, uriList, index);
		}

	}

	@Override
	public void onVideoClick(View v, UIMessage message) {
		if (mConversationBehaviorListener != null) {
			mConversationBehaviorListener.onVideoClick(v, message);
		}
	}

	@Override
	public void onTxtImgItemClick(View v, UITxtImgMessage message) {
		if (mConversationBehaviorListener != null) {
			mConversationBehaviorListener.onTxtImgItemClick(v, message);
		}
	}

	@Override
	public void onMessageResend(View v, UIMessage message) {
		resendMessage(message);
	}

	@Override
	public void onReplyContentClick(View v, UIMessage message) {
		UIReplyMessage replyMessage = message.replyMessage;
		if (replyMessage != null) {
			jumpToMsg(replyMessage.id);
		}
	}

	@Override
	public void onRevokeMsgReEdit(View v, UIMessage message) {
		UIRevokedMessage revokeMsg = revokedMsgMap.get(message.id);
		if (revokeMsg != null) {
			String text = revokeMsg.content;
			int start = 0, end = 0;
			List<AtLink> atLinkList = revokeMsg.atLinkList;
			if (atLinkList == null || atLinkList.isEmpty()) {
				etInput.setText(revokeMsg.content);
			} else {
				for (AtLink atLink : atLinkList) {
					end = atLink.start;
					if (start < end) {
						etInput.append(text.substring(start, end));
					}
					start = atLink.end;
					insertAtTarget(Collections.singletonList(atLink.atTarget), true);
				}
				if (start < text.length()) {
					etInput.append(text.substring(start));
				}
			}
			Editable editable = etInput.getText();
			if (!TextUtils.isEmpty(editable)) {
				etInput.setSelection(editable.length());
			}
			// Recorded so the next text send deletes the stored copy.
			reEditedRevokedMsgId = revokeMsg.id;
		}
	}

	/**
	 * Only failed messages are deleted, locally through the client and from the list by oldId.
	 */
	public void deleteFailedMsg(UIMessage message) {
		if (message.failedMsg) {
			WeaverIMClient.getInstance().deleteFailedMessage(chatTarget, message);
			int i = 0;
			for (; i < messageList.size(); i++) {
				UIMessage item = messageList.get(i);
				if (TextUtils.equals(item.oldId, message.oldId)) {
					messageList.remove(i);
					notifyDataSetChanged();
					break;
				}
			}
		}
	}

	public void resendMessage(final UIMessage message) {
		resendMessage(message, "");
	}

	/**
	 * Progress and failure update the entry with the original oldId. Success broadcasts it and
	 * moves it to the top with its showTime recalculated against the new neighbour.
	 */
	public void resendMessage(final UIMessage message, final String subTitle) {
		cancelJumpToMsg();
		final String oldId = message.oldId;
		compositeCallbackWrapper.add(WeaverIMClient.getInstance()
				.resendMessage(chatTarget, message, subTitle, new SendMessageCallback() {
					@Override
					public void onError(ErrorMsg error) {
						showMessage(error.getErrorMsg());
					}

					@Override
					public void onMessageAction(MessageAction action, UIMessage message) {
						switch (action.status) {
							case progress:
							case failed:
								for (int i = 0; i < messageList.size(); i++) {
									UIMessage item = messageList.get(i);
									if (oldId.equals(item.oldId)) {
										if (action.status == MessageAction.MessageStatus.progress) {
											item.progress = action.progress;
											notifyItemChanged(i, "FILE_PROGRESS");
										} else {
											item.progress = 0;
											item.failedMsg = true;
											notifyItemChanged(i, "FAILED_MSG");
										}
										break;
									}
								}
								break;
							case success:
								broadcastSendMessage(message, subTitle, chatTarget);
								message.setMessageAction(action);
								for (int i = 0; i < messageList.size(); i++) {
									UIMessage item = messageList.get(i);
									if (oldId.equals(item.oldId)) {
										messageList.remove(i);
										message.showTime = messageList.isEmpty()
												|| Math.abs(message.time - messageList.get(0).time) > SHOW_TIME_LIMIT;
										messageList.add(0, message);
										notifyDataSetChanged();
										scrollToStart(false);
										break;
									}
								}

								break;
						}
					}
				}));
	}

	@Override
	public void onUpFetch() {
		// Pages older history only when no load is running, the list is being scrolled, and the
		// oldest page is not yet reached.
		boolean loadMore = !dataLoading && hasScrolled && !hasGetLastPage;
		LogUtils.d(TAG, "onUpFetch dataLoading=" + dataLoading + "#hasScrolled="
				+ hasScrolled + "#hasGetLastPage=" + hasGetLastPage);
		if (loadMore) {
			LogUtils.d(TAG, "onUpFetch loadMore...");
			getMessageList();
		}
	}

	/**
	 * The cancelled wrapper is replaced with a fresh one for later jump requests.
	 */
	private void cancelJumpToMsgLoading() {
		onJumpToMsg = false;
		jumpToMsgWrapper.cancelAll();
		jumpToMsgWrapper = new CompositeCallbackWrapper();
	}

	@Override
	public void onDownFetch() {
		LogUtils.d(TAG, "-------------> onDownFetch hasGetLatest=" + hasGetLatest
				+ "#onJumpToMsg=" + onJumpToMsg + "#dataLoading=" + dataLoading);
		if (!hasGetLatest && onJumpToMsg && !dataLoading) {
			// 重新获取数据
			final String currentLatest = IMUtils.getStartMsgId(messageList);
			if (currentLatest == null) { // 消息列表为空
				return;
			}
			dataLoading = true;
			jumpToMsgWrapper.add(WeaverIMClient.getInstance().getMessageList(chatTarget,
					IMUtils.getBeforeId(currentLatest), WeaverIMClient.getMaxMsgId(),
					new PageResultCallback<UIMessage>() {

						@Override
						public void onSuccess(List<UIMessage> t, boolean lastPage) {
							LogUtils.d(TAG, "onDownFetch success，list: " + t.size());
							dataLoading = false;

							int temp = layoutManager.findLastVisibleItemPosition();
							View lastView = layoutManager.getChildAt(0);
							int offsetTop = 0;
							if (lastView != null) {
								offsetTop = lastView.getTop();
							}
							LogUtils.d(TAG, "last visible posi: " + temp
									+ ", offset top: " + offsetTop);

							Collections.reverse(t);
							messageList.addAll(0, t);
							mAdapter.notifyDataSetChanged();

							messageListView.scrollToPosition(temp + t.size());

							// Reaching the newest page ends jump mode.
							if (lastPage) {
								onJumpToMsg = false;
								hasGetLatest = true;
							}
						}

						@Override
						public void onError(ErrorMsg error) {
							dataLoading = false;
						}
					}));

		}
	}

	// 将消息置为高亮
	private void highlightItem(String msgId) {
		LogUtils.d(TAG, "highlightItem, msg: " + msgId);
		int index = -1;
		for (int i = 0; i < messageList.size(); i++) {
			UIMessage message = messageList.get(i);
			if (TextUtils.equals(msgId, message.id)) {
				index = i;
			}
		}
		if (index != -1) {
			LogUtils.d(TAG, "highlight: " + index);
			messageListView.scrollToPosition(index);
			final int finalIndex = index;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mAdapter.notifyItemChanged(finalIndex, "HIGHLIGHT");
				}
			}, 300);
		}
	}

	private AtTargetProvider userInfoAtTargetProvider;

	@Override
	public void onAtSomeone() {
		ConversationType conversationType = chatTarget.getConversationType();
		if ((userInfoAtTargetProvider != null)
				&& (conversationType == ConversationType.GROUP)) {
			userInfoAtTargetProvider.getAtTarget(chatTarget,
					new Provider<List<AtTarget>>() {
						@Override
						public void onReturn(List<AtTarget> atTargetList) {
							insertAtTarget(atTargetList, false);
						}

						@Override
						public void onCancel() {
							showKeyboard();
						}
					});
		}
	}

	private void insertAtTarget(List<AtTarget> atTargetList,
			boolean withAtChar) {
		etInput.insertAtTarget(atTargetList, withAtChar);
		showKeyboard();
	}

	/**
	 * Opens the soft keyboard 300 ms later, after the picker or panel has settled.
	 */
	private void showKeyboard() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				EmoticonsKeyboardUtils.openSoftKeyboard(etInput);
			}
		}, 300);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		scrollToStart();
	}

	public void scrollToStart() {
		scrollToStart(true);
	}

	/**
	 * false waits 600 ms, used after inserting a sent or forwarded message; true posts without
	 * delay.
	 */
	public void scrollToStart(boolean imme) {
		if (imme) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					messageListView.scrollToPosition(0);
				}
			});
		} else {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					messageListView.scrollToPosition(0);
				}
			}, 600);
		}
	}

	/**
	 * Last index is the oldest message.
	 */
	public void scrollToEnd() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				messageListView.scrollToPosition(messageList.size() - 1);
			}
		});
	}

	@Override
	public void onStartRecord() {
		if (AudioPlayManager.getInstance().getPlayingUri() != null) {
			AudioPlayManager.getInstance().stopPlay();
		}
	}

	@Override
	public void onFinishRecord(String audioPath, long recordTime) {
		MsgObject audioMsg = MsgObject.getVoiceObject(new File(audioPath),
				recordTime / 1000);
		sendMessage(audioMsg);
	}

	@Override
	public void onSendClick() {
		sendTextMessage();
		clearInputText();

	}

	/**
	 * Empty input shows an alert. With @ targets, the reformatted text and target list are sent
	 * together. A pending reply or reference is attached and then cleared, and a re-edited revoked
	 * message is consumed after the send starts.
	 */
	private void sendTextMessage() {
		/**
		 * 注意：InputText.getText()不能单独使用，不携带@关系信息，直接发送时会丢失@关系信息
		 */
		if (TextUtils.isEmpty(etInput.getText())) {
			showMessage(R.string.et_input_empty_alert);
			return;
		}

		MsgObject msgObject;
		List<AtTarget> atTargetList = etInput.getAtTargetList();
		if (atTargetList.isEmpty()) {
			msgObject = MsgObject.getTextObject(etInput.getText().toString());
		} else {
			msgObject = MsgObject.getTextObjectWithAus(
					etInput.getReformatAtText(), atTargetList);
		}
		if (mReplyTarget != null) {
			if (mReplyType == 1) {
				msgObject.setReplyMsg(mReplyTarget);
			} else if (mReplyType == 2) {
				msgObject.setRefMsg(mReplyTarget);
			}
			mReplyTarget = null;
			mReplyType = 0;
			funcLayout.clearReplyTarget();
		}
		sendMessage(msgObject);
		if (!TextUtils.isEmpty(reEditedRevokedMsgId)) {
			revokeMsgReEdited();
		}
	}

	/**
	 * Deletes the stored original, and a delay of -1 makes the editable flag clear at once.
	 */
	private void revokeMsgReEdited() {
		WeaverIMClient.getInstance().deleteRevokedMsgById(reEditedRevokedMsgId);
		revokedMsgMap.remove(reEditedRevokedMsgId);
		sendRefreshRevokedEditableMsg(reEditedRevokedMsgId, -1);
		reEditedRevokedMsgId = null;
	}

	private Provider<String> imgProvider = new Provider<String>() {
		@Override
		public void onReturn(String t) {
			// 获取到图片后在这里调用sendMessage方法发送给服务器
			sendImageMessage(t);
		}

		@Override
		public void onCancel() {
		}
	};

	/**
	 * Wraps the file path in an image message object and sends it; used by the gallery, quick
	 * picker and capture/crop paths.
	 */
	public void sendImageMessage(String filePath) {
		MsgObject txtImgObject = MsgObject.getImgObject(new File(filePath));
		sendMessage(txtImgObject);
	}

	public void sendVideoMessage(String filePath) {
		MsgObject videoObject = MsgObject.getVideoObject(new File(filePath));
		sendMessage(videoObject);
	}

	private void grantUriPermission(Intent intent, Uri uri) {
		PackageManager packageManager = mContext.getPackageManager();
		List<ResolveInfo> resInfoList = packageManager
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo resolveInfo : resInfoList) {
			String packageName = resolveInfo.activityInfo.packageName;
			mContext.grantUriPermission(packageName, uri,
					Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
	}

	/**
	 * File name is the current time in milliseconds plus the extension, placed in the cache
	 * directory.
	 */
	private File generateTempFile(String ext) {
		String tempFileName = System.currentTimeMillis() + ext;
		return new File(AppUtils.getCacheDirectory(), tempFileName);
	}

	/**************************** 快捷发送图片 ********************************/

	@Override
	public void onGalleryClick() {
		if (tempOnGalleryClick != null) {
			tempOnGalleryClick.onGalleryClick();
		}
	}

	@Override
	public void onMediaSend(List<String> files) {
		for (String file : files) {
			if (MediaFile.isImageFileType(file)) {
				sendImageMessage(file);
			} else if (MediaFile.isVideoFileType(file)) {
				sendVideoMessage(file);
			}
		}
	}

	@Override
	public void onMediaClick(String path, View previewView) {
		if (mConversationBehaviorListener != null) {
			mConversationBehaviorListener.onQuickMediaClick(path, previewView);
		}
	}

	@Override
	public void onReplyTargetClear() {
		mReplyTarget = null;
		mReplyType = 0;
	}

	@Override
	public void onTextInputChanged(Editable editable) {
		if (mConversationBehaviorListener != null) {
			mConversationBehaviorListener.onTextInputChanged(editable);
		}
	}

	/************************** 快捷发送图片 *****************************/

	@Override
	public void OnFuncPop(int height) {
		if (!cancelJumpToMsg()) {
			scrollToStart();
		}
	}

	/**
	 * Returns true only in jump mode: cancels jump requests, clears the list, resets paging and
	 * reloads the latest page; isFirstTime makes that load scroll to the newest.
	 */
	private boolean cancelJumpToMsg() {
		if (onJumpToMsg) {
			cancelJumpToMsgLoading();
			isFirstTime = true;
			messageList.clear();
			hasGetLastPage = false;
			getMessageList();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void OnFuncClose() {

	}

	private MessageMenuListener mMessageMenuListener;
	private ForwardChatTargetProvider chatTargetProvider;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		UIMessage message = messageList.get(mAdapter.getContextMenuIndex());
		if (mMessageMenuListener != null) {
			return mMessageMenuListener.onContextItemSelected(item, message);
		}
		return false;
	}

	/**
	 * The behaviour listener can veto a forward by returning true from beforeMessageForward.
	 */
	public void forwardMessage(final UIMessage message) {
		boolean continuation = true;
		if (mConversationBehaviorListener != null) {
			continuation = !mConversationBehaviorListener
					.beforeMessageForward(chatTarget, message);
		}

		if (continuation && (chatTargetProvider != null)) {
			chatTargetProvider.getForwardChatTarget(chatTarget,
					new Provider<List<ChatTarget>>() {
						@Override
						public void onReturn(List<ChatTarget> t) {
							forwardMessage(message, t);
						}

						@Override
						public void onCancel() {
						}
					});
		}
	}

	/**
	 * Sends a copy to each target separately. The success toast is shown once the sends are
	 * issued, not when they finish; successes to this same chat are added on top.
	 */
	public void forwardMessage(final UIMessage message,
			List<ChatTarget> chatTargetList) {
		if (chatTargetList == null || chatTargetList.isEmpty()) {
			return;
		}

		if (mConversationBehaviorListener != null) {
			mConversationBehaviorListener.onMessageForward(message,
					chatTargetList);
		}

		for (final ChatTarget target : chatTargetList) {
			compositeCallbackWrapper.add(WeaverIMClient.getInstance()
					.sendMessage(target, MsgObject.getMsgObjectFromUI(message),
							new SendMessageCallback() {

								@Override
								public void onError(ErrorMsg error) {
									showMessage(error.getErrorMsg());
								}

								@Override
								public void onMessageAction(MessageAction action, UIMessage message) {
									if (action.status == MessageAction.MessageStatus.success) {
										broadcastSendMessage(message, target);
										if (chatTarget.equals(target)) {
											message.unreadCount = getDefaultUnreadCount();
											messageList.add(0, message);
											mAdapter.notifyDataSetChanged();
										}
									}
								}
							}));
		}
		showMessage(R.string.et_forward_success);
	}

	/**
	 * Only own messages younger than 120 s can be revoked. Type 1 keeps a copy for re-editing,
	 * editable for 200 s; on success the list entry becomes a type 10 notice and is broadcast.
	 * Others' messages are ignored.
	 */
	public void revokeMessage(final UIMessage message) {
		if (message.sender.isLoginUser()) {
			long current = System.currentTimeMillis();
			if (current - message.time < 120 * 1000) {
				if (message.messageType == 1) {
					message.revokedEditable = true;
					saveRevokedMessage(message);
					sendRefreshRevokedEditableMsg(message.id, 200 * 1000);
				}
				compositeCallbackWrapper
						.add(WeaverIMClient.getInstance().revokeMessage(
								chatTarget, message, new Callback() {
									@Override
									public void onSuccess() {
										for (int i = 0; i < messageList.size(); i++) {
											UIMessage msg = messageList.get(i);
											if (TextUtils.equals(msg.id,
													message.id)) {
												msg.content = ResourcesUtils.getString(
														R.string.et_someone_withdraw_msg,
														ResourcesUtils.getString(R.string.et_p_revoke));
												msg.messageType = 10;
												notifyItemChanged(i, null);
												broadcastSendMessage(msg,
														chatTarget);

												if (mConversationBehaviorListener != null) {
													mConversationBehaviorListener
															.onMessageRevoke(msg);
												}
												break;
											}
										}
									}

									@Override
									public void onError(ErrorMsg error) {
										showMessage(error.getErrorMsg());
									}
								}));
			} else {
				showMessage(R.string.et_revoke_limit);
			}
		}
	}

	private void saveRevokedMessage(UIMessage message) {
		WeaverIMClient.getInstance().saveRevokedMessage(chatTarget, message);
		UIRevokedMessage revokeMsg = new UIRevokedMessage();
		revokeMsg.id = message.id;
		revokeMsg.content = message.content;
		revokeMsg.atLinkList = message.atLinkList;
		revokeMsg.revokeTime = System.currentTimeMillis();
		revokedMsgMap.put(message.id, revokeMsg);
	}

	/**
	 * A delay of zero or less delivers the refresh at once.
	 */
	private void sendRefreshRevokedEditableMsg(String msgId, long delayTime) {
		Message msg = Message.obtain();
		msg.what = MSG_REFRESH_REVOKE_EDITABLE;
		msg.obj = msgId;
		if (delayTime > 0) {
			mHandler.sendMessageDelayed(msg, delayTime);
		} else {
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Clears the editable flag on the first matching entry and redraws it.
	 */
	private void refreshRevokeEditable(String msgId) {
		for (int i = 0; i < messageList.size(); i++) {
			UIMessage message = messageList.get(i);
			if (TextUtils.equals(msgId, message.id)) {
				message.revokedEditable = false;
				mAdapter.notifyItemChanged(i);
				break;
			}
		}
	}

	/**
	 * 插入回复消息
	 *
	 * @param message
	 */
	public void insertReplyMessage(UIMessage message) {
		mReplyTarget = message;
		mReplyType = 1;
		funcLayout.insertReplyMessage(message);
	}

	/**
	 * Sets reference type 2; sendTextMessage attaches it as a reference.
	 */
	public void insertRefMessage(UIMessage message) {
		mReplyTarget = message;
		mReplyType = 2;
		funcLayout.insertRefMessage(message);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CODE_CAPTURE) {
			String path = data
					.getStringExtra("EXTRA_MEDIA_PATH");
			int type = data.getIntExtra("EXTRA_MEDIA_TYPE", -1);
			if (!TextUtils.isEmpty(path)) {
				File recordFile = new File(path);
				if (recordFile.exists()) {
					// 1: image, 2: video
					if (type == 1) {
						mTakePictureUri = FileUtils.getUriFromFile(mContext,
								recordFile);
						File tempCropFile = generateTempFile(".jpg");

						tempCropOutputUri = FileUtils.getUriFromFile(mContext,
								tempCropFile);
						Intent intent = new Intent("com.android.camera.action.CROP");
						intent.setDataAndType(mTakePictureUri, "image/*");
						intent.putExtra("crop", "true");
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								tempCropOutputUri);
						intent.putExtra("scale", true);
						intent.putExtra("return-data", true);
						intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
						ComponentName componentName = intent
								.resolveActivity(mContext.getPackageManager());
						if (componentName != null) {

							try {
								startActivityForResult(intent, REQUEST_CODE_CROP);
							} catch (Exception e) {
								// If starting the crop throws, it is retried with
								// FLAG_ACTIVITY_NEW_TASK.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivityForResult(intent, REQUEST_CODE_CROP);
							}
						} else {
							sendImageMessage(path);
						}

					} else if (type == 2) {
						sendVideoMessage(path);
					}
				}
			}

		} else if (requestCode == REQUEST_CODE_CROP) {
			sendImageMessage(tempCropOutputUri.getPath());
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Keys are per group with this prefix; any change re-reads this group's setting.
		if (key.startsWith("KEY_SHOW_GROUP_MEMBER_NAME")) {
			mAdapter.hideSenderName(!SharedPreferencesUtil.isGroupMemberNameVisible(
					chatTarget.getGroupId()));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		mAudioModeManger.unregister();
		jumpToMsgWrapper.cancelAll();

		mContext.unregisterReceiver(mReceiver);

		messageListView.setAdapter(null);
		messageListView.removeOnScrollListener(scrollListener);

		funcLayout.removeOnKeyBoardListener(this);

		AudioPlayManager.getInstance().stopPlay();

		VoiceMessageUtil.destroy();

		String msgCache = etInput.getText().toString();
		if (chatTarget != null) {
			WeaverIMClient.getInstance().updateSessionDraft(msgCache,
					mReplyTarget, mReplyType, chatTarget);
			sendDraftUpdateReceiver(msgCache, mReplyTarget);
		}
		WeaverIMClient.unregisterOnReceiveMessageListener(mOnMessageReceivedListener);
		WeaverIMClient.unregisterConnectionStatusListener(this);

		SharedPreferencesUtil.getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Carries draft, reply target, reply type and chat target under the same extra names used
	 * elsewhere in this class.
	 */
	private void sendDraftUpdateReceiver(String msgCache,
			UIMessage replyTarget) {
		Intent intent = new Intent(IntentActions.ACTION_CONVERSATION_DRAFT_UPDATE);
		intent.putExtra("EXTRA_DRAFT", msgCache);
		intent.putExtra("EXTRA_REPLY_TARGET", replyTarget);
		intent.putExtra("EXTRA_REPLY_TYPE", mReplyType);
		intent.putExtra("EXTRA_CHAT_TARGET", chatTarget);
		mContext.sendBroadcast(intent);
	}

	private ConnectionStatus lastConnectStatus;

	@Override
	public void onChanged(ConnectionStatus status) {
		if (lastConnectStatus != ConnectionStatus.COLLECTING &&
				lastConnectStatus != ConnectionStatus.CONNECTED &&
				status == ConnectionStatus.CONNECTED) {
			LogUtils.d(TAG, "connection status changed... NO CONNECTED ----> CONNECTED");
			onIMConnected();
		}
		lastConnectStatus = status;
	}

	/**
	 * After reconnecting, fetches the newest page and compares it with the newest non-failed local
	 * message. Missing messages before it are added on top, with a hint if any came from others.
	 * If the page never reaches it, getLostMessageList fetches the range.
	 */
	private void onIMConnected() {
		if (messageList.isEmpty()) {
			getMessageList();
		} else {
			final String startMsgId = WeaverIMClient.getMaxMsgId();
			compositeCallbackWrapper.add(WeaverIMClient.getInstance()
					.getMessageList(chatTarget, startMsgId, new
							PageResultCallback<UIMessage>() {
								@Override
								public void onSuccess(List<UIMessage> uiMessageList, boolean isLastPage) {
									if (!uiMessageList.isEmpty()) {
										UIMessage realLatest = uiMessageList.get(0);
										UIMessage currentLatest = null;
										for (UIMessage message : messageList) {
											if (!message.failedMsg) {
												currentLatest = message;
												break;
											}
										}
										// Nothing changed while offline.
										if (currentLatest != null && TextUtils.equals(realLatest.id, currentLatest.id)) {
											return;
										}

										boolean notifyNewMsg = false;
										List<UIMessage> lostList = new ArrayList<>();
										for (UIMessage message : uiMessageList) {
											if (message.equals(currentLatest)) {
												if (notifyNewMsg) {
													newMsgView.setVisibility(View.VISIBLE);
												}
												if (!lostList.isEmpty()) {
													mAdapter.addData(0, lostList);
												}
												return;
											} else {
												lostList.add(message);
												if (!message.failedMsg) {
													if (!message.sender.isLoginUser()) {
														notifyNewMsg = true;
													}
												}
											}
										}

										// 获取更新列表
										getLostMessageList();
									}
								}

								@Override
								public void onError(ErrorMsg error) {
								}
							}));
		}
	}

	/**
	 * Requests the range from the max id down to the current top message's id and drops the last
	 * result as that boundary, so only a result of two or more adds messages and shows the hint.
	 */
	private void getLostMessageList() {
		compositeCallbackWrapper.add(WeaverIMClient.getInstance()
				.getMessageList(
						chatTarget,
						WeaverIMClient.getMaxMsgId(),
						messageList.get(0).id,
						new PageResultCallback<UIMessage>() {
							@Override
							public void onSuccess(List<UIMessage> uiMessageList,
									boolean isLastPage) {
								if (1 < uiMessageList.size()) {
									newMsgView.setVisibility(View.VISIBLE);
									uiMessageList.remove(uiMessageList.size() - 1);
									mAdapter.addData(0, uiMessageList);
								}
							}

							@Override
							public void onError(ErrorMsg error) {

							}
						}));
	}

	@Override
	public void onKicked(BeForceLogoutInfo forceLoginInfo) {
	}

	@Override
	public void onBeKickOutTeam() {
	}

//////////////////////////////// outer code ////////////////////////////////

	public MessageEditText getMessageInput() {
		// Null before onViewCreated has assigned funcLayout.
		return funcLayout != null ? funcLayout.getMessageInput() : null;
	}

	/**
	 * Shows a suggestion line above the input with the caller's click handler.
	 */
	public void insertInputSuggestion(String text, View.OnClickListener listener) {
		tvInputSuggestion.setVisibility(View.VISIBLE);
		tvInputSuggestion.setText(text);
		tvInputSuggestion.setOnClickListener(listener);
	}

	public void hideInputSuggestion() {
		// The click handler is removed only if the suggestion is currently shown.
		if (tvInputSuggestion.isShown()) {
			tvInputSuggestion.setVisibility(View.GONE);
			tvInputSuggestion.setOnClickListener(null);
		}
	}

}
