package com.dorrorel.android.location;

import android.location.Location;

public class LocationCache {
  Location gpsLocation;

  Location networkLocation;

  Location lbsLocation;

  Location cellInfoLocation;

  Location cellLocation;

  public void clear() {
	  this.gpsLocation = null;
	  this.networkLocation = null;
	  this.lbsLocation = null;
	  this.cellInfoLocation = null;
	  this.cellLocation = null;
  }

  
  public void setGpsLocation(Location location) {
    gpsLocation = location;
  }

  
  public Location getBestLocation() {
	  if (gpsLocation != null)
		  return gpsLocation;
	  else if (networkLocation != null)
		  return networkLocation;
	  else if (lbsLocation != null)
		  return lbsLocation;
	  else if (cellInfoLocation != null)
		  return cellInfoLocation;
	  else if (cellLocation != null)
		  return cellLocation;
	  else
		  return null;
  }

  
  public void setNetworkLocation(Location location) {
    networkLocation = location;
  }

  
  public void setLbsLocation(Location location) {
    lbsLocation = location;
  }

  
  public void setCellInfoLocation(Location location) {
    cellInfoLocation = location;
  }

  
  public void setCellLocation(Location location) {
    cellLocation = location;
  }
}
