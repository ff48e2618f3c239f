/*
 * Runs one form for adding a contact or editing an existing one, holding the number, an optional
 * country code, a comment, a group and an avatar. The intent extras Id, Contact, Comment and Group
 * decide the mode and prefill the fields. Id above 0 means editing, which locks the number fields.
 * getInstanceState copies the typed text into a Bundle, and restoreState writes it back. onResume
 * chains these around initListeners so that reloading the extras does not wipe what the user
 * typed. Button clicks are handed to listener objects that are each given this activity.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactGroup;
import com.dorrorel.android.util.GroupAdapter;

import java.util.List;

public class AddContactActivity extends BaseActivity {

	private TextView titleText;
	EditText contactInput;
	EditText commentInput;
	Spinner groupSpinner;
	private ImageButton addGroupButton;
	private ImageButton listButton;
	private ImageButton backButton;
	private ImageButton homeButton;
	private Button submitButton;
	private Button cancelButton;
	private View groupRow;
	private View bottomBar;
	TextView mobileLabel;
	View countryCodeRow;
	EditText countryCodeInput;
	/**
	 * Taken from the "Id" extra, with 0 when it is absent. Any value above 0 switches the form to
	 * edit mode.
	 */
	long contactId;
	private String contactExtra;
	private String commentExtra;
	private long groupExtra;
	private ImageView avatarView;
	/**
	 * The bitmap on display. It is recycled when a newly picked one replaces it and again in
	 * onDestroy.
	 */
	Bitmap avatar;

	private GroupAdapter groupAdapter;
	/**
	 * Set when the contact string carries a "|" separated country code. No shown code resets it to
	 * false. restoreState relies on it to show the country-code row again after a resume.
	 */
	boolean hasCountryCode;

	private View.OnClickListener addGroupClickListener = new AddContactGroupListener(
			this);
	private View.OnClickListener listClickListener = new AddContactContactsListener(
			this);
	private View.OnClickListener backClickListener = new AddContactCloseListener(
			this);
	private View.OnClickListener homeClickListener = new OpenMainActivityListener(
			this);
	private View.OnClickListener submitClickListener = new AddContactSaveListener(
			this);
	private View.OnClickListener cancelClickListener = new AddContactCancelClickListener(
			this);
	private View.OnClickListener avatarClickListener = new AvatarClickListener(
			this);
	private View.OnClickListener mobileClickListener = new AddContactCountryClickListener(
			this);

	@Override
	public void initLayout() {
		titleText = (TextView) findViewById(R.id.TextViewAddContact);
		contactInput = (EditText) findViewById(R.id.EditTextContact);
		commentInput = (EditText) findViewById(R.id.EditTextComment);
		groupSpinner = (Spinner) findViewById(R.id.SpinnerGroup);
		addGroupButton = (ImageButton) findViewById(R.id.ImageAddGroup);
		listButton = (ImageButton) findViewById(R.id.ImageList);
		backButton = (ImageButton) findViewById(R.id.ImageBack);
		homeButton = (ImageButton) findViewById(R.id.ImageHome);
		submitButton = (Button) findViewById(R.id.ButtonSubmit);
		cancelButton = (Button) findViewById(R.id.ButtonCancel);
		groupRow = findViewById(R.id.group);
		avatarView = (ImageView) findViewById(R.id.head);
		bottomBar = findViewById(R.id.bottom);
		mobileLabel = (TextView) findViewById(R.id.TextViewContact);
		countryCodeRow = findViewById(R.id.LinearCountryCode);
		countryCodeInput = (EditText) findViewById(R.id.EditTextCountryCode);
	}

	@Override
	public void restoreState(Bundle state) {
		if (state != null) {
			String contact = state.getString("Contact");
			if (contact != null) {
				contactInput.setText(contact);
			}
			String country = state.getString("Country");
			if (country != null) {
				countryCodeInput.setText(country);
			}
			String comment = state.getString("Comment");
			if (comment != null) {
				commentInput.setText(comment);
			}
			// getLong gives 0 when no group was saved, which happens when the spinner had no
			// selection.
			long groupId = state.getLong("Group");
			if (globalData.account != null && globalData.account.number != null) {
				List<ContactGroup> groups = globalData.groups;
				ContactGroup group = ContactDao.findContactById(this, groupId);
				groupSpinner.setSelection(groups.indexOf(group));
			}
			if (hasCountryCode) {
				mobileLabel
						.setText(R.string.TextViewProfileMobile);
				countryCodeRow.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void initData() {
		addGroupButton.setOnClickListener(addGroupClickListener);
		submitButton.setOnClickListener(submitClickListener);
		cancelButton.setOnClickListener(cancelClickListener);
		listButton.setOnClickListener(listClickListener);
		backButton.setOnClickListener(backClickListener);
		homeButton.setOnClickListener(homeClickListener);
		avatarView.setOnClickListener(avatarClickListener);
		mobileLabel.setOnClickListener(mobileClickListener);
	}

	@Override
	public void initListeners() {
		// The adapter is built once and reused, because onResume runs this method again on every
		// return to the screen.
		if (groupAdapter == null) {
			groupAdapter = new GroupAdapter(this);
		}
		groupSpinner.setAdapter(groupAdapter);

		// Missing extras fall back to 0 or null, and that fallback selects add mode with empty
		// fields.
		contactId = getIntent().getLongExtra("Id", 0);
		contactExtra = getIntent().getStringExtra("Contact");
		commentExtra = getIntent().getStringExtra("Comment");
		groupExtra = getIntent().getLongExtra("Group", 0);
		ContactGroup group = ContactDao.findContactById(this, groupExtra);

		List<ContactGroup> groups = null;
		// Groups are offered only when an account with a number is loaded; otherwise the adapter
		// receives null.
		if (globalData.account != null && globalData.account.number != null) {
			groups = globalData.groups;
		}
		groupAdapter.setItems(groups);

		if (contactId > 0) {
			titleText.setText(R.string.TextViewEditContact);
			mobileLabel.setEnabled(false);
			contactInput.setEnabled(false);
			contactInput.setFocusable(false);
			contactInput.setFocusableInTouchMode(false);
			contactInput.setCursorVisible(false);
			countryCodeInput.setEnabled(false);

			// A mobile contact is stored as "countryCode|number"
			if (contactExtra != null) {
				// A limit of -1 keeps trailing empty parts. "44|5551234" splits into "44" and
				// "5551234", "44|" splits into "44" and "", and a plain number stays a single
				// element shown as is.
				String[] ss = contactExtra.split("\\|", -1);
				// Only the first two parts are used; anything after a second "|" is ignored.
				if (ss.length >= 2) {
					hasCountryCode = true;
					mobileLabel
							.setText(R.string.TextViewProfileMobile);
					countryCodeRow.setVisibility(View.VISIBLE);
					countryCodeInput.setText(ss[0]);
					contactInput.setText(ss[1]);
				} else {
					contactInput.setText(contactExtra);
				}
			}
			commentInput.setText(commentExtra);
			if (groups != null) {
				groupSpinner.setSelection(groups.indexOf(group), true);
			}
		} else {
			titleText.setText(R.string.TextViewAddContact);

			if (contactExtra != null) {
				String[] ss = contactExtra.split("\\|", -1);
				if (ss.length >= 2) {
					hasCountryCode = true;
					mobileLabel
							.setText(R.string.TextViewProfileMobile);
					countryCodeRow.setVisibility(View.VISIBLE);
					countryCodeInput.setText(ss[0]);
					contactInput.setText(ss[1]);
				} else {
					contactInput.setText(contactExtra);
				}
			}
			commentInput.setText(commentExtra);
		}

		// The stored avatar is loaded only while none is held, so a bitmap picked earlier survives
		// this method running again on resume.
		if (contactExtra != null) {
			if (avatar == null) {
				avatar = ContactDao.loadAvatar(this, globalData.account.number,
						contactExtra);
			}
			if (avatar != null) {
				avatarView.setImageBitmap(avatar);
			} else if (contactExtra.equals("2123000006")) {
				avatarView.setImageResource(R.drawable.service256);
			}
		}

		// In both modes the country code can never take focus, and the group row is always hidden.
		countryCodeInput.setFocusable(false);
		countryCodeInput.setFocusableInTouchMode(false);
		countryCodeInput.setCursorVisible(false);
		groupRow.setVisibility(View.GONE);
	}

	@Override
	public void applyBackground() {
		super.applyBackground();
		if (globalData.theme == 0) {
			bottomBar.setBackgroundResource(R.color.bottom_bar_background_old);
		} else if (globalData.theme == 1) {
			bottomBar.setBackgroundResource(R.drawable.banner);
		} else if (globalData.theme == 2) {
			bottomBar.setBackgroundResource(R.color.bottom_bar_background_pink);
		} else if (globalData.theme == 3) {
			bottomBar.setBackgroundResource(R.drawable.banner);
		}
	}

	@Override
	public Bundle getInstanceState() {
		Bundle state = new Bundle();
		state.putString("Contact", contactInput.getText().toString());
		state.putString("Country", countryCodeInput.getText().toString());
		state.putString("Comment", commentInput.getText().toString());
		// A group id is saved only when something is selected. Otherwise restoreState reads the
		// default of 0.
		if ((ContactGroup) groupSpinner.getSelectedItem() != null) {
			state.putLong("Group",
					((ContactGroup) groupSpinner.getSelectedItem()).getId());
		}
		return state;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 10 returns the picked avatar bitmap in the "data" extra
		if (requestCode == 10 && resultCode == RESULT_OK
				&& data != null) {
			Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
			if (bitmap != null) {
				// The previous bitmap is recycled before being replaced, so the activity holds
				// only one at a time.
				if (avatar != null) {
					avatar.recycle();
				}
				avatar = bitmap;
				avatarView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutAndInit(savedInstanceState, R.layout.addcontact);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (avatar != null) {
			avatar.recycle();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The order matters. The current input is captured first, because initListeners rewrites
		// the fields from the intent extras, and restoreState then puts the user's text back over
		// them.
		Bundle status = getInstanceState();
		initListeners();
		restoreState(status);
	}
}
