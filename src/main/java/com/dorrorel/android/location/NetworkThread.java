package com.dorrorel.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

class NetworkThread extends Thread {
  final LocationFinder finder;

  Location location;

  NetworkThread(LocationFinder finder) {
    super();
    this.finder = finder;
  }

  public void run() {
    LocationManager locationManager = (LocationManager) finder.context.getSystemService(Context.LOCATION_SERVICE);

    if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
      finder.handler.sendEmptyMessage(4);
    } else {
      LocationListener locationListener = new NetworkLocationListener(this);
      locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
					  1000L, 0.0F, 
					  locationListener, finder.locationThread.getLooper());

      try {
        synchronized (this) {
          wait();
        }
      } catch (InterruptedException e) {
      }
      locationManager.removeUpdates(locationListener);
      if (location != null)
    	  finder.locations.setNetworkLocation(location);
    }
  }
}
