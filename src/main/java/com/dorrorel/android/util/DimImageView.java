/*
 * ImageView that fades to 0.4 alpha when disabled and returns to full opacity when enabled,
 * applied through ViewAlphaUtil on each setEnabled call.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorrorel.android.compat.ViewAlphaUtil;

public class DimImageView extends ImageView {

    private final float dimAlpha = 0.4f;
    private boolean dimEnabled = true;

    public DimImageView(Context context) {
        this(context, null);
    }

    public DimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha changes only when setEnabled is called; the constructors do not set it themselves.
        if (dimEnabled) {
            if (enabled) {
                ViewAlphaUtil.setAlpha(this, 1.0f);
            } else {
                ViewAlphaUtil.setAlpha(this, dimAlpha);
            }
        }
    }
}
