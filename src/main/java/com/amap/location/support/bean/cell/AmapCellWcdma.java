/*
 * Holds a WCDMA cell's lac, cid, psc and uarfcn; either API may fill it.
 */
package com.amap.location.support.bean.cell;

public class AmapCellWcdma extends AmapCell {

    public int lac;
    public int cid;
    public int psc;
    public int uarfcn;

    public AmapCellWcdma(boolean isRegistered, boolean isNewApi) {
        super(isRegistered, isNewApi);
    }
}
