package com.zalmevel.teams.imlib;

import android.os.RemoteException;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.mapper.MessageMapper;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ICallback;
import com.zalmevel.teams.imlib.callback.IGetLocalChatCallback;
import com.zalmevel.teams.imlib.callback.IGetPageIndexCallback;
import com.zalmevel.teams.imlib.callback.IGroupCallback;
import com.zalmevel.teams.imlib.callback.IGroupListCallback;
import com.zalmevel.teams.imlib.callback.ISyncSysMsgCallback;
import com.zalmevel.teams.imlib.callback.ISysMsgMarkUnReadByMsgIdCallback;
import com.zalmevel.teams.imlib.callback.InitLocalDataResultCallback;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.UploadCallback;
import com.zalmevel.teams.imlib.callback.result.GetLocalChatResult;
import com.zalmevel.teams.imlib.callback.result.GetPageIndexResult;
import com.zalmevel.teams.imlib.callback.result.InitLocalDataResult;
import com.zalmevel.teams.imlib.callback.result.SyncSysMsgResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkUnReadByMsgIdResult;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.ChatData;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import com.zalmevel.teams.utils.CacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class WeaverIMClient implements NetworkChangedListener {

	private IHandler mLibHandler;

	private User mCurrentUser;

	private MessageMapper messageMapper;

	/**
	 * 初始化本地数据
	 * */
	public CallbackWrapper initLocalHistoryData(final ChatTarget chatTarget, final List<Integer> msgKindList,
			final int pageSize, final ResultCallback<InitLocalDataResult> callback) {
		// The wrapper is returned at once so the caller can cancel; every callback checks
		// isCanceled before delivering on the main thread.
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

				// A null kind list becomes an empty string; otherwise List.toString gives a form
				// like "[1, 2]" for kinds 1 and 2.
				String msgKindJson = (msgKindList == null ? "" : msgKindList.toString());

				// Only PRIVATE, HELPER and GROUP are handled; for any other conversation type no
				// request is made and the callback is never invoked.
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
							// Only the first ChatData entry is used; further entries in the result
							// are ignored.
							messageList = dataList.get(0).getDatas();
						}

						// An absent or empty result still reports success with an empty list, so
						// the caller always gets a non-null list.
						if (messageList == null) {
							messageList = new ArrayList<>();
						}

						// Mapping runs on the binder callback thread before the cancel check, so
						// it is done even if the request was canceled.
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
				// Kept private and deprecated; results follow the same cancel-checked pattern as
				// the public queries.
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
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		// Reuses the batch query with a single id and picks out the matching group from the reply.
		isGroupMember(Collections.singletonList(groupId), isChannel, new ResultCallback<List<Group>>() {
			
			@Override
			public void onSuccess(List<Group> data) {
				if (data != null) {
					for (Group group : data) {
						// A ret value of 1 means member; any other value, or no entry for this id,
						// reports false rather than an error.
						if (groupId.equals(group.getGroup_id())) {
							if (!callbackWrapper.isCanceled()) {
								((ResultCallback) callbackWrapper.getCallback())
										.onSuccessMainThread(group.getRet() == 1);
							}

							// Return so the fallback false below is not delivered a second time.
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
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				final IUploadClient mUploadClient = getUploadClient();
				// With no upload client the method returns silently and the callback is never
				// invoked.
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
							// The cached group's avatar is updated before the server confirms, so
							// the cache can show the new avatar even if the change later fails.
							Group cachedGroup = CacheUtils.getCachedGroup(groupId);
							if (cachedGroup != null) {
								cachedGroup.setAvatar(avatarId);
							}
							
							mLibHandler.ModifyGroupAvatar(groupId, isChannel, avatarId,
									new IGroupCallback.Stub() {

										@Override
										public void onSuccess(final Group groupInfo)
												throws RemoteException {
											// Success reports the uploaded avatar id, not the
											// returned group info.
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

					// Upload progress is not forwarded to the caller.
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
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);

		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				// DefaultCallback is handed the raw callback and never checks isCanceled, so
				// canceling the returned wrapper does not stop this result from being delivered.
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
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				// Requires a current user to be set before the work runs; the constant 1L is
				// passed as given.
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
		// No callback, so the result is discarded; the wrapper is not returned.
		markMessageReadByIds(chatTarget, msgIds, null);
	}
	
	public CallbackWrapper markMessageReadByIds(final ChatTarget chatTarget, final Collection<String> msgIds,
			final Callback callback) {
		final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
		
		// The JSON is built on the caller's thread before the work is queued, so a null msgIds
		// throws here at once rather than on the worker; the copy into a new list also fixes the
		// ids before the caller can change the collection.
		String idsJson = IMUtils.list2JsonArray(new ArrayList<>(msgIds));
		
		runOnWorkThread(new Executable() {

			@Override
			public void run() throws Exception {
				// Unlike the other methods, read-status results bypass the cancel check; the
				// callback may be null, which DefaultCallback tolerates.
				ICallback iCallback = new DefaultCallback((Callback) callbackWrapper.getCallback());
				
				// HELPER is handled separately here rather than with PRIVATE, as in the paging
				// methods; other conversation types send nothing and never call back.
				if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
					mLibHandler.SetSigMsgReadStatusByMsgid(
							chatTarget.getrCid(), chatTarget.getrUid(), idsJson, iCallback);
				} else if (chatTarget.getConversationType() == ConversationType.GROUP) {
					// Group type 0 and 1 go to different read-status calls; any other group type
					// sends nothing and the callback is never invoked.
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
	 * Forwards results straight to the callback with a null check but no cancel check.
	 */
	private static class DefaultCallback extends ICallback.Stub {

		Callback callback;

		DefaultCallback(final Callback callback) {
			this.callback = callback;
		}

		@Override
		public void onSuccess() throws RemoteException {
			if (callback != null) {
				callback.onSuccessMainThread();
			}
		}

		@Override
		public void onError(final ErrorMsg errorMsg) throws RemoteException {
			if (callback != null) {
				callback.onErrorMainThread(errorMsg);
			}
		}

	}

}
