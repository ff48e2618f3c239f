package com.dorrorel.android.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dorrorel.android.phonecall.R;

/**
 * 带宽选择下拉框的适配器，各项取自 R.array.Network
 */
public class NetworkSpinnerAdapter extends ArrayAdapter<String> {

	public NetworkSpinnerAdapter(Context context) {
		super(context, android.R.layout.simple_spinner_item, context.getResources().getStringArray(R.array.Network));
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
