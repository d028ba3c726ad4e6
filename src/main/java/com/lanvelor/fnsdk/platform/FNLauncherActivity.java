/*
 * Creates a DownJoy adapter in onCreate, registers a user listener, then runs init and starts
 * login only once init succeeds. The back key does not finish the activity directly: it goes
 * through the platform exit dialog, then exit, and finish runs only in exit's onCompleted. Every
 * lifecycle callback calls super first and then passes the same call on to the adapter.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * The app's start: runs the adapter as a game would, logging what its listeners hear.
 */
public class FNLauncherActivity extends Activity {

	/**
	 * Package-private so the tests can reach the running adapter.
	 */
	FNAdapterDownJoy adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new FNAdapterDownJoy();
		// Registered before init, because init's success leads straight to login, and this
		// listener receives login's result.
		adapter.setUserListener(new SsjjFNUserListener() {
			@Override
			public void onLoginSucceed(SsjjFNUser user) {
				LogUtil.i("onLoginSucceed uid=" + user.uid + ", name=" + user.name + ", ext=" + user.ext);
			}

			@Override
			public void onLoginFailed(String msg) {
				LogUtil.i("onLoginFailed " + msg);
			}

			@Override
			public void onLoginCancel() {
				LogUtil.i("onLoginCancel");
			}

			@Override
			public void onLogout() {
				LogUtil.i("onLogout");
			}

			@Override
			public void onLogoutException(String msg) {
				LogUtil.i("onLogoutException " + msg);
			}
		});
		adapter.init(this, new SsjjFNInitListener() {
			@Override
			public void onSucceed() {
				// Login waits for init's success; if init fails, nothing is shown and only an
				// error line is logged.
				adapter.login(FNLauncherActivity.this);
			}

			@Override
			public void onFailed(String msg) {
				LogUtil.e("init onFailed " + msg);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The activity closes only after onExit and then exit's onCompleted; cancelling only logs
		// a line.
		adapter.showPlatformExitDialog(new SsjjFNExitDialogListener() {
			@Override
			public void onExit() {
				adapter.exit(new SsjjFNExitListener() {
					@Override
					public void onCompleted() {
						finish();
					}
				});
			}

			@Override
			public void onCancel() {
				LogUtil.i("exit dialog onCancel");
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		adapter.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		adapter.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adapter.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		adapter.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SsjjFNAdapter's default ignores this call; the lifecycle test expects the DownJoy
		// adapter to pass it on to the platform.
		adapter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		adapter.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		adapter.onSaveInstanceState(outState);
	}
}
