/*
 * Toggles the automatic-traffic setting when a settings row's switch image is tapped. It flips the
 * row's text and image, writes the new state to adapter.switchOn, globalData and the AutoTraffic
 * property in TV2TEL.props, and announces the change by broadcast.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.phonecall.R;

import java.util.Properties;

class AutoTrafficClickListener implements View.OnClickListener {
	final SettingAdapter adapter;
	private final SettingsItemHolder holder;

	AutoTrafficClickListener(SettingAdapter adapter, SettingsItemHolder holder) {
		this.adapter = adapter;
		this.holder=holder;
	}

	public void onClick(View view) {
		// The current state is read from globalData, not adapter.switchOn, so the new value is
		// always its opposite.
		if(!adapter.globalData.autoTraffic){//auto traffic is OFF
			holder.switchText.setText(R.string.TextViewIsOpen);
			holder.switchImage.setImageResource(R.drawable.switch_open);
			adapter.switchOn=true;
		}else{//auto traffic is ON
			holder.switchText.setText(R.string.TextViewIsClose);
			holder.switchImage.setImageResource(R.drawable.switch_close);
			adapter.switchOn=false;
		}

		Properties props = PropertiesStore.loadZipProperties(adapter.context, "TV2TEL.props");
		// globalData is updated before the broadcast goes out, and the property file is saved only
		// after it.
		adapter.globalData.autoTraffic = adapter.switchOn;

		props.setProperty("AutoTraffic", String.valueOf(adapter.switchOn));//存入的是String

		//发送广播通知自动流量设置已改变

		adapter.context.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.autoTraffic"));
		PropertiesStore.saveZipProperties(adapter.context, props, "TV2TEL.props");
	}
}
