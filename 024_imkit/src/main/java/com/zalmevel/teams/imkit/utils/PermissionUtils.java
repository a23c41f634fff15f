/*
 * Checks, without asking the user, whether the app already holds a set of permissions, set up
 * through permission(...), callback(...) and then request(). The microphone and camera group names
 * are replaced by the one permission the kit uses from each group, and any other string is checked
 * as given. request reports onDenied at the first permission that is missing and onGranted only
 * when every one is held; either call is skipped when no callback is set.
 */
package com.zalmevel.teams.imkit.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.zalmevel.teams.imlib.WeaverIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the app holds the permissions a widget needs (a permission group names the permissions the kit uses of
 * it): granted gets onGranted, else onDenied. Asking the user for them is the host's part.
 */
public final class PermissionUtils {
    private final List<String> permissions = new ArrayList<>();
    private SimpleCallback callback;

    /**
     * For example, permission("android.permission-group.CAMERA", READ_EXTERNAL_STORAGE) checks
     * CAMERA and READ_EXTERNAL_STORAGE.
     */
    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            if ("android.permission-group.MICROPHONE".equals(permission)) {
                this.permissions.add(Manifest.permission.RECORD_AUDIO);
            } else if ("android.permission-group.CAMERA".equals(permission)) {
                this.permissions.add(Manifest.permission.CAMERA);
            } else {
                this.permissions.add(permission);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Context context = WeaverIMClient.getContext();
        for (String permission : permissions) {
            // Stops at the first permission not granted; with no permissions given, the loop is
            // skipped and onGranted is called.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (callback != null) {
                    callback.onDenied();
                }
                return;
            }
        }
        if (callback != null) {
            callback.onGranted();
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
