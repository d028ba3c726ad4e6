package com.lanvelor.fnsdk.platform;

/**
 * The ids of the running channel (the adapter's constructor fills them) and the fnsdk server's
 * address.
 */
public class FNConfig {

	public static String fn_gameId;
	public static String fn_platformId;
	public static String fn_platformTag;
	/** fnsdk 服务器地址 **/
	public static String fn_serverUrl = "http://localhost:8089";
}
