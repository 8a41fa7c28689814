package com.amap.location.support;

import android.os.SystemClock;

/**
 * The location code's view of the platform it runs on.
 */
public class AmapContext {

    private static final PlatformStatus platformStatus = new PlatformStatus();

    public static PlatformStatus getPlatformStatus() {
        return platformStatus;
    }

    public static class PlatformStatus {

        /**
         * Milliseconds since boot, sleep included.
         */
        public long getElapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }
}
