package com.dorrorel.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

class GpsThread extends Thread {
  final LocationFinder finder;

  Location location;

  GpsThread(LocationFinder finder) {
    super();
    this.finder = finder;
  }

  public void run() {
    LocationManager locationManager = (LocationManager) finder.context.getSystemService(Context.LOCATION_SERVICE);

    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      finder.handler.sendEmptyMessage(3);
    } else {
      LocationListener locationListener = new GpsLocationListener(this);
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 
    		  0L, 0.0F, 
    		  locationListener, finder.locationThread.getLooper());

      try {
        synchronized (this) {
          wait();
        }
      } catch (InterruptedException e) {
      }
      locationManager.removeUpdates(locationListener);
      if (location != null)
    	  finder.locations.setGpsLocation(location);
    }
  }
}
