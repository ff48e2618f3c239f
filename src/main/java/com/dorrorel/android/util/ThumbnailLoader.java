package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.List;

/**
 * Reads the phone's contacts and their photos through the contacts API that
 * the device has (ContactsContract from Android 2.0 on, the old one before).
 */
public abstract class ThumbnailLoader {
	private static ThumbnailLoader instance;

	abstract Bitmap loadThumbnail(Context context, long id);

	abstract List queryAllItems(Context context, boolean validOnly);

	private static synchronized ThumbnailLoader getInstance() {
		if (instance == null) {
			if (Build.VERSION.SDK_INT >= 5) {
				instance = new ContactsV2Source();
			} else {
				instance = new LegacyContactsSource();
			}
		}
		return instance;
	}

	/** The photo of contact id, scaled to width x height; null if it has none. */
	public static Bitmap createThumbnail(Context context, long id, int width, int height) {
		Bitmap photo = getInstance().loadThumbnail(context, id);
		if (photo == null) {
			return null;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(photo, width, height, true);
		if (scaled != photo) {
			photo.recycle();
		}
		return scaled;
	}

	/** Every phone contact with a number, as ContactEntry2 items. */
	public static List queryAll(Context context, boolean validOnly) {
		return getInstance().queryAllItems(context, validOnly);
	}
}
