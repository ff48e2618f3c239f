/*
 * OK button of the custom country-code dialog. It returns the typed code to the picker's caller
 * with RESULT_OK, then finishes the picker through the item listener's activity.
 */
package com.dorrorel.android;

import static android.app.Activity.RESULT_OK;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

class CountryPickerCustomCodeOkListener implements DialogInterface.OnClickListener {
	final CountryPickerItemClickListener picker;
	private final EditText input;

    CountryPickerCustomCodeOkListener(CountryPickerItemClickListener picker, EditText input) {
        this.picker = picker;
        this.input = input;
    }

	public void onClick(DialogInterface dialog, int which) {
		String code;
		code = input.getText().toString();
		// Empty input sets no result, and the button still closes the dialog. For example, typing
		// 44 returns Code "44" and a Text ending in "Other(+44)".
		if (code != null && code.length() != 0) {
			Intent resultIntent;
			resultIntent = new Intent();
			resultIntent.putExtra("Code", code);
			resultIntent.putExtra("Text", "\u5176\u4ED6/Other(+" + code + ")");
			picker.activity.setResult(RESULT_OK, resultIntent);
			picker.activity.finish();
		}
	}
}
