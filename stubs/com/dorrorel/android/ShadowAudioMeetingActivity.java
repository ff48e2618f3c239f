package com.dorrorel.android;

import com.dorrorel.android.util.ConferenceUserInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the audio meeting screen's side of the engine (libvideotest, libAudioMeeting): the
 * member that the last meeting event names and the meeting's members.
 */
@Implements(value = AudioMeetingActivity.class, isInAndroidSdk = false)
public class ShadowAudioMeetingActivity extends ShadowActivity {
	@Implementation
	protected int SetAudioCap(boolean enabled) {
		return 0;
	}

	@Implementation
	protected int SetAudioPlayback(boolean enabled) {
		return 0;
	}

	@Implementation
	protected String[] AudioMeetingGetChangerInfo() {
		return ShadowInteractionService.changer;
	}

	@Implementation
	protected ConferenceUserInfo[] AudioMeetingGetConferenceInfo() {
		return ShadowConferenceActivity.users(true);
	}
}
