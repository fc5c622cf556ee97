/*
 * Issues one GET to /token with refresh_token and app_ext, then passes whatever
 * TokenInfo.parseJson makes of the body to the listener on the main thread.
 */
package com.zenravex.sdkall.qihoo.helper;

import android.content.Context;

import com.zenravex.sdkall.qihoo.helper.listener.AccountListener;
import com.zenravex.sdkall.qihoo.model.TokenInfo;

/**
 * Refreshes the logged-in account's tokens with its refresh token.
 */
public class AccountHelper extends SessionHelper {

	public void init(Context context, String refreshToken, String appExt, final AccountListener listener) {
		get(context, "/token", new ResponseHandler() {
			@Override
			public void onResponse(String body) {
				// body is null after any network or status failure, and reaches parseJson as it
				// is.
				listener.onTokenRefreshed(TokenInfo.parseJson(body));
			}
		}, "refresh_token", refreshToken, "app_ext", appExt);
	}
}
