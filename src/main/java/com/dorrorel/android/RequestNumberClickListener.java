package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;

class RequestNumberClickListener implements View.OnClickListener {
    final LoginViboActivity activity;

    RequestNumberClickListener(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.request_vibo_dialog, null);
        final EditText numberInput = (EditText) view.findViewById(R.id.EditTextNumber);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.DialogTitleInfo);
        builder.setView(view);
        builder.setPositiveButton(R.string.DialogButtonOK, new ConfirmNumberClickListener(this, numberInput));
        builder.setNegativeButton(R.string.DialogButtonCancel, new DismissClickListener3(this));
        builder.show();
    }
}
