package com.dorrorel.android.location;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class LocationLooper extends Thread {
  final LocationFinder finder;

  private boolean skipLocation;

  private Looper looper;

  private Set pendingThreads = new HashSet();

  public LocationLooper(LocationFinder finder) {
    super();
    this.finder = finder;
  }

  public Looper getLooper() {
    if (!isAlive()) {
      return null;
    }

    // If the thread has been started, wait until the looper has been created.
    synchronized (this) {
      while (isAlive() && looper == null) {
        try {
          wait();
        } catch (InterruptedException e) {
        }
      }
    }
    return looper;
  }
  
  public void setSkipLocation(boolean skipLocation){
	  this.skipLocation = skipLocation;
  }

  public boolean addThread(Thread thread) {
    if (!isAlive()) {
      return false;
    }
    if (thread != null && thread.isAlive())
      return pendingThreads.add(thread);
    return false;
  }

  public boolean quitLooper() {
    Looper looper = getLooper();
    if (looper != null) {
      looper.quit();
      return true;
    }
    return false;
  }

  public void run() {
    Looper.prepare();
    synchronized (this) {
      looper = Looper.myLooper();
      notifyAll();
    }
    Looper.loop();

    Iterator threads = pendingThreads.iterator();
    Thread thread;
    while (threads.hasNext()) {
      thread = (Thread) (threads.next());
      try {
        thread.join();
      } catch (InterruptedException e) {
      }
    }

    Location location = finder.locations.getBestLocation();
    if (!skipLocation && location != null) {
      try {
        Location correctLocation = LocationProvider.correctLocation(location);
        finder.latitude = Double.toString(correctLocation.getLatitude());
        finder.longitude = Double.toString(correctLocation.getLongitude());
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else {
      finder.latitude = null;
      finder.longitude = null;
    }
    finder.context.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.message.location"));
  }

}
