/*
 * Applies a listed country to one monitor slot in FastAudioMeetingSettingsActivity. The slot picks
 * the row in the parallel arrays targetViews, countryCodeInputs, countryCodeLayouts and
 * mobileFlags, and position picks the code from codes. The row's text switches to the mobile
 * label, its code layout becomes visible and its mobile flag is set.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class SelectMonitorCountryCallback implements Refreshable {

   final MonitorCountryClickListener picker;
   private final int slot;
   private final String[] codes;
   private final int position;

   SelectMonitorCountryCallback(MonitorCountryClickListener picker, int slot, String[] codes, int position) {
      this.picker = picker;
      this.slot = slot;
      this.codes = codes;
      this.position = position;
   }

   @Override
   public void refresh() {
      picker.activity.targetViews[slot].setText(R.string.TextViewProfileMobile);
      picker.activity.countryCodeInputs[slot].setText(codes[position]);
      picker.activity.countryCodeLayouts[slot].setVisibility(View.VISIBLE);
      picker.activity.mobileFlags[slot] = true;
   }

}
