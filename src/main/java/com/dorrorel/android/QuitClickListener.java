package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;

class QuitClickListener implements View.OnClickListener {

	final LoginActivity activity ;
	QuitClickListener(LoginActivity activity1){
		activity = activity1;
	}
	
	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(activity).setTitle(
		R.string.DialogTitleInfo).setMessage(
				R.string.DialogMessageConfirmQuit).setPositiveButton(
				R.string.ButtonOK, new QuitConfirmListener(this))
				.setNegativeButton(R.string.ButtonCancel,
						null).show();
	}
}
