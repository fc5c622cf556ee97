/*
 * Receives the real-name query result and passes non-empty data to handleRealNameQueryResponse,
 * which reports to realNameListener. Empty data instead reports -200 to callback, and only when
 * callback is set.
 */
package com.zenravex.sdkall.qihoo.callback;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class RealNameQueryCallback implements IDispatcherCallback {
    final QihooPlatform platform;

    RealNameQueryCallback(QihooPlatform qihooPlatform) {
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
            this.platform.handleRealNameQueryResponse(data);
        }
    }
}
