package com.dorrorel.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

/**
 * An image button that keeps an on/off state, shows it through the
 * checked drawable state and reports each change to its listener.
 */
public class ToggleImageButton extends ImageButton implements Checkable {
	private static final int[] CHECKED_STATE = { android.R.attr.state_checked };

	private boolean checked;
	private ToggleListener listener;

	public ToggleImageButton(Context context) {
		super(context);
	}

	public ToggleImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
			if (listener != null) {
				listener.onToggled(this, checked);
			}
		}
	}

	public void toggle() {
		setChecked(!checked);
	}

	public void setOnCheckedChangeListener(ToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		toggle();
		return super.performClick();
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(state, CHECKED_STATE);
		}
		return state;
	}
}
