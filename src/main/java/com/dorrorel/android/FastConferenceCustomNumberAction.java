package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class FastConferenceCustomNumberAction implements Refreshable {

    final FastConferenceCountryClickListener owner;
    private final int slot;

    FastConferenceCustomNumberAction(FastConferenceCountryClickListener fastConferenceCountryClickListener, int i) {
        this.owner = fastConferenceCountryClickListener;
        this.slot = i;
    }

    /**
     * Opens a free-entry dialog for this slot; the EditText is handed to the OK listener, which
     * reads it only when OK is pressed. Cancel just dismisses.
     */
    @Override
    public void refresh() {
        View inflate = LayoutInflater.from(this.owner.owner).inflate(R.layout.input_countrycode_dialog, null);
        EditText editText = (EditText) inflate.findViewById(R.id.EditTextNumber);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.owner);
        builder.setTitle(R.string.DialogTitleInfo);
        builder.setView(inflate);
        builder.setPositiveButton(R.string.DialogButtonOK, new FastConferenceCustomNumberOkListener(this, editText, this.slot));
        builder.setNegativeButton(R.string.DialogButtonCancel, new FastConferenceCustomNumberCancelListener(this));
        builder.show();
    }
}
