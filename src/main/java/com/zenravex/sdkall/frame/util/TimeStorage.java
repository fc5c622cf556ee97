/*
 * Keeps longs in one private preferences file under key, underscore, id: getLong(c, "onLineTime",
 * "10001") reads "onLineTime_10001", and an absent entry reads as 0. putLong takes effect in
 * memory at once and reaches disk later.
 */
package com.zenravex.sdkall.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Times kept per key and id in SharedPreferences.
 */
public class TimeStorage {
    private static final String PREFS = "sdkall_time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, String id) {
        return prefs(context).getLong(key + "_" + id, 0L);
    }

    public static void putLong(Context context, String key, String id, long value) {
        prefs(context).edit().putLong(key + "_" + id, value).apply();
    }
}
