/*
 * Switches the two smiley grids between two layouts when the radio choice changes. RadioButton1
 * gives narrow six-column grids over index ranges 0–23 and 24–39. Any other choice gives wide
 * five-column grids over 40–59 and 60–67. Each change builds fresh adapters for both grids.
 */
package com.dorrorel.android;

import android.widget.RadioGroup;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.SmileGridAdapter;

class GridModeListener implements RadioGroup.OnCheckedChangeListener {
   final MessageActivity activity;
   /**
    * Screen density, used to turn dp into pixels: 40 dp at density 2.0 is 80 px.
    */
   private final float density;

   GridModeListener(MessageActivity activity, float density) {
      this.activity = activity;
      this.density = density;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      int start1, end1, start2, end2;

      if(checkedId == R.id.RadioButton1) {
         activity.smileGrid1.setColumnWidth((int) (40 * density));
         activity.smileGrid1.setNumColumns(6);
         activity.smileGrid2.setColumnWidth((int) (40 * density));
         activity.smileGrid2.setNumColumns(6);
         start1 = 0;
         end1 = 23;
         start2 = 24;
         end2 = 39;
      }else {
         activity.smileGrid1.setColumnWidth((int) (80 * density));
         activity.smileGrid1.setNumColumns(5);
         activity.smileGrid2.setColumnWidth((int) (80 * density));
         activity.smileGrid2.setNumColumns(5);
         start1 = 40;
         end1 = 59;
         start2 = 60;
         end2 = 67;
      }

      // New adapters replace the old ones, so both grids redraw with the chosen index ranges.
      SmileGridAdapter adapter = new SmileGridAdapter(activity, start1, end1);
      activity.smileGrid1.setAdapter(adapter);
      adapter = new SmileGridAdapter(activity, start2, end2);
      activity.smileGrid2.setAdapter(adapter);
   }
}
