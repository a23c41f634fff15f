/*
 * Plays voice messages (message type 3) and uses an AnimationDrawable to show that playback is
 * running. downloadPlay plays at once when the message already has a local file. Otherwise it
 * downloads by fileId, stores the resulting file Uri on the message, and then plays it.
 * downloadingMap blocks a second download of the same fileId while one is pending. playVoice does
 * nothing unless init() has run and destroy() has not run since, and tapping the message whose Uri
 * is already playing stops it.
 */
package com.zalmevel.teams.imkit.utils.audio;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.audio.AudioPlayManager;
import com.zalmevel.teams.imkit.audio.IAudioPlayListener;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.DownloadCallback;
import com.zalmevel.teams.net.HttpService;

import java.lang.ref.WeakReference;

public class VoiceMessageUtil {
    /**
     * Maps fileId to true while its download is pending; both callbacks remove the entry, so a
     * failed download can be started again.
     */
    private static ArrayMap<String, Boolean> downloadingMap = new ArrayMap<>();

    /**
     * False until init(); after destroy() any download that finishes still saves the file on the
     * message but does not start playback.
     */
    private static boolean allowPlay = false;

    public static void init() {
        allowPlay = true;
    }

    public static void destroy() {
        allowPlay = false;
    }

    /**
     * Messages of any other type are ignored, as is a message with no file and an empty fileId.
     */
    public static void downloadPlay(final UIMessage message, AnimationDrawable animationDrawable) {
        if (message.messageType == 3) {
            //本地无文件时先下载后播放
            if (message.file != null) {
                playVoice(message, animationDrawable);
            } else {
                if (!TextUtils.isEmpty(message.fileId) && !Boolean.TRUE.equals(downloadingMap.get(message.fileId))) {
                    downloadingMap.put(message.fileId, true);
                    // Held weakly so the pending download does not keep the drawable alive; if it
                    // has been collected, the file is saved on the message but nothing plays.
                    final WeakReference<AnimationDrawable> reference = new WeakReference<>(animationDrawable);
                    HttpService.downloadFile(message.fileId, new DownloadCallback() {
                        @Override
                        public void onSuccess(String path) {
                            downloadingMap.remove(message.fileId);
                            //播放地址统一设置为file协议的地址
                            message.file = Uri.parse("file://" + path);
                            AnimationDrawable animationDrawable = reference.get();
                            if (animationDrawable != null) {
                                playVoice(message, animationDrawable);
                            }
                        }

                        @Override
                        public void onFailed() {
                            downloadingMap.remove(message.fileId);
                        }
                    });
                }
            }
        }
    }

    private static void playVoice(UIMessage message, final AnimationDrawable animationDrawable) {
        if (!allowPlay) return;
        Uri audioUri = message.file;
        // Compared by identity, so a stop happens when the playing Uri is the very instance stored
        // in message.file, as on a second tap of the same message.
        if (AudioPlayManager.getInstance().getPlayingUri() == audioUri) {
            AudioPlayManager.getInstance().stopPlay();
        } else {
            final WeakReference<AnimationDrawable> reference = new WeakReference<>(animationDrawable);
            AudioPlayManager.getInstance().startPlay(WeaverIMClient.getContext(), audioUri, new IAudioPlayListener() {
                @Override
                public void onStart(Uri uri) {
                    AnimationDrawable animationDrawable = reference.get();
                    if (animationDrawable != null) {
                        // Looping is switched on so the frames repeat until onStop or onComplete
                        // stops them.
                        animationDrawable.setOneShot(false);
                        animationDrawable.start();
                    }
                }

                @Override
                public void onStop(Uri uri) {
                    AnimationDrawable animationDrawable = reference.get();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                        // Returns to the first frame as the idle look; onComplete does the same.
                        animationDrawable.selectDrawable(0);
                    }
                }

                @Override
                public void onComplete(Uri uri) {
                    AnimationDrawable animationDrawable = reference.get();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                }
            });
        }
    }
}
