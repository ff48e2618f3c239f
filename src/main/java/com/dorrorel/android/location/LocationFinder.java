package com.dorrorel.android.location;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dorrorel.android.util.GlobalData;

import java.util.Locale;

public class LocationFinder {
  String latitude;

  String longitude;

  LocationLooper locationThread;
  GpsThread gpsThread;
  NetworkThread networkThread;
  LbsThread lbsThread;
  CellInfoThread cellInfoThread;
  CellLocationThread cellLocationThread;
  Handler handler;
  LocationCache locations = new LocationCache();
  Context context = null;
  Locale locale;
  
  public LocationFinder(Context context){
	  this.context = context;
	  this.handler = new LocationHandler(this);
	  this.locations.clear();
	  
	  TelephonyManager tm = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
	  String simOperator = tm.getNetworkOperator();
	  locale = GlobalData.getInstance().locale;
	  // 460 is the mobile country code of China
	  if (simOperator != null && simOperator.startsWith("460")) {
		  this.locale = Locale.CHINA;
	  }
  }
  
  public void start(){
	  Log.i("start", "..........................");
	  locationThread = new LocationLooper(this);
	  locationThread.start();
	  handler.sendEmptyMessage(2);
  }
  
  public void stop(){
	  handler.sendEmptyMessage(5);
  }
  
  public String getLocationString(){
	  if(this.latitude == null || this.longitude == null)
		  return null;
	  else
		  return "#location#" + this.latitude + "#" + this.longitude + "#";
  }

}
