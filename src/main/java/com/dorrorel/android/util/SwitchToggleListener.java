/*
 * Flips a settings row between its open and closed text and image on each click, keeping the state
 * in its own switchOn flag rather than in the adapter or globalData.
 */
package com.dorrorel.android.util;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class SwitchToggleListener implements View.OnClickListener {
	final SettingAdapter adapter;
	private final SettingsItemHolder holder;
	boolean switchOn;

	SwitchToggleListener(SettingAdapter adapter, SettingsItemHolder holder) {
		this.adapter = adapter;
		this.holder=holder;
		// Starting false means the first click shows the open state.
		switchOn = false;
	}

	public void onClick(View view) {
		if(!switchOn){
			holder.switchText.setText(R.string.TextViewIsOpen);
			holder.switchImage.setImageResource(R.drawable.switch_open);
			switchOn=true;
		}else{
			holder.switchText.setText(R.string.TextViewIsClose);
			holder.switchImage.setImageResource(R.drawable.switch_close);
			switchOn=false;
		}

	}
}
