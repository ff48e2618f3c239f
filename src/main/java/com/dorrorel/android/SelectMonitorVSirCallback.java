/*
 * Resets one monitor slot to the "VSir" choice: the row shows the monitor-target label, its
 * country-code layout is hidden and its mobile flag is cleared. The slot's code input keeps its
 * text.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Refreshable;

class SelectMonitorVSirCallback implements Refreshable {

   final MonitorCountryClickListener picker;
   private final int index;

   SelectMonitorVSirCallback(MonitorCountryClickListener picker, int index) {
      this.picker = picker;
      this.index = index;
   }

   @Override
   public void refresh() {
      picker.activity.targetViews[index].setText(R.string.TextViewMonitorTarget);
      picker.activity.countryCodeLayouts[index].setVisibility(View.GONE);
      picker.activity.mobileFlags[index] = false;
   }

}
