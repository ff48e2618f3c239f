/*
 * Order action from the function menu: sends a one-letter keyword by SMS to a fixed long number,
 * then shows a long toast on the activity.
 */
package com.dorrorel.android;

import android.telephony.SmsManager;
import android.widget.Toast;

import com.dorrorel.android.util.Refreshable;

class OrderMonitorCallback implements Refreshable {
	final FunctionChooseListener outer;
	OrderMonitorCallback(FunctionChooseListener outer) {
    	this.outer = outer;
	}
	
    @Override
    public void refresh() {
        // No delivery tracking is requested, so the toast cannot reflect whether the text was
        // sent.
        SmsManager.getDefault().sendTextMessage("10659200046002",
                    null, "K", null, null);
	    Toast.makeText(outer.activity, "已完成初步订购，请查看短信收件箱按照提示回复短信完成订购", Toast.LENGTH_LONG).show();
    }
}
