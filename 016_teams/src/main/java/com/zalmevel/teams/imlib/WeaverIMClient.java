/*
 * Acts as the app-side facade of an instant-messaging library: a process-wide singleton binds to a
 * service, obtains the IHandler binder proxy, and forwards most public calls to it from a shared
 * thread pool, returning CallbackWrapper objects whose callbacks are skipped once cancelled. init
 * must run first in the main process; initImClient then saves credentials and initialises the
 * service-side client, and loginIm waits briefly for that step, fetches a token over HTTP,
 * prepares the local database and resource templates, and logs in. Connection state is held in
 * mConnectionStatus and fanned out to listeners by the inner StatusListener, while
 * ReconnectRunnable and BinderReconnectRunnable, each guarded by a single pending-instance field,
 * re-login or re-bind after network loss, binder death or failed logins. Conversation, draft,
 * revoked-message and system-group data are also kept in a local database and merged with server
 * session lists before delivery.
 */
package com.zalmevel.teams.imlib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.common.SystemUtils;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConnectionStatus;
import com.zalmevel.teams.db.mapper.SysGroupMapper;
import com.zalmevel.teams.db.mapper.SysTypeMapper;
import com.zalmevel.teams.domain.mapper.ConversationItemMapper;
import com.zalmevel.teams.domain.mapper.MessageMapper;
import com.zalmevel.teams.domain.mapper.UserStatusMapper;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ICallback;
import com.zalmevel.teams.imlib.callback.OnMessageReceivedListener;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.common.MessageCreator;
import com.zalmevel.teams.imlib.ipc.IpcCallbackProxy;
import com.zalmevel.teams.imlib.ipc.WeaverService;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import com.zalmevel.teams.net.connect.NetworkManager;
import com.zalmevel.teams.utils.AppUtils;
import com.zalmevel.teams.utils.CommonUtils;
import com.zalmevel.teams.utils.DeviceUtils;
import com.zalmevel.teams.utils.LogUtils;
import com.zalmevel.teams.utils.ResourcesUtils;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import android.content.res.AssetManager;
import android.support.annotation.WorkerThread;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.constant.EnableFlagMask;
import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.db.MsgTemplateDao;
import com.zalmevel.teams.domain.BeForceLogoutInfo;
import com.zalmevel.teams.imlib.bean.SysGroupData;
import com.zalmevel.teams.imlib.bean.TokenData;
import com.zalmevel.teams.imlib.callback.ILoginCallback;
import com.zalmevel.teams.imlib.callback.LoginCallback;
import com.zalmevel.teams.imlib.callback.result.BeForceLogoutObject;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.net.HttpService;
import com.zalmevel.teams.net.data.ResourceData;
import com.zalmevel.teams.net.data.ResourceVersionData;
import com.zalmevel.teams.utils.CacheUtils;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.db.RevokedMessageEntity;
import com.zalmevel.teams.db.RevokedMsgDao;
import com.zalmevel.teams.domain.AtLink;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UIRevokedMessage;
import com.zalmevel.teams.domain.UiUserStatus;
import com.zalmevel.teams.imlib.callback.IGetStatusCallback;
import com.zalmevel.teams.imlib.callback.ISendMessageCallback;
import com.zalmevel.teams.imlib.callback.SendMessageCallback;
import com.zalmevel.teams.imlib.callback.UploadCallback;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.Aus;
import com.zalmevel.teams.imlib.module.GetUserStatusParam;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.MessageAction;
import com.zalmevel.teams.imlib.module.MsgDataValue;
import com.zalmevel.teams.imlib.module.MsgFile;
import com.zalmevel.teams.imlib.module.MsgVideo;
import com.zalmevel.teams.imlib.module.UserStatus;
import java.io.File;
import android.net.Uri;
import android.support.annotation.NonNull;
import com.zalmevel.teams.db.SessionDao;
import com.zalmevel.teams.db.SessionEntity;
import com.zalmevel.teams.domain.ConversationItem;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imlib.callback.IGetChannelIdCallback;
import com.zalmevel.teams.imlib.callback.IGetNoReadSigMsgCallback;
import com.zalmevel.teams.imlib.callback.ISyncMessageCallback;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.result.SyncMessageData;
import com.zalmevel.teams.imlib.module.ChatData;
import com.zalmevel.teams.imlib.module.SingleChatUnreadCount;
import com.zalmevel.teams.utils.DoNotDisturbUtils;
import android.support.v4.util.ArrayMap;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.domain.GroupMember;
import com.zalmevel.teams.imlib.callback.IGroupCallback;
import com.zalmevel.teams.imlib.callback.IGroupListCallback;
import com.zalmevel.teams.imlib.callback.IGroupMemberListCallback;
import com.zalmevel.teams.imlib.callback.IGroupMemberOperationCallback;
import com.zalmevel.teams.imlib.callback.result.GroupMemberListResult;
import com.zalmevel.teams.imlib.callback.result.GroupMemberOperationResult;
import com.zalmevel.teams.imlib.module.GroupMemberData;
import com.zalmevel.teams.domain.UISysGroup;
import com.zalmevel.teams.domain.UISysMessage;
import com.zalmevel.teams.domain.UISysMsgType;
import com.zalmevel.teams.imlib.callback.IGetAnonymousCallback;
import com.zalmevel.teams.imlib.callback.IGetSysMsgGroupListCallback;
import com.zalmevel.teams.imlib.callback.ISetGroupMsgReadCallback;
import com.zalmevel.teams.imlib.callback.ISyncSysMsgCallback;
import com.zalmevel.teams.imlib.callback.ISysMsgTypeCallback;
import com.zalmevel.teams.imlib.callback.result.SetGroupMsgReadResult;
import com.zalmevel.teams.imlib.callback.result.SyncSysMsgResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgTypeResult;
import com.zalmevel.teams.imlib.module.Anonymous;
import com.zalmevel.teams.imlib.module.SysGroup;
import com.zalmevel.teams.imlib.module.SysType;
import com.zalmevel.teams.imlib.callback.IGetLocalChatCallback;
import com.zalmevel.teams.imlib.callback.IGetSessionsCallback;
import com.zalmevel.teams.imlib.callback.InitLocalDataResultCallback;
import com.zalmevel.teams.imlib.callback.result.GetLocalChatResult;
import com.zalmevel.teams.imlib.callback.result.InitLocalDataResult;
import com.zalmevel.teams.imlib.module.IMSession;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import com.zalmevel.teams.imlib.callback.IGetPageIndexCallback;
import com.zalmevel.teams.imlib.callback.ISysMsgMarkUnReadByMsgIdCallback;
import com.zalmevel.teams.imlib.callback.result.GetPageIndexResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkUnReadByMsgIdResult;
import java.util.Collection;
import com.zalmevel.teams.imlib.callback.IGetGroupOperNoteCallback;
import com.zalmevel.teams.imlib.callback.IGetMsgRemindCfgCallback;
import com.zalmevel.teams.imlib.callback.IGetSigTaskSysMsgRemindCfgCallback;
import com.zalmevel.teams.imlib.callback.IGroupMsgReadDetailCallback;
import com.zalmevel.teams.imlib.callback.ISyncUserInfoCallback;
import com.zalmevel.teams.imlib.callback.result.GroupMsgReadDetailResult;
import com.zalmevel.teams.imlib.module.DisturbSession;
import com.zalmevel.teams.imlib.module.GroupOp;
import com.zalmevel.teams.imlib.module.ReadStatus;
import com.zalmevel.teams.imlib.module.SysMsgRemindCfg;
import android.util.SparseArray;
import com.zalmevel.teams.domain.SearchSessionGroup;
import com.zalmevel.teams.domain.SearchUserFilter;
import com.zalmevel.teams.imlib.callback.IGetMsgReadStatusCallback;
import com.zalmevel.teams.imlib.callback.IGetUserFriendsCallback;
import com.zalmevel.teams.imlib.callback.ISearchMsgCallback;
import com.zalmevel.teams.imlib.callback.ISearchSessionCallback;
import com.zalmevel.teams.imlib.callback.ISearchUserFriendsCallback;
import com.zalmevel.teams.imlib.callback.ISyncCorpInfoCallback;
import com.zalmevel.teams.imlib.callback.result.GetMsgReadStatusResult;
import com.zalmevel.teams.imlib.callback.result.RawSearchSessionResult;
import com.zalmevel.teams.imlib.callback.result.SearchMsgResult;
import com.zalmevel.teams.imlib.module.CorpInfo;
import com.zalmevel.teams.imlib.module.SearchSessionItem;
import com.zalmevel.teams.imlib.module.UserRelationData;
import com.zalmevel.teams.db.SysGroupEntityWithI18N;
import com.zalmevel.teams.db.SysTypeEntityWithI18n;
import com.zalmevel.teams.domain.CombineForwardResult;
import com.zalmevel.teams.imlib.callback.ConnectionStatusListener;
import com.zalmevel.teams.imlib.callback.IForwardMsgCallback;
import com.zalmevel.teams.imlib.callback.IGetAppKeyCallback;
import com.zalmevel.teams.imlib.callback.IGetPagedMessageCallback;
import com.zalmevel.teams.imlib.callback.result.CombineForwardMsgResult;
import com.zalmevel.teams.imlib.module.AvCallKey;
import com.zalmevel.teams.imlib.module.Msg;

/**
 * IM Client
 */
public class WeaverIMClient implements NetworkChangedListener {

	public static final String TAG = WeaverIMClient.class.getSimpleName();
	/**
	 * Page size of ten messages. The paging methods below pass their own literal 10, or a local
	 * set to 10, to the service, so editing this field alone leaves their page size unchanged.
	 */
	public static final int MSG_PAGE_NUM = 10;
	/**
	 * Log tag for SDK initialisation and service-binding messages, kept apart from TAG so those
	 * lines can be filtered on their own.
	 */
	public static final String SDK_TAG = "SDK_TAG";

	/**
	 * Number of activities started but not yet stopped. The lifecycle callbacks test it before
	 * changing it: a start seen at 0 means the app came to the foreground, and a stop seen at 1
	 * means the last visible activity went away.
	 */
	private int activityCounter;  //Activity计数器, 默认初始值为0
	/**
	 * Status value that reLoginIm passes to loginIm when replaying a login; nothing in this class
	 * changes it from 1.
	 */
	private int mLoginStatus = 1;
	/**
	 * True from the moment BinderReconnectRunnable calls bindService until a connection callback
	 * fires or the delayed reset posted by postBinderReconnectRunnable runs; while it is true, no
	 * further bind is started.
	 */
	private boolean isBinding = false;
	/**
	 * Timestamp taken just before bindService, used only to log how long binding took.
	 */
	private long bindStartTime;
	/**
	 * Non-null while a ReconnectRunnable is queued or running. postReconnectRunnable refuses to
	 * queue another while it is set, and the runnable clears it in its finally block;
	 * disableReconnect also writes it to block new posts.
	 */
	private ReconnectRunnable mReconnectRunnable;
	/**
	 * Same single-pending guard for binding: set when a BinderReconnectRunnable is created and
	 * cleared in that runnable's finally block.
	 */
	private BinderReconnectRunnable mBinderReconnectRunnable;
    /**
     * This client's own view of the connection. Only the assignments in this class change it;
     * codes pushed by the service reach StatusListener.onStatusChange, which updates lastStatus
     * and the listeners but not this field. Several methods read it to choose between server and
     * local queries.
     */
    private ConnectionStatus mConnectionStatus = ConnectionStatus.DISCONNECTED; // 连接状态
    /**
     * Set to a bare cid/uid user when loginIm starts and replaced by the service's user on
     * success. getConversationList compares it by identity to drop results from an earlier login,
     * and uploadAppLog reads its ids.
     */
    private User mCurrentUser;  // 当前用户

    // im lib
    private IHandler mLibHandler;
	/**
	 * Application context stored by initSDK; it stays null in non-main processes and before init,
	 * and loginIm rejects calls while it is null.
	 */
	private Context mContext;
	/**
	 * When false, resolveConversationListResult removes sessions whose group value is 3 and skips
	 * copying the newest consult draft onto the sessionType-3 item.
	 */
	private static boolean needCustomConsult;
	/**
	 * Optional hook run over each item of the merged server conversation list; a non-null result
	 * that is a different object replaces the item.
	 */
	private static ConversationItemCustomization conversationItemCustomization;

	/**
	 * Receiver registered with the service in initReceiver. It is built over
	 * sReceiveMessageListeners, so listeners added later through registerOnReceiveMessageListener
	 * are seen by it.
	 */
	private ReceiveMessageListener mReceiveMessageListener;
	/**
	 * Shared executor from TaskExecutor; runOnWorkThread, prepareDatabase and
	 * getLocalConversationList submit their work to it.
	 */
	private ExecutorService mCachedThreadPool;

	/**
	 * Created once in initSDK. The static register methods test it for null as their sign that
	 * init has run, and ignore registrations made before that.
	 */
	private static StatusListener sStatusListener;
	/**
	 * Receive-message listener list created in initSDK and shared by reference with
	 * mReceiveMessageListener.
	 */
	private static List<OnMessageReceivedListener> sReceiveMessageListeners;

    /**
     * Fallback location thumbnail provider created by initSDK; getLocationThumbnailGenerator
     * returns it when no override was registered.
     */
    private static ILocationThumbnailProvider defaultThumbnailGenerator;//默认地理位置缩略图
	private static ILocationThumbnailProvider sLocationThumbnailGenerator;
    /**
     * Fallback URL generator created by initSDK; getFileUrlGenerator returns it while
     * fileUrlGenerator is null. Before init both are null.
     */
    private static FileUrlGenerator defaultFileUrlGenerator;//默认文件网络路径获取生成器
	private static FileUrlGenerator fileUrlGenerator;
	/**
	 * Upload implementation supplied by the host app. With none registered, sending a file message
	 * logs an error and stops, and modifyGroupAvatar returns without calling its callback.
	 */
	private static IUploadClient sUploadClient;
	/**
	 * Optional user-info source. When set, internalGetUserInfo and getUserInfo call it directly on
	 * the worker thread instead of sending SyncUserInfo to the service.
	 */
	private static IUserInfoProvider sUserInfoProvider;

	/**
	 * Builds outgoing Message objects. initSDK restores it from the saved uid, cid and name;
	 * loginIm rebuilds it with an empty name at the start of a login and again with the resolved
	 * display name after the login succeeds. It is null until one of those runs.
	 */
	private MessageCreator messageCreator;
	/**
	 * Mappers between service or database models and UI models, created once in initSDK and used
	 * from worker and binder threads.
	 */
	private MessageMapper messageMapper;
	private ConversationItemMapper conversationItemMapper;
	private SysTypeMapper sysTypeMapper;
	private SysGroupMapper sysGroupMapper;
	private UserStatusMapper userStatusMapper;

	/**
	 * Returns the process-wide instance; the nested holder class creates it on first access.
	 */
	public static WeaverIMClient getInstance() {
		return SingletonHolder.sInstance;
	}

	/**
	 * Holder idiom: the JVM initialises this class, and so creates the instance, once and only
	 * when getInstance first touches it.
	 */
	private static class SingletonHolder {
		@SuppressLint("StaticFieldLeak")
		static WeaverIMClient sInstance = new WeaverIMClient();
	}

	/**
	 * Entry point the host app calls once; passing the Application itself is what enables
	 * foreground tracking inside initSDK.
	 */
	public static void init(Context context) {
		getInstance().initSDK(context);
	}

	/**
	 * 初始化 SDK, 只在主进程里执行
	 *
	 * @param context Context
	 */
	private void initSDK(Context context) {
		// Preference and context helpers are initialised in each process, but the rest of setup
		// runs only when the current process name equals the package name. In other processes
		// mContext and sStatusListener stay null, so loginIm rejects calls and the static register
		// methods ignore listeners there.
		LogUtils.d(SDK_TAG, "init sdk...");
		String currentProcessName = SystemUtils.getCurrentProcessName(context);
		String mainProcessName = context.getPackageName();
		SharedPreferencesUtil.init(context);
		AppUtils.initContext(context);
		if (!TextUtils.equals(currentProcessName, mainProcessName)) {
			//非主进程, 不初始化
			return;
		}
		// Foreground tracking is set up only for an Application context; with any other context
		// onAppBackgroundChanged is not called.
		if (context instanceof Application) {
			((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity activity) {
					// Checked before incrementing: 0 started activities means the app was in the
					// background, so this start brings it to the foreground.
					if (activityCounter == 0) {
						onAppBackgroundChanged(true);
					}
					activityCounter++;
				}

				@Override
				public void onActivityResumed(Activity activity) {
				}

				@Override
				public void onActivityPaused(Activity activity) {
				}

				@Override
				public void onActivityStopped(Activity activity) {
					// Checked before decrementing: a count of 1 means this stop hides the last
					// started activity. Example: two started activities give 2; stopping one
					// leaves 1 with no event, stopping the other reports background.
					if (activityCounter == 1) {
						onAppBackgroundChanged(false);
					}
					activityCounter--;
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
				}
			});
		}
		// Keeps the application context rather than the one passed in, so the singleton does not
		// hold an Activity.
		mContext = context.getApplicationContext();

		ResourcesUtils.init(mContext);

		// Shared objects are created before binding, because onServiceConnected runs initReceiver,
		// which wraps sStatusListener. The bind call just below runs immediately on this thread,
		// skipping the 2 s delay used by later rebinds.
		mCachedThreadPool = TaskExecutor.getExecutor();
		sStatusListener = new StatusListener();
		sReceiveMessageListeners = new ArrayList<>();
		defaultThumbnailGenerator = new DefaultLocationThumbnailProvider();
		defaultFileUrlGenerator = new DefaultFileUrlGenerator();
		messageMapper = new MessageMapper(mContext);
		conversationItemMapper = new ConversationItemMapper();
		sysTypeMapper = new SysTypeMapper();
		sysGroupMapper = new SysGroupMapper();
		userStatusMapper = new UserStatusMapper();


		//绑定服务
		postBinderReconnectRunnable(true);
		// Registers this object for network callbacks, which arrive as onAvailable and onLost.
		setupReconnectManager(); //监听网络变化

		// Created after the bind call; bindService reports the connection asynchronously through
		// mAidlConnection, which reads this field in initReceiver.
		mReceiveMessageListener = new ReceiveMessageListener(sReceiveMessageListeners, messageMapper);

		// Restores the message creator from the last saved login so messages can be composed
		// before a new login completes; all three saved values must be non-empty, otherwise it
		// stays null until loginIm runs.
		String userId = SharedPreferencesUtil.getLoginUid();
		String companyId = SharedPreferencesUtil.getLoginCid();
		String userName = SharedPreferencesUtil.getLoginName();
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(userName)) {
			messageCreator = new MessageCreator(userId, companyId, userName);
		}
	}

	/**
	 * Reacts to the app entering or leaving the foreground. On entering, a disconnected service
	 * makes the client drop a CONNECTED state and reconnect at once, while a connected one
	 * re-asserts CONNECTED. In both directions the service is told 1 for foreground or 2 for
	 * background. With no binder, or after a RemoteException, control falls through to a delayed
	 * rebind instead.
	 */
	private void onAppBackgroundChanged(boolean inForeground) {
		WLog.d(TAG, "onAppBackgroundChanged... inForeground: " + inForeground);
		try {
			if (mLibHandler != null) {
				if (inForeground) {
					boolean isConnected = mLibHandler.IsConnected();
					WLog.d(TAG, "onAppBackgroundChanged... LibHandler is " + (isConnected ? "" : "not ") + "connected");
					if (!isConnected) {
						// Only a CONNECTED state is downgraded here; states such as CONNECTING are
						// left for the reconnect to resolve.
						if (mConnectionStatus == ConnectionStatus.CONNECTED) {
							sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.DISCONNECTED);
						}
						postReconnectRunnable(true);
					} else {
						// Re-reports CONNECTED even if already set; onStatusChange calls listeners
						// only when the value differs from its lastStatus.
						sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.CONNECTED);
					}
				}
				mLibHandler.SetStatusChange(inForeground ? 1 : 2, null);//通知Im后台前台切换
				// Returning here keeps a successful call from also scheduling a rebind.
				return;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		postBinderReconnectRunnable();
	}

	/**
	 * Asks the service whether it is connected. Returns false when there is no binder or the call
	 * fails, and a failure also schedules a delayed rebind. onStatusChange uses this to suppress
	 * reconnects for DISCONNECTED reports while the service still reports a connection.
	 */
	private boolean isConnected() {
		boolean isConnected = false;
		try {
			if (mLibHandler != null) {
				isConnected = mLibHandler.IsConnected();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			postBinderReconnectRunnable();
		}
		return isConnected;
	}

	/**
	 * Delayed form used by most failure paths: the reconnect runs 3 s later.
	 */
	private void postReconnectRunnable() {
		postReconnectRunnable(false);
	}

	/**
	 * Counts reconnect runnables posted since the last CONNECTED status; onStatusChange resets it
	 * to 0 on CONNECTED.
	 */
	private int mReconnectCount = 0;

	/**
	 * Queues at most one ReconnectRunnable at a time on the main handler, immediately or after
	 * 3000 ms. Example: onLost queues one for 3 s later; an onAvailable inside that window asks
	 * for an immediate one, but the field is still set, so nothing new is queued and the earlier
	 * one runs on schedule. The guard is released when the runnable finishes.
	 */
	public void postReconnectRunnable(boolean imme) {
		WLog.d(TAG, "postReconnectRunnable，是否立即执行: " + imme + ", mReconnectRunnable is " + (mReconnectRunnable == null ? "null" : "not null"));
		if (mReconnectRunnable == null) {
			if (imme) {
				MainHandler.post(mReconnectRunnable = new ReconnectRunnable());
			} else {
				MainHandler.postDelay(mReconnectRunnable = new ReconnectRunnable(), 3 * 1000);
			}
			mReconnectCount++;
		}
	}

	/**
	 * Delayed rebind, 2 s later, used after binder failures and service disconnects.
	 */
	private void postBinderReconnectRunnable() {
		postBinderReconnectRunnable(false);
	}

	/**
	 * Starts a bind only if none is in progress and none is queued. The immediate form runs the
	 * bind on the caller's thread, which reconnectIpc relies on from a pool thread. Every call,
	 * whether or not it starts a bind, also posts a reset of isBinding 5000 ms later, so a bind
	 * that never reports back stops blocking retries within 5 s of the latest call.
	 */
	private void postBinderReconnectRunnable(boolean imme) {
		LogUtils.stackTrace(TAG, "postBinderReconnectRunnable... is binding? " + (isBinding || mBinderReconnectRunnable != null));
		if (!isBinding && mBinderReconnectRunnable == null) {
			if (imme) {
				mBinderReconnectRunnable = new BinderReconnectRunnable();
				mBinderReconnectRunnable.run();
			} else {
				MainHandler.postDelay(mBinderReconnectRunnable = new BinderReconnectRunnable(), 2000);
			}
		}
		MainHandler.postDelay(new Runnable() {
			@Override
			public void run() {
				isBinding = false;
			}
		}, 5000);
	}

	/**
	 * Main-thread check run after delays or on demand. If the binder reports a live connection it
	 * only syncs mConnectionStatus to CONNECTED; otherwise it replays the saved login through
	 * reLoginIm. With no binder it does nothing, and any exception schedules a rebind. The finally
	 * block frees the single-pending guard so the next reconnect can be queued.
	 */
	private class ReconnectRunnable implements Runnable {

		@Override
		public void run() {
			try {
				WLog.d(TAG, "ReconnectRunnable#run, mLibHandler is " + (mLibHandler == null ? "null" : "not null"));
				if (mLibHandler != null) {
					if (mLibHandler.IsConnected()) {
						if (mConnectionStatus != ConnectionStatus.CONNECTED) {
							sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.CONNECTED);
						}
						WLog.d(TAG, "ReconnectRunnable#run, 已连接无需重连.");
					} else {
						WLog.d(TAG, "ReconnectRunnable#run, mLibHandler is not connected.");
						// reLoginIm(null) replays the saved credentials with no caller callback;
						// it returns early if the app key or ticket was never saved or relogin is
						// disallowed.
						reLoginIm(null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				WLog.d(TAG, CommonUtils.convertException(e));
				postBinderReconnectRunnable();
			} finally {
				mReconnectRunnable = null;
			}
		}
	}

	private void onIpcException(Exception e) {
		if (e.getCause() instanceof DeadObjectException) {
			mLibHandler = null;
			SystemUtils.killIpcProcess(mContext);
			postBinderReconnectRunnable();
		}
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		WLog.e(TAG, sw.toString());
		e.printStackTrace();
	}

	/**
	 * Binds to the service when there is no binder, or only pings the existing one. A fresh
	 * mBinderLatch is created before bindService so that reconnectIpc, which awaits the latch
	 * after starting this runnable, waits on this attempt's latch. Exceptions are logged only, and
	 * the finally block frees the pending guard.
	 */
	private class BinderReconnectRunnable implements Runnable {
		@Override
		public void run() {
			try {
				if (mLibHandler != null) {
					// The result is discarded; this call only exercises the existing binder, and a
					// failure is logged by the catch below.
					mLibHandler.IsConnected();
				} else {
					LogUtils.d(SDK_TAG, "-------> bind WeaverService");
					Intent service = new Intent(mContext, WeaverService.class);
					// Replaced before bindService, so a waiter never picks up a latch already
					// released by an earlier bind.
					mBinderLatch = new CountDownLatch(1);
					isBinding = true;
					bindStartTime = System.currentTimeMillis();
					// BIND_AUTO_CREATE creates the service if it is not running; the outcome
					// arrives later in mAidlConnection.
					mContext.bindService(service, mAidlConnection, Context.BIND_AUTO_CREATE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.d(TAG, CommonUtils.convertException(e));
			} finally {
				mBinderReconnectRunnable = null;
			}
		}
	}

	/**
	 * Released by onServiceConnected; reconnectIpc waits up to 5 s on it.
	 */
	private CountDownLatch mBinderLatch;
	/**
	 * Created by prepareDatabase and released, then set to null, once the database is invalidated
	 * and bundled templates are loaded; conversation-list reads wait up to 2 s on it.
	 */
	private CountDownLatch mDatabaseLatch;
	/**
	 * Created by prepareDatabase and released after the network resource refresh, or after that
	 * step fails; loginIm waits up to 5 s on it before reading the saved system-group data.
	 */
	private CountDownLatch mCdnConfigLatch;
	/**
	 * Created by each initImClient call and released when its service call finishes or throws;
	 * loginIm waits up to 3 s on it so the service is initialised before LoginIm.
	 */
	private CountDownLatch initImClientLatch;

	/**
	 * Connection callbacks for the bound service. On connect it wraps the binder, registers the
	 * status and message listeners, clears isBinding, releases mBinderLatch and schedules a
	 * delayed reconnect check. On disconnect it drops the binder and schedules a rebind.
	 */
	private ServiceConnection mAidlConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			LogUtils.d(SDK_TAG, "-----> bind WeaverService onServiceConnected! cost " + (System.currentTimeMillis() - bindStartTime) + "ms");
			try {
				// initReceiver registers the listeners on this binder; a RemoteException inside it
				// is caught there and leads to a rebind.
				mLibHandler = IHandler.Stub.asInterface(service);
				initReceiver();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				isBinding = false;
				// Released in finally so threads waiting in reconnectIpc wake even if wrapping the
				// binder threw; they then see whether mLibHandler was set.
				mBinderLatch.countDown();
			}
			// A newly bound service may not be logged in; the check 3 s later calls reLoginIm when
			// IsConnected returns false.
			postReconnectRunnable();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clearing the binder makes runOnWorkThread route new tasks through reconnectIpc until
			// a rebind succeeds.
			LogUtils.e(SDK_TAG, "-----> bind WeaverService onServiceDisconnected!");
			isBinding = false;
			mLibHandler = null;
			postBinderReconnectRunnable();
		}
	};

	@Override
	public void onAvailable(int type) {
		// Only the NETWORK_UNAVAILABLE state, set by onLost, triggers the immediate reconnect;
		// when the network returns in any other state the existing reconnect paths are left to
		// act.
		WLog.d(TAG, "onAvailable(只有 NETWORK_UNAVAILABLE 才会触发重连), Connection Status: " + mConnectionStatus);
		if (mConnectionStatus == ConnectionStatus.NETWORK_UNAVAILABLE) {
			postReconnectRunnable(true);
		}
	}

	@Override
	public void onLost() {
		// Tells the service about the loss with type 1, records NETWORK_UNAVAILABLE so onAvailable
		// will react, and queues a delayed reconnect; onStatusChange itself queues nothing for
		// this status.
		WLog.d(TAG, "onLost... 检测到网络丢失");
		onAppNetworkChange(1);
		sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.NETWORK_UNAVAILABLE);
		postReconnectRunnable();
	}

	/**
	 * NetworkManager calls back onAvailable and onLost on this instance.
	 */
	private void setupReconnectManager() {
		NetworkManager.init(mContext, this);
	}

	/**
	 * Application context for helpers; null before init or outside the main process.
	 */
	public static Context getContext() {
		return getInstance().mContext;
	}

	public User getCurrentUserInfo() {
		return mCurrentUser;
	}

	public ExecutorService getExecutorService() {
		return mCachedThreadPool;
	}

	public ReceiveMessageListener getReceiveMessageListener() {
		return mReceiveMessageListener;
	}

	/**
	 * Version stamped on the bundled I18N asset. readLocalI18nResource compares against and saves
	 * the literal 153, which equals this value, so both must change together with the asset.
	 */
	private static final int I18N_RESOURCE_VERSION = 153;
	private static final String I18N_RESOURCE_ASSET_NAME = "I18N";
	/**
	 * Same for the bundled SYS_GROUP asset: readLocalSysGroupResource uses the literal 46.
	 */
	private static final int SYS_GROUP_RESOURCE_VERSION = 46;
	private static final String SYS_GROUP_RESOURCE_ASSET_NAME = "SYS_GROUP";
	/**
	 * getMaxMsgId and getMinMsgId return these same literals; local history queries pass the
	 * minimum as their lower message-id bound.
	 */
	private static final String MAX_MSG_ID = "-1";
	private static final String MIN_MSG_ID = "0";

	/**
	 * Registers the status and receive listeners on the current binder. Status reports travel from
	 * the service through DefaultConnectionStatusListener, which filters one code, and
	 * IpcCallbackProxy into sStatusListener. A RemoteException schedules a rebind.
	 */
	private void initReceiver() {
		try {
			IpcCallbackProxy<StatusListener> callbackProxy = new IpcCallbackProxy<>(sStatusListener);
			mLibHandler.setConnectionStatusListener(new DefaultConnectionStatusListener(callbackProxy));
			mLibHandler.setReceiveMessageListener(mReceiveMessageListener);
		} catch (RemoteException e) {
			e.printStackTrace();
			postBinderReconnectRunnable();
		}
	}

	public ConnectionStatus getConnectionStatus() {
		return mConnectionStatus;
	}

	private void runOnWorkThread(Executable runnable) {
		// Runs a service task on the shared pool. With a binder present the task is submitted
		// directly; a DeadObjectException from it schedules a rebind, and any other exception is
		// only printed, so that task's callback gets neither success nor error. With no binder the
		// pooled task first calls reconnectIpc and runs only if a binder appeared; otherwise
		// onIpcDisconnect is passed null and the task is dropped without a report.
		if (mLibHandler != null) {
			try {
				mCachedThreadPool.submit(new Runnable() {
					@Override
					public void run() {
						try {
							runnable.run();
						} catch (Exception e) {
							e.printStackTrace();
							// Only a dead binder schedules a rebind; other failures leave the
							// binder in place.
							if (e instanceof DeadObjectException) {
								postBinderReconnectRunnable();
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mCachedThreadPool.submit(new Runnable() {
				@Override
				public void run() {
					try {
						// reconnectIpc blocks this pool thread for up to 5 s while the bind
						// completes.
						if (reconnectIpc()) {
							runnable.run();
						} else {
							onIpcDisconnect(null);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * 重连
	 *
	 * @return 是否重连成功
	 */
	private boolean reconnectIpc() {
		// Blocking rebind for pool threads. It starts an immediate bind on this thread and waits
		// at most 5 s on mBinderLatch, which onServiceConnected releases on the main thread;
		// calling it from the main thread would hold up that callback for the whole wait.
		// Interruption is printed and treated like a timeout. The result is simply whether a
		// binder exists afterwards.
		WLog.e(TAG, "binder disconnected, try to reconnect im service");
		postBinderReconnectRunnable(true);
		try {
			//等待服务绑定完成, 最多等5秒
			mBinderLatch.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (mLibHandler != null) {
			//拿到了libHandler, 说明重连成功了
			return true;
		}
		return false;
	}

	/**
	 * Reports IPC_DISCONNECT to a Callback or a ResultCallback; null and other objects are
	 * ignored.
	 */
	private void onIpcDisconnect(Object callback) {
		if (callback != null) {
			if (callback instanceof Callback) {
				((Callback) callback).onErrorMainThread(ErrorMsg.IPC_DISCONNECT);
			} else if (callback instanceof ResultCallback) {
				((ResultCallback) callback).onErrorMainThread(ErrorMsg.IPC_DISCONNECT);
			}
		}
	}

	/**
	 * The local log level changes at once; the service's debug flag is set later from the pool,
	 * after a rebind if one is needed.
	 */
	public void setDebug(final boolean debug) {
		XLog.init(debug ? LogLevel.ALL : LogLevel.NONE);
		runOnWorkThread(new Executable() {
			@Override
			public void run() throws Exception {
				mLibHandler.setDebug(debug);
			}
		});
	}

	/**
	 * Forwards a network change to the service together with the saved global company id, login
	 * cid and uid; the remaining two arguments are fixed values.
	 */
	private void onAppNetworkChange(final long type) {
		runOnWorkThread(new Executable() {
			@Override
			public void run() throws Exception {
				mLibHandler.OnAppNetworkChange(type, SharedPreferencesUtil.getGCid(), "",
						SharedPreferencesUtil.getLoginCid(), SharedPreferencesUtil.getLoginUid(), 1);

			}
		});
	}

	/**
	 * Convenience overload with a fixed default push tag and an empty push token.
	 */
	public void initImClient(final String appKey, final String appTicket, final String userAccount, final String deviceId) {
		initImClient(appKey, appTicket, userAccount, deviceId, "XM_JP", "");
	}

	public void initImClient(String appKey, String appTicket, String userAccount, String deviceId, String pushTag,
							 String pushToken) {
		// Each argument is saved before the service call so that reLoginIm can replay this exact
		// call later. A new initImClientLatch is created before the task is queued, and the task
		// releases it in finally, so a loginIm that runs next waits for the service to be
		// initialised, for at most 3 s. The saved HTTP host is applied right after init.
		WLog.d(TAG, "WeaverIMClient#initImClient, userAccount: " +
				userAccount);
		final String appVersion = DeviceUtils.getAppVersion(mContext);
		SharedPreferencesUtil.saveImAppKey(appKey);
		SharedPreferencesUtil.saveImTicket(appTicket);

		SharedPreferencesUtil.saveUserAccount(userAccount);
		SharedPreferencesUtil.saveDeviceId(deviceId);

		SharedPreferencesUtil.savePushTag(pushTag);
		SharedPreferencesUtil.savePushToken(pushToken);

		initImClientLatch = new CountDownLatch(1);
		runOnWorkThread(new Executable() {
			@Override
			public void run() throws Exception {
				try {
					WLog.d(TAG, "runOnWorkThread initImClient, appKey: " +
							appKey);
					mLibHandler.initImClient(appVersion, deviceId, appKey, appTicket, userAccount, pushTag, pushToken);
					mLibHandler.SetHttpHost(SharedPreferencesUtil.getImHost());
					WLog.d(TAG, "runOnWorkThread initImClient success!");

				} finally {
					// Released even when initImClient throws, so a waiting login continues at once
					// instead of running into its timeout.
					if (initImClientLatch != null) {
						initImClientLatch.countDown();
					}
				}
			}
		});
	}

	/**
	 * Saves the push settings first so later initImClient replays use them, then sends them to the
	 * service; cancelling the returned wrapper suppresses the callback.
	 */
	public CallbackWrapper<Callback> updatePushConfig(final String pushTag, final String pushToken, final Callback callback) {
		final CallbackWrapper<Callback> wrapper = new CallbackWrapper<>(callback);
		SharedPreferencesUtil.savePushTag(pushTag);
		SharedPreferencesUtil.savePushToken(pushToken);
		runOnWorkThread(new Executable() {
			@Override
			public void run() throws Exception {
				mLibHandler.updatePushConfig(pushTag, pushToken, new ICallback.Stub() {
					@Override
					public void onSuccess() {
						if (!wrapper.isCanceled()) {
							wrapper.getCallback().onSuccessMainThread();
						}
					}

					@Override
					public void onError(ErrorMsg errorMsg) {
						if (!wrapper.isCanceled()) {
							wrapper.getCallback().onErrorMainThread(errorMsg);
						}
					}
				});
			}
		});
		return wrapper;
	}

	/**
	 * The saved host is also read by buildToken and checkTeamLevelSysGroup and is reapplied by
	 * each initImClient call.
	 */
	public void setHttpHost(final String host) {
		SharedPreferencesUtil.saveImHost(host);
		runOnWorkThread(new Executable() {
			@Override
			public void run() throws Exception {
				mLibHandler.SetHttpHost(host);
			}
		});
	}

	/**
	 * Saves the database path and forwards it to the service.
	 */
	public void setDatabasePath(final String path) {
		SharedPreferencesUtil.setDataBasePath(path);
		runOnWorkThread(new Executable() {
			@Override
			public void run() throws Exception {
				mLibHandler.SetDataBasePath(path);
			}
		});
	}

	/**
	 * Only stores the hosts; readNetworkResources builds its summary URL from the saved socket
	 * resource host.
	 */
	public void initEteamsApi(String eteamsNoAuthFileHost, String socketResourceHost) {
		SharedPreferencesUtil.saveSocketResourceHost(socketResourceHost);
		SharedPreferencesUtil.saveEteamsNoAuthFileHost(eteamsNoAuthFileHost);
	}


    /**
     * Replays the last login from saved state alone: initImClient with the saved app key, ticket,
     * account, device id and push settings, then loginIm flagged as a relogin. It does nothing
     * without a saved app key and ticket, or when relogin was disallowed through clearLoginCache
     * on logout or a kick.
     */
    private void reLoginIm(LoginCallback callback) {
        WLog.d(TAG, "WeaverIMClient#reLoginIm", new Object[0]);
        if (TextUtils.isEmpty(SharedPreferencesUtil.getImAppKey())
                || TextUtils.isEmpty(SharedPreferencesUtil.getImTicket())) {
            WLog.d(TAG, "reLoginIm: appKey is null or ticket is null", new Object[0]);
            return;
        }
        if (SharedPreferencesUtil.isAllowReLogin()) {
            WLog.d(TAG, "可以重新登录, callback: " + callback, new Object[0]);
            initImClient(SharedPreferencesUtil.getImAppKey(), SharedPreferencesUtil.getImTicket(),
                    SharedPreferencesUtil.getUserAccount(), SharedPreferencesUtil.getDeviceId(),
                    SharedPreferencesUtil.getPushTag(), SharedPreferencesUtil.getPushToken());
            // As a relogin this skips database preparation and returns early if a login is already
            // CONNECTING, though the 5 s watchdog is still posted.
            loginIm(SharedPreferencesUtil.getLoginCid(), SharedPreferencesUtil.getLoginUid(), mLoginStatus, callback, true);
        } else {
            WLog.d(TAG, "im 退出未重新登录", new Object[0]);
        }
    }

    ////////////////////////////////////////////LOGIN START////////////////////////////////////////////////////////

    /**
     * 登陆im
     * 功能描述：
     * 先调用buildToken申请token 再将获取到的token 进行登陆 完事之后会 调用IM的 callBack
     */
    public CallbackWrapper loginIm(String cid, String uid, int status, LoginCallback callback) {
        // Public login, treated as a first login, so the local database and resource templates are
        // prepared as well.
        return loginIm(cid, uid, status, callback, false);
    }

    // 登陆im
    private CallbackWrapper loginIm(String cid, String uid, int status, LoginCallback callback, final boolean isReLogin) {
        // Login pipeline. After parameter checks it posts a 5 s watchdog, saves the ids, allows
        // relogin and, for a first login, prepares the database. A pool task then sets CONNECTING,
        // waits for initImClient and the resource refresh, fetches a token over HTTP, resolves the
        // system-group data and calls LoginIm. Success resolves the user's details before
        // reporting; onFail warns and retries through reLoginIm; onError reports DISCONNECTED. A
        // missing token only schedules a reconnect, so the caller's callback is not invoked on
        // that path.
        final CallbackWrapper<LoginCallback> callbackWrapper = new CallbackWrapper<>(callback);
        // mContext is null outside the main process or before init. This early error calls onError
        // directly, so it runs on the caller's thread, unlike the main-thread variants used
        // elsewhere.
        if (mContext == null || TextUtils.isEmpty(cid) || TextUtils.isEmpty(uid)) {
            if (callback != null) callback.onError(ErrorMsg.PARAM_ERROR_MSG);
            return callbackWrapper;
        }
        // Watchdog: if the login has not reached CONNECTED within 5 s, a CONNECTING state is reset
        // to DISCONNECTED, which lets a later relogin pass the duplicate filter below, and a
        // delayed reconnect is queued.
        MainHandler.postDelay(new Runnable() {
            @Override
            public void run() {
                WLog.d(TAG, "after loginIm 5s, ConnectionStatus: " + mConnectionStatus.name(), new Object[0]);
                if (mConnectionStatus != ConnectionStatus.CONNECTED) {
                    if (mConnectionStatus == ConnectionStatus.CONNECTING) {
                        mConnectionStatus = ConnectionStatus.DISCONNECTED;
                    }
                    postReconnectRunnable();
                }
            }
        }, 5000);
        // Drops a relogin while another attempt is in flight; the attempt in flight, or the
        // watchdog above, decides what happens next.
        if (isReLogin && mConnectionStatus == ConnectionStatus.CONNECTING) {
            WLog.d(TAG, "已经在登陆，过滤本次重连, mConnectionStatus: " + mConnectionStatus.name(), new Object[0]);
            return callbackWrapper;
        }

        final long start = System.currentTimeMillis();
        // Saved before the service call so reLoginIm and checkLoginParams see the new ids even if
        // this login fails.
        SharedPreferencesUtil.saveLoginCid(cid);
        SharedPreferencesUtil.saveLoginUid(uid);
        mCurrentUser = new User(cid, uid);
        messageCreator = new MessageCreator(uid, cid, "");
        // Allows ReconnectRunnable to replay this login until logout or a kick clears the flag.
        SharedPreferencesUtil.saveAllowReLogin(true);
        // Only a first login invalidates the database and reloads resources; relogins reuse what
        // is already prepared.
        if (!isReLogin) {
            prepareDatabase();
        }
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // Set from the pool thread before any waiting, so the relogin filter and the
                // watchdog see CONNECTING for the whole attempt.
                sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.CONNECTING);
                // Waits for the service-side init started by initImClient; after 3 s it continues
                // anyway.
                if (initImClientLatch != null) {
                    initImClientLatch.await(3, TimeUnit.SECONDS);
                }
                WLog.d(TAG, "请求登陆, cid: " + cid + ", uid: " + uid, new Object[0]);

                TokenData token = null;
                String tokenJson = "";
                try {
                    // buildToken returns the raw HTTP body; parse failures are caught so they end
                    // in the null-token branch below.
                    tokenJson = buildToken(cid, uid, SharedPreferencesUtil.getImTicket());
                    token = GsonUtil.getObject(tokenJson, TokenData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without token data the attempt ends with a delayed reconnect; the status stays
                // CONNECTING until the watchdog resets it.
                if (token == null || token.data == null) {
                    WLog.d(TAG, "请求登陆: 1, token 获取失败. postReconnectRunnable. 3s 后重试", new Object[0]);
                    postReconnectRunnable();
                    return;
                }
                WLog.d(TAG, "请求登陆: 1, token 获取成功", new Object[0]);
                // Waits for prepareDatabase's network step so a freshly downloaded system-group
                // resource is used. This latch is not cleared after release, so relogins pass
                // straight through.
                if (mCdnConfigLatch != null) {
                    try {
                        mCdnConfigLatch.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                String gCid = token.data.gcid;
                SharedPreferencesUtil.saveGCid(gCid);
                // If a saved resource exists, checkTeamLevelSysGroup may merge a team-specific one
                // into it and writes the groups and types to the database. Any exception leaves
                // sysGroup as the saved string.
                String sysGroup = SharedPreferencesUtil.getSysGroupResource();
                try {
                    if (!TextUtils.isEmpty(sysGroup)) {
                        sysGroup = checkTeamLevelSysGroup(token, sysGroup, gCid, cid);
                        WLog.d(TAG, "请求登陆: 3, 获取已保存的 sysGroup", new Object[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The raw token JSON, not the parsed object, is passed to the service together
                // with the global company id taken from it.
                mLibHandler.LoginIm(gCid, cid, uid, status, tokenJson, sysGroup, new ILoginCallback.Stub() {
                    @Override
                    public void onSuccess(final User user, final String enableFlag) {
                        SharedPreferencesUtil.saveEnableFlag(enableFlag);
                        final long flag1 = System.currentTimeMillis();
                        WLog.d(TAG, (isReLogin ? "重连" : "登陆") + "成功, cost: " + (flag1 - start) + ", user: " + user.toString(), new Object[0]);
                        mCurrentUser = user;
                        // CONNECTED is reported before user details are resolved, so status
                        // listeners hear of the connection before the login callback fires.
                        sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.CONNECTED);
                        runOnWorkThread(new Executable() {
                            @Override
                            public void run() throws Exception {
                                final long flag2 = System.currentTimeMillis();
                                WLog.d(TAG, "[login] prepare user info, cost: " + (flag2 - flag1), new Object[0]);
                                // The login callback waits for the user's own details, taken from
                                // cache or fetched with the blocking internalGetUserInfo on a pool
                                // thread. If none come back the caller receives
                                // SYNC_USER_INFO_ERROR even though the service login succeeded.
                                UserDetail me = CacheUtils.getCachedUserDetail(user.getCid(), user.getUid());
                                if (me == null) {
                                    List<UserDetail> userDetailList = internalGetUserInfo(Collections.singletonList(user));
                                    if (userDetailList.isEmpty() || userDetailList.get(0) == null) {
                                        if (!callbackWrapper.isCanceled())
                                            callbackWrapper.getCallback().onErrorMainThread(ErrorMsg.SYNC_USER_INFO_ERROR);
                                        return;
                                    }
                                    me = userDetailList.get(0);
                                    CacheUtils.cacheUserDetail(me);
                                }

                                final long flag3 = System.currentTimeMillis();
                                WLog.d(TAG, "[login] user info prepared, cost: " + (flag3 - flag2), new Object[0]);
                                SharedPreferencesUtil.saveLoginName(me.getName());
                                SharedPreferencesUtil.saveLoginAvatar(me.getHead_pic());
                                messageCreator = new MessageCreator(user.getUid(), user.getCid(), me.getName());
                                if (!callbackWrapper.isCanceled())
                                    callbackWrapper.getCallback().onSuccessMainThread(user);
                            }
                        });
                        // Refreshes the do-not-disturb cache after each successful login; with no
                        // callback only that caching side effect matters.
                        getMsgRemindCfg(null);
                    }

                    @Override
                    public void onFail(ErrorMsg errorMsg, BeForceLogoutObject forceLoginInfo) {
                        // The caller is warned with the force-logout details, if any, and the
                        // login is replayed with the same callback. mConnectionStatus is still
                        // CONNECTING here, so the replayed loginIm returns at the duplicate
                        // filter, and the actual retry comes from the watchdog's reconnect 5 s
                        // after the attempt started.
                        WLog.d(TAG, "login im onFail, code: " + errorMsg.getErrorCode(), new Object[0]);
                        BeForceLogoutInfo info = forceLoginInfo == null ? null : BeForceLogoutInfo.transformBeForceLogoutObject(forceLoginInfo);
                        if (!callbackWrapper.isCanceled())
                            callbackWrapper.getCallback().onLoginWarningMainThread(info);
                        reLoginIm(callbackWrapper.getCallback());
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        WLog.d(TAG, "登陆失败，msg：" + errorMsg.getErrorMsg(), new Object[0]);
                        // Reporting DISCONNECTED also runs onStatusChange's check, which queues a
                        // reconnect unless the service reports a connection.
                        sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.DISCONNECTED);
                        if (!callbackWrapper.isCanceled()) callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Both latches are created before the task is submitted so readers checking them see this run.
     * The task invalidates the database and loads bundled templates, then releases and clears
     * mDatabaseLatch; next it loads the bundled system-group resource, refreshes resources from
     * the network, prunes old revoked messages and releases mCdnConfigLatch. Example: if
     * invalidation throws, localI18nVersion stays 0, so a summary with a non-negative minVer and a
     * non-zero version makes the network step truncate and fully reload the templates.
     */
    private void prepareDatabase() {
        mDatabaseLatch = new CountDownLatch(1);
        mCdnConfigLatch = new CountDownLatch(1);
        mCachedThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                WLog.d(TAG, "prepare Database...", new Object[0]);
                long startTime = System.currentTimeMillis();
                int localI18nVersion = 0;
                try {
                    IMDatabase.invalidate();
                    WLog.d(TAG, "database invalidate, cost " + (System.currentTimeMillis() - startTime) + "ms", new Object[0]);
                    localI18nVersion = readLocalI18nResource();
                    WLog.d(TAG, "local resource prepared, cost " + (System.currentTimeMillis() - startTime) + "ms", new Object[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Released even on failure so conversation-list reads stop waiting, and set to
                    // null so later reads skip the wait.
                    if (mDatabaseLatch != null) {
                        mDatabaseLatch.countDown();
                        mDatabaseLatch = null;
                    }
                }
                int localSysGroupVersion = readLocalSysGroupResource();
                try {
                    readNetworkResources(localI18nVersion, localSysGroupVersion);
                    clearOutdatedRevokedMsg();
                    WLog.d(TAG, "database all prepared, cost " + (System.currentTimeMillis() - startTime) + "ms", new Object[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Released on failure as well, so loginIm's 5 s wait ends early.
                    if (mCdnConfigLatch != null) {
                        mCdnConfigLatch.countDown();
                    }
                }
            }
        });
    }

    /**
     * Fetches the resource summary from the saved socket resource host, with the current time
     * appended as a query value so each request URL differs. Type 1 entries update the
     * message-template table and type 2 entries replace the saved system-group JSON. A null or
     * empty summary ends the method with no changes; exceptions propagate to prepareDatabase.
     */
    @WorkerThread
    private void readNetworkResources(int localI18nVersion, int localSysGroupVersion) {
        WLog.d(TAG, "请求登陆: 2, read Network Resources", new Object[0]);
        Gson gson = new Gson();
        String url = SharedPreferencesUtil.getSocketResourceHost() + "config/summary?time=" + System.currentTimeMillis();
        List<ResourceVersionData> resourceDataList = gson.fromJson(HttpService.process(url), new TypeToken<List<ResourceVersionData>>() {
        }.getType());
        if (resourceDataList == null || resourceDataList.isEmpty()) {
            WLog.d(TAG, "请求登陆: 2, resourceDataList is null or empty. ", new Object[0]);
            return;
        }

        for (ResourceVersionData data : resourceDataList) {
            if (data.type == 1) {
                MsgTemplateDao dao = IMDatabase.getInstance().msgTemplateDao();
                String updateResourceUrl = data.url;
                // Incremental update when the local version lies strictly between the entry's
                // minVer and version: the URL gets an underscore and the local version appended.
                // Example: minVer 100, version 160, local 153 fetches url_153; local 90 or 170
                // truncates and reloads from url; local 160 skips the entry.
                if (data.minVer < localI18nVersion && localI18nVersion < data.version) {
                    updateResourceUrl += "_" + localI18nVersion;
                } else if (data.version != localI18nVersion) {
                    // Any other mismatch, including a local version newer than the server's,
                    // empties the table before the full download.
                    dao.truncateTable();
                } else {
                    continue;
                }
                Map<String, ResourceData> resourceData = gson.fromJson(HttpService.process(updateResourceUrl), new TypeToken<Map<String, ResourceData>>() {
                }.getType());
                WLog.d(TAG, "请求登陆: 2, cdn service return size: " + resourceData.size(), new Object[0]);
                dao.insertTemplates(ResourceData.transformData(resourceData));
                // The version is saved only after the templates are inserted, so a failed download
                // leaves the old version for the next prepareDatabase.
                SharedPreferencesUtil.saveSocketResourceVersion(data.version);
            } else if (data.type == 2) {
                // System groups are replaced wholesale and only when the server version is newer;
                // an equal or older server version keeps the saved JSON.
                if (data.version > localSysGroupVersion) {
                    String updateResourceUrl = data.url;
                    String newSysGroupResource = HttpService.process(updateResourceUrl);
                    SharedPreferencesUtil.saveSysGroupResource(newSysGroupResource);
                    SharedPreferencesUtil.saveSysGroupResourceVersion(data.version);
                    WLog.d(TAG, "请求登陆: 2, sysGroup 获取成功", new Object[0]);
                } else {
                    WLog.d(TAG, "请求登陆: 2, 本地 sysGroup 已是最新", new Object[0]);
                }
            }
        }
    }

    /**
     * Loads the bundled I18N templates when the saved version is below the asset's version 153,
     * then records 153. The asset is read into one buffer sized by available() and parsed as a map
     * of resources. On any exception the saved version is returned unchanged, and
     * readNetworkResources compares against it. Example: a fresh install has version 0, loads the
     * asset and returns 153.
     */
    @WorkerThread
    private int readLocalI18nResource() {
        int localVersion = SharedPreferencesUtil.getSocketResourceVersion();
        if (localVersion < 153) {
            WLog.d(TAG, "read local resource...", new Object[0]);
            AssetManager mAssetManager = mContext.getAssets();
            InputStream is = null;
            try {
                is = mAssetManager.open("I18N");
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                String json = new String(buffer, "utf-8");
                is.close();
                Gson gson = new Gson();
                Map<String, ResourceData> resourceData = gson.fromJson(json, new TypeToken<Map<String, ResourceData>>() {
                }.getType());
                WLog.d(TAG, "read local resource, size: " + resourceData.size(), new Object[0]);
                MsgTemplateDao dao = IMDatabase.getInstance().msgTemplateDao();
                dao.insertTemplates(ResourceData.transformData(resourceData));
                localVersion = 153;
                SharedPreferencesUtil.saveSocketResourceVersion(localVersion);
                WLog.d(TAG, "read local i18n resource complete.", new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localVersion;
    }

    /**
     * Same pattern for the system-group asset: below version 46 the raw asset JSON is saved to
     * preferences unparsed and the version becomes 46. Exceptions are caught here, which is why
     * prepareDatabase can call it outside its try block.
     */
    @WorkerThread
    private int readLocalSysGroupResource() {
        int localVersion = SharedPreferencesUtil.getSysGroupResourceVersion();
        if (localVersion < 46) {
            WLog.d(TAG, "read local resource...", new Object[0]);
            AssetManager mAssetManager = mContext.getAssets();
            InputStream is = null;
            try {
                is = mAssetManager.open("SYS_GROUP");
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                String json = new String(buffer, "utf-8");
                is.close();
                SharedPreferencesUtil.saveSysGroupResource(json);
                localVersion = 46;
                SharedPreferencesUtil.saveSysGroupResourceVersion(localVersion);
                WLog.d(TAG, "read local sys group resource complete.", new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localVersion;
    }

    // 通过ticket构建token
    @WorkerThread
    private String buildToken(String cid, String uid, String ticket) {
        // Posts cid, uid, ticket and clientType 1 as JSON to the IM host's token endpoint and
        // returns the response body. A JSONException yields an empty string, which leaves loginIm
        // without token data.
        String url = SharedPreferencesUtil.getImHost() + "imApi/user/buildToken.json";
        JSONObject params = new JSONObject();
        try {
            params.put("cid", cid);
            params.put("uid", uid);
            params.put("ticket", ticket);
            params.put("clientType", 1);
            return HttpService.postJson(url, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses the saved system-group JSON and, when the token's config flags enable custom system
     * groups, fetches a per-team summary from config/{gcid}/{cid}/summary, follows the url of its
     * first element and merges that resource into the saved one. A failure there keeps the
     * unmerged data. The merged groups and types are written to the database and the JSON to send
     * is returned. If the saved JSON cannot be parsed, the write throws and loginIm keeps the
     * saved string.
     */
    private String checkTeamLevelSysGroup(TokenData tokenData, String sysGroup, String gcid, String cid) {
        SysGroupData data1 = GsonUtil.getObject(sysGroup, SysGroupData.class);
        SysGroupData merged = data1;
        try {
            TokenData.DataBean data = tokenData.data;
            if (data != null && EnableFlagMask.isCustomSysGroupEnabled(data.config)) {
                String url = SharedPreferencesUtil.getImHost() + String.format("config/%s/%s/summary", gcid, cid);
                String customSysGroup = HttpService.process(url);
                if (!TextUtils.isEmpty(customSysGroup)) {
                    JSONArray array = new JSONArray(customSysGroup);
                    // Only the first summary element is used; its url field names the custom
                    // resource itself.
                    JSONObject custom = array.getJSONObject(0);
                    url = custom.optString("url");
                    customSysGroup = HttpService.process(url);
                    SysGroupData data2 = GsonUtil.getObject(customSysGroup, SysGroupData.class);
                    merged = SysGroupData.merge(data1, data2);
                    sysGroup = GsonUtil.toJson(merged);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The database write happens whether or not a custom resource was merged.
        IMDatabase.getInstance().sysGroupDao().insertSysGroups(sysGroupMapper.transformSysGroupData(merged.groups));
        IMDatabase.getInstance().sysTypeDao().insertSysTypes(sysTypeMapper.transformSysTypeData(merged.types));
        return sysGroup;
    }

    private boolean checkIpcHandler() {
        return checkIpcHandler(null);
    }

    private boolean checkIpcHandler(Object callback) {
        if (mLibHandler == null) {
            postBinderReconnectRunnable();
            if (callback != null) {
                if (callback instanceof Callback)
                    ((Callback) callback).onErrorMainThread(ErrorMsg.IPC_DISCONNECT);
                else if (callback instanceof ResultCallback)
                    ((ResultCallback) callback).onErrorMainThread(ErrorMsg.IPC_DISCONNECT);
            }
            return false;
        }
        return true;
    }

    /**
     * Rejects calls made before any login: an empty saved login cid reports NEED_LOGIN to a
     * Callback or ResultCallback and returns false. Callbacks of other types are not notified.
     */
    private boolean checkLoginParams(Object callback) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getLoginCid())) {
            if (callback instanceof Callback)
                ((Callback) callback).onErrorMainThread(ErrorMsg.NEED_LOGIN);
            else if (callback instanceof ResultCallback)
                ((ResultCallback) callback).onErrorMainThread(ErrorMsg.NEED_LOGIN);
            return false;
        }
        return true;
    }

    /**
     * Used by logout and kicks: disabling relogin stops ReconnectRunnable from replaying the
     * login, and the ids and name are blanked. The saved app key, ticket and device data are kept.
     */
    private void clearLoginCache() {
        // 清除登录信息
        SharedPreferencesUtil.saveAllowReLogin(false);
        SharedPreferencesUtil.saveLoginUid("");
        SharedPreferencesUtil.saveLoginCid("");
        SharedPreferencesUtil.saveLoginName("");
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////  base interface start  ////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // 退出im登录并清除登录信息
    public void logoutIm() {
        // LOGOUT is reported and relogin disabled before the service call, so a reconnect running
        // meanwhile does not log back in.
        sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.LOGOUT);
        clearLoginCache();
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.LogoutIm();
            }
        });
    }

    // 强制登陆im
    public void forceLoginIm() {
        // Forwards a forced login to the service without any callback.
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ForceLoginIm();
            }
        });
    }

    /**
     * Resend without a subtitle.
     */
    public CallbackWrapper resendMessage(final ChatTarget target, final UIMessage failMessage, final SendMessageCallback callback) {
        return resendMessage(target, failMessage, "", callback);
    }

    public CallbackWrapper resendMessage(final ChatTarget target, final UIMessage
            failMessage, final String subTitle, final SendMessageCallback callback) {
        // Resending needs the failed message's oldId; without it the wrapper is returned and
        // nothing happens. The pool task deletes the failed local copy, takes a fresh client
        // message id from the service and rebuilds the outgoing message from the UI message's
        // content. Passing failMessage as uiMsg means no new attached event is emitted for it.
        final CallbackWrapper<SendMessageCallback> callbackWrapper = new CallbackWrapper<>(callback);

        if (TextUtils.isEmpty(failMessage.oldId)) {
            return callbackWrapper;
        }
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                //先删除失败信息，再发送
                deleteFailedMessageInternal(target, failMessage);

                String msgId = mLibHandler.GetCliMsgId();
                Message msg = messageCreator.createMsg(msgId, target, MsgObject.getMsgObjectFromUI(failMessage));
                sendMessage(target, msg, failMessage, subTitle, callbackWrapper);
            }
        });
        return callbackWrapper;
    }


    /**
     * Deletes a failed message from the service's local store on a pool thread.
     */
    public void deleteFailedMessage(final ChatTarget target, final UIMessage failMessage) {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                deleteFailedMessageInternal(target, failMessage);
            }
        });
    }

    //由于逻辑少，直接执行不用规定线程
    private void deleteFailedMessageInternal(ChatTarget target, UIMessage failMessage) throws Exception {
        // Only messages flagged failedMsg are removed; group targets are keyed by group id and
        // type, private and helper targets by the peer's cid and uid, and other conversation types
        // are ignored. It runs on the caller's thread and needs a live binder.
        if (failMessage.failedMsg) {
            if (target.getConversationType() == ConversationType.GROUP) {
                mLibHandler.DeleteFailedGroupMsg(failMessage.oldId, target.getGroupId(),
                                target.getGroupType());
            } else if (target.getConversationType() == ConversationType.PRIVATE
                    || target.getConversationType() == ConversationType.HELPER) {
                mLibHandler.DeleteFailedSigMsg(failMessage.oldId, target.getrCid(), target.getrUid());
            }
        }
    }


    /**
     * 发送消息
     */
    public CallbackWrapper sendMessage(
            final ChatTarget target, final MsgObject msgObject,
            final SendMessageCallback callback) {
        // Public send. Requires a saved login, and only PRIVATE, GROUP and HELPER targets do
        // anything; others return an idle wrapper. Content longer than 1000 characters is rejected
        // on the pool thread with error code -1009, reported to the raw callback rather than
        // through the wrapper. Example: a 1001-character text is rejected, a 1000-character one is
        // sent.
        final CallbackWrapper<SendMessageCallback> callbackWrapper = new CallbackWrapper<>(callback);
        if (!checkLoginParams(callback)) {
            return callbackWrapper;
        }
        if (target.getConversationType() == ConversationType.PRIVATE
                || target.getConversationType() == ConversationType.GROUP
                || target.getConversationType() == ConversationType.HELPER) {
            runOnWorkThread(new Executable() {
                @Override
                public void run() throws Exception {
                    if (!TextUtils.isEmpty(msgObject.getContent())
                            && msgObject.getContent().length() > 1000) {
                        ErrorMsg errorMsg = new ErrorMsg();
                        errorMsg.setErrorMsg(mContext.getString(R.string.et_msg_length_limit));
                        errorMsg.setErrorCode(-1009);
                        callback.onErrorMainThread(errorMsg);
                        return;
                    }

                    String msgId = mLibHandler.GetCliMsgId();
                    Message msg = messageCreator.createMsg(msgId, target, msgObject);
                    sendMessage(target, msg, null, msgObject.getSubTitle(), callbackWrapper);
                }
            });
        }
        return callbackWrapper;
    }

    /**
     * Prepares and dispatches a message. With no uiMsg it builds one, attaches the sender avatar,
     * stamps the time, marks it read, estimates its unread count and emits an attached event. A
     * message with a local file but no file id is uploaded first and then sent; others are sent
     * straight away on a pool thread.
     */
    private void sendMessage(final ChatTarget target, final Message msg,
                             UIMessage uiMsg, final String subTitle, final CallbackWrapper<SendMessageCallback> callbackWrapper) {
        try {
            if (uiMsg == null) {
                uiMsg = messageMapper.transformMessage(msg);
                findUserAvatar(uiMsg.sender);
                uiMsg.time = System.currentTimeMillis();
                Group group = CacheUtils.getCachedGroup(target.getGroupId());

                uiMsg.read = true;
                // Unread estimate from the cached group: group type 1 subtracts 2 from the member
                // count and floors at 0, other group types subtract 1, an uncached group gives 0,
                // and one-to-one targets give 1. Example: a cached type-0 group of 5 gives 4; a
                // type-1 group of 5 gives 3, of 1 gives 0.
                if (target.getConversationType() == ConversationType.GROUP) {
                    if (group != null) {
                        if (group.getType() == 1) {
                            uiMsg.unreadCount = Math.max(0, group.getUser_num() - 2);
                        } else {
                            uiMsg.unreadCount = group.getUser_num() - 1;
                        }
                    } else {
                        uiMsg.unreadCount = 0;
                    }
                } else {
                    uiMsg.unreadCount = 1;
                }

                // The attached event lets the UI show the pending message before upload or send;
                // resends skip it.
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onMessageActionMainThread(
                            new MessageAction(MessageAction.MessageStatus.attached), uiMsg);
                }
            }

            //本地消息失败
            final boolean failed = uiMsg.failedMsg;
            // An upload is needed when a file is attached but no file id exists yet. Without a
            // registered upload client the method logs and returns, so the caller sees the
            // attached event and nothing after it.
            if (TextUtils.isEmpty(uiMsg.fileId) && uiMsg.file != null) {
                final IUploadClient uploadClient = getUploadClient();
                if (uploadClient == null) {
                    WLog.e(TAG, "须设置上传实现");
                    return;
                }

                final UIMessage finalUiMsg = uiMsg;
                runOnWorkThread(new Executable() {
                    @Override
                    public void run() throws Exception {
                        File file = new File(finalUiMsg.file.getPath());
                        // The pool thread blocks on this latch until the upload client reports
                        // success or failure; there is no timeout, so a client that reports
                        // neither keeps the thread waiting.
                        final CountDownLatch mCountDownLatch = new CountDownLatch(1);
                        final boolean[] uploadFailed = new boolean[1];
                        uploadClient.upload(file, new UploadCallback() {
                            @Override
                            public void onProgress(int progress) {
                                if (!callbackWrapper.isCanceled()) {
                                    callbackWrapper.getCallback().onMessageActionMainThread(
                                            new MessageAction(progress), finalUiMsg);
                                }
                            }

                            @Override
                            public void onSuccess(String fileId, String extra) {
                                // Writes the returned file id into the outgoing message before the
                                // latch opens, so the send below carries it.
                                setMsgFileId(msg, fileId, extra);
                                mCountDownLatch.countDown();
                            }

                            @Override
                            public void onFailed() {
                                if (!callbackWrapper.isCanceled()) {
                                    callbackWrapper.getCallback().onMessageActionMainThread(
                                            new MessageAction(MessageAction.MessageStatus.failed)
                                            , finalUiMsg);
                                }

                                // Messages already marked failed are not saved again; new ones are
                                // stored as failed so they can be resent.
                                if (!failed) {
                                    internalSaveFailedMsg(msg);
                                }
                                // release the waiting thread without sending
                                uploadFailed[0] = true;
                                mCountDownLatch.countDown();
                            }
                        });
                        mCountDownLatch.await();
                        // The flag is written before countDown, and the latch's happens-before
                        // edge makes it visible here.
                        if (uploadFailed[0]) {
                            return;
                        }
                        sendMessage(target, msg, subTitle, callbackWrapper);
                    }
                });
            } else {
                runOnWorkThread(new Executable() {
                    @Override
                    public void run() throws Exception {
                        sendMessage(target, msg, subTitle, callbackWrapper);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final dispatch on a pool thread. The local file path is cleared before serialising, and the
     * body is sent as JSON with its client id and kind. PRIVATE uses SendSingleMsg, HELPER uses
     * AskHelperMsg, and GROUP uses ReplyHelperMsg for group type 1 or SendGroupMsg for type 0;
     * other group types send nothing. The subtitle is passed only on the single and type-0 group
     * paths.
     */
    private void sendMessage(ChatTarget chatTarget, Message msg,
                             String subTitle, CallbackWrapper<SendMessageCallback> callbackWrapper) throws Exception {
        //避免冗余
        msg.getMsgO().setLocalPath(null);
        ISendMessageCallback ipcCallback = new DefaultSendMessageCallback(msg,
                callbackWrapper.getCallback());
        if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
            mLibHandler.SendSingleMsg(msg.getCli_msgid(), chatTarget.getrCid(),
                    chatTarget.getrUid(),
                    GsonUtil.toJson(msg.getMsgO()), subTitle, msg.getKind(), ipcCallback);
        } else if (chatTarget.getConversationType() == ConversationType.HELPER) {
            mLibHandler.AskHelperMsg(msg.getCli_msgid(), GsonUtil.toJson(msg.getMsgO()),
                    msg.getKind(), ipcCallback);
        } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
            // For kind 1002 the aus list in the first data value's text decides a follow-up call:
            // once the send reports success, SendGroupMsgAtInfo is sent with the collected users
            // and the server message id, and its result is ignored.
            if (msg.getKind() == 1002) {
                List<Aus> ausList = msg.getMsgO().getDt().get(0).getTxt().getAus();
                if (ausList != null && !ausList.isEmpty()) {
                    final List<User> userList = new ArrayList<>();
                    for (Aus aus : ausList) {
                        // Each type "1" entry adds a user under the login cid; a type "2" entry
                        // empties the list and stops, so the follow-up then carries an empty user
                        // list.
                        if ("1".equals(aus.getT())) {
                            userList.add(new User(SharedPreferencesUtil.getLoginCid(), aus.getId()));
                        } else if ("2".equals(aus.getT())) {
                            userList.clear();
                            break;
                        }
                    }
                    final String userJson = IMUtils.parseUserList2Json(userList);
                    ipcCallback = new DefaultSendMessageCallback(msg, callbackWrapper.getCallback()) {
                        @Override
                        public void onMessageAction(MessageAction messageAction, Message msg) {
                            super.onMessageAction(messageAction, msg);
                            runOnWorkThread(new Executable() {
                                @Override
                                public void run() throws Exception {
                                    if (messageAction.status == MessageAction.MessageStatus.success) {
                                        mLibHandler.SendGroupMsgAtInfo(chatTarget.getGroupId(),
                                                chatTarget.getGroupType(),
                                                msg.getSer_msgid(),
                                                userJson, new ICallback.Stub() {
                                                    @Override
                                                    public void onSuccess() {}

                                                    @Override
                                                    public void onError(ErrorMsg errorMsg) {}
                                                });
                                    }
                                }
                            });

                        }
                    };
                }
            }
            if (chatTarget.getGroupType() == 1) {
                mLibHandler.ReplyHelperMsg(msg.getCli_msgid(), chatTarget.getGroupId(),
                        GsonUtil.toJson(msg.getMsgO()), msg.getKind(), ipcCallback);
            } else if (chatTarget.getGroupType() == 0) {
                mLibHandler.SendGroupMsg(msg.getCli_msgid(), chatTarget.getGroupId(),
                        chatTarget.getGroupType(),
                        GsonUtil.toJson(msg.getMsgO()), subTitle, msg.getKind(), ipcCallback);
            }
        }

    }

    /**
     * Writes an uploaded file id into the first data value, choosing the field by kind: 2001 sets
     * the image source, 3001 the video source and id, 6001 the media source, and any other kind
     * the file id and source. For files, a docType in the upload's extra JSON also sets the
     * document type; bad JSON is only printed. A null or empty data list is left alone.
     */
    private void setMsgFileId(Message msg, String fileId, String extra) {
        final ArrayList<MsgDataValue> dataVals = msg.getMsgO().getDt();
        if (dataVals != null && !dataVals.isEmpty()) {
            MsgDataValue val = dataVals.get(0);
            if (msg.getKind() == 2001) {
                val.getImg().setSrc(fileId);
            } else if (msg.getKind() == 3001) {
                MsgVideo video = val.getVideo();
                video.setSrc(fileId);
                video.setId(fileId);
            } else if (msg.getKind() == 6001) {
                val.getMedia().setSrc(fileId);
            } else {
                MsgFile file = val.getFile();
                file.setId(fileId);
                file.setSrc(fileId);
                if (!TextUtils.isEmpty(extra)) {
                    try {
                        JSONObject extraJson = new JSONObject(extra);
                        if (extraJson.has("docType")) {
                            file.setDt(extraJson.getString("docType"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Stores an unsent message as failed in the service's local store. The body is serialised on
     * the caller's thread; the target is one-to-one when to_uid is set, otherwise a group when
     * group_id is set, and the callback discards both outcomes.
     */
    private void internalSaveFailedMsg(final Message msg) {
        ICallback callback = new ICallback.Stub() {
            @Override
            public void onSuccess() {}

            @Override
            public void onError(ErrorMsg errorMsg) {}
        };
        final String msgJson = GsonUtil.toJson(msg.getMsgO());
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                if (!TextUtils.isEmpty(msg.getTo_uid())) {
                    mLibHandler.SaveFailedSigMsg(msg.getCli_msgid(), msg.getTo_cid(),
                            msg.getTo_uid(), msgJson, msg.getKind(), callback);
                } else if (!TextUtils.isEmpty(msg.getGroup_id())) {
                    mLibHandler.SaveFailedGroupMsg(msg.getCli_msgid(), msg.getGroup_id(),
                            msg.getGroupType(), msgJson, msg.getKind(), callback);
                }
            }
        });
    }


    /**
     * 撤销消息
     */
    public CallbackWrapper revokeMessage(final ChatTarget chatTarget, final UIMessage uiMessage, Callback callback) {
        // Withdraws a message. The notice text comes from messageCreator using the sender's name.
        // PRIVATE, HELPER and GROUP each have their own withdraw call, group type 0 using
        // WithdrawGroupMsg and other group types WithdrawHGroupMsg; for any remaining conversation
        // type, a target whose group type is 1 is withdrawn as a helper message and the rest do
        // nothing.
        final String msgId = uiMessage.id;
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ICallback iCallback = new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                };

                String errorTxt = messageCreator.createWithdrawMsg(chatTarget, uiMessage.sender.getName());

                if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
                    mLibHandler.WithdrawSingleMsg(chatTarget.getrCid(), chatTarget.getrUid(),
                            msgId, errorTxt, "", iCallback);
                } else if (chatTarget.getConversationType() == ConversationType.HELPER) {
                    mLibHandler.WithdrawHelperMsg(msgId, errorTxt, "", iCallback);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    if (chatTarget.getGroupType() == 0) {
                        mLibHandler.WithdrawGroupMsg(chatTarget.getGroupId(),
                                chatTarget.getGroupType(), msgId, errorTxt, "", iCallback);
                    } else {
                        mLibHandler.WithdrawHGroupMsg(chatTarget.getGroupId(), msgId, errorTxt, "", iCallback);
                    }
                } else if (chatTarget.getGroupType() == 1) {
                    mLibHandler.WithdrawHelperMsg(msgId, errorTxt, "", iCallback);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 保存撤销的消息到本地
     */
    public void saveRevokedMessage(ChatTarget chatTarget, UIMessage msg) {
        // Runs on the caller's thread and writes straight to the database. The revoke time is now,
        // which queryRevokedMsgList and clearOutdatedRevokedMsg compare against a 200000 ms
        // window; mention links are stored as JSON only when present.
        RevokedMessageEntity entity = new RevokedMessageEntity();
        entity.messageId = msg.id;
        entity.cid = chatTarget.getrCid();
        entity.uid = chatTarget.getrUid();
        entity.groupId = chatTarget.getGroupId();
        entity.content = msg.content;
        if (msg.atLinkList != null) {
            entity.atLinkArrayJson = GsonUtil.toJson(msg.atLinkList);
        }
        entity.time = System.currentTimeMillis();
        IMDatabase.getInstance().revokedMsgDao().insertRevokedMsg(entity);
    }

    /**
     * Loads revoked messages of a private or group target revoked within the last 200000 ms, that
     * is 200 s. Example: one revoked 150 s ago is returned, one revoked 250 s ago is not. Other
     * conversation types get an empty list; mention links are restored from JSON when stored.
     */
    public CallbackWrapper queryRevokedMsgList(final ChatTarget chatTarget,
                                               final ResultCallback<List<UIRevokedMessage>> resultCallback) {
        final CallbackWrapper<ResultCallback<List<UIRevokedMessage>>> callbackWrapper = new
                CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                List<UIRevokedMessage> msgList = new ArrayList<>();
                RevokedMsgDao dao = IMDatabase.getInstance().revokedMsgDao();
                List<RevokedMessageEntity> entityList = null;
                // Cut-off time for the 200 s window.
                long time = System.currentTimeMillis() - 200000;
                if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
                    entityList = dao.loadRevokedMsgByCidUid(chatTarget.getrCid(),
                            chatTarget.getrUid(), time);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    entityList = dao.loadRevokedMsgByGroupId(chatTarget.getGroupId(), time);
                }

                if (entityList != null && !entityList.isEmpty()) {
                    for (RevokedMessageEntity entity : entityList) {
                        UIRevokedMessage uiRevokedMessage = new UIRevokedMessage();
                        uiRevokedMessage.id = entity.messageId;
                        uiRevokedMessage.revokeTime = entity.time;
                        uiRevokedMessage.content = entity.content;
                        if (!TextUtils.isEmpty(entity.atLinkArrayJson)) {
                            uiRevokedMessage.atLinkList = GsonUtil.getObjects(entity.atLinkArrayJson, AtLink.class);
                        }
                        msgList.add(uiRevokedMessage);
                    }
                }
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onSuccessMainThread(msgList);
                }
            }
        });


        return callbackWrapper;
    }

    /**
     * Deletes revoked-message rows older than 200000 ms; prepareDatabase calls it during each
     * first login.
     */
    private void clearOutdatedRevokedMsg() {
        IMDatabase.getInstance().revokedMsgDao().deleteOutdatedRevokedMsgs(System.currentTimeMillis() - 200000);
    }

    /**
     * Deletes one revoked-message row by message id on a pool thread.
     */
    public void deleteRevokedMsgById(final String id) {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                IMDatabase.getInstance().revokedMsgDao().deleteRevokedMsgByMsgIds(Collections.singletonList(id));
            }
        });
    }

    /**
     * Single-user form built on the list form. A null user returns an idle wrapper. The returned
     * wrapper is the list call's own, so cancelling it stops the inner delivery and with it the
     * forward; an empty result is reported as null.
     */
    public CallbackWrapper getUserStatus(User user, final ResultCallback<UiUserStatus> resultCallback) {
        final CallbackWrapper<ResultCallback<UiUserStatus>> callbackWrapper = new CallbackWrapper<>(resultCallback);
        if (user == null) {
            return callbackWrapper;
        }

        return getUserStatus(Collections.singletonList(user), new ResultCallback<List<UiUserStatus>>() {
            @Override
            public void onSuccess(List<UiUserStatus> userStatuses) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onSuccessMainThread(userStatuses.isEmpty() ? null : userStatuses.get(0));
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                }
            }
        });
    }

    /**
     * Copies the users into a new list, wraps them in a GetUserStatusParam with two zero values
     * and sends it as JSON; statuses are mapped to UI models before delivery.
     */
    public CallbackWrapper getUserStatus(final List<? extends User> userList,
                                         final ResultCallback<List<UiUserStatus>> resultCallback) {
        final CallbackWrapper<ResultCallback<List<UiUserStatus>>> callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                List<User> users2Query = new ArrayList<>(userList);
                GetUserStatusParam getUserStatusParam = new GetUserStatusParam(0, 0, users2Query);
                mLibHandler.GetStatus(GsonUtil.toJson(getUserStatusParam), new IGetStatusCallback.Stub() {
                    @Override
                    public void onSuccess(List<UserStatus> userStatusList) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(userStatusMapper.transformUserStatus(userStatusList));
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 踢人
     */
    public CallbackWrapper kickOfflineByType(final int type, Callback callback) {
        // Sends SetDevStatus with the given type and a zero second value.
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetDevStatus(type, 0L, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Uses the same SetStatusChange call that foreground tracking sends 1 or 2 with, but with the
     * caller's status and a callback.
     */
    public CallbackWrapper setDevStatus(final int status, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetStatusChange(status, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Lowest message id; local history queries pass it as their lower bound.
     */
    public static String getMinMsgId() {
        return "0";
    }
    /**
     * Highest-id marker, matching MAX_MSG_ID.
     */
    public static String getMaxMsgId() {
        return "-1";
    }

    /**
     * 获取头像
     * @param userInfo
     * @return
     */
    private boolean findUserAvatar(UserInfo userInfo){
        // Looks up the sender only in the cache and sets a thumbnail portrait URI when a head
        // picture id exists and is not "0". Returns whether the user was cached; the callers here
        // ignore the result.
        UserDetail user = CacheUtils.getCachedUserDetail(userInfo.getCid(),userInfo.getUid());
        String headFid = user == null ? "": user.getHead_pic();
        if (!TextUtils.isEmpty(headFid) && !"0".equals(headFid)) {
            userInfo.setPortraitUri(Uri.parse(getFileUrlGenerator().getImageThumbnailUrl(headFid)));
        }
        return user != null;
    }

    /**
     * 同步本地消息
     * @param chatTarget
     * @param startMsgId
     * @param callback
     */
    public CallbackWrapper getLocalMessageList(ChatTarget chatTarget, String startMsgId, PageResultCallback<UIMessage> callback) {
        // Local-history page starting from startMsgId.
        return getMessageList(chatTarget,startMsgId,callback,true);
    }

    /**
     * 同步远程消息
     * @param chatTarget
     * @param startMsgId
     * @param callback
     */
    public CallbackWrapper getMessageList(ChatTarget chatTarget, String startMsgId, final PageResultCallback<UIMessage> callback) {
        // Server-synced page starting from startMsgId.
        return getMessageList(chatTarget,startMsgId,callback,false);
    }

    /**
     * 同步消息
     * @param chatTarget
     * @param startMsgId
     * @param callback
     * @param loadLocal
     */
    private CallbackWrapper getMessageList(final ChatTarget chatTarget, final String startMsgId, final PageResultCallback<UIMessage> callback, final boolean loadLocal) {
        // Loads a page of ten messages, synced from the server or read from local history. Only
        // the first ChatData of the result is used, and end_flag 0 is passed as the page flag.
        // Private and helper targets use the peer's ids, groups are routed by group type 0 or 1,
        // and other types make no call and get no callback. Local reads pass getMinMsgId as the
        // lower bound.
        final CallbackWrapper<PageResultCallback<UIMessage>> callbackWrapper = new CallbackWrapper<>(callback);
        final int msgCount = 10;

        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ISyncMessageCallback iSyncMessageCallback = new ISyncMessageCallback.Stub(){

                    @Override
                    public void onSuccess(SyncMessageData result) {
                        ArrayList<ChatData> dataList = result.datas;
                        List<Message> messageList = null;
                        if(dataList != null && !dataList.isEmpty()) {
                            ChatData data = dataList.get(0);
                            messageList = data.getDatas();
                        }

                        if(messageList == null) {
                            messageList = new ArrayList<>();
                        }
                        List<UIMessage> uiMessageList = WeaverIMClient.this.messageMapper.transformMessage(messageList);
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(uiMessageList, result.end_flag == 0);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                };

                if (chatTarget.getConversationType() == ConversationType.PRIVATE
                        || chatTarget.getConversationType() == ConversationType.HELPER
                        ) {
                    if(!loadLocal) {
                        mLibHandler.SyncMultiSingleMsg(chatTarget.getrCid(), chatTarget.getrUid(), startMsgId, msgCount, iSyncMessageCallback);
                    }else {
                        mLibHandler.GetLocalHistorySingleMsg(chatTarget.getrCid(), chatTarget.getrUid(), startMsgId, WeaverIMClient.getMinMsgId(), msgCount, iSyncMessageCallback);
                    }
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    if(chatTarget.getGroupType() == 0) {
                        if(!loadLocal) {
                            mLibHandler.SyncMultiGroupMsg(chatTarget.getGroupType(), chatTarget.getGroupId(), startMsgId, msgCount, iSyncMessageCallback);
                        }else {
                            mLibHandler.GetLocalHistoryGroupMsg(chatTarget.getGroupId(), chatTarget.getGroupType(), startMsgId, WeaverIMClient.getMinMsgId(), msgCount, iSyncMessageCallback);
                        }
                    }else if(chatTarget.getGroupType() == 1) {
                        if(!loadLocal) {
                            mLibHandler.SyncMultiHGroupMsg(chatTarget.getGroupId(), startMsgId, msgCount, iSyncMessageCallback);
                        }else {
                            mLibHandler.GetLocalHistoryHGroupMsg(chatTarget.getGroupId(), startMsgId, WeaverIMClient.getMinMsgId(), msgCount, iSyncMessageCallback);
                        }
                    }
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 加载会话
     * @param chatTarget
     * @param resultCallback
     */
    public CallbackWrapper loadSessionByChatTarget(final ChatTarget chatTarget, final ResultCallback<ConversationItem> resultCallback) {
        // Reads the local session row for a target on a pool thread and maps it. The cancel check
        // happens before the query, and no callback fires when no row exists or the type has no
        // session key.
        final CallbackWrapper<ResultCallback<ConversationItem>> callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                if (!callbackWrapper.isCanceled()) {
                    SessionEntity entity = null;
                    SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
                    switch (chatTarget.getConversationType()) {
                        case SYSTEM:
                            entity = sessionDao.loadSessionBySysGroupId(chatTarget.getSysGroupId());
                            break;
                        case PRIVATE:
                        case HELPER:
                            entity = sessionDao.loadSessionByCidUid(chatTarget.getrCid(), chatTarget.getrUid());
                            break;
                        case GROUP:
                            entity = sessionDao.loadSessionByGroupId(chatTarget.getGroupId());
                            break;
                    }

                    if (entity != null) {
                        callbackWrapper.getCallback().onSuccessMainThread(WeaverIMClient.this.conversationItemMapper.transformSessionEntity(entity));
                    }
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 加载会话
     * @param chatTarget
     * @return
     */
    public ConversationItem loadSessionByChatTarget(final ChatTarget chatTarget) {
        // Synchronous variant run on the caller's thread; returns null when no row matches or the
        // type has no session key.
        SessionEntity entity = null;
        SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
        switch (chatTarget.getConversationType()) {
            case SYSTEM:
                entity = sessionDao.loadSessionBySysGroupId(chatTarget.getSysGroupId());
                break;
            case PRIVATE:
            case HELPER:
                entity = sessionDao.loadSessionByCidUid(chatTarget.getrCid(), chatTarget.getrUid());
                break;
            case GROUP:
                entity = sessionDao.loadSessionByGroupId(chatTarget.getGroupId());
                break;
        }

        if (entity != null) {
            return conversationItemMapper.transformSessionEntity(entity);
        }
        return null;
    }

    /**
     * 更新草稿
     * @param draft
     * @param draftReplyTarget
     * @param draftReplyType
     * @param chatTarget
     */
    public void updateSessionDraft(final String draft, final UIMessage draftReplyTarget, final int draftReplyType, final @NonNull ChatTarget chatTarget) {
        // Writes the draft only when it differs from the stored one; a target with no session row
        // goes straight to updateLocalDraft, which may create the row.
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ConversationItem item = loadSessionByChatTarget(chatTarget);
                if (item != null && !item.draftChanged(draft, draftReplyTarget, draftReplyType)) {
                    return;
                }
                updateLocalDraft(draft,draftReplyTarget,draftReplyType,chatTarget);
            }
        });
    }

    /**
     * 更新本地草稿
     * @param draft
     * @param draftReplyTarget
     * @param draftReplyType
     * @param chatTarget
     */
    private void updateLocalDraft(String draft, UIMessage draftReplyTarget, int draftReplyType, @NonNull ChatTarget chatTarget) {
        // Saves a draft into the local session table, creating the row when missing. One-to-one
        // targets need both ids and, for a new row, a cached user for its title and avatar;
        // without one the draft is dropped. Group type 1 uses the shared session keyed by cid/uid
        // "3"/"3" with sessionType 3; other groups use their group id with sessionType 2 and need
        // a cached group for a new row. New rows get a millisecond-timestamp id and disturb true.
        String draftReplyStr = draftReplyTarget == null ? "" : GsonUtil.toJson(draftReplyTarget);
        long updateTime = System.currentTimeMillis();
        if (chatTarget.getConversationType() == ConversationType.PRIVATE
                || chatTarget.getConversationType() == ConversationType.HELPER) {
            if (TextUtils.isEmpty(chatTarget.getrCid()) || TextUtils.isEmpty(chatTarget.getrUid())) {
                WLog.e(TAG, "updateSessionDraft cid or uid null...");
                return;
            }
            SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
            SessionEntity sessionEntity = sessionDao.loadSessionByCidUid(chatTarget.getrCid(), chatTarget.getrUid());
            if (sessionEntity == null) {
                sessionEntity = new SessionEntity();
                sessionEntity.id = System.currentTimeMillis() + "";
                sessionEntity.sessionType = 1;
                sessionEntity.cid = chatTarget.getrCid();
                sessionEntity.uid = chatTarget.getrUid();

                UserDetail userDetail = CacheUtils.getCachedUserDetail(chatTarget.getrCid(), chatTarget.getrUid());
                if(userDetail == null) {
                    return;
                }

                sessionEntity.title = userDetail.getName();
                if(!TextUtils.isEmpty(userDetail.getHead_pic())) {
                    sessionEntity.imagePath = getFileUrlGenerator().getImageThumbnailUrl(userDetail.getHead_pic());
                }
                sessionEntity.updateTime = System.currentTimeMillis();
                sessionEntity.disturb = true;
                sessionEntity.draft = draft;
                sessionEntity.draftReplyTarget = draftReplyStr;
                sessionEntity.draftReplyType = draftReplyType;
                sessionDao.insertSessions(Collections.singletonList(sessionEntity));
            } else {
                IMDatabase.getInstance().sessionDao().updateDraftByCidUid(draft, draftReplyStr, draftReplyType, updateTime, chatTarget.getrCid(), chatTarget.getrUid());
            }
        } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
            if (TextUtils.isEmpty(chatTarget.getGroupId())) {
                WLog.e(TAG, "updateSessionDraft group id null...");
                return;
            }
            SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
            boolean isAssistant = chatTarget.getGroupType() == 1;

            SessionEntity sessionEntity;
            if(isAssistant) {
                sessionEntity = sessionDao.loadSessionByCidUid("3", "3");
            }else {
                sessionEntity = sessionDao.loadSessionByGroupId(chatTarget.getGroupId());
            }

            if (sessionEntity == null) {
                sessionEntity = new SessionEntity();
                sessionEntity.id = System.currentTimeMillis() + "";
                sessionEntity.updateTime = System.currentTimeMillis();
                sessionEntity.disturb = true;

                if(isAssistant) {
                    sessionEntity.sessionType = 3;
                    sessionEntity.cid = "3";
                    sessionEntity.uid = "3";
                }else {
                    sessionEntity.sessionType = 2;
                    Group group = CacheUtils.getCachedGroup(chatTarget.getGroupId());
                    if(group == null) {
                        return;
                    }

                    sessionEntity.title = group.getName();
                    if(!TextUtils.isEmpty(group.getAvatar())) {
                        sessionEntity.imagePath = getFileUrlGenerator().getImageThumbnailUrl(group.getAvatar());
                    }
                    sessionEntity.groupId = chatTarget.getGroupId();
                }

                sessionEntity.draft = draft;
                sessionEntity.draftReplyTarget = draftReplyStr;
                sessionEntity.draftReplyType = draftReplyType;
                sessionDao.insertSessions(Collections.singletonList(sessionEntity));
            } else {
                // Existing sessions are updated by the same key the lookup above used: the shared
                // cid/uid session for type 1, the group id otherwise.
                if (isAssistant) {
                    IMDatabase.getInstance().sessionDao().updateDraftByCidUid(draft, draftReplyStr, draftReplyType, updateTime, "3", "3");
                } else {
                    IMDatabase.getInstance().sessionDao().updateDraftByGroupId(draft, draftReplyStr, draftReplyType, updateTime, chatTarget.getGroupId());
                }
            }
        }
    }

    /**
     * 更新免打扰配置到本地
     * @param chatTarget
     * @param disturb true:无提醒 false:正常提醒
     */
    public void updateLocalDisturbConfig(final ChatTarget chatTarget, final boolean disturb) {
        //更新到本地配置
        DoNotDisturbUtils.modifyDisturbSetting(chatTarget,disturb);

        // Writes the flag to the preference store at once and to the matching session row on a
        // pool thread; types without a session key update preferences only.
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
                switch (chatTarget.getConversationType()) {
                    case SYSTEM:
                        sessionDao.updateDisturbInfoBySysGroupId(disturb, chatTarget.getSysGroupId());
                        break;
                    case PRIVATE:
                    case HELPER:
                        sessionDao.updateDisturbInfoByCidUid(disturb, chatTarget.getrCid(), chatTarget.getrUid());
                        break;
                    case GROUP:
                        sessionDao.updateDisturbInfoByGroupId(disturb, chatTarget.getGroupId());
                        break;
                }
            }
        });
    }

    /**
     * 更新为已读状态
     * @param chatTarget
     */
    public void setReadStatusByChatTarget(final ChatTarget chatTarget, final boolean readCount) {
        // Local-only unread update: true stores 0 and false stores 1. Example: passing false
        // leaves the session showing one unread message.
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
                switch (chatTarget.getConversationType()) {
                    case SYSTEM:
                        sessionDao.updateUnreadCountBySysGroupId(readCount ? 0 : 1, chatTarget.getSysGroupId());
                        break;
                    case PRIVATE:
                    case HELPER:
                        sessionDao.updateUnreadCountByCidUid(readCount ? 0 : 1, chatTarget.getrCid(), chatTarget.getrUid());
                        break;
                    case GROUP:
                        sessionDao.updateUnreadCountByGroupId(readCount ? 0 : 1, chatTarget.getGroupId());
                        break;
                }
            }
        });
    }

    /**
     * 发送透传到多个用户
     * @param users 接收用户id
     * @param content 信息内容
     * @param flag 透传功能标识
     * @param push 是否push 0false 1 true
     */
    public void sendTransportMsgToUsers(List<User> users, String content, int flag, int push) {
        // Builds the pass-through payload on the caller's thread: apitype 1, the sender when
        // CallbackHandler.getLoginUser returns one, the target users, content, flag and push. A
        // JSON error is only printed, and whatever was built by then is still sent through
        // TransportTech.
        JSONObject  js  = new JSONObject();

        try {
            js.put("apitype",1);

            User user = CallbackHandler.getLoginUser();
            if (user != null) {
                JSONObject f_user = new JSONObject();
                f_user.put("cid", user.getCid());
                f_user.put("uid", user.getUid());
                js.put("fuser", f_user);
            }

            JSONArray array = new JSONArray();
            for (User tempUser:users) {
                JSONObject u = new JSONObject();
                u.put("cid", tempUser.getCid());
                u.put("uid", tempUser.getUid());
                array.put(u);
            }
            js.put("tusers",array);
            js.put("content",content);
            js.put("flag",flag);
            js.put("push",push);

        } catch (Exception e) {
            e.printStackTrace();
        }

        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.TransportTech(js.toString());
            }
        });
    }

    /**
     * 发送透传到多群
     * @param groups 群id数组
     * @param content
     * @param flag 透传功能标识
     */
    public void sendTransportMsgToGroups(List<String> groups, String content, int flag, int push) {
        // Group form of the pass-through: apitype 2 with a group_ids array instead of users; the
        // sender is omitted when no login user is returned.
        JSONObject js = new JSONObject();

        try {
            js.put("apitype", 2);

            User user = CallbackHandler.getLoginUser();
            if (user != null) {
                JSONObject  fuser  = new  JSONObject();
                fuser.put("cid", user.getCid());
                fuser.put("uid", user.getUid());
                js.put("fuser", fuser);
            }

            JSONArray array = new JSONArray();
            for (String groupId: groups) {
                array.put(groupId);
            }
            js.put("group_ids", array);

            js.put("content", content);
            js.put("flag", flag);
            js.put("push", push);
        } catch (Exception e) {
            e.printStackTrace();
        }

        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.TransportTech(js.toString());
            }
        });
    }

    /**
     * ChannelId为会话标识 消息发送接收双方共用
     * 用户生成 ChannelId
     * @param callback
     */
    public CallbackWrapper<ResultCallback<String>> generateChannelId(final ResultCallback<String> callback) {
        // Asks the service for a new channel id and hands it back through the wrapper.
        final CallbackWrapper<ResultCallback<String>> callbackWrapper =
                new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GenerateChannelId(new IGetChannelIdCallback.Stub() {
                    @Override
                    public void onSuccess(String channelId) {
                        if(!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(channelId);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if(!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 向上滑动查找固定条数数据
     * @param chatTarget
     * @param msgId
     * @param needNum
     * @param callback
     * @return
     */
    public CallbackWrapper getMessageListByNum(ChatTarget chatTarget,
                                               String msgId,
                                               final int needNum,
                                               final PageResultCallback<UIMessage> callback) {
        // Loads needNum messages around msgId in pages of 10. Results use only the first ChatData
        // and the service's is_last_page flag; an empty result reports an empty list as the last
        // page. Group type 0 uses SyncMultiGroupMsgByNum and other group types the HGroup call.
        final CallbackWrapper<PageResultCallback<UIMessage>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ISyncMessageCallback iCallback = new ISyncMessageCallback.Stub() {
                    @Override
                    public void onSuccess(SyncMessageData result) {
                        try {
                            if(result != null && result.datas != null && !result.datas.isEmpty()) {
                                ChatData chatData = result.datas.get(0);
                                List<UIMessage> messages = WeaverIMClient.this.messageMapper.transformMessage(chatData.getDatas());
                                if(!callbackWrapper.isCanceled()) {
                                    callbackWrapper.getCallback().onSuccessMainThread(messages,result.is_last_page);
                                }
                            }else if(!callbackWrapper.isCanceled()) {
                                //已无数据
                                callbackWrapper.getCallback().onSuccessMainThread(Collections.<UIMessage>emptyList(), true);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if(! callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                };

                if(chatTarget.getConversationType() == ConversationType.PRIVATE
                        ||chatTarget.getConversationType() == ConversationType.HELPER) {
                    mLibHandler.SyncMultiSingleMsgByNum(chatTarget.getrCid(), chatTarget.getrUid(),msgId, needNum,10,iCallback);
                }else if(chatTarget.getConversationType() == ConversationType.GROUP) {
                    if(chatTarget.getGroupType() == 0) {
                        mLibHandler.SyncMultiGroupMsgByNum(chatTarget.getGroupType(), chatTarget.getGroupId(), msgId, needNum, 10, iCallback);
                    }else {
                        mLibHandler.SyncMultiHGroupMsgByNum(chatTarget.getGroupId(), msgId, needNum, 10, iCallback);
                    }
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取单聊的未读消息数
     * @param callback
     */
    @Deprecated
    public CallbackWrapper getSingleChatUnreadCount(final ResultCallback<List<SingleChatUnreadCount>> callback) {
        // Passes the service's one-to-one unread counts straight through.
        final CallbackWrapper<ResultCallback<List<SingleChatUnreadCount>>> callbackWrapper = new CallbackWrapper<>(
                callback);

        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetNoReadSigMsg(new IGetNoReadSigMsgCallback.Stub() {

                    @Override
                    public void onSuccess(List<SingleChatUnreadCount> chators) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(chators);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置聊天单聊的消息为已读
     * @param user
     * @param unReadCount
     * @param callback
     */
    private CallbackWrapper setSingleChatReadStatus(final User user, final boolean unReadCount, Callback callback) {
        // Sends the one-to-one read flag to the service as given.
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetSigMsgReadStatus(user.getCid(), user.getUid(),
                        unReadCount, new ICallback.Stub() {

                    @Override
                    public void onSuccess() {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });

            }
        });
        return callbackWrapper;
    }

    // Forwards the service result to a Callback on the main thread
    /**
     * Adapts the binder ICallback to a plain Callback and forwards results on the main thread. A
     * null callback makes both results no-ops.
     * Forwards results straight to the callback with a null check but no cancel check.
     */
    private static class DefaultCallback extends ICallback.Stub {

        Callback callback;

        DefaultCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() throws RemoteException {
            if (callback != null) {
                callback.onSuccessMainThread();
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) throws RemoteException {
            if (callback != null) {
                callback.onErrorMainThread(errorMsg);
            }
        }
    }

    /**
     * Updates the local unread count first, then tells the service, choosing the call by type.
     * OTHER_TEAM_FOLDER uses the corp-session call; group type 0 passes the group type in
     * setGroupMsgReadStatus's at position; group type 1 uses the HGroup call; SYSTEM marks the
     * whole system group read. Other group types and conversation types return null after the
     * local update.
     */
    public CallbackWrapper setConversationReadStatus(ChatTarget chatTarget, boolean unReadCount) {
        setReadStatusByChatTarget(chatTarget, unReadCount);
        if (chatTarget.getConversationType() == ConversationType.OTHER_TEAM_FOLDER) {
            return setCorpSessionReadStatus(null);
        } else if (chatTarget.getConversationType() == ConversationType.PRIVATE
                || chatTarget.getConversationType() == ConversationType.HELPER) {
            return setSingleChatReadStatus(
                    new User(chatTarget.getrCid(), chatTarget.getrUid()), unReadCount, null);
        } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
            if (chatTarget.getGroupType() == 0) {
                return setGroupMsgReadStatus(chatTarget.getGroupId(), chatTarget.getGroupType(), unReadCount, null);
            } else if (chatTarget.getGroupType() == 1) {
                return setHGroupMsgReadStatus(chatTarget.getGroupId(), unReadCount, null);
            }
        } else if (chatTarget.getConversationType() == ConversationType.SYSTEM) {
            return markSysMsgRead(chatTarget.getSysGroupId(), null);
        }
        return null;
    }

    /**
     * Marks the other-team folder read on the service.
     */
    private CallbackWrapper setCorpSessionReadStatus(Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetCorpSessionReadStatus(new ICallback.Stub() {
                    @Override
                    public void onSuccess() throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Maps the boolean to 1 or 0 and picks the top-status call by conversation type; group type 0
     * uses the group call and other group types the HGroup call. Unsupported types return null.
     */
    public CallbackWrapper setConversationTopStatus(ChatTarget chatTarget, boolean top) {
        if (chatTarget.getConversationType() == ConversationType.OTHER_TEAM_FOLDER) {
            return setOtherTeamSessionTopStatus(top ? 1 : 0, null);
        } else if (chatTarget.getConversationType() == ConversationType.PRIVATE
                || chatTarget.getConversationType() == ConversationType.HELPER) {
            return setSingleChatSessionTopStatus(chatTarget.getrCid(), chatTarget.getrUid(), top ? 1 : 0, null);
        } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
            if (chatTarget.getGroupType() == 0) {
                return setGroupChatSessionTopStatus(chatTarget.getGroupId(), top ? 1 : 0, null);
            } else {
                return setHGroupChatSessionTopStatus(chatTarget.getGroupId(), top ? 1 : 0, null);
            }
        } else if (chatTarget.getConversationType() == ConversationType.SYSTEM) {
            return setSysMsgSessionTopStatus(chatTarget.getSysGroupId(), top ? 1 : 0, null);
        }
        return null;
    }

    /**
     * Builds the creation JSON with create_source 0, name, type and the member list, then maps the
     * returned group to a GroupInfo with id, type, name, module and task id. A JSON error is
     * printed and the partly built object is still sent.
     */
    public CallbackWrapper createGroup(final String groupName, final int groupType, final List<? extends User> users, ResultCallback<GroupInfo> callback) {
        final CallbackWrapper<ResultCallback<GroupInfo>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                JSONObject j = new JSONObject();
                try {
                    j.put("create_source", 0);
                    j.put("name", groupName);
                    j.put("type", groupType);
                    JSONArray ja = new JSONArray();
                    for (int i = 0; i < users.size(); i++) {
                        JSONObject js = new JSONObject();
                        js.put("uid", users.get(i).getUid());
                        js.put("cid", users.get(i).getCid());
                        ja.put(i, js);
                    }
                    j.put("users", ja);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLibHandler.CreateGroup(j.toString(), new IGroupCallback.Stub() {

                    @Override
                    public void onSuccess(final Group group) throws RemoteException {
                        GroupInfo groupInfo = new GroupInfo(group.getGroup_id(),group.getType());
                        groupInfo.groupId = group.getGroup_id();
                        groupInfo.groupName = group.getName();
                        groupInfo.module = group.getModule();
                        groupInfo.entityId = group.getTask_id();
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(groupInfo);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Type 0 invites to a regular group and type 1 to an HGroup; any other type makes no call and
     * the callback does not fire.
     */
    public CallbackWrapper inviteToGroup(final String groupId, final int type, final List<? extends User> userList, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                IGroupMemberOperationCallback iCallback = new IGroupMemberOperationCallback.Stub() {
                    @Override
                    public void onSuccess(GroupMemberOperationResult result) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                };
                switch (type) {
                    case 0:
                        mLibHandler.InviteToGroup(groupId, type, IMUtils.parseUserList2Json(userList), iCallback);
                        break;
                    case 1:
                        mLibHandler.InviteToHGroup(groupId, IMUtils.parseUserList2Json(userList), iCallback);
                        break;
                }
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * The local session row is deleted before the service call, so it is gone even if the exit
     * fails.
     */
    public CallbackWrapper exitGroup(final String groupId, ResultCallback<Group> callback) {
        final CallbackWrapper<ResultCallback<Group>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                //退出时就把会话删除
                IMDatabase.getInstance().sessionDao().deleteSessionByGroupId(groupId);
                mLibHandler.ExitGroup(groupId, 0, new IGroupCallback.Stub() {

                    @Override
                    public void onSuccess(final Group group) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Removes the given members, passing group type 0 to the service.
     */
    public CallbackWrapper kickGroupMember(final String groupId, final List<? extends User> userList, ResultCallback<GroupMemberOperationResult> callback) {
        final CallbackWrapper<ResultCallback<GroupMemberOperationResult>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.KickGroupMember(groupId, 0, IMUtils.parseUserList2Json(userList), new IGroupMemberOperationCallback.Stub() {
                    @Override
                    public void onSuccess(GroupMemberOperationResult result) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(result);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * The announcement is applied to the cached group before the service call and is not reverted
     * on error. Results go through DefaultCallback, so cancelling the returned wrapper does not
     * stop delivery.
     */
    public CallbackWrapper modifyGroupAnnounce(final String groupId, final int type, final String announce, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        final JSONObject params = new JSONObject();
        JSONObject groupInfo = new JSONObject();
        try {
            groupInfo.put("announce", announce);
            params.put("groupinfo", groupInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return callbackWrapper;
        }

        Group group = CacheUtils.getCachedGroup(groupId);
        if (group != null) {
            group.setAnnounce(announce);
        }

        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ModifyGroupInfo(groupId, type, params.toString(), new DefaultCallback(callbackWrapper.getCallback()));
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Updates the cached host first, then sends the new host as cid/uid under groupinfo; host is
     * dereferenced before any check, so it must be non-null.
     */
    public CallbackWrapper modifyGroupHost(final String groupId, final int type, User host, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        final JSONObject params = new JSONObject();
        JSONObject groupInfo = new JSONObject();

        Group group = CacheUtils.getCachedGroup(groupId);
        if (group != null) {
            group.setHost_cid(host.getCid());
            group.setHost_uid(host.getUid());
        }

        try {
            JSONObject user = new JSONObject();
            user.put("cid", host.getCid());
            user.put("uid", host.getUid());
            groupInfo.put("host", user);
            params.put("groupinfo", groupInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return callbackWrapper;
        }

        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ModifyGroupInfo(groupId, type, params.toString(), new DefaultCallback(callbackWrapper.getCallback()));
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Same pattern for the name: cache first, then ModifyGroupInfo with a groupname field.
     */
    public CallbackWrapper modifyGroupName(final String groupId, final int type, final String groupname, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        final JSONObject params = new JSONObject();
        JSONObject groupInfo = new JSONObject();
        try {
            groupInfo.put("groupname", groupname);
            params.put("groupinfo", groupInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return callbackWrapper;
        }

        Group group = CacheUtils.getCachedGroup(groupId);
        if (group != null) {
            group.setName(groupname);
        }
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ModifyGroupInfo(groupId, type, params.toString(), new DefaultCallback(callbackWrapper.getCallback()));
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Same pattern for the message setting, sent under msg_setting.
     */
    public CallbackWrapper modifyGroupMsgSetting(final String groupId, final int type, final int msgSetting, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        final JSONObject params = new JSONObject();
        JSONObject groupInfo = new JSONObject();

        try {
            groupInfo.put("msg_setting", msgSetting);
            params.put("groupinfo", groupInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return callbackWrapper;
        }

        Group group = CacheUtils.getCachedGroup(groupId);
        if (group != null) {
            group.setMsg_setting(msgSetting);
        }

        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ModifyGroupInfo(groupId, type, params.toString(), new DefaultCallback(callbackWrapper.getCallback()));
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Syncs type-0 groups, caches each one and builds GroupInfo with a large avatar URL and the
     * host from the user cache; an uncached host becomes a UserInfo with ids only.
     */
    public CallbackWrapper getGroupList(ResultCallback<List<GroupInfo>> callback) {
        final CallbackWrapper<ResultCallback<List<GroupInfo>>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SyncGroupList(0, new IGroupListCallback.Stub() {
                    @Override
                    public void onSuccess(List<Group> groupList) throws RemoteException {

                        List<GroupInfo> groupInfoList = new ArrayList<>();
                        for (Group group : groupList) {
                            //缓存
                            CacheUtils.cacheGroup(group);

                            GroupInfo groupInfo = new GroupInfo();
                            groupInfo.groupId = group.getGroup_id();
                            groupInfo.module = group.getModule();
                            groupInfo.mask = group.getGroup_mask();
                            groupInfo.entityId = group.getGroup_task_id();
                            groupInfo.type = group.getType();
                            groupInfo.avatar = TextUtils.isEmpty(group.getAvatar()) ? null : Uri.parse(getFileUrlGenerator()
                                    .getImageLargeUrl(group.getAvatar()));
                            groupInfo.groupName = group.getName();
                            groupInfo.memberCount = group.getUser_num();
                            groupInfo.announce = group.getAnnounce();
                            groupInfo.createTime = group.getCreate_time();

                            UserDetail userDetail = CacheUtils.getCachedUserDetail(group.getHost_cid(), group.getHost_uid());
                            if (userDetail == null) {
                                groupInfo.host = new UserInfo(group.getHost_cid(), group.getHost_uid(), null, null);
                            } else {
                                groupInfo.host = UserInfo.fromUserDetail(userDetail);
                            }

                            groupInfoList.add(groupInfo);
                        }

                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(groupInfoList);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Syncs type-1 groups and returns the raw Group objects without caching them.
     */
    public CallbackWrapper getHGroupList(ResultCallback<List<Group>> callback) {
        final CallbackWrapper<ResultCallback<List<Group>>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SyncGroupList(1, new IGroupListCallback.Stub() {

                    @Override
                    public void onSuccess(List<Group> group) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Forwards the member mask and count unchanged.
     */
    public CallbackWrapper syncGroupMemberByNum(final String groupId, final int type, final long meminfomask, final long num, ResultCallback<GroupMemberListResult> callback) {
        final CallbackWrapper<ResultCallback<GroupMemberListResult>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SyncGroupMemberByNum(groupId, type, meminfomask, num, new IGroupMemberListCallback.Stub() {
                    @Override
                    public void onSuccess(GroupMemberListResult group) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Requests members with mask 1023, then on a pool thread fetches their details with the
     * blocking internalGetUserInfo, caches each one and attaches the role from the member data,
     * defaulting to 1 when no entry matches. The result follows the order of the returned details,
     * and members without details are left out.
     */
    public CallbackWrapper getGroupMemberList(final String groupId, final int type, ResultCallback<List<GroupMember>> callback) {
        final CallbackWrapper<ResultCallback<List<GroupMember>>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SyncGroupMemberList(groupId, type, 1023, new IGroupMemberListCallback.Stub() {
                                    @Override
                                    public void onSuccess(final GroupMemberListResult group) throws RemoteException {
                                        // user details are loaded off the binder thread
                                        runOnWorkThread(new Executable() {
                                            @Override
                                            public void run() throws Exception {
                                                List<GroupMember> result = new ArrayList<>();
                                                List<GroupMemberData> memberData = group.getMemberArrayList();
                                                ArrayMap<String, GroupMemberData> memberMap = new ArrayMap<>();
                                                if (memberData != null && !memberData.isEmpty()) {
                                                    for (GroupMemberData data : memberData) {
                                                        // Members are keyed by cid and uid concatenated, the
                                                        // same key used for the role lookup below.
                                                        memberMap.put(data.getCid() + data.getUid(), data);
                                                    }

                                                    // Blocking call on this pool thread. Entries with a
                                                    // "0" cid or uid are removed from the member list,
                                                    // and with a provider registered nothing is cached
                                                    // inside the call, which is why each detail is
                                                    // cached below.
                                                    List<UserDetail> userDetailList = internalGetUserInfo(group.getMemberArrayList());

                                                    for (UserDetail me : userDetailList) {
                                                        CacheUtils.cacheUserDetail(me);
                                                        User user = me.getUser();
                                                        GroupMemberData groupMemberData = memberMap.get(user.getCid() + user.getUid());
                                                        int roleType = groupMemberData == null ? 1 : groupMemberData.getRole_type();

                                                        result.add(new GroupMember(user.getCid(), user.getUid(), me.getName(), me.getPinyin(),
                                                                TextUtils.isEmpty(me.getHead_pic()) ? null : Uri.parse(getFileUrlGenerator()
                                                                        .getImageLargeUrl(me.getHead_pic())), roleType));
                                                    }
                                                }
                                                if (!callbackWrapper.isCanceled()) {
                                                    callbackWrapper.getCallback().onSuccessMainThread(result);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                                        if (!callbackWrapper.isCanceled()) {
                                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                                        }
                                    }
                                }

                );
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    /**
     * Clears history in the service for group, private and helper targets; other types do nothing.
     */
    public void clearChatHistory(final ChatTarget target) {
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                switch (target.getConversationType()) {
                    case GROUP:
                        mLibHandler.ClearGroupMsg(target.getGroupId());
                        break;
                    case PRIVATE:
                    case HELPER:
                        mLibHandler.ClearSigMsg(target.getrCid(), target.getrUid());
                        break;
                }
            }
        };
        runOnWorkThread(runnable);
    }


    /**
     * Exits a group and discards the outcome.
     */
    public void deleteAndExit(String groupId) {
        exitGroup(groupId, new ResultCallback<Group>() {
            @Override
            public void onSuccess(Group data) {
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
            }
        });
    }

    /**
     * Requests one group with mask 1023|1024, i.e. 2047. An empty result ends without a callback;
     * otherwise the group is cached and mapped to a GroupInfo with a large avatar URL.
     */
    public CallbackWrapper getGroupInfo(final int type, final String groupId, final ResultCallback<GroupInfo> callback) {
        WLog.d(TAG, "<--- getGroupInfo");
        final CallbackWrapper<ResultCallback<GroupInfo>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetGroupInfo(type, 1023 | 1024, IMUtils.getGroupIdsJson(Collections.singletonList(groupId)), new IGroupListCallback.Stub() {
                    @Override
                    public void onSuccess(List<Group> data) {
                        WLog.d(TAG, "---> getGroupInfo --onSuccess");
                        long time = System.currentTimeMillis();
                        if (data.isEmpty()) {
                            return;
                        }
                        Group grp = data.get(0);
                        CacheUtils.cacheGroup(data.get(0));
                        GroupInfo gi = new GroupInfo();
                        gi.groupId = grp.getGroup_id();
                        gi.module = grp.getModule();
                        gi.mask = grp.getMask();
                        gi.entityId = grp.getTask_id();
                        gi.type = grp.getType();
                        gi.avatar = TextUtils.isEmpty(grp.getAvatar()) ? null : Uri.parse(getFileUrlGenerator().getImageLargeUrl(grp.getAvatar()));
                        gi.groupName = grp.getName();
                        gi.memberCount = grp.getUser_num();
                        gi.announce = grp.getAnnounce();
                        gi.createTime = grp.getCreate_time();
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(gi);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Cache-only check: true once enableAnonymous has stored an anonymous identity for the group.
     */
    public boolean isAnonymousEnable(String groupId) {
        return CacheUtils.getCachedGroupAnonymous(groupId) != null;
    }

    /**
     * Fetches the anonymous identity and caches it before the cancel check, so isAnonymousEnable
     * turns true even if the caller cancelled.
     */
    public CallbackWrapper enableAnonymous(final String groupId, final ResultCallback<Anonymous> cb) {
        final CallbackWrapper<ResultCallback<Anonymous>> callbackWrapper = new CallbackWrapper<>(cb);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetAnonymous(groupId, new IGetAnonymousCallback.Stub() {
                    @Override
                    public void onSuccess(Anonymous anonymous) {
                        CacheUtils.cacheGroupAnonymous(groupId, anonymous);
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(anonymous);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Clears only the local cache; the service is not told.
     */
    public void disableAnonymous(String groupId) {
        CacheUtils.cacheGroupAnonymous(groupId, null);
    }

    /**
     * Passes the unread group list for the given type straight through.
     */
    public CallbackWrapper getNoReadGroupMsg(final int type, final ResultCallback<List<Group>> cb) {

        final CallbackWrapper<ResultCallback<List<Group>>> callbackWrapper = new CallbackWrapper<>(cb);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetNoReadGroupMsg(type, new IGroupListCallback.Stub() {
                    @Override
                    public void onSuccess(List<Group> data) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Forwards the at value and the clear flag unchanged.
     */
    public CallbackWrapper setGroupMsgReadStatus(final String groupId, final int at, final boolean clsUnreadCount, final ResultCallback<SetGroupMsgReadResult> callback) {
        final CallbackWrapper<ResultCallback<SetGroupMsgReadResult>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetGroupMsgReadStatus(groupId, at, clsUnreadCount, new ISetGroupMsgReadCallback.Stub() {
                    @Override
                    public void onSuccess(SetGroupMsgReadResult data) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    //*******************************APP数据和接口*********************************

    //<editor-fold desc="Sys Msg Methods">

    public CallbackWrapper getSysMsgByGroup(final long group, final String start_msgid, final long syncReadStatus,
                                            final long dealStatus, final PageResultCallback<UISysMessage> callback) {
        // Pages system messages of one group ten at a time, from the server while CONNECTED and
        // from local history otherwise. The page is final when it is empty or its last message's
        // next_id is "0". Example: a page ending with next_id "0" reports finished; any other
        // value asks for more.
        final CallbackWrapper<PageResultCallback<UISysMessage>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ISyncSysMsgCallback cb = new ISyncSysMsgCallback.Stub() {
                    @Override
                    public void onSuccess(SyncSysMsgResult data) {
                        final List<UISysMessage> tmp = messageMapper.transformSysMessage(data.messageList);
                        boolean finish = data.messageList.isEmpty() || "0".equals(data.messageList.get(data.messageList.size() - 1).getNext_id());
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(tmp, finish);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            // As in the other methods, errors are delivered on the main thread.
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                };
                // page size of 10
                if (mConnectionStatus == ConnectionStatus.CONNECTED) {
                    mLibHandler.SyncOneGroupMultiSysMsg(group, start_msgid, 10L, syncReadStatus, dealStatus, cb);
                } else {
                    mLibHandler.GetLocalHistorySysMsgByGroup(group, start_msgid, 10L, syncReadStatus, dealStatus, cb);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * Type-filtered variant with the same paging and end rule.
     */
    public CallbackWrapper getSysMsgByGroupAndType(final long group, final int type, final String start_msgid,
                                                   final long syncReadStatus, final long dealStatus, final PageResultCallback<UISysMessage> callback) {
        final CallbackWrapper<PageResultCallback<UISysMessage>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ISyncSysMsgCallback cb = new ISyncSysMsgCallback.Stub() {
                    @Override
                    public void onSuccess(SyncSysMsgResult data) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(
                                    messageMapper.transformSysMessage(data.messageList),
                                    data.messageList.isEmpty() || "0".equals(data.messageList.get(data.messageList.size() - 1).getNext_id()));
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                };

                if (mConnectionStatus == ConnectionStatus.CONNECTED) {
                    mLibHandler.SyncOneGroupMultiSysMsgByType(group, type, start_msgid, 10L, syncReadStatus, dealStatus, cb);
                } else {
                    mLibHandler.GetLocalHistorySysMsgByGroupType(group, type, start_msgid, 10L, syncReadStatus, dealStatus, cb);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * All system groups: a null id list is sent as an empty string.
     */
    public void getSysMsgGroupList(final ResultCallback<List<UISysGroup>> callback) {
        getSysMsgGroupList(null, callback);
    }

    /**
     * Single-group lookup through the list call; a null or empty result produces no callback.
     */
    public CallbackWrapper getSysMsgGroupInfo(final long gid, final ResultCallback<UISysGroup> callback) {
        final CallbackWrapper<ResultCallback<UISysGroup>> callbackWrapper = new CallbackWrapper<>(callback);
        getSysMsgGroupList(Collections.singletonList(gid), new ResultCallback<List<UISysGroup>>() {
            @Override
            public void onSuccess(List<UISysGroup> object) {
                if (object != null && !object.isEmpty()) {
                    if (!callbackWrapper.isCanceled()) {
                        callbackWrapper.getCallback().onSuccessMainThread(object.get(0));
                    }
                }
            }

            @Override
            public void onError(ErrorMsg error) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onErrorMainThread(error);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * Sends the ids in List.toString form, for example [3, 5]; a null list is sent as an empty
     * string.
     */
    public CallbackWrapper getSysMsgGroupList(final List<Long> gids, final ResultCallback<List<UISysGroup>> callback) {
        final CallbackWrapper<ResultCallback<List<UISysGroup>>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetSysMsgGroupList(gids == null ? "" : gids.toString(), new IGetSysMsgGroupListCallback.Stub() {
                    @Override
                    public void onSuccess(List<SysGroup> sysGroups) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(sysGroupMapper.transformSysGroup2UI(sysGroups));
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Requests the types of one group as "[gid]". Returned definitions are mapped by id, then
     * output in the order of data.types, skipping ids with no definition. Example: types [4, 9, 2]
     * with definitions for 2 and 4 yield [4, 2].
     */
    public CallbackWrapper getSysMsgTypeInfoListByGroup(final long gid, final ResultCallback<List<UISysMsgType>> callback) {
        final CallbackWrapper<ResultCallback<List<UISysMsgType>>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetSysMsgTypeInfoListByGroup("[" + gid + "]", new ISysMsgTypeCallback.Stub() {
                    @Override
                    public void onSuccess(SysMsgTypeResult data) {
                        ArrayMap<Long, UISysMsgType> dataMap = new ArrayMap<>();
                        for (SysType type : data.allTypes) {
                            dataMap.put(type.getType(), sysTypeMapper.transformSysTypeData2UI(type));
                        }
                        List<UISysMsgType> result = new ArrayList<>();
                        for (long t : data.types) {
                            UISysMsgType type = dataMap.get(t);
                            if (type == null) {
                                continue;
                            }
                            result.add(type);
                        }
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(result);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;

    }

    /**
     * Marks one system message read on the service.
     */
    public CallbackWrapper setSysMsgReadStatusByMsgId(final long group, final int groupType, final String msgid, final Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetSysMsgReadStatusByMsgid(group, groupType, msgid, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Marks a whole system group read on the service.
     */
    public CallbackWrapper markSysMsgRead(final long group, final Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetSysMsgReadStatusByGroup(group, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }
    //</editor-fold>

    public CallbackWrapper searchLocalMessage(final ChatTarget chatTarget, final String start_msgid, final String keyword,
                                              final PageResultCallback<UIMessage> callback) {
        // Searches local messages by keyword in pages of 10; private and helper targets and group
        // type 0 make a service call, and end_flag 0 marks the last page.
        final CallbackWrapper<PageResultCallback<UIMessage>> callbackWrapper = new CallbackWrapper<>(callback);
        final int pageSize = 10;
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ISyncMessageCallback cb = new ISyncMessageCallback.Stub() {
                    @Override
                    public void onSuccess(SyncMessageData data) {
                        List<Message> msg = null;
                        if (data.datas != null && !data.datas.isEmpty()) {
                            msg = data.datas.get(0).getDatas();
                        }
                        if (msg == null) {
                            msg = new ArrayList<>();
                        }
                        final List<UIMessage> messages = messageMapper.transformMessage(msg);
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(messages, data.end_flag == 0);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                };
                if (chatTarget.getConversationType() == ConversationType.PRIVATE
                        || chatTarget.getConversationType() == ConversationType.HELPER) {
                    mLibHandler.SearchLocalSigMsg(chatTarget.getrCid(), chatTarget.getrUid(), start_msgid, pageSize, keyword, cb);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    if (chatTarget.getGroupType() == 0) {
                        mLibHandler.SearchLocalGroupMsg(chatTarget.getGroupId(), start_msgid, pageSize, keyword, cb);
                    } else if (chatTarget.getGroupType() == 1) {
                    }
                }
            }
        });
        return callbackWrapper;
    }

    //*********************************** Public API ***************************/
    public CallbackWrapper getLocalConversationList(final ResultCallback<List<ConversationItem>> callback) {
        // Reads sessions from the local database only, submitting to the pool directly so it works
        // without a binder. It waits up to 2 s for prepareDatabase, and the finally block delivers
        // whatever was loaded, an empty list after a failure.
        final CallbackWrapper<ResultCallback<List<ConversationItem>>> callbackWrapper = new CallbackWrapper<>(callback);
        mCachedThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                List<ConversationItem> localData = new ArrayList<>();
                try {
                    if (mDatabaseLatch != null) {
                        mDatabaseLatch.await(2, TimeUnit.SECONDS);
                    }
                    localData.addAll(loadLocalSessionData());
                    WLog.d(TAG, "getConversationList -> loadLocalSessionData, size: " + localData.size());
                } catch (Exception e) {
                    WLog.e(TAG, "getLocalConversationList exception: " + CommonUtils.convertException(e));
                } finally {
                    // always deliver whatever was loaded, even after a failure
                    if (!callbackWrapper.isCanceled()) {
                        callbackWrapper.getCallback().onSuccessMainThread(localData);
                    }
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * Server list with status events fired around the request.
     */
    public CallbackWrapper getConversationList(final ResultCallback<List<ConversationItem>> callback) {
        return getConversationList(callback, true);
    }

    /**
     * 获取网络会话列表；未连接时返回本地会话列表
     */
    public CallbackWrapper getConversationList(final ResultCallback<List<ConversationItem>> callback,
                                               final boolean fireStatus) {
        // Server list while CONNECTED, local list otherwise. With fireStatus, listeners get
        // COLLECTING before the request and the current status after the response; these
        // dispatches bypass lastStatus. The login user is captured so a late response for an
        // earlier login is dropped. On success a pool task waits for the database, loads local
        // sessions and merges. Error codes 10003 and 10005 deliver localData, still empty on this
        // path, as success.
        if (mConnectionStatus != ConnectionStatus.CONNECTED) {
            WLog.d(TAG, "<----- getLocalConversationList - getConversationList", new Object[0]);
            return getLocalConversationList(callback);
        } else {
            final CallbackWrapper<ResultCallback<List<ConversationItem>>> callbackWrapper = new CallbackWrapper<>(callback);
            final List<ConversationItem> localData = new ArrayList<>();
            if (fireStatus) {
                sStatusListener.dispatchConnectionStatus(ConnectionStatus.COLLECTING);
            }
            final User user = mCurrentUser;
            WLog.d(TAG, "<----- getConversationList", new Object[0]);
            runOnWorkThread(new Executable() {
                @Override
                public void run() throws Exception {
                    mLibHandler.GetSession(new IGetSessionsCallback.Stub() {
                        @Override
                        public void onSuccess(final List<IMSession> iMSession) {
                            WLog.d(TAG, "-----> getConversationList", new Object[0]);
                            if (fireStatus) {
                                sStatusListener.dispatchConnectionStatus(mConnectionStatus);
                            }

                            // Copied because the list is filtered in place later on another
                            // thread.
                            final List<IMSession> sessionList = new ArrayList<>(iMSession);
                            runOnWorkThread(new Executable() {
                                @Override
                                public void run() throws Exception {
                                    // data in database may not be saved, so we need wait until it saved
                                    if (mDatabaseLatch != null) {
                                        mDatabaseLatch.await(2, TimeUnit.SECONDS);
                                    }
                                    // 当前用户已变化时丢弃结果
                                    if (mCurrentUser != user) {
                                        return;
                                    }
                                    localData.addAll(loadLocalSessionData());
                                    WLog.d(TAG, "getConversationList -> loadLocalSessionData, size: " + localData.size(), new Object[0]);
                                    resolveConversationListResult(localData, sessionList, callbackWrapper);
                                    WLog.d(TAG, "getConversationList -> onSuccess.", new Object[0]);
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorMsg errorMsg) {
                            if (!callbackWrapper.isCanceled()) {
                                if (errorMsg.getErrorCode() == 10003 ||
                                        errorMsg.getErrorCode() == 10005) {
                                    callbackWrapper.getCallback().onSuccessMainThread(localData);
                                } else {
                                    callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                                }
                            }
                        }
                    });

                }
            });
            return callbackWrapper;
        }
    }

    /**
     * Filters and decorates server sessions, then merges them with local rows. Removed: group 111,
     * group 3 unless needCustomConsult, session types outside 1, 2, 3, 4, 5 and 7, and type 5
     * unless from the "10000"/"10001" pair, which gets the other-team title and a name-prefixed
     * subtitle. Remaining sessions get IMUtils titles and subtitles; the "10000"/"10000" pair gets
     * the helper title and a fixed image, type 4 its avatar origin URL, type 3 the consult title
     * and an image under the IM host. An exception skips only that session's decoration.
     */
    private void resolveConversationListResult(List<ConversationItem> localData, List<IMSession> iMSession, CallbackWrapper<ResultCallback<List<ConversationItem>>> callbackWrapper) {
        Iterator<IMSession> iterator = iMSession.iterator();
        while (iterator.hasNext()) {
            try {
                IMSession session = iterator.next();
                // 移除集成群会话
                if (session.getGroup() == 111) {
                    iterator.remove();
                    continue;
                }

                // 移除客户会话
                if (session.getGroup() == 3 && !needCustomConsult) {
                    iterator.remove();
                    continue;
                }

                if (session.getSession_type() != 1 &&
                        session.getSession_type() != 2 &&
                        session.getSession_type() != 3 &&
                        session.getSession_type() != 4 &&
                        session.getSession_type() != 7 &&
                        session.getSession_type() != 5) {
                    iterator.remove();
                    continue;
                }

                // One-to-one sessions with a "0" sender cid or uid are dropped.
                if (session.getSession_type() == 1 && ("0".equals(session.getFrom_cid()) || "0".equals(session.getFrom_uid()))) {
                    iterator.remove();
                    continue;
                }

                if (session.getSession_type() == 5) {
                    if ("10000".equals(session.getFrom_cid()) && "10001".equals(session.getFrom_uid())) {
                        if (!TextUtils.isEmpty(session.getTitle())) {
                            session.setSession_subTitle("[" + session.getName() + "]" + IMUtils.getSessionSubTitle(session));
                        }
                        session.setSession_title(mContext.getString(R.string.et_my_other_team));
                    } else {
                        iterator.remove();
                    }
                } else {
                    session.setSession_title(IMUtils.getSessionTitle(session.getName()));

                    if (session.isSubtitle_local_del()) {
                        session.setSession_subTitle("");
                    } else {
                        session.setSession_subTitle(IMUtils.getSessionSubTitle(session));
                    }
                }

                // 小助手会话
                if ("10000".equals(session.getFrom_cid()) && "10000".equals(session.getFrom_uid())) {
                    session.setSession_title(mContext.getString(R.string.et_eteams_helper));
                    session.setImg("http://cdn.imapp.example/app/img/logo/logo-72.png");
                    continue;
                }

                // Types 1 and 2 need nothing beyond the title and subtitle set above.
                if (session.getSession_type() == 1 || session.getSession_type() == 2) {
                    continue;
                }

                if (session.getSession_type() == 4) {
                    if (!TextUtils.isEmpty(session.getAvatar())) {
                        session.setImg(getFileUrlGenerator().getImageOriginUrl(session.getAvatar()));
                    }
                    continue;
                }

                if (session.getSession_type() == 3) {
                    session.setSession_title(mContext.getString(R.string.et_eteams_consult_collection));
                    session.setImg(SharedPreferencesUtil.getImHost() + "static/img/headimg/service_group.png");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Merging also rewrites the local session table.
        List<ConversationItem> conversationItemList = mergeLocalAndNetData(localData,
                conversationItemMapper.transformImSessionList(iMSession));
        // 将最新带草稿的客户会话的草稿应用到客户咨询会话项

        if (needCustomConsult) {
            // The newest sub-session draft becomes the draft of the first sessionType-3 item,
            // together with its update time.
            SessionEntity sessionEntity = loadLatestCustomerConsultSessionWithDraft();
            if (sessionEntity != null) {
                for (ConversationItem item : conversationItemList) {
                    if (item.sessionType == 3) {
                        item.draft = sessionEntity.draft;
                        if (!TextUtils.isEmpty(sessionEntity.draftReplyTarget)) {
                            item.draftReplyTarget = GsonUtil.getObject(sessionEntity.draftReplyTarget, UIMessage.class);
                        }
                        item.updateTime = sessionEntity.updateTime;
                        break;
                    }

                }
            }
        }

        // Customization runs last, on the merged and draft-patched items.
        if (conversationItemCustomization != null) {
            for (int i = 0; i < conversationItemList.size(); i++) {
                ConversationItem item = conversationItemList.get(i);
                ConversationItem customized = conversationItemCustomization.customize(item);
                if (customized != null && customized != item) {
                    conversationItemList.set(i, customized);
                }
            }
        }

        if (!callbackWrapper.isCanceled()) {
            callbackWrapper.getCallback().onSuccessMainThread(conversationItemList);
        }
    }

    /**
     * Loads the top-level session rows and maps them to conversation items.
     */
    private List<ConversationItem> loadLocalSessionData() {
        List<SessionEntity> sessionEntityList = IMDatabase.getInstance().sessionDao().loadTopSessions();
        return conversationItemMapper.transformSessionEntityList(sessionEntityList);
    }

    /**
     * Merges local and server items keyed by ChatTarget. A local item with a server match is
     * removed from the local list, its row queued for deletion, and its draft fields and any later
     * update time copied onto the server item. A local-only item gets unread 0 and is marked read
     * in the database. Server items are then inserted, and the union is returned through a
     * HashSet, so order is not kept. Example: local A(draft "hi", t=200), B and server A(t=100), C
     * give A with "hi" and t=200, B read, C.
     */
    private List<ConversationItem> mergeLocalAndNetData(List<ConversationItem> localList,
                                                        List<ConversationItem> netList) {
        List<String> deleteIdsList = new ArrayList<>();
        List<String> markReadIdsList = new ArrayList<>();
        ArrayMap<ChatTarget, ConversationItem> netMap = new ArrayMap<>();

        for (ConversationItem conversationItem : netList) {
            netMap.put(conversationItem.chatTarget, conversationItem);
        }

        Iterator<ConversationItem> iterator = localList.iterator();
        while (iterator.hasNext()) {
            ConversationItem localItem = iterator.next();
            ConversationItem netItem = netMap.get(localItem.chatTarget);
            if (netItem != null) {
                iterator.remove();

                // remove the local copy of this conversation item
                deleteIdsList.add(localItem.id);

                // merge needed field from local item to net item
                netItem.draftReplyTarget = localItem.draftReplyTarget;
                netItem.draft = localItem.draft;
                netItem.draftReplyType = localItem.draftReplyType;
                if (netItem.updateTime < localItem.updateTime) {
                    netItem.updateTime = localItem.updateTime;
                }
            } else {
                // local-only conversation item: clear its unread count and mark it as read
                localItem.unreadCount = 0;
                markReadIdsList.add(localItem.id);
            }
        }

        IMDatabase database = IMDatabase.getInstance();
        WLog.d(TAG, "get conversation list insert database: " + database.toString(), new Object[0]);
        SessionDao sessionDao = database.sessionDao();
        // remove conversation items that might been duplicated
        sessionDao.deleteSessionByIds(deleteIdsList);
        // mark local-only sessions as read
        sessionDao.markSessionsRead(markReadIdsList);

        List<SessionEntity> insertData = conversationItemMapper.transformConversationItemList(netList);
        sessionDao.insertSessions(insertData);
        WLog.v(TAG, "insert sessions: " + insertData.toString());

        // remove duplicate data
        Set<ConversationItem> itemSet = new HashSet<>(netList);
        itemSet.addAll(localList);
        return new ArrayList<>(itemSet);
    }

    /**
     * Among sub-sessions with a draft or reply target, returns the one with the greatest update
     * time; the first wins a tie, and null means none has a draft.
     */
    private SessionEntity loadLatestCustomerConsultSessionWithDraft() {
        List<SessionEntity> sessionEntityList = IMDatabase.getInstance().sessionDao().loadSubSessions();
        SessionEntity latestSessionEntity = null;

        for (SessionEntity entity : sessionEntityList) {
            if (TextUtils.isEmpty(entity.draft) && TextUtils.isEmpty(entity.draftReplyTarget)) {
                continue;
            }
            if (latestSessionEntity == null || latestSessionEntity.updateTime < entity.updateTime) {
                latestSessionEntity = entity;
            }
        }

        return latestSessionEntity;
    }

    /**
     * Runs the same lookup on a pool thread and reports the row, possibly null.
     */
    public CallbackWrapper loadLatestCustomerConsultSessionWithDraft(final ResultCallback<SessionEntity> callback) {
        final CallbackWrapper<ResultCallback<SessionEntity>> wrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                if (!wrapper.isCanceled()) {
                    wrapper.getCallback().onSuccessMainThread(loadLatestCustomerConsultSessionWithDraft());
                }
            }
        });

        return wrapper;
    }

    /**
     * Synchronous database read on the caller's thread. Sums the unread counts of top sessions
     * whose stored disturb flag is true, skipping the "10000"/"10001" pair. Example: rows (true,
     * 3), (false, 5), (true, 2) give 5.
     */
    public int getUnreadCount() {
        List<SessionEntity> entityList = IMDatabase.getInstance().sessionDao().loadTopSessions();
        int count = 0;
        for (SessionEntity entity : entityList) {
            if (entity.disturb && !("10000".equals(entity.cid) && "10001".equals(entity.uid))) {
                count += entity.unreadCount;
            }
        }
        return count;
    }

    // 获取登录账号的其他团队会话列表
    public CallbackWrapper getOtherTeamSessionList(final ResultCallback<List<ConversationItem>> callback) {
        // Each other-team session's title is its name, and a non-empty title yields a subtitle
        // prefixed with the name in brackets; the list is mapped directly, without database
        // merging.
        final CallbackWrapper<ResultCallback<List<ConversationItem>>> callbackWrapper =
                new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetCorpSessionList(new IGetSessionsCallback.Stub() {
                    @Override
                    public void onSuccess(List<IMSession> imSessionList) {
                        for (IMSession session : imSessionList) {
                            session.setSession_title(session.getName());
                            if (!TextUtils.isEmpty(session.getTitle())) {
                                session.setSession_subTitle("[" + session.getName() + "]" + IMUtils.getSessionSubTitle(session));
                            }
                        }
                        try {
                            List<ConversationItem> conversationItemList = conversationItemMapper.transformImSessionList(imSessionList);
                            if (!callbackWrapper.isCanceled()) {
                                callbackWrapper.getCallback().onSuccessMainThread(conversationItemList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Consult sessions are merged with local sub-session rows through mergeLocalAndNetData, so
     * this call also rewrites those rows.
     */
    public CallbackWrapper getCustomConsultSessionList(final ResultCallback<List<ConversationItem>> callback) {
        final CallbackWrapper<ResultCallback<List<ConversationItem>>> callbackWrapper =
                new CallbackWrapper<>(callback);

        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetCustomGroupSession(new IGetSessionsCallback.Stub() {
                    @Override
                    public void onSuccess(List<IMSession> imSessionList) {
                        for (IMSession session : imSessionList) {
                            session.setSession_title(IMUtils.getSessionTitle(session.getName()));
                            session.setSession_subTitle(IMUtils.getSessionSubTitle(session));
                        }

                        try {
                            List<SessionEntity> sessionEntityList = IMDatabase.getInstance().sessionDao().loadSubSessions();
                            List<ConversationItem> conversationItemList = conversationItemMapper.transformSessionEntityList(sessionEntityList);
                            conversationItemList = mergeLocalAndNetData(conversationItemList, conversationItemMapper.transformImSessionList(imSessionList));
                            if (!callbackWrapper.isCanceled()) {
                                callbackWrapper.getCallback().onSuccessMainThread(conversationItemList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Deletes the local row first, then the server session by type: private and helper, group
     * types 0 and 1, and system groups. The single, group and system deletes run inside this task;
     * the HGroup delete queues its own task. No callback reports the outcome.
     */
    public void deleteConversation(final ConversationItem item) {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ChatTarget chatTarget = item.chatTarget;
                // 清除本地数据库对应session
                IMDatabase.getInstance().sessionDao().deleteSessionById(item.id);

                if (chatTarget.getConversationType() == ConversationType.PRIVATE ||
                        chatTarget.getConversationType() == ConversationType.HELPER) {
                    deleteSingleChatSession(chatTarget.getrCid(), chatTarget.getrUid(), null);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    if (chatTarget.getGroupType() == 0) {
                        deleteGroupChatSession(chatTarget.getGroupId(), null);
                    }
                    if (chatTarget.getGroupType() == 1) {
                        deleteHGroupChatSession(chatTarget.getGroupId(), null);
                    }
                } else if (chatTarget.getConversationType() == ConversationType.SYSTEM) {
                    deleteSysMsgSession(chatTarget.getSysGroupId(), null);
                }
            }
        });
    }

    /**
     * 删除单聊会话
     */
    private CallbackWrapper deleteSingleChatSession(String cid, String uid, final Callback callback) throws Exception {
        // Runs on the caller's thread and needs a live binder, as do the group and system deletes
        // below.
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        mLibHandler.DeleteSingleChatSession(cid, uid, new ICallback.Stub() {
            @Override
            public void onSuccess() {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onSuccessMainThread();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 删除群组会话
     */
    private CallbackWrapper deleteGroupChatSession(String groupId, final Callback callback) throws Exception {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        mLibHandler.DeleteGroupChatSession(groupId, new ICallback.Stub() {
            @Override
            public void onSuccess() {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onSuccessMainThread();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 删除系统群组会话
     */
    private CallbackWrapper deleteSysMsgSession(long groupId, final Callback callback) throws Exception {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        mLibHandler.DeleteSysMsgSession(groupId, new ICallback.Stub() {
            @Override
            public void onSuccess() {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onSuccessMainThread();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                }
            }
        });
        return callbackWrapper;
    }


    /**
     * Asks the service to drop its connection; reconnect paths are not changed here.
     */
    public void forceDisconnect() {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ForceDisconnect();
            }
        });
    }

    /**
     * 主动关闭重连机制
     */
    public void disableReconnect(boolean disable) {
        // Blocks or unblocks queued reconnects through the single-pending guard. Storing a
        // runnable that is not posted makes postReconnectRunnable skip every request; false clears
        // the guard. A reconnect already queued when this is called still runs and clears the
        // guard in its finally block, which lifts the block.
        if (disable) {
            mReconnectRunnable = new ReconnectRunnable();
        } else {
            mReconnectRunnable = null;
        }
    }


    /**
     * 获取单聊某个会话的本地聊天数据。
     *
     * @param callback 回调函数
     */
    public CallbackWrapper initLocalSingleMsgData(final String targetCid, final String targetUid,
                                                  final long aiOffset, final String aiMsgCount,
                                                  final ResultCallback<InitLocalDataResult> callback) {
        // Forwards the offset and message-count string to the service as given.
        final CallbackWrapper<ResultCallback<InitLocalDataResult>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.InitLocalSingleMsgData(targetCid, targetUid, aiOffset, aiMsgCount, new InitLocalDataResultCallback.Stub() {
                    @Override
                    public void onSuccess(InitLocalDataResult group) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    public CallbackWrapper getLocalSingleMsgByPageIndex(final String targetCid, final String targetUid,
                                                        final long aiPageIndex, final ResultCallback<GetLocalChatResult> callback) {
        // Forwards the page index to the service unchanged.
        final CallbackWrapper<ResultCallback<GetLocalChatResult>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetLocalSingleMsgByPageIndex(targetCid, targetUid, aiPageIndex, new IGetLocalChatCallback.Stub() {
                    @Override
                    public void onSuccess(GetLocalChatResult group) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取群组某个会话的本地聊天数据。
     */
    public CallbackWrapper initLocalGroupMsgData(final String groupId, final long aiOffset,
                                                 final String aiMsgCount, final ResultCallback<InitLocalDataResult> callback) {
        // Group form of the local init, forwarding its arguments unchanged.
        final CallbackWrapper<ResultCallback<InitLocalDataResult>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.InitLocalGroupMsgData(groupId, aiOffset, aiMsgCount, new InitLocalDataResultCallback.Stub() {
                    @Override
                    public void onSuccess(InitLocalDataResult group) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

	/**
	 * 初始化本地数据
	 * */
	public CallbackWrapper initLocalHistoryData(final ChatTarget chatTarget, final List<Integer> msgKindList,
			final int pageSize, final ResultCallback<InitLocalDataResult> callback) {
		// Passes pageSize in the position the service calls use for the offset, and the kind list
		// in List.toString form, e.g. [1, 2], where they take the message-count string; a null
		// list is sent as an empty string. Only private, helper and group targets make a call.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);

		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				InitLocalDataResultCallback iCallback = new InitLocalDataResultCallback.Stub() {

					@Override
					public void onSuccess(final InitLocalDataResult result) {
						if (!callbackWrapper.isCanceled()) {
							((ResultCallback) callbackWrapper.getCallback()).onSuccessMainThread(result);
						}
					}

					@Override
					public void onError(final ErrorMsg errorMsg) {
						if (!callbackWrapper.isCanceled()) {
							((ResultCallback) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
						}
					}
				};

				String msgKindJson = (msgKindList == null ? "" : msgKindList.toString());

				if (chatTarget.getConversationType() == ConversationType.PRIVATE
						|| chatTarget.getConversationType() == ConversationType.HELPER) {
					
					mLibHandler.InitLocalSingleMsgData(chatTarget.getrCid(), chatTarget.getrUid(), pageSize,
							msgKindJson, iCallback);
				} else if (chatTarget.getConversationType() == ConversationType.GROUP) {

					mLibHandler.InitLocalGroupMsgData(chatTarget.getGroupId(), pageSize, msgKindJson, iCallback);
				}

			}
		});

		return callbackWrapper;
	}

	/**
	 * 获取本地消息界面数据
	 * 
	 * @param index
	 *            页码
	 * */
	public CallbackWrapper getChatHistoryByPageIndex(final ChatTarget chatTarget, final int index,
			final PageResultCallback<UIMessage> callback) {
		// Maps the first ChatData of a local page; the page is last when the current index equals
		// the total page count, for example 3 of 3.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);

		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				IGetLocalChatCallback iGetLocalChatCallback = new IGetLocalChatCallback.Stub() {

					@Override
					public void onSuccess(final GetLocalChatResult result) {
						List<Message> messageList = null;

						List<ChatData> dataList = result.getDatas();
						if (dataList != null && !dataList.isEmpty()) {
							messageList = dataList.get(0).getDatas();
						}

						if (messageList == null) {
							messageList = new ArrayList<>();
						}

						List<UIMessage> uiMessageList = messageMapper.transformMessage(messageList);

						if (!callbackWrapper.isCanceled()) {
							((PageResultCallback) callbackWrapper.getCallback()).onSuccessMainThread(
									uiMessageList, result.getCur_page_index() == result.getTotal_page());
						}
					}

					@Override
					public void onError(final ErrorMsg errorMsg) {
						if (!callbackWrapper.isCanceled()) {
							((PageResultCallback) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
						}
					}
				};

				if (chatTarget.getConversationType() == ConversationType.PRIVATE
						|| chatTarget.getConversationType() == ConversationType.HELPER) {
					mLibHandler.GetLocalSingleMsgByPageIndex(
							chatTarget.getrCid(), chatTarget.getrUid(), index, iGetLocalChatCallback);
				} else if (chatTarget.getConversationType() == ConversationType.GROUP) {
				
					mLibHandler.GetLocalGroupMsgByPageIndex(
							chatTarget.getGroupId(), chatTarget.getGroupType(), index, iGetLocalChatCallback);
				}
			}
		});
		return callbackWrapper;
	}

	/**
	 * 计算要显示的消息id位于第几页
	 * */
	public CallbackWrapper getHistoryMsgPageIndexByMsgId(final ChatTarget chatTarget, final String msgId,
			final ResultCallback<GetPageIndexResult> callback) {
		// Finds the local page holding msgId for private, helper and group targets.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				IGetPageIndexCallback iCallback = new IGetPageIndexCallback.Stub() {

					@Override
					public void onSuccess(final GetPageIndexResult result) {
						if (!callbackWrapper.isCanceled()) {
							((ResultCallback) callbackWrapper.getCallback()).onSuccessMainThread(result);
						}
					}

					@Override
					public void onError(final ErrorMsg errorMsg) {
						if (!callbackWrapper.isCanceled()) {
							((ResultCallback) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
						}
					}
				};

				if (chatTarget.getConversationType() == ConversationType.PRIVATE
						|| chatTarget.getConversationType() == ConversationType.HELPER) {
					mLibHandler.GetLocalSingleMsgPageIndexByMsgid(
							chatTarget.getrCid(), chatTarget.getrUid(), msgId, iCallback);
				} else if (chatTarget.getConversationType() == ConversationType.GROUP) {
					mLibHandler.GetLocalGroupMsgPageIndexByMsgid(
							chatTarget.getGroupId(), msgId, iCallback);
				}
			}
		});
		return callbackWrapper;
	}

	/**
	 * 获取本地系统消息，按照系统消息分类划分
	 * 
	 * @param group
	 *            消息大类
	 * @param type
	 *            消息小类
	 * @param startMsgId
	 *            起始消息id
	 * @param totalNum
	 *            要查询的消息数量
	 * @param syncReadStatus
	 *            同步的已读状态
	 * @param deal_status
	 *            处理状态
	 * */
	@Deprecated
	private CallbackWrapper getLocalHistorySysMsgByGroupType(final long group,
			final int type, final String startMsgId, final long totalNum,
			final long syncReadStatus, final long deal_status,
			final ResultCallback<SyncSysMsgResult> callback) {
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				mLibHandler.GetLocalHistorySysMsgByGroupType(group, type, startMsgId,
						totalNum, syncReadStatus , deal_status, new ISyncSysMsgCallback.Stub() {

							@Override
							public void onSuccess(final SyncSysMsgResult result) {
								if (!callbackWrapper.isCanceled()) {
									((ResultCallback) callbackWrapper.getCallback()).onSuccessMainThread(result);
								}
							}

							@Override
							public void onError(final ErrorMsg errorMsg) {
								if (!callbackWrapper.isCanceled()) {
									((ResultCallback) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
								}
							}
						});
			}
		});

		return callbackWrapper;
	}

	/**
	 * 判断是否群组成员
	 * 
	 * @param groupId
	 *            群组id
	 * @param isChannel
	 *            群组类型
	 * */
	public CallbackWrapper isGroupMember(final String groupId,
			final int isChannel,  final ResultCallback<Boolean> callback) {		
		// Checks one group through the list form; the result is true only when the matching
		// group's ret is 1, and false when the group is missing or the result is null.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		isGroupMember(Collections.singletonList(groupId), isChannel, new ResultCallback<List<Group>>() {
			
			@Override
			public void onSuccess(List<Group> data) {
				if (data != null) {
					for (Group group : data) {
						if (groupId.equals(group.getGroup_id())) {
							if (!callbackWrapper.isCanceled()) {
								((ResultCallback) callbackWrapper.getCallback())
										.onSuccessMainThread(group.getRet() == 1);
							}

							return;
						}
					}
				}

				if (!callbackWrapper.isCanceled()) {
					((ResultCallback) callbackWrapper.getCallback()).onSuccessMainThread(false);
				}
			}
			
			@Override
			public void onError(ErrorMsg error) {
				if (!callbackWrapper.isCanceled()) {
					((ResultCallback) callbackWrapper.getCallback()).onErrorMainThread(error);
				}
			}
			
		});
		
		return callbackWrapper;
	}
	

	/**
	 * 同时判断是否群组成员
	 * 
	 * @param groupIds
	 *            群组id集合
	 * @param isChannel
	 *            群组类型
	 * */
	public CallbackWrapper isGroupMember(final List<String> groupIds,
			final int isChannel, final ResultCallback<List<Group>> callback) {
		// Serialises the ids with IMUtils and passes the groups straight through.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				String groupIdsJson = IMUtils.getGroupIdsJson(groupIds);

				mLibHandler.IsGroupMember(groupIdsJson, isChannel,
						new IGroupListCallback.Stub() {

							@Override
							public void onSuccess(final List<Group> groupList)
									throws RemoteException {
								if (!callbackWrapper.isCanceled()) {
									((ResultCallback) callbackWrapper
											.getCallback()).onSuccessMainThread(groupList);
								}
							}

							@Override
							public void onError(final ErrorMsg errorMsg)
									throws RemoteException {
								if (!callbackWrapper.isCanceled()) {
									((ResultCallback) callbackWrapper
											.getCallback()).onErrorMainThread(errorMsg);
								}
							}
						});
			}
		});
		
		return callbackWrapper;
	}

	/**
	 * 修改群聊头像
	 * 
	 * @param groupId
	 *            群组id
	 * @param isChannel
	 *            群组类型
	 * @param localPath
	 *            头像的本地路径
	 * */
	public CallbackWrapper modifyGroupAvatar(final String groupId,
			final int isChannel, final String localPath, final ResultCallback<String> callback) {
		// Uploads the image, updates the cached group avatar, then asks the service to set it;
		// success reports the uploaded avatar id. Without an upload client the task returns and no
		// callback fires. An upload failure reports FILE_UPLOAD_ERROR; an exception from the
		// service call is only printed. That call runs on whatever thread the upload client uses
		// for onSuccess.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				final IUploadClient mUploadClient = getUploadClient();
				if (mUploadClient == null) {
					return;
				}

				File file = new File(localPath);
				mUploadClient.upload(file, new UploadCallback() {

					@Override
					public void onSuccess(
							final String avatarId,
							final String docType) {

						try {
							Group cachedGroup = CacheUtils.getCachedGroup(groupId);
							if (cachedGroup != null) {
								cachedGroup.setAvatar(avatarId);
							}
							
							mLibHandler.ModifyGroupAvatar(groupId, isChannel, avatarId,
									new IGroupCallback.Stub() {

										@Override
										public void onSuccess(final Group groupInfo)
												throws RemoteException {
											if (!callbackWrapper.isCanceled()) {
												((ResultCallback) callbackWrapper.getCallback()).onSuccessMainThread(avatarId);
											}
										}

										@Override
										public void onError(
												final ErrorMsg errorMsg)
												throws RemoteException {
											if (!callbackWrapper
													.isCanceled()) {
												((ResultCallback) callbackWrapper
														.getCallback()).onErrorMainThread(errorMsg);
											}
										}
									});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed() {
						if (!callbackWrapper.isCanceled()) {
							((ResultCallback) callbackWrapper
									.getCallback()).onErrorMainThread(ErrorMsg.FILE_UPLOAD_ERROR);
						}
					}

					@Override
					public void onProgress(int percent) {

					}
				});
			}
		});
		
		return callbackWrapper;
	}
	
	/**
	 * 设置单聊会话置顶状态
	 * */ 
	private CallbackWrapper setSingleChatSessionTopStatus(final String cid, final String uid,
			final long top_status, final Callback callback) {
		// Sets the one-to-one session's top status with a cancellable callback.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				mLibHandler.SetSingleChatSessionTopStatus(cid, uid, top_status,
						new ICallback.Stub() {

							@Override
							public void onSuccess() throws RemoteException {
								if (!callbackWrapper.isCanceled()) {
									((Callback) callbackWrapper.getCallback()).onSuccessMainThread();
								}
							}
							
							@Override
							public void onError(final ErrorMsg errorMsg) throws RemoteException {
								if (!callbackWrapper.isCanceled()) {
									((Callback) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
								}
							}
						});
			}
		});

		return callbackWrapper;
	}
	
	/**
	 * 设置群聊会话置顶状态
	 * */
	private CallbackWrapper setGroupChatSessionTopStatus(
			final String groupId, final long top_status, final Callback callback) {		
		// Sets a type-0 group session's top status with a cancellable callback.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				mLibHandler.SetGroupChatSessionTopStatus(groupId, top_status,
						new ICallback.Stub() {

							@Override
							public void onSuccess() throws RemoteException {
								if (!callbackWrapper.isCanceled()) {
									((Callback) callbackWrapper.getCallback()).onSuccessMainThread();
								}
							}
							
							@Override
							public void onError(final ErrorMsg errorMsg) throws RemoteException {
								if (!callbackWrapper.isCanceled()) {
									((Callback) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
								}
							}
						});
			}
		});

		return callbackWrapper;
	}
	
	/**
	 * 设置系统消息会话置顶状态
	 * */ 
	private CallbackWrapper setSysMsgSessionTopStatus(final long group,
			final long top_status, final Callback callback) {
		// Uses DefaultCallback, so cancelling the wrapper does not stop delivery.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);

		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				mLibHandler.SetSysMsgSessionTopStatus(group, top_status,
						new DefaultCallback((Callback) callbackWrapper.getCallback()));
			}
		});
	
		return callbackWrapper;
	}
	
	/**
	 * 设置其它工作圈会话置顶状态
	 * */ 
	private CallbackWrapper setOtherTeamSessionTopStatus(
			final long top_status, final Callback callback) {
		// Sets the other-team folder's top status, also through DefaultCallback.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);

		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				mLibHandler.SetOtherCorpFolderSessionTopStatus(top_status,
						new DefaultCallback((Callback) callbackWrapper.getCallback()));
			}
		});
	
		return callbackWrapper;
	}
	
	/**
	 * 把系统消息标记为未读
	 * 
	 * @param group
	 *            消息大类
	 * @param type
	 *            消息小类
	 * @param msgId
	 *            消息id
	 * */
	public CallbackWrapper setSysMsgUnReadStatusByMsgId(final long group,
			final int type, final String msgId, final ResultCallback<SysMsgMarkUnReadByMsgIdResult> callback) {
		// Forwards the group, type and message id unchanged.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				mLibHandler.SetSysMsgUnReadStatusByMsgid( group, type,
						msgId, new ISysMsgMarkUnReadByMsgIdCallback.Stub() {

							@Override
							public void onSuccess(
									final SysMsgMarkUnReadByMsgIdResult result)
									throws RemoteException {

								if (!callbackWrapper.isCanceled()) {
									((ResultCallback) callbackWrapper.getCallback()).onSuccessMainThread(result);
								}
							}

							@Override
							public void onError(final ErrorMsg errorMsg)
									throws RemoteException {
								if (!callbackWrapper.isCanceled()) {
									((ResultCallback) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
								}
							}
						});
			}
		});
		
		return callbackWrapper;
	}

	/**
	 * 设置手机系统信息
	 * 
	 * @param mdevinfo
	 *            手机系统信息
	 * */
	public void setMobileDevInfo(final String mdevinfo) {
		// Forwards device information to the service without a callback.
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				mLibHandler.SetMobileDevInfo(mdevinfo);
			}
		});
	}

	/**
	 * 上传日志
	 * 
	 * @param filePath
	 *            日志文件路径
	 * @param logType
	 *            日志类型
	 * @param deviceId
	 *            设备id
	 * */
	public void uploadAppLog(final String filePath, final int logType, final String deviceId) {
		// Sends the log with the current user's ids; before login mCurrentUser is null, so the
		// task throws and the exception is only printed.
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				mLibHandler.UploadAppLog(filePath, logType, mCurrentUser.getCid(),
						mCurrentUser.getUid(), 1L, deviceId);
			}
		});
	}

	/**
	 * 根据消息id(多个)设置已读
	 * 
	 * @param chatTarget
	 *            聊天对象
	 * @param msgIds
	 *            要设置已读的消息id集合
	 * */
	
	public void markMessageReadByIds(final ChatTarget chatTarget, final Collection<String> msgIds) {
		// Fire-and-forget form with no callback.
		markMessageReadByIds(chatTarget, msgIds, null);
	}
	
	public CallbackWrapper markMessageReadByIds(final ChatTarget chatTarget, final Collection<String> msgIds,
			final Callback callback) {
		// Message ids are serialised as a JSON array on the caller's thread; private, type-0
		// group, type-1 group and helper targets each have their own call.
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		String idsJson = IMUtils.list2JsonArray(new ArrayList<>(msgIds));
		
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				ICallback iCallback = new DefaultCallback((Callback) callbackWrapper.getCallback());
				
				if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
					mLibHandler.SetSigMsgReadStatusByMsgid(
							chatTarget.getrCid(), chatTarget.getrUid(), idsJson, iCallback);
				} else if (chatTarget.getConversationType() == ConversationType.GROUP) {
					if (chatTarget.getGroupType() == 0) {
						mLibHandler.SetGroupMsgReadStatusByMsgid(
								chatTarget.getGroupId(), idsJson, iCallback);
					} else if (chatTarget.getGroupType() == 1) {
						mLibHandler.SetHGroupMsgReadStatusByMsgid(
								chatTarget.getGroupId(), idsJson, iCallback);
					}
				} else if (chatTarget.getConversationType() == ConversationType.HELPER) {
					mLibHandler.SetHelperMsgReadStatusByMsgid(idsJson, iCallback);
				}
			}
		});
		
		return callbackWrapper;
	}

    /**
     * get group members read status of a message
     *
     * @param groupType 0:normal group,1:hyper group
     * @param groupId
     * @param msgId
     * @return
     */
    public CallbackWrapper getGroupMsgReadStatusDetail(final int groupType, final String groupId, final String msgId,
                                                       final ResultCallback<List<ReadStatus>> callback) {
        // Reports read status in up to two rounds: first at once with cached readers replaced by
        // UserInfo, then, if any readers were uncached, after a blocking detail fetch on a pool
        // thread, with newly cached readers filled in. Entries still uncached keep their bare
        // user. Example: five readers with two uncached give one callback with three resolved,
        // then another with up to five.
        final CallbackWrapper<ResultCallback<List<ReadStatus>>> callbackWrapper = new CallbackWrapper<ResultCallback<List<ReadStatus>>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                IGroupMsgReadDetailCallback iCallback = new IGroupMsgReadDetailCallback.Stub() {
                    @Override
                    public void onSuccess(GroupMsgReadDetailResult result) {
                        try {
                            if (callbackWrapper.isCanceled()) {
                                return;
                            }
                            final List<ReadStatus> readStatusList = result.getReadStatusList();
                            //判断读取人的信息是否存在
                            final List<User> unCachedUsers = new ArrayList<User>();
                            for (ReadStatus readStatus : readStatusList) {
                                User user = readStatus.getUser();
                                UserDetail ud = CacheUtils.getCachedUserDetail(user.getCid(), user.getUid());
                                if (ud != null) {
                                    readStatus.setUser(UserInfo.fromUserDetail(ud));
                                } else {
                                    unCachedUsers.add(user);
                                }
                            }
                            // The first delivery happens before uncached users are fetched.
                            callbackWrapper.getCallback().onSuccessMainThread(readStatusList);

                            if (!unCachedUsers.isEmpty()) {
                                runOnWorkThread(new Executable() {
                                    @Override
                                    public void run() throws Exception {
                                        internalGetUserInfo(unCachedUsers);
                                        for (ReadStatus readStatus : readStatusList) {
                                            User user = readStatus.getUser();
                                            if (!(user instanceof UserInfo)) {
                                                // 未获取到user信息
                                                UserDetail ud = CacheUtils.getCachedUserDetail(user.getCid(), user.getUid());
                                                if (ud != null) {
                                                    readStatus.setUser(UserInfo.fromUserDetail(ud));
                                                }
                                            }
                                        }
                                        if (!callbackWrapper.isCanceled()) {
                                            callbackWrapper.getCallback().onSuccessMainThread(readStatusList);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                };

                if (groupType == 0) {
                    //普通群
                    mLibHandler.GetGroupMsgReadDetailByMsgid(groupId, msgId, iCallback);
                } else if (groupType == 1) {
                    //全员群
                    mLibHandler.GetHGroupMsgReadDetailByMsgid(groupId, msgId, iCallback);
                }

            }
        });
        return callbackWrapper;
    }

    /**
     * get group operation notifications
     *
     * @param group_id
     * @param type
     * @param operId
     * @return
     */
    public CallbackWrapper getGroupOperNote(final String group_id, final int type, final long operId, final ResultCallback<List<GroupOp>> callback) {
        // Passes group operation notes straight through.
        final CallbackWrapper<ResultCallback<List<GroupOp>>> callbackWrapper = new CallbackWrapper<ResultCallback<List<GroupOp>>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetGroupOperNote(group_id, type, operId, new IGetGroupOperNoteCallback.Stub() {
                    @Override
                    public void onSuccess(List<GroupOp> groupOpList) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(groupOpList);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置群/会话的勿扰设置
     *
     * @param target
     * @param preventDisturb
     * @param callback
     * @return
     */
    public CallbackWrapper setConversationDisturbCfg(ChatTarget target, boolean preventDisturb,
                                                     final Callback callback) {
        // The local preference is set to !preventDisturb before the service call, while the
        // session row is updated only after success. remindValue is 1 when preventing disturbance
        // and 0 otherwise; system groups are sent with type 0.
        DoNotDisturbUtils.modifyDisturbSetting(target, !preventDisturb);
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                long remindValue = preventDisturb ? 1 : 0;
                ICallback iCallback = new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        //缓存状态
                        updateDisturbInfo(target, !preventDisturb);
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                };
                if (target.getConversationType() == ConversationType.PRIVATE
                        || target.getConversationType() == ConversationType.HELPER) {
                    mLibHandler.SetSingleMsgRemindCfg(target.getrCid(),
                            target.getrUid(), remindValue, iCallback);
                } else if (target.getConversationType() == ConversationType.GROUP) {
                    if (target.getGroupType() == 0) {
                        //普通群
                        mLibHandler.SetGroupMsgRemindCfg(target.getGroupId(), target.getGroupType(),
                                remindValue, iCallback);
                    } else {
                        mLibHandler.SetHGroupMsgRemindCfg(target.getGroupId(), remindValue, iCallback);
                    }
                } else if (target.getConversationType() == ConversationType.SYSTEM) {
                    mLibHandler.SetSysMsgRemindCfg(target.getSysGroupId(), 0, remindValue, iCallback);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * Writes the disturb flag to the session row for group, system, private and helper targets;
     * other types are ignored.
     */
    private void updateDisturbInfo(final ChatTarget chatTarget, final boolean disturb) {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                SessionDao dao = IMDatabase.getInstance().sessionDao();
                switch (chatTarget.getConversationType()) {
                    case GROUP:
                        //群会话
                        dao.updateDisturbInfoByGroupId(disturb, chatTarget.getGroupId());
                        break;
                    case SYSTEM:
                        //系统消息会话
                        dao.updateDisturbInfoBySysGroupId(disturb, chatTarget.getSysGroupId());
                        break;
                    case PRIVATE:
                    case HELPER:
                        //私聊会话
                        dao.updateDisturbInfoByCidUid(disturb, chatTarget.getrCid(), chatTarget.getrUid());
                        break;
                    default:
                        //do nothing
                }
            }
        });
    }

    /**
     * 设置勿扰/恢复
     * 设置系统组信息的提醒配置
     *
     * @param group
     * @param type
     * @param disturb
     * @param callback
     * @return
     */
    public CallbackWrapper setSysMsgRemindCfg(final long group, final int type, final boolean disturb, final Callback callback) {
        // Here the service value is 1 when disturb is false and 0 when it is true.
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                long remindValue = !disturb ? 1 : 0;
                mLibHandler.SetSysMsgRemindCfg(group, type, remindValue, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取消息提醒设置
     *
     * @param callback
     * @return
     */
    public CallbackWrapper getMsgRemindCfg(final ResultCallback<List<DisturbSession>> callback) {
        // Caches the settings before the cancel check, so loginIm's call without a callback still
        // fills the do-not-disturb cache.
        final CallbackWrapper<ResultCallback<List<DisturbSession>>> callbackWrapper = new CallbackWrapper<ResultCallback<List<DisturbSession>>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetMsgRemindCfg(new IGetMsgRemindCfgCallback.Stub() {
                    @Override
                    public void onSuccess(List<DisturbSession> result) {
                        DoNotDisturbUtils.cacheDisturbSetting(result);
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(result);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置消息提醒的免打扰时间段
     *
     * @param startHour
     * @param startMinute
     * @param endHour
     * @param endMinute
     * @param disturbType
     * @param callback
     * @return
     */
    public CallbackWrapper setMsgRemindTimeCfg(final int startHour,
                                               final int startMinute, final int endHour,
                                               final int endMinute, final int disturbType, final Callback callback) {
        // The local time window is updated only after the service accepts it.
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetMsgRemindTimeCfg(startHour, startMinute, endHour, endMinute, disturbType, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        DoNotDisturbUtils.modifyDisturbTimeSetting(startHour, startMinute, endHour,
                                endMinute, disturbType);
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置任务和日程的系统消息提醒配置
     *
     * @param group
     * @param type
     * @param entityid
     * @param remindval
     * @param callback
     * @return
     */
    public CallbackWrapper setSigTaskSysMsgRemindCfg(final long group,
                                                     final int type, final String entityid, final long remindval, final Callback callback) {
        // Forwards the remind value for one entity unchanged.
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetSigTaskSysMsgRemindCfg(group, type, entityid, remindval, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取某系统消息设置
     *
     * @param group
     * @param type
     * @param entityid
     * @param callback
     * @return
     */
    public CallbackWrapper getSigTaskSysMsgRemindCfg(final long group,
                                                     final int type, final String entityid,
                                                     final ResultCallback<SysMsgRemindCfg> callback) {
        // Returns the remind configuration for one entity.
        final CallbackWrapper<ResultCallback<SysMsgRemindCfg>> callbackWrapper = new CallbackWrapper<ResultCallback<SysMsgRemindCfg>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetSigTaskSysMsgRemindCfg(group, type, entityid, new IGetSigTaskSysMsgRemindCfgCallback.Stub() {
                    @Override
                    public void onSuccess(SysMsgRemindCfg sysMsgRemindCfg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(sysMsgRemindCfg);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取全员群组信息
     *
     * @param jsongroupIdlist
     * @param callback
     * @return
     */
    public CallbackWrapper getHGroupInfo(final String jsongroupIdlist,
                                         final ResultCallback<List<Group>> callback) {
        // Takes an already-serialised group id list and passes the groups straight through.
        final CallbackWrapper<ResultCallback<List<Group>>> callbackWrapper = new CallbackWrapper<ResultCallback<List<Group>>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetHGroupInfo(jsongroupIdlist, new IGroupListCallback.Stub() {
                    @Override
                    public void onSuccess(List<Group> groupList) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(groupList);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 同步全员群组成员
     *
     * @param groupId
     * @param forceupdate
     * @param callback
     * @return
     */
    public CallbackWrapper syncHGroupMemberList(final String groupId, final boolean forceupdate,
                                                final ResultCallback<GroupMemberListResult> callback) {
        // Forwards the force-update flag unchanged.
        final CallbackWrapper<ResultCallback<GroupMemberListResult>> callbackWrapper = new CallbackWrapper<ResultCallback<GroupMemberListResult>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SyncHGroupMemberList(groupId, forceupdate, new IGroupMemberListCallback.Stub() {
                    @Override
                    public void onSuccess(GroupMemberListResult group) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(group);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 退出全员群组
     *
     * @param groupId
     * @param callback
     * @return
     */
    public CallbackWrapper exitHGroup(final String groupId, final Callback callback) {
        // Leaves a type-1 group on the service; local session rows are not touched here.
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ExitHGroup(groupId, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取所有固定会话集合
     *
     * @param callback
     * @return
     */
    public CallbackWrapper getCustomGroupSession(final ResultCallback<List<IMSession>> callback) {
        // Returns the raw sessions without titles, filtering or merging.
        final CallbackWrapper<ResultCallback<List<IMSession>>> callbackWrapper = new CallbackWrapper<ResultCallback<List<IMSession>>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetCustomGroupSession(new IGetSessionsCallback.Stub() {
                    @Override
                    public void onSuccess(List<IMSession> iMSession) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(iMSession);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置全员群组消息的已读未读状态
     *
     * @param groupId
     * @param clearUnreadCount
     * @param callback
     * @return
     */
    private CallbackWrapper setHGroupMsgReadStatus(final String groupId,
                                                   final boolean clearUnreadCount,
                                                   final ResultCallback<SetGroupMsgReadResult> callback) {
        // Type-1 group counterpart of setGroupMsgReadStatus.
        final CallbackWrapper<ResultCallback<SetGroupMsgReadResult>> callbackWrapper = new CallbackWrapper<ResultCallback<SetGroupMsgReadResult>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetHGroupMsgReadStatus(groupId, clearUnreadCount, new ISetGroupMsgReadCallback.Stub() {
                    @Override
                    public void onSuccess(SetGroupMsgReadResult result) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(result);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 删除全员群组会话和消息记录
     *
     * @param groupId
     * @param callback
     * @return
     */
    private CallbackWrapper deleteHGroupChatSession(final String groupId, final Callback callback) {
        // Queues its own pool task, unlike the other private delete helpers.
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.DeleteHGroupChatSession(groupId, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置全员群组会话的置顶状态
     *
     * @param groupId
     * @param top_status
     * @param callback
     * @return
     */
    private CallbackWrapper setHGroupChatSessionTopStatus(final String groupId,
                                                          final long top_status, final Callback callback) {
        // Sets a type-1 group session's top status.
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetHGroupChatSessionTopStatus(groupId, top_status, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Blocking user lookup for pool threads. Entries with a "0" uid or cid are removed from the
     * caller's list in place, and an empty list returns at once. Without a provider it sends
     * SyncUserInfo and waits; success caches and collects the details, an error yields an empty
     * result. With a provider its result is returned as is, uncached here.
     */
    public <T extends User> List<UserDetail> internalGetUserInfo(List<T> userList) throws Exception {
        final List<UserDetail> result = new ArrayList<UserDetail>();

        //去除cid,uid不合法的情况
        Iterator iterator = userList.iterator();
        while (iterator.hasNext()) {
            User user = (User) iterator.next();
            if ("0".equals(user.getUid()) || "0".equals(user.getCid())) {
                iterator.remove();
            }
        }

        if (userList.isEmpty()) {
            return result;
        }

        if (sUserInfoProvider == null) {
            final CountDownLatch latch = new CountDownLatch(1);
            mLibHandler.SyncUserInfo(IMUtils.parseUserList2Json(userList),
                    new ISyncUserInfoCallback.Stub() {
                        @Override
                        public void onSuccess(List<UserDetail> ordinaryUsers) {
                            CacheUtils.cacheUserDetails(ordinaryUsers);
                            result.addAll(ordinaryUsers);
                            latch.countDown();
                        }

                        @Override
                        public void onError(ErrorMsg errorMsg) {
                            latch.countDown();
                        }
                    });
            try {
                // Waits without a timeout; the latch opens on either success or error.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            result.addAll(sUserInfoProvider.getUserInfo(userList));

        }
        return result;
    }

    /**
     * Cache-only lookup on the caller's thread. The "10000"/"10000" pair returns a fixed helper
     * user with a fixed logo; otherwise a cached detail becomes a UserInfo with a large avatar
     * URL, and an uncached user returns null.
     */
    public UserInfo getCachedUserInfo(String cid, String uid) {
        if ("10000".equals(cid) && "10000".equals(uid)) {
            return new UserInfo(cid, uid, mContext.getString(R.string.et_eteams_helper), "eteamsxiaozhushou"
                    , Uri.parse("http://cdn.im-service.example/app/img/logo/logo-72.png"));
        }
        UserDetail userDetail = CacheUtils.getCachedUserDetail(cid, uid);
        return userDetail != null ? new UserInfo(cid, uid, userDetail.getName(), userDetail.getPinyin()
                , TextUtils.isEmpty(userDetail.getHead_pic()) ? null
                : Uri.parse(getFileUrlGenerator()
                .getImageLargeUrl(userDetail.getHead_pic()))) : null;
    }

    /**
     * 获取用户信息
     *
     * @param user           包含cid,uid的user对象
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    @SuppressWarnings("unchecked")
    public CallbackWrapper getUserInfo(final User user,
                                       final ResultCallback<UserDetail> resultCallback) {

        // user must be non-null, since it is logged first. An empty or null result only logs an
        // error, with no callback.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        WLog.d(TAG, "--> getUserInfo: " + user.toString());
        getUserInfo(Collections.singletonList(user), new ResultCallback<List<UserDetail>>() {
            @Override
            public void onSuccess(final List<UserDetail> userDetails) {
            	if(userDetails!=null&&!userDetails.isEmpty()){
                if (!callbackWrapper.isCanceled()) {
                    ((ResultCallback<UserDetail>) callbackWrapper.getCallback()).onSuccessMainThread(userDetails.get(0));
                }
            }else{
            	WLog.e(TAG, "getUserInfo return --> userDetails is null or empty!");
            }
            }

            @Override
            public void onError(final ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    ((ResultCallback<UserDetail>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取用户信息
     *
     * @param userList       包含cid,uid的user对象列表
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public <T extends User> CallbackWrapper getUserInfo(final Collection<T> userList,
                                                        final ResultCallback<List<UserDetail>> resultCallback) {

        // Removes "0" ids from the caller's collection in place, then asks the provider or the
        // service; both paths cache the details. An exception from the provider is only printed
        // and no callback fires.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                for (Iterator<T> iterator = userList.iterator(); iterator.hasNext(); ) {
                    User u = iterator.next();
                    if ("0".equals(u.getUid()) || "0".equals(u.getCid())) {
                        iterator.remove();
                    }
                }
                if (sUserInfoProvider == null) {
                    mLibHandler.SyncUserInfo(IMUtils.parseUserList2Json(userList), new ISyncUserInfoCallback.Stub() {
                        @Override
                        public void onSuccess(final List<UserDetail> userList) {
                            WLog.d(TAG, "--> getUserInfo success! size: " + userList.size());
                            //缓存用户信息
                            CacheUtils.cacheUserDetails(userList);
                            if (!callbackWrapper.isCanceled()) {
                                ((ResultCallback<List<UserDetail>>) callbackWrapper.getCallback()).onSuccessMainThread(userList);
                            }
                        }

                        @Override
                            public void onError(ErrorMsg errorMsg) {
                            if (!callbackWrapper.isCanceled()) {
                                ((ResultCallback<List<UserDetail>>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                            }
                            }
                        });
                    } else {
                        try {
                            List<UserDetail> details = sUserInfoProvider.getUserInfo(userList);
                    //缓存用户信息
                    CacheUtils.cacheUserDetails(details);
                    if (!callbackWrapper.isCanceled()) {
                        ((ResultCallback<List<UserDetail>>) callbackWrapper.getCallback()).onSuccessMainThread(details);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取单个公司信息
     *
     * @param cid            公司ID
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper getCorpInfo(String cid, final ResultCallback<CorpInfo> resultCallback) {
        // Single form; a null or empty result produces no callback.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        getCorpInfo(Collections.singletonList(cid), new ResultCallback<List<CorpInfo>>() {
            @Override
            public void onSuccess(final List<CorpInfo> corpInfos) {
                if (corpInfos!=null&&!corpInfos.isEmpty()&&!callbackWrapper.isCanceled()) {
                    ((ResultCallback<CorpInfo>) callbackWrapper.getCallback()).onSuccessMainThread(corpInfos.get(0));
                }
            }

            @Override
            public void onError(final ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    ((ResultCallback<CorpInfo>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取公司信息
     *
     * @param cidList        需要获取的cid列表
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper getCorpInfo(final List<String> cidList, final ResultCallback<List<CorpInfo>> resultCallback) {
        // Sends the cids in List.toString form.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SyncCorpInfo(cidList.toString(), new ISyncCorpInfoCallback.Stub() {

                    @Override
                    public void onSuccess(final List<CorpInfo> result) {
                        if (!callbackWrapper.isCanceled()) {
                            ((ResultCallback<List<CorpInfo>>) callbackWrapper.getCallback()).onSuccessMainThread(result);
                        }
                    }

                    @Override
                    public void onError(final ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            ((ResultCallback<List<CorpInfo>>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取消息已读状态
     *
     * @param chatTarget     聊天的对象信息
     * @param messageList    需要获取已读状态的消息列表
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper getMessageReadStatus(final ChatTarget chatTarget,
                                                final List<UIMessage> messageList,
                                                final ResultCallback<GetMsgReadStatusResult> resultCallback) {
        // Splits messages into the user's own and received ones, skipping failed and sender-less
        // ones; own messages in helper chats are left out. With both lists empty no call is made
        // and no callback fires. Example: own m1, received m2 and failed m3 send [m1] and [m2].
        // Private, helper and group types 0 and 1 each have their own call.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {

                IGetMsgReadStatusCallback getMsgReadStatusCallback = new IGetMsgReadStatusCallback.Stub() {
                    @Override
                    public void onSuccess(GetMsgReadStatusResult result) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        ((ResultCallback<GetMsgReadStatusResult>) callbackWrapper.getCallback())
                                .onSuccessMainThread(result);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        ((ResultCallback<GetMsgReadStatusResult>) callbackWrapper.getCallback())
                                .onErrorMainThread(errorMsg);
                    }
                };

                List<String> myMsgIds = new ArrayList<>();

                List<String> receiveMsgIds = new ArrayList<>();

                for (UIMessage message : messageList) {
                    if (!message.failedMsg && message.sender != null) {
                        if (message.sender.isLoginUser()) {
                            if (chatTarget.getConversationType() != ConversationType.HELPER)
                                myMsgIds.add(message.id);
                        } else {
                            receiveMsgIds.add(message.id);
                        }
                    }
                }

                if (myMsgIds.isEmpty() && receiveMsgIds.isEmpty()) {
                    return;
                }

                if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
                    mLibHandler.GetSigMsgReadStatusByMsgid(chatTarget.getrCid(), chatTarget.getrUid(),
                            GsonUtil.toJson(myMsgIds), GsonUtil.toJson(receiveMsgIds), getMsgReadStatusCallback);
                }

                // A separate if, but a private target cannot match it, so a supported type makes
                // exactly one call.
                if (chatTarget.getConversationType() == ConversationType.HELPER) {
                    mLibHandler.GetHelperMsgReadStatusByMsgid(GsonUtil.toJson(myMsgIds),
                            GsonUtil.toJson(receiveMsgIds), getMsgReadStatusCallback);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    if (chatTarget.getGroupType() == 0) {
                        mLibHandler.GetGroupMsgReadStatusByMsgid(chatTarget.getGroupId(),
                                GsonUtil.toJson(myMsgIds), GsonUtil.toJson(receiveMsgIds), getMsgReadStatusCallback);
                    } else if (chatTarget.getGroupType() == 1) {
                        mLibHandler.GetHGroupMsgReadStatusByMsgid(chatTarget.getGroupId(),
                                GsonUtil.toJson(myMsgIds), GsonUtil.toJson(receiveMsgIds), getMsgReadStatusCallback);
                    }
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 搜索消息
     *
     * @param keyword        搜索关键字
     * @param chatTarget     聊天的对象信息
     * @param pageSize       分页加载每页数量
     * @param pageNum        分页加载页码
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper searchMessage(final String keyword, final ChatTarget chatTarget, final int pageSize, final int pageNum,
                                         final PageResultCallback<UIMessage> resultCallback) {
        // Passes the target's group id and peer ids whatever its type; the page is last when fewer
        // than pageSize results come back. Example: pageSize 20 with 20 results is not last, with
        // 7 it is.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SearchMsg(keyword, pageSize, pageNum, chatTarget.getGroupId(),
                        chatTarget.getrCid(), chatTarget.getrUid(), new ISearchMsgCallback.Stub() {
                            @Override
                            public void onSuccess(SearchMsgResult searchMsgResult) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((PageResultCallback<UIMessage>) callbackWrapper.getCallback()).
                                            onSuccessMainThread(messageMapper.transformSearchMsgItemList(searchMsgResult.getDatas())
                                                    , searchMsgResult.getDatas().size() < pageSize);
                                }
                            }

                            @Override
                            public void onError(ErrorMsg errorMsg) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((PageResultCallback<UIMessage>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                                }
                            }
                        });
            }
        });
        return callbackWrapper;
    }

    /**
     * 按类别搜索会话，结果按类别分组
     *
     * @param type           搜索类别
     * @param keyword        关键字
     * @param pageSize       每页显示数量
     * @param pageNum        页码
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper searchSession(final int type, final String keyword, final int pageSize, final int pageNum,
                                         final ResultCallback<List<SearchSessionGroup>> resultCallback) {
        // Groups items by type in order of first appearance; a group is marked hasMore when its
        // type is among the result's page flags. Example: items of types 2, 1, 2 with flags [1]
        // give group 2 with two items and group 1 with hasMore.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SearchSession(type, IMUtils.currentLanguage.name(), keyword, pageSize, pageNum, new ISearchSessionCallback.Stub() {
                    @Override
                    public void onSuccess(RawSearchSessionResult result) {
                        List<SearchSessionItem> list = result.getDatas();
                        int[] flags = result.getPageFlags();
                        Set<Integer> pageFlag = new HashSet<>();
                        if (flags != null && flags.length > 0) {
                            for (int i : flags) {
                                pageFlag.add(i);
                            }
                        }

                        SparseArray<SearchSessionGroup> temp = new SparseArray<>();
                        List<SearchSessionGroup> resultGroup = new ArrayList<>();
                        if (list != null) {
                            for (SearchSessionItem item : list) {
                                SearchSessionGroup group = temp.get(item.getType());
                                if (group == null) {
                                    group = new SearchSessionGroup();
                                    temp.put(item.getType(), group);
                                    if (pageFlag.contains(item.getType())) {
                                        group.hasMore = true;
                                    }
                                    group.type = item.getType();
                                    resultGroup.add(group);
                                }
                                group.itemList.add(messageMapper.transformSearchSessionItem(item));
                            }
                        }
                        if (!callbackWrapper.isCanceled()) {
                            ((ResultCallback<List<SearchSessionGroup>>) callbackWrapper.getCallback()).onSuccessMainThread(resultGroup);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            ((ResultCallback<List<SearchSessionGroup>>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 申请添加好友
     *
     * @param target   需要加的好友对象信息
     * @param msg      验证消息
     * @param callback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper applyFriend(final User target, final String msg, final Callback callback) {

        // Forwards through DefaultCallback, so cancelling does not stop delivery; removeFriend
        // below does the same.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.UserApplyFriend(target.getCid(), target.getUid(), msg, new DefaultCallback((Callback) callbackWrapper.getCallback()));
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取用户好友列表
     *
     * @param start          分页加载的起始点，为null时从头开始
     * @param pageNum        页码
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper getUserFriends(final User start, final int pageNum,
                                          final PageResultCallback<UserRelationData> resultCallback) {

        // A null start pages from the beginning with "0"/"0".
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                String startCid;
                String startUid;
                if (start == null) {
                    startCid = "0";
                    startUid = "0";
                } else {
                    startCid = start.getCid();
                    startUid = start.getUid();
                }
                mLibHandler.GetUserFriend(startCid, startUid, pageNum, new IGetUserFriendsCallback.Stub() {
                    @Override
                    public void onSuccess(List<UserRelationData> datas, boolean isLastPage) {
                        if (!callbackWrapper.isCanceled()) {
                            ((PageResultCallback<UserRelationData>) callbackWrapper.getCallback()).onSuccessMainThread(datas, isLastPage);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            ((PageResultCallback<UserRelationData>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });

        return callbackWrapper;
    }

    /**
     * 搜索用户好友信息
     *
     * @param filter         搜索条件
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper searchUserFriends(
            final SearchUserFilter filter, final ResultCallback<List<UserRelationData>> resultCallback) {

        // Passes the filter's fields to the service as given.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SearchUserInfo(filter.getFlag(), filter.getPhone(), filter.getEmail(),
                        filter.getAccount(), filter.getCorpName(), new ISearchUserFriendsCallback.Stub() {
                            @Override
                            public void onSuccess(List<UserRelationData> datas) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((ResultCallback<List<UserRelationData>>) callbackWrapper.getCallback()).onSuccessMainThread(datas);
                                }
                            }

                            @Override
                            public void onError(ErrorMsg errorMsg) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((ResultCallback<List<UserRelationData>>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                                }
                            }
                        });
            }
        });
        return callbackWrapper;
    }

    /**
     * 移除好友
     *
     * @param target   需要移除的好友对象信息
     * @param callback 结果回调
     * @return 可用于取消请求的回调包装类
     */

    public CallbackWrapper removeFriend(final User target, final Callback callback) {

        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.UserRemoveFriend(target.getCid(), target.getUid(), new DefaultCallback((Callback) callbackWrapper.getCallback()));
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取好友关系
     *
     * @param user           自己
     * @param userList       需要查询关系的用户列表
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public <T extends User> CallbackWrapper getUserRelation(final User user, final List<T> userList,
                                                            final ResultCallback<List<UserRelationData>> resultCallback) {

        // Serialises the users with IMUtils and returns the relations unchanged.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetFriendRelation(user.getCid(), user.getUid(), IMUtils.parseUserList2Json(userList),
                        new ISearchUserFriendsCallback.Stub() {
                            @Override
                            public void onSuccess(List<UserRelationData> datas) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((ResultCallback<List<UserRelationData>>) callbackWrapper.getCallback()).onSuccessMainThread(datas);
                                }
                            }

                            @Override
                            public void onError(ErrorMsg errorMsg) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((ResultCallback<List<UserRelationData>>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                                }
                            }
                        });
            }
        });
        return callbackWrapper;
    }

    public CallbackWrapper combineForwardMsg(final List<ChatTarget> chatTargetList/*目的聊天对象*/, final ChatTarget sourceTarget,
                                             final List<UIMessage> messageList, ResultCallback<List<CombineForwardResult>> callback) {
        // Combines messages and forwards them to several targets. Sources other than private,
        // group or helper return an idle wrapper. More than 20 targets or 100 messages are logged,
        // and the task then uses only the first 20 targets and first 100 message ids. Each notice
        // in the result becomes a target plus a UIMessage built from the same combined body, with
        // the notice's message id as id and record id and the current time.
        final CallbackWrapper<ResultCallback<List<CombineForwardResult>>> callbackWrapper = new CallbackWrapper(callback);
        if ((sourceTarget.getConversationType() != ConversationType.PRIVATE) && (sourceTarget.getConversationType() != ConversationType.GROUP)
                && (sourceTarget.getConversationType() != ConversationType.HELPER)) {
            return callbackWrapper;
        }
        if (chatTargetList.size() > 20) {
            WLog.e(TAG, "不支持20以上聊天对象合并转发", new Object[0]);
        }
        if (messageList.size() > 100) {
            WLog.e(TAG, "不支持100条以上消息合并转发", new Object[0]);
        }
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                JSONObject params = new JSONObject();
                JSONArray users = new JSONArray();
                JSONArray group_ids = new JSONArray();
                for (int i = 0; i < Math.min(chatTargetList.size(), 20); i++) {
                    ChatTarget target = chatTargetList.get(i);
                    if (target.getConversationType() == ConversationType.PRIVATE
                            || target.getConversationType() == ConversationType.HELPER) {
                        JSONObject user = new JSONObject();
                        user.put("cid", target.getrCid());
                        user.put("uid", target.getrUid());
                        users.put(user);
                    } else if (target.getConversationType() == ConversationType.GROUP) {
                        group_ids.put(target.getGroupId());
                    }
                }

                JSONObject recv_obj = new JSONObject();
                recv_obj.put("users", users);
                recv_obj.put("group_ids", group_ids);
                params.put("recv_obj", recv_obj);

                JSONObject source = new JSONObject();
                source.put("flag", sourceTarget.getConversationType() == ConversationType.GROUP ? 1 : 0);
                // Flag 1 with a group id marks a group source; flag 0 with the peer's ids marks a
                // one-to-one source.
                if (sourceTarget.getConversationType() == ConversationType.GROUP) {
                    source.put("flag", 1);
                    source.put("group_id", sourceTarget.getGroupId());
                } else if (sourceTarget.getConversationType() == ConversationType.PRIVATE
                        || sourceTarget.getConversationType() == ConversationType.HELPER) {
                    source.put("flag", 0);
                    JSONObject user = new JSONObject();
                    user.put("cid", sourceTarget.getrCid());
                    user.put("uid", sourceTarget.getrUid());
                    source.put("user", user);
                }
                params.put("source", source);

                Msg msg = messageCreator.createCombineMessages(messageList, sourceTarget);
                params.put("msg", GsonUtil.toJson(msg));

                JSONArray msgids = new JSONArray();
                for (int i = 0; i < Math.min(messageList.size(), 100); i++) {
                    msgids.put(messageList.get(i).id);
                }
                params.put("msgids", msgids);
                String cliMsgId = mLibHandler.GetCliMsgId();
                params.put("cli_msgid", cliMsgId);

                mLibHandler.ForwardMsg(params.toString(), new IForwardMsgCallback.Stub() {
                    @Override
                    public void onSuccess(CombineForwardMsgResult result) {
                        if (!callbackWrapper.isCanceled()) {
                            List<CombineForwardMsgResult.Source> notice = result.getNotice();
                            List<CombineForwardResult> resultList = new ArrayList<>();
                            if (notice != null && !notice.isEmpty()) {
                                for (CombineForwardMsgResult.Source source : notice) {
                                    ChatTarget target = null;
                                    if (source.getFlag() == 0) {//是个体聊天
                                        User user = source.getUser();
                                        if (user != null) {
                                            target = ChatTarget.getSingleMsgTarget(user.getCid(), user.getUid());
                                        }
                                    } else if (source.getFlag() == 1) {//群聊
                                        if (!TextUtils.isEmpty(source.getGroup_id())) {
                                            target = ChatTarget.getGroupMsgTarget(source.getGroup_id());
                                        }
                                    }
                                    if (target == null) {
                                        continue;
                                    }

                                    //处理回调
                                    CombineForwardResult forwardResult = new CombineForwardResult();
                                    forwardResult.chatTarget = target;

                                    Message m = new Message();
                                    m.setMsgO(msg);
                                    UIMessage message = messageMapper.transformMessage(m);
                                    message.id = source.getMsgid();
                                    message.chatRecordId = source.getMsgid();
                                    message.time = System.currentTimeMillis();
                                    forwardResult.message = message;
                                    resultList.add(forwardResult);
                                }
                            }

                            callbackWrapper.getCallback().onSuccessMainThread(resultList);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Forward paging of 10 from startMsgId.
     */
    public CallbackWrapper getCombineMsg(String originMsgId, ChatTarget chatTarget, String startMsgId, PageResultCallback<UIMessage> resultCallback) {
        return getCombineMsg(originMsgId, chatTarget, startMsgId, false, 10, resultCallback);
    }

    /**
     * Pages the messages inside a combined message. The start id is shifted by one in the paging
     * direction so the start message itself is skipped: "500" becomes 501 forward, or 499 with
     * reverse, which also sets order 1. A non-numeric start sends no start. Private and group
     * sources carry their ids; others carry only msgid.
     */
    public CallbackWrapper getCombineMsg(final String originMsgId, final ChatTarget chatTarget, final String startMsgId, final boolean reverse, final int size,
                                         PageResultCallback<UIMessage> resultCallback) {
        final CallbackWrapper<PageResultCallback<UIMessage>> callbackWrapper = new CallbackWrapper(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                JSONObject params = new JSONObject();

                JSONObject source = new JSONObject();
                if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
                    source.put("flag", 0);
                    JSONObject user = new JSONObject();
                    user.put("cid", chatTarget.getrCid());
                    user.put("uid", chatTarget.getrUid());
                    source.put("user", user);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    source.put("flag", 1);
                    source.put("group_id", chatTarget.getGroupId());
                }
                source.put("msgid", originMsgId);
                params.put("source", source);
                if (!TextUtils.isEmpty(startMsgId)) {
                    try {
                        long start = Long.valueOf(startMsgId);
                        if (reverse) {
                            start -= 1;
                        } else {
                            start += 1;
                        }
                        params.put("start", start);
                    } catch (Exception e) {

                    }
                }
                if (reverse) {
                    params.put("order", 1);
                }
                params.put("max_num", size);
                mLibHandler.GetCombineMsg(params.toString(), new IGetPagedMessageCallback.Stub() {
                    @Override
                    public void onSuccess(List<Message> msgList, boolean isLastPage) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(messageMapper.transformMessage(msgList), isLastPage);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Parses the returned app key JSON into an AvCallKey and logs its mid before delivery.
     */
    public CallbackWrapper<ResultCallback<AvCallKey>> getAvCallKey(final ResultCallback<AvCallKey> resultCallback) {
        final CallbackWrapper<ResultCallback<AvCallKey>> callbackWrapper = new CallbackWrapper(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetAppKey(0L, new IGetAppKeyCallback.Stub() {
                    @Override
                    public void onSuccess(String appKey) {
                        if (!callbackWrapper.isCanceled()) {
                            final AvCallKey avCallKey = GsonUtil.getObject(appKey, AvCallKey.class);
                            WLog.d("ChatLogger", "mid: " + avCallKey.mid, new Object[0]);
                            callbackWrapper.getCallback().onSuccessMainThread(avCallKey);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Defaults: messageType -1 and a page size of 25.
     */
    public CallbackWrapper<PageResultCallback<UIMessage>> getMessageList(ChatTarget chatTarget/*对方聊天对象*/, String startMsgId, String endMsgId, PageResultCallback<UIMessage> callback) {
        return getMessageList(chatTarget, startMsgId, endMsgId, -1, 25, callback);
    }

    /**
     * Maps messageType to a kind with IMUtils.getFilterMsgType and pages between the two ids; only
     * private and group targets make a call.
     */
    public CallbackWrapper<PageResultCallback<UIMessage>> getMessageList(final ChatTarget chatTarget/*对方聊天对象*/, final String startMsgId, final String endMsgId,
                                                                         final int messageType, final int pageNum, PageResultCallback<UIMessage> callback) {
        final CallbackWrapper<PageResultCallback<UIMessage>> callbackWrapper = new CallbackWrapper(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                IGetPagedMessageCallback resultCallback = new IGetPagedMessageCallback.Stub() {
                    @Override
                    public void onSuccess(List<Message> msgList, boolean isLastPage) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(messageMapper.transformMessage(msgList), isLastPage);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }

                };
                int kind = IMUtils.getFilterMsgType(messageType);

                if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
                    mLibHandler.GetPPChatMsg(chatTarget.getrCid(), chatTarget.getrUid(), startMsgId, endMsgId, kind, pageNum, resultCallback);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    mLibHandler.GetGroupMsg(chatTarget.getGroupId(), startMsgId, endMsgId, kind, pageNum, resultCallback);
                }

            }
        });
        return callbackWrapper;
    }


    //IPC回调接口包装类
    private class DefaultSendMessageCallback extends ISendMessageCallback.Stub {
        /**
         * The locally built message, used to copy its id and time onto results and to save it as
         * failed on error.
         */
        Message localMessage;
        SendMessageCallback callback;

        DefaultSendMessageCallback(Message localMessage, SendMessageCallback callback) {
            this.localMessage = localMessage;
            this.callback = callback;
        }

        @Override
        public void onMessageAction(MessageAction messageAction, Message message) {
            // Decorates the service's message before delivery: marked read, unread 1 for
            // one-to-one, cached member count minus 1 for groups or 0 when uncached, and the local
            // client id and time copied over, as the attached event used them. Example: a cached
            // group of 6 shows 5 unread.
            message.setRead_status(true);//因为是自己，默认成已读
            if (!TextUtils.isEmpty(message.getTo_uid()) && !TextUtils.isEmpty(message.getTo_cid())) {
                message.setUnread_num(1);
            } else if (!TextUtils.isEmpty(message.getGroup_id())) {//群聊
                Group group = CacheUtils.getCachedGroup(message.getGroup_id());
                message.setUnread_num((group != null) ? group.getUser_num() - 1 : 0);//因为是自己，所以减一
            }
            message.setCli_msgid(localMessage.getCli_msgid());//统一使用本地消息的cli_msgid和时间
            message.setMsgtime(localMessage.getMsgtime());

            UIMessage uiMessage = messageMapper.transformMessage(message);
            findUserAvatar(uiMessage.sender);
            if (callback != null) {
                callback.onMessageActionMainThread(messageAction, uiMessage);
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            // On failure the caller gets the error, then a failed action for the local message,
            // and the message is stored as failed for a later resend.
            if (callback != null) {
                callback.onErrorMainThread(errorMsg);
            }
            if (callback != null) {
                callback.onMessageActionMainThread(new MessageAction(MessageAction.MessageStatus.failed), messageMapper.transformMessage(localMessage));
            }

            internalSaveFailedMsg(localMessage);//内部增量缓存没有存储成功的消息
        }
    }

    /**
     * Filters service status reports before handing them to StatusListener: code 3 is dropped
     * while this client is CONNECTING, so listeners do not receive it during a login. Kick events
     * pass straight through.
     */
    public class DefaultConnectionStatusListener extends IConnectionStatusListener.Stub {

        IpcCallbackProxy<StatusListener> ipcCallbackProxy;

        DefaultConnectionStatusListener(IpcCallbackProxy<StatusListener> ipcCallbackProxy) {
            this.ipcCallbackProxy = ipcCallbackProxy;
        }

        @Override
        public void onChanged(int status) {
            if (ipcCallbackProxy != null) {
                if (status == 3
                        && mConnectionStatus == ConnectionStatus.CONNECTING) {//忽略C++
                    return;
                }
                ipcCallbackProxy.callback.onChanged(status);
            }
        }

        @Override
        public void onKicked(BeForceLogoutObject forceLoginInfo) {
            if (ipcCallbackProxy != null) {
                ipcCallbackProxy.callback.onKicked(forceLoginInfo);
            }
        }

        @Override
        public void onBeKickOutTeam() {
            if (ipcCallbackProxy != null) {
                ipcCallbackProxy.callback.onBeKickOutTeam();
            }
        }
    }

    /**
     * Receives status events and fans them out to registered listeners on the main thread.
     * lastStatus starts as DISCONNECTED and changes only in onStatusChange; a kick clears the
     * login cache so no relogin follows, while a team removal only notifies.
     */
    private class StatusListener extends IConnectionStatusListener.Stub {
        private ConnectionStatus lastStatus = ConnectionStatus.DISCONNECTED;
        private List<ConnectionStatusListener> sConnectionListeners = new ArrayList<>();

        void registerConnectionListener(ConnectionStatusListener sConnectionListener) {
            sConnectionListeners.add(sConnectionListener);
        }

        void unregisterConnectionListener(ConnectionStatusListener sConnectionListener) {
            sConnectionListeners.remove(sConnectionListener);
        }

        @Override
        public void onChanged(int status) {
            onStatusChange(ConnectionStatus.getConnectionStatusByCode(status));
        }

        @Override
        public void onKicked(final BeForceLogoutObject forceLoginInfo) {
            // KICKED_OFFLINE_BY_OTHER_CLIENT is reported and relogin disabled before listeners
            // hear about the kick.
            onStatusChange(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            clearLoginCache();
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!sConnectionListeners.isEmpty()) {
                        BeForceLogoutInfo info = BeForceLogoutInfo.transformBeForceLogoutObject(forceLoginInfo);
                        for (ConnectionStatusListener listener : sConnectionListeners) {
                            listener.onKicked(info);
                        }
                    }
                }
            });
        }

        @Override
        public void onBeKickOutTeam() {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!sConnectionListeners.isEmpty()) {
                        for (ConnectionStatusListener listener : sConnectionListeners) {
                            listener.onBeKickOutTeam();
                        }
                    }
                }
            });
        }

        /**
         * CONNECTED resets the reconnect counter. DISCONNECTED and SERVER_INVALID are ignored
         * entirely while the service reports a connection; otherwise a delayed reconnect is queued
         * and processing continues. Listeners are called only when the status differs from
         * lastStatus. Example: CONNECTED twice in a row dispatches once.
         */
        private void onStatusChange(ConnectionStatus status) {
            WLog.d(TAG, "--- onStatusChange " + lastStatus.name() + " ---> " + status.name(), new Object[0]);
            if (status.equals(ConnectionStatus.CONNECTED)) {
                mReconnectCount = 0;
            } else if (status == ConnectionStatus.DISCONNECTED || status == ConnectionStatus.SERVER_INVALID) {
                if (isConnected()) {
                    WLog.d(TAG, "onStatusChange -> isConnected true; 无需重连", new Object[0]);
                    return;
                } else {
                    WLog.d(TAG, "onStatusChange -> postReconnectRunnable", new Object[0]);
                    postReconnectRunnable();
                }
            }

            if (lastStatus != status) {//状态变化时再回调
                lastStatus = status;
                dispatchConnectionStatus(lastStatus);

            }
        }

        /**
         * Posts to the main thread; the listener list is read when the post runs, not when it is
         * made.
         */
        private void dispatchConnectionStatus(final ConnectionStatus status) {//回调放主线程
            WLog.d(TAG, "dispatchConnectionStatus: " + status.name(), new Object[0]);
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!sConnectionListeners.isEmpty()) {
                        for (ConnectionStatusListener listener : sConnectionListeners) {
                            listener.onChanged(status);
                        }
                    }
                }
            });
        }
    }

    /**
     * Ignored before init, while sStatusListener is still null.
     */
    public static void registerConnectionStatusListener(ConnectionStatusListener statusListener) {
        if (sStatusListener != null) {
            sStatusListener.registerConnectionListener(statusListener);
        }
    }

    /**
     * Also ignored before init.
     */
    public static void unregisterConnectionStatusListener(ConnectionStatusListener statusListener) {
        if (sStatusListener != null) {
            sStatusListener.unregisterConnectionListener(statusListener);
        }
    }

    /**
     * Ignored before init even though it adds to sReceiveMessageListeners; afterwards the shared
     * list reaches the receive listener.
     */
    public static void registerOnReceiveMessageListener(OnMessageReceivedListener listener) {
        if (sStatusListener != null) {
            sReceiveMessageListeners.add(listener);
        }

    }

    /**
     * Removes from the shared list, also only after init.
     */
    public static void unregisterOnReceiveMessageListener(OnMessageReceivedListener listener) {
        if (sStatusListener != null) {
            sReceiveMessageListeners.remove(listener);
        }
    }

    /**
     * Likewise ignored before init.
     */
    public static void registerLocationThumbnailGenerator(ILocationThumbnailProvider generator) {
        if (sStatusListener != null) {
            sLocationThumbnailGenerator = generator;
        }
    }

    /**
     * Falls back to the default provider when no override is set; both are null before init.
     */
    public static ILocationThumbnailProvider getLocationThumbnailGenerator() {
        if (sLocationThumbnailGenerator == null)
            return defaultThumbnailGenerator;
        return sLocationThumbnailGenerator;
    }

    /**
     * Sets the override that getFileUrlGenerator prefers; unlike the listener registers it works
     * before init.
     */
    public static void registerDefaultFileUrlGenerator(FileUrlGenerator generator) {
        fileUrlGenerator = generator;
    }

    /**
     * Override first, then the default created by initSDK.
     */
    public static FileUrlGenerator getFileUrlGenerator() {
        if (fileUrlGenerator == null)
            return defaultFileUrlGenerator;
        return fileUrlGenerator;
    }

    /**
     * Stored statically; it is read by each later server conversation-list build.
     */
    public static void registerConversationItemCustomization(ConversationItemCustomization itemCustomization) {
        WeaverIMClient.conversationItemCustomization = itemCustomization;
    }

    /**
     * Registering null disables file uploads for sendMessage and modifyGroupAvatar.
     */
    public static void registerIUploadClient(IUploadClient uploadClient) {
        sUploadClient = uploadClient;
    }

    /**
     * Once set, user-info lookups bypass SyncUserInfo.
     */
    public static void registerUserInfoProvider(IUserInfoProvider userInfoProvider) {
        sUserInfoProvider = userInfoProvider;
    }

    /**
     * May be null when the host app registered no client.
     */
    public static IUploadClient getUploadClient() {
        return sUploadClient;
    }

    /**
     * Read by resolveConversationListResult on each server conversation-list build.
     */
    public static void needCustomConsult(boolean flag) {
        needCustomConsult = flag;
    }

    /**
     * Synchronous database read on the caller's thread; null when no row exists.
     */
    public UISysGroup loadSysGroupById(long sysGroupId) {
        SysGroupEntityWithI18N sysGroupEntity = IMDatabase.getInstance().sysGroupDao().loadSysGroupById(sysGroupId);
        if (sysGroupEntity != null) {
            return sysGroupMapper.transformSysGroupEntity(sysGroupEntity);
        }
        return null;
    }

    /**
     * Same pattern for system message types; null when no row exists.
     */
    public UISysMsgType loadSysMsgTypeById(long sysTypeId) {
        SysTypeEntityWithI18n sysTypeEntity = IMDatabase.getInstance().sysTypeDao().loadSysType(sysTypeId);

        if (sysTypeEntity != null) {
            return sysTypeMapper.transformSysTypeEntity(sysTypeEntity);
        }
        return null;
    }
}
