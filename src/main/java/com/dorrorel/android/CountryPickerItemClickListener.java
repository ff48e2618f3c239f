/*
 * Handles a tap in the country picker list. An entry with a dialing code goes straight back to the
 * caller as "Code" and "Text" extras with RESULT_OK, and the picker finishes. An entry whose code
 * is null opens a dialog with a number field instead. Its OK listener reads that field and
 * finishes the picker through this object's activity field, and its Cancel listener only closes
 * the dialog.
 */
package com.dorrorel.android;

import static android.app.Activity.RESULT_OK;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;

class CountryPickerItemClickListener implements AdapterView.OnItemClickListener {
    final CountryPickerActivity activity;

    CountryPickerItemClickListener(CountryPickerActivity activity) {
        this.activity = activity;
    }

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		CountryCodeEntry entry;
		// The lookup uses the row id, not the position, so the adapter's ids must be indexes into
		// countries.
		entry = (CountryCodeEntry)this.activity.countries.get((int)id);
		if (entry.getCode() != null) {
			Intent resultIntent;
			resultIntent = new Intent();
			resultIntent.putExtra("Code", entry.getCode());
			resultIntent.putExtra("Text", entry.getLocalName() + "/" + entry.getEnglishName());
			activity.setResult(RESULT_OK, resultIntent);
			activity.finish();
		} else {
			View editTextLayout;
			editTextLayout = LayoutInflater.from(activity).inflate(R.layout.input_countrycode_dialog, null);
			final EditText input;
			input = (EditText)editTextLayout.findViewById(R.id.EditTextNumber);
			new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setView(editTextLayout)
				.setPositiveButton(R.string.DialogButtonOK, new CountryPickerCustomCodeOkListener(this, input))
				.setNegativeButton(R.string.DialogButtonCancel, new CountryPickerCustomCodeCancelListener(this))
				.show();
		}
	}
}
