/*
 * Reports the end of the real-name bind activity that showRealNameDialog opens. It sends a
 * ResultHolder with the current user id to the platform's callback, which is null after logout.
 */
package com.zenravex.sdkall.qihoo.callback;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.zenravex.sdkall.frame.util.LogUtil;
import com.zenravex.sdkall.qihoo.model.ResultHolder;

/**
 * Ignores data and always reports result code 4. Requires callback and userInfo to be set.
 */
class RealNameCallback implements IDispatcherCallback {
    final QihooPlatform platform;

    RealNameCallback(QihooPlatform qihooPlatform) {
        this.platform = qihooPlatform;
    }

    @Override
    public void onFinished(String data) {
        LogUtil.log("实名注册完成----------------=" + data);
        ResultHolder result = new ResultHolder();
        result.message = "实名注册完成,实名对话框消失";
        result.code = 4;
        result.userId = String.valueOf(this.platform.userInfo.getId());
        this.platform.callback.onResult(result, 0);
    }
}
