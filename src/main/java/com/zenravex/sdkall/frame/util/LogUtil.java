/*
 * Writes debug logs under one fixed tag; the two-argument form prints "name = value".
 */
package com.zenravex.sdkall.frame.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "ZenraVexSDKALL";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String name, String value) {
        Log.d(TAG, name + " = " + value);
    }
}
