/*
 * Callback told when a ToggleImageButton changes, with its new toggle state.
 */
package com.dorrorel.android.util;

public interface ToggleListener {

    void onToggled(ToggleImageButton view, boolean toggleOn);
}
