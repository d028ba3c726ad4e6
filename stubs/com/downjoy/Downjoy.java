/*
 * Stand-in for the Downjoy platform SDK (sign-in and billing), which no registry serves: only the
 * members that the adapter calls, with plain dialogs in place of the platform's. It takes no
 * payment: pay answers unpaid unless a test's own call to setPaid says otherwise.
 */
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.util.UUID;

public class Downjoy {

	private static final String TAG = "downjoy";
	private static Downjoy instance;

	boolean showIcon;
	int location;
	private LogoutListener logoutListener;
	private LoginInfo member;
	private boolean paid;

	public static synchronized Downjoy getInstance() {
		if (instance == null) {
			instance = new Downjoy();
		}
		return instance;
	}

	/** For a test's own call only. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
		showIcon = show;
	}

	public void setInitLocation(int location) {
		this.location = location;
	}

	public void setLogoutListener(LogoutListener listener) {
		logoutListener = listener;
	}

	/** A dialog whose first button answers 2000 and whose second, if any, 2002. */
	private static void ask(Activity activity, String message, View view, String ok, String cancel,
			final CallbackListener<String> answer) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Downjoy").setMessage(message).setView(view);
		builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				answer.callback(2000, null);
			}
		});
		if (cancel != null) {
			builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					answer.callback(2002, null);
				}
			});
		}
		builder.show();
	}

	public void openLoginDialog(Activity activity, final CallbackListener<LoginInfo> listener) {
		final EditText nameView = new EditText(activity);
		ask(activity, "User name", nameView, "Log in", "Cancel", new CallbackListener<String>() {
			@Override
			public void callback(int status, String data) {
				String name = nameView.getText().toString().trim();
				if (status == 2002) {
					listener.callback(2002, null);
				} else if (name.isEmpty()) {
					listener.callback(2001, new LoginInfo(null, null, null, null, null, "empty user name"));
				} else {
					member = new LoginInfo(String.valueOf(name.hashCode() & 0x7fffffff), name, "nick_" + name,
							UUID.randomUUID().toString(), "http://localhost/downjoy/check_token", null);
					listener.callback(2000, member);
				}
			}
		});
	}

	public void logout(Activity activity) {
		if (member == null) {
			logoutListener.onLogoutError("nobody is logged in");
		} else {
			member = null;
			logoutListener.onLogoutSuccess();
		}
	}

	public void openPaymentDialog(Activity activity, float money, String productId, String productName, String body,
			String orderId, String callbackInfo, String serverId, String serverName, String roleId, String roleName,
			String cpSign, final CallbackListener<String> listener) {
		Log.i(TAG, "openPaymentDialog money=" + money + ", productId=" + productId + ", productName=" + productName
				+ ", orderId=" + orderId + ", callbackInfo=" + callbackInfo + ", server=" + serverId + "/" + serverName
				+ ", role=" + roleId + "/" + roleName + ", cpSign=" + cpSign);
		ask(activity, productName + "\n" + money + "\n" + orderId, null, "Pay", "Cancel", new CallbackListener<String>() {
			@Override
			public void callback(int status, String data) {
				if (status == 2002) {
					listener.callback(2002, "cancelled");
				} else if (paid) {
					listener.callback(2000, "paid");
				} else {
					listener.callback(2001, "not paid: the stand-in takes no payment");
				}
			}
		});
	}

	public void openMemberCenterDialog(Activity activity) {
		ask(activity, member == null ? "Nobody is logged in" : "Member: " + member.getUserName(), null, "OK", null,
				new CallbackListener<String>() {
					@Override
					public void callback(int status, String data) {
					}
				});
	}

	public void openExitDialog(Activity activity, CallbackListener<String> listener) {
		ask(activity, "Exit the game?", null, "Exit", "Cancel", listener);
	}

	public void submitGameRoleData(String zoneId, String zoneName, String roleId, String roleName, long roleCTime,
			long roleLevelMTime, String roleLevel, int eventType, ResultListener listener) {
		listener.onResult("zone=" + zoneId + "/" + zoneName + ", role=" + roleId + "/" + roleName + ", level=" + roleLevel
				+ ", ctime=" + roleCTime + ", mtime=" + roleLevelMTime + ", event=" + eventType);
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void resume(Activity activity) {
		Log.i(TAG, "resume");
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		Log.i(TAG, "onNewIntent " + intent.getAction());
	}

	public void destroy() {
		Log.i(TAG, "destroy");
		instance = null;
	}
}
