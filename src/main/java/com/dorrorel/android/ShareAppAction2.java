package com.dorrorel.android;

//主菜单：邀请好友
class ShareAppAction2 extends ShareAppAction {
	ShareAppAction2(MainActivity activity) {
		super(activity);
	}
}
