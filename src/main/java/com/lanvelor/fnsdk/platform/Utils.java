package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Utils {

	/** The fnsdk server's answer: its body, or null and the reason. */
	interface Reply {
		void onReply(String body, String error);
	}

	/**
	 * Asks the fnsdk server at path with the name, value pairs off the UI thread, and answers on
	 * the UI thread.
	 */
	static void request(final Activity activity, final String path, final Reply reply, final String... params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				String error = null;
				try {
					StringBuilder url = new StringBuilder(FNConfig.fn_serverUrl).append(path).append('?');
					for (int i = 0; i < params.length; i += 2) {
						String value = params[i + 1] == null ? "" : params[i + 1];
						url.append(params[i]).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
					boolean ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
					InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
					String text = in == null ? "HTTP " + conn.getResponseCode() : new String(in.readAllBytes(), "UTF-8");
					if (ok) {
						body = text;
					} else {
						error = text;
					}
				} catch (Exception e) {
					error = e.toString();
				}
				final String bodyF = body;
				final String errorF = error;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						reply.onReply(bodyF, errorF);
					}
				});
			}
		}).start();
	}

	/**
	 * Has the fnsdk server sign the order: code 0 with cpSign in data, or code 1 with the reason.
	 */
	public static void getCpSign(Activity activity, String uid, String orderId, String roleId,
			String money, String callbackInfo, final SsjjFNListener listener) {
		request(activity, "/sign", new Reply() {
			@Override
			public void onReply(String body, String error) {
				SsjjFNParams data = new SsjjFNParams();
				if (body == null) {
					listener.onCallback(1, error, data);
				} else {
					data.put("cpSign", body);
					listener.onCallback(0, "", data);
				}
			}
		}, "uid", uid, "orderId", orderId, "roleId", roleId, "money", money, "callbackInfo", callbackInfo);
	}
}
