/*
 * Turns the contact list from ContactListActivity into a multi-select picker. Each init hook runs
 * the parent's version first, then swaps in picking behaviour. Item taps go to
 * ContactChooseItemClickListener, the OK and back buttons get invite and close listeners, and the
 * top banner is hidden in favour of the bottom one. The adapters show checkboxes but no per-row
 * actions, and selectedCount and selectedContacts hold the choice for those listeners.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.util.ArrayList;

public class ContactChooseActivity extends ContactListActivity
{
	private Button okButton;
	private Button backButton;
	private ListView contactList;
	private RelativeLayout topBanner;
	private RelativeLayout bottomBanner;
	TextView addContactText;
	
	int pageIndex = 0;
	
	int selectedCount;
	ArrayList selectedContacts = new ArrayList();
	
	private View.OnClickListener okClickListener = new InviteButtonListener(this);
	
	private View.OnClickListener backClickListener = new ContactChooseCloseListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new ContactChooseItemClickListener(this);


	@Override
	public void initLayout()
	{
		// The parent runs first so that its views and adapters exist before this class changes
		// them.
		super.initLayout();
		okButton = (Button)findViewById(R.id.ButtonOK);
		backButton = (Button)findViewById(R.id.ButtonBack);
		contactList = (ListView)findViewById(R.id.ListViewContacts);
		topBanner = (RelativeLayout)findViewById(R.id.banner1);
        bottomBanner = (RelativeLayout)findViewById(R.id.banner2);
        addContactText = (TextView)findViewById(R.id.TextViewAdd);
	}
	
	@Override
	public void initData()
	{
		super.initData();
		// Removes any long-click handler on the list, leaving item clicks as the only list
		// interaction.
		contactList.setOnLongClickListener(null);
		contactList.setOnItemClickListener(itemClickListener);
		okButton.setOnClickListener(okClickListener);
		backButton.setOnClickListener(backClickListener);
	}

	@Override
	public void initListeners()
	{
		super.initListeners();
		topBanner.setVisibility(View.GONE);
		bottomBanner.setVisibility(View.VISIBLE);
		contactAdapter.setShowCheckBoxes(true);
		contactAdapter.setShowActions(false);
		phoneAdapter.setShowActions(false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
