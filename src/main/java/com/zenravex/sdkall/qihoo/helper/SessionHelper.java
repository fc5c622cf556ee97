/*
 * Base for the account-server helpers. Each get starts its own thread, so two requests may finish
 * in any order. Each body is posted back to the main looper, where released is checked. release is
 * one-way: it stops later deliveries but not requests already sent.
 */
package com.zenravex.sdkall.qihoo.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.zenravex.sdkall.frame.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the account server, whose base address is the host's meta-data SDKALL_SERVER_URL.
 * Each GET runs on a background thread; its body, null on any failure, comes back on the main
 * thread unless release was called.
 */
public class SessionHelper {

	/**
	 * volatile because release may run on any thread while the check reads it on the main thread.
	 */
	private volatile boolean released;

	protected interface ResponseHandler {
		void onResponse(String body);
	}

	/**
	 * @param query names and values in turn, URL-encoded here
	 */
	protected void get(final Context context, final String path, final ResponseHandler handler, final String... query) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String body = fetch(context, path, query);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Responses landing after release are dropped, so the handler never sees
						// them.
						if (!released) {
							handler.onResponse(body);
						}
					}
				});
			}
		}).start();
	}

	private static String fetch(Context context, String path, String... query) {
		HttpURLConnection connection = null;
		try {
			// Without SDKALL_SERVER_URL, serverUrl is null, the StringBuilder constructor throws,
			// and the catch returns null.
			String serverUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("SDKALL_SERVER_URL");
			StringBuilder url = new StringBuilder(serverUrl).append(path);
			// Pairs are read in steps of two: path "/token" with ("code", "abc", "app_key", "k")
			// gives base + "/token?code=abc&app_key=k". Only values are encoded, and an odd count
			// ends as null through the catch.
			for (int i = 0; i < query.length; i += 2) {
				url.append(i == 0 ? '?' : '&').append(query[i]).append('=')
						.append(URLEncoder.encode(query[i + 1], "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(url.toString()).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.log("account server answered " + connection.getResponseCode() + " to " + path);
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			LogUtil.log("account server failed: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void release() {
		released = true;
	}
}
