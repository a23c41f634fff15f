/*
 * Keeps string, boolean and int settings in one private SharedPreferences file, each through a
 * static save and get pair that opens the file again on every call. init must run before any other
 * method, because every accessor uses the context it stores. The login cid and uid are also cached
 * in static fields, and some keys get the current cid and uid appended, so those values follow
 * whichever account is logged in.
 */
package com.zalmevel.teams.imlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalmevel.teams.constant.EnableFlagMask;

public class SharedPreferencesUtil {

	/**
	 * Every accessor opens the file under this one name in private mode, and Android hands back
	 * the same in-process SharedPreferences object for a given name, so all the methods share one
	 * state.
	 */
	private static final String SP_NAME = "WEAVER_IM_SP";

	private static final String KEY_LOGIN_CID = "KEY_LOGIN_CID";
	private static final String KEY_LOGIN_UID = "KEY_LOGIN_UID";
	private static final String KEY_LOGIN_NAME= "KEY_LOGIN_NAME";
	private static final String KEY_LOGIN_AVATAR = "KEY_LOGIN_AVATAR";
	
	private static final String KEY_IM_APP_KEY = "KEY_IM_APP_KEY";
	private static final String KEY_IM_TICKET = "KEY_IM_TICKET";
	private static final String KEY_USER_ACCOUNT = "KEY_USER_ACCOUNT";
	private static final String KEY_G_CID = "KEY_G_CID";
	private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
	private static final String KEY_PUSH_TAG = "KEY_PUSH_TAG";
	private static final String KEY_PUSH_TOKEN = "KEY_PUSH_TOKEN";
	private static final String KEY_ALLOW_RE_LOGIN ="KEY_ALLOW_RE_LOGIN";
	private static final String KEY_ETEAMS_FILE_NOAUTH_HOST = "KEY_ETEAMS_FILE_NOAUTH_HOST";
	private static final String KEY_ETEAMS_SOCKET_RESOURCE_HOST = "KEY_ETEAMS_SOCKET_RESOURCE_HOST";
	private static final String KEY_ETEAMS_SOCKET_RESOURCE_VERSION = "KEY_ETEAMS_SOCKET_RESOURCE_VERSION";
	/**
	 * The stored key is this prefix followed directly by the group id, and the field is public so
	 * other code can build the same per-group key.
	 */
	public static final String KEY_SHOW_GROUP_MEMBER_NAME = "KEY_SHOW_GROUP_MEMBER_NAME";

	private static final String KEY_IM_HOST = "KEY_IM_HOST";
	//系统群成员资源
	private static final String KEY_SYS_GROUP_RESOURCE = "KEY_SYS_GROUP_RESOURCE";
	//系统群成员资源的版本
	private static final String KEY_SYS_GROUP_RESOURCE_VERSION = "KEY_SYS_GROUP_RESOURCE_VERSION";
	private static final String KEY_HAS_OTHER_CORP = "KEY_HAS_OTHER_CORP";
	private static final String KEY_DATABASE_PATH = "KEY_DATABASE_PATH";
	private static final String KEY_ENABLE_FLAG = "KEY_ENABLE_FLAG";
	
	/**
	 * Null until init runs, so any accessor called before that throws NullPointerException. Lint
	 * flags a static Context field, which is why the warning is suppressed.
	 */
	@SuppressLint("StaticFieldLeak")
    private static Context sContext;


	public static void init(Context context) {
		// Only the application context is kept, so the caller may pass an Activity or Service
		// without that object being held for the life of the process.
		sContext = context.getApplicationContext();
	}

	/**
	 * Returns the same file the accessors below use, so edits made through it are seen by them.
	 */
	public static SharedPreferences getSharedPreferences() {
		return sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}
	
	public static void clear()
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Removes every key, including the per-account and per-group ones, and apply updates
		// memory at once while the disk write runs in the background. The static sLoginCid and
		// sLoginUid caches are not reset, so getLoginCid and getLoginUid keep returning those
		// values until they are saved again.
		sp.edit().clear().apply();		
	}
	
	public static void saveImAppKey(String cid)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_IM_APP_KEY, cid).apply();
	}
	
	public static String getImAppKey() 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// String getters return the empty string when a key was never saved or was cleared, and
		// saving null removes the key, so that case also reads back as empty.
		return sp.getString(KEY_IM_APP_KEY, "");
	}
	
	public static void saveImTicket(String cid)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_IM_TICKET, cid).apply();
	}
	
	public static String getImTicket() 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_IM_TICKET, "");
	}
	
	public static void saveUserAccount(String userAccount) 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_USER_ACCOUNT, userAccount).apply();
	}
	
	public static String getUserAccount() 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_USER_ACCOUNT, "");
	}
	
	public static void saveGCid(String cid) 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_G_CID, cid).apply();
	}
	
	public static String getGCid() 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_G_CID, "");
	}
	
	public static void saveDeviceId(String deviceId) 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
	}
	
	public static String getDeviceId() 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_DEVICE_ID, "");
	}
	
	public static void savePushTag(String pushTag) 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_PUSH_TAG, pushTag).apply();
	}
	
	public static String getPushTag() 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_PUSH_TAG, "");
	}

	public static void savePushToken(String pushToken)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_PUSH_TOKEN, pushToken).apply();

	}

	public static String getPushToken()
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_PUSH_TOKEN, "");
	}

	/**
	 * In-memory copies of the login ids, set by saveLoginCid and saveLoginUid so that later reads
	 * skip the preferences lookup. They are public, so direct assignment changes what the getters
	 * return without persisting anything.
	 */
	public static String sLoginCid;
	public static String sLoginUid;
	public static void saveLoginCid(String cid) 
	{
		sLoginCid = cid;
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_LOGIN_CID, cid).apply();
	}
	
	public static String getLoginCid() 
	{
		// A null or empty cache falls through to the stored value. The value read there is not
		// copied back into sLoginCid, so after a process restart each call reads preferences until
		// saveLoginCid runs.
		if(!TextUtils.isEmpty(sLoginCid))
		{
			return sLoginCid;
		}

		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_LOGIN_CID, "");
	}
	
	public static void saveLoginUid(String uid) 
	{
		sLoginUid = uid;
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_LOGIN_UID, uid).apply();
	}
	
	public static String getLoginUid() 
	{
		// Same order as getLoginCid: cached value first, then the stored one, then the empty
		// string.
		if(!TextUtils.isEmpty(sLoginUid))
		{
			return sLoginUid;
		}

		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_LOGIN_UID, "");
	}

	public static void saveLoginName(String name)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_LOGIN_NAME, name).apply();
	}

	public static String getLoginName()
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_LOGIN_NAME, "");
	}

	public static void saveLoginAvatar(String avatar)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_LOGIN_AVATAR, avatar).apply();
	}

	public static String getLoginAvatar()
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_LOGIN_AVATAR, "");
	}
	
	public static void saveImHost(String host)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_IM_HOST, host).apply();
	}
	
	public static String getImHost() 
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Unlike most string getters, the host getters fall back to a built-in URL instead of the
		// empty string when nothing was saved.
		return sp.getString(KEY_IM_HOST, "https://im.company.example/");
	}
	
	public static void saveEteamsNoAuthFileHost(String host)
	{		
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_ETEAMS_FILE_NOAUTH_HOST, host).apply();				
	}
	
	public static String getEteamsNoAuthFileHost()
	{		
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_ETEAMS_FILE_NOAUTH_HOST, "https://dl.company.example/");				
	}
	
	public static void saveSocketResourceHost(String host)
	{		
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_ETEAMS_SOCKET_RESOURCE_HOST, host).apply();				
	}
	
	public static String getSocketResourceHost()
	{		
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_ETEAMS_SOCKET_RESOURCE_HOST, "https://cdn.company.example/cdnstatic/");				
	}
	
	// 按当前登录的 cid 和 uid 分别保存
	public static void saveSocketResourceVersion(int version)
	{					
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// The key is the base name with the current cid and uid appended; for example, cid "12"
		// and uid "34" give KEY_ETEAMS_SOCKET_RESOURCE_VERSION1234. With no login both parts are
		// empty and the bare base name is used, so a write and a later read only meet if the same
		// login is active for both.
		sp.edit().putInt(KEY_ETEAMS_SOCKET_RESOURCE_VERSION + getLoginCid() + getLoginUid(), version).apply();
	}
	
	public static int getSocketResourceVersion()
	{		
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Returns 0 for an account that has no saved version yet.
		return sp.getInt(KEY_ETEAMS_SOCKET_RESOURCE_VERSION + getLoginCid() + getLoginUid(), 0);				
	}


	public static void saveGroupMemberNameVisible(String groupId, boolean visible)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putBoolean(KEY_SHOW_GROUP_MEMBER_NAME + groupId, visible).apply();
	}

	public static boolean isGroupMemberNameVisible(String groupId)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Defaults to true, so member names are shown for any group that was never set.
		return sp.getBoolean(KEY_SHOW_GROUP_MEMBER_NAME + groupId, true);
	}

	public static void saveAllowReLogin(boolean allow)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putBoolean(KEY_ALLOW_RE_LOGIN, allow).apply();
	}

	public static boolean isAllowReLogin()
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Reads false until saveAllowReLogin(true) has been called.
		return sp.getBoolean(KEY_ALLOW_RE_LOGIN, false);
	}


	/**
	 * 系统群成员资源
	 * @param res
	 */
	public static void saveSysGroupResource(String res)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_SYS_GROUP_RESOURCE, res).apply();
	}

	public static String getSysGroupResource()
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_SYS_GROUP_RESOURCE, "");
	}

	public static void saveSysGroupResourceVersion(int version)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Kept under one fixed key rather than per account like the socket resource version, so
		// every login on the device shares it.
		sp.edit().putInt(KEY_SYS_GROUP_RESOURCE_VERSION, version).apply();
	}

	public  static int getSysGroupResourceVersion()
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getInt(KEY_SYS_GROUP_RESOURCE_VERSION, 0);
	}


	/**
	 * 是否拥有其它公司账号
	 * @param hasOtherCorp
	 */
	public static void setHasOtherCorp(boolean hasOtherCorp)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Per-account key built the same way as the socket resource version key, so the flag reads
		// false after switching to an account that never set it.
		sp.edit().putBoolean(KEY_HAS_OTHER_CORP + getLoginCid() + getLoginUid(), hasOtherCorp).apply();
	}

	public static boolean hasOtherCorp()
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(KEY_HAS_OTHER_CORP + getLoginCid() + getLoginUid(), false);
	}

	/**
	 * 数据库路径
	 * @param path
	 */
	public static void setDataBasePath(String path)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_DATABASE_PATH,path).apply();
	}

	public static String getDataBasePath()
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_DATABASE_PATH, "");
	}

	/**
	 * 大スイッチ管理
	 * @param flag
	 */
	public static void saveEnableFlag(String flag)
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(KEY_ENABLE_FLAG, flag).apply();
	}

	public static String getEnableFlag()
	{
		SharedPreferences sp = sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Kept as a string that defaults to "0" when unset; isAvCallEnabled passes it to
		// EnableFlagMask without parsing it here.
		return sp.getString(KEY_ENABLE_FLAG, "0");
	}

	public static boolean isAvCallEnabled ()
    {
        return EnableFlagMask.isAvCallEnabled(getEnableFlag());

    }
}
