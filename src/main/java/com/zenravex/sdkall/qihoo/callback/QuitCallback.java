/*
 * Receives the SDK quit screen's answer as JSON text and forwards only the leave choice to the
 * host listener.
 */
package com.zenravex.sdkall.qihoo.callback;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.zenravex.sdkall.frame.util.LogUtil;
import com.zenravex.sdkall.frame.listener.SDKListener;

import org.json.JSONObject;

/**
 * which 2 means the player leaves the game and reports onExit. Any other answer, back to the
 * game, reports nothing.
 */
class QuitCallback implements IDispatcherCallback {
    final QihooChannel channel;
    final SDKListener listener;

    QuitCallback(QihooChannel qihooChannel, SDKListener sdkListener) {
        this.channel = qihooChannel;
        this.listener = sdkListener;
    }

    @Override
    public void onFinished(String data) {
        LogUtil.log("mQuitCallback, data is " + data);
        try {
            // optInt gives -1 when which is absent or not a number, so such answers count as
            // staying.
            if (new JSONObject(data).optInt("which", -1) == 2) {
                this.listener.onExit();
            }
        } catch (Exception e) {
            LogUtil.log("quit answer is not JSON: " + data);
        }
    }
}
