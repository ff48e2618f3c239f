/*
 * Clickable span that opens the registration screen, passing the selected network spinner position
 * as the Network extra and clearing activities above an existing instance.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class RegisterLinkSpan extends ClickableSpan {
	final LoginActivity activity;
	RegisterLinkSpan(LoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, RegisterActivity.class)
			.putExtra("Network", activity.networkSpinner.getSelectedItemPosition());
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(intent);
    }
}
