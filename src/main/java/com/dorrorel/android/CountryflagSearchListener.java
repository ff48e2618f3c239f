/*
 * Drives the letter index beside the country list. For a non-null letter, it shows the letter in
 * an overlay and jumps the list to the first row of that letter's section. A null letter hides the
 * overlay.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.LetterTouchListener;

/**
 * 搜索监听
 *
 */
class CountryflagSearchListener implements LetterTouchListener {
    final CountryflagActivity activity;

    CountryflagSearchListener(CountryflagActivity activity) {
        this.activity = activity;
    }

    /**
     * when touch the search list update letter text and move the list position
     */
    @Override
    public void accept(String s) {
        if (s != null) {
            activity.overlayText.setText(s);
            activity.overlayText.setVisibility(View.VISIBLE);
            // A letter with no recorded section start still shows the overlay but leaves the list
            // where it is.
            if (activity.adapter.sectionStartPositions.get(s) != null) {
                int position = (Integer) activity.adapter.sectionStartPositions.get(s);
                activity.countryList.setSelection(position);
            }
        } else {
            activity.overlayText.setVisibility(View.GONE);
        }
    }
}
