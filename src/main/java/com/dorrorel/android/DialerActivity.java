/*
 * Hosts the dialer: a call-log list on the main layout and a dial pad shown in a popup window at
 * the bottom of the screen. onCreate builds the pad popup with registerStatusReceiver before
 * setLayoutAndInit, because initData attaches listeners to the pad's buttons, number view and
 * country-flag button, and only that method assigns them. initListeners fills a search adapter and
 * a call-log adapter from lists kept in globalData, optionally narrowed to one contact named in
 * the launching intent. Hardware digit, call and delete keys are routed to the matching pad
 * buttons. A broadcast receiver for call and status messages lives from onCreate to onDestroy.
 */
package com.dorrorel.android;

import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.CallLogAdapter;
import com.dorrorel.android.util.CallLogEntry;
import com.dorrorel.android.util.CallLogEntry2;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.DialerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialerActivity extends BaseActivity
{
    
    TextView numberView;
    
    ImageButton dialButton, vsirButton;
    
    private ImageButton videoButton, backButton, deleteButton;
    
    /**
     * The thirteen pad views are indexed as follows: 0 to 8 hold keys one to nine, 9 is delete, 10
     * is zero, 11 is star and 12 is pound. onKeyDown and initData depend on this order.
     */
    View[] padButtons;
    
    private View functionView, topLayout, bottomLayout;
    
    boolean dialing;
    
    CallLogAdapter recordAdapter;
    
    DialerAdapter searchAdapter;
    
    ListView recordList;
    
    PopupWindow dialPopup;
    
    PopupWindow functionPopup;
    
    private String[] countryNames;
    
    String[] countryCodes;
    
    /**
     * Holds flag resource ids at the same index as countryCodes. Its length is the common minimum
     * computed in onCreate, so it can be shorter than countryCodes.
     */
    int[] countryFlags;
    
    String pendingNumber;
    
    private boolean receiverEnabled = true;
    
    AdapterView.OnItemLongClickListener itemLongClickListener = new DialerItemLongClickListener(this);
    
    private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);
    
    private OnClickListener dialClickListener = new DialClickListener(this);
    
    private OnClickListener padClickListener = new KeypadClickListener(this);
    
    private OnClickListener dialButtonListener = new DismissClickListener(this);
    
    private OnLongClickListener padLongClickListener = new KeypadLongClickListener(this);
    
    private OnClickListener deleteClickListener = new ClearLogClickListener(this);
    
    private OnClickListener vsirClickListener = new CountryFlagClickListener(this);
    
    int pageSize = 5;
    
    private TextWatcher searchWatcher = new PhoneNumberWatcher(this);
    
    private Runnable showPadTask = new DialPadShowRunnable(this);
    
    /**
     * The positive button hands the entry to DeleteContactClickListener. Cancel has no listener
     * and only closes the dialog.
     */
    void showDeleteDialog(final ContactEntry entry)
    {
        new Builder(this)
                .setTitle(R.string.DialogTitleInfo)
                .setMessage(getString(R.string.DialogMessageDeleteContact))
                .setPositiveButton(getString(R.string.DialogButtonOK),
                        new DeleteContactClickListener(this, entry))
                .setNegativeButton(getString(R.string.DialogButtonCancel), null).show();
    }
    
    /**
     * Follows the same pattern as showDeleteDialog: the number reaches DirectCallConfirmListener
     * only if the user presses OK.
     */
    void showDirectCallDialog(final String number)
    {
        new Builder(this).setTitle(getString(R.string.DialogTitleInfo))
                .setMessage(getString(R.string.DialogMessageDirectCall))
                .setPositiveButton(getString(R.string.DialogButtonOK),
                        new DirectCallConfirmListener(this, number))
                .setNegativeButton(getString(R.string.DialogButtonCancel), null).show();
    }
    
    private void showTrialExpired()
    {
        // Nothing is shown unless globalData reports the trial as expired. This method is called
        // once, from onCreate.
        if (globalData.trialExpired)
        {
            new Builder(this).setTitle(getString(R.string.DialogTitleInfo))
                    .setMessage(getString(R.string.DialogMessageTrialExpired))
                    .setPositiveButton(getString(R.string.DialogButtonClose), null).show();
        }
    }
    
    @Override
    public void initLayout()
    {
        recordList = (ListView) findViewById(R.id.record);
        // Only the list and the delete button come from the activity layout. The other dialer
        // views come from the popup built in registerStatusReceiver.
        deleteButton = (ImageButton) findViewById(R.id.ImageDelete);
        
    }
    
    @Override
    public void restoreState(Bundle savedInstanceState)
    {
    }
    
    protected void onContactItemClick(CallLogEntry info, View view)
    {
        
        // Despite the local name, this value is the record's contact string, and it is passed on
        // as the "Number" extra like in the other three item handlers.
        final String name = info.getRecord().getContact();
        
        Intent intent = new Intent(this, ContactSelectActivity.class);
        intent.putExtra("Number", name);
        // CLEAR_TOP reuses an existing ContactSelectActivity in the task by clearing activities
        // above it. NO_USER_ACTION suppresses the user-leave-hint callback on this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }
    
    protected void onCallRecordClick(ContactEntry info, View view)
    {
        String number = info.getInfo().getNumber();
        Intent intent = new Intent(this, ContactSelectActivity.class);
        intent.putExtra("Number", number);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }
    
    protected void onSearchItemClick(CallLogEntry2 record, View view)
    {
        String number = record.getNumber();
        Intent intent = new Intent(this, ContactSelectActivity.class);
        intent.putExtra("Number", number);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }
    
    protected void onNumberItemClick(ContactEntry2 contact, View view)
    {
        String number = contact.getNumber();
        Intent intent = new Intent(this, ContactSelectActivity.class);
        intent.putExtra("Number", number);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        
    }
    
    @Override
    public void initData()
    {
        recordList.setOnItemClickListener(itemClickListener);
        recordList.setOnItemLongClickListener(itemLongClickListener);
        dialButton.setOnClickListener(dialClickListener);
        videoButton.setOnClickListener(dialClickListener);
        for (View v : padButtons)
            v.setOnClickListener(padClickListener);
        // Long-press is wired only on index 9 (delete) and index 10 (zero).
        padButtons[9].setOnLongClickListener(padLongClickListener);
        padButtons[10].setOnLongClickListener(padLongClickListener);
        backButton.setOnClickListener(dialButtonListener);
        deleteButton.setOnClickListener(deleteClickListener);
        numberView.addTextChangedListener(searchWatcher);
        vsirButton.setOnClickListener(vsirClickListener);
    }
    
    @Override
    public void initListeners()
    {
        
        // The adapters are created once, but their data is reset on every call below.
        if (searchAdapter == null)
        {
            searchAdapter = new DialerAdapter(this);
            
        }
        if (recordAdapter == null)
        {
            recordAdapter = new CallLogAdapter(this);
        }
        
        List telContacts;
        List mobileContact, callLogs, phoneLogs;
        // Contact lists are used only when an account with a number exists; otherwise all three
        // stay null.
        if (globalData.account != null && globalData.account.number != null)
        {
            telContacts = globalData.otherContacts;
            mobileContact = globalData.contactList;
            phoneLogs = globalData.phoneContacts;
        }
        else
        {
            telContacts = null;
            mobileContact = null;
            phoneLogs = null;
        }
        // When a mobile contact list is present, phone contacts are replaced by an empty list.
        // When it is null, phoneLogs is passed instead, and that is itself null if there is no
        // account number.
        if (mobileContact != null)
            searchAdapter.setAllData(mobileContact, telContacts, new ArrayList());
        else
            searchAdapter.setAllData(mobileContact, telContacts, phoneLogs);
        
        List databaseContacts;
        boolean missed = getIntent().hasExtra("Missed");
        String number = getIntent().getStringExtra("Contact");
        // With a "Missed" extra, or without a "Contact" extra, the full call log is used.
        // Otherwise only entries whose record contact equals the extra are kept; for example,
        // Contact "1001" keeps just the records for "1001". The same list then feeds both
        // adapters.
        if (missed || number == null)
        {
            callLogs = globalData.callLogList;
            databaseContacts = globalData.databaseContacts;
        }
        else
        {
            callLogs = new ArrayList();
            for (CallLogEntry info : (List<CallLogEntry>) globalData.callLogList)
            {
                if (info.getRecord().getContact().equals(number))
                    callLogs.add(info);
            }
            databaseContacts = globalData.databaseContacts;
        }
        searchAdapter.setCallData(callLogs, databaseContacts);
        recordAdapter.setData(callLogs, databaseContacts);
        recordList.setAdapter(recordAdapter);
        
    }
    
    public void showFunctionPopup()
    {
        // functionView is replaced on each call. The monitor, office and multicast icons are
        // hidden but still receive listeners.
        functionView = LayoutInflater.from(this).inflate(R.layout.function_popup, null);
        ImageView message, call, video, file, monitor, office, multicast;
        message = (ImageView) functionView.findViewById(R.id.ImageMessage);
        call = (ImageView) functionView.findViewById(R.id.ImageCall);
        video = (ImageView) functionView.findViewById(R.id.ImageVideo);
        file = (ImageView) functionView.findViewById(R.id.ImageFile);
        monitor = (ImageView) functionView.findViewById(R.id.ImageMonitor);
        office = (ImageView) functionView.findViewById(R.id.ImageOffice);
        multicast = (ImageView) functionView.findViewById(R.id.ImageMulticast);
        monitor.setVisibility(View.GONE);
        office.setVisibility(View.GONE);
        multicast.setVisibility(View.GONE);
        message.setOnClickListener(new DialerMessageClickListener(this));
        call.setOnClickListener(new DialerAudioCallClickListener(this));
        video.setOnClickListener(new CallLogCallClickListener(this));
        file.setOnClickListener(new FileSendClickListener(this));
        monitor.setOnClickListener(new MonitorClickListener(this));
        office.setOnClickListener(new ConferenceClickListener(this));
        multicast.setOnClickListener(new MulticastClickListener(this));
    }
    
    @Override
    public Bundle getInstanceState()
    {
        Bundle bundle = new Bundle();
        bundle.putString("Num", numberView.getText().toString());
        return bundle;
    }
    
    // Builds the dial pad popup, at most half the screen height.
    public void registerStatusReceiver()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The height is 300 density-independent pixels converted to pixels, capped at half the
        // screen height rounded up. With density 2.0 that gives 600, and on a 1001-pixel-high
        // screen the cap of (1001+1)/2 = 501 wins.
        int height = (int) (300 * getResources().getDisplayMetrics().density);
        if (height > (getResources().getDisplayMetrics().heightPixels + 1) / 2)
            height = (getResources().getDisplayMetrics().heightPixels + 1) / 2;
        View view = inflater.inflate(R.layout.dialer_popup, null);
        dialPopup = new PopupWindow(view, LayoutParams.FILL_PARENT, height);
        // An empty BitmapDrawable gives the popup a non-null background, which PopupWindow relies
        // on for setOutsideTouchable to dismiss it on outside touches.
        dialPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        dialPopup.setOutsideTouchable(true);
        numberView = (TextView) view.findViewById(R.id.TextViewDialNum);
        dialButton = (ImageButton) view.findViewById(R.id.ButtonDial);
        videoButton = (ImageButton) view.findViewById(R.id.ButtonVideo);
        backButton = (ImageButton) view.findViewById(R.id.ButtonBack);
        padButtons = new View[13];
        padButtons[0] = view.findViewById(R.id.ButtonPadOne);
        padButtons[1] = view.findViewById(R.id.ButtonPadTwo);
        padButtons[2] = view.findViewById(R.id.ButtonPadThree);
        padButtons[3] = view.findViewById(R.id.ButtonPadFour);
        padButtons[4] = view.findViewById(R.id.ButtonPadFive);
        padButtons[5] = view.findViewById(R.id.ButtonPadSix);
        padButtons[6] = view.findViewById(R.id.ButtonPadSeven);
        padButtons[7] = view.findViewById(R.id.ButtonPadEight);
        padButtons[8] = view.findViewById(R.id.ButtonPadNine);
        padButtons[9] = view.findViewById(R.id.ButtonPadDelete);
        padButtons[10] = view.findViewById(R.id.ButtonPadZero);
        padButtons[11] = view.findViewById(R.id.ButtonPadStar);
        padButtons[12] = view.findViewById(R.id.ButtonPadPound);
        topLayout = view.findViewById(R.id.LayoutDialTop);
        bottomLayout = view.findViewById(R.id.LayoutDialBottom);
        vsirButton = (ImageButton) view.findViewById(R.id.ButtonVsirMobile);
    }
    
    /**
     * 显示浮动窗口
     */
    public void showPopup()
    {
        // recordList only supplies the window token here; Gravity.BOTTOM places the popup at the
        // bottom of that window.
        dialPopup.showAtLocation(recordList, Gravity.BOTTOM, 0, 0);
    }
    
    /**
     * 隐藏浮动窗口
     */
    public void hidePopup()
    {
        dialPopup.dismiss();
    }
    
    private DialerReceiver callReceiver = null;
    
    public void registerCallReceiver()
    {
        // The receiver is kept in a field because onDestroy must unregister the same instance that
        // is registered here.
        callReceiver = new DialerReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.phonecall.msg.talk.end");
        filter.addAction("com.dorrorel.android.phonecall.msg.talk.hangup");
        filter.addAction("com.dorrorel.android.phonecall.msg.dial.reply");
        filter.addAction("com.dorrorel.android.phonecall.msg.calllog.call");
        filter.addAction("com.dorrorel.android.phonecall.msg.status.update");
        filter.addAction("com.dorrorel.android.phonecall.msg.status.update.phone");
        registerReceiver(callReceiver, filter);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only result code 15 is handled, and the request code is not checked. "cou_flag" carries
        // a drawable resource id for the flag button and "cou_code" the calling code, so "49"
        // becomes "+49" and replaces whatever was typed.
        if (resultCode == 15)
        {
            Bundle bundle = data.getExtras();
            int num = bundle.getInt("cou_flag");
            String number = bundle.getString("cou_code");
            numberView.setText("+" + number);
            vsirButton.setImageResource(num);
        }
        
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        registerStatusReceiver();
        setLayoutAndInit(savedInstanceState, R.layout.dialer);
        showFunctionPopup();
        countryNames = this.getResources().getStringArray(R.array.Country_en);
        countryCodes = this.getResources().getStringArray(R.array.CountryCode);
        TypedArray flags = this.getResources().obtainTypedArray(R.array.CountryFlag);
        // The common count uses names, codes and flags. With 230, 231 and 230 entries, 230 flag
        // ids are read, and any entry that is not a resource reference stores -1.
        int i = Math.min(Math.min(countryNames.length, countryCodes.length), flags.length());
        countryFlags = new int[i];
        for (i = 0; i < countryFlags.length; i++)
        {
            countryFlags[i] = flags.getResourceId(i, -1);
        }
        showTrialExpired();
        registerCallReceiver();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(callReceiver);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes an open pad popup and reports the key as handled. The default
                // Back handling runs only when the popup is not showing.
                if (dialPopup != null && dialPopup.isShowing())
                {
                    dialPopup.dismiss();
                    break;
                }
                handled = super.onKeyDown(keyCode, event);
                break;
            // Digit keys click the pad button for that digit, so key presses and taps share one
            // code path. Zero maps to index 10, not 0.
            case KeyEvent.KEYCODE_0:
                padButtons[10].performClick();
                break;
            case KeyEvent.KEYCODE_1:
                padButtons[0].performClick();
                break;
            case KeyEvent.KEYCODE_2:
                padButtons[1].performClick();
                break;
            case KeyEvent.KEYCODE_3:
                padButtons[2].performClick();
                break;
            case KeyEvent.KEYCODE_4:
                padButtons[3].performClick();
                break;
            case KeyEvent.KEYCODE_5:
                padButtons[4].performClick();
                break;
            case KeyEvent.KEYCODE_6:
                padButtons[5].performClick();
                break;
            case KeyEvent.KEYCODE_7:
                padButtons[6].performClick();
                break;
            case KeyEvent.KEYCODE_8:
                padButtons[7].performClick();
                break;
            case KeyEvent.KEYCODE_9:
                padButtons[8].performClick();
                break;
            // The call key clicks the dial button, and the delete key clicks pad index 9.
            case KeyEvent.KEYCODE_CALL:
                dialButton.performClick();
                break;
            case KeyEvent.KEYCODE_DEL:
                padButtons[9].performClick();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        
        return handled;
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // Removing the pending task stops a queued pad show from running after pause. Dismissing
        // the popup keeps it from lingering over another screen.
        handler.removeCallbacks(showPadTask);
        hidePopup();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // The task is posted rather than run inline, and onPause removes it if it has not yet run.
        handler.post(showPadTask);
        // The calllog broadcast is sent once per batch of missed calls; resetting the count keeps
        // later resumes from sending it again.
        if (globalData.missedCallCount > 0)
        {
            sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.calllog"));
            globalData.missedCallCount = 0;
        }
    }
}
