package com.dorrorel.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.PhoneUtils;

import java.io.File;

/**
 * 升级：检查新版本，下载安装包并安装
 */
public class UpdateActivity extends BaseActivity {
	/** 版本文件：第一行是新版安装包的地址，第二行是它的 versionCode */
	private static final String VERSION_URL = "http://app.example/version.txt";

	volatile boolean finished = false;
	volatile boolean confirmingCancel = false;
	String updateUrl;
	File apkFile;
	volatile int totalBytes;
	volatile int downloadedBytes;

	TextView statusText;
	TextView progressText;
	ProgressBar spinner;
	ProgressBar progressBar;
	Button updateButton;
	Button closeButton;

	Handler handler = new UpdateHandler(this);
	DialogInterface.OnClickListener cancelConfirmListener = new UpdateCancelConfirmListener(this);
	DialogInterface.OnClickListener cancelDeclineListener = new UpdateCancelDeclineListener(this);
	private View.OnClickListener cancelListener = new UpdateCancelClickListener(this);
	private View.OnClickListener closeListener = new UpdateButtonClickListener(this);

	/** 有新版本时返回安装包的地址，否则返回 null */
	static String getUpdateUrl(Context context) {
		try {
			int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			if (PhoneUtils.fetchSecondLineAsInt(VERSION_URL) > version) {
				return PhoneUtils.fetchFirstLine(VERSION_URL);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	static void installUpdate(UpdateActivity activity, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.handler.sendEmptyMessage(4);
	}

	@Override
	public void initLayout() {
		statusText = (TextView) findViewById(R.id.TextViewStatus);
		progressText = (TextView) findViewById(R.id.TextViewProgress);
		spinner = (ProgressBar) findViewById(R.id.ProgressBarSpinner);
		progressBar = (ProgressBar) findViewById(R.id.ProgressBarDownload);
		updateButton = (Button) findViewById(R.id.ButtonUpdate);
		closeButton = (Button) findViewById(R.id.ButtonClose);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
		updateButton.setOnClickListener(cancelListener);
		closeButton.setOnClickListener(closeListener);
	}

	@Override
	public void initListeners() {
		updateUrl = getIntent().getStringExtra("Url");
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.update);
		new UpdateDownloadThread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			updateButton.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
