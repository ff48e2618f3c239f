/*
 * LinearLayout tab indicator that inflates tab_indicator into itself and looks up the title text
 * and icon image inside it. setContent shows each part only when it has content and returns the
 * view for chaining.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

public class TabIndicatorView extends LinearLayout {

    private TextView title;
    private ImageView icon;

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the children to this view, so bindViews must
        // run afterwards to find them.
        inflate(context, R.layout.tab_indicator, this);
        bindViews();
    }

    private void bindViews() {
        title = (TextView) findViewById(R.id.title);
        icon = (ImageView) findViewById(R.id.icon);
        setBackgroundResource(R.drawable.btn_widgt_bg);
    }

    public TabIndicatorView setContent(CharSequence text, Drawable drawable) {
        // Null or empty text sets the title to GONE so it takes no space; a null drawable does the
        // same for the icon.
        if (text != null && text.length() > 0) {
            title.setText(text);
            title.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
        }
        if (drawable != null) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
        return this;
    }
}
