/*
 * Failures carry negative codes: the tests see -26 through onFailure for login and -36 through
 * onResult for payment.
 */
package com.zenravex.sdkall.frame.listener;

import com.zenravex.sdkall.frame.eneity.sdkall.CallbackInfo;

/**
 * How a channel reports to the host app.
 */
public interface SDKListener {
    void onInit();

    void onSuccess(CallbackInfo callbackInfo);

    void onFailure(String message, int code);

    void onPayResult(String result);

    void onResult(String message, int code);

    void onExit();
}
