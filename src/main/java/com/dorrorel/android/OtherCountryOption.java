/*
 * Action of the trailing 'Other' entry in the join screen's country-code chooser. It opens a
 * second dialog with one input field where a custom code can be typed.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

/**
 * 点击其他选项
 * 
 */
class OtherCountryOption implements Refreshable {
	/**
	 * 语音会议加入的国家码监听器
	 */
	final CountryCodeDialogListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            语音会议加入的国家码监听器
	 */
	OtherCountryOption(final CountryCodeDialogListener owner) {
		this.owner = owner;
	}

	/**
	 * 刷新
	 */
	@Override
	public void refresh() {
		// Inflating with a null parent gives an unattached view, which the dialog then hosts.
		final View firstView = LayoutInflater.from(this.owner.activity)
				.inflate(R.layout.input_countrycode_dialog, null);

		final EditText name = (EditText) firstView
				.findViewById(R.id.EditTextNumber);
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				this.owner.activity);
		builder.setTitle(R.string.DialogTitleInfo);
		builder.setView(firstView);
		// The same EditText is handed to the confirm listener, which reads it only when OK is
		// pressed; cancel just closes the dialog.
		builder.setPositiveButton(R.string.DialogButtonOK,
				new CountryCodeConfirmListener3(this, name));
		builder.setNegativeButton(R.string.DialogButtonCancel,
				new CountryCodeCancelListener3(this));
		builder.show();
	}
}
