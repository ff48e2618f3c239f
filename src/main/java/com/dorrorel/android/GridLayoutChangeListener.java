/*
 * Rebuilds both smile grid pages when the layout radio choice changes, setting column width,
 * column count and an index range for each page's new SmileGridAdapter.
 */
package com.dorrorel.android;

import android.widget.RadioGroup;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.SmileGridAdapter;

class GridLayoutChangeListener implements RadioGroup.OnCheckedChangeListener
{
	final ConferenceActivity activity;
	/**
	 * Screen density, used to turn the 40 and 80 dp column widths into pixels.
	 */
	private final float density;

	GridLayoutChangeListener(ConferenceActivity activity, float density)
	{
		this.activity = activity;
		this.density = density;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id)
	{
		int start, stop;
		int start2, stop2;
		
		// RadioButton1 gives six 40 dp columns with ranges 0 to 23 and 24 to 39; any other id
		// gives five 80 dp columns with 40 to 59 and 60 to 67. At density 2.0 the widths are 80
		// and 160 pixels.
		if (id == R.id.RadioButton1)
		{
			activity.smilesGridPage1.setColumnWidth((int) (40 * density));
			activity.smilesGridPage1.setNumColumns(6);
			activity.smilesGridPage2.setColumnWidth((int) (40 * density));
			activity.smilesGridPage2.setNumColumns(6);
			start = 0;
			stop = start + 23;
			start2 = stop + 1;
			stop2 = start2 + 15;
		}
		else
		{
			activity.smilesGridPage1.setColumnWidth((int) (80 * density));
			activity.smilesGridPage1.setNumColumns(5);
			activity.smilesGridPage2.setColumnWidth((int) (80 * density));
			activity.smilesGridPage2.setNumColumns(5);
			start = 40;
			stop = start + 19;
			start2 = stop + 1;
			stop2 = start2 + 7;
		}
		SmileGridAdapter adapter = new SmileGridAdapter(activity, start, stop);
		activity.smilesGridPage1.setAdapter(adapter);
		adapter = new SmileGridAdapter(activity, start2, stop2);
		activity.smilesGridPage2.setAdapter(adapter);
	}
}
