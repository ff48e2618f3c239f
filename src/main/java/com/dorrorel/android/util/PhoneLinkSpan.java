package com.dorrorel.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link over a phone number: clicking it opens the dialer with that number.
 */
public class PhoneLinkSpan extends ClickableSpan {
	final Context context;
	private final CharSequence number;

	public PhoneLinkSpan(Context context, CharSequence number) {
		this.context = context;
		this.number = number;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.toString().replaceAll("[^0-9+]", "")));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
