package com.dorrorel.android;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

/**
 * 检测升级：保存“自动升级”选项并查询有无新版本，有则可进入升级
 */
public class CheckUpdateActivity extends BaseActivity {
	private CheckBox autoUpdateBox;
	private TextView statusText;
	private Button retryButton;
	private Button updateButton;
	private Button backButton;

	private CompoundButton.OnCheckedChangeListener autoUpdateListener = new CheckUpdateCheckedListener(this);
	private View.OnClickListener retryListener = new CheckUpdateRetryListener(this);
	private View.OnClickListener updateListener = new OpenUpdateListener(this);
	private View.OnClickListener backListener = new CheckUpdateCloseListener(this);

	void checkUpdate() {
		globalData.autoUpdate = autoUpdateBox.isChecked();
		Properties props = PropertiesStore.loadZipProperties(this, "TV2TEL.props");
		props.setProperty("AutoUpdate", String.valueOf(globalData.autoUpdate));
		PropertiesStore.saveZipProperties(this, props, "TV2TEL.props");

		statusText.setText(R.string.TextViewUpdateChecking);
		retryButton.setEnabled(false);
		updateButton.setVisibility(View.GONE);
		new Thread() {
			public void run() {
				final String url = UpdateActivity.getUpdateUrl(CheckUpdateActivity.this);
				runOnUiThread(new Runnable() {
					public void run() {
						statusText.setText(url == null ? R.string.TextViewUpdateNewest : R.string.DialogMessageConfirmDownload);
						updateButton.setVisibility(url == null ? View.GONE : View.VISIBLE);
						retryButton.setEnabled(true);
					}
				});
			}
		}.start();
	}

	@Override
	public void initLayout() {
		autoUpdateBox = (CheckBox) findViewById(R.id.CheckBoxAutoUpdate);
		statusText = (TextView) findViewById(R.id.TextViewStatus);
		retryButton = (Button) findViewById(R.id.ButtonRetry);
		updateButton = (Button) findViewById(R.id.ButtonUpdate);
		backButton = (Button) findViewById(R.id.ButtonBack);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
		autoUpdateBox.setOnCheckedChangeListener(autoUpdateListener);
		retryButton.setOnClickListener(retryListener);
		updateButton.setOnClickListener(updateListener);
		backButton.setOnClickListener(backListener);
	}

	@Override
	public void initListeners() {
		autoUpdateBox.setChecked(globalData.autoUpdate);
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.check_update);
		checkUpdate();
	}
}
