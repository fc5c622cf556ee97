/*
 * TokenHelper calls this at most once per init, after onTokenRefreshed when a token came.
 */
package com.zenravex.sdkall.qihoo.helper.listener;

import com.zenravex.sdkall.qihoo.model.UserInfo2;

public interface TokenListener extends AccountListener {

	/**
	 * The signed-in user, or null when the login could not be finished.
	 */
	void onLoginResult(UserInfo2 user);
}
