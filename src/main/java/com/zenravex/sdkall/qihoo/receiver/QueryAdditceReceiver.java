/*
 * Each broadcast has getInstance(context)'s platform query anti-addiction status; the tests fire
 * it from a repeating RTC_WAKEUP alarm, first set to three hours. After destroy, getInstance
 * builds a fresh channel to act on.
 */
package com.zenravex.sdkall.qihoo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenravex.sdkall.frame.util.LogUtil;
import com.zenravex.sdkall.qihoo.callback.QihooChannel;

/**
 * The anti-addiction alarm: asks the SDK for the user's real-name status.
 */
public class QueryAdditceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.log("防沉迷查询");
		QihooChannel.getInstance(context).getPlatform().queryAntiAddiction();
	}
}
