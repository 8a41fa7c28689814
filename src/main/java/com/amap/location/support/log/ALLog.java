/*
 * Logs through android.util.Log: d uses the fixed tag with an empty message, and w uses the
 * caller's tag.
 */
package com.amap.location.support.log;

import android.util.Log;

public class ALLog {

    private static final String TAG = "ALLog";

    public static void d(Throwable throwable) {
        Log.d(TAG, "", throwable);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }
}
