/*
 * A ResultCallback whose three methods all do nothing, so results and errors given to it are
 * dropped. QihooChannel.openLogin passes it to startAntiAddiction, which stores it as both
 * callback and realNameListener.
 */
package com.zenravex.sdkall.qihoo.callback;

import com.zenravex.sdkall.qihoo.control.ResultCallback;

class EmptyResultListener implements ResultCallback {
    final QihooChannel channel;

    EmptyResultListener(QihooChannel qihooChannel) {
        this.channel = qihooChannel;
    }

    @Override
    public void onResult(String result, int statusCode) {
    }

    @Override
    public void onResult(Object result, int statusCode) {
    }

    @Override
    public void onError(String message, int statusCode) {
    }
}
