package com.dorrorel.android.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class NetworkLocationListener implements LocationListener {
  final NetworkThread thread;

  NetworkLocationListener(NetworkThread thread) {
    super();
    this.thread = thread;
  }

  public void onLocationChanged(Location location) {
    // first fix: hand it to the waiting thread
    synchronized (thread) {
      thread.location = location;
      thread.notifyAll();
    }
  }

  public void onProviderDisabled(String provider) {
  }

  public void onProviderEnabled(String provider) {
  }

  public void onStatusChanged(String provider, int status, Bundle extras) {
  }
}
