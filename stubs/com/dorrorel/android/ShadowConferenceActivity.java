package com.dorrorel.android;

import com.dorrorel.android.util.ConferenceUserInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the conference screen's side of the engine (libvideotest, libiOffice): the member that
 * the last room event names, the room's members, the speaker's frames into the screen's rcv buffer
 * (an invited member's into rcv2) after init().
 */
@Implements(value = ConferenceActivity.class, isInAndroidSdk = false)
public class ShadowConferenceActivity extends ShadowActivity {
	@RealObject
	ConferenceActivity activity;

	@Implementation
	protected void SetDisplay(boolean enabled) {
	}

	@Implementation
	protected int SetAudioPlayback(boolean enabled) {
		return 0;
	}

	@Implementation
	protected int SetAudioCap(boolean enabled) {
		return 0;
	}

	@Implementation
	protected String[] IofficeGetChangerInfo() {
		return ShadowInteractionService.changer;
	}

	@Implementation
	protected ConferenceUserInfo[] IofficeGetConferenceInfo() {
		return users(false);
	}

	static ConferenceUserInfo[] users(boolean meeting) {
		Object[][] members = ShadowInteractionService.members(meeting);
		ConferenceUserInfo[] users = new ConferenceUserInfo[members.length];
		for (int i = 0; i < members.length; i++) {
			users[i] = new ConferenceUserInfo();
			users[i].tv2telNum = (String) members[i][0];
			users[i].userName = (String) members[i][1];
			users[i].userStatus = ((Integer) members[i][2]).intValue();
		}
		return users;
	}

	@Implementation
	protected void init() {
		ShadowInteractionService.startFrames(activity, "rcv"); // the speaker, shown in showImage
		ShadowInteractionService.startFrames(activity, "rcv2"); // an invited member, shown in showImage2
	}

	@Implementation
	protected void release() {
		ShadowInteractionService.stopFrames(activity);
	}

	@Implementation
	protected void sendData(byte[] data, int offset, int length, int type) {
		ShadowInteractionService.sentFrame(data != null ? data.length : 0);
	}
}
