package com.dorrorel.android;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher2 implements TextWatcher {
	final ContactListActivity activity;

	SearchTextWatcher2(ContactListActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.contactAdapter != null) {
			activity.contactAdapter.getFilter().filter(s);
		}
		if (activity.phoneAdapter != null) {
			activity.phoneAdapter.getFilter().filter(s);
		}
	}
}
