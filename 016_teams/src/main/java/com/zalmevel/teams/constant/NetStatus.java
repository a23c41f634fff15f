package com.zalmevel.teams.constant;

public class NetStatus {
	/**
	 * These are long, not int, so compare with long values; OFFLINE is 1, while UNKNOW stays at 0.
	 */
	public static final long UNKNOW = 0;    // 未知网络状态
	public static final long OFFLINE = 1;    // 未连接
	/**
	 * MOBILE covers any cellular generation, while G_5 to G_2 name one generation each; a state
	 * may be reported by either form.
	 */
	public static final long MOBILE = 2;        // 3、4、5g移动数据网络 | 3g＋无线网络
	public static final long WIFI = 3;             // wifi网络
	public static final long G_5 = 4;              // 5g网络
	public static final long G_4 = 5;        // 4g网络
	public static final long G_3 = 6;        // 3g网络
	public static final long G_2 = 7;        // 2g网络
	public static final long BLUETOOTH = 8;         // 蓝牙网络
	public static final long USB = 9;         // USB网络
	public static final long WIRE = 10;         // 有线网络
	/**
	 * ONLINE is 11, not 1; 1 means OFFLINE here, unlike OnlineStatus.
	 */
	public static final long ONLINE = 11;         // 在线
}
