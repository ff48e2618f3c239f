package com.dorrorel.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;

class MobileInputOkListener implements DialogInterface.OnClickListener {

    final MobileInputAction owner;
    private final EditText numberInput;
    private final int slot;

    MobileInputOkListener(MobileInputAction mobileInputAction, EditText editText, int i) {
        this.owner = mobileInputAction;
        this.numberInput = editText;
        this.slot = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String number = this.numberInput.getText().toString();
        // Empty input leaves the slot untouched. Otherwise the typed text goes into the country
        // code field, the row is shown and the mobile flag is set.
        if (number != null && number.length() != 0) {
            this.owner.owner.activity.targetViews[this.slot].setText(R.string.TextViewProfileMobile);
            this.owner.owner.activity.countryCodeInputs[this.slot].setText(number);
            this.owner.owner.activity.countryCodeLayouts[this.slot].setVisibility(View.VISIBLE);
            this.owner.owner.activity.mobileFlags[this.slot] = true;
        }
    }
}
