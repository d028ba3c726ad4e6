/*
 * Abstract contract between a game and one channel SDK. It covers setup and login, payment,
 * platform dialogs, event logging, exit, and the activity lifecycle calls that the host forwards.
 * Results come back through the listener objects passed in rather than through return values;
 * isSurportFunc is the one exception. Subclasses must implement every method except
 * onActivityResult and onSaveInstanceState, which do nothing by default. isIn is a helper for
 * answering isSurportFunc.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * The calls that a game makes on a channel; each channel's adapter fills them in.
 */
public abstract class SsjjFNAdapter {

	/**
	 * Answers whether a name from SsjjFNTag is available on this channel; the DownJoy tests expect
	 * true for all three tags and false for "pay".
	 */
	public abstract boolean isSurportFunc(String funcName);

	public abstract void init(Activity activity, SsjjFNInitListener initListener);

	public abstract void login(Activity activity);

	public abstract void logout(Activity activity);

	public abstract void setUserListener(SsjjFNUserListener listener);

	public abstract void pay(Activity activity, SsjjFNProduct productInfo, SsjjFNPayListener listener);

	public abstract void showUserCenter(Activity activity);

	public abstract void showPlatformExitDialog(SsjjFNExitDialogListener listener);

	public abstract void logLoginFinish(String uid);

	public abstract void logSelectServer(String roleLevel, String userName, String serverId);

	public abstract void logCreateRole(String roleId, String roleName, String serverId, String serverName);

	public abstract void logRoleLevel(String roleLevel, String serverId);

	public abstract void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName);

	public abstract void exit(SsjjFNExitListener listener);

	public abstract void onStart();

	public abstract void onRestart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onDestroy();

	public abstract void onNewIntent(Intent intent);

	/**
	 * Empty by default, so a channel that needs activity results must override this to receive
	 * them.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	/** True when funcName is one of names. */
	protected boolean isIn(String funcName, String... names) {
		// Linear scan calling name.equals(funcName): isIn("logout", "showUserCenter", "logout") is
		// true, while a null funcName or an empty names list gives false.
		for (String name : names) {
			if (name.equals(funcName)) {
				return true;
			}
		}
		return false;
	}
}
