/*
 * Shows an About dialog from the settings list. It inflates the dialog layout, fills the about
 * text from a format string that includes the installed package's version name, and turns the
 * phone text into a tappable link span. The dialog has a single close button.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.PhoneLinkSpan;
import com.dorrorel.android.util.SettingAction;

//关于
class AboutListener implements SettingAction
{
	/**
	 * Owning list activity, used as the Context for inflating, string lookup, the package query
	 * and the dialog.
	 */
	final SimpleSettingListActivity activity;
	
	AboutListener(SimpleSettingListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void perform()
	{
		LayoutInflater factory = LayoutInflater.from(activity);
		View view = factory.inflate(R.layout.about_dialog, null);
		TextView about = (TextView) view.findViewById(R.id.TextViewAbout);
		TextView phone = (TextView) view.findViewById(R.id.TextViewAboutPhone);

		// Stays empty if the package lookup fails, so the dialog still opens with a blank version.
		String version = "";
		try
		{
			version = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		about.setText(activity.getString(R.string.DialogAboutText,
				Integer.valueOf(55), Integer.valueOf(0), version,
				"2.1"));

		CharSequence phoneText = phone.getText();
		SpannableString spannable = new SpannableString(phoneText);
		// The span covers the whole phone text, from index 0 to its length.
		spannable.setSpan(new PhoneLinkSpan(activity, phoneText), 0, phoneText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		phone.setText(spannable);
		// Without LinkMovementMethod the TextView would not pass taps on to the span.
		phone.setMovementMethod(LinkMovementMethod.getInstance());
		
		// The close button has a null listener, so it only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
			.setTitle(R.string.DialogAboutTitle)
			.setView(view)
			.setPositiveButton(R.string.DialogButtonClose, null);
		builder.show();		
	}
}
