package com.dorrorel.android;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.DialogSizeActivity;

/**
 * 网络不可用提示对话框
 */
public class NetworkUnavailableActivity extends DialogSizeActivity {
	private Button okButton;
	private View.OnClickListener okClickListener = new NetworkUnavailableCloseListener(this);

	@Override
	public void initLayout() {
		okButton = (Button) findViewById(R.id.DialogButtonOK);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void initData() {
		okButton.setOnClickListener(okClickListener);
	}

	@Override
	public void initListeners() {
	}

	@Override
	public Bundle getInstanceState() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setLayoutAndInit(savedInstanceState, R.layout.network_unavailable);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_alert);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
