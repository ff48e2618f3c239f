/*
 * Reads contacts and their photos through the older android.provider.Contacts People and Phones
 * tables. It runs one people query, then one phone query per person, and turns each accepted
 * number into a ContactEntry2.
 */
package com.dorrorel.android.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Contacts.People;
import android.provider.Contacts.Phones;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class LegacyContactsSource extends ThumbnailLoader {

	@Override
	Bitmap loadThumbnail(Context context, long id) {
		Bitmap result = null;
		// A negative id returns null; any exception from the photo stream is swallowed and leaves
		// null if it came before decoding finished.
		if (id >= 0) {
			ContentResolver cr = context.getContentResolver();
			Uri uri = ContentUris.withAppendedId(People.CONTENT_URI, id);
			try {
				InputStream input = People.openContactPhotoInputStream(cr, uri);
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
		Cursor c2;
		long contact_id;
		String contact_name;
		String contact_phone;
		List list = new ArrayList();
		ContentResolver cr = context.getContentResolver();

		// name _id
		Cursor c1 = cr.query(People.CONTENT_URI, null, null, null, null);
		// A null people cursor yields an empty list.
		if (c1 != null) {
			while (c1.moveToNext()) {
				contact_name = c1.getString(c1.getColumnIndex(People.NAME));
				contact_id = c1.getLong(c1.getColumnIndex(People._ID));

				// query phones by setting person='the id of people'
				c2 = cr.query(Phones.CONTENT_URI, null, Phones.PERSON_ID + "='"
						+ contact_id + "'", null, null);

				// A null phone cursor skips that person.
				if (c2 != null) {
					while (c2.moveToNext()) {
						// Phone number
						contact_phone = c2.getString(c2
								.getColumnIndex(Phones.NUMBER));

						// only international number?
						if (validOnly
								&& !PhoneUtils.isValidInternationalNumber(contact_phone)) {
							// With validOnly set, numbers that fail
							// PhoneUtils.isValidInternationalNumber are dropped.
							continue;
						}
						// There is no deduplication here, so a number listed under two people
						// yields two entries.
						ContactEntry2 entry = new ContactEntry2(
								contact_name,
								PhoneUtils.normalizeNumber(contact_phone),
								contact_id);
						list.add(entry);
					}
					c2.close();
				}
			}
			c1.close();
		}
		return list;
	}

}
