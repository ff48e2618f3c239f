/*
 * Builds and shows the country-code chooser of the audio-meeting join screen. Each entry pairs a
 * label with a Refreshable action: a fixed first entry that leaves mobile mode, one entry per
 * country from three parallel resource arrays, and a trailing entry that asks for a custom code.
 * The dialog's click listener gets the same list and runs the action of the tapped entry.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示国家码选择列表，根据所选项更新国家码信息
 * 
 */
class CountryCodeDialogListener implements View.OnClickListener {
	/**
	 * 语音会议加入界面
	 */
	final AudioMeetingJoinActivity activity;

	/**
	 * @param activity
	 *            语音会议加入界面
	 */
	CountryCodeDialogListener(final AudioMeetingJoinActivity activity) {
		this.activity = activity;
	}

	/**
	 * 显示国家码列表
	 */
	@Override
	public void onClick(final View v) {
		final String[] countryCns = this.activity.getResources()
				.getStringArray(R.array.Country_cn);
		final String[] countryEns = this.activity.getResources()
				.getStringArray(R.array.Country_en);
		final String[] countryCodes = this.activity.getResources()
				.getStringArray(R.array.CountryCode);

		// The arrays are walked only up to the shortest length. For example, 200 Chinese names,
		// 200 English names and 199 codes give 199 country entries, and no index passes an array
		// end.
		final int count = Math.min(countryCns.length,
				Math.min(countryEns.length, countryCodes.length));
		final CallLogPopupAdapter adapter = new CallLogPopupAdapter(
				this.activity);
		final List<ChoiceItem> items = new ArrayList<ChoiceItem>();

		items.add(new ChoiceItem("VSir", new VsirOption(this)));
		for (int i = 0; i < count; ++i) {
			items.add(new ChoiceItem(countryCns[i] + "/" + countryEns[i],
					new CountryCodeOption(this, countryCodes, i)));
		}

		// Dialog positions equal list positions: 0 is the fixed first entry, 1 to count are the
		// countries, and count+1 is the custom entry.
		items.add(new ChoiceItem("其他/Other", new OtherCountryOption(this)));
		adapter.setItems(items);
		new AlertDialog.Builder(this.activity)
				.setTitle(this.activity.getString(R.string.DialogMessageChoose))
				.setAdapter(adapter, new CountryListClickListener2(this, items))
				.show();
	}
}
