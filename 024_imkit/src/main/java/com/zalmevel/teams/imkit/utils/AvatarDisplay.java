/*
 * Resolves avatar images for people, groups and system groups, either into a Displayable view or
 * into a Bitmap. On the view path, displayPersonalAvatar picks a fixed helper image, a known
 * portrait URI, a cached user detail or a remote lookup. When the user has no picture it falls
 * back to drawPersonalAvatar, which generates a bitmap from the name and saves it as a cache file.
 * The view's tag holds the UserInfo, and async results check it before drawing. The Bitmap methods
 * block on a CountDownLatch until the client's callback fires, then download through Fresco or
 * generate a default, while getChatTargetBitmap runs them on the client's executor.
 */
package com.zalmevel.teams.imkit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.domain.UISysGroup;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.widget.Displayable;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.utils.AppUtils;
import com.zalmevel.teams.utils.CacheUtils;
import com.zalmevel.teams.utils.ResourcesUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class AvatarDisplay {
	
	private static final String	TAG				= AvatarDisplay.class.getSimpleName();
	/**
	 * Cache key for the unknown-avatar file, so every unknown avatar reuses one generated file
	 * instead of writing a new one.
	 */
	private static final String	UNKNOWN_ID		= "00000";

	/**
	 * Mutates userInfo as it resolves, setting its name and portrait URI, so a later call with the
	 * same object takes the portrait branch and skips the cache and network.
	 */
	public static void displayPersonalAvatar(final Displayable displayable, final UserInfo userInfo) {
		
		// Set first so the async callback below and the worker in drawPersonalAvatar can tell
		// whether the view has since been rebound to another user.
		displayable.setTag(userInfo);
		
		if(userInfo.isHelper()) {
			displayable.setImageURI("http://cdn.avatar-host.example/app/img/logo/logo-72.png");
		}else if(userInfo.getPortraitUri() != null) {
			displayable.setImageURI(userInfo.getPortraitUri());
		}else{
			UserDetail cachedUserDetail = CacheUtils.getCachedUserDetail(userInfo.getCid(),userInfo.getUid());
			if(cachedUserDetail == null) {
				// Placeholder shown while the remote lookup runs, built as a local-resource URI
				// whose path is the drawable id.
				displayable.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
		                .path(String.valueOf(R.drawable.et_ic_default_avatar))
		                .build());
				
				WeaverIMClient.getInstance().getUserInfo(userInfo, new ResultCallback<UserDetail>() {
					@Override
					public void onSuccess(UserDetail userDetail) {
						// Applies the result only when the returned user is null or equals the
						// view's current tag, so a recycled view that now shows someone else keeps
						// its image.
						if(userDetail.getUser() == null || userDetail.getUser().equals(displayable.getTag())) {
							final String avatarId = userDetail.getHead_pic();
							// Name is copied before drawing because both the generated image and
							// its cache file key come from the name.
							userInfo.setName(userDetail.getName());
							if(TextUtils.isEmpty(avatarId)) 
								drawPersonalAvatar(displayable, userInfo);
							else {
								// Stored on userInfo so the next call for this object goes
								// straight to the portrait branch.
								userInfo.setPortraitUri(Uri.parse(WeaverIMClient.getFileUrlGenerator().getImageThumbnailUrl(avatarId)));
								displayable.setImageURI(userInfo.getPortraitUri());
							}
						}
					}
					
					@Override
					public void onError(ErrorMsg errorMsg) {
						// Only logged; the view keeps the default placeholder.
						WLog.e(TAG, "getUserInfo..." + errorMsg);
					}
				});
			}else{
				// Same handling as the remote success path, but done synchronously from the cache.
				userInfo.setName(cachedUserDetail.getName());
				if(TextUtils.isEmpty(cachedUserDetail.getHead_pic())) 
					drawPersonalAvatar(displayable, userInfo);
				else {
					userInfo.setPortraitUri(Uri.parse(WeaverIMClient.getFileUrlGenerator().getImageThumbnailUrl(cachedUserDetail.getHead_pic())));
					displayable.setImageURI(userInfo.getPortraitUri());
				}
			}
		}
	}
	/**
	 * Shows the cached generated file if present. Otherwise it generates on the client's executor,
	 * writes the file and posts the display back to the main thread.
	 */
	private static void drawPersonalAvatar(final Displayable displayable, final UserInfo userInfo) {
		displayable.setTag(userInfo);
		final File avatarFile = AppUtils.getCachedAvatar(getUserAvatarId(userInfo));
		if (avatarFile.exists()) {
			displayable.setImageURI(avatarFile.toURI().toString());
		} else {
			WeaverIMClient.getInstance().getExecutorService().submit(new Runnable() {

				@Override
				public void run() {
					// Skips the generation work when the view was rebound while this task waited
					// in the queue.
					if(userInfo.equals(displayable.getTag())) {
						Bitmap bitmap = WeaverIM.getPersonalAvatarGenerator().generate(userInfo.getName());
						Utility.saveBitmapToFile(bitmap, avatarFile);
						// setImageURI touches the view, so it is posted to the main thread rather
						// than called from the executor thread.
						MainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								displayable.setImageURI(avatarFile.toURI().toString());
							}
						});
					}
				}
			});
			
			
		}
	}
	
	/**
	 * The cache key is the display name, so users with the same name share one generated avatar
	 * file.
	 */
	private static String getUserAvatarId(UserInfo userInfo) {
		return userInfo.getName();
	}
	
	public static void displayGroupAvatar(final Displayable displayable, final GroupInfo groupInfo) {
		if(groupInfo.avatar!=null){
			displayable.setImageURI(groupInfo.avatar);
		}else{
			// No stored avatar, so the group info is fetched, which sets the image asynchronously.
			displayGroupAvatar(displayable, groupInfo.groupId, groupInfo.type);
		}
	}


	/**
	 * Sets whatever avatar the fetched group info carries; on error nothing happens and the view
	 * keeps its previous image.
	 */
	public static void displayGroupAvatar(final Displayable displayable,String groupID,int groupType) {

		WeaverIMClient.getInstance().getGroupInfo(groupType, groupID, new ResultCallback<GroupInfo>() {
			@Override
			public void onSuccess(GroupInfo groupInfo) {
				displayable.setImageURI(groupInfo.avatar);
			}

			@Override
			public void onError(ErrorMsg errorMsg) {

			}
		});
	}
	
	/**
	 * Returns a file URI for the cached path keyed by group id without checking that the file
	 * exists.
	 */
	public static Uri getGroupAvatar (GroupInfo groupInfo) {
		if(groupInfo.avatar!=null){
			return groupInfo.avatar;
		}
		final File avatarFile = AppUtils.getCachedAvatar(groupInfo.groupId);
		return Uri.parse("file://" + avatarFile.getPath());
	}
	
	/**
	 * Blocks the calling thread until the lookup ends. A cache hit skips the network; an empty
	 * head picture gives a generated default keyed by uid; otherwise the thumbnail is downloaded;
	 * a failed lookup gives the unknown avatar.
	 */
	@WorkerThread
	public static Bitmap getPersonalAvatarBitmap(User user) {
		final ObjectWrapper ow = new ObjectWrapper();
		final CountDownLatch latch = new CountDownLatch(1);
		UserDetail userDetail = CacheUtils.getCachedUserDetail(user.getCid(),user.getUid());
		if(userDetail == null) {
			WeaverIMClient.getInstance().getUserInfo(user, new ResultCallback<UserDetail>() {
				@Override
				public void onSuccess(UserDetail userDetail) {
					ow.object = userDetail;
					latch.countDown();
				}
				
				@Override
				public void onError(ErrorMsg errorMsg) {
					latch.countDown();
				}
			});

			// Waits without a timeout, returning once either callback counts down.
			try {
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	
		// ow.object stays null on a cache hit or an error, so userDetail keeps the cached value or
		// null.
		if (ow.object instanceof UserDetail) {
			userDetail = (UserDetail) ow.object;
		}
		
		if(userDetail != null) {
			String head_pic = userDetail.getHead_pic();
			if(TextUtils.isEmpty(head_pic)) {
				return getDefaultAvatarBitmap(user.getUid(),userDetail.getName());
			} else{
				final String avatarUrl = WeaverIMClient.getFileUrlGenerator().getImageThumbnailUrl(head_pic);
				return downloadBitmap(avatarUrl, user.getUid());
			}
		}
		return getUnknownAvatarBitmap();
	}
	
	/**
	 * Any exception, failure or null result falls through to the unknown avatar, so callers always
	 * get a bitmap back.
	 */
	private static Bitmap downloadBitmap(String avatarUrl, String id) {
		Bitmap bitmap = null;
		try {
			final CountDownLatch latch = new CountDownLatch(1);
			
			final ObjectWrapper ow = new ObjectWrapper();
			
			final ImagePipeline imagePipeline = Fresco.getImagePipeline();
			
			final ImageRequest imageRequest = ImageRequest.fromUri(avatarUrl);
			
			final DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
			
			try {
				// CallerThreadExecutor delivers the result on the pipeline's thread. The data
				// source is closed only after the latch has been awaited, and the bitmap is
				// copied so it outlives the pipeline's reference.
				dataSource.subscribe(new BaseBitmapDataSubscriber() {

					@Override
					protected void onNewResultImpl(Bitmap bmp) {
						// A null result still counts down, so the waiting thread is released and
						// takes the fallback.
						ow.object = bmp != null ? bmp.copy(Bitmap.Config.ARGB_8888, false) : null;
						latch.countDown();
					}

					// Failure also releases the latch, leaving ow.object null for the fallback
					// below.
					protected void onFailureImpl(
							DataSource<CloseableReference<CloseableImage>> failedDataSource) {
						latch.countDown();
					};
				}, CallerThreadExecutor.getInstance());
				latch.await();
			} finally {
				dataSource.close();
			}

			if(ow.object != null)
				bitmap = (Bitmap) ow.object;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(bitmap == null) {
			bitmap = getUnknownAvatarBitmap();
		}
		return bitmap;
	}
	
	/**
	 * Generated from the localized unknown label and cached under UNKNOWN_ID, so after the first
	 * call it is decoded from disk.
	 */
	public static Bitmap getUnknownAvatarBitmap() {
		return getDefaultAvatarBitmap(UNKNOWN_ID, ResourcesUtils.getString(R.string.et_unknown));
	}
	
	/**
	 * Cache by id: the first call for id "42" generates from the name and writes the file; later
	 * calls decode that file, even if the name passed has changed.
	 */
	public static Bitmap getDefaultAvatarBitmap(String id, String name) {
		final File avatarFile = AppUtils.getCachedAvatar(id);
		Bitmap bitmap;
		if (avatarFile.exists()) {
			bitmap = BitmapFactory.decodeFile(avatarFile.getPath());
		} else {
			bitmap = WeaverIM.getPersonalAvatarGenerator().generate(name);
			Utility.saveBitmapToFile(bitmap, avatarFile);
		}
		return bitmap;
	}
	
	/**
	 * Blocks until group info arrives. A null avatar gives the bundled default group drawable,
	 * which is not cached; otherwise the avatar URI is downloaded as is; a failed lookup gives the
	 * unknown avatar.
	 */
	public static Bitmap getGroupAvatarBitmap(String groupId, int groupType) {
		final ObjectWrapper ow = new ObjectWrapper();
		final CountDownLatch latch = new CountDownLatch(1);
		WeaverIMClient.getInstance().getGroupInfo(groupType, groupId, new ResultCallback<GroupInfo>() {
			@Override
			public void onSuccess(GroupInfo groupInfo) {
				ow.object = groupInfo;
				latch.countDown();
			}

			@Override
			public void onError(ErrorMsg errorMsg) {
				latch.countDown();
			}
		});
		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		if (ow.object instanceof GroupInfo) {
			GroupInfo groupDetail = (GroupInfo) ow.object;
			if(groupDetail.avatar == null) {
 				return BitmapFactory.decodeResource(WeaverIMClient.getContext().getResources(),R.drawable.et_ic_default_group_avatar);
			} else{
				return downloadBitmap(groupDetail.avatar.toString(), groupId);
			}
		}
		
		return getUnknownAvatarBitmap();
	}
	
	/**
	 * Like getGroupAvatarBitmap, but the avatar id is turned into an original-size URL, not a
	 * thumbnail. A missing avatar gives a generated default keyed by the group id and drawn from
	 * the group name.
	 */
	public static Bitmap getSystemGroupAvatarBitmap(long groupId) {
		final ObjectWrapper ow = new ObjectWrapper();
		final CountDownLatch latch = new CountDownLatch(1);
		WeaverIMClient.getInstance().getSysMsgGroupInfo(groupId, new ResultCallback<UISysGroup>() {
			@Override
			public void onSuccess(UISysGroup uiSysGroup) {
				ow.object = uiSysGroup;
				latch.countDown();
			}

			@Override
			public void onError(ErrorMsg errorMsg) {
				latch.countDown();
			}
		});
		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		if (ow.object instanceof UISysGroup) {
			UISysGroup sysGroup = (UISysGroup) ow.object;
			if(sysGroup.avatar == null) {
				return getDefaultAvatarBitmap(String.valueOf(groupId),sysGroup.name);
			} else{
				return downloadBitmap(WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(sysGroup.avatar),String.valueOf(groupId));
			}
		}
		
		return getUnknownAvatarBitmap();
	}
	
	/**
	 * Mutable holder so the anonymous callbacks, which may capture only final locals, can hand a
	 * result back. The latch's countDown and await make the write visible to the waiting thread.
	 */
	private static class ObjectWrapper {
		Object object;
	}
	
	/**
	 * Runs on the client's executor because every branch blocks. The result is always delivered
	 * through onSuccessMainThread, never onError.
	 */
	public static void getChatTargetBitmap(final ChatTarget chatTarget, final ResultCallback<Bitmap> callback) {
		WeaverIMClient.getInstance().getExecutorService().submit(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				
				if(chatTarget.getConversationType() == ConversationType.PRIVATE) {
					// A private chat's avatar belongs to the remote party, so the user is built
					// from the remote cid and uid.
					User user = new User(chatTarget.getrCid(), chatTarget.getrUid());
					bitmap = getPersonalAvatarBitmap(user);
				}else if(chatTarget.getConversationType() == ConversationType.GROUP) {
					bitmap = getGroupAvatarBitmap(chatTarget.getGroupId(),chatTarget.getGroupType());
				}else if(chatTarget.getConversationType() == ConversationType.SYSTEM) {
					bitmap = getSystemGroupAvatarBitmap(chatTarget.getSysGroupId());
				}else if(chatTarget.getConversationType() == ConversationType.HELPER){
					bitmap = downloadBitmap("http://cdn.avatar-host.example/app/img/logo/logo-72.png","1000010000");
				}else{
					// Any other conversation type gets the unknown avatar.
					bitmap = getUnknownAvatarBitmap();
				}
				
				callback.onSuccessMainThread(bitmap);
			}
		});
	}
}
