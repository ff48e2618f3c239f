/*
 * Lets the user pick a contact number from an expandable list, or from the search box's
 * autocomplete suggestions, and hands the number back to the caller. initListeners fills
 * ContactListAdapter2 and ContactSearchAdapter from globalData and expands every group.
 * getInstanceState and restoreState save and restore the expanded state of the first three groups
 * along with the search text. onResume and refreshUI both run save, reload and restore in that
 * order. A refresh receiver is registered in onCreate and unregistered in onDestroy, and
 * subclasses change what happens to a picked number by overriding returnPickedNumber.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ContactListAdapter2;
import com.dorrorel.android.util.ContactSearchAdapter;
import com.dorrorel.android.util.MessageHelper;
import com.dorrorel.android.util.PhoneUtils;

import java.util.List;

public class ContactMessagePickerActivity extends BaseActivity {
	
	private ExpandableListView contactList;
	
	private ImageButton contactButton;
	
	private Button chatButton;
	
	private ImageButton deleteButton;
	
	AutoCompleteTextView searchInput;
	
	private TextView titleText;
	
	ContactListAdapter2 contactListAdapter;
	
	ContactSearchAdapter searchAdapter;
	
	private AbsListView.OnScrollListener scrollListener = new MessagePickerScrollListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new MessagePickerItemClickListener(this);
	
	private View.OnClickListener pickListener = new MessagePickerCloseListener(this);
	
	private View.OnClickListener selectListener = new MessagePickerHomeListener(this);
	
	private View.OnClickListener contactClickListener = new MessagePickerParentTabListener(this);
	
	private View.OnClickListener deleteClickListener = new CloseAllChatClickListener(this);
	
	private View.OnClickListener chatClickListener = new MessagePickerSendListener(this);
	
	private ExpandableListView.OnChildClickListener childClickListener = new MessagePickerChildClickListener(this);
	
	@Override
	public void initLayout() {
		this.searchInput = ((AutoCompleteTextView) findViewById(R.id.EditTextSearch));

		this.contactList = ((ExpandableListView) findViewById(R.id.ListViewContacts));

		this.contactButton = ((ImageButton) findViewById(R.id.ImageContact));

		this.deleteButton = ((ImageButton) findViewById(R.id.ImageDelete));

		this.chatButton = (Button) findViewById(R.id.ButtonChat);

		this.titleText = (TextView) findViewById(R.id.TextViewTitle);
	}

	/**
	 * Expects exactly three flags. Any other length, or none at all, returns early, and then the
	 * search text is not restored either. Example: [true, false, true] expands groups 0 and 2 and
	 * collapses group 1.
	 */
	@Override
	public void restoreState(Bundle state) {
		if (state == null) {
			return;
		}
		boolean[] array = state.getBooleanArray("Expanded");
		if ((array == null) || (array.length != 3)) {
			return;
		}
		for (int j = 0; j < 3; j++) {
			if (array[j] != false) {
				this.contactList.expandGroup(j);
				continue;
			}
			this.contactList.collapseGroup(j);
		}

		this.searchInput.setText(state.getString("Search"));
	}

	/**
	 * Returns the number to the caller under "Number" with RESULT_OK and closes the screen.
	 * ContactMessageBrowserActivity overrides this to open a chat instead.
	 */
	protected void returnPickedNumber(String number) {
		final Intent intent = new Intent();
		intent.putExtra("Number", number);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void initData() {

		this.contactList.setOnChildClickListener(this.childClickListener);

		this.contactButton.setOnClickListener(this.contactClickListener);

		this.deleteButton.setOnClickListener(this.deleteClickListener);

		this.chatButton.setOnClickListener(this.chatClickListener);

		this.searchInput.setOnItemClickListener(this.itemClickListener);

		this.contactList.setOnScrollListener(this.scrollListener);
	}

	@Override
	public void refreshUI() {
		Menu menu = getOptionsMenu();

		if (menu != null) {
			menu.clear();
			onCreateOptionsMenu(menu);
		}

		Bundle state = getInstanceState();

		initListeners();

		restoreState(state);

		if (this.globalData.account == AccountInfo.EMPTY)
			setTitle(R.string.app_name);
		else
			setTitle(getString(R.string.label, new Object[] { PhoneUtils
					.toDialableNumber(this.globalData.account.number) }));
		

		this.titleText.setText(R.string.ButtonMessage);
	}

	/**
	 * HideContact defaults to true, which loads only the unread counts as flat data. When false,
	 * the contacts from MessageHelper.listContacts are passed to the adapter as well. Without an
	 * account number, items stays null and neither adapter is touched. Groups are expanded after
	 * any data load.
	 */
	@Override
	public void initListeners() {
		List items = null;
		List contactItems = null;
		
		boolean hideBlack = getIntent().getBooleanExtra("HideBlack", false);
		
		boolean hideContact = getIntent().getBooleanExtra("HideContact", true);

		if (this.contactListAdapter == null) {
			contactListAdapter = new ContactListAdapter2(this);
			this.contactList.setAdapter(contactListAdapter);
		}

		if (this.searchAdapter == null) {
			this.searchAdapter = new ContactSearchAdapter(this);
			this.searchInput.setAdapter(searchAdapter);
		}

		if (this.globalData.account != null
				&& this.globalData.account.number != null) {
			items = this.globalData.contactList;

			if (!hideContact) {
				contactItems = MessageHelper.listContacts(this,
						this.globalData.account.number);
			}

		}

		if (items != null) {
			if (hideContact) {
				this.contactListAdapter.setFlatData(this.globalData.unreadCounts);
			} else {
				contactListAdapter.setData(items, this.globalData.unreadCounts,
						contactItems);
			}
			this.searchAdapter.setSources(items, null);
		}

		int i = 0;
		// Expands every group, so a later restoreState only has to collapse the groups that were
		// closed.
		int length = this.contactListAdapter.getGroupCount();
		while (i < length) {
			this.contactList.expandGroup(i);
			i++;
		}
	}
	
	private MessagePickerReceiver refreshReceiver = null;
	
	/**
	 * Registers for the message-refresh and status-update actions. The receiver field is what
	 * onDestroy unregisters.
	 */
	public void registerRefreshReceiver()
	{
		this.refreshReceiver = new MessagePickerReceiver(this);
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter
				.addAction("com.dorrorel.android.phonecall.msg.message.refresh");
		localIntentFilter.addAction("com.dorrorel.android.phonecall.msg.status.update");
		registerReceiver(this.refreshReceiver, localIntentFilter);
	}
	
	/**
	 * Records only groups 0 to 2, which matches the fixed length of three that restoreState checks
	 * for. Unexpanded groups keep Java's default value of false.
	 */
	@Override
	public Bundle getInstanceState()
	  {
	    Bundle localBundle = new Bundle();
	    boolean[] arrayOfBoolean = new boolean[3];
	    for (int i = 0;; i++)
	    {
	      if (i >= 3)
	      {
	        localBundle.putBooleanArray("Expanded", arrayOfBoolean);
	        localBundle.putString("Search", this.searchInput.getText().toString());
	        return localBundle;
	      }
	      if (this.contactList.isGroupExpanded(i)) {
	        arrayOfBoolean[i] = true;
	      }
	    }
	  }
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setLayoutAndInit(savedInstanceState, R.layout.contactmessagepicker);
		
		registerRefreshReceiver();
	}
	
	/**
	 * The receiver is unregistered before super.onDestroy. The adapter's bitmap cache is cleared
	 * only if the adapter was ever created.
	 */
	@Override
	public void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
		if (this.contactListAdapter != null)
			this.contactListAdapter.clearBitmapCache();
	}

	/**
	 * The state has to be saved first because initListeners expands every group. Restoring
	 * afterwards collapses the groups the user had closed and puts back the search text.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Bundle state = getInstanceState();
		initListeners();
		restoreState(state);
	}


}
