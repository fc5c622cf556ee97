/*
 * Receives the anti-addiction query result from the platform SDK and passes non-empty data to
 * QihooPlatform.handleAntiAddictionResponse. Empty data is reported as error -200 to the
 * platform's callback, but only if a callback has been set.
 */
package com.zenravex.sdkall.qihoo.callback;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class AntiAddictionCallback implements IDispatcherCallback {
    final QihooPlatform platform;

    AntiAddictionCallback(QihooPlatform qihooPlatform) {
        this.platform = qihooPlatform;
    }

    @Override
    public void onFinished(String data) {
        Log.d("ZenraVexSDKALL", "防沉迷返回的信息 ---=" + data);
        if (TextUtils.isEmpty(data)) {
            if (this.platform.callback != null) {
                this.platform.callback.onError("查询失败", -200);
            }
        } else {
            this.platform.handleAntiAddictionResponse(data);
        }
    }
}
