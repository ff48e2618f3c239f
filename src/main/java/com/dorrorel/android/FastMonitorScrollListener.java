package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.BoundsListener;
import com.dorrorel.android.util.Logger;

class FastMonitorScrollListener implements BoundsListener {

    final FastMonitorSettingsActivity owner;

    FastMonitorScrollListener(FastMonitorSettingsActivity fastMonitorSettingsActivity) {
        this.owner = fastMonitorSettingsActivity;
    }

    @Override
    public void onBoundsChanged(int x, int y, int oldX, int oldY) {
        Object atBottom = null;
        Object atTop = y <= 0 ? 1 : null;
        if (atTop != null) {
            Logger.info("FASTMONITOR_SETTINGS", "ScrollY: " + y + ", Top");
        }
        // Bottom when y reaches child height minus viewport height, e.g. 1200 - 800 = 400. Content
        // shorter than the viewport gives a negative limit, so y 0 is both top and bottom.
        if (y >= (this.owner.scrollView.getChildAt(0).getHeight() - this.owner.scrollView.getHeight())) {
            atBottom = 1;
        }
        if (atBottom != null) {
            Logger.info("FASTMONITOR_SETTINGS", "ScrollY: " + y + ", Bottom");
        }
        if (this.owner.scrollUpButton != null) {
            this.owner.scrollUpButton.setVisibility(atTop != null ? View.INVISIBLE : View.VISIBLE);
        }
        if (this.owner.scrollDownButton != null) {
            this.owner.scrollDownButton.setVisibility(atBottom != null ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
