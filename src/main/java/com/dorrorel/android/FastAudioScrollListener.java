package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.BoundsListener;
import com.dorrorel.android.util.Logger;

class FastAudioScrollListener implements BoundsListener {

    final FastAudioMeetingSettingsActivity owner;

    FastAudioScrollListener(FastAudioMeetingSettingsActivity fastAudioMeetingSettingsActivity) {
        this.owner = fastAudioMeetingSettingsActivity;
    }

    @Override
    public void onBoundsChanged(int x, int y, int oldX, int oldY) {
        Object atBottom = null;
        Object atTop = y <= 0 ? 1 : null;
        if (atTop != null) {
            Logger.info("FASTCONFERENCE_SETTINGS", "ScrollY: " + y + ", Top");
        }
        // Bottom when y reaches child height minus viewport height, e.g. 1200 - 800 = 400. Content
        // shorter than the viewport gives a negative limit, so y 0 counts as both top and bottom.
        if (y >= (this.owner.scrollView.getChildAt(0).getHeight() - this.owner.scrollView.getHeight())) {
            atBottom = 1;
        }
        if (atBottom != null) {
            Logger.info("FASTCONFERENCE_SETTINGS", "ScrollY: " + y + ", Bottom");
        }
        if (this.owner.scrollUpImage != null) {
            this.owner.scrollUpImage.setVisibility(atTop != null ? View.INVISIBLE : View.VISIBLE);
        }
        if (this.owner.scrollDownImage != null) {
            this.owner.scrollDownImage.setVisibility(atBottom != null ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
