/*
 * Shows a grid of profile actions: profile, password, account binding and back. Each page item
 * carries the tag that ProfileActivityGroup matches against its "Id" extra. The binding item is
 * left out for 11-character account numbers, and taps go to one item click listener.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ActionItem;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfileGridActivity extends BaseActivity {
	private GridView gridView;
	private ImageTextAdapter adapter;
	List items;

    @Override
	public void initLayout() {
		gridView = (GridView)findViewById(R.id.gridview);
	}
    
    @Override
	public void restoreState(Bundle state) {}

    @Override
	public void initData() {
		gridView.setOnItemClickListener(itemClickListener);
	}

    @Override 
    public void initListeners () {
		// Items and adapter are built once per instance; later calls only set the existing adapter
		// on the grid again.
		if (adapter == null) {
			adapter = new ImageTextAdapter(this);
	
			items = new ArrayList();
			items.add(new ProfileGridItem(R.string.TextViewProfile, R.drawable.head_gray, this, "Profile"));
			items.add(new ProfileGridItem(R.string.TextViewPasswordSettings, R.drawable.password, this, "ProfilePassword"));
			// no binding page for 11-digit accounts
			if (globalData.account.number.length() != 11)
				items.add(new ProfileGridItem(R.string.TextViewAccountBinding, R.drawable.bind, this, "Bind"));
			// The back entry is an ActionItem with its own action, not a page tag, and it is
			// always last in the grid.
			items.add(new ActionItem(R.string.ButtonBack, R.drawable.back, new ProfileGridBackAction(this)));
			
			adapter.setItems(items);
		}
		gridView.setAdapter(adapter);
    }
    
    @Override
    public Bundle getInstanceState() {
    	return null;
    }    
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setLayoutAndInit(icicle, R.layout.settings_grid);
	}
	
	/**
	 * Created with the activity, so it already exists when initData attaches it to the grid.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ProfileGridItemClickListener(this);
}
