package com.amap.location.support.bean.cell;

/**
 * One cell seen by the phone, as the location code keeps it.
 */
public class AmapCell {

    /** Whether the phone is registered on this cell. */
    public final boolean isRegistered;
    /** Whether the cell was read through the CellInfo API rather than the legacy CellLocation one. */
    public final boolean isNewApi;

    public String mcc;
    public String mnc;
    public int signalStrength;
    public int asuLevel;
    /** When the cell was seen, in milliseconds on the elapsed-realtime clock. */
    public long lastUpdateSystemMills;
    public long timeStamp;

    public AmapCell(boolean isRegistered, boolean isNewApi) {
        this.isRegistered = isRegistered;
        this.isNewApi = isNewApi;
    }
}
