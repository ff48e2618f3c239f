/*
 * Copies the WifiManager's cached scan results into WifiAccessPoint objects, keeping BSSID, SSID
 * and level; it starts no new scan. When the manager reports no results it returns null, not an
 * empty list, which locateByWifi and locateByCellAndWifi treat as missing input.
 */
package com.dorrorel.android.location;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class WifiScanner {
	public static List<WifiAccessPoint> scanWifi(Context context) {
		List<WifiAccessPoint> wifiList = new ArrayList<WifiAccessPoint>();
		WifiManager mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> results = mWifiManager.getScanResults();
		if (results != null) {
			for (ScanResult data : results) {
				WifiAccessPoint wifiAp = new WifiAccessPoint();
				wifiAp.macAddress = data.BSSID;
				wifiAp.ssid = data.SSID;
				wifiAp.signalStrength = data.level;
				wifiList.add(wifiAp);
			}
		} else {
			wifiList = null;
		}
		return wifiList;
	}
}
