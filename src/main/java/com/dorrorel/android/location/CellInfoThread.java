package com.dorrorel.android.location;

import android.location.Location;

import java.util.List;

class CellInfoThread extends Thread {
  final LocationFinder finder;

  boolean cancelled;

  CellInfoThread(LocationFinder finder) {
    super();
    this.finder = finder;
  }

  public void interrupt() {
    cancelled = true;
    super.interrupt();
  }

  public void run() {
    try {
      List wifiList = WifiScanner.scanWifi(finder.context);
      Location location = LocationProvider.locateByWifi(wifiList);
      if (!cancelled && location != null)
    	  finder.locations.setCellInfoLocation(location);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  
}
