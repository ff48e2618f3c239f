/*
 * Describes one entry for ImageTextAdapter: a label given as a string or string resource, an image
 * resource, an Action, and flashing and grayed display flags.
 */
package com.dorrorel.android.util;

public class ActionItem {

	private String text;
	private int textResId;
	private int imageResId;
	private Action action;
	private boolean flashing;
	private boolean grayed;
	
	/**
	 * text stays null here, so the adapter falls back to textResId; both flags start false.
	 */
	public ActionItem(int textResId, int imageResId, Action action) {
		this.textResId = textResId;
		this.imageResId = imageResId;
		this.action = action;
		flashing = false;
		grayed = false;
	}
	
	public String getText() {
		return(text);
	}
	
	public int getTextResId() {
		return(textResId);
	}
	
	public int getImageResId() {
		return(imageResId);
	}
	
	public Action getAction() {
		return(action);
	}
	
	public boolean isFlashing() {
		return(flashing);
	}
	
	public boolean isGrayed() {
		return(grayed);
	}
}
