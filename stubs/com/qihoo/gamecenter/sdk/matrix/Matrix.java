// Stand-in for the 360 game SDK's entry point (a sign-in and billing service not to be had here).
// It draws no UI and has no server: it keeps the last call, so that whoever plays the SDK's
// screens answers through lastCallback. A payment it answers at once, as unpaid unless a test set
// paid.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
    private static final int FUNCTION_PAY = 1025;

    public static Intent lastIntent;
    public static IDispatcherCallback lastCallback;
    public static boolean paid;

    /**
     * Empty in this stub; the real Matrix.init sets the SDK up and must run before its other
     * calls.
     */
    public static void init(Activity activity) {
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        lastIntent = intent;
        lastCallback = callback;
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        execute(context, intent, callback);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (callback != null && intent.getIntExtra("function_code", 0) == FUNCTION_PAY) {
            callback.onFinished(paid ? "{\"error_code\":0,\"error_msg\":\"\"}"
                    : "{\"error_code\":1,\"error_msg\":\"unpaid\"}");
        }
    }

    public static void destroy(Context context) {
        lastIntent = null;
        lastCallback = null;
    }

    public static String getAppKey(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("QHOPENSDK_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
