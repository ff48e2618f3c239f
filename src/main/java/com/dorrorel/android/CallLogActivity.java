package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.CallLogAdapter;
import com.dorrorel.android.util.CallLogEntry;
import com.dorrorel.android.util.CallLogEntry2;

import java.util.ArrayList;
import java.util.List;

//通讯记录界面
public class CallLogActivity extends BaseActivity {

	ListView listView;
	CallLogAdapter adapter;
	PopupWindow popupWindow;
	View popupView;
	//选中记录的号码
	String selectedNumber;

	private ImageButton closeButton, homeButton, contactButton, clearButton;

	private CallLogReceiver callLogReceiver = null;

	@Override
	public void initLayout() {
		listView = (ListView) findViewById(R.id.ListViewCallLog);
		closeButton = (ImageButton) findViewById(R.id.ImageClose);
		homeButton = (ImageButton) findViewById(R.id.ImageHome);
		contactButton = (ImageButton) findViewById(R.id.ImageList);
		clearButton = (ImageButton) findViewById(R.id.ImageClear);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
		listView.setOnItemClickListener(new CallLogItemClickListener(this));
		listView.setOnItemLongClickListener(new CallLogItemLongClickListener(this));
		listView.setOnScrollListener(new CallLogScrollListener(this));
		closeButton.setOnClickListener(new CallLogCloseListener(this));
		homeButton.setOnClickListener(new CallLogHomeListener(this));
		contactButton.setOnClickListener(new CallLogContactListListener(this));
		clearButton.setOnClickListener(new CallLogClearListener(this));
	}

	@Override
	public void initListeners() {
		reloadLog();
	}

	//重新载入通讯记录, 有"Contact"时只列出该号码的记录
	void reloadLog() {
		if (adapter == null) {
			adapter = new CallLogAdapter(this);
			listView.setAdapter(adapter);
		}
		List logs = globalData.callLogList;
		List phoneLogs = globalData.databaseContacts;
		String contact = getIntent().getStringExtra("Contact");
		if (contact != null && logs != null) {
			logs = new ArrayList();
			for (CallLogEntry entry : (List<CallLogEntry>) globalData.callLogList) {
				if (contact.equals(entry.getRecord().getContact()))
					logs.add(entry);
			}
			phoneLogs = null;
		}
		adapter.setData(logs, phoneLogs);
	}

	private void createPopupMenu() {
		popupView = LayoutInflater.from(this).inflate(R.layout.function_popup, null);
		((ImageView) popupView.findViewById(R.id.ImageMessage)).setOnClickListener(new MessageButtonListener(this));
		((ImageView) popupView.findViewById(R.id.ImageCall)).setOnClickListener(new CallLogCallListener(this));
		((ImageView) popupView.findViewById(R.id.ImageVideo)).setOnClickListener(new CallLogDialListener(this));
		((ImageView) popupView.findViewById(R.id.ImageFile)).setOnClickListener(new CallLogFileSendListener(this));
		((ImageView) popupView.findViewById(R.id.ImageMonitor)).setOnClickListener(new CallLogMonitorListener(this));
		((ImageView) popupView.findViewById(R.id.ImageOffice)).setOnClickListener(new CallLogConferenceJoinListener(this));
		((ImageView) popupView.findViewById(R.id.ImageMulticast)).setOnClickListener(new CallLogMulticastJoinListener(this));
	}

	private void showPopup(String number, View view) {
		selectedNumber = number;
		if (popupWindow == null || !popupWindow.isShowing()) {
			popupWindow = new PopupWindow(popupView);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background));
			popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.showAsDropDown(view);
		}
	}

	void onEntryClick(CallLogEntry entry, View view) {
		showPopup(entry.getRecord().getContact(), view);
	}

	void onRecordClick(CallLogEntry2 entry, View view) {
		showPopup(entry.getNumber(), view);
	}

	//不能用网络呼叫时, 询问是否用手机卡直接呼叫
	void callBySim(String number) {
		new AlertDialog.Builder(this).setTitle(getString(R.string.DialogTitleInfo))
				.setMessage(getString(R.string.DialogMessageDirectCall))
				.setPositiveButton(getString(R.string.DialogButtonOK), new DirectCallConfirmListener(this, number))
				.setNegativeButton(getString(R.string.DialogButtonCancel), null).show();
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	public void registerCallReceiver() {
		callLogReceiver = new CallLogReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorrorel.android.phonecall.msg.talk.end");
		filter.addAction("com.dorrorel.android.phonecall.msg.talk.hangup");
		filter.addAction("com.dorrorel.android.phonecall.msg.dial.reply");
		filter.addAction("com.dorrorel.android.phonecall.msg.calllog.call");
		filter.addAction("com.dorrorel.android.phonecall.msg.status.update");
		filter.addAction("com.dorrorel.android.phonecall.msg.status.update.phone");
		registerReceiver(callLogReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.calllog);
		createPopupMenu();
		registerCallReceiver();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(callLogReceiver);
		super.onDestroy();
	}
}
