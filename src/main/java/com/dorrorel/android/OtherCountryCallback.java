/*
 * Callback for the final Other entry of the country list, which shows a dialog with a text field
 * for a custom country code. OK hands the field to CountryCodeConfirmListener2, which applies only
 * a non-empty code; Cancel just dismisses.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class OtherCountryCallback implements Refreshable {
    final CountryCodePickerListener owner;

    OtherCountryCallback(CountryCodePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void refresh() {
        View view = LayoutInflater.from(this.owner.activity).inflate(R.layout.input_countrycode_dialog, null);
        // The OK listener keeps this EditText and reads its text only when clicked, so it sees
        // what the user typed.
        final EditText editText = (EditText) view.findViewById(R.id.EditTextNumber);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.owner.activity);
        dialogBuilder.setTitle(R.string.DialogTitleInfo);
        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(R.string.DialogButtonOK, new CountryCodeConfirmListener2(this, editText));
        dialogBuilder.setNegativeButton(R.string.DialogButtonCancel, new CancelDialogListener(this));
        dialogBuilder.show();
    }
}
