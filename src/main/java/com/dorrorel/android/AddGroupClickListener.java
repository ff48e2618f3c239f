package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ContactDao;

/**
 * Saves the group typed on the add/edit group screen: adds it, or renames
 * the group being edited.
 */
class AddGroupClickListener implements View.OnClickListener {
	final AddGroupActivity addGroupActivity;

	AddGroupClickListener(AddGroupActivity addGroupActivity) {
		this.addGroupActivity = addGroupActivity;
	}

	@Override
	public void onClick(View v) {
		String group = addGroupActivity.groupInput.getText().toString().trim();
		if (group.length() == 0) {
			return;
		}
		String user = addGroupActivity.globalData.account.number;
		boolean saved;
		int label;
		if (addGroupActivity.groupName == null) {
			saved = ContactDao.getContactId(addGroupActivity, user, group) > 0;
			label = R.string.TextViewAddGroup;
		} else {
			saved = ContactDao.renameContact(addGroupActivity, user, addGroupActivity.groupName, group);
			label = R.string.TextViewEditGroup;
		}
		if (saved) {
			new AlertDialog.Builder(addGroupActivity)
					.setTitle(R.string.DialogTitleInfo)
					.setMessage(addGroupActivity.getString(label) + ": " + group)
					.setPositiveButton(R.string.DialogButtonOK, new GroupUpdateDialogListener(this))
					.setOnCancelListener(new CancelFinishListener(this))
					.show();
		} else {
			new AlertDialog.Builder(addGroupActivity)
					.setTitle(R.string.DialogTitleError)
					.setMessage(R.string.DialogMessageUnknownError)
					.setPositiveButton(R.string.DialogButtonClose, null)
					.show();
		}
	}
}
