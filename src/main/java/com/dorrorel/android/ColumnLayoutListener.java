/*
 * Switches the two smiley grids between two layouts when a radio button is checked, setting each
 * grid's column width and column count and giving it a new adapter over a fixed item index range.
 */
package com.dorrorel.android;

import android.widget.RadioGroup;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.SmileGridAdapter;

class ColumnLayoutListener implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Display density that turns the dp column widths into pixels; with scale 2.0, a width of 40
	 * becomes 80 pixels.
	 */
	private final float scale;
	final PhonecallActivity activity;

	ColumnLayoutListener(PhonecallActivity activity, float scale) {
		this.activity = activity;
		this.scale = scale;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int start1, end1;
		int start2, end2;
		// RadioButton1 gives six columns of 40 dp over items 0–23 and 24–39; any other checked id
		// gives five columns of 80 dp over items 40–59 and 60–67.
		if (checkedId == R.id.RadioButton1) {
			activity.smilesGrid1
					.setColumnWidth((int) (40 * scale));
			activity.smilesGrid1.setNumColumns(6);
			activity.smilesGrid2
					.setColumnWidth((int) (40 * scale));
			activity.smilesGrid2.setNumColumns(6);
			start1 = 0;
			end1 = 23;
			start2 = 24;
			end2 = 39;
		} else {
			activity.smilesGrid1
					.setColumnWidth((int) (80 * scale));
			activity.smilesGrid1.setNumColumns(5);
			activity.smilesGrid2
					.setColumnWidth((int) (80 * scale));
			activity.smilesGrid2.setNumColumns(5);
			start1 = 40;
			end1 = 59;
			start2 = 60;
			end2 = 67;
		}
		// New adapters replace the old ones, so both grids reload with the chosen ranges.
		final SmileGridAdapter adapter1 = new SmileGridAdapter(
				activity, start1, end1);
		activity.smilesGrid1.setAdapter(adapter1);
		final SmileGridAdapter adapter2 = new SmileGridAdapter(
				activity, start2, end2);
		activity.smilesGrid2.setAdapter(adapter2);
	}
}
