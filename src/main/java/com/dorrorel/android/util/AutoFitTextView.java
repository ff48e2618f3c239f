/*
 * Shrinks the font so the text fits the width inside the padding, within a pixel range from layout
 * attributes. The constructor reads and clamps that range and registers a text watcher. It also
 * copies the view's paint into a private TextPaint used only for measuring. fitText measures with
 * that paint and sets the chosen size in pixels, and onSizeChanged calls it whenever the view's
 * size changes.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dorrorel.android.attrs.AttrIds;

/**
 * 自适应TextView,在宽度固定的条件下，会调整字体大小
 * 
 */
public class AutoFitTextView extends TextView {
	private int maxTextSize = 20;
	private int minTextSize = 15;
	private TextPaint textPaint;
	private AutoFitTextWatcher textWatcher;

	public AutoFitTextView(Context context) {
		this(context, null);
	}

	public AutoFitTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				AttrIds.AutoFitTextView, defStyle, 0);
		// getIndex returns only attributes actually set, so unset ones keep the defaults of 20 and
		// 15 pixels.
		for (int i = 0, n = a.getIndexCount(); i < n; ++i) {
			int index = a.getIndex(i);
			switch (index) {
			case AttrIds.AutoFitTextView_maxTextSize:
				maxTextSize = a.getDimensionPixelSize(index, maxTextSize);
				break;
			case AttrIds.AutoFitTextView_minTextSize:
				minTextSize = a.getDimensionPixelSize(index, minTextSize);
			}
		}
		// Clamping keeps the range usable: for example, min 0 and max -5 become min 1 and max 1,
		// so the search below never starts inverted.
		if (minTextSize <= 0)
			minTextSize = 1;
		if (maxTextSize < minTextSize)
			maxTextSize = minTextSize;
		// ellipsize at start by default
		if (getEllipsize() == null)
			setEllipsize(TextUtils.TruncateAt.START);
		textWatcher = new AutoFitTextWatcher(this);
		addTextChangedListener(textWatcher);
		textPaint = new TextPaint();
		// The copy is taken after super applied the layout attributes, so measurements use the
		// view's paint settings; only its size is changed later.
		textPaint.set(this.getPaint());
	}

	/*
	 * Re size the font so the specified text fits in the text box assuming the
	 * text box is the specified width.
	 */
	final void fitText() {
		CharSequence text = getText();
		int width = this.getWidth();
		int availableWidth = width - this.getPaddingLeft()
				- this.getPaddingRight();
		// Fast paths: the maximum size is used if the text fits at it, and the minimum if the text
		// overflows even at it. Only cases in between reach the search.
		int size = this.maxTextSize;
		float textWidth;
		textPaint.setTextSize(size);
		textWidth = textPaint.measureText(text, 0, text.length());
		if (textWidth <= availableWidth) {
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			return;
		}
		textPaint.setTextSize(minTextSize);
		textWidth = textPaint.measureText(text, 0, text.length());
		if (textWidth > availableWidth) {
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
			return;
		}
		// loverBound holds a size known to overflow and upperBound one known to fit; the loop
		// narrows them until they are adjacent and keeps the fitting one. Example with max 20, min
		// 15 and text fitting up to 17: tries 17 (fits), then 18 (overflows), ends with 17.
		int loverBound = size;
		int upperBound = minTextSize;
		// Binary search
		while ((loverBound - upperBound) > 1) {
			size = (loverBound + upperBound) / 2;
			textPaint.setTextSize(size);
			textWidth = textPaint.measureText(text, 0, text.length());
			if (textWidth <= availableWidth) {
				upperBound = size;
			} else {
				loverBound = size;
			}
		}
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, upperBound);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitText();
	}

}
