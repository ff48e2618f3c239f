/*
 * Runs for the picker's last entry and shows a dialog with a field for typing a country code by
 * hand. OK passes that field to ManualCodeConfirmListener, which applies the code, and Cancel only
 * dismisses the dialog.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class OtherCountryCallback2 implements Refreshable {
    final CountryCodePickerListener2 owner;

    OtherCountryCallback2(CountryCodePickerListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void refresh() {
        View dialogView = LayoutInflater.from(owner.activity).inflate(R.layout.input_countrycode_dialog, null);
        // The EditText is found now and handed to the OK listener, which reads its text only when
        // the button is pressed.
        EditText codeInput = (EditText) dialogView.findViewById(R.id.EditTextNumber);
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        builder.setTitle(R.string.DialogTitleInfo);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.DialogButtonOK, new ManualCodeConfirmListener(this, codeInput));
        builder.setNegativeButton(R.string.DialogButtonCancel, new CountryCodeCancelListener4(this));
        builder.show();
    }
}
