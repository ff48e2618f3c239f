package com.dorrorel.android.location;

import android.content.Context;
import android.location.Location;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

class CellLocationThread extends Thread {
  final LocationFinder finder;

  boolean cancelled;

  CellLocationThread(LocationFinder finder) {
    super();
    this.finder = finder;
  }

  public void interrupt() {
    cancelled = true;
    super.interrupt();
  }

  public void run() {
    try {
      TelephonyManager tm = ((TelephonyManager) finder.context.getSystemService(Context.TELEPHONY_SERVICE));
      CellLocation cell = tm.getCellLocation();
      Location location = LocationProvider.locateByCell(cell);
      if (!cancelled && location != null)
    	  finder.locations.setCellLocation(location);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
