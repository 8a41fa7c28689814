/*
 * Holds a CDMA cell's latitude, longitude, sid, nid and bid on top of the shared cell fields.
 */
package com.amap.location.support.bean.cell;

public class AmapCellCdma extends AmapCell {

    public int latitude;
    public int longitude;
    public int sid;
    public int nid;
    public int bid;

    public AmapCellCdma(boolean isRegistered, boolean isNewApi) {
        super(isRegistered, isNewApi);
    }
}
