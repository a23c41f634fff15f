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

public class WeaverIMClient implements NetworkChangedListener {

	public static final String TAG = WeaverIMClient.class.getSimpleName();
	public static final int MSG_PAGE_NUM = 10;
	public static final String SDK_TAG = "SDK_TAG";

	private int activityCounter;  //Activity计数器, 默认初始值为0
	private int mLoginStatus = 1;
	private boolean isBinding = false;
	private long bindStartTime;
	private ReconnectRunnable mReconnectRunnable;
	private BinderReconnectRunnable mBinderReconnectRunnable;
	private ConnectionStatus mConnectionStatus = ConnectionStatus.DISCONNECTED;
	private User mCurrentUser;
	private IHandler mLibHandler;
	private Context mContext;
	private static boolean needCustomConsult;
	private static ConversationItemCustomization conversationItemCustomization;

	private ReceiveMessageListener mReceiveMessageListener;
	private ExecutorService mCachedThreadPool;

	private static StatusListener sStatusListener;
	private static List<OnMessageReceivedListener> sReceiveMessageListeners;
	private static ILocationThumbnailProvider defaultThumbnailGenerator;
	private static ILocationThumbnailProvider sLocationThumbnailGenerator;
	private static FileUrlGenerator defaultFileUrlGenerator;
	private static FileUrlGenerator fileUrlGenerator;
	private static IUploadClient sUploadClient;
	private static IUserInfoProvider sUserInfoProvider;

	private MessageCreator messageCreator;
	private MessageMapper messageMapper;
	private ConversationItemMapper conversationItemMapper;
	private SysTypeMapper sysTypeMapper;
	private SysGroupMapper sysGroupMapper;
	private UserStatusMapper userStatusMapper;

	public static WeaverIMClient getInstance() {
		return SingletonHolder.sInstance;
	}

	private static class SingletonHolder {
		@SuppressLint("StaticFieldLeak")
		static WeaverIMClient sInstance = new WeaverIMClient();
	}

	public static void init(Context context) {
		getInstance().initSDK(context);
	}

	/**
	 * 初始化 SDK, 只在主进程里执行
	 *
	 * @param context Context
	 */
	private void initSDK(Context context) {
		LogUtils.d(SDK_TAG, "init sdk...");
		String currentProcessName = SystemUtils.getCurrentProcessName(context);
		String mainProcessName = context.getPackageName();
		SharedPreferencesUtil.init(context);
		AppUtils.initContext(context);
		// Preferences and AppUtils are set up in every process. The rest of the setup, including
		// binding the service, happens only in the main process.
		if (!TextUtils.equals(currentProcessName, mainProcessName)) {
			//非主进程, 不初始化
			return;
		}
		// The lifecycle callbacks are registered only when an Application is passed. With any
		// other Context, foreground and background changes are never reported.
		if (context instanceof Application) {
			((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity activity) {
					// The counter moves 0→1 on the first started activity, meaning the app is in
					// the foreground. It moves 1→0 on the last stopped one, meaning it is in the
					// background. Start and stop are counted rather than resume and pause, so
					// switching between activities does not flip the state.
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
		mContext = context.getApplicationContext();

		ResourcesUtils.init(mContext);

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
		setupReconnectManager(); //监听网络变化

		mReceiveMessageListener = new ReceiveMessageListener(sReceiveMessageListeners, messageMapper);

		String userId = SharedPreferencesUtil.getLoginUid();
		String companyId = SharedPreferencesUtil.getLoginCid();
		String userName = SharedPreferencesUtil.getLoginName();
		// messageCreator stays null until a uid, cid and name have all been saved.
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(userName)) {
			messageCreator = new MessageCreator(userId, companyId, userName);
		}
	}

	/**
	 * Both calls come from the activity counter in initSDK. Going to the foreground re-checks the
	 * connection and pushes the status out. Any RemoteException, or a null handler, ends in a
	 * deferred rebind instead. The return skips that rebind only when the calls succeed.
	 */
	private void onAppBackgroundChanged(boolean inForeground) {
		WLog.d(TAG, "onAppBackgroundChanged... inForeground: " + inForeground);
		try {
			if (mLibHandler != null) {
				if (inForeground) {
					boolean isConnected = mLibHandler.IsConnected();
					WLog.d(TAG, "onAppBackgroundChanged... LibHandler is " + (isConnected ? "" : "not ") + "connected");
					if (!isConnected) {
						if (mConnectionStatus == ConnectionStatus.CONNECTED) {
							sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.DISCONNECTED);
						}
						postReconnectRunnable(true);
					} else {
						// The status is reported as CONNECTED every time the app comes to the
						// foreground, even when it already was.
						sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.CONNECTED);
					}
				}
				mLibHandler.SetStatusChange(inForeground ? 1 : 2, null);//通知Im后台前台切换
				return;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		postBinderReconnectRunnable();
	}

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

	private void postReconnectRunnable() {
		postReconnectRunnable(false);
	}

	private int mReconnectCount = 0;

	/**
	 * At most one ReconnectRunnable is pending at a time. A deferred call waits 3 s.
	 * mReconnectCount is only ever incremented here.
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

	private void postBinderReconnectRunnable() {
		postBinderReconnectRunnable(false);
	}

	/**
	 * Binds the IHandler service, either at once or after 2 s. It does nothing while a bind is in
	 * progress (isBinding) or already queued (mBinderReconnectRunnable non-null), so repeated
	 * calls never stack binds. The guard is checked and set on whichever thread calls, and nothing
	 * locks it.
	 */
	private void postBinderReconnectRunnable(boolean imme) {
		LogUtils.stackTrace(TAG, "postBinderReconnectRunnable... is binding? " + (isBinding || mBinderReconnectRunnable != null));
		if (!isBinding && mBinderReconnectRunnable == null) {
			if (imme) {
				// With imme, the runnable runs synchronously on the calling thread. reconnectIpc
				// relies on this: mBinderLatch is replaced before it calls await.
				mBinderReconnectRunnable = new BinderReconnectRunnable();
				mBinderReconnectRunnable.run();
			} else {
				MainHandler.postDelay(mBinderReconnectRunnable = new BinderReconnectRunnable(), 2000);
			}
		}
		// This is a safety reset. If onServiceConnected never arrives, isBinding would stay true
		// and block every later bind. Every call, including ones that bound nothing, queues
		// another reset 5 s later. That reset can also clear a bind that is still genuinely in
		// progress.
		MainHandler.postDelay(new Runnable() {
			@Override
			public void run() {
				isBinding = false;
			}
		}, 5000);
	}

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
						// The binder is alive but the socket is down, so only the login is redone.
						// A failure reaches the catch and triggers a rebind instead.
						reLoginIm(null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				WLog.d(TAG, CommonUtils.convertException(e));
				postBinderReconnectRunnable();
			} finally {
				// This is cleared in finally, so a later postReconnectRunnable can schedule a new
				// attempt even if this one threw.
				mReconnectRunnable = null;
			}
		}
	}

	/**
	 * Only a DeadObjectException as the cause kills the IPC process and forces a rebind. Every
	 * other exception is only logged.
	 */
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

	private class BinderReconnectRunnable implements Runnable {
		@Override
		public void run() {
			try {
				// If already bound, this only pings the service. A dead binder throws, and the
				// throw is just logged.
				if (mLibHandler != null) {
					mLibHandler.IsConnected();
				} else {
					LogUtils.d(SDK_TAG, "-------> bind WeaverService");
					Intent service = new Intent(mContext, WeaverService.class);
					// The latch is recreated for each bind so that waiters in reconnectIpc block
					// until this particular bind finishes.
					mBinderLatch = new CountDownLatch(1);
					isBinding = true;
					bindStartTime = System.currentTimeMillis();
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

	private CountDownLatch mBinderLatch;
	private CountDownLatch mDatabaseLatch;
	private CountDownLatch mCdnConfigLatch;
	private CountDownLatch initImClientLatch;

	private ServiceConnection mAidlConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			LogUtils.d(SDK_TAG, "-----> bind WeaverService onServiceConnected! cost " + (System.currentTimeMillis() - bindStartTime) + "ms");
			try {
				mLibHandler = IHandler.Stub.asInterface(service);
				initReceiver();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The latch is counted down in finally, so a waiter is released even if
				// initReceiver throws. postReconnectRunnable then checks the connection 3 s later.
				isBinding = false;
				mBinderLatch.countDown();
			}
			postReconnectRunnable();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			LogUtils.e(SDK_TAG, "-----> bind WeaverService onServiceDisconnected!");
			isBinding = false;
			mLibHandler = null;
			postBinderReconnectRunnable();
		}
	};

	@Override
	public void onAvailable(int type) {
		// Reconnect immediately only when the loss was recorded by onLost. Other states are left
		// to the existing reconnect logic.
		WLog.d(TAG, "onAvailable(只有 NETWORK_UNAVAILABLE 才会触发重连), Connection Status: " + mConnectionStatus);
		if (mConnectionStatus == ConnectionStatus.NETWORK_UNAVAILABLE) {
			postReconnectRunnable(true);
		}
	}

	@Override
	public void onLost() {
		WLog.d(TAG, "onLost... 检测到网络丢失");
		// Here 1 is passed as the network-change type to the IPC process. The status is set to
		// NETWORK_UNAVAILABLE so that onAvailable will react later.
		onAppNetworkChange(1);
		sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.NETWORK_UNAVAILABLE);
		postReconnectRunnable();
	}

	private void setupReconnectManager() {
		NetworkManager.init(mContext, this);
	}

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

	private static final int I18N_RESOURCE_VERSION = 153;
	private static final String I18N_RESOURCE_ASSET_NAME = "I18N";
	private static final int SYS_GROUP_RESOURCE_VERSION = 46;
	private static final String SYS_GROUP_RESOURCE_ASSET_NAME = "SYS_GROUP";
	private static final String MAX_MSG_ID = "-1";
	private static final String MIN_MSG_ID = "0";

	private void initReceiver() {
		try {
			// The status listener is wrapped in a proxy so it can cross the process boundary. Both
			// listeners must be registered again after each rebind, because a new service instance
			// holds none.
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

	/**
	 * Every IPC call goes through here and runs on the executor. If mLibHandler is null, the task
	 * first tries to rebind. If that fails, the task is dropped: onIpcDisconnect(null) reports
	 * nothing to any callback.
	 */
	private void runOnWorkThread(Executable runnable) {
		if (mLibHandler != null) {
			try {
				mCachedThreadPool.submit(new Runnable() {
					@Override
					public void run() {
						try {
							runnable.run();
						} catch (Exception e) {
							e.printStackTrace();
							// A DeadObjectException means the service process has died. Other
							// exceptions are only printed.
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

	private void onIpcDisconnect(Object callback) {
		if (callback != null) {
			if (callback instanceof Callback) {
				((Callback) callback).onErrorMainThread(ErrorMsg.IPC_DISCONNECT);
			} else if (callback instanceof ResultCallback) {
				((ResultCallback) callback).onErrorMainThread(ErrorMsg.IPC_DISCONNECT);
			}
		}
	}

	public void setDebug(final boolean debug) {
		XLog.init(debug ? LogLevel.ALL : LogLevel.NONE);
		runOnWorkThread(new Executable() {
			@Override
			public void run() throws Exception {
				mLibHandler.setDebug(debug);
			}
		});
	}

	private void onAppNetworkChange(final long type) {
		runOnWorkThread(new Executable() {
			@Override
			public void run() throws Exception {
				mLibHandler.OnAppNetworkChange(type, SharedPreferencesUtil.getGCid(), "",
						SharedPreferencesUtil.getLoginCid(), SharedPreferencesUtil.getLoginUid(), 1);

			}
		});
	}

	public void initImClient(final String appKey, final String appTicket, final String userAccount, final String deviceId) {
		// The defaults are push tag "XM_JP" and an empty push token.
		initImClient(appKey, appTicket, userAccount, deviceId, "XM_JP", "");
	}

	/**
	 * The values are saved before the IPC call so they are stored even if the service is not yet
	 * bound. initImClientLatch is released in finally, so waiters never hang when the call throws.
	 * It is never released if the task is dropped because the rebind failed.
	 */
	public void initImClient(String appKey, String appTicket, String userAccount, String deviceId, String pushTag,
							 String pushToken) {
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
					// The host is sent right after init, using the value that setHttpHost last
					// saved.
					mLibHandler.SetHttpHost(SharedPreferencesUtil.getImHost());
					WLog.d(TAG, "runOnWorkThread initImClient success!");

				} finally {
					if (initImClientLatch != null) {
						initImClientLatch.countDown();
					}
				}
			}
		});
	}

	/**
	 * The returned wrapper lets the caller cancel. A canceled wrapper suppresses both the success
	 * and the error delivery.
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
	 * The host is saved first so that a later initImClient resends it to a freshly started
	 * service.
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
	 * Like the host, the path is saved before it is forwarded to the service.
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

	public void initEteamsApi(String eteamsNoAuthFileHost, String socketResourceHost) {
		SharedPreferencesUtil.saveSocketResourceHost(socketResourceHost);
		SharedPreferencesUtil.saveEteamsNoAuthFileHost(eteamsNoAuthFileHost);
	}

}
