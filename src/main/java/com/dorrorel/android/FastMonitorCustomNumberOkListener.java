package com.dorrorel.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;

class FastMonitorCustomNumberOkListener implements DialogInterface.OnClickListener {

    final FastMonitorCustomNumberAction owner;
    private final EditText numberInput;
    private final int slot;

    FastMonitorCustomNumberOkListener(FastMonitorCustomNumberAction fastMonitorCustomNumberAction, EditText editText, int i) {
        this.owner = fastMonitorCustomNumberAction;
        this.numberInput = editText;
        this.slot = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String number = this.numberInput.getText().toString();
        // Empty input leaves the slot untouched. Otherwise the typed text goes into the country
        // code field, the row is shown and the mobile flag is set, as a country choice does.
        if (number != null && number.length() != 0) {
            this.owner.owner.owner.targetLabels[this.slot].setText(R.string.TextViewProfileMobile);
            this.owner.owner.owner.countryCodeInputs[this.slot].setText(number);
            this.owner.owner.owner.countryCodeLayouts[this.slot].setVisibility(View.VISIBLE);
            this.owner.owner.owner.mobileFlags[this.slot] = true;
        }
    }
}
