package com.dorrorel.android.location;

import android.location.Location;

import java.util.List;

class LbsThread extends Thread {
  final LocationFinder finder;

  boolean cancelled;

  LbsThread(LocationFinder finder) {
    super();
    this.finder = finder;
  }

  public void interrupt() {
    cancelled = true;
    super.interrupt();
  }

  public void run() {
    try {
      List cellList = CellProviderFactory.getCells(finder.context);
      List wifiList = WifiScanner.scanWifi(finder.context);
      Location location = LocationProvider.locateByCellAndWifi(cellList, wifiList, finder.locale);
      if (!cancelled && location != null)
    	  finder.locations.setLbsLocation(location);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
