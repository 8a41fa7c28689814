/*
 * Checks, under Robolectric, how SignalConverter turns platform telephony and WiFi objects into
 * AmapCell and AmapWifi records. Each test builds platform objects with Robolectric builders or
 * public constructors and calls one converter method. It then checks the copied ids, the signal
 * value chosen per radio, the isRegistered and isNewApi flags, and the times taken from the
 * elapsed-realtime clock. Cell tests cover the CellLocation and CellInfo paths, and WiFi tests
 * cover scan results and the connected WifiInfo.
 */
package com.amap.location.signal.impl.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.SignalStrength;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityNrBuilder;
import org.robolectric.shadows.CellIdentityWcdmaBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;
import org.robolectric.shadows.CellInfoWcdmaBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.CellSignalStrengthNrBuilder;
import org.robolectric.shadows.CellSignalStrengthWcdmaBuilder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignalConverterTest {

    @Before
    public void advanceClock() {
        // Moves the shadow clock 500 s forward, so that look-backs of 2 s and 30 s from
        // elapsedRealtime() stay positive.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(500));
    }

    /**
     * Wraps the given per-radio strengths in one SignalStrength; with no arguments it holds none,
     * the unknown reading that cellBranches uses.
     */
    private static SignalStrength signal(CellSignalStrength... strengths) {
        return SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Arrays.asList(strengths)).build();
    }

    /**
     * Each CellLocation, paired with a SignalStrength and an operator string, is expected to give
     * a one-cell list whose type follows the location's kind.
     */
    @Test
    public void fromCellLocationGivesOneOldApiCell() {
        GsmCellLocation gsmLocation = new GsmCellLocation();
        gsmLocation.setLacAndCid(4100, 12345);
        SignalStrength gsmSignal =
                signal(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-73).build());

        // The operator "46001" is expected back as mcc "460" and mnc "01", with the leading zero
        // kept.
        List<AmapCell> cells = SignalConverter.fromCellLocation(gsmLocation, gsmSignal, "46001");

        assertEquals(1, cells.size());
        AmapCellGsm gsm = (AmapCellGsm) cells.get(0);
        assertEquals("460", gsm.mcc);
        assertEquals("01", gsm.mnc);
        assertEquals(4100, gsm.lac);
        assertEquals(12345, gsm.cid);
        assertEquals(-73, gsm.signalStrength);
        assertTrue(gsm.isRegistered);
        // Cells from a CellLocation are expected to be old-API and stamped with the current
        // elapsedRealtime; the equality needs the shadow clock to stay still between the call and
        // the check.
        assertFalse(gsm.isNewApi);
        assertEquals(SystemClock.elapsedRealtime(), gsm.lastUpdateSystemMills);

        CdmaCellLocation cdmaLocation = new CdmaCellLocation();
        // The arguments are base station id, latitude, longitude, system id and network id, which
        // the asserts map to bid, latitude, longitude, sid and nid.
        cdmaLocation.setCellLocationData(301, 400000, 1400000, 13824, 2);
        // The first argument, -85, is the CDMA dbm that signalStrength is expected to take.
        SignalStrength cdmaSignal = signal(new CellSignalStrengthCdma(-85, -90, -120, -160, -1));

        AmapCellCdma cdma = (AmapCellCdma) SignalConverter
                .fromCellLocation(cdmaLocation, cdmaSignal, "46003").get(0);
        assertEquals("03", cdma.mnc);
        assertEquals(13824, cdma.sid);
        assertEquals(2, cdma.nid);
        assertEquals(301, cdma.bid);
        assertEquals(400000, cdma.latitude);
        assertEquals(1400000, cdma.longitude);
        assertEquals(-85, cdma.signalStrength);
    }

    /**
     * Five CellInfos of different radios are expected to give five cells in the same order, each
     * typed by its radio.
     */
    @Test
    public void fromCellInfosGivesOneCellPerInfo() {
        // CellInfo times are in nanoseconds: if now were 500000 ms this would be 498000000000 ns,
        // expected back on the cell as 498000 ms.
        long seenNanos = (SystemClock.elapsedRealtime() - 2000) * 1000000L;
        CellInfoCdma cdmaInfo = new CellInfoCdma();
        cdmaInfo.setRegistered(false);
        // CellIdentityCdma takes network id, system id, base station id, longitude, then latitude,
        // an order unlike CdmaCellLocation's; only bid is checked below.
        cdmaInfo.setCellIdentity(new CellIdentityCdma(2, 13824, 301, 1400000, 400000, null, null));
        cdmaInfo.setCellSignalStrength(new CellSignalStrengthCdma(-85, -90, -120, -160, -1));
        List<CellInfo> infos = Arrays.asList(
                CellInfoGsmBuilder.newBuilder().setRegistered(true).setTimeStampNanos(seenNanos)
                        .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("460")
                                .setMnc("00").setLac(4100).setCid(12345).build())
                        .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder()
                                .setRssi(-73).build())
                        .build(),
                CellInfoWcdmaBuilder.newBuilder()
                        .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setMcc("460")
                                .setMnc("01").setLac(4200).setCid(23456).build())
                        .setCellSignalStrength(CellSignalStrengthWcdmaBuilder.newBuilder()
                                .setRscp(-90).setEcno(-10).build())
                        .build(),
                CellInfoLteBuilder.newBuilder()
                        .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("460")
                                .setMnc("11").setTac(4300).setCi(34567).setPci(200).build())
                        .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder()
                                .setRssi(-70).setRsrp(-95).build())
                        .build(),
                CellInfoNrBuilder.newBuilder()
                        .setCellIdentity(CellIdentityNrBuilder.newBuilder().setMcc("460")
                                .setMnc("00").setTac(4400).setNci(1234567L).setPci(300).build())
                        .setCellSignalStrength(CellSignalStrengthNrBuilder.newBuilder()
                                .setSsRsrp(-100).build())
                        .build(),
                cdmaInfo);

        List<AmapCell> cells = SignalConverter.fromCellInfos(infos, "46003");

        assertEquals(5, cells.size());
        AmapCellGsm gsm = (AmapCellGsm) cells.get(0);
        assertEquals("460", gsm.mcc);
        // The GSM identity mnc "00" is expected as "0", and the WCDMA "01" below as "1": leading
        // zeros are dropped.
        assertEquals("0", gsm.mnc);
        assertEquals(4100, gsm.lac);
        assertEquals(12345, gsm.cid);
        assertEquals(-73, gsm.signalStrength);
        assertTrue(gsm.isRegistered);
        // Read from a CellInfo, the cell is expected to be new-API and to copy its registration.
        assertTrue(gsm.isNewApi);
        assertEquals(seenNanos / 1000000, gsm.lastUpdateSystemMills);
        assertEquals(seenNanos / 1000000, gsm.timeStamp);

        AmapCellWcdma wcdma = (AmapCellWcdma) cells.get(1);
        assertEquals("1", wcdma.mnc);
        assertEquals(4200, wcdma.lac);
        assertEquals(23456, wcdma.cid);
        // Of RSCP -90 and Ec/No -10, WCDMA signalStrength is expected to take the RSCP.
        assertEquals(-90, wcdma.signalStrength);

        AmapCellLte lte = (AmapCellLte) cells.get(2);
        assertEquals("11", lte.mnc);
        assertEquals(4300, lte.tac);
        assertEquals(34567, lte.ci);
        assertEquals(200, lte.pci);
        // Of rssi -70 and rsrp -95, LTE signalStrength is expected to take the rsrp.
        assertEquals(-95, lte.signalStrength);

        AmapCellNr nr = (AmapCellNr) cells.get(3);
        // Unlike GSM and WCDMA, the NR mnc "00" is expected unchanged.
        assertEquals("00", nr.mnc);
        assertEquals(4400, nr.tac);
        assertEquals(1234567L, nr.nci);
        assertEquals(300, nr.pci);
        assertEquals(-100, nr.signalStrength);

        AmapCellCdma cdma = (AmapCellCdma) cells.get(4);
        // The CDMA identity holds no mcc; the expected "460" is the start of the operator "46003"
        // passed in.
        assertEquals("460", cdma.mcc);
        assertEquals(301, cdma.bid);
        assertEquals(-85, cdma.signalStrength);
        assertFalse(cdma.isRegistered);
    }

    /**
     * Branches covered: unknown signal with a short operator, an unsupported CellLocation kind,
     * null or empty CellInfo lists, and an NR identity with empty codes.
     */
    @Test
    public void cellBranches() {
        SignalStrength unknownGsm = signal();
        AmapCell unknown = SignalConverter.fromCellLocation(new GsmCellLocation(), unknownGsm, "46")
                .get(0);
        // With no GSM strength to read, the result is expected to be Integer.MAX_VALUE, the
        // platform's unavailable marker.
        assertEquals(Integer.MAX_VALUE, unknown.signalStrength);
        // With the operator "46", shorter than "46001", both codes are expected as "65535".
        assertEquals("65535", unknown.mcc);
        assertEquals("65535", unknown.mnc);

        CellLocation otherKind = new CellLocation() {
            @Override
            public void fillInNotifierBundle(Bundle bundle) {
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public void setStateInvalid() {
            }
        };
        // A CellLocation that is neither GSM nor CDMA is expected to give an empty list, not null.
        assertTrue(SignalConverter.fromCellLocation(otherKind, unknownGsm, "46001").isEmpty());

        // Unlike the CellLocation path, a null or empty CellInfo list gives null, so callers must
        // check for it.
        assertNull(SignalConverter.fromCellInfos(null, "46001"));
        assertNull(SignalConverter.fromCellInfos(Collections.emptyList(), "46001"));

        CellInfo nrWithoutMcc = CellInfoNrBuilder.newBuilder()
                .setCellIdentity(CellIdentityNrBuilder.newBuilder().setMcc("").setMnc("").build())
                .build();
        // Empty identity codes with a null operator are expected to give "0" for both codes.
        AmapCell nr = SignalConverter.fromCellInfos(Collections.singletonList(nrWithoutMcc), null)
                .get(0);
        assertEquals("0", nr.mcc);
        assertEquals("0", nr.mnc);
    }

    /**
     * ScanResult.timestamp is in microseconds since boot, hence seenMillis times 1000; the
     * frequency is always 2412.
     */
    private static ScanResult scanResult(String bssid, String ssid, int level, long seenMillis) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = ssid;
        result.level = level;
        result.frequency = 2412;
        result.timestamp = seenMillis * 1000;
        return result;
    }

    /**
     * Each scan result is expected to give one unconnected AmapWifi, in order, with freshness as
     * whole seconds since it was seen.
     */
    @Test
    public void fromScanResultsGivesOneRecordPerResult() {
        long now = SystemClock.elapsedRealtime();
        List<AmapWifi> wifis = SignalConverter.fromScanResults(Arrays.asList(
                scanResult("00:11:22:aa:bb:cc", "home", -55, now - 30000),
                scanResult("02:00:00:00:00:01", "cafe", -80, now - 4500)));

        assertEquals(2, wifis.size());
        AmapWifi home = wifis.get(0);
        // The six hex pairs of the BSSID are joined into one number, as AmapWifi.macToLong reads
        // it.
        assertEquals(0x001122aabbccL, home.mac);
        assertEquals("home", home.ssid);
        assertEquals(-55, home.rssi);
        assertEquals(2412, home.frequency);
        assertEquals(now - 30000, home.timestamp);
        // Seen 30000 ms ago gives a freshness of 30.
        assertEquals(30, home.freshness);
        assertFalse(home.isConnected);
        assertEquals(0x020000000001L, wifis.get(1).mac);
        // 4500 ms gives 4, so part seconds are dropped, not rounded.
        assertEquals(4, wifis.get(1).freshness);
    }

    @Test
    public void fromWifiInfoGivesOneConnectedRecord() {
        WifiInfo info = new WifiInfo.Builder().setSsid("home".getBytes())
                .setBssid("00:11:22:aa:bb:cc").setRssi(-60).build();
        info.setFrequency(5180);

        // The connected info is expected to give one record stamped with the current time, so
        // freshness is 0.
        AmapWifi wifi = SignalConverter.fromWifiInfo(info);

        assertTrue(wifi.isConnected);
        assertEquals(0x001122aabbccL, wifi.mac);
        // WifiInfo.getSSID wraps a UTF-8 name in double quotes, and the record is expected to keep
        // them.
        assertEquals("\"home\"", wifi.ssid);
        assertEquals(-60, wifi.rssi);
        assertEquals(5180, wifi.frequency);
        assertEquals(SystemClock.elapsedRealtime(), wifi.timestamp);
        assertEquals(0, wifi.freshness);
    }

    @Test
    public void wifiBranches() {
        // A null scan list gives an empty list, not null, unlike fromCellInfos.
        assertTrue(SignalConverter.fromScanResults(null).isEmpty());
        // A null entry is expected to be skipped, leaving one record.
        List<AmapWifi> skipped = SignalConverter.fromScanResults(Arrays.asList(
                null, scanResult("00:11:22:aa:bb:cc", "home", -55, SystemClock.elapsedRealtime())));
        assertEquals(1, skipped.size());

        WifiInfo noMac = new WifiInfo.Builder().setBssid("not-a-mac").build();
        // A BSSID that is no MAC is expected to make fromWifiInfo return null instead of a record.
        assertNull(SignalConverter.fromWifiInfo(noMac));
    }
}
