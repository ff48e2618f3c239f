package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactItem;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PhoneUtils;
import com.dorrorel.android.util.PropertiesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Properties;

/** Contacts, groups and country codes, from the program's start, with the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {
	private final Host host = new Host();
	private String me;

	/** A new user signs in from the first screen and opens Contacts on the main menu. */
	private Activity contacts() {
		me = ShadowInteractionService.addAccount(null, "secret1", "me");
		host.launch();
		host.passGuide();
		host.click("ButtonLogin");
		host.type("EditTextUserId", me);
		host.type("EditTextPassword", "secret1");
		host.click("ButtonLogin");
		AdapterView<?> grid = host.view("gridview");
		grid.performItemClick(null, 0, 0);
		return host.run();
	}

	/** A start after an earlier sign-in in the simple version: its tabs, with the phone's contacts in the provider. */
	private TabActivity startSimple(String[]... phoneBook) {
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		for (String[] c : phoneBook) {
			ContentValues v = new ContentValues();
			v.put(ContactsContract.Contacts.DISPLAY_NAME, c[0]);
			Uri uri = host.app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, v);
			v = new ContentValues();
			v.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, Long.parseLong(uri.getLastPathSegment()));
			v.put(ContactsContract.CommonDataKinds.Phone.NUMBER, c[1]);
			host.app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
		}
		me = ShadowInteractionService.addAccount(null, "secret1", "me");
		Properties p = PropertiesStore.loadZipProperties(host.app, "TV2TEL.props");
		p.setProperty("UserId", me);
		p.setProperty("UserPwd", PhoneUtils.encodeText("secret1"));
		p.setProperty("AppMode", "1");
		PropertiesStore.saveZipProperties(host.app, p, "TV2TEL.props");
		((GlobalData) host.app).refresh();
		return (TabActivity) host.launch();
	}

	/** Menu -> Settings, then the item with this text in the settings list of this id. */
	private Activity setting(String list, int text) {
		Shadows.shadowOf(host.top()).clickMenuItem(R.id.MenuSettings);
		host.run();
		ListView l = host.view(list);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			if (((com.dorrorel.android.util.SettingItem) l.getAdapter().getItem(i)).getIconResId() == text) {
				l.performItemClick(null, i, i);
				return host.run();
			}
		}
		throw new AssertionError("no setting " + host.app.getString(text));
	}

	private Activity add(String number, String name) {
		host.click("ImageAddContact");
		host.type("EditTextContact", number);
		host.type("EditTextComment", name);
		return host.click("ButtonSubmit");
	}

	private String message() {
		return Shadows.shadowOf(Host.dialog()).getMessage().toString();
	}

	private Activity close() {
		return host.answer(DialogInterface.BUTTON_POSITIVE);
	}

	private View row(String list, int position) {
		ListView l = host.view(list);
		return l.getAdapter().getView(position, null, l);
	}

	private Activity tap(String list, int position) {
		ListView l = host.view(list);
		l.performItemClick(row(list, position), position, position);
		return host.run();
	}

	/** Long-presses a row, then picks an item of the menu that shows (null: the item is disabled). */
	private Activity menu(String list, int position, int item) {
		ListView l = host.view(list);
		l.getOnItemLongClickListener().onItemLongClick(l, row(list, position), position, position);
		host.run();
		ListView m = Host.dialog().getListView();
		if (!m.getAdapter().isEnabled(item)) {
			return null;
		}
		m.performItemClick(m.getAdapter().getView(item, null, m), item, item);
		return host.run();
	}

	/** The name and number of every row of a contact list, one row a line. */
	private String rows(String list) {
		ListView l = host.view(list);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < l.getCount(); i++) {
			b.append(text(row(list, i), R.id.comment)).append(' ').append(text(row(list, i), R.id.number)).append('\n');
		}
		return b.toString();
	}

	private String text(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void contactsAreAddedListedSearchedAndOpened() {
		contacts();
		String bob = ShadowInteractionService.addAccount(null, "pw", "bob");
		ShadowInteractionService.account(bob).answer = "ring";
		String carol = ShadowInteractionService.addAccount(null, "pw", "carol");
		add(bob, "Bob");
		assertEquals(host.app.getString(R.string.DialogMessageAddContactSuccess), message());
		assertTrue(close() instanceof ContactListActivity);
		add(carol, "Carol");
		close();
		String service = host.app.getString(R.string.VsirService) + " 5550100000\n";
		assertEquals("Bob " + bob + "\n" + service + "Carol " + carol + "\n", rows("ListViewContacts")); // by letter, then number

		host.type("EditTextSearch", "Car");
		host.run();
		assertEquals("Carol " + carol + "\n", rows("ListViewContacts"));
		host.type("EditTextSearch", "");
		host.run();

		assertTrue(tap("ListViewContacts", 0) instanceof ContactSelectActivity);
		assertTrue(host.texts().contains(bob + "\nBob"));
		AdapterView<?> options = host.view("gridview");
		options.performItemClick(null, 0, 0);
		assertTrue(host.run() instanceof OutgoingCallActivity);
		assertEquals(bob, ShadowInteractionService.callPeer);
	}

	@Test
	public void contactIsMessagedEditedAndDeleted() {
		contacts();
		String bob = ShadowInteractionService.addAccount(null, "pw", "bob");
		add(bob, "Bob");
		close();
		tap("ListViewContacts", 0);
		AdapterView<?> options = host.view("gridview");
		options.performItemClick(null, 2, 2);
		assertTrue(host.run() instanceof MessageActivity);
		assertEquals(bob, host.top().getIntent().getStringExtra("Number"));
		host.top().finish();
		host.run();

		assertTrue(menu("ListViewContacts", 0, 0) instanceof AddContactActivity);
		assertFalse(host.view("EditTextContact").isEnabled());
		host.type("EditTextComment", "Robert");
		host.click("ButtonSubmit");
		assertEquals(host.app.getString(R.string.DialogMessageEditContactSuccess), message());
		close();
		String service = host.app.getString(R.string.VsirService) + " 5550100000\n";
		assertEquals(service + "Robert " + bob + "\n", rows("ListViewContacts"));

		assertEquals(null, menu("ListViewContacts", 0, 1)); // the built-in service contact cannot be deleted
		Host.dialog().dismiss();
		menu("ListViewContacts", 1, 1);
		assertEquals(host.app.getString(R.string.DialogMessageDeleteContact), message());
		close();
		assertEquals(host.app.getString(R.string.DialogMessageDeleteContactSuccess), message());
		close();
		assertEquals(service, rows("ListViewContacts"));
	}

	@Test
	public void aContactOpensForEditingWhileSignedOut() {
		host.launch();
		host.passGuide();
		Intent edit = new Intent(host.app, AddContactActivity.class).putExtra("Id", 1L).putExtra("Contact", "5550100001");
		assertTrue(host.launch(edit) instanceof AddContactActivity);
	}

	@Test
	public void aLongContactListShowsItsLastRowsToChooseFrom() {
		contacts();
		for (int i = 0; i < 105; i++) {
			ContactDao.insertContact(host.app, new ContactItem(me, String.valueOf(5550200000L + i), "N" + i, null));
		}
		host.app.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.contact").putExtra("new", true));
		host.run();
		ListView list = host.launch(new Intent(host.app, ContactChooseActivity.class)).findViewById(R.id.ListViewContacts);
		list.setSelection(list.getCount() - 1);
		host.run();
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
	}

	@Test
	public void wrongNumbersGetTheAppsMessages() {
		contacts();
		add("", "Nobody");
		assertEquals(host.app.getString(R.string.DialogMessageNumEmpty), message());
		close();
		host.type("EditTextContact", me);
		host.click("ButtonSubmit");
		assertEquals(host.app.getString(R.string.DialogMessageMonitorSelf), message());
		close();
		host.type("EditTextContact", "5550100000");
		host.click("ButtonSubmit");
		assertEquals(host.app.getString(R.string.DialogMessageAddContactFailed), message());
	}

	@Test
	public void phoneContactsWithAnAccountAreImported() {
		startSimple(new String[] { "Dan", "+44 7700 900001" }, new String[] { "Zed", "+44 7700 900009" });
		String dan = ShadowInteractionService.addAccount(null, "pw", "dan");
		ShadowInteractionService.account(dan).boundMobile = "44|7700900001";
		((TabActivity) host.top()).getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
		host.run();
		assertEquals("Dan +44-7700900001\nZed +44-7700900009\n", rows("ListViewPhone"));

		assertTrue(setting("list2", R.string.ButtonImportContact2) instanceof PhoneContactActivity);
		host.click("enable");
		assertEquals(host.app.getString(R.string.ToastContactImportFinish), ShadowToast.getTextOfLatestToast());
		host.top().finish();
		host.run();
		host.top().finish();
		host.run();
		assertEquals(host.app.getString(R.string.VsirService) + " 5550100000\nDan +44-7700900001\n", rows("ListViewContacts"));
	}

	@Test
	public void countryCodePickedOnTheFlagScreenIsUsedWhenDialing() {
		startSimple(new String[] { "Eve", "07700 900002" });
		String eve = ShadowInteractionService.addAccount(null, "pw", "eve");
		ShadowInteractionService.account(eve).boundMobile = "44|7700900002";
		ShadowInteractionService.account(eve).answer = "ring";
		((TabActivity) host.top()).getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
		host.run();
		assertEquals("Eve +1-7700900002\n", rows("ListViewPhone")); // the region of the device's locale

		assertTrue(setting("list3", R.string.DefaultRegion) instanceof CountryflagActivity);
		host.type("keySearch", "United K");
		host.run();
		tap("countryflag", 0);
		host.top().finish();
		host.run();
		assertEquals("44", ((GlobalData) host.app).countryCode);
		assertEquals("44", PropertiesStore.loadZipProperties(host.app, "TV2TEL.props").getProperty("DefaultRegion"));
		assertEquals("Eve +44-7700900002\n", rows("ListViewPhone"));
		row("ListViewPhone", 0).findViewById(R.id.video).performClick();
		assertTrue(host.run() instanceof OutgoingCallActivity);
		assertEquals(eve, ShadowInteractionService.callPeer);
	}
}
