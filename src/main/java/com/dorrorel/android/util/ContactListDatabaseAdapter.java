/*
 * Stores and reads a contact list and its named groups in a local SQLite database through
 * ContactListDatabaseHelper. open() must run before any other call, because it sets the database
 * field that every query uses, and close() releases it. Each row carries a user key, and rows with
 * user "0" are shared: lookups for a given user match both "0" and that user through IN ('0',?),
 * while a null user matches only the shared rows. A contact group id of -1 means ungrouped, and
 * readers resolve other ids through getGroup to attach a group name to each ContactItem.
 */
package com.dorrorel.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrorel.android.phonecall.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListDatabaseAdapter {
	private Context context = null;
	/**
	 * Null until open() runs; the query and update methods all dereference it.
	 */
	private SQLiteDatabase database = null;
	private ContactListDatabaseHelper helper = null;
	
	public ContactListDatabaseAdapter(Context parContext) {
		context = parContext;
	}
	
	/**
	 * Returns the new row id, or -1 when hasContact already finds the lookup key and number, where
	 * a shared "0" row with that number also counts, or when the insert fails. An EmptyContactItem
	 * stays ungrouped at -1. Other items get a group found or created under their lookup key, with
	 * getPhotoUri() used as the group name, so a null value there stores group id 0.
	 */
	public long addContact(ContactItem info) {
		long flag = -1;
		if (!this.hasContact(info.getLookupKey(), info.getNumber())) {
			long groupId = -1;
			if (!(info instanceof EmptyContactItem)) {
				groupId = this.getOrCreateGroupId(info.getLookupKey(), info.getPhotoUri());
			}
			ContentValues values = new ContentValues();
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_USER, info.getLookupKey());
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT, info.getNumber());
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT, info.getName());
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID, groupId);
	        flag = this.database.insert(ContactListDatabaseHelper.CONTACT_TABLE_NAME, ContactListDatabaseHelper.CONTACT_COLUMN_ID, values);
		}
        return flag;
	}

	/**
	 * Returns 0 for a null name, -1 when hasGroup already finds that name for the user or in the
	 * shared scope, and otherwise the id from insert.
	 */
	public long addGroup(String user, String groupName) {
		long flag = 0;
		if (groupName != null) {
			if (this.hasGroup(user, groupName)) {
				flag = -1;
			} else {				
				ContentValues values = new ContentValues();
				values.put(ContactListDatabaseHelper.GROUP_COLUMN_USER, user);
				values.put(ContactListDatabaseHelper.GROUP_COLUMN_GROUP_NAME, groupName);
		        flag = this.database.insert(ContactListDatabaseHelper.GROUP_TABLE_NAME, ContactListDatabaseHelper.GROUP_COLUMN_ID, values);
			}
		}
		return flag;
	}
	
	/**
	 * Lists the contacts visible to the user as ContactEntry objects, one per number. The query
	 * sorts by number and then by user, so rows with the same number sit next to each other and
	 * only the first is kept. For example, rows ("0", n) and ("abc", n) asked for by user "abc"
	 * yield just the shared row, since "0" sorts before "abc".
	 */
	public List getContacts(String user) {
		List infos = new ArrayList();
		String userStr = null;
		String[] args = null;
		if (user == null) {
			userStr = "='0'";
		} else {
			userStr = " IN ('0',?)";
			args = new String[] { user };
		}
		Cursor cursor = this.database.query(true, ContactListDatabaseHelper.CONTACT_TABLE_NAME, null, 
				ContactListDatabaseHelper.CONTACT_COLUMN_USER + userStr, args, null, null, 
				ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT + "," + ContactListDatabaseHelper.CONTACT_COLUMN_USER, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String user0 = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_USER));
				String contact = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT));
				String comment = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT));
				// The built-in service contact is stored with a null comment, so its display name
				// comes from the string resource. The fourth ContactItem argument below still
				// reads the raw stored comment, which stays null.
				if (contact.equals("5550100000") && (comment == null)) comment = this.context.getString(R.string.VsirService);
				long groupId = cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID));
				ContactItem info = null;
				if (groupId == -1) {
					info = new ContactItem(user0, contact, comment, cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT)), null);
				} else {
					ContactGroup group = this.getGroup(groupId);
					// A group name is attached only when the group's key is null or equals the
					// requested user; with a null user, only groups whose key is null contribute a
					// name.
					if (group.getKey() == null || group.getKey().equals(user)) {
						info = new ContactItem(user0, contact, comment, cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT)), group.getName());
					} else {
						info = new ContactItem(user0, contact, comment, cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT)), null);
					}
				}
				// rows are sorted by number; skip a number already added
				int index = infos.size();
				if (index > 0) {
					ContactEntry entry = (ContactEntry)infos.get(index - 1);
					if (!entry.getInfo().getNumber().equals(info.getNumber())) {
						infos.add(new ContactEntry(cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_ID)), info));
					}
				} else {
					infos.add(new ContactEntry(cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_ID)), info));
				}
			}
			cursor.close();
		}
        return infos;
	}
	
	/**
	 * Works like getContacts with one more filter: ungrouped keeps rows whose group id is -1, and
	 * otherwise keeps rows with any other id. Under SQLite affinity rules the text '-1' compares
	 * numerically against the INTEGER column. A row whose group id is NULL, such as the shared row
	 * the helper seeds, matches neither filter.
	 */
	public List getContactsFiltered(String user, boolean ungrouped) {
		List infos = new ArrayList();
		String userStr = null;
		String[] args = null;
		if (user == null) {
			userStr = "='0'";
		} else {
			userStr = " IN ('0',?)";
			args = new String[] { user };
		}
		Cursor cursor = this.database.query(true, ContactListDatabaseHelper.CONTACT_TABLE_NAME, null, 
				ContactListDatabaseHelper.CONTACT_COLUMN_USER + userStr + " AND " + ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID + (ungrouped ? "='-1'" : "<>'-1'"),
				args, null, null, 
				ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT + "," + ContactListDatabaseHelper.CONTACT_COLUMN_USER, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String user0 = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_USER));
				String contact = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT));
				String comment = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT));
				if (contact.equals("5550100000") && (comment == null)) comment = this.context.getString(R.string.VsirService);
				long groupId = cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID));
				ContactItem info = null;
				if (groupId == -1) {
					info = new ContactItem(user0, contact, comment, cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT)), null);
				} else {
					ContactGroup group = this.getGroup(groupId);
					if (group.getKey() == null || group.getKey().equals(user)) {
						info = new ContactItem(user0, contact, comment, cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT)), group.getName());
					} else {
						info = new ContactItem(user0, contact, comment, cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT)), null);
					}
				}
				// rows are sorted by number; skip a number already added
				int index = infos.size();
				if (index > 0) {
					ContactEntry entry = (ContactEntry)infos.get(index - 1);
					if (!entry.getInfo().getNumber().equals(info.getNumber())) {
						infos.add(new ContactEntry(cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_ID)), info));
					}
				} else {
					infos.add(new ContactEntry(cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_ID)), info));
				}
			}
			cursor.close();
		}
        return infos;
	}

	/**
	 * getWritableDatabase creates or upgrades the database file through the helper's onCreate or
	 * onUpgrade the first time it is needed.
	 */
	public void open() {
		this.helper = new ContactListDatabaseHelper(context);
		this.database = this.helper.getWritableDatabase();
	}

	/**
	 * Matches by row id and returns true if at least one row was removed.
	 */
	public boolean deleteContact(long rowId) {
		return this.database.delete(ContactListDatabaseHelper.CONTACT_TABLE_NAME, ContactListDatabaseHelper.CONTACT_COLUMN_ID + "='" + rowId + "'", null) > 0;
	}

	/**
	 * Reads the row first to get its user and number, and returns false when no row matches or its
	 * user is null. Ungrouped stores -1; otherwise the group is found or created under the row's
	 * user, and a null group name stores 0. Returns true if the update changed a row.
	 */
	public boolean updateContact(long rowId, String comment, String group, boolean ungrouped) {
		Cursor cursor = this.database.query(true, ContactListDatabaseHelper.CONTACT_TABLE_NAME, null, 
				ContactListDatabaseHelper.CONTACT_COLUMN_ID + "='" + rowId + "'", null, 
				null, null, null, null);
		String user = null;
		String contact = null;
		if (cursor != null) {
			while (cursor.moveToNext()) {				
				user = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_USER));
				contact = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT));
				break;
			}
			cursor.close();
		}
		if (user == null) {
			return false;
		} else {
			// the default service name is not stored
			if ("5550100000".equals(contact) && this.context.getString(R.string.VsirService).equals(comment)) {
				comment = null;
			}
			long groupId = -1;
			if (!ungrouped) {
				groupId = this.getOrCreateGroupId(user, group);
			}
			ContentValues values = new ContentValues();
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT, comment);
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID, groupId);
	        return this.database.update(ContactListDatabaseHelper.CONTACT_TABLE_NAME, values, ContactListDatabaseHelper.CONTACT_COLUMN_ID + "='" + rowId + "'", null) > 0;
		}
	}

	/**
	 * Refuses a null user or new name. It also refuses a new name that already exists in the
	 * user's or the shared scope, unless that name equals the old one. The update matches the user
	 * column exactly, so groups stored under "0" are renamed only when user is "0".
	 */
	public boolean renameGroup(String user, String oldGroup, String newGroup) {
		if ((user == null) || (newGroup == null) || (this.hasGroup(user, newGroup) && !(oldGroup.equals(newGroup)))) {
			return false;
		} else {
			ContentValues values = new ContentValues();
			values.put(ContactListDatabaseHelper.GROUP_COLUMN_GROUP_NAME, newGroup);
	        return this.database.update(ContactListDatabaseHelper.GROUP_TABLE_NAME, values, 
	        		ContactListDatabaseHelper.GROUP_COLUMN_USER + "=? AND " + ContactListDatabaseHelper.GROUP_COLUMN_GROUP_NAME + "=?",
	        		new String[] { user, String.valueOf(oldGroup) }) > 0;
		}
	}

	/**
	 * Either deletes every contact in the group (all) or moves those contacts to group id 0, then
	 * deletes the group row itself. Returns true only if that last delete removed a row.
	 */
	public boolean deleteGroup(String user, String group, boolean all) {
		long groupId = this.getGroupId(user, group);
		if (all) {
			this.database.delete(ContactListDatabaseHelper.CONTACT_TABLE_NAME, ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID + "='" + groupId + "'", null);
		} else {
			ContentValues values = new ContentValues();
			values.put(ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID, 0);
			this.database.update(ContactListDatabaseHelper.CONTACT_TABLE_NAME, values, 
					ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID + "='" + groupId + "'", null);
		}
		return this.database.delete(ContactListDatabaseHelper.GROUP_TABLE_NAME, 
				ContactListDatabaseHelper.GROUP_COLUMN_ID + "='" + groupId + "'", null) > 0;
	}

	/**
	 * When no row matches, the returned ContactGroup carries the given id with a null user and
	 * name rather than being null.
	 */
	public ContactGroup getGroup(long groupId) {
		Cursor cursor = this.database.query(true, ContactListDatabaseHelper.GROUP_TABLE_NAME, null, 
				ContactListDatabaseHelper.GROUP_COLUMN_ID + "='" + groupId + "'", null, 
				null, null, null, null);
		String user = null;
		String group = null;
		if (cursor != null) {
			while (cursor.moveToNext()) {				
				user = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.GROUP_COLUMN_USER));
				group = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.GROUP_COLUMN_GROUP_NAME));
				break;
			}
			cursor.close();
		}
		return new ContactGroup(groupId, user, group);
	}

	/**
	 * Returns the first row for the number in the user's or the shared scope, or null if there is
	 * none. The query has no ORDER BY, so when both a shared row and a user row match, SQLite
	 * decides which comes first.
	 */
	public ContactEntry getContact(String user, String contact) {
		String userStr = null;
		String[] args = null;
		if (user == null) {
			userStr = "='0'";
			args = new String[] { String.valueOf(contact) };
		} else {
			userStr = " IN ('0',?)";
			args = new String[] { user, String.valueOf(contact) };
		}
		Cursor cursor = this.database.query(true, ContactListDatabaseHelper.CONTACT_TABLE_NAME, null, 
				ContactListDatabaseHelper.CONTACT_COLUMN_USER + userStr + " AND " + ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT + "=?",
				args, null, null, null, null);
		ContactEntry entry = null;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String user0 = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_USER));
				String comment = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT));
				if (contact.equals("5550100000") && (comment == null)) comment = this.context.getString(R.string.VsirService);
				long groupId = cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_GROUP_ID));
				ContactItem info = null;
				if (groupId == -1) {
					info = new ContactItem(user0, contact, comment, cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT)), null);
				} else {
					ContactGroup group = this.getGroup(groupId);
					if (group.getKey() == null || group.getKey().equals(user)) {
						info = new ContactItem(user0, contact, comment, cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT)), group.getName());
					} else {
						info = new ContactItem(user0, contact, comment, cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_COMMENT)), null);
					}
				}
				entry = new ContactEntry(cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.CONTACT_COLUMN_ID)), info);
				break;
			}
			cursor.close();
		}
		return entry;
	}

	/**
	 * Starts the list with a placeholder ContactGroup that has id 0 and a null user and name. Each
	 * group added after it carries the requested user, not the user stored in its row.
	 */
	public List getGroups(String user) {
		List infos = new ArrayList();
		infos.add(new ContactGroup(0, null, null));
		String userStr = null;
		String[] args = null;
		if (user == null) {
			userStr = "='0'";
		} else {
			userStr = " IN ('0',?)";
			args = new String[] { user };
		}
		Cursor cursor = this.database.query(true, ContactListDatabaseHelper.GROUP_TABLE_NAME, null, 
				ContactListDatabaseHelper.GROUP_COLUMN_USER + userStr, args, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				long groupId = cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.GROUP_COLUMN_ID));
				String groupName = cursor.getString(cursor.getColumnIndex(ContactListDatabaseHelper.GROUP_COLUMN_GROUP_NAME));
				infos.add(new ContactGroup(groupId, user, groupName));
			}
			cursor.close();
		}
		return infos;
	}
	
	/**
	 * Closes the helper and its database; open() must be called again before any further query.
	 */
	public void close() {
		this.helper.close();
	}
	
	/**
	 * Returns the id of the first group with that name in the user's or the shared scope, or 0
	 * when the name is null or no row matches.
	 */
	public long getGroupId(String user, String group) {
		long groupId = 0;
		if (group != null) {
			String userStr = null;
			String[] args = null;
			if (user == null) {
				userStr = "='0'";
				args = new String[] { group };
			} else {
				userStr = " IN ('0',?)";
				args = new String[] { user, group };
			}
			Cursor cursor = this.database.query(true, ContactListDatabaseHelper.GROUP_TABLE_NAME, null, 
					ContactListDatabaseHelper.GROUP_COLUMN_USER + userStr 
					+ " AND " + ContactListDatabaseHelper.GROUP_COLUMN_GROUP_NAME + "=?",
					args, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					groupId = cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.GROUP_COLUMN_ID));
					break;
				}
				cursor.close();
			}
		}
		return groupId;
	}

	/**
	 * When the lookup finds nothing, a group row is inserted under the given user. For example,
	 * ("abc", "Work") with no match inserts a row and returns its new id, and a second call then
	 * finds that row. A null name returns 0 without touching the table.
	 */
	public long getOrCreateGroupId(String user, String group) {
		long groupId = 0;
		if (group != null) {
			String userStr = null;
			String[] args = null;
			if (user == null) {
				userStr = "='0'";
				args = new String[] { group };
			} else {
				userStr = " IN ('0',?)";
				args = new String[] { user, group };
			}
			Cursor cursor = this.database.query(true, ContactListDatabaseHelper.GROUP_TABLE_NAME, null, 
					ContactListDatabaseHelper.GROUP_COLUMN_USER + userStr 
					+ " AND " + ContactListDatabaseHelper.GROUP_COLUMN_GROUP_NAME + "=?",
					args, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					groupId = cursor.getLong(cursor.getColumnIndex(ContactListDatabaseHelper.GROUP_COLUMN_ID));
					break;
				}
				cursor.close();
			}
			if (groupId == 0) {
				ContentValues values = new ContentValues();
				values.put(ContactListDatabaseHelper.GROUP_COLUMN_USER, user);
				values.put(ContactListDatabaseHelper.GROUP_COLUMN_GROUP_NAME, group);
		        groupId = this.database.insert(ContactListDatabaseHelper.GROUP_TABLE_NAME, ContactListDatabaseHelper.GROUP_COLUMN_ID, values);
			}
		}
		return groupId;
	}

	/**
	 * String.valueOf turns a null number into the text "null", which is then searched for
	 * literally.
	 */
	public boolean hasContact(String user, String contact) {
		String userStr = null;
		String[] args = null;
		if (user == null) {
			userStr = "='0'";
			args = new String[] { String.valueOf(contact) };
		} else {
			userStr = " IN ('0',?)";
			args = new String[] { user, String.valueOf(contact) };
		}
		Cursor cursor = this.database.query(true, ContactListDatabaseHelper.CONTACT_TABLE_NAME, null, 
				ContactListDatabaseHelper.CONTACT_COLUMN_USER + userStr + " AND " + ContactListDatabaseHelper.CONTACT_COLUMN_CONTACT + "=?",
				args, null, null, null, null);
		if (cursor != null) {
			boolean result = cursor.moveToNext();
			cursor.close();
			return result;
		}
		return false;
	}

	/**
	 * Applies the same test as hasContact, but to group names in the group table.
	 */
	public boolean hasGroup(String user, String group) {
		String userStr = null;
		String[] args = null;
		if (user == null) {
			userStr = "='0'";
			args = new String[] { String.valueOf(group) };
		} else {
			userStr = " IN ('0',?)";
			args = new String[] { user, String.valueOf(group) };
		}
		Cursor cursor = this.database.query(true, ContactListDatabaseHelper.GROUP_TABLE_NAME, null, 
				ContactListDatabaseHelper.GROUP_COLUMN_USER + userStr + " AND " + ContactListDatabaseHelper.GROUP_COLUMN_GROUP_NAME + "=?",
				args, null, null, null, null);
		if (cursor != null) {
			boolean result = cursor.moveToNext();
			cursor.close();
			return result;
		}
		return false;
	}
}
