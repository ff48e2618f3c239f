package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

/**
 * Opens a dialog for a free-form country code. OK applies it through CountryCodeConfirmListener,
 * and Cancel just dismisses.
 */
class OtherCountrySelection implements Refreshable {
	final CountryPickerClickListener owner;

	OtherCountrySelection(final CountryPickerClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void refresh() {
		// The layout is inflated without a parent because the dialog hosts it through setView.
		final LayoutInflater factory = LayoutInflater.from(this.owner.activity);
		final View view = factory.inflate(R.layout.input_countrycode_dialog,
				null);
		final EditText input = (EditText) view.findViewById(R.id.EditTextNumber);
		final AlertDialog.Builder confirmDlg = new AlertDialog.Builder(
				this.owner.activity).setTitle(R.string.DialogTitleInfo)
				.setView(view);
		confirmDlg.setPositiveButton(R.string.DialogButtonOK,
				new CountryCodeConfirmListener(this, input));
		confirmDlg.setNegativeButton(R.string.DialogButtonCancel,
				new CountryCodeCancelListener(this));
		confirmDlg.show();
	}
}
