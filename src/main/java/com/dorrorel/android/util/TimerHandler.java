/*
 * Message 2 refreshes CpuInfo and reposts itself one second later, so one such message starts a
 * once-a-second loop; other messages are ignored.
 */
package com.dorrorel.android.util;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler{

    @Override
    public void handleMessage(Message msg) {
    	switch(msg.what){
    		case 2:{
    			CpuInfo.refresh();
    			sendEmptyMessageDelayed(2, 1000);
    			break;
    		}
    		default:{
    			break;
    		}
    	}
        super.handleMessage(msg);
    }
	
}
