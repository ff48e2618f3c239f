/*
 * Holds one settings entry: a title as text or a string resource id in iconResId, a SettingAction,
 * a display type read by SettingAdapter, and an enabled flag.
 */
package com.dorrorel.android.util;

public class SettingItem {

	private String text;
	private int iconResId;
	private SettingAction action;
	private int type; //0代表默认，1代表右三角形,2是视频流量切换
	private boolean enabled;
	
	/**
	 * type stays 0 here and in the text constructor, which SettingAdapter draws as a triangle row.
	 */
	public SettingItem(int iconResId, SettingAction action) {
		super();
		this.iconResId = iconResId;
		this.action = action;
		enabled=true;
	}
	
	public SettingItem(int iconResId, SettingAction action,int type,boolean enabled) {
		super();
		this.iconResId = iconResId;
		this.action = action;
		this.enabled=enabled;
		this.type=type;
	}

	public SettingItem(String text, SettingAction action) {
		super();
		this.text = text;
		this.action = action;
		enabled=true;
	}

	public int getType() {
		return type;
	}
	
	public String getText() {
		return(text);
	}
	
	public int getIconResId() {
		return(iconResId);
	}
	
	public SettingAction getAction() {
		return(action);
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
}
