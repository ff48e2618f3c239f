/*
 * Fallback row action for countries not listed: inflates a layout with a number field and shows it
 * in a dialog with OK and Cancel buttons. OK hands the field to CountryCodeConfirmListener4, which
 * applies the entry to the login screen, and Cancel only dismisses.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class OtherCountryCallback3 implements Refreshable {
	final CountryChooseListener outer;
	OtherCountryCallback3(CountryChooseListener outer) {
    	this.outer = outer;
	}
	
    @Override
    public void refresh() {
        // Inflated with no parent because the dialog supplies the frame via setView.
        final View textEntryView = LayoutInflater.from(outer.activity).inflate(R.layout.input_countrycode_dialog, null);
	    final EditText countryCode = (EditText)textEntryView.findViewById(R.id.EditTextNumber);
        
	    AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
	    builder.setTitle(R.string.DialogTitleInfo);
		builder.setView(textEntryView);
		builder.setPositiveButton(R.string.DialogButtonOK, new CountryCodeConfirmListener4(this, countryCode));
		builder.setNegativeButton(R.string.DialogButtonCancel, new DismissDialogListener4(this));
		builder.show();
    }
}
