/*
 * Told of token answers by AccountHelper and by TokenHelper's login chain.
 */
package com.zenravex.sdkall.qihoo.helper.listener;

import com.zenravex.sdkall.qihoo.model.TokenInfo;

public interface AccountListener {

	/**
	 * A new token from the account server, or null when none came back.
	 */
	void onTokenRefreshed(TokenInfo tokenInfo);
}
