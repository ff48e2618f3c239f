package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.PhoneUtils;

import java.util.regex.Matcher;

class SendVerifySmsClickListener implements View.OnClickListener {
    final LoginViboActivity activity;

    SendVerifySmsClickListener(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.userId = null;
        activity.userPwd = null;
        String simSn = null;
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            simSn = telephonyManager.getSubscriberId();
        }
        if (simSn == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.DialogTitleError);
            builder.setMessage("無法檢測到SIM卡");
            builder.setPositiveButton(R.string.DialogButtonClose, new DismissDialogListener5(this));
            builder.show();
        } else {
            String countryKey = PhoneUtils.buildCountryKey(activity.countryCodeEdit.getText().toString(),
                    activity.numberEdit.getText().toString());
            if (PhoneUtils.isValidCountryKey(countryKey)) {
                activity.mobileNumber = PhoneUtils.toDialableNumber(countryKey);
                Uri SMS_INBOX = Uri.parse("content://sms/inbox");
                ContentResolver resolver = activity.getContentResolver();
                Cursor pdu = resolver.query(SMS_INBOX, null, null, null, "_id desc");
                if (pdu != null) {
                    while (pdu.moveToNext()) {
                        String sms_body = pdu.getString(pdu.getColumnIndex("body"));
                        String sms_number = pdu.getString(pdu.getColumnIndex("Address"));
                        if ("+886-900000000".equals(PhoneUtils.toDialableNumber(PhoneUtils.toCountryKey(sms_number)))) {
                            Matcher matcher = LoginViboActivity.SMS_CODE_PATTERN.matcher(sms_body);
                            if (matcher.matches()) {
                                activity.userId = matcher.group(1);
                                activity.userPwd = matcher.group(2);
                                break;
                            }
                        }
                    }
                    pdu.close();
                }
                if (activity.userId == null || activity.userPwd == null) {
                    Toast.makeText(activity, R.string.ToastMessageNotFound,
                            Toast.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.DialogTitleInfo);
                    builder.setMessage("你將向"+activity.mobileNumber+"發送一條簡訊來確認這是你的行動電話號碼");
                    builder.setCancelable(true);
                    builder.setOnCancelListener(new EmptyCancelListener(this));
                    builder.setPositiveButton(activity.getString(R.string.DialogButtonOK),
                            new ConfirmSendSmsListener(this));
                    builder.setNegativeButton(activity.getString(R.string.DialogButtonCancel),
                            new CancelDialogClickListener3(this));
                    builder.show();
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.DialogTitleInfo));
                builder.setMessage(activity.getString(R.string.DialogMessageNumEmpty));
                builder.setPositiveButton(activity.getString(R.string.DialogButtonClose), null);
                builder.show();
            }
        }
    }
}
