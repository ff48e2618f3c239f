package com.dorrorel.android.location;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {
  final LocationFinder finder;

  LocationHandler(LocationFinder que) {
    super();
    this.finder = que;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0: // lbs timeout; stop all threads
      this.removeMessages(0);
      this.removeMessages(1);
      this.removeMessages(2);
      this.removeMessages(3);
      this.removeMessages(4);
      if (finder.gpsThread != null && finder.gpsThread.isAlive())
        finder.gpsThread.interrupt();
      if (finder.networkThread != null && finder.networkThread.isAlive())
    	  finder.networkThread.interrupt();
      if (finder.lbsThread != null && finder.lbsThread.isAlive())
        finder.lbsThread.interrupt();
      if (finder.cellInfoThread != null && finder.cellInfoThread.isAlive())
      finder.cellInfoThread.interrupt();
      if (finder.cellLocationThread != null && finder.cellLocationThread.isAlive())
        finder.cellLocationThread.interrupt();
      if (finder.locationThread != null && finder.locationThread.isAlive())
        finder.locationThread.quitLooper();
      break;
    case 1: // notification
      this.removeMessages(1);
      if (finder.latitude != null || finder.longitude != null)
    	finder.context.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.Office.message.location"));
      break;
    case 2: // start gps thread
      this.removeMessages(2);
      if (finder.locationThread != null && finder.locationThread.isAlive()) {
        this.sendEmptyMessageDelayed(3, 5000L);
        finder.gpsThread = new GpsThread(finder);
        finder.gpsThread.start();
        finder.locationThread.addThread(finder.gpsThread);
      }
      break;
    case 3: // gps thread timeout; start network thread
      this.removeMessages(3);
      if (finder.locationThread != null && finder.locationThread.isAlive()) {
        this.sendEmptyMessageDelayed(4, 5000L);
        finder.networkThread = new NetworkThread(finder);
        finder.networkThread.start();
        finder.locationThread.addThread(finder.networkThread);
      }
      break;
    case 4: // network thread timeout; start lbs thread
      this.removeMessages(4);
      if (finder.locationThread != null && finder.locationThread.isAlive()) {
        this.sendEmptyMessageDelayed(0, 5000L);
        finder.lbsThread = new LbsThread(finder);
        finder.lbsThread.start();
        finder.locationThread.addThread(finder.lbsThread);
        finder.cellInfoThread = new CellInfoThread(finder);
        finder.cellInfoThread.start();
        finder.locationThread.addThread(finder.cellInfoThread);
        finder.cellLocationThread = new CellLocationThread(finder);
        finder.cellLocationThread.start();
        finder.locationThread.addThread(finder.cellLocationThread);
      }
      break;
    case 5: // stop locating
      this.removeMessages(0);
      this.removeMessages(1);
      this.removeMessages(2);
      this.removeMessages(3);
      this.removeMessages(4);
      if (finder.gpsThread != null && finder.gpsThread.isAlive())
        finder.gpsThread.interrupt();
      if (finder.networkThread != null && finder.networkThread.isAlive())
        finder.networkThread.interrupt();
      if (finder.lbsThread != null && finder.lbsThread.isAlive())
        finder.lbsThread.interrupt();
      if (finder.cellInfoThread != null && finder.cellInfoThread.isAlive())
        finder.cellInfoThread.interrupt();
      if (finder.cellLocationThread != null && finder.cellLocationThread.isAlive())
        finder.cellLocationThread.interrupt();
      if(finder.locationThread!=null && finder.locationThread.isAlive()){
    	  finder.locationThread.setSkipLocation(true);
    	  finder.locationThread.quitLooper();
      }
	  break;
    default:
      break;
    }
  }
}
