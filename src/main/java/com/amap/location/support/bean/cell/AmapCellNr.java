package com.amap.location.support.bean.cell;

/**
 * NR cells are only read through the CellInfo API.
 */
public class AmapCellNr extends AmapCell {

    public int tac;
    public int pci;
    public long nci;
    public int nrarfcn;
    public int ssRsrq;
    public int ssSinr;

    public AmapCellNr(boolean isRegistered) {
        super(isRegistered, true);
    }
}
