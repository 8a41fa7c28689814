package com.amap.location.support.bean.wifi;

/**
 * One WiFi access point, seen in a scan or connected to.
 */
public class AmapWifi {

    public final boolean isConnected;

    /** The BSSID as a 48-bit number. */
    public long mac;
    public short rssi;
    public String ssid;
    public int frequency;
    /** When the access point was seen, in milliseconds on the elapsed-realtime clock. */
    public long timestamp;
    /** Age in seconds. */
    public short freshness;

    public AmapWifi(boolean isConnected) {
        this.isConnected = isConnected;
    }

    /**
     * Turns a BSSID such as "00:11:22:aa:bb:cc" into its number. Null, or a string that is no
     * MAC, gives 0.
     */
    public static long macToLong(String mac) {
        if (mac == null || mac.length() != 17) {
            return 0;
        }
        long value = 0;
        for (int i = 0; i < mac.length(); i++) {
            char c = mac.charAt(i);
            if (i % 3 == 2) {
                if (c != ':') {
                    return 0;
                }
                continue;
            }
            int digit = Character.digit(c, 16);
            if (digit < 0) {
                return 0;
            }
            value = (value << 4) | digit;
        }
        return value;
    }
}
