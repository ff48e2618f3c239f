package com.dorrorel.android;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Action;

//主菜单：退出(菜单会先确认)
class ConfirmQuitAction implements Action {
	final MainActivity activity;

	ConfirmQuitAction(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Opening and closing the menu once makes the activity create it
		if (activity.getOptionsMenu() == null) {
			activity.openOptionsMenu();
			activity.closeOptionsMenu();
		}
		activity.getOptionsMenu().performIdentifierAction(R.id.MenuQuit, 0);
	}
}
