package com.zalmevel.teams.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.text.TextUtils;

import com.zalmevel.teams.imlib.SharedPreferencesUtil;
import com.zalmevel.teams.utils.AppUtils;

import java.io.File;

/**
 * The IM library's local database (Room, schema in IMDatabase_Impl), one file a signed-in user: im_&lt;cid&gt;_&lt;uid&gt;.db
 * in the directory set by WeaverIMClient.setDatabasePath, else the app's database directory. invalidate()
 * closes it, so that the next getInstance() opens the file of whoever is signed in then.
 */
public abstract class IMDatabase extends RoomDatabase {
    private static IMDatabase sInstance;

    public static synchronized IMDatabase getInstance() {
        if (sInstance == null) {
            Context context = AppUtils.getContext();
            // There is one file per cid and uid, so for example cid 3 with uid 17 gives im_3_17.db
            // and accounts keep separate data.
            String name = "im_" + SharedPreferencesUtil.getLoginCid() + "_" + SharedPreferencesUtil.getLoginUid() + ".db";
            String dir = SharedPreferencesUtil.getDataBasePath();
            if (!TextUtils.isEmpty(dir)) {
                // The result of mkdirs is ignored, because an existing directory is fine.
                new File(dir).mkdirs();
                name = new File(dir, name).getPath();
            }
            // Main-thread queries are allowed, and a schema change with no migration drops the
            // local data instead of failing.
            sInstance = Room.databaseBuilder(context, IMDatabase.class, name)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return sInstance;
    }

    public static synchronized void invalidate() {
        if (sInstance != null) {
            // DAOs taken from the closed instance are stale after this, so fetch them again
            // through getInstance.
            sInstance.close();
            sInstance = null;
        }
    }

    public abstract MsgTemplateDao msgTemplateDao();

    public abstract SysTypeDao sysTypeDao();

    public abstract SessionDao sessionDao();

    public abstract SysGroupDao sysGroupDao();

    public abstract RevokedMsgDao revokedMsgDao();
}
