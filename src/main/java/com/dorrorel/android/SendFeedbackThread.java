/*
 * Sends one feedback record from a background thread. It gathers the account's number, address and
 * email, a device string, a network label and the app version, and posts them as a form to the
 * feedback service. The reply counts as success only when its first bytes match the expected word.
 * The outcome goes back to the UI thread as a toast through ShowToastRunnable, since this thread
 * cannot show one itself.
 */
package com.dorrorel.android;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.PhoneUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

class SendFeedbackThread extends Thread {

	SendFeedbackThread(FeedbackActivity activity, String feedbackCategory, String feedbackText) {
		super();
		owner = activity;
		category = feedbackCategory;
		description = feedbackText;
	}

	public void run() {
		String phone = owner.globalData.account.number;
		// Device string in the form "BRAND MODEL RELEASE", separated by single spaces.
		String client = (new StringBuilder(String.valueOf(Build.BRAND))).append(" ").append(Build.MODEL).append(" ").append(Build.VERSION.RELEASE).toString();
		String tel = owner.globalData.account.address;
		String email = owner.globalData.account.email;
		// The SIM operator code is only a starting value; the switch below replaces it for every
		// network type except 5.
		String network = ((TelephonyManager)owner.getSystemService("phone")).getSimOperator();
		switch(owner.globalData.getNetworkType()) {
		case -1: 
			network = "\u65E0\u7F51\u7EDC";
			break;
		case 0:
			network = "Wifi";
			break;
		case 1:
			network = "\u4E2D\u56FD\u79FB\u52A8";
			break;
		case 2:
			network = "\u4E2D\u56FD\u8054\u901A";
			break;
		case 3:
			network = "\u4E2D\u56FD\u7535\u4FE1";
			break;
		case 4:
			network = "\u5A01\u5B9D\u7535\u4FE1";
			break;
		case 5:
			break;
		default:
			// Types -1 and 0 through 4 map to fixed labels, 5 keeps the operator code, and any
			// other value gets a fixed fallback label.
			network = "\u672A\u77E5";
			break;
		}
		HttpURLConnection httpurlconnection = null;
		String version = null;
		try {
			PackageInfo packageinfo = owner.getPackageManager().getPackageInfo(owner.getPackageName(), 0);
			version = (new StringBuilder("Android ")).append(packageinfo.versionName).toString();
		}
		catch(Exception ex) {
			// If the package lookup fails, the version stays null and is passed into the form as
			// null.
			version = null;
		}
		boolean successful = false;
		try {
			httpurlconnection = (HttpURLConnection)(new URL("http://www.feedback.example/callcenter/ClientRecord.aspx")).openConnection();
			httpurlconnection.setDoInput(true);
			httpurlconnection.setDoOutput(true);
			httpurlconnection.setRequestMethod("POST");
			httpurlconnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			Map hashmap = new HashMap();
			hashmap.put("sTelNum", phone);
			// Category and text are joined with a colon: category "C" with text "slow" gives
			// "C:slow".
			hashmap.put("sQuestion", (new StringBuilder(String.valueOf(category))).append(":").append(description).toString());
			hashmap.put("sModule", client);
			hashmap.put("sVersion", version);
			hashmap.put("sClient", "1");
			hashmap.put("sNetwork", network);
			hashmap.put("sTel", tel);
			hashmap.put("sEmail", email);
			String params = PhoneUtils.buildQueryString(hashmap);
			Log.i("feedback", (new StringBuilder("params length:")).append(params.length()).toString());
			httpurlconnection.getOutputStream().write(params.getBytes());
			httpurlconnection.getOutputStream().flush();
			httpurlconnection.getOutputStream().close();
			// the server answers with the plain word "Success" when the record was stored
			byte buffer[] = new byte["Success".length()];
			// A single read into a buffer the size of the expected word; only the bytes that read
			// returned are compared.
			int j = httpurlconnection.getInputStream().read(buffer);
			if("Success".equals(new String(buffer, 0, j)))
				successful = true;
			httpurlconnection.getInputStream().close();
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}
		finally {
			if(httpurlconnection != null)
				httpurlconnection.disconnect();
		}
		int resourceID;
		if(successful)
			resourceID = R.string.TextViewFeedbackSuccess;
		else
			resourceID = R.string.TextViewFeedbackFailed;
		owner.runOnUiThread(new ShowToastRunnable(this, resourceID));
	}

	private final String category;
	private final String description;
	final FeedbackActivity owner;
}
