/*
 * Cancel action from the function menu for the second service row: texts a fixed keyword to a
 * fixed number and then shows a long toast.
 */
package com.dorrorel.android;

import android.telephony.SmsManager;
import android.widget.Toast;

import com.dorrorel.android.util.Refreshable;

class CancelPhoneCallback implements Refreshable {
	final FunctionChooseListener outer;
	CancelPhoneCallback(FunctionChooseListener outer) {
    	this.outer = outer;
	}
	
    @Override
    public void refresh() {
        // With no sent or delivery intents passed, nothing reports failure, and the toast follows
        // unconditionally.
        SmsManager.getDefault().sendTextMessage("10622162",
                    null, "QXSPTH", null, null);
	    Toast.makeText(outer.activity, "已完成初步退订，请查看短信收件箱按照提示回复短信完成订购", Toast.LENGTH_LONG).show();
    }
}
