package com.lanvelor.fnsdk.core.entity;

/** Names of the functions that isSurportFunc is asked about. */
public class SsjjFNTag {

	public static final String FUNC_showUserCenter = "showUserCenter";
	public static final String FUNC_logout = "logout";
	public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
}
