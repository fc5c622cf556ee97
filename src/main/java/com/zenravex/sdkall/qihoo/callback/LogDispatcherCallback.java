/*
 * Dispatcher callback that only logs a fixed marker when the activity finishes and ignores the
 * returned data. QihooChannel.openUserCenter uses it for the account screen.
 */
package com.zenravex.sdkall.qihoo.callback;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.zenravex.sdkall.frame.util.LogUtil;

class LogDispatcherCallback implements IDispatcherCallback {
    final QihooChannel channel;

    LogDispatcherCallback(QihooChannel qihooChannel) {
        this.channel = qihooChannel;
    }

    @Override
    public void onFinished(String data) {
        LogUtil.log("onFinished---------");
    }
}
