package com.amap.location.support.bean.cell;

/**
 * LTE cells are only read through the CellInfo API.
 */
public class AmapCellLte extends AmapCell {

    public int tac;
    public int ci;
    public int pci;
    public int earfcn;
    public int timingAdvance;
    public int rsrp;
    public int rsrq;
    public int rssnr;

    public AmapCellLte(boolean isRegistered) {
        super(isRegistered, true);
    }
}
