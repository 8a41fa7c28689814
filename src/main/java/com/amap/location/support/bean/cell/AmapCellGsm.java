/*
 * Holds a GSM cell's lac, cid, psc, arfcn, bsic and timingAdvance; either API may fill it.
 */
package com.amap.location.support.bean.cell;

public class AmapCellGsm extends AmapCell {

    public int lac;
    public int cid;
    public int psc;
    public int arfcn;
    public int bsic;
    public int timingAdvance;

    public AmapCellGsm(boolean isRegistered, boolean isNewApi) {
        super(isRegistered, isNewApi);
    }
}
