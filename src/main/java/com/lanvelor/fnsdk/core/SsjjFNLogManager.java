/*
 * Keeps one eagerly created shared instance. Each event method formats a line "log <event>: field,
 * field" and writes it through LogUtil. getOrderId runs synchronously: before it returns, it
 * either rejects an empty uid or makes a random id, logs it and hands it over in a Bundle. Nothing
 * is stored between calls.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;

import java.util.UUID;

/**
 * Records the game's events in the log and hands out order ids.
 */
public class SsjjFNLogManager {

	private static final SsjjFNLogManager instance = new SsjjFNLogManager();

	public static SsjjFNLogManager getInstance() {
		return instance;
	}

	/**
	 * Fields are joined with ", ": log("loginFinish", "uid=u1") writes "log loginFinish: uid=u1",
	 * and with no fields, as in beforeLogin, the text ends in ": ".
	 */
	private void log(String event, String... fields) {
		LogUtil.i("log " + event + ": " + TextUtils.join(", ", fields));
	}

	public void logAppOpen(Activity activity) {
		log("appOpen", activity.getPackageName());
	}

	public void logBeforeLogin() {
		log("beforeLogin");
	}

	public void logLoginFinish(String uid) {
		log("loginFinish", "uid=" + uid);
	}

	public void logSelectServer(String roleLevel, String uid, String userName, String serverId) {
		log("selectServer", "roleLevel=" + roleLevel, "uid=" + uid, "userName=" + userName, "serverId=" + serverId);
	}

	public void logCreateRole(String roleName, String uid, String serverId) {
		log("createRole", "roleName=" + roleName, "uid=" + uid, "serverId=" + serverId);
	}

	public void logRoleLevel(String roleLevel, String uid, String serverId) {
		log("roleLevel", "roleLevel=" + roleLevel, "uid=" + uid, "serverId=" + serverId);
	}

	public void logEnterGame(String roleId, String roleName, String roleLevel, String uid, String serverId) {
		log("enterGame", "roleId=" + roleId, "roleName=" + roleName, "roleLevel=" + roleLevel, "uid=" + uid, "serverId=" + serverId);
	}

	/**
	 * A new order id for each call, with no "_" in it, or an exception when there is no uid; the
	 * listener hears it before this returns.
	 */
	public void getOrderId(String uid, String serverId, String price, String callbackInfo, SsjjFNOrderListener listener) {
		// TextUtils.isEmpty treats both null and "" as missing, so either one gives onException
		// and no id.
		if (TextUtils.isEmpty(uid)) {
			listener.onException(new SsjjFNException("no order without a uid"));
			return;
		}
		// A random UUID without its dashes, which leaves 32 hexadecimal characters.
		String orderId = UUID.randomUUID().toString().replace("-", "");
		log("order", "orderId=" + orderId, "uid=" + uid, "serverId=" + serverId, "price=" + price);
		Bundle values = new Bundle();
		// Listeners read the id under the key "orderId".
		values.putString("orderId", orderId);
		listener.onCompleted(values);
	}
}
