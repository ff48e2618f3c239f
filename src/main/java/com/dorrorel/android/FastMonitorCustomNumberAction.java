package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class FastMonitorCustomNumberAction implements Refreshable {

    final FastMonitorCountryClickListener owner;
    private final int slot;

    FastMonitorCustomNumberAction(FastMonitorCountryClickListener fastMonitorCountryClickListener, int i) {
        this.owner = fastMonitorCountryClickListener;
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
        builder.setPositiveButton(R.string.DialogButtonOK, new FastMonitorCustomNumberOkListener(this, editText, this.slot));
        builder.setNegativeButton(R.string.DialogButtonCancel, new FastMonitorCustomNumberCancelListener(this));
        builder.show();
    }
}
