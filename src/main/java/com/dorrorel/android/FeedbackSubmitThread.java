/*
 * Sends user feedback text to a fixed web form off the main thread. It gathers the account number,
 * address and email from global data, plus a device description, a network label and the app
 * version, form-encodes them with PhoneUtils.buildQueryString and POSTs them. The start of the
 * reply is compared with "Success"; any exception is printed, and an opened connection is
 * disconnected in the finally block.
 */
package com.dorrorel.android;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

class FeedbackSubmitThread extends Thread {
		private final String feedbackText;
		final InteractionService service;
		FeedbackSubmitThread(InteractionService service, String feedbackText) {
			super();
			this.service = service;
			this.feedbackText = feedbackText;
		}

		public void run() {
			HttpURLConnection con = null;
			String telNum = service.globalData.account.number;
			// The device description is brand, model and OS release joined by single spaces.
			String module = new StringBuilder(String.valueOf(Build.BRAND)).append(" ").append(
					Build.MODEL).append(" ").append(Build.VERSION.RELEASE)
					.toString();
			String tel = service.globalData.account.address;
			String email = service.globalData.account.email;
			TelephonyManager telManager = (TelephonyManager) service
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The SIM operator code survives only for network type 5; types -1 to 4 and any other
			// value replace it with a fixed label.
			String operator = telManager.getSimOperator();
			switch (service.globalData.getNetworkType()) {
			case -1:
				operator = "无网络";
				break;
			case 0:
				operator = "Wifi";
				break;
			case 1:
				operator = "中国移动";
				break;
			case 2:
				operator = "中国联通";
				break;
			case 3:
				operator = "中国电信";
				break;
			case 4:
				operator = "威宝电信";
				break;
			case 5:
				// keep the SIM operator code
				break;
			default:
				operator = "未知";
				break;
			}

			// Stays null if the package lookup throws, and is then put into the parameter map as
			// null.
			String version = null;
			try {
				version = "Android "
						+ service.getPackageManager().getPackageInfo(
								service.getPackageName(), 0).versionName;
			} catch (Exception e1) {
			}
			try {
				URL url = new URL(
						"http://www.service.example/callcenter/SystemException.aspx");
				con = (HttpURLConnection) url.openConnection();
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				Map<String,String> queryParams=new HashMap<String,String>();
				queryParams.put("sTelNum",telNum);
				queryParams.put("sQuestion",feedbackText);
				queryParams.put("sModule",module);
				queryParams.put("sVersion",version);
				queryParams.put("sClient","1");
				queryParams.put("sNetwork",operator);
				queryParams.put("sTel",tel);
				queryParams.put("sEmail",email);
				String params = PhoneUtils.buildQueryString(queryParams);
				Logger.debug("feedback", "params:" + params);
				con.getOutputStream().write(params.getBytes());
				con.getOutputStream().flush();
				con.getOutputStream().close();
				// Reads at most seven bytes, the length of "Success"; a reply already at end of
				// stream returns -1, which makes the String constructor throw into the catch
				// below.
				byte[] buffer = new byte[7];
				int len = con.getInputStream().read(buffer);
				String res = new String(buffer, 0, len);
				boolean result = "Success".equals(res);
				con.getInputStream().close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (con != null) {
					con.disconnect();
				}
			}
		}
	}
