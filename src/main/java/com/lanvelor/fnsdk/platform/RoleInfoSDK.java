/*
 * Keeps one shared instance. getRoleInfo sends uid, serverId and roleId to the server's /role path
 * through Utils.request, which runs off the UI thread and replies on it. A reply body is parsed as
 * a JSON object and passed to onSucceed; a missing body, or one that is not a JSON object, goes to
 * onFailed with the reason.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the fnsdk server when a role was created and last levelled (creation_time and
 * last_level_time, in milliseconds).
 */
public class RoleInfoSDK {

	public interface RoleInfoListener {
		void onSucceed(JSONObject userinfo);

		void onFailed(String msg);
	}

	private static final RoleInfoSDK instance = new RoleInfoSDK();

	public static RoleInfoSDK getInstance() {
		return instance;
	}

	public void getRoleInfo(Activity activity, String uid, String serverId, String roleId, final RoleInfoListener listener) {
		Utils.request(activity, "/role", new Utils.Reply() {
			@Override
			public void onReply(String body, String error) {
				if (body == null) {
					listener.onFailed(error);
					return;
				}
				try {
					listener.onSucceed(new JSONObject(body));
				} catch (JSONException e) {
					listener.onFailed(e.getMessage());
				}
			}
		}, "uid", uid, "serverId", serverId, "roleId", roleId);
	}
}
