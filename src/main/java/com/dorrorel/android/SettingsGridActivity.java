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

/**
 * 设置九宫格：各设置页、个人资料、语言、帮助、关于、注销
 */
public class SettingsGridActivity extends BaseActivity {
	private GridView gridView;
	private ImageTextAdapter adapter;
	List gridItems;

	private AdapterView.OnItemClickListener itemClickListener = new SettingsGridItemClickListener(this);

	@Override
	public void initLayout() {
		gridView = (GridView) findViewById(R.id.gridview);
	}

	@Override
	public void restoreState(Bundle state) {
	}

	@Override
	public void initData() {
		gridView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void initListeners() {
		if (adapter == null) {
			adapter = new ImageTextAdapter(this);
		}
		buildItems();
		adapter.setItems(gridItems);
		gridView.setAdapter(adapter);
	}

	void buildItems() {
		gridItems = new ArrayList();
		gridItems.add(new SettingsGridItem(R.string.TextViewSoundSettings, R.drawable.media, this, "Sound"));
		gridItems.add(new SettingsGridItem(R.string.TextViewRingtoneSettings, R.drawable.btn_ring, this, "Ringtone"));
		gridItems.add(new SettingsGridItem(R.string.TextViewDimensionSettings, R.drawable.diagram, this, "Traffic"));
		gridItems.add(new SettingsGridItem(R.string.TextViewVideoSettings, R.drawable.video, this, "Video"));
		gridItems.add(new SettingsGridItem(R.string.TextViewOrientationSettings, R.drawable.phone_settings, this, "Orientation"));
		gridItems.add(new SettingsGridItem(R.string.TextViewDefaultSettings, R.drawable.settings, this, "Default"));
		gridItems.add(new ActionItem(R.string.TextViewProfile, R.drawable.head_gray, new OpenProfileAction(this)));
		gridItems.add(new ActionItem(R.string.TextViewPasswordSettings, R.drawable.password, new OpenProfilePasswordAction(this)));
		gridItems.add(new ActionItem(R.string.TextViewAccountBinding, R.drawable.bind, new OpenBindAction(this)));
		gridItems.add(new ActionItem(R.string.TextViewLanguage, R.drawable.talk, new OpenLanguageMenuAction(this)));
		gridItems.add(new ActionItem(R.string.TextViewHelp, R.drawable.help, new OpenHelpAction(this)));
		gridItems.add(new ActionItem(R.string.MenuAbout, R.drawable.logo_trans, new AboutDialogAction(this)));
		gridItems.add(new ActionItem(R.string.TextViewLogout, R.drawable.logout, new LogoutMenuAction(this)));
		gridItems.add(new ActionItem(R.string.ButtonBack, R.drawable.back, new FinishActivityAction(this)));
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
}
