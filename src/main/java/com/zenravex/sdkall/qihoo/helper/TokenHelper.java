/*
 * Chains two GETs: /token with code and app_key, then, once a token parses, /user with that
 * token's access token. Both answers arrive on the main thread, so the listener hears
 * onTokenRefreshed before onLoginResult.
 */
package com.zenravex.sdkall.qihoo.helper;

import android.content.Context;

import com.zenravex.sdkall.qihoo.helper.listener.TokenListener;
import com.zenravex.sdkall.qihoo.model.TokenInfo;
import com.zenravex.sdkall.qihoo.model.UserInfo2;

/**
 * Trades the login screen's access token for the account's tokens, then reads the user.
 */
public class TokenHelper extends SessionHelper {

	public void init(final Context context, String accessToken, String appKey, final TokenListener listener) {
		get(context, "/token", new ResponseHandler() {
			@Override
			public void onResponse(String body) {
				TokenInfo tokenInfo = TokenInfo.parseJson(body);
				// A failed first step ends the chain with onLoginResult(null) and no
				// onTokenRefreshed.
				if (tokenInfo == null) {
					listener.onLoginResult(null);
					return;
				}
				listener.onTokenRefreshed(tokenInfo);
				get(context, "/user", new ResponseHandler() {
					@Override
					public void onResponse(String userBody) {
						listener.onLoginResult(UserInfo2.parseJson(userBody));
					}
				}, "access_token", tokenInfo.getAccessToken());
			}
		}, "code", accessToken, "app_key", appKey);
	}
}
