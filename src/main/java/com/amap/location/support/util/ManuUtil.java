/*
 * Compares Build.MANUFACTURER, ignoring case, with one fixed manufacturer name.
 */
package com.amap.location.support.util;

import android.os.Build;

public class ManuUtil {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
