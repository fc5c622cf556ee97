/*
 * Reads the payment activity's JSON result and reports it to the SDKListener given for this
 * payment. An error_code of 0 becomes onPayResult with an empty string, and any other code becomes
 * onResult with error_msg and -36.
 */
package com.zenravex.sdkall.qihoo.callback;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.zenravex.sdkall.frame.util.LogUtil;
import com.zenravex.sdkall.frame.listener.SDKListener;

import org.json.JSONObject;

class PayCallback implements IDispatcherCallback {
    final QihooChannel channel;
    final SDKListener listener;

    PayCallback(QihooChannel qihooChannel, SDKListener sdkListener) {
        this.channel = qihooChannel;
        this.listener = sdkListener;
    }

    @Override
    public void onFinished(String data) {
        LogUtil.log("mPayCallback, data is " + data);
        // Null data, non-JSON text, or a missing error_code or error_msg all land in the catch and
        // report -36. Because error_msg is read before the code is checked, a response with code 0
        // but no error_msg is reported there too.
        try {
            JSONObject jsonRes = new JSONObject(data);

            int error_code = jsonRes.getInt("error_code");
            String error_msg = jsonRes.getString("error_msg");
            if (error_code == 0) {
                this.listener.onPayResult("");
            } else {
                this.listener.onResult(error_msg, -36);
            }
        } catch (Exception e) {
            this.listener.onResult("Exception--" + e.getMessage(), -36);
        }
    }
}
