/*
 * Holds one access point's MAC address, network name and signal level as plain mutable fields.
 */
package com.dorrorel.android.location;

public class WifiAccessPoint {
	public String macAddress;
	public String ssid;
	public int signalStrength;
}
