/*
 * Callbacks from a VerticalSeekBar for start of tracking, each progress change with whether the
 * user caused it, and stop of tracking.
 */
package com.dorrorel.android.util;

public interface VerticalSeekBarListener {

    void onStartTracking(VerticalSeekBar seekBar);

    void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

    void onStopTracking(VerticalSeekBar seekBar);
}
