package com.dorrorel.android;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PhoneUtils;

class CheckSmsRunnable implements Runnable {
    final LoginViboActivity activity;

    CheckSmsRunnable(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Logger.debug("LoginVibo", "checkSmsRunnable");
        Uri SMS_INBOX = Uri.parse("content://sms/inbox");
        ContentResolver resolver = activity.getContentResolver();
        Cursor pdu = resolver.query(SMS_INBOX, null, null, null, "_id desc");
        if (pdu != null) {
            do {
                if (!pdu.moveToNext()) {
                    pdu.close();
                    // repeat later
                    activity.mainHandler.postDelayed(this, 5000L);
                    return;
                }
                String sms_body = pdu.getString(pdu.getColumnIndex("body"));
                String sms_number = pdu.getString(pdu.getColumnIndex("address"));
                if (sms_body.equals(activity.pendingNumber) && PhoneUtils.toDialableNumber(PhoneUtils.toCountryKey(sms_number)).equals(activity.mobileNumber)) {
                    pdu.close();
                    activity.sendLoginRequest();
                    return;
                }
            } while (true);
        }
        // repeat later
        activity.mainHandler.postDelayed(this, 5000L);
    }
}
