/*
 * Static helpers for the contact list database and for avatar bitmaps. Each database method builds
 * a new ContactListDatabaseAdapter on the given context, opens it, makes one adapter call, closes
 * it and returns that call's result unchanged. No connection is kept between calls, so callers
 * need no open or close steps of their own. loadAvatar and loadThumbnail read a JPEG named after
 * the number from an app-private directory. If that gives no bitmap, they build one from the
 * matching entry in GlobalData's localContacts map. The two differ only in decode sample size and
 * fallback thumbnail size.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.List;

public class ContactDao {
	public static long insertContact(Context context,
			ContactItem contactItem) {
		ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
				context);
		d.open();
		// The long from addContact is handed back unchanged; this layer does not inspect it.
		long contactId = d.addContact(contactItem);
		d.close();
		return contactId;
	}

	public static ContactEntry findContact(Context context, String rawPhoneNumber, String group) {
        ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
                context);
        d.open();
		// Both the raw number and the group go to getContact, and its ContactEntry is returned as
		// is.
		ContactEntry entry = d.getContact(rawPhoneNumber, group);
		d.close();
		return entry;
	}

	public static List listContactsInGroup(Context context, String group) {
		ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
				context);
		d.open();
		// Unlike listContacts, no showme flag is passed, so getContacts receives only the group.
		List contactEntries = d.getContacts(group);
		d.close();

		return contactEntries;
	}

	public static List listContacts(Context context, String group, boolean showme) {
        ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
                context);
        d.open();
        List contactEntries = d.getContactsFiltered(group, showme);
        d.close();

        return contactEntries;
	}

	public static boolean deleteContact(Context context,
			long contactId) {
		ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
				context);
		d.open();
		boolean ret = d.deleteContact(contactId);
		d.close();
		return ret;
	}

	public static boolean updateContact(Context context,
			long contactId, String name, String group, boolean showme) {
		ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
				context);
		d.open();

		// The contact is addressed by id; name, group and showme all go to updateContact in a
		// single call.
		boolean ret = d.updateContact(contactId, name, group, showme);
		d.close();

		return ret;
	}

	/**
	 * Forwards all three names to the adapter's renameGroup and returns its boolean.
	 */
	public static boolean renameContact(Context context,
			String defaultName, String currentName, String newName) {
		ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
				context);
		d.open();
		boolean ret = d.renameGroup(defaultName, currentName, newName);
		d.close();
		return ret;
	}
	
	/**
	 * Passes both names and the flag to the adapter's deleteGroup; the flag is not interpreted
	 * here.
	 */
	public static boolean updateContactFlag(Context context,
            String defaultName, String currentName, boolean flag) {
        ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
                context);
        d.open();
        boolean ret = d.deleteGroup(defaultName, currentName, flag);
        d.close();
        return ret;
    }

	/**
	 * Calls addGroup with both names and returns its long result.
	 */
	public static long getContactId(Context context,
			String defaultName, String currentName) {
		ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
				context);
		d.open();
		long ret = d.addGroup(defaultName, currentName);
		d.close();
		return ret;
	}

	/**
	 * Reads through getGroup with the given id and returns its ContactGroup.
	 */
	public static ContactGroup findContactById(Context context, long groupId) {
		ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
				context);
		d.open();
		ContactGroup ret = d.getGroup(groupId);
		d.close();
		return ret;
	}

	/**
	 * Returns the raw List from getGroups for the default name.
	 */
	public static List listContactNames(Context context,
			String defaultName) {
		ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
				context);
		d.open();
		List names = d.getGroups(defaultName);
		d.close();
		return names;
	}
	
	public static boolean hasContact(Context context, String number, String group) {
	    ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
                context);
        d.open();
        boolean ret = d.hasContact(number, group);
        d.close();
        return ret;
	}

	/**
	 * Returns the long from getGroupId for the given number and group.
	 */
	public static long getContactTime(Context context, String number, String group) {
	    ContactListDatabaseAdapter d = new ContactListDatabaseAdapter(
                context);
        d.open();
        long ret = d.getGroupId(number, group);
        d.close();
        return ret;
	}
	
	/**
	 * With inSampleSize 2, BitmapFactory decodes at half width and half height, so a 320x320 file
	 * comes back as 160x160; the fallback thumbnail is requested at 80x80.
	 */
	public static Bitmap loadAvatar(Context context, String dirName,
            String rawPhoneNumber) {
        Bitmap avatar = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;

        // getDir returns the private directory named dirName, creating it if needed; the file
        // inside is the raw number plus ".jpg", e.g. 5551234.jpg.
        File avatarFile = new File(context.getDir(dirName, Context.MODE_PRIVATE),
                rawPhoneNumber + ".jpg");
        if (avatarFile.exists()) {
            // decodeFile returns null when the file cannot be decoded, which also sends control to
            // the fallback below.
            avatar = BitmapFactory.decodeFile(avatarFile.getAbsolutePath(),
                    options);
        }

        // No usable avatar file, fall back to the local contact's thumbnail.
        if (avatar == null) {
            // The shared localContacts map is keyed by raw number; a number with no entry leaves
            // avatar null, and null is returned.
            GlobalData globalData = GlobalData.getInstance();
            ContactEntry2 contactEntry2 = globalData.localContacts
                    .get(rawPhoneNumber);
            if (contactEntry2 != null) {
                avatar = ThumbnailLoader.createThumbnail(context, contactEntry2.getId(), 80, 80);
            }
        }

        return avatar;
    }
    
    /**
     * Same lookup as loadAvatar, but it decodes at full size (inSampleSize 1) and asks for a
     * 160x160 fallback thumbnail, twice the loadAvatar size.
     */
    public static Bitmap loadThumbnail(Context context, String dirName,
            String rawPhoneNumber) {
        Bitmap avatar = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        File avatarFile = new File(context.getDir(dirName, Context.MODE_PRIVATE),
                rawPhoneNumber + ".jpg");
        if (avatarFile.exists()) {
            avatar = BitmapFactory.decodeFile(avatarFile.getAbsolutePath(),
                    options);
        }

        // No usable avatar file, fall back to the local contact's thumbnail.
        if (avatar == null) {
            GlobalData globalData = GlobalData.getInstance();
            ContactEntry2 contactEntry2 = globalData.localContacts
                    .get(rawPhoneNumber);
            if (contactEntry2 != null) {
                avatar = ThumbnailLoader.createThumbnail(context, contactEntry2.getId(), 160, 160);
            }
        }

        return avatar;
    }
}
