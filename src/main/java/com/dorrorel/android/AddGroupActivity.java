/*
 * Runs a single-field form that creates a group, or renames one when a "Group" extra is supplied.
 * The extra switches the title to edit mode and prefills the name. The typed name goes into a
 * Bundle under "Group" in getInstanceState and is written back by restoreState. Submitting goes to
 * an AddGroupClickListener, while back and cancel both finish through FinishOnClickListener. The
 * bottom bar's background follows globalData.theme.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

public class AddGroupActivity extends BaseActivity {

	private TextView titleText;
	EditText groupInput;
	private Button submitButton;
	private Button cancelButton;
	private ImageButton listButton;
	private ImageButton backButton;
	private ImageButton homeButton;
	private View bottomBar;
	/**
	 * Null when no "Group" extra was passed, which means a new group is being added.
	 */
	String groupName;
	
	private View.OnClickListener listClickListener = new AddGroupContactsClickListener(this);
	/**
	 * Back and cancel use two separate instances of the same listener class.
	 */
	private View.OnClickListener backClickListener = new FinishOnClickListener(this);
	private View.OnClickListener homeClickListener = new GoToMainClickListener(this);
	private View.OnClickListener submitClickListener = new AddGroupClickListener(this);
	private View.OnClickListener cancelClickListener = new FinishOnClickListener(this);

	@Override
	public void initLayout() {
		titleText = (TextView) findViewById(R.id.TextViewAddGroup);
		groupInput = (EditText) findViewById(R.id.EditTextGroup);
		submitButton = (Button) findViewById(R.id.ButtonSubmit);
		cancelButton = (Button) findViewById(R.id.ButtonCancel);
		listButton = (ImageButton)findViewById(R.id.ImageList);
		backButton = (ImageButton)findViewById(R.id.ImageBack);
		homeButton = (ImageButton)findViewById(R.id.ImageHome);
		bottomBar = findViewById(R.id.bottom);
	}

	@Override
	public void restoreState(Bundle state) {
		if (state != null) {
			String group = state.getString("Group");
			if (group != null) {
				groupInput.setText(group);
			}
		}
	}

	@Override
	public void initData() {
		submitButton.setOnClickListener(submitClickListener);
		cancelButton.setOnClickListener(cancelClickListener);
		listButton.setOnClickListener(listClickListener);
		backButton.setOnClickListener(backClickListener);
		homeButton.setOnClickListener(homeClickListener);
	}
	
	@Override
	public void initListeners() {
		// The extra is read again every time this runs, so a non-null value always resets the
		// input to the passed name.
		groupName = getIntent().getStringExtra("Group");
		if (groupName != null) {
			titleText.setText(R.string.TextViewEditGroup);
			groupInput.setText(groupName);
		}
		else {
			titleText.setText(R.string.TextViewAddGroup);
		}
	}

	@Override
	public void applyBackground() {
		super.applyBackground();
		// Themes 1 and 3 both use the banner drawable. Any other value leaves the bar as the base
		// class or layout set it.
		if (globalData.theme == 0) {
			bottomBar.setBackgroundResource(R.color.bottom_bar_background_old);
		} else if (globalData.theme == 1) {
			bottomBar.setBackgroundResource(R.drawable.banner);
		} 
		else if (globalData.theme == 2) {
			bottomBar.setBackgroundResource(R.color.bottom_bar_background_pink);
		}
		else if (globalData.theme == 3) {
			bottomBar.setBackgroundResource(R.drawable.banner);
		}
	}
	
	@Override
	public Bundle getInstanceState() {
		Bundle state = new Bundle();
		// The current text is stored even when empty, so restoreState gets a non-null value and
		// writes it back.
		state.putString("Group", groupInput.getText().toString());
		return state;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.addgroup);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
