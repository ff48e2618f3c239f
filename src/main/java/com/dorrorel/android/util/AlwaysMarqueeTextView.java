/*
 * Keeps a TextView scrolling as a single-line marquee whatever its focus. Each constructor applies
 * the marquee settings, and isSelected reports true so the marquee can run without focus.
 * Focus-loss callbacks are swallowed. The setters that could leave single-line marquee mode log
 * any other value and ignore it.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终具有跑马灯效果的字符串控件，向左滚动。
 * 
 */
public class AlwaysMarqueeTextView extends TextView {
	public AlwaysMarqueeTextView(Context context) {
		super(context);
		setupMarquee();
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupMarquee();
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setupMarquee();
	}

	private void setupMarquee() {
		// setSingleLine() passes true to the overridden setSingleLine(boolean), so it gets through
		// the check below.
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of 1 lets the text scroll through one pass each time the marquee starts.
		setMarqueeRepeatLimit(1);
	}

	/** always return true */
	@Override
	public boolean isSelected() {
		return true;
	}

	/** ignores focus loss */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		// Only gained focus reaches TextView; a lost-focus event is dropped, so the view keeps
		// behaving as focused.
		if (focused)
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	/** ignores window focus loss */
	@Override
	public void onWindowFocusChanged(boolean focused) {
		if (focused)
			super.onWindowFocusChanged(focused);
	}

	/** forbid else case */
	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// Any value other than MARQUEE, null included, is logged and discarded, leaving the
		// current ellipsize unchanged.
		if (where != TextUtils.TruncateAt.MARQUEE)
			Logger.debug("AlwaysMarqueeTextView",
					"argument where in method setEllipsize(TruncateAt where) must be TruncateAt.MARQUEE");
		else
			super.setEllipsize(where);
	}

	/** forbid else case */
	@Override
	public void setLines(int lines) {
		if (lines != 1)
			Logger.debug("AlwaysMarqueeTextView",
					"argument lines in method setLines(int lines) must be 1");
		else
			super.setLines(lines);
	}

	/** forbid else case */
	@Override
	public void setMaxLines(int maxlines) {
		if (maxlines != 1)
			Logger.debug("AlwaysMarqueeTextView",
					"argument maxlines in method setMaxLines(int maxlines) must be 1");
		else
			super.setMaxLines(maxlines);
	}

	/** forbid else case */
	@Override
	public void setSingleLine(boolean singleline) {
		if (!singleline)
			Logger.debug("AlwaysMarqueeTextView",
					"argument singleLine in method setSingleLine(boolean singleLine) must be true");
		else
			super.setSingleLine(singleline);
	}

}
