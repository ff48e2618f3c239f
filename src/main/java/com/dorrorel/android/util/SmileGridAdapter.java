/*
 * Grid adapter that shows an inclusive slice of SmileHelper.SMILES as SmileView cells, copying the
 * slice once in the constructor.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SmileGridAdapter extends BaseAdapter {
	private Context context;
	private Smile[] smiles;
	
	public SmileGridAdapter(Context context, int startIndex, int endIndex) {
		this.context = context;
		// Indices are clamped, so with 20 smiles a start of -3 and an end of 25 become 0 and 19,
		// giving 20 cells; a start past the end is pulled down to it, leaving one cell.
		if (startIndex < 0)		startIndex = 0;
		if (endIndex >= SmileHelper.SMILES.length)
			endIndex = SmileHelper.SMILES.length - 1;
		if (startIndex > endIndex) 	startIndex = endIndex;
		
		int len = endIndex - startIndex + 1;
		smiles = new Smile[len];
		System.arraycopy(SmileHelper.SMILES, startIndex, smiles, 0, len);
	}
	
	@Override
	public int getCount() {
		return smiles.length;
	}
	@Override
	public Object getItem(int position) {
		return smiles[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result;
		if(convertView == null) {
			result = new SmileView(context);
		}else {
			result = convertView;
		}
		((SmileView)result).setSmile(smiles[position]);
		return result;
	}	

}
