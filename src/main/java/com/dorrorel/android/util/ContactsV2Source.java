/*
 * Reads contacts and their photos through the ContactsContract provider. queryAllItems walks every
 * contact, runs one phone query per contact id and turns each accepted number into a
 * ContactEntry2. loadThumbnail decodes a contact's photo by its id.
 */
package com.dorrorel.android.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//--- for Android 2.x API
class ContactsV2Source extends ThumbnailLoader  {

	@Override
	Bitmap loadThumbnail(Context context, long id) {
		Bitmap result = null;
		// A negative id returns null without touching the provider.
		if (id >= 0) {
			ContentResolver cr = context.getContentResolver();
			Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, id);
			// Exceptions from opening, decoding or closing the stream are swallowed; one raised
			// before decoding completes leaves the result null.
			try {
				InputStream input = Contacts.openContactPhotoInputStream(cr, uri);
				result = BitmapFactory.decodeStream(input);
				input.close();
			} catch (Exception ne) {
				// do nothing
			}
		}
		return result;
	}	

	@Override
	List queryAllItems(Context context, boolean validOnly) {
		List list = new ArrayList();
		// Holds the raw numbers already taken, so a number listed on several contacts is kept only
		// for the first contact seen.
		Set numberSet = new HashSet();
		ContentResolver cr = context.getContentResolver();
		
		// display_name _id
		Cursor c1 = cr.query(Contacts.CONTENT_URI, null, null, null, null);
		if (c1 != null) {
			while (c1.moveToNext()) {
				String contact_name = c1.getString(c1.getColumnIndex(Contacts.DISPLAY_NAME));
				long contact_id = c1.getLong(c1.getColumnIndex(Contacts._ID));

				// query phones by setting contact_id='the id of people'
				Cursor c2 = cr.query(Phone.CONTENT_URI, null, 
						Phone.CONTACT_ID + "='" + contact_id + "'", null, null);

				if (c2 != null && !c2.isClosed()) {
					while (c2.moveToNext()) {
						// Phone number
						String contact_phone = c2
								.getString(c2.getColumnIndex(Phone.NUMBER));
						// only international number?
						if (validOnly
								&& !PhoneUtils.isValidInternationalNumber(contact_phone)) {
							// With validOnly set, numbers that fail
							// PhoneUtils.isValidInternationalNumber are skipped before
							// deduplication.
							continue;
						}
						// Deduplication compares the raw number while the entry stores the
						// normalized form, so differently written raw numbers stay separate
						// entries.
						if (numberSet.add(contact_phone)) {
							ContactEntry2 entry = new ContactEntry2(
									contact_name,
									PhoneUtils.normalizeNumber(contact_phone),
									contact_id);
							list.add(entry);
						}
					}
					c2.close();
				}
			}
			c1.close();
		}
		return list;
	}
}
