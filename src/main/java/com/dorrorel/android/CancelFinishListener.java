/*
 * When its dialog is cancelled, finishes the add-group activity held by the owning listener.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
	final AddGroupClickListener owner;
    CancelFinishListener(AddGroupClickListener aThis) {
		this.owner= aThis;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.addGroupActivity.finish();
		}

}
