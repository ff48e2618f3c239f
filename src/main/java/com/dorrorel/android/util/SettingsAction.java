package com.dorrorel.android.util;

public interface SettingsAction {

	void perform();
}
