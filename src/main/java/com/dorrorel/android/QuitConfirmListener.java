package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.Logger;

class QuitConfirmListener implements DialogInterface.OnClickListener {

	final QuitClickListener owner;
	QuitConfirmListener(QuitClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		if(owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()){
			owner.activity.progressDialog.dismiss();
			owner.activity.progressDialog = null;
		}
		 owner.activity.finish();
		 
		 Intent intent = new Intent(owner.activity,InteractionService.class);
		 owner.activity.stopService(intent);
		 Logger.info("LOGIN", "stopService");
	}
}
