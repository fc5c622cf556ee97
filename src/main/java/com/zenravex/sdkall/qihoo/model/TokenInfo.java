/*
 * Parses a token response JSON into a bean holding access token, expiry, scope and refresh token;
 * only the two tokens have getters.
 */
package com.zenravex.sdkall.qihoo.model;

import android.text.TextUtils;

import com.zenravex.sdkall.frame.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInfo {
	
	private String accessToken;
	private Long expiresIn;
	private String scope;
	private String refreshToken;
	
	/**
	 * Returns null for null or empty input, or when any of the four keys is missing or of the
	 * wrong type, since the object is created only after all four reads succeed.
	 */
	public static TokenInfo parseJson(String json) {
		LogUtil.log("TokenInfo parseJson");
		TokenInfo result = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);

				String _accessToken = jsonObject.getString("access_token");
				// getLong accepts a number or a numeric string, so "7200" and 7200 both give
				// 7200L.
				Long _expiresIn = jsonObject.getLong("expires_in");
				String _scope = jsonObject.getString("scope");
				String _refreshToken = jsonObject.getString("refresh_token");
				
				result = new TokenInfo();
				result.setAccessToken(_accessToken);
				result.setExpiresIn(_expiresIn);
				result.setScope(_scope);
				result.setRefreshToken(_refreshToken);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setExpiresIn(Long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}
	
	
}
