package com.dorrorel.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the phone's SMS store (content://sms/inbox, which the SMS sign-in screens read): the
 * messages that a test puts in the inbox ({address, body}, newest last), answered with the columns
 * _id, address, body; a selection of the form address='...' keeps that sender's messages.
 * install() registers it for the application of the running test.
 */
public class SmsInbox extends ContentProvider {
	static final List<String[]> messages = new ArrayList<String[]>();

	public static void install() {
		messages.clear();
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
	}

	/** A text message from this address arrives in the inbox. */
	public static void receive(String address, String body) {
		messages.add(new String[] { address, body });
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor c = new MatrixCursor(new String[] { "_id", "address", "body" });
		Matcher m = Pattern.compile("address='([^']*)'").matcher(selection == null ? "" : selection);
		String from = m.matches() ? m.group(1) : null;
		for (int i = messages.size() - 1; i >= 0; i--) { // newest first, as "_id desc"
			String[] s = messages.get(i);
			if (from == null || from.equals(s[0])) {
				c.addRow(new Object[] { i + 1, s[0], s[1] });
			}
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
