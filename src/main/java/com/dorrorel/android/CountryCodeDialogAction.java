package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

/**
 * "Other" in the country list of the add-contact screen: asks for the
 * country code by hand.
 */
class CountryCodeDialogAction implements Refreshable {
	final AddContactCountryClickListener owner;

	CountryCodeDialogAction(AddContactCountryClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		View view = LayoutInflater.from(owner.activity).inflate(R.layout.input_countrycode_dialog, null);
		final EditText codeInput = (EditText) view.findViewById(R.id.EditTextNumber);
		new AlertDialog.Builder(owner.activity)
				.setTitle(R.string.DialogTitleInfo)
				.setView(view)
				.setPositiveButton(R.string.DialogButtonOK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String code = codeInput.getText().toString();
						if (code.length() == 0) {
							return;
						}
						owner.activity.mobileLabel.setText(R.string.TextViewProfileMobile);
						owner.activity.countryCodeInput.setText(code);
						owner.activity.countryCodeRow.setVisibility(View.VISIBLE);
						owner.activity.hasCountryCode = true;
					}
				})
				.setNegativeButton(R.string.DialogButtonCancel, new DismissClickListener2(this))
				.show();
	}
}
