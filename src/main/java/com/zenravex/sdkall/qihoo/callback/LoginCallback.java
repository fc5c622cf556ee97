/*
 * Turns the login activity's JSON into a user record and an access token, then hands the token to
 * QihooPlatform.loginWithToken, which starts a TokenHelper with it.
 */
package com.zenravex.sdkall.qihoo.callback;

import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.zenravex.sdkall.frame.util.LogUtil;
import com.zenravex.sdkall.qihoo.model.TokenInfo;

/**
 * Handles the login activity result. Empty data and error responses report -26 to listener, which
 * must have been set by startLogin.
 */
class LoginCallback implements IDispatcherCallback {
    final QihooPlatform platform;

    LoginCallback(QihooPlatform qihooPlatform) {
        this.platform = qihooPlatform;
    }

    @Override
    public void onFinished(String data) {
        LogUtil.log("登陆完成后返回的数据=" + data);
        if (TextUtils.isEmpty(data)) {
            // Only this empty-data branch dismisses the loading dialog; the error and null-token
            // branches leave it as it is.
            if (this.platform.loadingDialog.isShowing()) {
                this.platform.loadingDialog.dismiss();
            }
            this.platform.listener.onFailure("登录失败", -26);
        } else if (this.platform.isErrorResponse(data)) {
            this.platform.listener.onFailure("登录失败", -26);
        } else {
            // parseUserInfo returns null when any key on the path
            // data.user_login_res.data.accessinfo.user_me is missing, and that null is stored
            // without a check.
            this.platform.userInfo = this.platform.parseUserInfo(data);
            this.platform.tokenInfo = new TokenInfo();
            String accessToken = this.platform.parseAccessToken(data);
            // parseAccessToken gives null when data.access_token is missing or the text is not
            // JSON; isErrorResponse returns false for non-JSON text, so that case ends here.
            if (accessToken == null) {
                LogUtil.log("token == null");
                this.platform.listener.onFailure("登录失败", -26);
            } else {
                this.platform.tokenInfo.setAccessToken(accessToken);
                this.platform.loginWithToken(this.platform.tokenInfo);
            }
        }
    }
}
