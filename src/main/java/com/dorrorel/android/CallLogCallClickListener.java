/*
 * Turns a tap in the function popup into a "calllog.call" broadcast that carries the activity's
 * pendingNumber and then closes the popup. setPackage keeps delivery inside this app, and
 * DialerReceiver handles that action.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class CallLogCallClickListener implements View.OnClickListener {
    
    /* package */ CallLogCallClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        /* Dial call by pendingNumber.
         */
        activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.calllog.call")
                .setPackage(activity.getPackageName())
                .putExtra("Number", activity.pendingNumber));
        activity.functionPopup.dismiss();
    }
    
    final DialerActivity activity;
    
}
