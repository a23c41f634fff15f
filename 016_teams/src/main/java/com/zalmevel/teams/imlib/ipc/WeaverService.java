/*
 * An Android service that prepares shared preferences when created, hands each binding client a
 * new LibHandlerStub built on this service, logs memory-trim levels, and ends its whole process
 * when destroyed.
 */
package com.zalmevel.teams.imlib.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zalmevel.teams.imlib.LibHandlerStub;
import com.zalmevel.teams.imlib.SharedPreferencesUtil;
import com.zalmevel.teams.utils.LogUtils;

/**
 * description: 单例服务
 */

public class WeaverService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        // 必须要初始化
        SharedPreferencesUtil.init(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d("SDK_TAG", "------> WeaverService onBind receive");
        // A fresh stub is built on every onBind call, each holding this service as its context.
        IBinder binder = new LibHandlerStub(this);
        LogUtils.d("SDK_TAG", "<------ WeaverService onBind return");
        return binder;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtils.e("SDK_TAG", "onTrimMemory level " + level);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy is not called here, and killing the process stops everything else
        // running in it.
        LogUtils.d("SDK_TAG", "<------ WeaverService onDestroy");

        // 直接杀死本进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
