/*
 * Shows the signed-in account's contacts and phone contacts in two lists, with a search box, a
 * letter index bar and a floating text overlay, and sends item clicks to other screens or to
 * confirmation dialogs. The listener objects are built as fields, each holding a reference to this
 * activity, and initData attaches them to the views that initLayout looked up. refreshUI saves the
 * search text with getInstanceState, reloads both adapters from the lists in globalData through
 * initListeners, and then writes the search text back with restoreState. onCreate registers a
 * broadcast receiver, builds the popup view and adds the overlay window. onDestroy unregisters the
 * receiver and removes the overlay.
 */
package com.dorrorel.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.ContactListAdapter;
import com.dorrorel.android.util.ContactSearchAdapter;
import com.dorrorel.android.util.LetterListView;
import com.dorrorel.android.util.LetterTouchListener;
import com.dorrorel.android.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ParserError", "NewApi" })
public class ContactListActivity extends BaseActivity {
	
	// Set to true only around the setText call in restoreState, so it marks that one programmatic
	// change to the search text.
	private boolean restoringState = false;
	
	EditText searchInput;
	ListView contactList;
	private ImageButton addContactButton;
	private ImageButton moreButton;
	private LetterListView letterList;
	
	// Inflated in addOverlay and attached straight to the WindowManager rather than to the
	// activity layout, so removeOverlay has to detach it before the activity goes away.
	TextView overlayText;
	
	ListView phoneList;
	
	private boolean searching = false;
	
	protected ContactListAdapter contactAdapter;
	protected ContactListAdapter phoneAdapter;
	protected ContactSearchAdapter searchAdapter;
	
	// Attached to searchInput in initData, so restoreState's setText also reaches this watcher.
	public TextWatcher searchWatcher = new SearchTextWatcher2(this);
	
	public LetterTouchListener letterListener = new ContactListSearchListener(this);
	
	private List items = new ArrayList();
	private List selectedItems;
	
	private AbsListView.OnScrollListener scrollListener = new ContactListScrollListener(this);
	
	private View.OnClickListener overlayClickListener = new ContactListCallButtonListener(this);
	
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new ContactListCheckChangeListener(this);
	
	private AdapterView.OnItemClickListener phoneItemListener = new ContactListGroupClickListener(this);
	
	private AdapterView.OnItemClickListener contactItemListener = new ContactListItemClickListener2(this);
	
	private AdapterView.OnItemLongClickListener contactLongClickListener = new ContactListItemLongClickListener(this);
	
	private View.OnClickListener addContactListener = new AddContactClickListener(this);
	
	private View.OnClickListener moreListener = new ContactListMoreAppsListener(this);
	
	PopupWindow popupWindow;
	
	// Filled by createPopupMenu with the inflated function popup, whose image buttons all have
	// listeners already set.
	View popupView;
	
	String pendingNumber;
	
	private View.OnClickListener callMenuListener = new ContactListCloseListener(this);
	
	private View.OnClickListener videoMenuListener = new ContactListMainListener(this);
	
	private View.OnClickListener fileMenuListener = new ContactListCallLogListener(this);
	
	
	private View.OnClickListener monitorMenuListener = new ContactListMainGroupListener(this);	
	

	
	// This listener, not contactItemListener, is the one initData attaches to contactList for item
	// clicks.
	private AdapterView.OnItemClickListener contactClickListener = new ContactListItemClickListener(this);
	
	// Clears the search box first and then opens ContactSelectActivity, passing the contact's
	// number in the "Number" extra that ContactSelectActivity reads in initListeners.
	// ContactPickerActivity overrides this so that it returns the number to its caller instead.
	protected void onContactItemClick(ContactEntry info, View view) {
		searchInput.setText("");
		String number = info.getInfo().getNumber();
		
		Intent intent = new Intent(this, ContactSelectActivity.class);
		intent.putExtra("Number", number);
		// CLEAR_TOP reuses an existing ContactSelectActivity in the task and closes everything
		// above it. NO_USER_ACTION keeps this launch from counting as the user leaving the current
		// screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivity(intent);
	}
	
	
	// Same flow as onContactItemClick, but ContactEntry2 gives the number directly instead of
	// through getInfo().
	protected void onPhoneItemClick(ContactEntry2 entry2, View view) {
		searchInput.setText("");
		String number = entry2.getNumber();
		Intent intent = new Intent(this, ContactSelectActivity.class);
		intent.putExtra("Number", number);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivity(intent);
	}

	// Only asks for confirmation. ContactDeleteListener does the deletion when OK is pressed, and
	// Cancel has a null listener, so it just closes the dialog.
	void deleteContact(final ContactEntry info) {
		new AlertDialog.Builder(this)
		  .setTitle(R.string.DialogTitleInfo)
		  .setMessage(getString(R.string.DialogMessageDeleteContact))
		  .setPositiveButton(getString(R.string.DialogButtonOK),
		    new ContactDeleteListener(this, info))
		  .setNegativeButton(getString(R.string.DialogButtonCancel), null).show();
	}
	
	
	// Confirmation step only. ContactListConfirmListener receives the group position and acts when
	// OK is pressed.
	void deleteGroup(final String position) {
		new AlertDialog.Builder(this)
		  .setTitle(R.string.DialogTitleInfo)
		  .setMessage(getString(R.string.DialogMessageDeleteGroup))
		  .setPositiveButton(getString(R.string.DialogButtonOK),
		    new ContactListConfirmListener(this, position))
		  .setNegativeButton(getString(R.string.DialogButtonCancel), null).show();
	}
	
	
	// Reports success only when there is an account, it has a number, and
	// ContactDao.updateContactFlag returns true. Because && short-circuits, the DAO is never
	// called without an account number, and that case shows the failure dialog. The update
	// broadcast goes out after either dialog, so receivers refresh their groups even when the
	// update failed.
	void showDeleteGroupResult(final String contacts, final boolean delete) {

		if ((this.globalData.account != null) && 
				(this.globalData.account.number != null) && 
				(ContactDao.updateContactFlag(this, 
						this.globalData.account.number, contacts, delete))) {
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.DialogTitleInfo))
					.setMessage(getString(R.string.DialogMessageDeleteGroupSuccess))
					.setPositiveButton(getString(R.string.DialogButtonClose), null)
					.show();
		} else {
			new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo))
					.setMessage(getString(R.string.DialogMessageDeleteGroupFailed))
					.setPositiveButton(getString(R.string.DialogButtonClose), null)
					.show();
		}

		sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.contact.group"));
	}
	
	
	// Unlike deleteGroup, both buttons run a listener with the same position: Yes goes to
	// ContactListConfirmListener2 and No to ContactListCancelListener, so No still does work
	// instead of only closing the dialog.
	void showDeleteGroupDialog(final String position) {
		new AlertDialog.Builder(this)
		  .setTitle(R.string.DialogTitleInfo)
		  .setMessage(getString(R.string.DialogMessageDeleteGroupWithContacts))
		  .setPositiveButton(getString(R.string.DialogButtonYes),
		    new ContactListConfirmListener2(this, position))
		  .setNegativeButton(getString(R.string.DialogButtonNo),
		    new ContactListCancelListener(this, position)).show();
	}
	
	

	// The call itself is started by DirectCallConfirmListener when OK is pressed. Cancel only
	// closes the dialog.
	final void showDirectCallDialog(final String number)
	{
	  new AlertDialog.Builder(this)
	    .setTitle(getString(R.string.DialogTitleInfo))
	    .setMessage(getString(R.string.DialogMessageDirectCall))
	    .setPositiveButton(getString(R.string.DialogButtonOK),
	      new DirectCallConfirmListener(this, number))
	    .setNegativeButton(getString(R.string.DialogButtonCancel), null)
	    .show();
	}
	
	
	
    // Adds the overlay text as its own application window above this activity. FLAG_NOT_FOCUSABLE
    // and FLAG_NOT_TOUCHABLE mean it never takes key or touch input, so touches pass through to
    // the lists below. The view starts GONE and only takes up space once something makes it
    // visible.
    private void addOverlay() {
		this.overlayText = ((TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null));
		this.overlayText.setVisibility(View.GONE);
	    WindowManager.LayoutParams localLayoutParams = 
	    		new WindowManager.LayoutParams(
	    				WindowManager.LayoutParams.WRAP_CONTENT, 
	    				WindowManager.LayoutParams.WRAP_CONTENT, 
	    				WindowManager.LayoutParams.TYPE_APPLICATION, 
	    				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
	    				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
	    
	    WindowManager localWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
	    localWindowManager.addView(this.overlayText, localLayoutParams);
    }
    
    // Has to run exactly once for each addOverlay. WindowManager.removeView fails for a view that
    // was never added.
    private void removeOverlay() {
    	WindowManager localWindowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
    	localWindowManager.removeView(this.overlayText);
    }
	
	
    // Every later step (initData, initListeners, getInstanceState) dereferences these views, so
    // this lookup must run before any of them.
    @Override
    public void initLayout()
	  {
	    this.searchInput = ((EditText)findViewById(R.id.EditTextSearch));
	    this.contactList = ((ListView)findViewById(R.id.ListViewContacts));
	    this.addContactButton = ((ImageButton)findViewById(R.id.ImageAddContact));
	    this.moreButton = ((ImageButton)findViewById(R.id.ImageMore));
	    this.letterList = ((LetterListView)findViewById(R.id.wordSearch));
	    this.phoneList = ((ListView)findViewById(R.id.ListViewPhone));
	  }
	  
	  // Restores only when there is a saved bundle and a signed-in account with a number. The flag
	  // is raised just for the duration of setText.
	  @Override
	  public void restoreState(Bundle paramBundle)
	  {
	    if (paramBundle != null)
	    {
	      AccountInfo localAccountIno = this.globalData.account;
	      if ((localAccountIno != null) && (localAccountIno.number != null))
	      {
	        this.restoringState = true;
	        this.searchInput.setText(paramBundle.getString("Search"));
	        this.restoringState = false;
	      }
	    }
	  }
	  
	  // scrollListener is one shared instance for both lists.
	  @Override
	  public void initData()
	  {
		this.contactList.setOnItemLongClickListener(contactLongClickListener);
		
	    this.contactList.setOnItemClickListener(contactClickListener);
	    this.phoneList.setOnItemClickListener(this.phoneItemListener);
	    this.addContactButton.setOnClickListener(this.addContactListener);
	    this.moreButton.setOnClickListener(this.moreListener);
	    this.searchInput.addTextChangedListener(this.searchWatcher);
	    this.contactList.setOnScrollListener(this.scrollListener);
	    this.phoneList.setOnScrollListener(this.scrollListener);
	    this.letterList.setOnTouchingLetterChangedListener(this.letterListener);
	  }
	
	// The search text is saved before initListeners reloads the adapters and written back
	// afterwards. The title check compares against AccountInfo.EMPTY by reference, so any other
	// account object, even one without a number, gets the number label.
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

		if (globalData.account == AccountInfo.EMPTY) {
			setTitle(R.string.app_name);
		} else {
			setTitle(getString(R.string.label,
					new Object[] { PhoneUtils
							.toDialableNumber(globalData.account.number) }));
		}
	}
	
	
	// Adapters are created only on the first call and reused after that. Data is taken from
	// globalData only when the account has a number. If phoneItems is null, only contactItems is
	// loaded, when present. If both lists are present, both are loaded. If phoneItems is present
	// but contactItems is null, neither adapter changes.
	@Override
	public void initListeners() {
		List contactItems = null;
		List phoneItems = null;

		if (this.contactAdapter == null) {
			this.contactAdapter = new ContactListAdapter(this);
			// Contact rows show no checkboxes and no actions, while phone rows (below) show
			// actions. ContactPickerActivity turns actions off for both after calling this method.
			this.contactAdapter.setShowCheckBoxes(false);
			this.contactAdapter.setShowActions(false);
			this.contactList.setAdapter(this.contactAdapter);
		}

		if (this.phoneAdapter == null) {
			this.phoneAdapter = new ContactListAdapter(this);
			this.phoneAdapter.setShowActions(true);
			this.phoneList.setAdapter(this.phoneAdapter);
		}

		if ((globalData.account != null)
				&& (globalData.account.number != null)) {
			contactItems = globalData.contactList;
			phoneItems = globalData.phoneContacts;
		}

		if (phoneItems == null) {
			if (contactItems != null) {
				this.contactAdapter.setItems(contactItems);
			}
			return;
		}
		if (phoneItems.isEmpty()) {
			;
		}
		if (contactItems != null) {
			this.contactAdapter.setItems(contactItems);
			this.phoneAdapter.setItems(phoneItems);
			return;
		}
		return;
	}
	
	
	// Inflates the function popup and wires all seven image buttons. Monitor, conference and
	// multicast are set to GONE but still get listeners, so making them visible again in this
	// method is enough to enable them.
	@SuppressLint("InflateParams")
	public void createPopupMenu() {
		 popupView = LayoutInflater.from(this).inflate(R.layout.function_popup, null);
	
		ImageView message = (ImageView) popupView.findViewById(R.id.ImageMessage);
		ImageView audioCall = (ImageView) popupView.findViewById(R.id.ImageCall);
		ImageView videoCall = (ImageView) popupView.findViewById(R.id.ImageVideo);
		ImageView file = (ImageView) popupView.findViewById(R.id.ImageFile);
		ImageView monitor = (ImageView) popupView.findViewById(R.id.ImageMonitor);
		ImageView teleConference = (ImageView) popupView.findViewById(R.id.ImageOffice);
		ImageView broadcast = (ImageView) popupView.findViewById(R.id.ImageMulticast);
		
		monitor.setVisibility(View.GONE);
		
		teleConference.setVisibility(View.GONE);
		broadcast.setVisibility(View.GONE);
		
		message.setOnClickListener(new ContactListMessageListener(this));
		
		audioCall.setOnClickListener(new ContactListAudioCallListener(this));
		
		videoCall.setOnClickListener(new ContactListCallListener(this));
		
		file.setOnClickListener(new ContactListFileSendListener(this));
		
		monitor.setOnClickListener(new ContactListMonitorListener(this));
		
		teleConference.setOnClickListener(new ContactListConferenceListener(this));
		
		broadcast.setOnClickListener(new ContactListMulticastListener(this));
	}
	
	// After super, both adapters are told their data changed so that existing rows are drawn
	// again. Each adapter is null until initListeners first runs, hence the checks.
	@Override
	public void applyBackground()
	{
	    super.applyBackground();
	    if (this.contactAdapter != null) {
	      this.contactAdapter.notifyDataSetChanged();
	    }
	    if (this.phoneAdapter != null) {
	      this.phoneAdapter.notifyDataSetChanged();
	    }
	} 
	
	
	  // The collapse list starts empty and nothing adds to it, so the loop ends at once and
	  // "Collapse" is always a zero-length array. The value that actually carries over is the
	  // current search text under "Search".
	  @Override
	  public Bundle getInstanceState()
	  {
	    Bundle localBundle = new Bundle();
	    ArrayList localArrayList = new ArrayList();
	    int i = this.contactList.getCount();
	    int j = localArrayList.size();
	    long[] arrayOfLong = new long[j];
	    for (int k = 0;; k++)
	    {
	      if (k >= j)
	      {
	        localArrayList.clear();
	        localBundle.putLongArray("Collapse", arrayOfLong);
	        localBundle.putString("Search", this.searchInput.getText().toString());
	        return localBundle;
	      }
	      arrayOfLong[k] = ((Long)localArrayList.get(k)).longValue();
	    }
	  }
	
	
	// Null until registerStatusReceiver runs in onCreate. onDestroy passes it to
	// unregisterReceiver.
	private ContactListReceiver contactListReceiver = null;
	
	// Listens for the contact-list call action and for both status-update actions. The receiver
	// gets this activity so that it can act on its views.
	public void registerStatusReceiver() 
	{
		this.contactListReceiver = new ContactListReceiver(this);
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("com.dorrorel.android.phonecall.msg.contactlist.call");
		localIntentFilter.addAction("com.dorrorel.android.phonecall.msg.status.update");
		localIntentFilter.addAction("com.dorrorel.android.phonecall.msg.status.update.phone");
		registerReceiver(this.contactListReceiver, localIntentFilter);
	}
	
	// The layout and views are set up before the receiver is registered, so any broadcast the
	// receiver handles finds the views in place. The overlay is added last.
	@Override
	public void onCreate(Bundle paramBundle)
	{
	    super.onCreate(paramBundle);
	    
	    setLayoutAndInit(paramBundle, R.layout.contactlist);
	    
	    registerStatusReceiver();
	    
	    createPopupMenu();
	    
	    addOverlay();
	}


	// Reverses onCreate: the receiver is unregistered first and the overlay window is removed at
	// the end. Only contactAdapter releases its cache here.
	@Override
	public void onDestroy()
	{
	  unregisterReceiver(this.contactListReceiver);
	  super.onDestroy();
	  if (this.selectedItems != null) {
	    this.selectedItems.clear();
	  }
	  if (this.contactAdapter != null) {
	    this.contactAdapter.recycleCache();
	  }
	  removeOverlay();
	}

	@Override
	protected void onResume()
	{
	    super.onResume();
	}
}
