/*
 * Expands or collapses the chair screen's extra panel on each click, flipping the activity's
 * expanded flag and the button's icon. Opening grows the panel's height from zero, and closing
 * shrinks it back while expandContent slides up from one panel height below. Both run for 200 ms.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.dorrorel.android.phonecall.R;

class ExpanderToggleListener implements View.OnClickListener {
    final ConferenceChairActivity activity;

    ExpanderToggleListener(ConferenceChairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The expanded flag is the only state checked, so each branch updates the icon, the
        // visibility and the flag together to keep them in step.
        if (!activity.expanded) {
            activity.expanderButton.setCompoundDrawablesWithIntrinsicBounds(
                    activity.getResources().getDrawable(R.drawable.expander_ic_maximized),
                    null, null, null);
            // x stays at 1 while y goes from 0 to 1, and the pivot is the top edge (relative 0,
            // 0), so the panel unrolls downward from its top.
            activity.scaleAnim = new ScaleAnimation(1.0f, 1.0f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            activity.expandPanel.setAnimation(activity.scaleAnim);
            activity.scaleAnim.setDuration(200);
            activity.expandPanel.setVisibility(View.VISIBLE);
            activity.expanded = true;
        } else {
            activity.expanderButton.setCompoundDrawablesWithIntrinsicBounds(
                    activity.getResources().getDrawable(R.drawable.expander_ic_minimized),
                    null, null, null);
            activity.scaleAnim = new ScaleAnimation(1.0f, 1.0f, 1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            // The height is read before the panel becomes GONE, so the start offset equals the
            // panel's current height. With a 300 px panel, the content starts 300 px lower and
            // moves up to 0.
            activity.translateAnim = new TranslateAnimation(0f, 0f, activity.expandPanel.getHeight(), 0f);
            activity.expandPanel.setAnimation(activity.scaleAnim);
            activity.expandContent.setAnimation(activity.translateAnim);
            activity.scaleAnim.setDuration(200);
            activity.translateAnim.setDuration(200);
            // The attached animations play on the next draw, while GONE removes the panel from
            // layout at once.
            activity.expandPanel.setVisibility(View.GONE);
            activity.expanded = false;
        }
    }
}
