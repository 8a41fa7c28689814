/*
 * Converts Android telephony and Wi-Fi objects into the AmapCell and AmapWifi beans used by the
 * location code. Cells take one of two routes. fromCellLocation reads the legacy serving-cell API
 * and takes MCC and MNC from a PLMN string through splitPlmn. fromCellInfos walks a CellInfo list,
 * reads each radio type's identity and signal fields, and stamps times through normalizeTimestamp.
 * Wi-Fi entries come from scan results or from the connected WifiInfo, each with a millisecond
 * timestamp and a freshness in seconds measured against the platform's elapsed realtime. All
 * methods are static, and the only shared state is the default PLMN array.
 */
package com.amap.location.signal.impl.scan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthNr;
import android.telephony.SignalStrength;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.ReflectUtils;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SignalConverter {

    /**
     * splitPlmn returns this array as is when the PLMN string is unusable, so every such call
     * shares this one instance; the callers here only read its two entries.
     */
    private static final String[] defaultPlmn = {"65535", "65535"};

    /**
     * Called only for NR cells whose standard TAC came back as Integer.MAX_VALUE. On Huawei
     * devices it reads the value through a reflective getHwTac call. On other devices, or when
     * that call throws (the exception is logged), it returns Integer.MAX_VALUE again, so the cell
     * keeps the same unavailable marker.
     */
    private static int getHuaweiTac(CellIdentityNr identityNr) {
        if (ManuUtil.isHuawei()) {
            try {
                return ReflectUtils.invokeIntMethod(identityNr, "getHwTac");
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Builds at most one cell from the legacy serving-cell API. A GsmCellLocation or
     * CdmaCellLocation gives a one-element list, and any other type gives an empty list. A
     * Throwable is logged and the list built so far is returned, so the result is never null. MCC
     * and MNC come from the PLMN string, not from the location object.
     */
    public static List<AmapCell> fromCellLocation(CellLocation cellLocation,
                                                  SignalStrength signalStrength,
                                                  String plmnString) {
        ArrayList<AmapCell> cells = new ArrayList<AmapCell>();
        try {
            String[] plmn = splitPlmn(plmnString);
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsm = (GsmCellLocation) cellLocation;
                AmapCellGsm amapCellGsm = new AmapCellGsm(true, false);
                amapCellGsm.mcc = plmn[0];
                amapCellGsm.mnc = plmn[1];
                amapCellGsm.lac = gsm.getLac();
                amapCellGsm.cid = gsm.getCid();
                amapCellGsm.psc = gsm.getPsc();
                if (signalStrength != null) {
                    int signal = signalStrength.getGsmSignalStrength();
                    // ASU 99 is stored as Integer.MAX_VALUE, and other values go through asuToDbm;
                    // for example, ASU 20 becomes 20 * 2 - 113 = -73 dBm.
                    amapCellGsm.signalStrength = (signal == 99 ? Integer.MAX_VALUE : asuToDbm(signal));
                }
                // The legacy API carries no measurement time, so the cell is stamped with the
                // current elapsed realtime.
                amapCellGsm.lastUpdateSystemMills = AmapContext.getPlatformStatus()
                        .getElapsedRealtime();
                cells.add(amapCellGsm);
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdma = (CdmaCellLocation) cellLocation;
                AmapCellCdma amapCellCdma = new AmapCellCdma(true, false);
                amapCellCdma.mcc = plmn[0];
                amapCellCdma.mnc = plmn[1];
                amapCellCdma.latitude = cdma.getBaseStationLatitude();
                amapCellCdma.longitude = cdma.getBaseStationLongitude();
                amapCellCdma.sid = cdma.getSystemId();
                amapCellCdma.nid = cdma.getNetworkId();
                amapCellCdma.bid = cdma.getBaseStationId();
                if (signalStrength != null) {
                    amapCellCdma.signalStrength = signalStrength.getCdmaDbm();
                }
                amapCellCdma.lastUpdateSystemMills = AmapContext.getPlatformStatus()
                        .getElapsedRealtime();
                cells.add(amapCellCdma);
            }
        } catch (Throwable e) {
            ALLog.w("FPSUtils", "", e);
        }
        return cells;
    }

    /**
     * Unlike fromCellLocation, this returns null for a null or empty input list. When an entry
     * throws, it returns the cells added before the failure, because the catch sits outside the
     * loop.
     */
    public static List<AmapCell> fromCellInfos(List<CellInfo> cellInfos, String plmnString) {
        ArrayList<AmapCell> cells = new ArrayList<AmapCell>();
        try {
            if (cellInfos == null || cellInfos.size() <= 0) {
                return null;
            }

            // Only the CDMA branch uses this split PLMN. GSM, WCDMA and LTE read integer MCC and
            // MNC values from their identity, and NR reads strings.
            String[] plmn = splitPlmn(plmnString);
            for (CellInfo cellInfo : cellInfos) {
                // Stays null for CellInfo types not matched below, so those entries are skipped
                // and never get timestamps.
                AmapCell amapCell = null;
                if (cellInfo instanceof CellInfoCdma) {
                    CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    CellIdentityCdma identity = cellInfoCdma.getCellIdentity();
                    AmapCellCdma cellCdma = new AmapCellCdma(cellInfoCdma.isRegistered(), true);
                    amapCell = cellCdma;
                    amapCell.mcc = plmn[0];
                    amapCell.mnc = plmn[1];
                    cellCdma.latitude = identity.getLatitude();
                    cellCdma.longitude = identity.getLongitude();
                    cellCdma.sid = identity.getSystemId();
                    cellCdma.nid = identity.getNetworkId();
                    cellCdma.bid = identity.getBasestationId();
                    amapCell.signalStrength = cellInfoCdma.getCellSignalStrength().getCdmaDbm();
                    amapCell.asuLevel = cellInfoCdma.getCellSignalStrength().getAsuLevel();
                    cells.add(amapCell);
                } else if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    CellIdentityGsm identity = cellInfoGsm.getCellIdentity();
                    AmapCellGsm cellGsm = new AmapCellGsm(cellInfoGsm.isRegistered(), true);
                    amapCell = cellGsm;
                    // String.valueOf stores whatever integer the identity reports as its decimal
                    // text, including any value that marks the field as unavailable.
                    amapCell.mcc = String.valueOf(identity.getMcc());
                    amapCell.mnc = String.valueOf(identity.getMnc());
                    cellGsm.lac = identity.getLac();
                    cellGsm.cid = identity.getCid();
                    amapCell.signalStrength = cellInfoGsm.getCellSignalStrength().getDbm();
                    amapCell.asuLevel = cellInfoGsm.getCellSignalStrength().getAsuLevel();
                    cellGsm.arfcn = identity.getArfcn();
                    cellGsm.bsic = identity.getBsic();
                    cellGsm.timingAdvance = cellInfoGsm.getCellSignalStrength().getTimingAdvance();
                    cells.add(amapCell);
                } else if (cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma identity = cellInfoWcdma.getCellIdentity();
                    AmapCellWcdma cellWcdma = new AmapCellWcdma(cellInfoWcdma.isRegistered(), true);
                    amapCell = cellWcdma;
                    amapCell.mcc = String.valueOf(identity.getMcc());
                    amapCell.mnc = String.valueOf(identity.getMnc());
                    cellWcdma.lac = identity.getLac();
                    cellWcdma.cid = identity.getCid();
                    cellWcdma.psc = identity.getPsc();
                    amapCell.signalStrength = cellInfoWcdma.getCellSignalStrength().getDbm();
                    amapCell.asuLevel = cellInfoWcdma.getCellSignalStrength().getAsuLevel();
                    cellWcdma.uarfcn = identity.getUarfcn();
                    cells.add(amapCell);
                } else if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    CellIdentityLte identity = cellInfoLte.getCellIdentity();
                    AmapCellLte cellLte = new AmapCellLte(cellInfoLte.isRegistered());
                    amapCell = cellLte;
                    amapCell.mcc = String.valueOf(identity.getMcc());
                    amapCell.mnc = String.valueOf(identity.getMnc());
                    cellLte.tac = identity.getTac();
                    cellLte.ci = identity.getCi();
                    cellLte.pci = identity.getPci();
                    amapCell.signalStrength = cellInfoLte.getCellSignalStrength().getDbm();
                    amapCell.asuLevel = cellInfoLte.getCellSignalStrength().getAsuLevel();
                    cellLte.earfcn = identity.getEarfcn();
                    cellLte.timingAdvance = cellInfoLte.getCellSignalStrength().getTimingAdvance();
                    cellLte.rsrp = cellInfoLte.getCellSignalStrength().getRsrp();
                    cellLte.rsrq = cellInfoLte.getCellSignalStrength().getRsrq();
                    cellLte.rssnr = cellInfoLte.getCellSignalStrength().getRssnr();
                    cells.add(amapCell);
                } else if (cellInfo instanceof CellInfoNr) {
                    CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;
                    CellIdentityNr identity = (CellIdentityNr) cellInfoNr.getCellIdentity();
                    CellSignalStrengthNr signalStrengthNr =
                            (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();
                    AmapCellNr cellNr = new AmapCellNr(cellInfoNr.isRegistered());
                    amapCell = cellNr;
                    // An MCC or MNC string that TextUtils.isEmpty reports as empty is stored as
                    // "0".
                    amapCell.mcc = TextUtils.isEmpty(identity.getMccString()) ? "0" :
                            identity.getMccString();
                    amapCell.mnc = TextUtils.isEmpty(identity.getMncString()) ? "0" :
                            identity.getMncString();
                    cellNr.tac = identity.getTac();
                    // Integer.MAX_VALUE is the unavailable marker, so the vendor fallback is tried
                    // only in that case; getHuaweiTac repeats the manufacturer check.
                    if (cellNr.tac == Integer.MAX_VALUE && ManuUtil.isHuawei()) {
                        cellNr.tac = getHuaweiTac(identity);
                    }
                    cellNr.pci = identity.getPci();
                    cellNr.nci = identity.getNci();
                    amapCell.signalStrength = signalStrengthNr.getSsRsrp();
                    amapCell.asuLevel = signalStrengthNr.getAsuLevel();
                    cellNr.nrarfcn = identity.getNrarfcn();
                    cellNr.ssRsrq = signalStrengthNr.getSsRsrq();
                    cellNr.ssSinr = signalStrengthNr.getSsSinr();
                    cells.add(amapCell);
                }
                if (amapCell != null) {
                    // getTimeStamp is in nanoseconds since boot, so dividing by 1,000,000 gives
                    // milliseconds on the elapsed-realtime clock.
                    amapCell.lastUpdateSystemMills = cellInfo.getTimeStamp() / 1000000;
                    // getTimestampMillis goes through normalizeTimestamp, which accepts the value
                    // in several units and returns a millisecond point on the elapsed-realtime
                    // clock.
                    amapCell.timeStamp = normalizeTimestamp(cellInfo.getTimestampMillis());
                }
            }
        } catch (Throwable e) {
            ALLog.w("FPSUtils", "", e);
        }
        return cells;
    }

    /**
     * Estimates the reading's age in milliseconds by guessing its unit. It checks how close the
     * ratio of current elapsed realtime to the value is to 1, 1,000 or 1,000,000, within 0.01,
     * with a further check against System.nanoTime. It then returns now minus that age. A negative
     * age is clamped to 0, so the result never exceeds the current realtime.
     */
    private static long normalizeTimestamp(long timestamp) {
        long currentRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
        long currentNanoTime = System.nanoTime();
        long timestampMills;
        //手机端无论传什么单位，都统一按毫秒计算
        if (timestamp == 0
                || timestamp == Integer.MAX_VALUE
                || timestamp == Long.MAX_VALUE) {
            // Zero and the two MAX_VALUE markers give an age of 0, so the method returns the
            // current realtime.
            timestampMills = 0;
        } else if (Math.abs(currentRealtime / timestamp - 1) < 0.01) {
            // Reached when currentRealtime / timestamp, a whole-number long division, equals
            // exactly 1. That happens when the timestamp is above half of the current realtime and
            // at most equal to it, and the value is then read as milliseconds.
            timestampMills = currentRealtime - timestamp;
        } else {
            double ratio = (double) currentRealtime / timestamp;
            if (Math.abs(ratio * 1000000 - 1.0) < 0.01) {
                // Nanosecond case. For example, with realtime 100000 ms and timestamp
                // 99,500,000,000, ratio * 1,000,000 is about 1.005. The age is then 100000 - 99500
                // = 500 ms, and the method returns 99500.
                timestampMills = (long) (currentRealtime - timestamp / 1000000.0);
            } else if (Math.abs(ratio * 1000.0 - 1.0) < 0.01) {
                // Microsecond case: the timestamp is divided by 1000 before subtracting.
                timestampMills = (long) (currentRealtime - timestamp / 1000.0);
            } else if (!(Math.abs(ratio - 1) < 0.01)
                    && Math.abs(currentNanoTime / timestamp - 1) < 0.01) {
                // Taken when the value is not close to realtime but its whole-number quotient
                // against System.nanoTime is 1. The age is then measured on that clock and
                // converted from nanoseconds.
                timestampMills = (long) ((currentNanoTime - timestamp) / 1000000.0);
            } else {
                // Any other value is treated as milliseconds on the realtime clock. A timestamp
                // ahead of now gives a negative age, which the return clamps to 0.
                timestampMills = currentRealtime - timestamp;
            }
        }
        return currentRealtime - (timestampMills >= 0 ? timestampMills : 0);
    }

    /**
     * Takes the first three characters as MCC and the rest as MNC; for example, "46001" gives
     * "460" and "01". An empty string, or one shorter than four characters, falls back to the
     * shared default pair.
     */
    private static String[] splitPlmn(String plmnString) {
        if (TextUtils.isEmpty(plmnString) || plmnString.length() < 4) {
            return defaultPlmn;
        } else {
            return new String[]{plmnString.substring(0, 3), plmnString.substring(3)};
        }
    }

    /**
     * Never returns null. A null list gives an empty result, and null entries are dropped because
     * fromScanResult returns null for them.
     */
    public static List<AmapWifi> fromScanResults(List<ScanResult> scanResults) {

        ArrayList<AmapWifi> wifis = new ArrayList<AmapWifi>();
        if (scanResults != null) {
            for (ScanResult scanRet : scanResults) {
                AmapWifi wifi = fromScanResult(scanRet);
                if (wifi != null) {
                    wifis.add(wifi);
                }
            }
        }
        return wifis;
    }

    private static AmapWifi fromScanResult(ScanResult scanResult) {
        if (scanResult != null) {
            AmapWifi wifi = new AmapWifi(false);
            wifi.mac = AmapWifi.macToLong(scanResult.BSSID);
            wifi.rssi = (short) scanResult.level;
            wifi.ssid = scanResult.SSID;
            wifi.frequency = scanResult.frequency;
            // ScanResult.timestamp is in microseconds since boot, so dividing by 1000 puts it on
            // the same millisecond clock as getElapsedRealtime.
            wifi.timestamp = scanResult.timestamp / 1000;
            // Freshness is the scan's age in whole seconds; for example, now 500000 ms and
            // timestamp 470000 ms give 30. A scan stamped later than the current clock read gives
            // a negative value, which is raised to 0 below.
            wifi.freshness = (short) ((AmapContext.getPlatformStatus().getElapsedRealtime()
                   - wifi.timestamp) / 1000);

            if (wifi.freshness < 0) {
                wifi.freshness = 0;
            }
            return wifi;
        }

        return null;
    }

    /**
     * Builds the connected-network entry only when the BSSID converts to a nonzero MAC. A null
     * WifiInfo, or one whose BSSID macToLong maps to 0, yields null. The bean is constructed with
     * true, where scan entries use false.
     */
    public static AmapWifi fromWifiInfo(WifiInfo wifiInfo) {
        if (wifiInfo != null && AmapWifi.macToLong(wifiInfo.getBSSID()) != 0) {
            AmapWifi wifi = new AmapWifi(true);
            wifi.frequency = wifiInfo.getFrequency();
            wifi.mac = AmapWifi.macToLong(wifiInfo.getBSSID());
            wifi.rssi = (short) wifiInfo.getRssi();
            wifi.ssid = wifiInfo.getSSID();
            // The entry is stamped with the current time rather than a measurement time.
            // Freshness, taken from a second clock read, therefore comes out as 0 or a few
            // seconds, and the clamp keeps it from going below 0.
            wifi.timestamp = AmapContext.getPlatformStatus().getElapsedRealtime();
            wifi.freshness = (short) ((AmapContext.getPlatformStatus().getElapsedRealtime()
                    - wifi.timestamp) / 1000);

            if (wifi.freshness < 0) {
                wifi.freshness = 0;
            }

            return wifi;
        }
        return null;
    }

    /**
     * Linear ASU-to-dBm mapping: ASU 0 gives -113 and ASU 31 gives -51. fromCellLocation calls it
     * only for GSM values other than 99.
     */
    public static int asuToDbm(int asuNumber) {
        return asuNumber * 2 - 113;
    }
}
