/*
 * Each broadcast has the current channel's platform refresh its token; the tests then see a new
 * access_token in later payments.
 */
package com.zenravex.sdkall.qihoo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenravex.sdkall.frame.util.LogUtil;
import com.zenravex.sdkall.qihoo.callback.QihooChannel;

/**
 * Refreshes the logged-in account's token.
 */
public class RefreshTokenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.log("刷新Token");
		QihooChannel.getInstance(context).getPlatform().refreshToken();
	}
}
