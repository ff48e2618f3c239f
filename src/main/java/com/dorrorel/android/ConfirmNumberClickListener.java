package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.PhoneUtils;

class ConfirmNumberClickListener implements DialogInterface.OnClickListener {
    final RequestNumberClickListener owner;
    private final EditText numberInput;

    ConfirmNumberClickListener(RequestNumberClickListener owner, EditText numberInput) {
        this.owner = owner;
        this.numberInput = numberInput;
    }

    public void onClick(DialogInterface dialog, int which) {
        String mobileNumber = numberInput.getText().toString();
        if (mobileNumber.startsWith("0")) {
            mobileNumber = mobileNumber.substring(1);
        }
        if (!PhoneUtils.isValidPhoneNumber("886", mobileNumber)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
            builder.setTitle(owner.activity.getString(R.string.DialogTitleInfo));
            builder.setMessage(owner.activity.getString(R.string.DialogMessageNumEmpty));
            builder.setPositiveButton(owner.activity.getString(R.string.DialogButtonClose), null);
            builder.show();
        } else {
            (new RegisterNumberThread(this, mobileNumber)).start();
        }
    }
}
