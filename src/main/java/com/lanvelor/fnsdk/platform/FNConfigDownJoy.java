/*
 * Static settings for this platform; FNAdapterDownJoy copies the ids and tag into FNConfig and
 * passes the float-button flag and location to Downjoy in init.
 */
package com.lanvelor.fnsdk.platform;

public class FNConfigDownJoy{
	
	/** 游戏标识 **/
	public static String fn_gameId     = "1530846749564970";
	/** 平台标识 **/
	public static String fn_platformId = "8";
	/** 平台标签 **/
	public static String fn_platformTag = "dn";
	/** 是否显示浮标, default:true **/
	public static boolean isShowFloatButton = true;
	/** 浮标显示位置 **/
	public static int initLocation = 0;
	/** 支付结果通知的URL **/
	public static String payNotifyUrl = "http://pay.example/dpxxfx/dn/pay.php";
	
}
