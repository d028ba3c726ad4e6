/*
 * Lays the splash layout over the activity's whole content area and schedules its removal on the
 * splash view's own message queue 2000 ms later. The call returns at once, and the game's view
 * stays underneath the splash until it is removed.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evdetec.union.dn.R;

/**
 * Shows the app's splash over the activity for a short while.
 */
public class SsjjFNSplashManager {

	private static final long SHOW_MILLIS = 2000;

	public static void showSplash(Activity activity) {
		final View splash = activity.getLayoutInflater().inflate(R.layout.dcn_sdk_splash, null);
		activity.addContentView(splash, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		splash.postDelayed(new Runnable() {
			@Override
			public void run() {
				((ViewGroup) splash.getParent()).removeView(splash);
			}
		}, SHOW_MILLIS);
	}
}
